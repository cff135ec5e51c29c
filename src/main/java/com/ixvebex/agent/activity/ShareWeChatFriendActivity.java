/*
 * Shows a house listing as a WeChat share card and sends it through ShareHelper. onCreate reads
 * the house and its type from the launching intent, derives the title, picture and listing id,
 * fills the views, then loads site, user id and city from stored user info. The first time the
 * window gains focus, the send area, picture and preview panel are resized from screen and view
 * sizes. Tapping the text lets the user retitle the card. The share button builds a mini-program
 * path from the type, id, site and user id, and passes it to ShareHelper with the title, picture
 * and link.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import android.content.res.ColorStateList;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.util.ShareHelper;
import com.orhanobut.logger.Logger;

public class ShareWeChatFriendActivity extends FCBBaseActivity {
    @BindView(R.id.activity_share_wechat_friend_title_tv)
    TextView mTvTitle;
    @BindView(R.id.activity_share_wechat_friend_pic_iv)
    ImageView mIvPic;
    @BindView(R.id.view_share_content_tv)
    TextView mTvContent;
    @BindView(R.id.view_share_send_layout_rl)
    RelativeLayout mRLSendLayout;
    @BindView(R.id.activity_share_wechat_friend_lp_main_rl)
    RelativeLayout mRLLittleProgramMain;
    @BindView(R.id.view_share_action_cancel_btn)
    Button mBtnCancel;
    @BindView(R.id.view_share_action_share_btn)
    Button mBtnShare;

    private HouseSpreadData houseData;
    private int houseType; // 0:无 1：二手房 2：租房 3：新房

    private String title;
    private String picUrl;
    private int itemId; //对应的租售的id
    private int shareType;  // 1.新房，2.二手，3.租房,
    private String site;
    private String shareUrl;
    private int agentUserId;
    private int cityId;

    /**
     * Set on first window focus so the size pass in onWindowFocusChanged runs once rather than on
     * every refocus.
     */
    private boolean focusHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_wechat_friend);
        setTitleText("分享好友");
        bindViews();

        // Must run before initViews, which shows the title and picUrl set here. site and
        // agentUserId are read after the views are filled, and only shareHouse uses them, on a
        // later tap.
        loadIntentData();
        initViews();
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        site = localDataUtils.getString(this, "site");
        agentUserId = localDataUtils.getInt(this, "userId");
        cityId = localDataUtils.getInt(this, "city");
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        houseData = intent.getParcelableExtra("extra_spared_house_data");
        houseType = intent.getIntExtra("extra_house_type", 0);

        // Only the first picture is used. With no pictures picUrl stays null and shareHouse falls
        // back to a default image.
        if (houseData.getPicList() != null && houseData.getPicList().size() > 0) {
            picUrl = houseData.getPicList().get(0);
            if (!TextUtils.isEmpty(picUrl) && picUrl.contains(".jpg")) {
                // The size tag goes before the first ".jpg", so "p/a.jpg?v=1" becomes
                // "p/a_m500x400.jpg?v=1". URLs without ".jpg" are left as they are.
                int jpgIndex = picUrl.indexOf(".jpg");
                //拼接规范图片大小
                StringBuilder stringBuilder = new StringBuilder(picUrl);
                picUrl = stringBuilder.insert(jpgIndex, "_m500x400").toString();
            }
        }
        shareUrl = houseData.getmUrl();
        // 3 takes the floor text as title and issueId with shareType 1. 1 takes saleId with
        // shareType 2, and 2 takes leaseId with shareType 3. Any other value only logs, leaving
        // title null and itemId 0.
        if (houseType == 3) {
            title = houseData.getFloor();
            itemId = houseData.getIssueId();
            shareType = 1;
        } else if (houseType == 1) {
            title = houseData.getTitle();
            itemId = houseData.getSaleId();
            shareType = 2;
        } else if (houseType == 2) {
            title = houseData.getTitle();
            itemId = houseData.getLeaseId();
            shareType = 3;
        } else {
            Logger.e("houseType err");
        }
    }

    public void initViews() {
        mBtnCancel.setVisibility(View.VISIBLE);
        mBtnShare.setVisibility(View.VISIBLE);
        mBtnShare.setText("分享好友");

        mTvTitle.setText(title);
        mTvContent.setText(title);
        Glide.with(this)
                .load(picUrl)
                .placeholder(R.drawable.bg_gallery_default)
                .into(mIvPic);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !focusHandled) {
            focusHandled = true;
            // These sizes depend on measured widths, which exist once the window has focus. The
            // cast requires the send layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRLSendLayout.getLayoutParams();
            // Multiplying before dividing keeps integer precision; 192 / 670 alone would be 0. For
            // a screen height of 1340 this gives 384.
            int sendheight = 192 * ScreenUtils.getScreenHeight() / 670;
            linearParams.height = sendheight;
            mRLSendLayout.setLayoutParams(linearParams);

            /**实时计算分享图片展示区域的高和小程序业务展示区域的长、宽
             * @mIvPic 图片的高度为图片宽度的211/266倍
             * @mRLLittleProgram 小程序业务有关的展示区域，宽度为屏幕宽度减去两侧边距，高度为宽度的350/300倍
             */
            //设置图片的高
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
            // Example: a 532 px wide image gets height 211 * 532 / 266 = 422.
            imgParams.height = 211 * mIvPic.getWidth() / 266;
            mIvPic.setLayoutParams(imgParams);
            //设置小程序业务的宽高
            RelativeLayout.LayoutParams littleProgramMainParams =
                    (RelativeLayout.LayoutParams) mRLLittleProgramMain.getLayoutParams();
            // Panel width is the screen width less 39 dp on each side. On a 1080 px screen at 3x
            // density that is 1080 - 2 * 117 = 846, giving height 350 * 846 / 300 = 987.
            int screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(39.0f) * 2;
            int littleProgramWidth = screenWidth;
            int littleProgramHeight = 350 * littleProgramWidth / 300;

            littleProgramMainParams.width = littleProgramWidth;
            littleProgramMainParams.height = littleProgramHeight;
            //高度自适应屏幕
            if (ScreenUtils.getAppScreenHeight() - sendheight - topBarLayout.getHeight() - ConvertUtils.dp2px(20.0f) < littleProgramHeight) {
                littleProgramMainParams.height = 350 * littleProgramWidth / 340;
            }
            mRLLittleProgramMain.setLayoutParams(littleProgramMainParams);
        }
    }

    @OnClick({R.id.view_share_content_tv,
            R.id.view_share_action_cancel_btn, R.id.view_share_action_share_btn})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_share_content_tv:
                // Tapping the card text opens an edit dialog prefilled with the current title.
                final EditText et = new EditText(ShareWeChatFriendActivity.this);
                et.setHint("请输入标题");
                et.setText(title);
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // The first dialog's counter: up to 50 characters, shown in green past them.
                TextInputLayout counter = new TextInputLayout(ShareWeChatFriendActivity.this);
                counter.addView(et);
                counter.setCounterEnabled(true);
                counter.setCounterMaxLength(50);
                counter.setCounterOverflowTextColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                AlertDialog edit = new AlertDialog.Builder(ShareWeChatFriendActivity.this)
                        .setTitle("标题")
                        .setView(counter)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The trimmed text replaces title, so both text views and the next
                            // share use it. Cancelling leaves title unchanged.
                            title = et.getText().toString().trim();
                            mTvContent.setText(title);
                            mTvTitle.setText(title);
                        })
                        .setNegativeButton("取消", null)
                        .show();
                MaterialDialogHelper.keepInputRule(edit, et, 50);
                break;
            case R.id.view_share_action_cancel_btn:
                // Cancel closes the screen without sharing.
                finish();
                break;
            case R.id.view_share_action_share_btn:
                shareHouse();
                break;
        }
    }


    private void shareHouse() {
        // The home page path is kept when houseType is not 1, 2 or 3.
        String wxPathUrl = "/pages/index/index";
        // New-house paths take the site from the listing itself, while rent and resale paths use
        // the site stored for the signed-in user.
        if (houseType == 3) {
            //新房
            wxPathUrl = "/pages/newhouse/detail/detail?issueId=" + itemId + "&site="
                    + houseData.getSite() + "&agencyUserId=" + agentUserId;
        } else if (houseType == 2) {
            //租房
            wxPathUrl = "/pages/rent/detail/detail?leaseId=" + itemId + "&site=" + site + "&agencyUserId=" + agentUserId;
        } else if (houseType == 1) {
            //二手房
            wxPathUrl = "/pages/second/detail/detail?saleId=" + itemId + "&site=" + site + "&agencyUserId=" + agentUserId;
        }
        ShareData shareData = new ShareData();
        shareData.setTitle(title);
        // With no picture, a fixed default image is sent with the current time appended as a query
        // value, so each share carries a different URL.
        String defaltDrawableUrl = "https://img.agent.example/small-programe/images/no-pic-default-1.jpg?t="
                + System.currentTimeMillis();
        if (TextUtils.isEmpty(picUrl)) {
            shareData.setPicUrl(defaltDrawableUrl);
        } else {
            shareData.setPicUrl(picUrl);
        }
        shareData.setContent(title);
        shareData.setUrl(shareUrl);
        shareData.setWxPath(wxPathUrl);

        // The mini-program path, web link, title and picture all reach ShareHelper in one
        // ShareData.
        ShareHelper.shareImageToWechat(shareData, new ShareHelper.ShareCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
