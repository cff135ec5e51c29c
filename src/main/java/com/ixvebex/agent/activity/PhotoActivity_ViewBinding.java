/*
 * Connects PhotoActivity to its layout. The constructor looks up each required view in source by
 * id, stores it in the matching activity field, and routes clicks from four views to the
 * activity's single onClick. unbind reverses both steps. The View fields exist only so unbind can
 * detach the listeners it installed, and unbind may be called only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PhotoActivity_ViewBinding implements Unbinder{
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private PhotoActivity target;
    private View viewConfirm;
    /**
     * The three real-shot views have click handling but no activity field, so these references are
     * the only way to clear their listeners.
     */
    private View viewRealShot;
    private View viewRealShotNotice;
    private View viewRealShotWhatIs;


    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // from source, and also fails on a view of another type, so a layout change shows up here
        // rather than as a later null.
        target.mRV_IndoorPhoto = Utils.findRequiredViewAsType(source, R.id.activity_photo_indoor_recycler_view, "field 'mRV_IndoorPhoto'", RecyclerView.class);
        target.mRV_FramePhoto = Utils.findRequiredViewAsType(source, R.id.activity_photo_frame_recycler_view, "field 'mRV_FramePhoto'", RecyclerView.class);
        target.mTv_IndoorCurrent = Utils.findRequiredViewAsType(source, R.id.photo_indoor_current_tv, "field 'mTv_IndoorCurrent'", TextView.class);
        target.mTv_FrameCurrent = Utils.findRequiredViewAsType(source, R.id.photo_frame_current_tv, "field 'mTv_FrameCurrent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.photo_confirm_btn, "field 'mBtn_Confirm' and method 'onClick'");
        target.mBtn_Confirm = Utils.castView(view, R.id.photo_confirm_btn, "field 'mBtn_Confirm'", Button.class);
        viewConfirm = view;
        // The anonymous listener captures target, so the view holds the activity until unbind
        // clears it; DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvIndoorPhotoTips = Utils.findRequiredViewAsType(source, R.id.photo_indoor_photo_tips_tv, "field 'mTvIndoorPhotoTips'", TextView.class);
        target.mTvRealShotTips = Utils.findRequiredViewAsType(source, R.id.real_shot_tips_tv, "field 'mTvRealShotTips'", TextView.class);
        target.mLLRealShotIntroduce = Utils.findRequiredViewAsType(source, R.id.photo_real_shot_introduce_ll, "field 'mLLRealShotIntroduce'", LinearLayout.class);
        // Three views share the one onClick, so the activity must tell them apart by v's id.
        view = Utils.findRequiredView(source, R.id.photo_real_shot_tv, "method 'onClick'");
        viewRealShot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_real_shot_notice_tv, "method 'onClick'");
        viewRealShotNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_real_shot_what_is_tv, "method 'onClick'");
        viewRealShotWhatIs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // Checked before anything is cleared, so a second unbind fails at once instead of touching
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRV_IndoorPhoto = null;
        target.mRV_FramePhoto = null;
        target.mTv_IndoorCurrent = null;
        target.mTv_FrameCurrent = null;
        target.mBtn_Confirm = null;
        target.mTvIndoorPhotoTips = null;
        target.mTvRealShotTips = null;
        target.mLLRealShotIntroduce = null;

        // Removing the listeners drops each view's link back to the activity through the captured
        // target.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewRealShot.setOnClickListener(null);
        viewRealShot = null;
        viewRealShotNotice.setOnClickListener(null);
        viewRealShotNotice = null;
        viewRealShotWhatIs.setOnClickListener(null);
        viewRealShotWhatIs = null;
    }
}
