/*
 * Binds FloorCommentMainActivity's views with ButterKnife. The constructor finds the tab layout
 * and pager by id inside source, writes them into the activity's fields, and connects the search
 * icon to onViewClick through a debouncing listener. unbind reverses this once by clearing those
 * fields and the listener.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FloorCommentMainActivity_ViewBinding implements Unbinder {
    private FloorCommentMainActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View searchIconView;

    public FloorCommentMainActivity_ViewBinding(final FloorCommentMainActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.community_main_sliding_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.community_main_view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.community_main_search_iv, "method 'onViewClick'");
        searchIconView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before it forwards the click to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FloorCommentMainActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        searchIconView.setOnClickListener(null);
        searchIconView = null;
    }
}
