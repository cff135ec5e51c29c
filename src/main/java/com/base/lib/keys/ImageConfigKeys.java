/*
 * Holds the key string for the no-image-mode setting.
 */
package com.base.lib.keys;

/**
 * 图片配置键值
 */

public class ImageConfigKeys {
    public static String noImageMode="no_image_mode";
}
