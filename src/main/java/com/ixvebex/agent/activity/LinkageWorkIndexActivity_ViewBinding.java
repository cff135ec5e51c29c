/*
 * Binds the ViewPager and SlidingTabLayout views to the fields of a LinkageWorkIndexActivity,
 * looking them up by id in the given source view. unbind() later clears those references so the
 * activity no longer holds on to its views.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LinkageWorkIndexActivity_ViewBinding implements Unbinder {

    /**
     * This is set by the constructor and cleared by unbind(), and a null value is how a second
     * unbind() call is detected.
     */
    private LinkageWorkIndexActivity target;

    public LinkageWorkIndexActivity_ViewBinding(LinkageWorkIndexActivity target, View source) {
          this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout that lacks either view fails here at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_linkage_word_index_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_linkeage_work_index_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        LinkageWorkIndexActivity target = this.target;
        // Calling unbind() twice is rejected instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
