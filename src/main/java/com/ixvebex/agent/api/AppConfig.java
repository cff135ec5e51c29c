/*
 * Creates one shared config lazily. The volatile field and double-checked lock make threads see a
 * fully built instance.
 */
package com.ixvebex.agent.api;

/**
 * 应用配置：服务器地址（以 "/" 结尾），默认取系统属性 agent.base.url
 */
public class AppConfig {

    private static volatile AppConfig instance;
    private String baseUrl;

    private AppConfig() {
        // If the system property is missing, the address falls back to localhost on port 8080.
        setBaseUrl(System.getProperty("agent.base.url", "http://localhost:8080/"));
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null)
                    instance = new AppConfig();
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        // Appends a missing slash, so "api" becomes "api/". A null argument throws
        // NullPointerException.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * 当前城市 id（UserSession 的 companyId 保存的是城市 id）
     */
    public int getCompanyId() {
        return UserSession.getInstance().getCompanyId();
    }
}
