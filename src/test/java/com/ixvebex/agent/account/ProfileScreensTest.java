/*
 * Drives the profile screens against the test server. Each test types into the real EditTexts,
 * clicks confirm or save, waits for the screen to finish, and then reads agent 1001's row or the
 * feedbacks table from server.store() to confirm the change. The password tests first have the app
 * request an SMS code and read it back with server.smsCode, so the code typed is the one the
 * server issued.
 */
package com.ixvebex.agent.account;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.BankActivity;
import com.ixvebex.agent.activity.FeedbackActivity;
import com.ixvebex.agent.activity.ModifyMobileActivity;
import com.ixvebex.agent.activity.ResetPasswordActivity;

import org.junit.Test;

/** The profile jobs of the "My" tab: bank card, main mobile, password by SMS code, feedback. */
public class ProfileScreensTest extends AppTestSupport.AgentTest {

    /**
     * Uses setText, so text watchers on the field run just as they would on typing. The save
     * button's enabled state depends on this.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bankCardIsSavedAndShownNextTime() throws Exception {
        // The bank fields are saved into a nested "bank" object on the agent row.
        BankActivity a = open(BankActivity.class, new Intent());
        type(a, R.id.edt_account, "6222020000000001");
        type(a, R.id.edt_name, "王静");
        type(a, R.id.edt_opened_bank, "工商银行");
        type(a, R.id.edt_branch, "湖州分行");
        a.findViewById(R.id.btn_confirm).performClick();
        waitFor(a::isFinishing);
        JsonObject bank = server.store().find("agents", "userId", 1001).getAsJsonObject("bank");
        assertEquals("工商银行", bank.get("bankName").getAsString());
        // A second BankActivity must load the card back from the server. Its fields fill
        // asynchronously, so the test waits on edt_branch before checking the account.
        BankActivity again = open(BankActivity.class, new Intent());
        waitFor(() -> "湖州分行".equals(((EditText) again.findViewById(R.id.edt_branch)).getText().toString()));
        assertEquals("6222020000000001", ((EditText) again.findViewById(R.id.edt_account)).getText().toString());
    }

    @Test
    public void mainMobileIsChangedAndHandedBackAsMyFragmentExpects() throws Exception {
        // The current mobile arrives through the extra_mobile extra and prefills edt_mobile.
        ModifyMobileActivity a = open(ModifyMobileActivity.class,
                new Intent().putExtra("extra_mobile", "13800000001"));
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.edt_mobile)).getText().toString());
        type(a, R.id.edt_mobile, "13900000009");
        a.findViewById(R.id.btn_confirm).performClick();
        waitFor(a::isFinishing);
        // On confirm the screen finishes with result code 200 and a "mobile" extra holding the new
        // number. The server stores that number as agencyMobile.
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals("13900000009", shadowOf(a).getResultIntent().getStringExtra("mobile"));
        assertEquals("13900000009", server.store().find("agents", "userId", 1001).get("agencyMobile").getAsString());
    }

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        ResetPasswordActivity a = open(ResetPasswordActivity.class,
                new Intent().putExtra("extra_mobile", "13800000001"));
        // Clicking the code button makes the server issue a code for this mobile, and the test
        // waits until smsCode can return it.
        a.findViewById(R.id.activity_reset_pwd_verifier_code_btn).performClick();
        waitFor(() -> server.smsCode("13800000001") != null);
        type(a, R.id.activity_reset_pwd_verifier_code_et, server.smsCode("13800000001"));
        type(a, R.id.activity_reset_pwd_new_password_et, "newpass88");
        // With both the code and the new password typed, the save button must already be enabled.
        assertTrue(a.findViewById(R.id.activity_reset_pwd_save_btn).isEnabled());
        a.findViewById(R.id.activity_reset_pwd_save_btn).performClick();
        waitFor(a::isFinishing);
        assertEquals("newpass88", server.store().find("agents", "userId", 1001).get("loginPassword").getAsString());
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAsItWas() throws Exception {
        ResetPasswordActivity a = open(ResetPasswordActivity.class,
                new Intent().putExtra("extra_mobile", "13800000001"));
        a.findViewById(R.id.activity_reset_pwd_verifier_code_btn).performClick();
        waitFor(() -> server.smsCode("13800000001") != null);
        // Picks a code that surely differs from the issued one: "000000", or "111111" when the
        // issued code is "000000".
        String wrong = "000000".equals(server.smsCode("13800000001")) ? "111111" : "000000";
        type(a, R.id.activity_reset_pwd_verifier_code_et, wrong);
        type(a, R.id.activity_reset_pwd_new_password_et, "newpass88");
        a.findViewById(R.id.activity_reset_pwd_save_btn).performClick();
        // No finish event is coming to wait for, so the test sleeps briefly and idles the looper
        // to let any reply be handled. It then checks that the screen is still open and
        // loginPassword is still the seeded "pass1001".
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!a.isFinishing());
        assertEquals("pass1001", server.store().find("agents", "userId", 1001).get("loginPassword").getAsString());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        // Feedback text typed and confirmed must appear as row 0 of the feedbacks table once the
        // screen finishes.
        FeedbackActivity a = open(FeedbackActivity.class, new Intent());
        type(a, R.id.edt_feedback, "地图找房很好用");
        a.findViewById(R.id.btn_confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals("地图找房很好用", server.store().rows("feedbacks").get(0).get("feedback").getAsString());
    }
}
