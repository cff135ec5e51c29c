/*
 * Binds the views of the no-image house poster screen into the activity's fields and sends taps on
 * the share text to the activity's onClick handler. The constructor looks up each id in the given
 * source view and checks its widget type. It also keeps the share view so that its listener can be
 * removed later. unbind undoes all of this: it nulls every bound field and detaches the listener.
 * It can succeed only once per binding, because it clears target first.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateHousePosterNoImgActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings have
     * already been released.
     */
    private CreateHousePosterNoImgActivity target;

    /**
     * Kept only so that unbind can detach the click listener after the target's fields have been
     * nulled.
     */
    private View sharePosterView;

    public CreateHousePosterNoImgActivity_ViewBinding(CreateHousePosterNoImgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description instead of returning null, so a layout
        // without txt_share breaks binding at once rather than on first use.
        view = Utils.findRequiredView(source, R.id.txt_share, "field 'mTv_SharePoster' and method 'onClick'");
        target.mTv_SharePoster = Utils.castView(view, R.id.txt_share, "field 'mTv_SharePoster'", TextView.class);
        sharePosterView = view;
        // The ButterKnife debouncing listener drops quick repeated taps instead of forwarding each
        // one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of these lookups both finds the view and checks its class, so a missing id or a
        // different widget type makes building this binding fail.
        target.mMainScrollView = Utils.findRequiredViewAsType(source, R.id.activity_create_house_poster_no_img_main_scroll_view, "field 'mMainScrollView'", ScrollView.class);
        target.mIv_HouseFlag = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_flag_iv, "field 'mIv_HouseFlag'", ImageView.class);
        target.mIv_Logo = Utils.findRequiredViewAsType(source, R.id.house_poster_logo_iv, "field 'mIv_Logo'", ImageView.class);
        target.mTv_HouseName = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_house_name_tv, "field 'mTv_HouseName'", TextView.class);
        target.mTv_PriceTitle = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_price_title_tv, "field 'mTv_PriceTitle'", TextView.class);
        target.mTv_HousePrice = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_house_price_tv, "field 'mTv_HousePrice'", TextView.class);
        target.mTv_AreaSize = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_house_area_size_tv, "field 'mTv_AreaSize'", TextView.class);
        target.mTv_HouseFrame = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_house_frame_tv, "field 'mTv_HouseFrame'", TextView.class);
        target.mIv_HeadPortrait = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_head_portrait_tv, "field 'mIv_HeadPortrait'", CircleImageView.class);
        target.mTv_AgentName = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_agent_name_tv, "field 'mTv_AgentName'", TextView.class);
        target.mTv_Phone = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_phone_tv, "field 'mTv_Phone'", TextView.class);
        target.mIv_HouseQrCode = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_qr_code_iv, "field 'mIv_HouseQrCode'", ImageView.class);
        target.mLL_LineArray = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_line_array_ll, "field 'mLL_LineArray'", LinearLayout.class);
        target.mLL_HouseInfo = Utils.findRequiredViewAsType(source, R.id.create_house_poster_no_img_house_info_ll, "field 'mLL_HouseInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CreateHousePosterNoImgActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_SharePoster = null;
        target.mMainScrollView = null;
        target.mIv_HouseFlag = null;
        target.mIv_Logo = null;
        target.mTv_HouseName = null;
        target.mTv_PriceTitle = null;
        target.mTv_HousePrice = null;
        target.mTv_AreaSize = null;
        target.mTv_HouseFrame = null;
        target.mIv_HeadPortrait = null;
        target.mTv_AgentName = null;
        target.mTv_Phone = null;
        target.mIv_HouseQrCode = null;
        target.mLL_LineArray = null;
        target.mLL_HouseInfo = null;

        // The listener is detached and the reference dropped so that this binding no longer holds
        // the share view or routes clicks to the old activity.
        sharePosterView.setOnClickListener(null);
        sharePosterView = null;
    }
}
