/*
 * Parses response text with one shared Gson instance. getBaseParser splits a top-level object into
 * envelope fields, and getBean and getList map text onto classes. The string-keyed getters read
 * single fields. Bad input yields null, 0 or an empty list rather than an exception, because text
 * goes through toObject or Gson's runtime exceptions are caught. beanToMap goes the other way and
 * flattens an object's fields into request parameters.
 */
package com.base.lib.helper.data;

import android.text.TextUtils;

import com.base.lib.base.BaseParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 解析工具
 */
public class JsonUtils {

    /**
     * Reused for every call; a Gson instance can be shared between threads.
     */
    private static final Gson gson = new Gson();

    /**
     * 服务器返回内容解密：返回的是明文 JSON，原样返回
     */
    public static String getDecrypt(String json) {
        return json;
    }

    public static BaseParser getBaseParser(String json) {
        JsonObject object = toObject(json);
        // Empty text, invalid JSON, or a top-level array or primitive all give null, so callers
        // must check for null.
        if (object == null) return null;
        BaseParser parser = new BaseParser();
        // A missing or non-numeric ret or errno becomes 0 through getInt; ret 1.5 gives 1.
        parser.setRet(getInt(object, "ret"));
        parser.setErrno(getInt(object, "errno"));
        parser.setMsg(getString(object, "msg"));
        // Nested values are stored as their JSON text, so {"data":{"a":1}} gives the string
        // {"a":1}.
        parser.setData(getString(object, "data"));
        return parser;
    }

    public static BaseParser getParser(String json) {
        return getBaseParser(json);
    }

    public static <T> T getBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            // Malformed JSON and type mismatches both surface as Gson runtime exceptions here and
            // give null.
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        try {
            // Fully qualified because this package has its own JsonParser class. If the top level
            // is not an array, nothing is added. If one element fails, the loop stops but keeps
            // the elements added before it.
            for (JsonElement element : new com.google.gson.JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, clazz));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String getString(String json, String key) {
        return getString(toObject(json), key);
    }

    public static int getInt(String json, String key) {
        return getInt(toObject(json), key);
    }

    /**
     * 对象字段转为请求参数 Map
     */
    public static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) return map;
        // Fields are serialized by Gson first, which leaves out null fields by default. Primitives
        // become strings, so an int 5 maps to "5" and true maps to "true".
        for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(bean).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                map.put(entry.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                // Nested objects and arrays are kept as their JSON text.
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }

    private static JsonObject toObject(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JsonElement element = new com.google.gson.JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String getString(JsonObject object, String key) {
        if (object == null) return null;
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) return null;
        // A JSON string comes back without quotes and a number as its text; objects and arrays
        // come back as JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int getInt(JsonObject object, String key) {
        String value = getString(object, key);
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // Parsed as a double, then truncated, so "3.0" or 3.9 gives 3. Out-of-range values
            // clamp to Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
