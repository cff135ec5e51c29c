/*
 * Binds the views of a ShareShopPosterActivity layout to the activity's fields, sends clicks on
 * the save-share text view to the activity's onViewClick, and undoes both in unbind. The
 * constructor looks up each required view in the given source view. ButterKnife's Utils throws if
 * an id is absent or the view has a different type, so a layout that does not match fails at bind
 * time. unbind may run once after construction; a second call throws because target has already
 * been cleared.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareShopPosterActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the activity so unbind can null the same fields it set; a null value marks the binding
     * as already cleared.
     */
    private ShareShopPosterActivity target;

    /**
     * The save-share view is kept here as well as on the target because unbind clears the target's
     * field before it detaches this view's click listener.
     */
    private View saveShareView;

    public ShareShopPosterActivity_ViewBinding(final ShareShopPosterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_share_shop_poster_save_share_tv, "field 'mTvSaveShare' and method 'onViewClick'");
        target.mTvSaveShare = Utils.castView(view, R.id.activity_share_shop_poster_save_share_tv, "field 'mTvSaveShare'", TextView.class);
        saveShareView = view;
        // The debouncing listener ignores clicks that arrive before the current click's frame has
        // passed, so a double tap calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The remaining views are bound by type only and get no listeners.
        target.mRLInfo = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_info_rl, "field 'mRLInfo'", RelativeLayout.class);
        target.mSvMain = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_scroll_view, "field 'mSvMain'", ScrollView.class);
        target.mRLMainView = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_main_view_rl, "field 'mRLMainView'", RelativeLayout.class);
        target.mLLWhiteBg = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_white_bg_ll, "field 'mLLWhiteBg'", LinearLayout.class);
        target.mLLGreenBg = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_green_bg_ll, "field 'mLLGreenBg'", LinearLayout.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_name_tv, "field 'mTvShopName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_phone_tv, "field 'mTvPhone'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_qr_code_iv, "field 'mIvQrCode'", ImageView.class);
        target.mLLScan = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_scan_ll, "field 'mLLScan'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_avatar_iv, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_address_tv, "field 'mTvAddress'", TextView.class);
        target.mLLAddress = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_address_ll, "field 'mLLAddress'", LinearLayout.class);
        target.mTvSloganOne = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_slogan_one_tv, "field 'mTvSloganOne'", TextView.class);
        target.mTvSloganTwo = Utils.findRequiredViewAsType(source, R.id.activity_share_shop_poster_slogan_two_tv, "field 'mTvSloganTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareShopPosterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the guard above.
        this.target = null;

        target.mTvSaveShare = null;
        target.mRLInfo = null;
        target.mSvMain = null;
        target.mRLMainView = null;
        target.mLLWhiteBg = null;
        target.mLLGreenBg = null;
        target.mTvShopName = null;
        target.mTvPhone = null;
        target.mIvQrCode = null;
        target.mLLScan = null;
        target.mIvAvatar = null;
        target.mTvAddress = null;
        target.mLLAddress = null;
        target.mTvSloganOne = null;
        target.mTvSloganTwo = null;

        // Removing the listener matters because the anonymous listener captures target; leaving it
        // attached would keep the activity reachable through the view.
        saveShareView.setOnClickListener(null);
        saveShareView = null;
    }
}
