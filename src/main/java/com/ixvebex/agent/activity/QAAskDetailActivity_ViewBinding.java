/*
 * Links QAAskDetailActivity's annotated fields to views found under a given root, and links the
 * save view's clicks to onViewClick through a debouncing listener. The constructor resolves each
 * id with findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * undoes this: it drops the stored target, nulls every field set here and detaches the click
 * listener, so a second call throws IllegalStateException.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and the save view so unbind can clear exactly what the constructor set.
 */
public class QAAskDetailActivity_ViewBinding implements Unbinder {
    private QAAskDetailActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View saveView;

    public QAAskDetailActivity_ViewBinding(final QAAskDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvAskContent = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_ask_content_tv, "field 'mTvAskContent'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_description_expand_tv, "field 'mTvDescription'", TextView.class);
        target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_add_time_tv, "field 'mTvAddTime'", TextView.class);
        target.mTvAskUserName = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_ask_user_name_tv, "field 'mTvAskUserName'", TextView.class);
        target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.qa_ask_detail_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
        target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyTips'", TextView.class);
        target.mRLEditMain = Utils.findRequiredViewAsType(source, R.id.view_qa_answer_edit_main_rl, "field 'mRLEditMain'", RelativeLayout.class);
        target.mRLEditAction = Utils.findRequiredViewAsType(source, R.id.vie_qa_answer_action_rl, "field 'mRLEditAction'", RelativeLayout.class);
        target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.vie_qa_answer_edit_et, "field 'mEtAnswer'", EditText.class);
        target.mLLEditHint = Utils.findRequiredViewAsType(source, R.id.view_qa_answer_edit_empty_hint_ll, "field 'mLLEditHint'", LinearLayout.class);
        // Found with findRequiredView and then cast, because the same view is both a field and a
        // click source. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.view_qa_answer_save_tv, "field 'mTvSave' and method 'onViewClick'");
        target.mTvSave = Utils.castView(view, R.id.view_qa_answer_save_tv, "field 'mTvSave'", TextView.class);
        saveView = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly before
        // forwarding to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QAAskDetailActivity target = this.target;
        // The target is nulled before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAskContent = null;
        target.mTvDescription = null;
        target.mTvAddTime = null;
        target.mTvAskUserName = null;
        target.mTvAnswerCount = null;
        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmpty = null;
        target.mTvEmptyTips = null;
        target.mRLEditMain = null;
        target.mRLEditAction = null;
        target.mEtAnswer = null;
        target.mLLEditHint = null;
        target.mTvSave = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
