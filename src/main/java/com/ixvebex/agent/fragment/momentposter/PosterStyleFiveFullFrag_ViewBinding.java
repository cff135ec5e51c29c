/*
 * Connects PosterStyleFiveFullFrag's two bound fields to views in the inflated layout and clears
 * them again. The constructor looks up both ids and fails if a view is missing or of another type.
 * unbind nulls the fields and throws if it is called a second time.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleFiveFullFrag_ViewBinding implements Unbinder {
    private PosterStyleFiveFullFrag target;

    public PosterStyleFiveFullFrag_ViewBinding(PosterStyleFiveFullFrag target, View source) {
        this.target = target;

        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PosterStyleFiveFullFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRLMain = null;
        target.mScrollView = null;
    }
}
