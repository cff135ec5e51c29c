/*
 * Logs a user in with a mobile number and a one-time code sent by the server. The code button
 * validates the number and requests a code. It then sets mUsersReg and selectedUserId from the
 * response flag, and shows an account picker dialog when the response carries a list of accounts.
 * The confirm button sends those two values with the mobile number and code to the login endpoint.
 * A user type other than 2 goes to a profile-completion screen. Type 2 has its data stored locally
 * and in UserSession before the login screen is told to finish and navigation moves on.
 */
package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.widget.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.UserState;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.widget.TimerButton;

import java.util.List;

public class QuickLoginActivity extends FCBBaseActivity {

    private EditText mEtMobile;

    private EditText mEtCode;

    private TimerButton mTimerView;

    /**
     * Empty until a row is tapped in the account dialog. Flags 0 and 1 reset it to empty, while
     * any other flag leaves the previous value until a new tap. It is sent unchanged in the login
     * request.
     */
    private String selectedUserId = "";
    /**
     * Flag 0 sets this to 1. Flag 1 and every other flag set it to 0.
     */
    private int mUsersReg = 0;//0引导至选择账号界面;1新用户登录无需选择账号

    //公共方法，用于设置选中状态
    public void setItemSelectState(View view,int resID){
        // Expects a LinearLayout whose first child is a RelativeLayout, and changes that
        // RelativeLayout's child at index 1. Any other shape is left untouched. A resID of 0
        // removes the background.
        if(view instanceof LinearLayout){
            LinearLayout  mlayout =(LinearLayout)view;
            if(mlayout.getChildAt(0) instanceof  RelativeLayout){
                RelativeLayout nLayout = (RelativeLayout)mlayout.getChildAt(0);
                View imgViw = nLayout.getChildAt(1);
                imgViw.setBackgroundResource(resID);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finishReceiver is created as a field initializer, so it is already non-null when it is
        // registered on the next line. onDestroy unregisters it.
        setContentView(R.layout.activity_quick_login);
        //注册广播
        BroadcastHelper.registerReceiver(this, finishReceiver, BroadcastHelper.ACTION_FINISH_QUICK_LOGIN_ACTIVITY);

        setTitleText("手机号快捷登录");

        mEtMobile = findViewById(R.id.edt_mobile);
        mEtCode = findViewById(R.id.edt_code);
        // The countdown starts only after a successful code request, and onDestroy cancels it.
        mTimerView = findViewById(R.id.btn_code);
        mTimerView.setBtnText("");
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // The number is read once per click and shared by both branches. Trimming stops
        // surrounding spaces from failing the checks.
        final String mobile = mEtMobile.getText().toString().trim();
        switch(view.getId()){
            case R.id.btn_code:
                // The empty check runs before the format check so each case gets its own message.
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShort("请输入手机号码！");
                    return;
                }
                if (!ValidateUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                //获取验证码
                showEmptyLoadingDialog();
                // Posts the mobile number with appId 3. The loading dialog shown just above is
                // dismissed in both callbacks.
                ApiRequests.postParam(this, ParamUtils.getInstance().setURL("appLogin/getCode.do")
                        .setParam("mobile", mobile)
                        .setParam("appId", 3), new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        dismissLoadingDialog();
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        LoadingDialogHelper.getInstance().dismiss();
                        // A ret of 1 means the code was sent; any other value shows the server's
                        // message and leaves the state fields as they were.
                        if (parser.getRet() == 1) {
                            ToastUtils.showShort("动态码发送成功，请注意查收！");
                            mTimerView.startTimer();

                            // The flag comes from the response data. Flag 0 gives mUsersReg 1 with
                            // no selection. Flag 1 gives mUsersReg 0 with no selection. Any other
                            // flag gives mUsersReg 0 and builds the account picker from usersList.
                            int flag = JsonUtils.getInt(parser.getData(), "flag");
                            if(flag == 0){
                                selectedUserId = "";
                                mUsersReg = 1;

                            } else if(flag == 1){
                                selectedUserId = "";
                                mUsersReg = 0;
                            } else{
                                mUsersReg = 0;
                                String userslist = JsonUtils.getString(parser.getData(), "usersList");
                                final List<UserState> users = JsonUtils.getList(userslist, UserState.class);
                                // A null or empty list shows no dialog, and selectedUserId keeps
                                // its earlier value.
                                if (users != null && users.size() > 0) {
                                    View showView = View.inflate(QuickLoginActivity.this, R.layout.view_showaccount, null);
                                    LinearLayout layout_accounts = showView.findViewById(R.id.llay_accounts);
                                    layout_accounts.removeAllViews();
                                    for (int k = 0; k < users.size(); k++) {
                                        View accountView = View.inflate(QuickLoginActivity.this, R.layout.item_account, null);
                                        TextView identity = accountView.findViewById(R.id.txt_name);
                                        ImageView img = accountView.findViewById(R.id.img_chose);
                                        final UserState userState = users.get(k);
                                        // A row whose status is not 1 gets no indicator and no
                                        // click listener, so it cannot be chosen. A status-1 row
                                        // shows the unchosen image and becomes tappable.
                                        if (userState.getUserStatus() != 1) {
                                            img.setBackgroundResource(0);
                                            identity.setText(userState.getUsername() + "(" + userState.getUserType() + "");
                                        } else {
                                            img.setBackgroundResource(R.drawable.img_choose_out);
                                            identity.setText(userState.getUsername() + "(" + userState.getUserType() + ")");
                                            accountView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // On a tap, the loop walks every row, records the id
                                                    // of the row that equals the tapped view, and resets
                                                    // each indicator by that row's own status.
                                                    // users.get(i) lines up with row i only because rows
                                                    // were added in list order to an emptied container.
                                                    // For example, with three users, tapping the second
                                                    // row stores users.get(1)'s id and resets rows 0 and
                                                    // 2.
                                                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                                                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                                        View view =  viewGroup.getChildAt(i);
                                                        final UserState userState = users.get(i);
                                                        if (v.equals(view)) {
                                                            selectedUserId = userState.getUserId() + "";
                                                        }
                                                        if(userState.getUserStatus() == 1){
                                                            setItemSelectState(view,R.drawable.img_choose_out);
                                                        }else{
                                                            setItemSelectState(view,0);
                                                        }
                                                    }
                                                    // Runs after the loop so the reset cannot overwrite
                                                    // the chosen image.
                                                    setItemSelectState(v,R.drawable.img_choose_in);
                                                }
                                            });
                                        }
                                        layout_accounts.addView(accountView);
                                    }
                                    final MaterialDialog dialog = new MaterialDialog(QuickLoginActivity.this);
                                    dialog.setTitle("请选择绑定的账号");
                                    dialog.setContentView(layout_accounts);
                                    dialog.setPositiveButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog closes only once an id other than empty
                                            // or "0" has been picked. Closing it does not log in;
                                            // the id is sent later by the confirm button.
                                            if (!TextUtils.isEmpty(selectedUserId) && !"0".equals(selectedUserId)) {
                                                dialog.dismiss();

                                            } else {
                                                ToastUtils.showShort("请选择一个账号绑定此号码！");
                                            }
                                        }
                                    });
                                    // Cancel only closes the dialog. selectedUserId keeps whatever
                                    // row was last tapped.
                                    dialog.setNegativeButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onError(Context context, Throwable msg) {
                        // On a network error, only the dialog is closed and a toast shown. No
                        // state field changes.
                        dismissLoadingDialog();
                        ToastUtils.showShort("");
                    }
                });
                break;
            case R.id.btn_confirm:
                // The number is validated again because it may have been edited since the code was
                // requested. The code only has to be non-empty.
                String code = mEtCode.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShort("请输入手机号码！");
                    return;
                }
                if (!ValidateUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showShort("请输入动态码！");
                    return;
                }

                showEmptyLoadingDialog();
                // Sends the mobile number, code, selectedUserId, usersreg, type 2, appId 3 and the
                // device's JPush registration ID.
                ApiRequests.postParam(this, ParamUtils.getInstance().setURL("appLogin/login.do")
                        .setParam("mobile", mobile)
                        .setParam("selectedUserId", selectedUserId)
                        .setParam("usersreg",mUsersReg)
                        .setParam("type", 2)
                        .setParam("appId", 3)
                        .setParam("code", code)
                        .setParam("registrationID", JPushInterface.getRegistrationID(QuickLoginActivity.this)), new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        dismissLoadingDialog();
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        if (parser.getRet() == 1) {
                            UserInfo userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                            // The whole UserInfo goes along as a Serializable extra, with from set
                            // to 1. Nothing is stored locally on this path.
                            if (userInfo.getUserType() != 2) {//跳转完善资料页面
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("UserInfo", userInfo);
                                mBundle.putInt("from", 1);//1来自于快捷登录入口
                                openActivity(QuickLoginActivity.this, PerfectInfoActivity.class, mBundle);
                            } else {
                                // Copies UserInfo fields into local storage under fixed keys.
                                // Values joined with "" are stored as the text "null" when their
                                // getter returns null.
                                LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                                localDataUtils.putInt(QuickLoginActivity.this, "userId", userInfo.getUserId());
                                localDataUtils.putInt(QuickLoginActivity.this, "userType", userInfo.getUserType());
                                localDataUtils.putInt(QuickLoginActivity.this, "city", userInfo.getCity());
                                localDataUtils.putString(QuickLoginActivity.this, "site", userInfo.getSite());
                                localDataUtils.putString(QuickLoginActivity.this, "photo", userInfo.getPhoto());
                                localDataUtils.putString(QuickLoginActivity.this, "houseCommendName", userInfo.getHouseCommendName());
                                localDataUtils.putString(QuickLoginActivity.this, "wdUrl", userInfo.getWdUrl());
                                localDataUtils.putString(QuickLoginActivity.this, "shareWdUrl", userInfo.getShareWdUrl());
                                localDataUtils.putInt(QuickLoginActivity.this, "netShop", userInfo.getNetShop());
                                localDataUtils.putString(QuickLoginActivity.this, "TITLE", userInfo.getTitle());
                                localDataUtils.putString(QuickLoginActivity.this, "CONTENT", userInfo.getContent());
                                localDataUtils.putString(QuickLoginActivity.this, "userName", userInfo.getUserName());
                                localDataUtils.putInt(QuickLoginActivity.this, "status", userInfo.getStatus());
                                localDataUtils.putString(QuickLoginActivity.this, "prompt", userInfo.getPrompt());
                                localDataUtils.putInt(QuickLoginActivity.this, "agencyId", userInfo.getAgencyId());
                                localDataUtils.putInt(QuickLoginActivity.this, "sortId", userInfo.getSortId());
                                localDataUtils.putString(QuickLoginActivity.this, "userPassword", userInfo.getPassword() + "");
                                localDataUtils.putString(QuickLoginActivity.this, "refreshtoken", userInfo.getFccsRefreshToken() + "");
                                localDataUtils.putString(QuickLoginActivity.this, "accesstoken", userInfo.getFccsAccessToken() + "");
                                //广播finish登录界面
                                BroadcastHelper.sendBroadcast(QuickLoginActivity.this, BroadcastHelper.ACTION_FINISH_LOGIN_ACTIVITY);

                                // Runs after local storage is written and the finish-login
                                // broadcast is sent. The session values below are read from the
                                // same UserInfo.
                                UserSession.getInstance().setUserInfo(userInfo);//关键信息保存
                                UserSession.getInstance().setCompanyId(userInfo.getCity());//区域ID
                                UserSession.getInstance().setCityId(userInfo.getUserId());//用户Id
                                UserSession.getInstance().setUserType(userInfo.getUserType());
                                UserSession.getInstance().setPhone(userInfo.getFccsAccessToken());
                                UserSession.getInstance().setNickname(userInfo.getFccsRefreshToken());
                                UserSession.getInstance().setAccessToken(userInfo.getShareWdUrl());

                                // Navigation comes last, after both local storage and UserSession
                                // are filled.
                                replaceActivity(QuickLoginActivity.this, NavigateActivity.class, null);
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onError(Context context, Throwable msg) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("");
                    }
                });
                break;
        }
    }

    /**
     * The action is checked again even though registration is for that one action. A null action
     * is ignored.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(BroadcastHelper.ACTION_FINISH_QUICK_LOGIN_ACTIVITY)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, then unregisters the receiver that was registered in onCreate.
        mTimerView.cancelTimer();
        //移除广播
        BroadcastHelper.unregisterReceiver(this, finishReceiver);
    }
}
