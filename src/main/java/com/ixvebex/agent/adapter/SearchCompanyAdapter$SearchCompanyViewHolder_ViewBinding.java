/*
 * Binds the one company-name text view of a search-result row holder and clears it on unbind. A
 * second unbind throws, because the target is already null.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SearchCompanyAdapter$SearchCompanyViewHolder_ViewBinding implements Unbinder {
    private SearchCompanyAdapter.SearchCompanyViewHolder target;

    public SearchCompanyAdapter$SearchCompanyViewHolder_ViewBinding(SearchCompanyAdapter.SearchCompanyViewHolder target, View source) {
        this.target = target;
        // Fails at once if the row layout lacks this id or the view is not a TextView.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_company_name_tv, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchCompanyAdapter.SearchCompanyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}
