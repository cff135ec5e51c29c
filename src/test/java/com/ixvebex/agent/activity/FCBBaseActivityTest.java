/*
 * Opens AboutUsActivity under Robolectric without the test server and checks its header: txt_title
 * shows the screen's title, and btn_left is visible and finishes the activity when clicked.
 */
package com.ixvebex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvebex.agent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FCBBaseActivityTest {

    @Test
    public void screenOpensWithTitleAndBackButton() {
        // setup runs the activity through create, start and resume, so the views exist before they
        // are looked up.
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.txt_title);
        assertEquals("关于我们", title.getText().toString());
        Button back = activity.findViewById(R.id.btn_left);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
