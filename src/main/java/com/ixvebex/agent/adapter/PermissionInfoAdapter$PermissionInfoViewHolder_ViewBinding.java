/*
 * Finds the image, title and content views of a permission row by id and assigns them to a
 * PermissionInfoAdapter.PermissionInfoViewHolder. unbind nulls the holder reference and all three
 * fields, and may run only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PermissionInfoAdapter$PermissionInfoViewHolder_ViewBinding implements Unbinder {

    private PermissionInfoAdapter.PermissionInfoViewHolder target;

    public PermissionInfoAdapter$PermissionInfoViewHolder_ViewBinding(PermissionInfoAdapter.PermissionInfoViewHolder target, View source) {
        this.target = target;

        // Each view must exist in source with the given type; otherwise the lookup fails, naming
        // the quoted field.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_permission_img_iv, "field 'mIvImg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_permission_title_tv, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_permission_content_tv, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionInfoAdapter.PermissionInfoViewHolder target = this.target;
        // Throws on a second unbind, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvContent = null;
    }
}
