/*
 * Shows and edits the user's bank card details. onCreate binds the four fields, then posts the
 * user id to fetch the stored details and fills the fields on ret 1. The confirm button posts the
 * trimmed field texts back and closes the screen when the server returns ret 1. Any other ret
 * shows the server message, and a connection failure shows a retry hint; in both cases the screen
 * stays open.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.BankInfo;
import com.ixvebex.agent.net.ApiRequests;

public class BankActivity extends FCBBaseActivity {

    private EditText edtAccount;
    private EditText edtName;
    private EditText edtOpenedBank;
    private EditText edtBranch;

    /**
     * Assigned in onCreate before the fetch; onViewClick reads the user id from it again when
     * saving.
     */
    private LocalDataUtils userStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        setTitleText("银行卡管理");
        // Views are looked up before the request starts, because the success callback writes into
        // them.
        initViews();

        userStore = LocalDataUtils.getInstance(UserInfo.class);

        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/member/bank.do")
                        .setParam("userId", userStore.getInt(this, "userId")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context mContext, String jsonData) {
                        BaseParser parser = JsonUtils.getBaseParser(jsonData);
                        if (parser.getRet() == 1) {
                            // Field mapping: bankNumber fills the account box, bankAccount the
                            // name box, bankName the opened-bank box and bankSubName the branch
                            // box; the save request uses the same keys.
                            BankInfo data = JsonUtils.getBean(parser.getData(), BankInfo.class);
                            edtAccount.setText(data.getBankNumber());
                            edtName.setText(data.getBankAccount());
                            edtOpenedBank.setText(data.getBankName());
                            edtBranch.setText(data.getBankSubName());
                        } else {
                            // A non-1 ret leaves the fields empty and shows the server's message.
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    @Override
    public void onViewClick(View v) {
        // The base handler runs first, and only the confirm button id starts the save.
        super.onViewClick(v);
        if (v.getId() == R.id.btn_confirm) {
            LoadingDialogHelper.getInstance().showLoading(this);
            ApiRequests.postParam(this,
                    ParamUtils.getInstance()
                            .setURL("fcb/member/bankSave.do")
                            .setParam("userId", userStore.getInt(this, "userId"))
                            .setParam("bankNumber", edtAccount.getText().toString().trim())
                            .setParam("bankAccount", edtName.getText().toString().trim())
                            .setParam("bankName", edtOpenedBank.getText().toString().trim())
                            .setParam("bankSubName", edtBranch.getText().toString().trim()),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Context mContext, String jsonData) {
                            BaseParser baseParser = JsonUtils.getBaseParser(jsonData);
                            if (baseParser.getRet() == 1) {
                                ToastUtils.showShort("银行卡信息更新成功！");
                                // The screen closes only after the server confirms the save;
                                // otherwise the typed values stay for another try.
                                finish();
                            } else {
                                ToastUtils.showShort(baseParser.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable error) {
                            ToastUtils.showShort("服务器连接失败，请重试！");
                        }
                    });
        }
    }

    public void initViews() {
        edtAccount = (EditText) findViewById(R.id.edt_account);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtOpenedBank = (EditText) findViewById(R.id.edt_opened_bank);
        edtBranch = (EditText) findViewById(R.id.edt_branch);
    }

}
