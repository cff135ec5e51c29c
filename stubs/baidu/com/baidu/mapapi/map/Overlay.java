// Stand-in for Baidu map Overlay: something drawn over the map.
package com.baidu.mapapi.map;

/**
 * No remove or visibility calls here, unlike the Baidu overlay.
 */
public abstract class Overlay {
}
