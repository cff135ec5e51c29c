/*
 * Binds the nine view fields of ShopPosterActivity and routes clicks on the share view to
 * target.onClick. unbind clears every field and detaches that listener.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopPosterActivity_ViewBinding implements Unbinder {
    private ShopPosterActivity target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View shareView;

    public ShopPosterActivity_ViewBinding(final ShopPosterActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the error text names both.
        view = Utils.findRequiredView(source, R.id.txt_share, "field 'mTv_SharePoster' and method 'onClick'");
        target.mTv_SharePoster = Utils.castView(view, R.id.txt_share, "field 'mTv_SharePoster'", TextView.class);
        shareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // start two poster saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMainScrollView = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_main_scroll_view, "field 'mMainScrollView'", ScrollView.class);
        target.mRl_MainInfo = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_main_info_rl, "field 'mRl_MainInfo'", RelativeLayout.class);
        target.mIv_HeadPortrait = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_head_portrait_iv, "field 'mIv_HeadPortrait'", CircleImageView.class);
        target.mTv_ShopName = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_shop_name_tv, "field 'mTv_ShopName'", TextView.class);
        target.mTv_ShopSmallName = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_shop_name_small_tv, "field 'mTv_ShopSmallName'", TextView.class);
        target.mTv_Phone = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_shop_phone_tv, "field 'mTv_Phone'", TextView.class);
        target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_shop_address_tv, "field 'mTv_Address'", TextView.class);
        target.mIv_ShopQrCode = Utils.findRequiredViewAsType(source, R.id.activity_shop_poster_shop_qr_code_iv, "field 'mIv_ShopQrCode'", ImageView.class);

    }

    @Override
    public void unbind() {
        ShopPosterActivity target = this.target;
        // The first unbind nulls target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTv_SharePoster = null;
        target.mMainScrollView = null;
        target.mRl_MainInfo = null;
        target.mIv_HeadPortrait = null;
        target.mTv_ShopName = null;
        target.mTv_ShopSmallName = null;
        target.mTv_Phone = null;
        target.mTv_Address = null;
        target.mIv_ShopQrCode = null;

        // Removing the listener means the view no longer points back to the activity through the
        // click callback.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
