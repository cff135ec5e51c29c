/*
 * Holds the preference key for the images-only-on-Wi-Fi switch, which ImageLoadHelper reads on
 * mobile data.
 */
package com.base.lib.config;

/**
 * 图片模式配置
 */
public class ImageMode {
    public static String ONLY_WIFI="only_wifi";//仅wifi下载
}
