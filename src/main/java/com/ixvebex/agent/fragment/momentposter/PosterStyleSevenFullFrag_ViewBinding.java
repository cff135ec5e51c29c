/*
 * Generated ButterKnife binding that looks up the root RelativeLayout and the ScrollView in the
 * inflated layout and sets both fields back to null on unbind.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleSevenFullFrag_ViewBinding implements Unbinder {
    private PosterStyleSevenFullFrag target;

    public PosterStyleSevenFullFrag_ViewBinding(PosterStyleSevenFullFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or belongs to a view of another
        // type.
        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PosterStyleSevenFullFrag target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLMain = null;
        target.mScrollView = null;
    }
}
