/*
 * Drives ApiRequests against the server the tests run against and checks three behaviours. An
 * expired access token is renewed and the request is still answered. A session-ending response
 * logs the user out instead of reaching the callback. Uploads given an empty file path fail
 * without leaving a loading dialog on screen. Each test builds its request with ParamUtils and an
 * anonymous ResponseCallback, then either polls with waitFor for the asynchronous result or
 * asserts straight away.
 */
package com.ixvebex.agent.net;

import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.AppTestSupport;

import org.junit.Test;

/**
 * ParamUtils requests through ApiRequests against the stand-in server: the session's errno 2 and errno 1;
 * an upload without a file path.
 */
public class ApiRequestsTest extends AppTestSupport.AgentTest {

    /**
     * Posts the profile request and returns only after onSuccess has delivered a body. The
     * one-element array lets the anonymous callback hand the body back, because it can only write
     * through a final reference.
     */
    private String userInfo(Context context) throws InterruptedException {
        final String[] got = new String[1];
        ApiRequests.postParam(context, ParamUtils.getInstance().setURL("fcb/member/userInfo.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context c, String json) {
                got[0] = json;
            }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataUtils data = LocalDataUtils.getInstance(UserInfo.class);
        // The token is read before expiry so the last assertion can show that it was replaced.
        String stale = data.getString(app, "accesstoken");
        server.expireAccessToken(1001);
        // The profile must still arrive after expiry, so the failed call was answered after
        // renewal rather than reported as an error.
        assertTrue(userInfo(app).contains("\"userName\":\"agent1001\""));
        // A different stored token proves that the renewal was written back to local storage.
        assertNotEquals(stale, data.getString(app, "accesstoken"));
    }

    @Test
    public void errnoOneLogsOutAndClearsTheStoredUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id 42 is written only so that reading 0 afterwards proves the stored user was
        // cleared.
        LocalDataUtils.getInstance(UserInfo.class).putInt(app, "userId", 42); // no session on the server
        final boolean[] called = new boolean[1];
        ApiRequests.postParam(app, ParamUtils.getInstance().setURL("fcb/member/userInfo.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context c, String json) {
                called[0] = true;
            }
        });
        // The logout shows up as a started activity. peek waits without consuming it, so
        // getNextStartedActivity below still returns the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixvebex.login", next.getAction());
        assertEquals(0, LocalDataUtils.getInstance(UserInfo.class).getInt(app, "userId"));
        // The success callback must not see a response that ended the session.
        assertFalse(called[0]);
    }

    @Test
    public void anUploadWithoutAFilePathIsAnErrorAndLeavesNoLoadingDialog() {
        // The screen gives the uploads an Activity context rather than the application.
        Activity screen = launch(Activity.class, new Intent());
        final int[] errors = new int[1];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(Context c, Throwable t) {
                errors[0]++;
            }
        };
        // Both upload variants share one callback with a single counter, so each call's failure is
        // counted separately.
        ApiRequests.uploadFile(screen, ParamUtils.getInstance().setURL("fcb/public/uploadPhoto.do"), "", callback);
        ApiRequests.uploadCompressedImage(screen, ParamUtils.getInstance().setURL("fcb/public/uploadPhoto.do"), "", callback);
        // This is asserted without waiting: two means each variant reported exactly one failure
        // before its call returned.
        assertEquals(2, errors[0]);
        // The check passes either when no dialog was ever created or when one was created and then
        // dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
