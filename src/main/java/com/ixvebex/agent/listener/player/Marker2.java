/*
 * Empty interface that declares no methods for implementers.
 */
package com.ixvebex.agent.listener.player;

public interface Marker2 {
}
