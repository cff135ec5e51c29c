/*
 * Forwards to JsonUtils unchanged, so the input rules are those of JsonUtils. parse and
 * toBaseParser give null for input that is not an object. The bean methods give null for empty or
 * invalid JSON. parseList gives an empty list when nothing can be read.
 */
package com.base.lib.helper.data;

import com.base.lib.base.BaseParser;

import java.util.List;

/**
 * 同 JsonUtils 的解析，旧名称
 */
public class JsonParser {

    public static BaseParser parse(String json) {
        return JsonUtils.getBaseParser(json);
    }

    public static BaseParser toBaseParser(String json) {
        return JsonUtils.getBaseParser(json);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return JsonUtils.getBean(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.getBean(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JsonUtils.getBean(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonUtils.getList(json, clazz);
    }
}
