/*
 * Binds an activity's views from an inflated view tree into the activity's fields, wires click
 * handling, and undoes both on request. The constructor looks up each required view by resource id
 * under the given root. It casts the view to the declared widget type and stores it on the target.
 * Eight clickable views also get a listener that forwards to the target's single onClick(View),
 * and they are kept in this object's own fields. unbind clears every target field and detaches
 * those eight listeners. It can succeed only once per instance; a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.ActionView;

/**
 * Holds the activity being bound plus its own references to the eight clickable views. Those
 * references are what let unbind detach the click listeners after the activity's fields have been
 * cleared.
 */
public class SecondDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call. Null is also how unbind detects that
     * bindings were already cleared.
     */
    private SecondDetailActivity target;

    /**
     * The same view object later stored in target.mTv_CheckQrCode, kept here as a plain View.
     * unbind nulls the target field before removing listeners, so this copy is the only handle
     * left for that step.
     */
    private View viewCheckQrCode;

    /**
     * Handle for the panorama banner tab, kept only so unbind can remove its listener. It follows
     * the same pattern as the other saved view fields below.
     */
    private View viewPanoramaBannerTab;

    /**
     * Handle for the clickable upload container. Its listener is removed last in unbind.
     */
    private View viewPicUpload;

    private View viewCloseRealShotNotPass;

    private View viewVideoBannerTab;

    private View viewImgBannerTab;

    private View viewCloseVideoNotPass;

    private View viewCloseYanZhenNotPass;

    /**
     * source is the root searched for every id. Each lookup is required: a missing id or a view of
     * the wrong type raises an exception that quotes the description string. If that happens
     * part-way through, the constructor never returns. Fields already assigned on the target stay
     * set, and no binding exists to unbind them.
     */
    public SecondDetailActivity_ViewBinding(final SecondDetailActivity target, View source) {
        this.target = target;

        // Reused for each of the eight lookups that need both a typed field and a click listener.
        // Plain field bindings go straight through findRequiredViewAsType and never touch it.
        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // ActionView is an app widget type, so the view under R.id.av_house must be that class or
        // a subclass, or the cast check fails.
        target.avHouse = Utils.findRequiredViewAsType(source, R.id.av_house, "field 'avHouse'", ActionView.class);
        target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
        target.txtPublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtPublish'", TextView.class);
        target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
        target.txtRoomType = Utils.findRequiredViewAsType(source, R.id.txt_room_type, "field 'txtRoomType'", TextView.class);
        target.txtLayer = Utils.findRequiredViewAsType(source, R.id.txt_layer, "field 'txtLayer'", TextView.class);
        target.txtFace = Utils.findRequiredViewAsType(source, R.id.txt_face, "field 'txtFace'", TextView.class);
        target.txtDecoration = Utils.findRequiredViewAsType(source, R.id.txt_decoration, "field 'txtDecoration'", TextView.class);
        target.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
        target.txtPark = Utils.findRequiredViewAsType(source, R.id.txt_park, "field 'txtPark'", TextView.class);
        target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
        target.txtCommunity = Utils.findRequiredViewAsType(source, R.id.txt_community, "field 'txtCommunity'", TextView.class);
        target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txt_district, "field 'txtDistrict'", TextView.class);
        target.txtBuildYear = Utils.findRequiredViewAsType(source, R.id.txt_build_year, "field 'txtBuildYear'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
        target.txtBikeArea = Utils.findRequiredViewAsType(source, R.id.txt_bike_area, "field 'txtBikeArea'", TextView.class);
        // Typed as FrameLayout, so the layout must declare a FrameLayout or a subclass at this id,
        // not just any ViewGroup.
        target.flayHouse = Utils.findRequiredViewAsType(source, R.id.flay_house, "field 'flayHouse'", FrameLayout.class);
        target.txtLinkmanPlain = Utils.findRequiredViewAsType(source, R.id.txt_linkman_plain, "field 'txtLinkmanPlain'", TextView.class);
        target.rlayLinkman = Utils.findRequiredViewAsType(source, R.id.rlay_linkman, "field 'rlayLinkman'", RelativeLayout.class);
        target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
        target.txtBuildingType = Utils.findRequiredViewAsType(source, R.id.txt_building_type, "field 'txtBuildingType'", TextView.class);
        target.txtHouseAppend = Utils.findRequiredViewAsType(source, R.id.txt_house_append, "field 'txtHouseAppend'", TextView.class);
        target.txtHomeAppend = Utils.findRequiredViewAsType(source, R.id.txt_home_append, "field 'txtHomeAppend'", TextView.class);
        target.txtCharacter = Utils.findRequiredViewAsType(source, R.id.txt_character, "field 'txtCharacter'", TextView.class);
        // The twelve numbered text fields map one-to-one to ids txt_1_plain through txt_12_plain.
        // Renumbering either side without the other breaks the lookup.
        target.txt1Plain = Utils.findRequiredViewAsType(source, R.id.txt_1_plain, "field 'txt1Plain'", TextView.class);
        target.txt2Plain = Utils.findRequiredViewAsType(source, R.id.txt_2_plain, "field 'txt2Plain'", TextView.class);
        target.txt3Plain = Utils.findRequiredViewAsType(source, R.id.txt_3_plain, "field 'txt3Plain'", TextView.class);
        target.txt4Plain = Utils.findRequiredViewAsType(source, R.id.txt_4_plain, "field 'txt4Plain'", TextView.class);
        target.txt5Plain = Utils.findRequiredViewAsType(source, R.id.txt_5_plain, "field 'txt5Plain'", TextView.class);
        target.txt6Plain = Utils.findRequiredViewAsType(source, R.id.txt_6_plain, "field 'txt6Plain'", TextView.class);
        target.txt7Plain = Utils.findRequiredViewAsType(source, R.id.txt_7_plain, "field 'txt7Plain'", TextView.class);
        target.txt8Plain = Utils.findRequiredViewAsType(source, R.id.txt_8_plain, "field 'txt8Plain'", TextView.class);
        target.txt9Plain = Utils.findRequiredViewAsType(source, R.id.txt_9_plain, "field 'txt9Plain'", TextView.class);
        target.txt10Plain = Utils.findRequiredViewAsType(source, R.id.txt_10_plain, "field 'txt10Plain'", TextView.class);
        target.txt11Plain = Utils.findRequiredViewAsType(source, R.id.txt_11_plain, "field 'txt11Plain'", TextView.class);
        target.txt12Plain = Utils.findRequiredViewAsType(source, R.id.txt_12_plain, "field 'txt12Plain'", TextView.class);
        target.txtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'txtIndustry'", TextView.class);
        // Nine numbered LinearLayout containers, llay_1 to llay_9. Each must be a LinearLayout in
        // the layout because the cast uses LinearLayout.class.
        target.llay1 = Utils.findRequiredViewAsType(source, R.id.llay_1, "field 'llay1'", LinearLayout.class);
        target.llay2 = Utils.findRequiredViewAsType(source, R.id.llay_2, "field 'llay2'", LinearLayout.class);
        target.llay3 = Utils.findRequiredViewAsType(source, R.id.llay_3, "field 'llay3'", LinearLayout.class);
        target.llay4 = Utils.findRequiredViewAsType(source, R.id.llay_4, "field 'llay4'", LinearLayout.class);
        target.llay5 = Utils.findRequiredViewAsType(source, R.id.llay_5, "field 'llay5'", LinearLayout.class);
        target.llay6 = Utils.findRequiredViewAsType(source, R.id.llay_6, "field 'llay6'", LinearLayout.class);
        target.llay7 = Utils.findRequiredViewAsType(source, R.id.llay_7, "field 'llay7'", LinearLayout.class);
        target.llay8 = Utils.findRequiredViewAsType(source, R.id.llay_8, "field 'llay8'", LinearLayout.class);
        target.llay9 = Utils.findRequiredViewAsType(source, R.id.llay_9, "field 'llay9'", LinearLayout.class);
        target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
        target.txtHurry = Utils.findRequiredViewAsType(source, R.id.txt_hurry, "field 'txtHurry'", TextView.class);
        target.txtNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txtNew'", TextView.class);
        target.txtReal = Utils.findRequiredViewAsType(source, R.id.txt_real, "field 'txtReal'", TextView.class);
        // The field name and the id differ here: txtRealShot is read from R.id.txt_shot. The id is
        // what must exist in the layout.
        target.txtRealShot = Utils.findRequiredViewAsType(source, R.id.txt_shot, "field 'txtRealShot'", TextView.class);
        // Bound as a LinearLayout even though the field name suggests a RelativeLayout. The type
        // passed to the cast is what the layout must satisfy.
        target.mRL_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_rl, "field 'mRL_CheckCode'", LinearLayout.class);
        target.mTv_CheckCodeContent = Utils.findRequiredViewAsType(source, R.id.check_code_content_tv, "field 'mTv_CheckCodeContent'", TextView.class);
        // Looked up untyped first because the same object is needed three ways: cast into the
        // target field, saved locally for unbind, and given a listener. The description names both
        // the field and the click method so a lookup error points at both.
        view = Utils.findRequiredView(source, R.id.check_code_qr_tv, "field 'mTv_CheckQrCode' and method 'onClick'");
        target.mTv_CheckQrCode = Utils.castView(view, R.id.check_code_qr_tv, "field 'mTv_CheckQrCode'", TextView.class);
        // Saved before the listener is attached, so unbind always has the exact view whose
        // listener this constructor installed.
        viewCheckQrCode = view;
        // The debouncing listener filters rapid repeat taps before calling doClick. A fast double
        // tap therefore does not normally reach target.onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight clickable views call the same target.onClick. The View passed in is
                // the only information the handler receives about which one was tapped.
                target.onClick(v);
            }
        });
        target.mRL_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_rl, "field 'mRL_EntrustCode'", LinearLayout.class);
        target.mTv_EntrustCodeContent = Utils.findRequiredViewAsType(source, R.id.entrust_code_content_tv, "field 'mTv_EntrustCodeContent'", TextView.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.second_detail_rl, "field 'mMainContainer'", RelativeLayout.class);
        // The banner ViewPager comes from androidx, so the layout must use the androidx ViewPager
        // class for the cast to pass.
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.second_detail_view_pager, "field 'mBannerViewPager'", ViewPager.class);
        // The three banner tabs (panorama, video, image) are bound in the same pattern. Each gets
        // the shared onClick.
        view = Utils.findRequiredView(source, R.id.second_detail_banner_tab_panorama_tv, "field 'mTv_PanoramaBannerTab' and method 'onClick'");
        target.mTv_PanoramaBannerTab = Utils.castView(view, R.id.second_detail_banner_tab_panorama_tv, "field 'mTv_PanoramaBannerTab'", TextView.class);
        viewPanoramaBannerTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_detail_banner_tab_video_tv, "field 'mTv_VideoBannerTab' and method 'onClick'");
        target.mTv_VideoBannerTab = Utils.castView(view, R.id.second_detail_banner_tab_video_tv, "field 'mTv_VideoBannerTab'", TextView.class);
        viewVideoBannerTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id really contains a double underscore, second_detail_banner__tab_img_tv. It must
        // match the layout resource character for character.
        view = Utils.findRequiredView(source, R.id.second_detail_banner__tab_img_tv, "field 'mTv_ImgBannerTab' and method 'onClick'");
        target.mTv_ImgBannerTab = Utils.castView(view, R.id.second_detail_banner__tab_img_tv, "field 'mTv_ImgBannerTab'", TextView.class);
        viewImgBannerTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The real-shot "not pass" notice is bound as a group: its container, its message text and
        // its icon. Its close button follows with a click listener.
        target.mRl_RealShotNotPass = Utils.findRequiredViewAsType(source, R.id.second_real_shot_notice_not_pass_rl, "field 'mRl_RealShotNotPass'", RelativeLayout.class);
        target.mTv_RealShotNotPass = Utils.findRequiredViewAsType(source, R.id.second_real_shot_notice_not_pass_tv, "field 'mTv_RealShotNotPass'", TextView.class);
        target.mIvRealShotNotice = Utils.findRequiredViewAsType(source, R.id.second_real_shot_notice_iv, "field 'mIvRealShotNotice'", ImageView.class);
        // The close icon is clickable, unlike the notice's other parts. It is bound through the
        // two-step lookup so its listener can be detached later.
        view = Utils.findRequiredView(source, R.id.second_real_shot_notice_close_iv, "field 'mIv_CloseRealShotNotPass' and method 'onClick'");
        target.mIv_CloseRealShotNotPass = Utils.castView(view, R.id.second_real_shot_notice_close_iv, "field 'mIv_CloseRealShotNotPass'", ImageView.class);
        viewCloseRealShotNotPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The YanZhen notice follows the same container, text, close-button pattern as the
        // real-shot notice, but without an icon field.
        target.mRl_YanZhenNotPass = Utils.findRequiredViewAsType(source, R.id.second_yanzhen_notice_not_pass_rl, "field 'mRl_YanZhenNotPass'", RelativeLayout.class);
        target.mTv_YanZhenNotPass = Utils.findRequiredViewAsType(source, R.id.second_yanzhen_notice_not_pass_tv, "field 'mTv_YanZhenNotPass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.second_yanzhen_notice_close_iv, "field 'mIv_CloseYanZhenNotPass' and method 'onClick'");
        target.mIv_CloseYanZhenNotPass = Utils.castView(view, R.id.second_yanzhen_notice_close_iv, "field 'mIv_CloseYanZhenNotPass'", ImageView.class);
        viewCloseYanZhenNotPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The video "not pass" notice is the third notice group bound this way. The field spelling
        // mRL_VideoNotPass differs in case from the mRl_ fields, and Java field names are
        // case-sensitive.
        target.mRL_VideoNotPass = Utils.findRequiredViewAsType(source, R.id.second_video_notice_not_pass_rl, "field 'mRL_VideoNotPass'", RelativeLayout.class);
        target.mTv_VideoNotPass = Utils.findRequiredViewAsType(source, R.id.second_video_notice_not_pass_tv, "field 'mTv_VideoNotPass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.second_video_notice_close_iv, "field 'mIv_CloseVideoNotPass' and method 'onClick'");
        target.mIv_CloseVideoNotPass = Utils.castView(view, R.id.second_video_notice_close_iv, "field 'mIv_CloseVideoNotPass'", ImageView.class);
        viewCloseVideoNotPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Here the whole RelativeLayout is the click target, not a child text or image. Taps
        // anywhere in the container reach onClick.
        view = Utils.findRequiredView(source, R.id.second_real_shot_pic_upload_rl, "field 'mRLPicUpload' and method 'onClick'");
        target.mRLPicUpload = Utils.castView(view, R.id.second_real_shot_pic_upload_rl, "field 'mRLPicUpload'", RelativeLayout.class);
        viewPicUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The upload notice text is bound after the clickable container. Its lookup failing would
        // still leave all earlier listeners installed.
        target.mTvPicUploadContent = Utils.findRequiredViewAsType(source, R.id.second_real_shot_pic_upload_notice_tv, "field 'mTvPicUploadContent'", TextView.class);
    }

    /**
     * Reads the target into a local and clears the field first. A second call then sees null and
     * throws instead of nulling fields on an already-released activity.
     */
    @Override
    public void unbind() {
        SecondDetailActivity target = this.target;
        // Calling unbind twice is treated as a usage error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is set back to null, so code in the activity that
        // reads these fields after unbind gets null rather than a stale view. The list must stay
        // in step with the constructor; a field bound there but not cleared here keeps its view
        // reachable from the activity.
        target.txtTitle = null;
        target.avHouse = null;
        target.txtHouseTitle = null;
        target.txtPublish = null;
        target.txtUpdate = null;
        target.txtTotalPrice = null;
        target.txtPrice = null;
        target.txtArea = null;
        target.txtRoomType = null;
        target.txtLayer = null;
        target.txtFace = null;
        target.txtDecoration = null;
        target.txtUse = null;
        target.txtPark = null;
        target.txtNo = null;
        target.txtCommunity = null;
        target.txtDistrict = null;
        target.txtBuildYear = null;
        target.txtAddress = null;
        target.txtDescription = null;
        target.txtName = null;
        target.txtNumber = null;
        target.txtBikeArea = null;
        target.flayHouse = null;
        target.txtLinkmanPlain = null;
        target.rlayLinkman = null;
        target.btnCall = null;
        target.txtBuildingType = null;
        target.txtHouseAppend = null;
        target.txtHomeAppend = null;
        target.txtCharacter = null;
        target.txt1Plain = null;
        target.txt2Plain = null;
        target.txt3Plain = null;
        target.txt4Plain = null;
        target.txt5Plain = null;
        target.txt6Plain = null;
        target.txt7Plain = null;
        target.txt8Plain = null;
        target.txt9Plain = null;
        target.txt10Plain = null;
        target.txt11Plain = null;
        target.txt12Plain = null;
        target.txtIndustry = null;
        target.llay1 = null;
        target.llay2 = null;
        target.llay3 = null;
        target.llay4 = null;
        target.llay5 = null;
        target.llay6 = null;
        target.llay7 = null;
        target.llay8 = null;
        target.llay9 = null;
        target.txtRecommend = null;
        target.txtHurry = null;
        target.txtNew = null;
        target.txtReal = null;
        target.txtRealShot = null;
        target.mRL_CheckCode = null;
        target.mTv_CheckCodeContent = null;
        target.mTv_CheckQrCode = null;
        target.mRL_EntrustCode = null;
        target.mTv_EntrustCodeContent = null;
        target.mMainContainer = null;
        target.mBannerViewPager = null;
        target.mTv_PanoramaBannerTab = null;
        target.mTv_VideoBannerTab = null;
        target.mTv_ImgBannerTab = null;
        target.mRl_RealShotNotPass = null;
        target.mTv_RealShotNotPass = null;
        target.mIvRealShotNotice = null;
        target.mIv_CloseRealShotNotPass = null;
        target.mRl_YanZhenNotPass = null;
        target.mTv_YanZhenNotPass = null;
        target.mIv_CloseYanZhenNotPass = null;
        target.mRL_VideoNotPass = null;
        target.mTv_VideoNotPass = null;
        target.mIv_CloseVideoNotPass = null;
        target.mRLPicUpload = null;
        target.mTvPicUploadContent = null;

        // Listener removal uses this object's saved views because the target's fields were just
        // cleared. Each anonymous listener holds the activity, so detaching it breaks the
        // view-to-activity reference.
        viewCheckQrCode.setOnClickListener(null);
        viewCheckQrCode = null;
        viewPanoramaBannerTab.setOnClickListener(null);
        viewPanoramaBannerTab = null;
        viewVideoBannerTab.setOnClickListener(null);
        viewVideoBannerTab = null;
        viewImgBannerTab.setOnClickListener(null);
        viewImgBannerTab = null;
        viewCloseRealShotNotPass.setOnClickListener(null);
        viewCloseRealShotNotPass = null;
        viewCloseYanZhenNotPass.setOnClickListener(null);
        viewCloseYanZhenNotPass = null;
        viewCloseVideoNotPass.setOnClickListener(null);
        viewCloseVideoNotPass = null;
        // The last saved view is released. After this, the binding holds no view or target
        // references at all.
        viewPicUpload.setOnClickListener(null);
        viewPicUpload = null;
    }
}
