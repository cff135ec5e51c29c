/*
 * Wraps a LocalDataUtils file named after the class's simple name. Each method passes the caller's
 * Context through, so no stored context is needed. Both factories create a new wrapper each time.
 * Wrappers for the same class still read and write the same file.
 */
package com.base.lib.helper.data;

import android.content.Context;

/**
 * 同 LocalDataUtils 的本地存储，旧名称
 */
public class PreferenceHelper {

    private final LocalDataUtils data;

    private PreferenceHelper(Class<?> clazz) {
        data = LocalDataUtils.getInstance(clazz);
    }

    public static PreferenceHelper getInstance(Class<?> clazz) {
        return new PreferenceHelper(clazz);
    }

    public static PreferenceHelper getPreference(Class<?> clazz) {
        return new PreferenceHelper(clazz);
    }

    public boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return data.getBooleanDefaulFalse(context, key);
    }

    public int getInt(Context context, String key) {
        return data.getInt(context, key);
    }

    public void putInt(Context context, String key, int value) {
        data.putInt(context, key, value);
    }

    public String getString(Context context, String key) {
        return data.getString(context, key);
    }

    public void putString(Context context, String key, String value) {
        data.putString(context, key, value);
    }
}
