/*
 * Has no setters, so both tokens are only filled by reflection, such as by Gson, and are null
 * otherwise.
 */
package com.base.lib.helper.data;

/**
 * 令牌信息
 */
public class TokenInfo {
    private String fccsRefreshToken;
    private String fccsAccessToken;

    public String getFccsRefreshToken() {
        return fccsRefreshToken;
    }

    public String getFccsAccessToken() {
        return fccsAccessToken;
    }
}
