/*
 * Fills CounselorActionActivity's tab layout and view pager fields from its view on bind and sets
 * them back to null on unbind.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CounselorActionActivity_ViewBinding implements Unbinder {
    private CounselorActionActivity target;

    public CounselorActionActivity_ViewBinding(CounselorActionActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type; the
        // message names the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_counselor_action_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_counselor_action_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled, and a second unbind
        // throws.
        CounselorActionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
