/*
 * Common base for fragments. After the view is built, it stretches a view_top_bar under the system
 * status bar. It also offers helpers that start activities and show or hide the loading dialog on
 * the host activity. Subclasses opt out of the stretching through shouldAdjustStatusBar and may
 * override the empty onClick.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.base.lib.helper.notice.LoadingDialogHelper;
import com.ixvebex.agent.R;

/**
 * Base for the app's fragments: the top-bar status padding, screen starts and the loading dialog
 * over the host activity.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldAdjustStatusBar()) {
            View topBar = view.findViewById(R.id.view_top_bar);
            // Reads the platform dimension by name; an id of 0 means it was not found, and the bar
            // is left alone.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (topBar != null && id > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(id);
                ViewGroup.LayoutParams params = topBar.getLayoutParams();
                // A bar of fixed height grows by the status bar; the padding keeps its content below it.
                if (params != null && params.height > 0) {
                    // Example: a 48 px bar under a 24 px status bar becomes 72 px. MATCH_PARENT,
                    // WRAP_CONTENT and zero heights are not above 0, so such bars get only the
                    // padding.
                    params.height += statusBarHeight;
                    topBar.setLayoutParams(params);
                }
                topBar.setPadding(topBar.getPaddingLeft(), statusBarHeight, topBar.getPaddingRight(), topBar.getPaddingBottom());
            }
        }
    }

    /**
     * Fragments whose host already pads the top bar return false.
     */
    protected boolean shouldAdjustStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showActivityLoading() {
        LoadingDialogHelper.getInstance().show(getActivity());
    }

    public void hideActivityLoading() {
        LoadingDialogHelper.dismiss();
    }
}
