/*
 * Looks up the two views of the advertisement row by id, stores them in the holder's fields, and
 * clears them again on unbind. Each lookup uses ButterKnife's required lookup, so a layout missing
 * either id fails while the binding is built instead of leaving a null field.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PersonalNewAdapter$PersonHouseAdViewHolder_ViewBinding implements Unbinder {

    private PersonalNewAdapter.PersonHouseAdViewHolder target;

    public PersonalNewAdapter$PersonHouseAdViewHolder_ViewBinding(PersonalNewAdapter.PersonHouseAdViewHolder target, View source) {
        this.target = target;

        target.mIvRobTips = Utils.findRequiredViewAsType(source, R.id.item_personal_house_ad_rob_count_last_iv, "field 'mIvRobTips'", ImageView.class);
        target.mTvRobCountLast = Utils.findRequiredViewAsType(source, R.id.item_personal_house_ad_rob_count_last_tv, "field 'mTvRobCountLast'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalNewAdapter.PersonHouseAdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mIvRobTips = null;
        target.mTvRobCountLast = null;
    }
}
