/*
 * Binds the poster fragment's two layout views, the main RelativeLayout and the ScrollView, by id,
 * and clears them again on unbind.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleFourFullFrag_ViewBinding implements Unbinder {
    private PosterStyleFourFullFrag target;

    public PosterStyleFourFullFrag_ViewBinding(PosterStyleFourFullFrag target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the view is missing or has another type, and names the
        // quoted field in its message.
        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PosterStyleFourFullFrag target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRLMain = null;
        target.mScrollView = null;
    }
}
