/*
 * Checks two helpers of BaseFragment on a bare FragmentActivity. The view with id view_top_bar
 * must get the status-bar height added both to its top padding and to its layout height.
 * openActivity must start the given screen with the bundle's values as intent extras.
 * TopBarFragment builds its view in code, so only the id resource is needed.
 */
package com.ixvebex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * A minimal BaseFragment whose view is a LinearLayout with a 100-pixel-high top bar as its
     * only child, so any change to that height comes from BaseFragment.
     */
    public static class TopBarFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getContext());
            View topBar = new FrameLayout(getContext());
            topBar.setId(R.id.view_top_bar);
            layout.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return layout;
        }
    }

    @Test
    public void topBarMovesBelowTheStatusBarAndScreensOpenWithTheirExtras() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopBarFragment fragment = new TopBarFragment();
        // commitNow runs the transaction synchronously, so getView returns the created view on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View topBar = fragment.getView().findViewById(R.id.view_top_bar);
        // The platform's status_bar_height dimension is looked up by name; requiring it to be
        // positive keeps a missing adjustment from passing as a zero change.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(id);
        assertTrue(statusBarHeight > 0);
        assertEquals(statusBarHeight, topBar.getPaddingTop());
        // The height grows by the same amount as the padding: with the 100-pixel bar and, for
        // example, a 63-pixel status bar, the expected height is 163.
        assertEquals(100 + statusBarHeight, topBar.getLayoutParams().height);

        Bundle bundle = new Bundle();
        bundle.putInt("saleId", 12);
        // The bundle's saleId 12 must come out as an int extra on the recorded intent.
        fragment.openActivity(AboutUsActivity.class, bundle);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12, started.getIntExtra("saleId", 0));
    }
}
