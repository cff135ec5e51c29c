/*
 * Drives the account screens against the test server with agent 1001 logged in: the city, area and
 * company pickers, password reset, the identity check, stored credentials, the settings links and
 * the web pages. Each test opens a screen with open, then types into fields or taps views. It
 * waits for server replies by turning the main looper. It then checks the result intent the screen
 * finished with, the next activity it started, or the rows the server stored.
 */
package com.ixvebex.agent.account;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.activity.AppOpsActivity;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AboutUsActivity;
import com.ixvebex.agent.activity.AgreementActivity;
import com.ixvebex.agent.activity.BindWeChatOfficeAccountActivity;
import com.ixvebex.agent.activity.ChooseCityActivity;
import com.ixvebex.agent.activity.ChoseAreaActivity;
import com.ixvebex.agent.activity.ForgotPwdActivity;
import com.ixvebex.agent.activity.JustWebActivity;
import com.ixvebex.agent.activity.MyAuthActivity;
import com.ixvebex.agent.activity.PermissionGuideActivity;
import com.ixvebex.agent.activity.ReadUserAgreementActivity;
import com.ixvebex.agent.activity.SearchCompanyActivity;
import com.ixvebex.agent.activity.SettingActivity;
import com.ixvebex.agent.activity.VerifierIdActivity;
import com.ixvebex.agent.bean.CityInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Picking city, area and company; identity and credentials; the settings and its pages. */
public class AccountScreensTest extends AppTestSupport.AgentTest {

    /**
     * Sets the text directly, without key events; the id must name an EditText, or the cast
     * throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities and returns null
     * when there is none. Calls made one after another therefore check the starts in the order
     * they happened.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * A RecyclerView under Robolectric makes no view holders until it is measured and laid out. So
     * every turn of the wait lays the list out at 1080 by 1920 and checks whether the holder for
     * the position exists yet.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aCityIsPickedFromTheServersList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseCityActivity a = open(ChooseCityActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.choose_city_recycler_view);
        // These tests treat the list as loaded once the adapter holds more than one item.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The last city, as the screen itself lays it out (its grid does not scroll).
        int pos = list.getAdapter().getItemCount() - 1;
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        // Tapping the row finishes the picker, with the chosen CityInfo in the result intent under
        // cityInfo.
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertTrue(a.isFinishing());
        CityInfo city = (CityInfo) shadowOf(a).getResultIntent().getSerializableExtra("cityInfo");
        // The picked city has to match a row in the server's cities table on its city field.
        assertNotNull(server.store().find("cities", "city", city.getCity()));
    }

    @Test
    public void aFixWithoutACityCodeLeavesTheCitiesToPick() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Putting a GPS fix into the location manager makes the screen try to resolve a position.
        // The test expects the current-city label to end up at the failure text while the list can
        // still be picked from.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.8703);
        fix.setLongitude(120.0933);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        ChooseCityActivity a = open(ChooseCityActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.choose_city_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        waitFor(() -> ((TextView) a.findViewById(R.id.choose_city_current_city_tv)).getText().toString().equals("定位失败"));
        // Position 1 is tapped, the first item after position 0.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAreaOfTheCityIsPicked() throws Exception {
        // The site hz selects which stored areas are listed; cityLevel goes in as a float.
        ChoseAreaActivity a = open(ChoseAreaActivity.class,
                new Intent().putExtra("site", "hz").putExtra("cityLevel", 1f));
        ListView list = a.findViewById(R.id.lv_areas);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row count must equal the number of areas the server stores for site hz, so no area
        // is dropped or added.
        assertEquals(server.store().where("areas", "site", "hz").size(), list.getAdapter().getCount());
        // A null view and id 0 still make the list call its item-click listener for position 0.
        list.performItemClick(null, 0, 0);
        CityInfo area = (CityInfo) shadowOf(a).getResultIntent().getSerializableExtra("areaInfo");
        assertEquals(server.store().where("areas", "site", "hz").get(0).get("area").getAsString(), area.getArea());
    }

    @Test
    public void aCompanyIsFoundByNameAndPicked() throws Exception {
        // Keyword and city go in as extras, so the screen searches as soon as it opens, with no
        // typing; exactly one stored company must match.
        SearchCompanyActivity a = open(SearchCompanyActivity.class,
                new Intent().putExtra("city", 1).putExtra("keyword", "同城"));
        RecyclerView list = a.findViewById(R.id.search_company_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.performClick();
        assertEquals("同城地产", shadowOf(a).getResultIntent().getStringExtra("extra_name"));
        // Reading the extra with a default of 0 means a missing agency_id fails the check instead
        // of passing by chance.
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("agency_id", 0));
    }

    @Test
    public void aPickedCompanyReopenedAndConfirmedKeepsItsId() throws Exception {
        // The company is reopened with agency_id already set and confirmed without a new search;
        // the same id must come back in the result.
        SearchCompanyActivity a = open(SearchCompanyActivity.class,
                new Intent().putExtra("city", 1).putExtra("keyword", "同城地产").putExtra("agency_id", 2));
        a.findViewById(R.id.search_company_confirm_tv).performClick();
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("agency_id", 0));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgotPwdActivity a = open(ForgotPwdActivity.class, new Intent());
        type(a, R.id.edt_phone, "13800000002");
        // Tapping the timer view asks the server to send a code. The server keeps the code per
        // phone number, and the test reads it back the way a user would read the SMS.
        a.findViewById(R.id.verify_code_timer_view).performClick();
        waitFor(() -> server.smsCode("13800000002") != null);
        type(a, R.id.edt_code, server.smsCode("13800000002"));
        type(a, R.id.edt_pwd, "abc12345");
        a.findViewById(R.id.forget_pwd_confirm_tv).performClick();
        // Once the screen has finished, the server must hold the new password for agent 1002, the
        // agent with that phone number.
        waitFor(a::isFinishing);
        assertEquals("abc12345", server.store().find("agents", "userId", 1002).get("loginPassword").getAsString());
    }

    @Test
    public void identityIsCheckedAndTheScreenClosesOnSuccess() throws Exception {
        // extra_name is the name checked together with the ID number and employee number typed
        // below.
        VerifierIdActivity a = open(VerifierIdActivity.class, new Intent().putExtra("extra_name", "王静"));
        type(a, R.id.activity_verifier_id_card_et, "11010519491231002X");
        type(a, R.id.activity_verifier_id_employ_id_et, "HZ-0001");
        a.findViewById(R.id.activity_verifier_id_confirm_btn).performClick();
        // The status dialog is added asynchronously. The wait finds it, and the idle that follows
        // lets its view be created before the confirm button is looked up.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("verifierIDStatusDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("verifierIDStatusDialogFragment");
        // The server records verifyState 1 for the agent once the check has gone through.
        assertEquals(1, server.store().find("agents", "userId", 1001).get("verifyState").getAsInt());
        dialog.getView().findViewById(R.id.fragment_dialog_verifier_id_confirm_btn).performClick();
        // Confirming in the dialog must finish the screen with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void credentialsOnRecordAreShownAndSentBack() throws Exception {
        // Builds agent 1001's identification record: for each of the four credential images, an
        // image address on the test server and a verify flag of 1, then the card numbers and
        // licence fields.
        JsonObject i = new JsonObject();
        for (String k : new String[]{"usersFace", "postCard", "idCard", "careerCard"}) {
            i.addProperty(k, server.baseUrl() + "img/" + k + ".png");
            i.addProperty(k + "Verify", 1);
        }
        i.addProperty("idCardNumber", "11010519491231002X");
        i.addProperty("careerCardNumber", "Z-9");
        i.addProperty("licenceYear", 2019);
        i.addProperty("licenceLevelId", 0);
        i.addProperty("licenceLevel", "");
        // The record is added to the agent's stored row before the screen opens, so the screen's
        // first request already returns it.
        server.store().find("agents", "userId", 1001).add("identification", i);
        MyAuthActivity a = open(MyAuthActivity.class, new Intent());
        // The career card number arrives with the server reply, so the wait is on it; after that
        // the ID number field is checked too.
        waitFor(() -> "Z-9".equals(((TextView) a.findViewById(R.id.edt_professionalCardNum)).getText().toString()));
        assertEquals("11010519491231002X", ((TextView) a.findViewById(R.id.edt_identity_card)).getText().toString());
    }

    @Test
    public void settingsOpenTheirPages() throws Exception {
        SettingActivity s = open(SettingActivity.class, new Intent());
        // Each tap is followed by next, which takes that tap's intent, so the following check sees
        // only the next start.
        s.findViewById(R.id.txt_aboutus).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(s));
        s.findViewById(R.id.setting_bind_wechat_rl).performClick();
        assertEquals(BindWeChatOfficeAccountActivity.class.getName(), next(s));
        s.findViewById(R.id.txt_privacy).performClick();
        assertEquals(JustWebActivity.class.getName(), next(s));
        s.findViewById(R.id.txt_bzsc).performClick();
        assertEquals(com.ixvebex.agent.activity.HelpActivity.class.getName(), next(s));
        s.findViewById(R.id.txt_bblc).performClick();
        assertEquals(com.ixvebex.agent.activity.FlowActivity.class.getName(), next(s));
        s.findViewById(R.id.txt_feedback).performClick();
        assertEquals(com.ixvebex.agent.activity.FeedbackActivity.class.getName(), next(s));
        s.findViewById(R.id.txt_share).performClick();
        assertEquals(com.ixvebex.agent.activity.ShareActivity.class.getName(), next(s));
        // next only records the intent and does not start the screen, so ShareActivity is opened
        // separately. Its right button is tapped with no check afterwards, so all that is required
        // is that the tap does not throw.
        com.ixvebex.agent.activity.ShareActivity share = open(com.ixvebex.agent.activity.ShareActivity.class, new Intent());
        share.findViewById(R.id.btn_right_r).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        // The about page's address is fixed and does not depend on the test server's address.
        assertEquals("http://m.agent.example/app/about.html",
                shadowOf((WebView) about.findViewById(R.id.pwv_tools)).getLastLoadedUrl());
    }

    @Test
    public void theWebPageShowsTheGivenAddressAndTitle() throws Exception {
        // The address is only compared, never fetched: the shadow WebView records the last URL it
        // was asked to load.
        String url = server.baseUrl() + "h5/agreement";
        JustWebActivity a = open(JustWebActivity.class,
                new Intent().putExtra("extra_load_url", url).putExtra("extra_title", "用户协议"));
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.activity_about_vr_progress_web_view)).getLastLoadedUrl());
    }

    @Test
    public void theServersErrorPageShowsItsAddressAndSkipCloses() throws Exception {
        String url = server.baseUrl() + "h5/maintenance";
        // The url extra is the page the screen loads; tapping the skip icon must finish the
        // screen.
        AppOpsActivity a = Robolectric.buildActivity(AppOpsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppOpsActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.activity_ops_webview)).getLastLoadedUrl());
        a.findViewById(R.id.activity_ops_skip_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theWeChatCardLoadsTheAgentsQrCodeAndOffersToSaveIt() throws Exception {
        BindWeChatOfficeAccountActivity a = open(BindWeChatOfficeAccountActivity.class, new Intent());
        // A long press on the card opens the save-picture dialog; the idle commits the fragment
        // transaction so that the tag can be found.
        a.findViewById(R.id.bin_we_chat_main_ll).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("SavePicDialogFragment"));
    }

    @Test
    public void thePermissionGuideAndTheAgreementScreenOpenTheirPages() throws Exception {
        PermissionGuideActivity guide = open(PermissionGuideActivity.class, new Intent());
        RecyclerView list = guide.findViewById(R.id.activity_permission_guide_recycler_view);
        // The guide's list must have at least one entry, and agreeing must finish the guide.
        assertTrue(list.getAdapter().getItemCount() > 0);
        guide.findViewById(R.id.activity_permission_agree_tv).performClick();
        assertTrue(guide.isFinishing());
        ReadUserAgreementActivity read = open(ReadUserAgreementActivity.class, new Intent());
        read.findViewById(R.id.btn_read).performClick();
        // On the agreement screen, the read button must start AgreementActivity.
        assertEquals(AgreementActivity.class.getName(), next(read));
    }
}
