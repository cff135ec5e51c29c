/*
 * setURL and setParam chain together and fill a per-instance JSON object; a key set twice keeps
 * the last value. getURL puts AppConfig's base URL in front of relative paths. getParam serializes
 * the collected parameters.
 */
package com.base.lib.helper.data;

import com.google.gson.JsonObject;
import com.ixvebex.agent.api.AppConfig;

/**
 * 请求地址与参数封装，参数以 JSON 文本提交
 */
public class ParamUtils {

    private String url = "";
    private final JsonObject params = new JsonObject();

    public static ParamUtils getInstance() {
        return new ParamUtils();
    }

    public ParamUtils setURL(String url) {
        this.url = url == null ? "" : url;
        return this;
    }

    public ParamUtils setParam(String key, Object value) {
        if (value instanceof Number) {
            params.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            params.addProperty(key, (Boolean) value);
        } else {
            params.addProperty(key, value == null ? null : value.toString());
        }
        return this;
    }

    public String getURL() {
        // A URL starting with http, including https, is used as is; "user/login" becomes the base
        // URL followed by "user/login".
        if (url.startsWith("http")) return url;
        return AppConfig.getInstance().getBaseUrl() + url;
    }

    public String getParam() {
        return params.toString();
    }
}
