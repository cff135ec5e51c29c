/*
 * Looks up the main RelativeLayout and the ScrollView in the inflated view and assigns them to the
 * fragment's fields, then clears both fields again when unbound.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleSixFullFrag_ViewBinding implements Unbinder {
    private PosterStyleSixFullFrag target;


    public PosterStyleSixFullFrag_ViewBinding(PosterStyleSixFullFrag target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type.
        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
    }


    @Override
    public void unbind() {
        PosterStyleSixFullFrag target = this.target;
        // A second unbind throws, since the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLMain = null;
        target.mScrollView = null;
    }
}
