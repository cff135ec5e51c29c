/*
 * Connects a PosterStyleTwoFullFrag to its inflated layout. The constructor looks up a
 * RelativeLayout and a ScrollView in the given root view and stores them on the fragment's fields,
 * and unbind sets those fields back to null.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleTwoFullFrag_ViewBinding implements Unbinder {
    private PosterStyleTwoFullFrag target;

    public PosterStyleTwoFullFrag_ViewBinding(PosterStyleTwoFullFrag target, View source) {
        this.target = target;

        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PosterStyleTwoFullFrag target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLMain = null;
        target.mScrollView = null;
    }
}
