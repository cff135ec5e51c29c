/*
 * Matisse picker filter that rejects images narrower than a minimum width. constraintTypes limits
 * it to image MIME types. filter reads the pixel bounds of the item's content and returns either a
 * cause whose message quotes minWidth or null to accept.
 */
package com.ixvebex.agent.filter;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

public class ImageMinWidthFilter extends Filter {

    private int minWidth;
    private int minHeight;

    public ImageMinWidthFilter(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public ImageMinWidthFilter(int minWidth) {
        // The one-argument form leaves minHeight at 0.
        this.minWidth = minWidth;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items for which needFiltering returns false get null here and are never size-checked.
        if (!needFiltering(context, item)) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // The comparison is strict. With minWidth 800, a 640×1200 image is rejected, while 800×600
        // and 1024×300 both pass.
        if (size.x < minWidth) {
            return new IncapableCause(1, "图片宽度不能低于" + minWidth + "像素");
        }
        return null;
    }
}
