/*
 * Covers signing in and signing up against the stub server. askCode asks for an SMS code on
 * LoginActivity's code tab, and logInWithCode types the code the server recorded. A mobile with
 * two agents brings up a chooser, and the chosen one is the agent stored after login.
 * RegisterActivity and PerfectInfoActivity share pickCityAndArea, which answers their city and
 * area pickers. Each test checks the next screen and what the server and LocalDataUtils keep.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.PerfectInfoActivity;
import com.ixvebex.agent.activity.RegisterActivity;
import com.ixvebex.agent.bean.CityInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in by SMS code, choose among the accounts of one mobile, register, and complete a new account's profile. */
public class SignUpTest extends AppTestSupport.AgentTest {
    @Override
    protected int agentId() {
        // Returns 0 where the other hub tests keep AgentTest's default. The userId checks here
        // therefore come from the login and profile flows themselves.
        return 0;
    }

    /** Opens Login on its SMS tab, types the mobile and asks the server for a code. */
    private LoginActivity askCode(String mobile) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        CommonTabLayout tabs = login.findViewById(R.id.activity_login_tab_layout);
        // The tab layout's first child holds the tab views, and index 1 is the code tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        ((EditText) login.findViewById(R.id.activity_login_split_phone_et)).setText(mobile);
        // The timer view sends the code request, and the server records a code for the mobile.
        click(login.findViewById(R.id.activity_login_code_timer_view));
        waitFor(() -> server.smsCode(mobile) != null);
        return login;
    }

    private Intent logInWithCode(LoginActivity login, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.activity_login_code_et)).setText(server.smsCode(mobile));
        click(login.findViewById(R.id.login_login_btn));
        // Returns the first screen started after login, which tells an existing account from a new
        // one.
        return waitStarted(login);
    }

    private static CityInfo city(String json) {
        return new Gson().fromJson(json, CityInfo.class);
    }

    /** The city and area pickers answer as ChooseCityActivity and ChoseAreaActivity do. */
    private static void pickCityAndArea(Activity a) {
        // The first result answers the city picker, so the caller must already have clicked
        // rlay_city. The second result answers the area picker opened by the rlay_area click.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("cityInfo", city("{city:1,cityName:'湖州',site:'hz',cityLevel:1}")));
        click(a.findViewById(R.id.rlay_area));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("areaInfo", city("{area:'吴兴区',areaId:'101'}")));
    }

    @Test
    public void smsCodeLoginReachesNavigate() throws Exception {
        LoginActivity login = askCode("13800000001");
        Intent next = logInWithCode(login, "13800000001");
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        // Mobile 13800000001 belongs to agent 1001 in the store, and that id is saved locally
        // after login.
        assertEquals(1001, LocalDataUtils.getInstance(UserInfo.class).getInt(login, "userId"));
    }

    @Test
    public void theChosenAccountOfASharedMobileLogsIn() throws Exception {
        // Giving agent 1002 the same mobile makes the code request offer a choice of accounts.
        server.store().find("agents", "userId", 1002).addProperty("mobile", "13800000001");
        LoginActivity login = askCode("13800000001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout accounts = chooser.findViewById(R.id.llay_accounts);
        // One row per agent on that mobile.
        assertEquals(2, accounts.getChildCount());
        // The second row is agent 1002, whose id must be the one saved after login.
        click(accounts.getChildAt(1));
        // The chooser is closed by hand, so only the row click decides the account.
        chooser.dismiss();
        Intent next = logInWithCode(login, "13800000001");
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, LocalDataUtils.getInstance(UserInfo.class).getInt(login, "userId"));
    }

    @Test
    public void aRegisteredAgentIsStoredAndSentToLogin() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        ((EditText) reg.findViewById(R.id.edt_mobile)).setText("13900000021");
        click(reg.findViewById(R.id.btn_code));
        waitFor(() -> server.smsCode("13900000021") != null);
        ((EditText) reg.findViewById(R.id.edt_code)).setText(server.smsCode("13900000021"));
        ((EditText) reg.findViewById(R.id.edt_pwd)).setText("secret21");
        ((EditText) reg.findViewById(R.id.edt_real_name)).setText("王五");
        ((android.widget.TextView) reg.findViewById(R.id.register_company_tv)).setText("安居房产");
        // Clears earlier started intents so that the next started activity that pickCityAndArea
        // reads is the city picker.
        shadowOf(reg).clearNextStartedActivities();
        click(reg.findViewById(R.id.rlay_city));
        pickCityAndArea(reg);
        click(reg.findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), waitStarted(reg).getComponent().getClassName());
        JsonObject a = server.store().find("agents", "mobile", "13900000021");
        assertNotNull(a);
        // A registered agent is stored with userType 2 and the password as typed.
        assertEquals(2, a.get("userType").getAsInt());
        assertEquals("secret21", a.get("loginPassword").getAsString());
    }

    @Test
    public void aNewMobileCompletesItsProfileAndReachesNavigate() throws Exception {
        LoginActivity login = askCode("13900000022");
        Intent next = logInWithCode(login, "13900000022");
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        // A mobile with no agent opens PerfectInfoActivity with "from" set to 1, and that intent
        // is reused to open it.
        assertEquals(1, next.getExtras().getInt("from"));

        PerfectInfoActivity perfect = open(PerfectInfoActivity.class, next);
        ((EditText) perfect.findViewById(R.id.edt_real_name)).setText("赵六");
        ((android.widget.TextView) perfect.findViewById(R.id.perfect_company_tv)).setText("安居房产");
        click(perfect.findViewById(R.id.rlay_city));
        pickCityAndArea(perfect);
        click(perfect.findViewById(R.id.btn_confirm));
        assertEquals(NavigateActivity.class.getName(), waitStarted(perfect).getComponent().getClassName());
        JsonObject a = server.store().find("agents", "mobile", "13900000022");
        assertEquals("赵六", a.get("trueUsername").getAsString());
        // The new agent's server id is the one saved locally once the profile is completed.
        assertEquals(a.get("userId").getAsInt(), LocalDataUtils.getInstance(UserInfo.class).getInt(perfect, "userId"));
        // City 1 comes from the city picker's answer in pickCityAndArea.
        assertEquals(1, LocalDataUtils.getInstance(UserInfo.class).getInt(perfect, "city"));
    }
}
