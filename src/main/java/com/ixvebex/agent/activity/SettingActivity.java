/*
 * Settings screen: onCreate inflates the layout and fills in the version and WeChat-binding
 * labels, then onViewClick sends each tapped row to another activity, an external download link, a
 * web page, or a confirm dialog that clears local caches. The activity keeps no state beyond the
 * version label, and each click is handled on its own.
 */
package com.ixvebex.agent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.util.FileUtils;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends FCBBaseActivity {

    /**
     * Assigned in initViews, so it stays null until that method has run.
     */
    private TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews must run before the version text is set, because it is what looks up
        // versionTv; swapping the two lines would throw a NullPointerException.
        initViews();
        setTitleText("设置");
        // The version is a fixed literal rather than read from the package, so the label reads
        // v3.8.0 whichever build is installed.
        versionTv.setText("v" + "3.8.0");
    }

    public void initViews() {
        versionTv = (TextView) findViewById(R.id.setting_version_code_tv);
        TextView bindWeChatTitleTv = (TextView) findViewById(R.id.setting_bind_we_chat_title_tv);
        // Only a role of 1 gets the already-bound label; every other role value gets the prompt
        // text.
        if (UserSession.getInstance().getRole() == 1) {
            bindWeChatTitleTv.setText("已绑定");
        } else {
            bindWeChatTitleTv.setText("不错过任何消息");
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Ids not listed here get no action beyond what the superclass call already did.
        switch (v.getId()) {
            case R.id.txt_bblc:
                startActivity(new Intent(this, FlowActivity.class));
                break;
            case R.id.txt_bzsc:// 帮助说明
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.llay_fccs_app:
                // ACTION_VIEW with a remote file address hands the download to whichever app
                // handles the link. uri is declared here and reused by the next case, because all
                // cases share one switch scope.
                Uri uri = Uri.parse("http://app.housing.example/android/site.apk");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.llay_zygw_app:
                uri = Uri.parse("http://app.housing.example/android/zygw.apk");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.txt_feedback:// 用户反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.txt_clear:// 缓存清除
                MaterialDialogHelper.with(this).setContent("是否清除文件缓存？")
                        .setPositiveCallback(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // Clearing runs only after the user confirms, in this order: the
                                // image cache, the upload-video folder on external storage, then
                                // greenDAO's identity scopes. Clearing the identity scopes drops
                                // cached entity objects but deletes no database rows.
                                ImageLoadHelper.getInstance().clearCache();
                                FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "housingUploadVideo").getAbsolutePath());
                                GreenDaoManager.getInstance().getDaoSession(SettingActivity.this).clearAllIdentityScopes();
                                ToastUtils.showShort("缓存清除成功！");
                            }
                        })
                        .setNegativeCallback(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.txt_aboutus:// 关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_bind_wechat_rl:
                startActivity(new Intent(this, BindWeChatOfficeAccountActivity.class));
                break;
            case R.id.txt_user_agreement:// 用户使用协议
                // intent is declared here and reused by the privacy case below, since switch cases
                // share one scope. The page address travels in the extra_load_url extra.
                Intent intent = new Intent(this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://member.housing.example/agencyAppUserServiceProtocol.html");
                startActivity(intent);
                break;
            case R.id.txt_privacy:// 隐私
                intent = new Intent(this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://member.housing.example/agencyAppPrivacyPolicy.html");
                startActivity(intent);
                break;
            case R.id.txt_share:// 扫码分享
                startActivity(new Intent(this, ShareActivity.class));
                break;
        }
    }

}
