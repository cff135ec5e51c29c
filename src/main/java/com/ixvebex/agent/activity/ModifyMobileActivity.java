/*
 * Lets the user edit their main contact mobile number and send it to the server. The field starts
 * with the number passed in the intent; a clear icon appears only while the field has text and
 * empties it when tapped. Confirming posts the trimmed number with the stored user id, and on
 * success returns the new number to the caller with result code 200 and closes the screen.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;

public class ModifyMobileActivity extends FCBBaseActivity {
    private EditText mobileEt;
    private ImageView clearIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile);
        setTitleText("修改手机号码");
        mobileEt = (EditText) findViewById(R.id.edt_mobile);
        clearIv = (ImageView) findViewById(R.id.modify_mobile_clear_text_iv);
        String mobile=getIntent().getStringExtra("extra_mobile");
        mobileEt.setText(mobile);
        // The watcher is attached after the initial setText, so it reacts only to later edits,
        // including the clear icon's own setText("").
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text decides visibility, so a field holding only spaces still shows the
                // clear icon even though confirming would reject it as empty.
                if (TextUtils.isEmpty(s.toString())) {
                    clearIv.setVisibility(View.GONE);
                } else {
                    clearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileEt.setText("");
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // The number is trimmed before the empty check and the request, so the server never gets
        // leading or trailing spaces, and a field of only spaces counts as empty.
        final String mobile=mobileEt.getText().toString().trim();
        switch (v.getId()){
            case R.id.btn_confirm:
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShort("请输入手机号码！");
                    return;
                }
                // The loading dialog is shown before the request; neither callback shown here
                // dismisses it.
                LoadingDialogHelper.getInstance().showDialog(this);
                LocalDataUtils localDataUtils=LocalDataUtils.getInstance(UserInfo.class);
                ApiRequests.postParam(this, ParamUtils.getInstance()
                                .setURL("fcb/member/modifyMobile.do")
                                .setParam("userId",localDataUtils.getInt(this,"userId"))
                                .setParam("mobile",mobile)
                        , new ResponseCallback() {
                            @Override
                            public void onSuccess(Context mContext, String ret) {
                                // The request succeeds at the transport level, but only ret == 1
                                // counts as success; any other value shows the server's message
                                // and keeps the screen open.
                                BaseParser result= JsonUtils.getBaseParser(ret);
                                if(result.getRet()==1){
                                    ToastUtils.showShort("主联系电话修改成功！");
                                    Intent intent=new Intent();
                                    intent.putExtra("mobile",mobile);
                                    // The caller receives code 200 and a "mobile" extra holding
                                    // the trimmed number, so it can update its display without
                                    // reloading.
                                    ModifyMobileActivity.this.setResult(200,intent);
                                    ModifyMobileActivity.this.finish();
                                }else{
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context mContext, Throwable t) {
                                // Network or connection errors leave the screen open so the user
                                // can retry.
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
                break;
        }
    }
}
