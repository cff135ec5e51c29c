/*
 * Lets a user request an invoice of one of three kinds (paper, electronic or special VAT) for the
 * amount passed in the launching intent. onCreate binds the views and reads the user and city ids
 * from local storage. It then asks the server for the user's last invoice, whose values prefill
 * all three forms. Tapping a tab in onViewClick sets receiptSort and shows only that kind's form.
 * The confirm button checks just the fields of the current kind and posts them with userId, city
 * and receiptSort; a successful save returns RESULT_OK to the caller and closes the screen.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Invoice;
import com.ixvebex.agent.net.ApiRequests;

/**
 * @describe: 发票申请
 */
public class ApplyInvoiceActivity extends FCBBaseActivity {
    // 顶部类型
    private TextView paperText;
    /**
     * eText and vatText, together with paperText, act as tabs: the selected one gets green text
     * and a green border, and the other two get grey text and a grey border.
     */
    private TextView eText;
    private TextView vatText;
    // 金额
    private TextView amountText;
    // 表单
    private LinearLayout paperLayout;
    /**
     * Only one of the three forms is visible at a time. The hidden ones keep their text, so
     * switching back shows what was typed before.
     */
    private LinearLayout eLayout;
    private LinearLayout vatLayout;

    // 纸质
    private EditText titleEdit;
    /**
     * Paper form fields. The mailing address, contact and phone from the last invoice fill these
     * and also the matching VAT form fields.
     */
    private EditText addressEdit;
    private EditText postEdit;
    private EditText mobileEdit;
    // 电子
    private EditText title2Edit;
    /**
     * Electronic form. It sends the title, the email and the tax number from num2Edit, but no
     * mailing fields.
     */
    private EditText emailEdit;

    /**
     * Special VAT form. companyEdit is sent under the receiptTitle key. This is the only form
     * whose fields are all prefilled, including the tax number.
     */
    private EditText companyEdit;
    private EditText taxNumEdit;
    private EditText regAddressEdit;
    private EditText regPhoneEdit;
    private EditText bankNameEdit;
    private EditText bankNumEdit;
    private EditText postAddressEdit;
    private EditText personEdit;
    private EditText phoneEdit;
    // 纳税人识别号
    private EditText num1Edit;
    /**
     * num1Edit is read and required only for paper invoices, and num2Edit only for electronic
     * ones. showInvoice fills neither of them, so both start empty.
     */
    private EditText num2Edit;

    /**
     * Starts at 1 to match the paper form that onCreate makes visible; tab taps and the
     * last-invoice response overwrite it. At confirm, 1 and 2 each run their own checks, and any
     * other value is handled as the VAT case.
     */
    private int receiptSort = 1; // 1、纸质；2、电子；3、增值税专用
    /**
     * Stays zero until onCreate reads the stored "userId". It is sent with both the load request
     * and the save request.
     */
    private int userId = 0;  //用户id
    /**
     * Read from the stored "city" key and sent only when saving, as the "city" parameter.
     */
    private int cityId = 0;  //城市信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        setTitleText("发票申请");

        paperText = findViewById(R.id.txt_paper);
        // The paper tab is hidden from the start, yet the paper form below is shown and
        // receiptSort stays 1 until the last-invoice response or a tab tap changes it.
        paperText.setVisibility(View.GONE);
        eText = findViewById(R.id.txt_e);
        vatText = findViewById(R.id.txt_vat);
        amountText = findViewById(R.id.txt_amount);
        paperLayout = findViewById(R.id.llay_paper);
        eLayout = findViewById(R.id.llay_e);
        vatLayout = findViewById(R.id.llay_vat);
        titleEdit = findViewById(R.id.edt_title);
        addressEdit = findViewById(R.id.edt_address);
        postEdit = findViewById(R.id.edt_post);
        mobileEdit = findViewById(R.id.edt_mobile);
        title2Edit = findViewById(R.id.edt_title2);
        emailEdit = findViewById(R.id.edt_email);
        companyEdit = findViewById(R.id.edt_company);
        taxNumEdit = findViewById(R.id.edt_num);
        regAddressEdit = findViewById(R.id.edt_regAddresss);
        regPhoneEdit = findViewById(R.id.edt_regPhone);
        bankNameEdit = findViewById(R.id.edt_bankName);
        bankNumEdit = findViewById(R.id.edt_bankNum);
        postAddressEdit = findViewById(R.id.edt_postAddress);
        personEdit = findViewById(R.id.edt_person);
        phoneEdit = findViewById(R.id.edt_phone);
        num1Edit = findViewById(R.id.edt_num1);
        num2Edit = findViewById(R.id.edt_num2);

        // getExtras() returns null when the intent carries no extras, which would throw here, so
        // the caller has to pass "SumMoney". The text is shown as given with 元 appended, so
        // "128.00" becomes "128.00元", and a missing key shows "null元".
        amountText.setText(getIntent().getExtras().getString("SumMoney") + "元");

        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // The ids are read before loadLastReceipt runs, because that request needs userId.
        userId = localData.getInt(this, "userId");
        cityId = localData.getInt(this, "city");

        // This starting state matches receiptSort = 1: the paper form is visible and the other two
        // are hidden.
        paperLayout.setVisibility(View.VISIBLE);
        eLayout.setVisibility(View.GONE);
        vatLayout.setVisibility(View.GONE);

        // Called last, so that the response can replace the default paper selection once it
        // arrives.
        loadLastReceipt();
    }

    // 获取最后一次发票信息
    private void loadLastReceipt() {
        LoadingDialogHelper.getInstance().show(ApplyInvoiceActivity.this);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/member/getLastReceipt.do")
                .setParam("userId", userId);

        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                // A ret of 1 means the data holds the last saved invoice, which is mapped to
                // Invoice and shown. Any other ret only shows the server's message and leaves the
                // forms empty with the paper default.
                if (baseParser.getRet() == 1) {
                    Invoice invoice = JsonUtils.getBean(baseParser.getData(), Invoice.class);
                    showInvoice(invoice);// 显示数据
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // On a network failure the forms stay empty, but the user can still fill them in
                // and submit.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    // 显示数据
    private void showInvoice(Invoice invoice) {
        // The server's type replaces receiptSort directly. Types 2 and 3 restyle the tabs and
        // switch the visible form, just as the txt_e and txt_vat cases in onViewClick do. For 1 or
        // any other value the views stay as onCreate left them.
        receiptSort = invoice.getReceiptSort();
        if (receiptSort == 2) {
            eText.setTextColor(getResources().getColor(R.color.green));
            eText.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
            paperText.setTextColor(getResources().getColor(R.color.black_26));
            paperText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            vatText.setTextColor(getResources().getColor(R.color.black_26));
            vatText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            paperLayout.setVisibility(View.GONE);
            eLayout.setVisibility(View.VISIBLE);
            vatLayout.setVisibility(View.GONE);
        } else if (receiptSort == 3) {
            vatText.setTextColor(getResources().getColor(R.color.green));
            vatText.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
            paperText.setTextColor(getResources().getColor(R.color.black_26));
            paperText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            eText.setTextColor(getResources().getColor(R.color.black_26));
            eText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
            paperLayout.setVisibility(View.GONE);
            eLayout.setVisibility(View.GONE);
            vatLayout.setVisibility(View.VISIBLE);
        }

        // All three forms are filled whatever the type, so a user who changes tab still finds
        // prefilled data. receiptTitle goes into titleEdit, title2Edit and companyEdit alike.
        titleEdit.setText(invoice.getReceiptTitle());// 发票抬头
        addressEdit.setText(invoice.getPosAddress());// 邮寄地址
        postEdit.setText(invoice.getPostName());// 邮寄联系人
        mobileEdit.setText(invoice.getPosPhone());// 邮寄联系电话

        title2Edit.setText(invoice.getReceiptTitle());// 发票抬头
        emailEdit.setText(invoice.geteMail());// 电子邮箱

        companyEdit.setText(invoice.getReceiptTitle());// 单位名称
        taxNumEdit.setText(invoice.getTaxNumber());// 纳税人识别号
        regAddressEdit.setText(invoice.getRegAddress());// 注册地址
        regPhoneEdit.setText(invoice.getRegPhone());// 注册电话
        bankNameEdit.setText(invoice.getRegBank());// 开户银行
        bankNumEdit.setText(invoice.getRegBankAccount());// 银行账号
        // The same mailing values as in the paper block above, filled in again for the VAT form.
        postAddressEdit.setText(invoice.getPosAddress());// 邮寄地址
        personEdit.setText(invoice.getPostName());// 邮寄联系人
        phoneEdit.setText(invoice.getPosPhone());// 邮寄联系电话
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.txt_paper:
                // Each tab case does three things together: it sets receiptSort, restyles the
                // three tabs and shows one form. Keep these in step, because confirm checks fields
                // according to receiptSort and not according to which form is visible.
                receiptSort = 1;
                paperText.setTextColor(getResources().getColor(R.color.green));
                paperText.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
                eText.setTextColor(getResources().getColor(R.color.black_26));
                eText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                vatText.setTextColor(getResources().getColor(R.color.black_26));
                vatText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                paperLayout.setVisibility(View.VISIBLE);
                eLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_e:
                receiptSort = 2;
                eText.setTextColor(getResources().getColor(R.color.green));
                eText.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
                paperText.setTextColor(getResources().getColor(R.color.black_26));
                paperText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                vatText.setTextColor(getResources().getColor(R.color.black_26));
                vatText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                paperLayout.setVisibility(View.GONE);
                eLayout.setVisibility(View.VISIBLE);
                vatLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_vat:
                receiptSort = 3;
                vatText.setTextColor(getResources().getColor(R.color.green));
                vatText.setBackgroundResource(R.drawable.shape_stroke_green_radius10);
                paperText.setTextColor(getResources().getColor(R.color.black_26));
                paperText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                eText.setTextColor(getResources().getColor(R.color.black_26));
                eText.setBackgroundResource(R.drawable.shape_stroke_grey_radius10);
                paperLayout.setVisibility(View.GONE);
                eLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                // Every field is read and trimmed first, so input made only of spaces counts as
                // empty in the checks below. Only the values for the current type are added to the
                // request.
                String title = titleEdit.getText().toString().trim();// 发票抬头
                String address = addressEdit.getText().toString().trim();// 邮寄地址
                String person = postEdit.getText().toString().trim();// 邮寄联系人
                String phone = mobileEdit.getText().toString().trim();// 邮寄联系电话
                String num1 = num1Edit.getText().toString().trim();// 纳税人识别号
                String title2 = title2Edit.getText().toString().trim();// 发票抬头
                String email = emailEdit.getText().toString().trim();// 电子邮箱
                String num2 = num2Edit.getText().toString().trim();// 纳税人识别号
                String company = companyEdit.getText().toString().trim();// 单位名称
                String tax = taxNumEdit.getText().toString().trim();// 纳税人识别号
                String regAddress = regAddressEdit.getText().toString().trim();// 注册地址
                String regPhone = regPhoneEdit.getText().toString().trim();// 注册电话
                String bankName = bankNameEdit.getText().toString().trim();// 开户银行
                String bankNum = bankNumEdit.getText().toString().trim();// 银行账号
                String address2 = postAddressEdit.getText().toString().trim();// 邮寄地址
                String person2 = personEdit.getText().toString().trim();// 邮寄联系人
                String phone2 = phoneEdit.getText().toString().trim();// 邮寄联系电话

                ParamUtils params = ParamUtils.getInstance()
                        .setURL("fcb/member/saveReceipt.do");
                // These three parameters are set before the checks. If a check fails the method
                // returns and no request is sent.
                params.setParam("userId", userId);
                params.setParam("city", cityId);
                params.setParam("receiptSort", receiptSort);

                // Checks run in order and stop at the first empty field with a toast. For example,
                // a paper invoice with a title but no tax number shows 请输入纳税人识别号！ and the
                // remaining fields are not checked.
                if (receiptSort == 1) {
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShort("请输入发票抬头！");
                        return;
                    }
                    if (TextUtils.isEmpty(num1)) {
                        ToastUtils.showShort("请输入纳税人识别号！");
                        return;
                    }
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showShort("请输入邮寄地址！");
                        return;
                    }
                    if (TextUtils.isEmpty(person)) {
                        ToastUtils.showShort("请输入联系人！");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入联系电话！");
                        return;
                    }
                    // The keys are shared across types: receiptTitle, taxNumber, posAddress,
                    // postName and posPhone mean the same thing whichever form supplied them.
                    params.setParam("receiptTitle", title);// 发票抬头
                    params.setParam("taxNumber", num1);// 纳税人识别号
                    params.setParam("posAddress", address);// 邮寄地址
                    params.setParam("postName", person);// 联系人
                    params.setParam("posPhone", phone);// 联系电话
                } else if (receiptSort == 2) {
                    if (TextUtils.isEmpty(title2)) {
                        ToastUtils.showShort("请输入发票抬头！");
                        return;
                    }
                    if (TextUtils.isEmpty(num2)) {
                        ToastUtils.showShort("请输入纳税人识别号！");
                        return;
                    }
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.showShort("请输入电子邮箱！");
                        return;
                    }
                    // Only these three values are sent for an electronic invoice; the mailing keys
                    // are left out.
                    params.setParam("receiptTitle", title2);// 发票抬头
                    params.setParam("taxNumber", num2);// 纳税人识别号
                    params.setParam("eMail", email);// 电子邮箱
                } else {
                    // Reached for receiptSort 3 and for any value other than 1 or 2. All nine VAT
                    // fields are required, and the company name is sent as receiptTitle.
                    if (TextUtils.isEmpty(company)) {
                        ToastUtils.showShort("请输入单位名称！");
                        return;
                    }
                    if (TextUtils.isEmpty(tax)) {
                        ToastUtils.showShort("请输入纳税人识别号！");
                        return;
                    }
                    if (TextUtils.isEmpty(regAddress)) {
                        ToastUtils.showShort("请输入注册地址！");
                        return;
                    }
                    if (TextUtils.isEmpty(regPhone)) {
                        ToastUtils.showShort("请输入注册电话！");
                        return;
                    }
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.showShort("请输入开户银行！");
                        return;
                    }
                    if (TextUtils.isEmpty(bankNum)) {
                        ToastUtils.showShort("请输入银行帐号！");
                        return;
                    }
                    if (TextUtils.isEmpty(address2)) {
                        ToastUtils.showShort("请输入邮寄地址！");
                        return;
                    }
                    if (TextUtils.isEmpty(person2)) {
                        ToastUtils.showShort("请输入联系人！");
                        return;
                    }
                    if (TextUtils.isEmpty(phone2)) {
                        ToastUtils.showShort("请输入联系电话！");
                        return;
                    }

                    params.setParam("receiptTitle", company);// 单位名称
                    params.setParam("taxNumber", tax);// 纳税人识别号
                    params.setParam("regAddress", regAddress);// 注册地址
                    params.setParam("regPhone", regPhone);// 注册电话
                    params.setParam("regBank", bankName);// 开户银行
                    params.setParam("regBankAccount", bankNum);// 银行帐号
                    params.setParam("posAddress", address2);// 邮寄地址
                    params.setParam("postName", person2);// 联系人
                    params.setParam("posPhone", phone2);// 联系电话
                }

                // The loading dialog appears only after every check has passed, just before the
                // save request.
                LoadingDialogHelper.getInstance().show(ApplyInvoiceActivity.this);
                ApiRequests.postParam(this, params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String s) {
                        BaseParser baseParser = JsonUtils.getBaseParser(s);
                        // A ret of 1 confirms the save. RESULT_OK is set before finish so that the
                        // launching activity receives it.
                        if (baseParser.getRet() == 1) {
                            ToastUtils.showShort("申请提交成功！");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On a server rejection the screen stays open with the input intact,
                            // so the user can correct it and submit again.
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        // A network failure likewise keeps the screen open and the input kept, so
                        // the user can retry with the same button.
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
                break;
        }
    }

}
