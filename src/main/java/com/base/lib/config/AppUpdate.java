/*
 * Has no setters or constructor arguments, so its fields are only filled by reflection, such as by
 * Gson, and are 0 or null otherwise.
 */
package com.base.lib.config;

/**
 * 版本更新信息，upgradeType 为 1 时强制更新
 */
public class AppUpdate {
    private int upgradeType;
    private String message;
    private String downloadAddress;

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getMessage() {
        return message;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
