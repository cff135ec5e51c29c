/*
 * Wires views from a ShareMomentPosterActivity layout into the activity's fields and sends clicks
 * from four of them to the activity's onViewClick, then undoes both in unbind. The constructor
 * looks up each view by id under the given source view. A missing view or one of the wrong type
 * fails with the quoted field description. The four clickable views are also kept in this object's
 * own fields so unbind can detach their listeners. unbind may be called once; after it, every
 * bound field of the activity is null.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import me.relex.circleindicator.CircleIndicator;

public class ShareMomentPosterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private ShareMomentPosterActivity target;

    /**
     * The clickable views are held here as well as in the target, so their listeners can still be
     * cleared after unbind has nulled the target's fields.
     */
    private View shareLinkView;
    private View shareView;
    private View changeTitleView;
    private View contentView;

    public ShareMomentPosterActivity_ViewBinding(final ShareMomentPosterActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_share_moment_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.activity_share_moment_indicate_view, "field 'mCircleIndicator'", CircleIndicator.class);
        target.mLLAction = Utils.findRequiredViewAsType(source, R.id.view_action_layout_ll, "field 'mLLAction'", LinearLayout.class);
        target.mLLIndicate = Utils.findRequiredViewAsType(source, R.id.activity_share_moment_indicate_ll, "field 'mLLIndicate'", LinearLayout.class);
        target.mRLPageMain = Utils.findRequiredViewAsType(source, R.id.activity_share_moment_vp_main_rl, "field 'mRLPageMain'", RelativeLayout.class);
        // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because
        // the untyped View is needed again for the listener and for unbind.
        contentView = Utils.findRequiredView(source, R.id.view_share_content_tv, "field 'mTvContent' and method 'onViewClick'");
        target.mTvContent = Utils.castView(contentView, R.id.view_share_content_tv, "field 'mTvContent'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is being
        // handled, so rapid taps reach onViewClick once. All four listeners pass the clicked view,
        // so the activity tells them apart by id.
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRLSendLayout = Utils.findRequiredViewAsType(source, R.id.view_share_send_layout_rl, "field 'mRLSendLayout'", RelativeLayout.class);
        changeTitleView = Utils.findRequiredView(source, R.id.view_share_change_tv, "field 'mTvChangeShareTitle' and method 'onViewClick'");
        target.mTvChangeShareTitle = Utils.castView(changeTitleView, R.id.view_share_change_tv, "field 'mTvChangeShareTitle'", TextView.class);
        changeTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.view_share_action_share_ll, "field 'mLLShare' and method 'onViewClick'");
        target.mLLShare = Utils.castView(shareView, R.id.view_share_action_share_ll, "field 'mLLShare'", LinearLayout.class);
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        shareLinkView = Utils.findRequiredView(source, R.id.view_share_action_share_link_ll, "field 'mLLShareLink' and method 'onViewClick'");
        target.mLLShareLink = Utils.castView(shareLinkView, R.id.view_share_action_share_link_ll, "field 'mLLShareLink'", LinearLayout.class);
        shareLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareMomentPosterActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mCircleIndicator = null;
        target.mLLAction = null;
        target.mLLIndicate = null;
        target.mRLPageMain = null;
        target.mTvContent = null;
        target.mRLSendLayout = null;
        target.mTvChangeShareTitle = null;
        target.mLLShare = null;
        target.mLLShareLink = null;

        // Removing the listeners stops the views from keeping the anonymous classes that captured
        // the activity.
        contentView.setOnClickListener(null);
        contentView = null;
        changeTitleView.setOnClickListener(null);
        changeTitleView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shareLinkView.setOnClickListener(null);
        shareLinkView = null;
    }
}
