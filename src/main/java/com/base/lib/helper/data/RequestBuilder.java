/*
 * Each method calls setURL or setParam and returns this typed as RequestBuilder, so a chain keeps
 * the type that RequestHelper.request expects. The static getInstance hides the one in ParamUtils
 * and returns a RequestBuilder.
 */
package com.base.lib.helper.data;

/**
 * 同 ParamUtils 的请求封装，旧名称
 */
public class RequestBuilder extends ParamUtils {

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public static RequestBuilder getInstance() {
        return new RequestBuilder();
    }

    public RequestBuilder setUrl(String url) {
        setURL(url);
        return this;
    }

    public RequestBuilder url(String url) {
        setURL(url);
        return this;
    }

    public RequestBuilder addParam(String key, Object value) {
        setParam(key, value);
        return this;
    }

    public RequestBuilder param(String key, Object value) {
        setParam(key, value);
        return this;
    }
}
