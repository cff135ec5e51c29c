/*
 * Derives the name from the package name: com.example.app gives com.example.app.db.
 */
package com.base.lib.util;

import android.content.Context;

/**
 * 数据库名：按应用包名
 */
public class DbNameUtils {

    public static String getDbName(Context context) {
        return context.getPackageName() + ".db";
    }
}
