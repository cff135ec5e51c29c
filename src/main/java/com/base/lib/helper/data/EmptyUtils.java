/*
 * Null-safe: a null collection counts as empty, so callers need no separate null test.
 */
package com.base.lib.helper.data;

import java.util.Collection;

/**
 * 判空工具
 */
public class EmptyUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
