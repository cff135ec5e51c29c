/*
 * Walks the customer jobs under Robolectric, opening each screen with the intent extras another
 * screen would give it, typing into its fields and clicking its buttons. After each step the test
 * reads the rows the server stored, or the views the screen drew from the server's reply. Several
 * loan tests put an extra `LoanFragment` onto the calculator screen next to the form tagged "loan"
 * and run the same steps on both. Dialog choices are made by locating the list inside the latest
 * dialog and clicking an item by position. A few checks read a row object taken earlier from the
 * store and expect the server's later change to show on that same object.
 */
package com.ixvebex.agent.customers;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.base.lib.widget.stickylistview.StickyListHeadersListView;
import com.ixvebex.agent.activity.AddCustomerActivity;
import com.ixvebex.agent.activity.CaculateActivity;
import com.ixvebex.agent.activity.CalculateDetailActivity;
import com.ixvebex.agent.activity.BrowserUserActivity;
import com.ixvebex.agent.activity.BrowserUserRemarkActivity;
import com.ixvebex.agent.activity.CustomerDetailActivity;
import com.ixvebex.agent.activity.CustomerManageActivity;
import com.ixvebex.agent.activity.FundLoanQuotaActivity;
import com.ixvebex.agent.activity.SeekBuyRentDetailActivity;
import com.ixvebex.agent.activity.SubmitCustomerActivity;
import com.ixvebex.agent.fragment.calculator.LoanFragment;
import com.ixvebex.agent.fragment.loan.TaxCalculatorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The customer jobs through their screens, as the app opens them, against the stand-in server. */
public class CustomerJobsTest extends AppTestSupport.AgentTest {

    /**
     * Reads a TextView of the activity as a plain string; the form-based overload below does the
     * same for a fragment's view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Returns the server's stored rows of a table, in the order the store keeps them.
     */
    private List<JsonObject> rows(String table) {
        return server.store().rows(table);
    }

    @Test
    public void addedCustomerIsStoredAndListed() throws Exception {
        // An empty intent opens the screen in its add mode, as opposed to the edit mode that
        // `editedCustomerKeepsTheChosenStatus` sets up through extras.
        AddCustomerActivity add = open(AddCustomerActivity.class, new Intent());
        type(add, R.id.edt_khxm, "李先生");
        type(add, R.id.edt_sjhm, "13912345678");
        type(add, R.id.edt_yxxq, "碧水花园");
        add.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes only after the server accepts the customer, so waiting on
        // `isFinishing` also waits for the save.
        waitFor(add::isFinishing);

        JsonObject c = rows("customers").get(0);
        assertEquals("李先生", c.get("name").getAsString());
        assertEquals("13912345678", c.get("mobile").getAsString());
        // The stored customer must carry the logged-in agent's id, 1001, which the screen adds on
        // its own.
        assertEquals(1001, c.get("userId").getAsInt());

        CustomerManageActivity list = open(CustomerManageActivity.class, new Intent());
        // The tips line counts every customer of the agent, so after one add it starts with a
        // total of 1.
        waitFor(() -> text(list, R.id.txt_tips).startsWith("全部客户：1"));
        list.findViewById(R.id.txt_cust_type).performClick();
        assertTrue(shadowOf(list.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void customerRegisteredToProjectKeepsFollowUpRecords() throws Exception {
        Intent submitIntent = new Intent();
        // `projectId` and `floor` name the project the customer is registered to; the stored sign
        // must carry the same project id, 11.
        submitIntent.putExtra("projectId", 11);
        submitIntent.putExtra("floor", "湖畔云庐");
        SubmitCustomerActivity submit = open(SubmitCustomerActivity.class, submitIntent);
        type(submit, R.id.edt_khxm, "王女士");
        type(submit, R.id.edt_sjhm, "13811112222");
        submit.findViewById(R.id.btn_submit).performClick();
        waitFor(submit::isFinishing);
        JsonObject sign = rows("customerSigns").get(0);
        assertEquals(11, sign.get("projectId").getAsInt());
        assertEquals("王女士", sign.get("customerName").getAsString());

        Intent detailIntent = new Intent();
        // Type 3, along with the sign's `dingdanId`, opens the detail of a project registration.
        detailIntent.putExtra("type", 3);
        detailIntent.putExtra("dingdanId", sign.get("dingdanId").getAsInt());
        detailIntent.putExtra("mobile", "13811112222");
        detailIntent.putExtra("name", "王女士");
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, detailIntent);
        // The scroll view is shown only after the detail has loaded, and the record box belongs to
        // it.
        waitFor(() -> detail.findViewById(R.id.sv).getVisibility() == android.view.View.VISIBLE);
        type(detail, R.id.edt_record, "约了周六看房");
        detail.findViewById(R.id.btn_confirm).performClick();
        // The wait reads `sign` itself rather than fetching the row again, so it expects the
        // server's appended record to show on this same object.
        waitFor(() -> sign.getAsJsonArray("recordList").size() == 1);
        assertEquals("约了周六看房", sign.getAsJsonArray("recordList").get(0).getAsJsonObject().get("instruction").getAsString());
    }

    @Test
    public void visitorRemarkIsSaved() throws Exception {
        // Opening the shared shop link records a visit, which gives the browses table the row read
        // below.
        new java.net.URL(me.get("shareWdUrl").getAsString()).openStream().close(); // a visitor opens the shared shop
        JsonObject visit = rows("browses").get(0);
        Intent intent = new Intent();
        intent.putExtra("c_user_id", visit.get("cUserId").getAsInt());
        // An empty remark extra opens the screen as a first remark, not an edit.
        intent.putExtra("remark", "");
        BrowserUserRemarkActivity remark = open(BrowserUserRemarkActivity.class, intent);
        type(remark, R.id.browser_user_remark_et, "意向买家张三");
        remark.findViewById(R.id.browser_user_remark_commit_btn).performClick();
        waitFor(() -> !rows("visitorRemarks").isEmpty());
        assertEquals("意向买家张三", rows("visitorRemarks").get(0).get("remark").getAsString());

        BrowserUserActivity visitors = open(BrowserUserActivity.class, new Intent());
        RecyclerView list = visitors.findViewById(R.id.activity_browser_user_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child rows only during layout, so measuring and laying it out
        // makes `getChildAt(0)` exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The visitor's name line shows the saved remark after its label, and the time line shows
        // the visit's `updateTime`.
        assertEquals("微信名：意向买家张三", ((TextView) list.getChildAt(0).findViewById(R.id.item_browser_visitor_name_tv)).getText().toString());
        assertEquals("最近访问：" + visit.get("updateTime").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_browser_visitor_update_time_tv)).getText().toString());
    }

    @Test
    public void buyersAdShowsItsDetail() throws Exception {
        Intent intent = new Intent();
        // Type 0, with `buyId`, selects a buyer's ad; the title check needs the server's reply to
        // have been drawn.
        intent.putExtra("type", 0);
        intent.putExtra("buyId", 1);
        SeekBuyRentDetailActivity detail = open(SeekBuyRentDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.seek_buy_rent_detail_title_tv).contains("求购吴兴区三室学区房"));
    }

    @Test
    public void fundLoanQuotaIsShown() throws Exception {
        FundLoanQuotaActivity quota = open(FundLoanQuotaActivity.class, new Intent());
        type(quota, R.id.edt_deposit, "5000");
        quota.findViewById(R.id.txt_calculate).performClick();
        waitFor(() -> text(quota, R.id.txt_fund_quota).contains("万"));
        // A deposit of 5000 must give a quota shown as "43.20万", in two decimals with the unit
        // suffix.
        assertEquals("43.20万", text(quota, R.id.txt_fund_quota));
    }

    @Test
    public void loanCalculatorOpensTheRepaymentTable() throws Exception {
        CaculateActivity calc = open(CaculateActivity.class, new Intent());
        // Running the main looper lets the posted fragment work finish, so the price field found
        // through the activity exists before typing.
        shadowOf(Looper.getMainLooper()).idle();
        type(calc, R.id.edt_house_price, "100");
        calc.findViewById(R.id.txt_calculate).performClick();
        // The monthly figure ends in the unit only after a result has been drawn, so the result
        // row holds data before it is clicked.
        waitFor(() -> text(calc, R.id.txt_month_repay).endsWith("元"));
        calc.findViewById(R.id.rlay_result).performClick();
        Intent next = shadowOf(calc).getNextStartedActivity();
        assertEquals(CalculateDetailActivity.class.getName(), next.getComponent().getClassName());

        // Building the table screen from the started intent checks that the calculator passed
        // everything it needs; it must not finish at once.
        CalculateDetailActivity detail = Robolectric.buildActivity(CalculateDetailActivity.class, next).setup().get();
        assertTrue(!detail.isFinishing());
        StickyListHeadersListView table = detail.findViewById(R.id.slv_repay);
        assertTrue(table.getAdapter().getCount() >= 12);
    }

    @Test
    public void fundLoanKeepsTheLoanWhenTheRatioChanges() throws Exception {
        CaculateActivity calc = open(CaculateActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        type(calc, R.id.edt_house_price, "100");
        calc.findViewById(R.id.txt_loan_type).performClick();
        // Position 0 of the loan-type dialog is the fund loan, which puts the whole loan into the
        // fund part.
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0); // 公积金贷款
        calc.findViewById(R.id.txt_loan_pecent).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 4, 4); // 50%
        // A house price of 100 at a 50% ratio gives a fund loan of 50, and the business part stays
        // at 0.
        assertEquals("50", text(calc, R.id.edt_loan_total_fund));
        assertEquals("0", text(calc, R.id.edt_loan_total_busi));
    }

    /**
     * The loan forms on the calculator screen, with the older one (LoanFragment, which no screen
     * hosts) put there; with waitForRates, once their rates have come.
     */
    private static android.view.View[] loanForms(CaculateActivity calc, boolean waitForRates) throws Exception {
        // `commitNow` adds the fragment at once, so its view exists when read right after, with no
        // looper run needed.
        LoanFragment old = new LoanFragment();
        calc.getSupportFragmentManager().beginTransaction().add(R.id.llay_fragments, old).commitNow();
        // The first form is the one the screen adds under the tag "loan"; both forms then take the
        // same steps in the tests.
        android.view.View[] forms = {calc.getSupportFragmentManager().findFragmentByTag("loan").getView(), old.getView()};
        for (android.view.View form : forms) {
            // Without waitForRates the condition is true at once; with it, each form waits until
            // its business rate is filled in, as it is only after the rates are fetched.
            waitFor(() -> !waitForRates || text(form, R.id.txt_loan_rate_busi).length() > 0);
        }
        return forms;
    }

    /**
     * Opens the dialog behind a form row and clicks the item at `position`; the position doubles
     * as the item id.
     */
    private static void pick(android.view.View form, int row, int position) {
        form.findViewById(row).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
    }

    private static String text(android.view.View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void loanFormsKeepEachTermsRates() throws Exception {
        // Both forms must give the same results for each step.
        for (android.view.View form : loanForms(open(CaculateActivity.class, new Intent()), true)) {
            // Position 2 is a 4-year fund term; its fund rate must read 2.75%.
            pick(form, R.id.txt_loan_year_fund, 2); // 4 years
            assertEquals("2.75%", text(form, R.id.txt_loan_rate_fund));
            // Re-picking the business rate must keep the business term's own rate, 4.9%, rather
            // than take up the 4-year term chosen for the fund part.
            pick(form, R.id.txt_loan_rate_busi, 0);
            assertEquals("4.9%", text(form, R.id.txt_loan_rate_busi)); // business is still 20 years
        }
    }

    @Test
    public void loanFormsTakeTermsWithoutRates() throws Exception {
        // With the server stopped no rates are fetched, so the forms are used with their rate
        // lines empty.
        server.stop(); // the rates cannot be fetched
        for (android.view.View form : loanForms(open(CaculateActivity.class, new Intent()), false)) {
            pick(form, R.id.txt_loan_year_fund, 2);
            // The rate dialog is opened with no rates loaded; the click must not throw, and the
            // chosen term must stay.
            form.findViewById(R.id.txt_loan_rate_busi).performClick();
            assertEquals("4 years", text(form, R.id.txt_loan_year_fund));
        }
    }

    @Test
    public void loanFormsKeepTheLoanType() throws Exception {
        for (android.view.View form : loanForms(open(CaculateActivity.class, new Intent()), true)) {
            ((EditText) form.findViewById(R.id.edt_house_price)).setText("100");
            pick(form, R.id.txt_loan_type, 0); // 公积金贷款
            pick(form, R.id.txt_loan_pecent, 4); // 50%
            assertEquals("50", text(form, R.id.edt_loan_total_fund));
            // Switching the calculation type away and back must not reset the loan type or the
            // amounts worked out for it.
            pick(form, R.id.txt_cal_type, 1);
            pick(form, R.id.txt_cal_type, 0); // back to the house price
            assertEquals("50", text(form, R.id.edt_loan_total_fund));
            assertEquals("0", text(form, R.id.edt_loan_total_busi));
        }
    }

    @Test
    public void loanFormsTrimAPastedLoanToTheTotal() throws Exception {
        for (android.view.View form : loanForms(open(CaculateActivity.class, new Intent()), true)) {
            ((EditText) form.findViewById(R.id.edt_house_price)).setText("100");
            // Position 2 is the combined loan, so the loan is split between a business part and a
            // fund part.
            pick(form, R.id.txt_loan_type, 2); // 组合贷款
            EditText busi = form.findViewById(R.id.edt_loan_total_busi);
            // Focus marks the business field as the one being typed, so the form adjusts the fund
            // part from it.
            busi.requestFocus();
            busi.setText("999");
            // The pasted 999 is cut to 9, and the fund part becomes 61, so the two parts still add
            // up to 70.
            assertEquals("9", busi.getText().toString());
            assertEquals("61", text(form, R.id.edt_loan_total_fund));
        }
    }

    @Test
    public void editedCustomerKeepsTheChosenStatus() throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("userId", 1001);
        c.addProperty("sort", 1);
        c.addProperty("status", 1);
        c.addProperty("name", "李先生");
        c.addProperty("mobile", "13912345678");
        // `insert` stores the row under a fresh `crmId` and returns it; that id opens the customer
        // in edit mode below.
        int crmId = server.store().insert("customers", "crmId", c).get("crmId").getAsInt();

        Intent intent = new Intent();
        // This `from` value, with `crmId`, `mobile` and `sort`, opens the add screen as an edit of
        // a stored customer that it loads from the server.
        intent.putExtra("from", "customer_add_from_detail");
        intent.putExtra("crmId", crmId);
        intent.putExtra("mobile", "13912345678");
        intent.putExtra("sort", 1);
        AddCustomerActivity edit = open(AddCustomerActivity.class, intent);
        waitFor(() -> "李先生".equals(((EditText) edit.findViewById(R.id.edt_khxm)).getText().toString()));
        // Status 1 is shown as "求购中" once the customer has loaded.
        assertEquals("求购中", text(edit, R.id.txt_state));

        edit.findViewById(R.id.rlay_state).performClick();
        ListView options = null;
        // More than one dialog may have been shown, so this keeps the last one that is still
        // showing and contains a list.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            options = d.isShowing() && findList(d.getWindow().getDecorView()) != null ? findList(d.getWindow().getDecorView()) : options;
        }
        // Item 2 of the state list is shown as "已成交" and saved as status 3.
        options.performItemClick(null, 2, 2);
        assertEquals("已成交", text(edit, R.id.txt_state));
        edit.findViewById(R.id.btn_confirm).performClick();
        waitFor(edit::isFinishing);
        // The check reads `c`, the object handed to `insert`, so it expects the server to update
        // that same object.
        assertEquals(3, c.get("status").getAsInt());
    }

    @Test
    public void taxCalculatorShowsTheTaxes() throws Exception {
        CaculateActivity calc = open(CaculateActivity.class, new Intent());
        calc.findViewById(R.id.llay_tax).performClick();
        // Clicking the tax tab adds the tax fragment through a transaction that runs only once the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View tax = null;
        // Keeps the last `TaxCalculatorFragment` found among the screen's fragments, and its view
        // holds the form.
        for (androidx.fragment.app.Fragment f : calc.getSupportFragmentManager().getFragments()) {
            tax = f instanceof TaxCalculatorFragment ? f.getView() : tax;
        }
        android.view.View form = tax;
        ((EditText) form.findViewById(R.id.edt_house_price)).setText("100");
        ((EditText) form.findViewById(R.id.edt_house_area)).setText("80");
        form.findViewById(R.id.txt_calculate).performClick();
        waitFor(() -> ((TextView) form.findViewById(R.id.txt_tax_deed)).getText().toString().endsWith("元"));
        // A price of 100 and an area of 80 must give a deed tax of "10000.00 元", in two decimals
        // with the unit suffix.
        assertEquals("10000.00 元", ((TextView) form.findViewById(R.id.txt_tax_deed)).getText().toString());
    }

    @Test
    public void adPageLoadsTheAdsAddress() throws Exception {
        JsonObject ad = server.store().find("ads", "adId", 1);
        Intent intent = new Intent();
        // The ad row is turned into an `ImageInfo` with Gson, as the screen expects the ad in that
        // extra.
        intent.putExtra("ImageInfo", new com.google.gson.Gson().fromJson(ad, com.ixvebex.agent.bean.ImageInfo.class));
        com.ixvebex.agent.activity.AdDetailActivity page = open(com.ixvebex.agent.activity.AdDetailActivity.class, intent);
        android.webkit.WebView web = page.findViewById(R.id.pwv_ad);
        // The page must load the ad's url with the city and the agent's user id added as query
        // parameters.
        assertEquals(ad.get("url").getAsString() + "&city=1&userId=1001", shadowOf(web).getLastLoadedUrl());
    }
    /**
     * Searches the view tree depth first and returns the first ListView found, including `v`
     * itself; it returns null when there is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
