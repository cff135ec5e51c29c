/*
 * Lets the user edit a text remark about another user and send it to the server. The starting
 * remark and the target user id come from the launching intent. A text watcher keeps three things
 * in step with the field: the remark, the length counter and the commit button's look. Commit
 * posts the remark behind a loading dialog. The screen closes with RESULT_OK only when the reply
 * has both ret 1 and flag 1.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.net.ApiRequests;

public class BrowserUserRemarkActivity extends FCBBaseActivity {
    @BindView(R.id.browser_user_remark_commit_btn)
    Button btnCommit;
    @BindView(R.id.browser_user_remark_et)
    EditText etRemark;
    @BindView(R.id.browser_user_remark_count_tv)
    TextView tvCount;
    /**
     * Id of the user the remark is about; it is 0 when the intent has no "c_user_id" extra.
     */
    private int remarkUserId;
    /**
     * Current remark text. The watcher refreshes it on every edit, so submitRemark sends what is
     * in the field.
     */
    private String remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_user_remark);
        bindViews();
        setTitleText("添加备注");
        remark=getIntent().getStringExtra("remark");
        remarkUserId = getIntent().getIntExtra("c_user_id",0);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                remark = s.toString();
                // An empty field hides the counter, dims the button to half alpha and makes it
                // unclickable; any text reverses all three.
                if (TextUtils.isEmpty(remark))
                {
                    tvCount.setVisibility(View.GONE);
                    btnCommit.setClickable(false);
                    btnCommit.setAlpha(0.5f);
                }
                else
                {
                    tvCount.setVisibility(View.VISIBLE);
                    btnCommit.setClickable(true);
                    btnCommit.setAlpha(1f);
                    int count=remark.length();
                    // Shows the length against 10, so a 3-character remark reads 3/10; nothing
                    // here caps the length.
                    tvCount.setText(count+"/10");
                }
            }
        });
        // setText fires the watcher above, so the counter and button are set for the initial
        // remark before any typing. The selection call then puts the cursor at the end.
        etRemark.setText(remark);
        etRemark.setSelection(remark.length());
    }

    @OnClick(R.id.browser_user_remark_commit_btn)
    @Override
    public void onViewClick(View v) {
        // Only the commit button starts a submit; the binding class routes its clicks here.
        if (v.getId()==R.id.browser_user_remark_commit_btn){
            submitRemark();
        }
    }
    private void submitRemark(){
        showEmptyLoadingDialog();
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/discover/updateRemark.do")
                .setParam("cUserId",remarkUserId)
                .setParam("remark",remark)
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("userId", UserSession.getInstance().getCityId())
        , new ResponseCallback() {
            @Override
            public void onSuccess(Context cx, String response) {
                dismissLoadingDialog();
                BaseParser parser=JsonUtils.getBaseParser(response);
                // A ret other than 1 closes the dialog and shows no message. With ret 1 the
                // server's message is toasted, and only flag 1 ends the screen with RESULT_OK for
                // the caller.
                if (parser.getRet()==1){
                    FlagData flagData=JsonUtils.getBean(parser.getData(),FlagData.class);
                    ToastUtils.showShort(flagData.getMsg());
                    if (flagData.getFlag()==1){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Context cx, Throwable e) {
                // On a network failure only the dialog is closed, and the screen stays open so the
                // user can press commit again.
                dismissLoadingDialog();
            }
        });

    }
}
