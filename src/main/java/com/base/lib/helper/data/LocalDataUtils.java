/*
 * Wraps one SharedPreferences file in private mode. The file is named by the given string or by a
 * class's simple name, so two classes with the same simple name share a file. Every getInstance
 * call creates a new lightweight wrapper. The Context-taking factories also keep the application
 * context for the Context-free overloads. Missing keys read as fixed defaults, and writes use
 * apply.
 */
package com.base.lib.helper.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储（SharedPreferences），按类名或名称分文件保存
 */
public class LocalDataUtils {

    private final String name;
    /**
     * Set only by the Context-taking getInstance overloads; the Context-free methods below read
     * it.
     */
    private Context context;

    private LocalDataUtils(String name) {
        this.name = name;
    }

    public static LocalDataUtils getInstance(Class<?> clazz) {
        return new LocalDataUtils(clazz.getSimpleName());
    }

    public static LocalDataUtils getInstance(String name) {
        return new LocalDataUtils(name);
    }

    public static LocalDataUtils getInstance(Context context, Class<?> clazz) {
        return getInstance(context, clazz.getSimpleName());
    }

    public static LocalDataUtils getInstance(Context context, String name) {
        LocalDataUtils utils = new LocalDataUtils(name);
        // The application context is kept rather than the caller's, so no Activity is held by this
        // object.
        utils.context = context.getApplicationContext();
        return utils;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // A missing key gives an empty string, not null. A key stored with another type throws
        // ClassCastException.
        return sp(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public long getLong(Context context, String key) {
        return sp(context).getLong(key, 0);
    }

    public boolean getBooleanDefaulFalse(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public boolean getBooleanDefaultTrue(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }

    public void putString(Context context, String key, CharSequence value) {
        // A null value removes the key on Android, so a later getString returns the empty default.
        // apply updates memory at once and writes to disk later.
        sp(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Uses the stored context, so it needs an instance created by a getInstance overload that
     * takes a Context.
     */
    public String getString(String key) {
        return getString(context, key);
    }

    public int getInt(String key) {
        return getInt(context, key);
    }

    public boolean getBooleanDefaulFalse(String key) {
        return getBooleanDefaulFalse(context, key);
    }

    public void putString(String key, String value) {
        putString(context, key, value);
    }

    public void remove(String key) {
        remove(context, key);
    }
}
