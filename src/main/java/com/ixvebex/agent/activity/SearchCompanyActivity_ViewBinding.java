/*
 * Connects SearchCompanyActivity to its layout. The constructor looks each view up by id in the
 * source view and stores it in the activity's fields. It also forwards clicks on the clear icon
 * and the confirm text to onViewClick. unbind undoes this by clearing the fields and both
 * listeners, and it may run only once, since a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
    private SearchCompanyActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View clearView;
    private View confirmView;

    public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing; the quoted text names the field or
        // method for that message.
        target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.search_company_edit_et, "field 'mEtCompany'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_company_edit_clear_iv, "field 'mIvClear' and method 'onViewClick'");
        target.mIvClear = Utils.castView(view, R.id.search_company_edit_clear_iv, "field 'mIvClear'", ImageView.class);
        clearView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.search_company_rv, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_company_confirm_tv, "method 'onViewClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchCompanyActivity target = this.target;
        // Reading and nulling target first makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCompany = null;
        target.mIvClear = null;
        target.mRvList = null;

        clearView.setOnClickListener(null);
        clearView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
