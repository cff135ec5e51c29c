/*
 * Checks the moments poster of a new-house project from the share screen through to a saved image.
 * The share screen must load four poster styles and a text holding the agent's phone number. That
 * text is edited in a dialog whose confirm button stays disabled while the input is empty. The
 * share action starts the full-screen poster screen for a result, carrying the poster order and
 * parcelled QR info. That screen is then built from the recorded intent and must finish with
 * RESULT_OK and the path of a non-empty image file.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PosterFullScreenActivity;
import com.ixvebex.agent.activity.ShareMomentPosterActivity;
import com.ixvebex.agent.bean.HousePosterInfoData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Moments posters of a new-house project: the styles, the texts (edited), and a poster saved as an image. */
public class PostersTest extends AppTestSupport.AgentTest {

    @Test
    public void aProjectsPosterIsDrawnFullScreenAndSavedAsAnImage() throws Exception {
        // as LocalNewFloorFrag's spread button opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareMomentPosterActivity.class);
        // These extras stand for what the project list's spread button sends: house type, floor
        // id, city, a promotion flag of 0 and the project's page URL on the test server.
        i.putExtra("extra_house_type", 3);
        i.putExtra("extra_floor_id", 1);
        i.putExtra("city", 1);
        i.putExtra("extra_popularize", 0);
        i.putExtra("url", server.baseUrl() + "h5/newhouse/1");
        ShareMomentPosterActivity a = Robolectric.buildActivity(ShareMomentPosterActivity.class, i).setup().get();
        // Robolectric's setup does not deliver window focus, so it is raised by hand for any work
        // the screen starts when it gains focus.
        a.onWindowFocusChanged(true);
        ViewPager pager = a.findViewById(R.id.activity_share_moment_view_pager);
        TextView text = a.findViewById(R.id.view_share_content_tv);
        // The pager's four pages must be present before the text is checked, since the text and
        // styles arrive from the server.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        AppTestSupport.waitFor(() -> text.getText().toString().contains("13800000001"));
        AppTestSupport.click(text); // the text is edited; an empty one cannot be confirmed
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is taken as the first child of AppCompat's custom content frame,
        // the container that holds a view set on the dialog builder.
        EditText input = (EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Clearing the text first shows the confirm button is disabled for empty input; setting a
        // non-empty text afterwards must enable it again, or the click below would do nothing.
        input.setText("");
        assertFalse(edit.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        input.setText("新盘开售");
        AppTestSupport.click(edit.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("新盘开售", text.getText().toString());

        a.findViewById(R.id.view_share_action_share_ll).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PosterFullScreenActivity.class.getName(), next.intent.getComponent().getClassName());
        // two pictures offer styles Five, Six, Three and Four; the first one shown is Five
        assertEquals(5, next.intent.getIntExtra("extra_poster_order", 0));
        // The QR info travels parcelled in the intent; its code URL must begin with the expected
        // image path on the test server.
        HousePosterInfoData qr = next.intent.getParcelableExtra("EXTRA_POSTER_QR_INFO");
        assertNotNull(qr);
        assertTrue(qr.getCodeUrl().startsWith(server.baseUrl() + "img/wxqr-4-1-1001"));

        PosterFullScreenActivity full = Robolectric.buildActivity(PosterFullScreenActivity.class, next.intent).setup().get();
        // The full-screen screen finishes on its own after saving. The step passed to waitFor
        // idles the main looper for 500 ms, so delayed main-thread work can run between checks.
        AppTestSupport.waitFor(full::isFinishing, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        // The result intent carries the saved image's path; a length above zero shows the file was
        // written with content, not just created.
        String path = shadowOf(full).getResultIntent().getStringExtra("file_path");
        assertTrue(new File(path).length() > 0);
    }
}
