/*
 * Shows a permission guide screen. onCreate inflates the layout and binds the views, then pushes
 * the header below the status bar once it is laid out. It fills a vertical list with six fixed
 * permission entries and turns the tail of the tip text into a tappable link that opens the
 * privacy policy page in JustWebActivity. Tapping the agree view closes the screen; no permission
 * is requested or checked here.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.PermissionInfoAdapter;
import com.ixvebex.agent.bean.PermissionInfoData;
import com.ixvebex.agent.view.VerticalSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class PermissionGuideActivity extends FCBBaseActivity{
    @BindView(R.id.activity_permission_guide_recycler_view)
    RecyclerView mRvList;

    @BindView(R.id.activity_permission_guide_header_rl)
    RelativeLayout mRLHeader;

    @BindView(R.id.activity_permission_guide_tips_tv)
    TextView mTvTips;



    /**
     * Created in initPermissionList and kept so the list data can be handed to it after it is
     * attached to the RecyclerView.
     */
    private PermissionInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        // Called after setContentView so the ids being bound exist in the inflated layout; the
        // header, list and tip steps below all use the bound views.
        bindViews();
        // Runs after the header is attached, then sets its top margin from BarUtils.getStatusBarHeight(). The cast needs
        // the header's parent to be a RelativeLayout, or it throws ClassCastException.
        mRLHeader.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLHeader.getLayoutParams();
                layoutParams.topMargin = BarUtils.getStatusBarHeight();
                mRLHeader.setLayoutParams(layoutParams);
            }
        });
        initPermissionList();

        // The tip is a plain prefix followed by the bracketed policy title, and only the title
        // becomes the link.
        String tips = "您可以在系统中关闭授权，或者进入APP内容设置、删除、修改个人信息，可能影响部分功能的正常使用，使用APP前请仔细阅读"+"《示例经纪人APP隐私政策》";
        // The link starts where the prefix ends, so this literal must stay identical to the prefix
        // used in tips; if they drift, the span covers the wrong characters. The range ends at
        // tips.length(), so it spans exactly the bracketed title.
        int clickableSpanStart = "您可以在系统中关闭授权，或者进入APP内容设置、删除、修改个人信息，可能影响部分功能的正常使用，使用APP前请仔细阅读".length();
        int clickableSpanEnd = tips.length();
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PermissionGuideActivity.this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://member.agent.example/agencyAppPrivacyPolicy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the paint's link color and drops the underline ClickableSpan
                // would otherwise draw.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, clickableSpanStart, clickableSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A green foreground color is also laid over the same range as the link.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1DA838")),
                clickableSpanStart, clickableSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // link would not open.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTips.setText(spannableString);
    }

    /**
     * Builds the six entries from drawables and string resources; the order of the add calls is
     * the order shown in the list. The RecyclerView gets its layout manager, spacing decoration
     * and adapter before the data is handed to the adapter.
     */
    private void initPermissionList() {
        List<PermissionInfoData> list = new ArrayList<>();
        PermissionInfoData cameraInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_camera),
                getString(R.string.permission_camera_title),
                getString(R.string.permission_camera_content));
        PermissionInfoData locationInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_location),
                getString(R.string.permission_location_title),
                getString(R.string.permission_location_content));
        PermissionInfoData micInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_mic),
                getString(R.string.permission_mic_title),
                getString(R.string.permission_mic_content));
        PermissionInfoData photoInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_pic),
                getString(R.string.permission_photo_title),
                getString(R.string.permission_photo_content));
        PermissionInfoData notificationInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_notification),
                getString(R.string.permission_notification_title),
                getString(R.string.permission_notification_content));
        PermissionInfoData contractInfo = new PermissionInfoData(this.getResources().getDrawable(R.drawable.ic_permission_contract),
                getString(R.string.permission_contract_title),
                getString(R.string.permission_contract_content));
        list.add(cameraInfo);
        list.add(locationInfo);
        list.add(micInfo);
        list.add(photoInfo);
        list.add(notificationInfo);
        list.add(contractInfo);
        adapter = new PermissionInfoAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new VerticalSpaceDecoration());
        mRvList.setAdapter(adapter);
        adapter.setPermissionInfoList(list);
    }

    @OnClick({R.id.activity_permission_agree_tv})
    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_permission_agree_tv) {
            finish();
        }
    }
}
