/*
 * Collects a feedback message and posts it, with the app version and user fields read from local
 * storage, to the feedback endpoint. If the reply has ret 1 the screen closes; otherwise the
 * server's message is shown and the screen stays open. Clicks arrive through onViewClick from the
 * base activity. A hidden test button counts taps and, past a threshold, writes the JPush
 * registration id into the same text box.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;

/**
 * <p>
 * 描述：意见反馈
 */
public class FeedbackActivity extends FCBBaseActivity {
    private EditText edtFeedback;
    /**
     * Counts clicks on the test button since the activity was created; nothing here resets it, so
     * every tap from the 21st on rewrites the text box again.
     */
    private int tapCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleText("意见反馈");
        edtFeedback = (EditText) findViewById(R.id.edt_feedback);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_confirm) {
            // Trimming makes whitespace-only input count as empty, so it is rejected before any
            // loading dialog or request.
            String feedback = edtFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.showShort("请输入您的意见或者建议！");
            } else {
                LoadingDialogHelper.getInstance().showLoading(this);
                // The userId, site and origin_mobile values are read from this store at submit
                // time and sent as userId, siteId and contact.
                LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                ApiRequests.postParam(this,
                        ParamUtils.getInstance().setURL("system/feedback/submit.do")
                                .setParam("appId", 3)
                                .setParam("version", DensityUtils.getVersionName(this))
                                .setParam("feedback", feedback)
                                .setParam("userId", localDataUtils.getInt(this, "userId"))
                                .setParam("source", 1)
                                .setParam("siteId", localDataUtils.getString(this, "site"))
                                .setParam("contact", localDataUtils.getString(this, "origin_mobile")),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String result) {
                                BaseParser baseParser = JsonUtils.getBaseParser(result);
                                // Only ret 1 counts as success; any other value shows the server's
                                // msg and keeps the typed text so the user can resend.
                                if (baseParser.getRet() == 1) {
                                    ToastUtils.showShort("感谢您的反馈！");
                                    FeedbackActivity.this.finish();
                                } else {
                                    ToastUtils.showShort(baseParser.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable throwable) {
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
            }
        } else if (viewId == R.id.btn_test) {
            // more than 20 taps on the hidden test button reveal the push registration id
            tapCount++;
            if (tapCount > 20) {
                // Replaces any feedback already typed, so a submit after this would send the
                // registration-id line as the feedback.
                edtFeedback.setText("RegistrationID:" + JPushInterface.getRegistrationID(this));
            }
        }
    }

}
