/*
 * Binds the seven views of one score history row to its holder's fields by id and nulls them on
 * unbind. Each lookup is required, so a layout that lacks any of these ids, or holds a different
 * view class there, throws while the binding is built. A second unbind call throws because the
 * target reference is cleared first.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PowerScoreHistoryAdapter$PowerScoreHistoryViewHolder_ViewBinding implements Unbinder {

    private PowerScoreHistoryAdapter.PowerScoreHistoryViewHolder target;

    public PowerScoreHistoryAdapter$PowerScoreHistoryViewHolder_ViewBinding(PowerScoreHistoryAdapter.PowerScoreHistoryViewHolder target, View source) {
        this.target = target;

        // The date header's layout and its text are bound separately so the adapter can hide the
        // whole header while still writing the text field.
        target.mLLDateTime = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_date_time_ll, "field 'mLLDateTime'", LinearLayout.class);
        target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_date_time_tv, "field 'mTvDateTime'", TextView.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_title_tv, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_time_tv, "field 'mTvTime'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_score_tv, "field 'mTvScore'", TextView.class);

        // Remark and visitor name are the two views whose visibility the adapter switches per
        // entry type.
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_remark_tv, "field 'mTvRemark'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.view_power_score_history_visitor_name_tv, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PowerScoreHistoryAdapter.PowerScoreHistoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLLDateTime = null;
        target.mTvDateTime = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvScore = null;
        target.mTvRemark = null;
        target.mTvName = null;
    }
}
