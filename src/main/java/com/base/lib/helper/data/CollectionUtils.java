/*
 * Delegates to EmptyUtils, so a null collection and an empty one both count as empty.
 */
package com.base.lib.helper.data;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return EmptyUtils.isEmpty(collection);
    }
}
