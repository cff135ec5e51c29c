package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Stand-in for Matisse Filter: refuses picked items; applied to the items a pick returns.
 */
public abstract class Filter {

    protected abstract Set<MimeType> constraintTypes();

    /**
     * Run on returned items in obtainResult, not at selection time as in Matisse.
     */
    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item's type is one this filter constrains. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
