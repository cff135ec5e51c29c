/*
 * Shows a shop poster built entirely in code above a single row of four share actions, and fills
 * the poster from the agent's profile fetched from the server. onCreate builds the action list,
 * sets the poster container's width from the screen width and builds the view tree. It then starts
 * two independent requests: loadPopularizeCount stores shareCount, and loadUserInfo sets userInfo
 * and fills the poster's text and images. The share actions read userInfo and render the poster
 * container to a bitmap, so they stop early until the profile has arrived. A successful moments
 * share reports the share and requests an energy reward only while shareCount is still zero.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ShareBottomAdapter;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.ShareBottomItem;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ShareHelper;
import com.gyf.immersionbar.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareShopPosterNewActivity extends FCBBaseActivity {
    @BindView(R.id.share_shop_poster_loading_pb)
    ProgressBar progressBar;
    @BindView(R.id.share_shop_poster_content_rl)
    RelativeLayout rlContent;
    @BindView(R.id.share_list_rv)
    RecyclerView rvList;
    /**
     * Set from the server's count by loadPopularizeCount and defaults to 0. uploadShareRecord
     * raises it from 0 to 1 when it requests energy, so later shares in the same activity skip the
     * reward.
     */
    private int shareCount;
    /**
     * Stays null until loadUserInfo parses a profile; every share case checks it before use.
     */
    private UserInfo userInfo;
    /**
     * Read from local storage in onCreate and used only as the site value in the miniPath of share
     * case 3.
     */
    private String siteCode;
    /**
     * Set to 2 just before uploadShareRecord, which sends it as the shareType parameter.
     */
    private int shareType;
    private ShareBottomAdapter shareAdapter;
    private List<ShareBottomItem> shareItems;
    /**
     * Fallback picture: case 2 uses it when the profile photo is empty, and case 3 uses it every
     * time.
     */
    private final String defaultPhotoUrl = "https://img.shop-poster.example/property/v2/images/shop-default.jpg";
    /**
     * These poster views are created in buildPosterLayout rather than bound by annotation.
     * bindUserInfo writes into them, so it depends on buildPosterLayout having run first.
     */
    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;
    ImageView qrCodeIv;
    CircleImageView avatarIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_poster_new);
        // Runs before any of the annotated fields are read below.
        bindViews();
        ImmersionBar.with(this).transparentNavigationBar().transparentStatusBar().statusBarDarkFont(false).init();
        siteCode = LocalDataUtils.getInstance(UserInfo.class).getString(this, "site");
        //构造分享菜单
        shareItems = new ArrayList<>();
        // The first constructor argument is the type that the click switch in initShareList
        // dispatches on: 1 saves the poster, 2 shares to moments, 3 shares the image with a
        // miniPath, and 4 copies the link. List order is also column order in the grid.
        shareItems.add(new ShareBottomItem(1, R.drawable.ic_share_save_image, ""));
        shareItems.add(new ShareBottomItem(2, R.drawable.ic_share_moment, ""));
        shareItems.add(new ShareBottomItem(3, R.drawable.ic_share_wechat, ""));
        shareItems.add(new ShareBottomItem(4, R.drawable.ic_share_link, ""));
        // Must follow the list construction, because the grid's span count is taken from the list
        // size.
        initShareList();
        //构造海报
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // For example, a 1080 px wide screen gives a poster container 702 px wide.
        layoutParams.width = (int) (screenWidth * 0.65);
        int posterHeight = layoutParams.width * 433 / 243;
        rlContent.setLayoutParams(layoutParams);
        // Fills rlContent after its width has been set, so the scaled children are laid out inside
        // the narrowed container.
        buildPosterLayout();
        // Both requests run concurrently and their responses can arrive in either order, so
        // shareCount may still be 0 when the first share succeeds.
        loadPopularizeCount();
        loadUserInfo();
    }

    private void initShareList() {
        shareAdapter = new ShareBottomAdapter(this, R.layout.item_share_bottom);
        //设置分享列表
        rvList.setLayoutManager(new GridLayoutManager(this, shareItems.size()));
        rvList.setAdapter(shareAdapter);
        shareAdapter.setItems(shareItems);
        shareAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShareBottomItem shareBottomItem = shareItems.get(position);
                // The poster container is rendered on every click, before the switch runs. Only
                // cases 1 and 3 refuse to continue when the result is null.
                Bitmap bitmap = ImageUtils.view2Bitmap(rlContent);
                switch (shareBottomItem.getType()) {
                    case 1:
                        if (bitmap == null) {
                            ToastUtils.showShort("\u6d77\u62a5\u751f\u6210\u5931\u8d25");
                            return;
                        }
                        saveBitmapToAlbum(bitmap);
                        ToastUtils.showShort("\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c");
                        break;
                    case 2: {
                        // Without a profile there is no name, phone or URL to share, so the click
                        // is ignored without a message.
                        if (userInfo == null) {
                            return;
                        }
                        // Positional placeholders: %1$s is the user name and %2$s is the agency
                        // mobile. The title below repeats the name only.
                        String content = String.format("\u60f3\u4e70\u623f\uff0c\u54a8\u8be2\u6211\uff0c\u6211\u662f\u7ecf\u7eaa\u4eba%1$s,%2$s", userInfo.getUserName(), userInfo.getAgencyMobile());
                        String title = String.format("\u6211\u662f\u7ecf\u7eaa\u4eba%1$s\uff0c\u4e70\u623f\u8bf7\u6765\u6211\u5e97\u91cc", userInfo.getUserName());
                        //复制文案到剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("", content);
                        clipboard.setPrimaryClip(clipData);
                        ToastUtils.showShort("\u6587\u6848\u5df2\u590d\u5236\uff0c\u53bb\u5fae\u4fe1\u7c98\u8d34\u5206\u4eab");
                        ShareData shareData = new ShareData();
                        shareData.setUrl(userInfo.getWdUrl());
                        // TextUtils.isEmpty treats null and an empty string alike, so either one
                        // falls back to the default picture.
                        shareData.setPicUrl(TextUtils.isEmpty(userInfo.getPhoto()) ? defaultPhotoUrl : userInfo.getPhoto());
                        shareData.setTitle(title);
                        ShareHelper.shareToWechatMoments(shareData, new ShareHelper.ShareCallback() {
                            @Override
                            public void onSuccess() {
                                // Only the success callback reports the share; a failed share
                                // sends no record and gives no energy.
                                shareType = 2;
                                uploadShareRecord();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        break;
                    }
                    case 3:
                        if (bitmap == null || userInfo == null) {
                            ToastUtils.showShort("\u6d77\u62a5\u751f\u6210\u5931\u8d25");
                            return;
                        }
                        // The userId query value is UserSession's getCityId, and %1$d requires it
                        // to be an integral type. If siteCode is null, %2$s writes the text null
                        // into the path.
                        String miniPath = String.format("/pages/shop/detail?userId=%1$d&site=%2$s&jumptype=1&privateDomain=1", UserSession.getInstance().getCityId(), siteCode);
                        ShareData data = new ShareData();
                        String shareTitle = String.format("\u6211\u662f\u7ecf\u7eaa\u4eba%1$s\uff0c\u4e70\u623f\u8bf7\u6765\u6211\u5e97\u91cc", userInfo.getUserName());
                        data.setTitle(shareTitle);
                        data.setContent(shareTitle);
                        // Unlike case 2, this case always sends the default picture and never the
                        // profile photo.
                        data.setPicUrl(defaultPhotoUrl);
                        data.setUrl(userInfo.getWdUrl());
                        data.setWxPath(miniPath);
                        // Both callbacks are empty, so this path sends no share record and never
                        // changes shareCount.
                        ShareHelper.shareImageToWechat(data, new ShareHelper.ShareCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                        break;
                    case 4:
                        if (userInfo == null) {
                            return;
                        }
                        //复制链接到剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies only the profile's URL; no share request is made.
                        ClipData clipData = ClipData.newPlainText("", userInfo.getWdUrl());
                        clipboard.setPrimaryClip(clipData);
                        ToastUtils.showShort("");
                        break;
                }
            }
        });
    }

    /**
     * Builds the poster tree in rlContent. The container holds a background block and a vertical
     * column; the column holds a content block, made of a white text card with an avatar over its
     * top, and an info block with the slogan row and the bottom text. Every size passes through
     * scaleSize. The avatar is scaleSize(105) tall and the card starts at scaleSize(44). Card
     * padding 12 plus name margin 69 puts the name at 44 + 12 + 69 = 125, below the avatar's
     * bottom edge at 105.
     */
    private void buildPosterLayout() {
        //背景图片
        LinearLayout bgLayout = new LinearLayout(this);
        bgLayout.setBackgroundResource(R.drawable.ic_share_shop_bg);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is a fixed scaled height, scaleSize(339), which is dp2px(220.35). It is
        // not stretched to the content height.
        bgParams.height = scaleSize(339);
        bgLayout.setLayoutParams(bgParams);
        //竖向布局
        LinearLayout columnLayout = new LinearLayout(this);
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        columnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnLayout.setLayoutParams(columnParams);
        //海报内容底图
        RelativeLayout contentLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.height = scaleSize(478);
        contentParams.topMargin = scaleSize(65);
        contentLayout.setLayoutParams(contentParams);
        //文字背景
        LinearLayout textLayout = new LinearLayout(this);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundResource(R.drawable.ic_share_shop_white_border_bg);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.height = scaleSize(418);
        textParams.topMargin = scaleSize(44);
        textLayout.setLayoutParams(textParams);
        textLayout.setPadding(0, scaleSize(12), 0, 0);
        //姓名
        nameTv = new TextView(this);
        nameTv.setTextColor(getResources().getColor(R.color.title_text_color));
        // Text sizes are scaled to pixels and then converted back to sp for setTextSize.
        // ConvertUtils.px2sp returns an int, so each size is rounded to a whole sp.
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        nameTv.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = scaleSize(69);
        nameParams.gravity = Gravity.CENTER_HORIZONTAL;
        nameTv.setLayoutParams(nameParams);
        //电话
        phoneTv = new TextView(this);
        phoneTv.setTextColor(getResources().getColor(R.color.title_text_color));
        phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(24)));
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = scaleSize(13);
        phoneParams.gravity = Gravity.CENTER_HORIZONTAL;
        phoneTv.setLayoutParams(phoneParams);
        //二维码
        qrCodeIv = new ImageView(this);
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrParams.width = scaleSize(130);
        qrParams.height = scaleSize(130);
        qrParams.topMargin = scaleSize(15);
        qrParams.gravity = Gravity.CENTER_HORIZONTAL;
        qrCodeIv.setLayoutParams(qrParams);
        //扫一扫
        LinearLayout scanLayout = new LinearLayout(this);
        scanLayout.setGravity(Gravity.CENTER);
        scanLayout.setBackgroundResource(R.drawable.shape_solid_dark_green_radius22);
        scanLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams scanParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scanParams.gravity = Gravity.CENTER_HORIZONTAL;
        scanParams.width = scaleSize(165);
        scanParams.height = scaleSize(44);
        scanParams.topMargin = scaleSize(15);
        scanLayout.setLayoutParams(scanParams);
        //扫一扫 图标
        ImageView ivPhoto = new ImageView(this);
        ivPhoto.setBackgroundResource(R.drawable.ic_scan_white);
        LinearLayout.LayoutParams ivPhotoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivPhotoParams.height = scaleSize(15);
        ivPhotoParams.width = scaleSize(15);
        ivPhotoParams.rightMargin = scaleSize(10);
        ivPhoto.setLayoutParams(ivPhotoParams);
        //扫一扫 文字
        TextView scanTv = new TextView(this);
        scanTv.setTextColor(getResources().getColor(R.color.white));
        scanTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        scanTv.setText("");
        //地址
        addressTv = new TextView(this);
        addressTv.setGravity(Gravity.CENTER);
        // A single line ending in an ellipsis keeps a long address from growing the card, whose
        // height is fixed at scaleSize(418).
        addressTv.setMaxLines(1);
        addressTv.setEllipsize(TextUtils.TruncateAt.END);
        addressTv.setTextColor(getResources().getColor(R.color.title_text_color));
        addressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(13)));
        addressTv.setPadding(0, 0, 0, ConvertUtils.dp2px(12.0F));
        LinearLayout.LayoutParams addressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addressParams.gravity = Gravity.CENTER_HORIZONTAL;
        addressTv.setLayoutParams(addressParams);
        //头像
        avatarIv = new CircleImageView(this);
        avatarIv.setBorderColor(getResources().getColor(R.color.white));
        avatarIv.setBorderWidth(ConvertUtils.dp2px(1.0F));
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarParams.width = scaleSize(105);
        avatarParams.height = scaleSize(105);
        // CENTER_HORIZONTAL in its RelativeLayout parent, with no top rule, pins the avatar to the
        // top of contentLayout, where it overlaps the card's top margin.
        avatarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avatarIv.setLayoutParams(avatarParams);
        //下方View
        RelativeLayout infoLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.bottomMargin = scaleSize(34);
        infoLayout.setLayoutParams(infoParams);
        //标语
        LinearLayout sloganLayout = new LinearLayout(this);
        // RelativeLayout rules refer to sibling ids, so the slogan row needs a generated id for
        // bottomTv's BELOW rule to place bottomTv under it.
        int id = View.generateViewId();
        sloganLayout.setId(id);
        sloganLayout.setGravity(Gravity.CENTER);
        sloganLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams sloganParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sloganParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sloganLayout.setLayoutParams(sloganParams);
        //文字一
        TextView tvSlogan1 = new TextView(this);
        tvSlogan1.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(25)));
        tvSlogan1.setTypeface(tvSlogan1.getTypeface(), Typeface.BOLD);
        tvSlogan1.setTextColor(getResources().getColor(R.color.title_text_color));
        tvSlogan1.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        tvSlogan1.setText("");
        //文字二
        TextView tvSlogan2 = new TextView(this);
        tvSlogan2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(25)));
        tvSlogan2.setTypeface(tvSlogan1.getTypeface(), Typeface.BOLD);
        tvSlogan2.setTextColor(getResources().getColor(R.color.green));
        tvSlogan2.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        tvSlogan2.setText("");
        LinearLayout.LayoutParams tvSloganParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the second slogan text gets the left margin, which spaces it from the first within
        // the horizontal row.
        tvSloganParams.leftMargin = scaleSize(8);
        tvSlogan2.setLayoutParams(tvSloganParams);
        //底部文字
        TextView bottomTv = new TextView(this);
        bottomTv.setText("");
        bottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(19)));
        bottomTv.setTypeface(nameTv.getTypeface(), Typeface.BOLD);
        bottomTv.setTextColor(getResources().getColor(R.color.title_text_color));
        RelativeLayout.LayoutParams bottomTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomTvParams.topMargin = scaleSize(12);
        bottomTvParams.addRule(RelativeLayout.BELOW, id);
        bottomTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomTv.setLayoutParams(bottomTvParams);

        // RelativeLayout draws later children over earlier ones, so the column is added after the
        // background and lies on top of it.
        rlContent.addView(bgLayout);
        rlContent.addView(columnLayout);
        columnLayout.addView(contentLayout);
        sloganLayout.addView(tvSlogan1);
        sloganLayout.addView(tvSlogan2);
        infoLayout.addView(sloganLayout);
        infoLayout.addView(bottomTv);
        columnLayout.addView(infoLayout);
        contentLayout.addView(textLayout);
        textLayout.addView(nameTv);
        textLayout.addView(phoneTv);
        textLayout.addView(qrCodeIv);
        textLayout.addView(scanLayout);
        scanLayout.addView(ivPhoto);
        scanLayout.addView(scanTv);
        textLayout.addView(addressTv);
        // The avatar is added after the text card, so it draws over the card's top edge.
        contentLayout.addView(avatarIv);
    }

    /**
     * Converts a design size to pixels at 65% of its dp value. For example, scaleSize(130) is
     * dp2px(84.5), about 254 px on a density-3 screen.
     */
    private int scaleSize(int size) {
        return ConvertUtils.dp2px((float) (size * 0.65));
    }

    private void loadUserInfo() {
        // The userId parameter is UserSession's getCityId, the same value the other requests in
        // this activity send as userId and numberId.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/userInfo.do")
                .setParam("userId", UserSession.getInstance().getCityId()), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                // The progress bar is hidden for any response that arrives. The poster becomes
                // visible only when a profile is parsed.
                progressBar.setVisibility(View.GONE);
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                // A ret of 1 is treated as success; any other value shows the server's message and
                // leaves userInfo null.
                if (baseParser.getRet() == 1) {
                    userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);
                    if (userInfo != null) {
                        progressBar.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        // Safe to call here because onCreate built the poster views before it
                        // started this request.
                        bindUserInfo();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }

    private void bindUserInfo() {
        // Concatenating with an empty string turns a null name into the visible text null instead
        // of passing null to setText.
        nameTv.setText(userInfo.getUserName() + "");
        phoneTv.setText(userInfo.getAgencyMobile());
        addressTv.setText(userInfo.getAddress() + "");
        // The placeholder shows until the photo loads. dontAnimate is applied because
        // CircleImageView does not draw Glide's transition drawables correctly.
        Glide.with(this).load(userInfo.getPhoto()).dontAnimate().placeholder(R.drawable.ic_house_poster_head_portrait).into(avatarIv);
        // The QR image has no placeholder, so it stays blank until getWxTwoCode's image loads.
        Glide.with(this).load(userInfo.getWxTwoCode()).dontAnimate().into(qrCodeIv);
    }

    /**
     * 上报分享记录，分享次数为0时再添加能量值
     */
    private void uploadShareRecord() {
        // Dereferences userInfo. The only caller is share case 2, which returns early when
        // userInfo is null. The city parameter is getCompanyId, and numberId and userId are
        // getCityId.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/shareUp.do")
                .setParam("browseSortId", 4)
                .setParam("shareType", shareType)
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("numberId", UserSession.getInstance().getCityId())
                .setParam("housePic", "")
                .setParam("content", userInfo.getUserName() + "")
                .setParam("url", userInfo.getWdUrl())
                .setParam("userId",UserSession.getInstance().getCityId()), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser.getRet() == 1) {
                    FlagData flagData = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                    // For example, if the server reported 0, the first successful report raises
                    // shareCount to 1 and requests energy, and the second report skips it. If the
                    // server reported 3, energy is never requested here.
                    if (shareCount == 0) {
                        shareCount++;
                        addShareEnergy();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * 此接口主要作用是添加分享的能量值
     */
    private void addShareEnergy() {
        // Neither callback acts, and shareCount was already raised before this call, so a failed
        // energy request is not retried during this activity.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/addEnergy.do")
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("userId", UserSession.getInstance().getCityId())
                .setParam("browseSortId", 4)
                .setParam("numberId", UserSession.getInstance().getCityId())
                .setParam("remark", userInfo.getUserName() + ""), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
            }
        });
    }

    /**
     * 获取已分享的次数
     */
    private void loadPopularizeCount() {
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/popularizeById.do")
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("userId", UserSession.getInstance().getCityId())
                .setParam("browseSortId", 4)
                .setParam("numberId", UserSession.getInstance().getCityId())
                , new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                // A null parser or a ret other than 1 leaves shareCount at its current value,
                // which is 0 unless a share was already reported.
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(baseParser.getData());
                            // optInt returns 0 when count is missing or not numeric, which makes
                            // the first share eligible for energy.
                            shareCount = jsonObject.optInt("count");
                        } catch (JSONException e) {
                            // Data that is not a JSON object only prints a stack trace, and
                            // shareCount keeps its previous value.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {

            }
        });
    }

    @Override
    @OnClick({R.id.share_cancel})
    public void onViewClick(View view) {
        // Only the cancel control is handled; it closes the activity.
        switch (view.getId()) {
            case R.id.share_cancel:
                finish();
                break;
        }
    }

    /**
     * 保存图片至相册
     */
    private void saveBitmapToAlbum(Bitmap bitmap) {
        String fileName = "";
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
        fileName += sdf.format(new Date(System.currentTimeMillis()));
        // Files go under the external storage root, in DCIM/Camera.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File dir = new File(filePath);
        // mkdir creates only the last directory level, so it fails quietly if DCIM itself does not
        // exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(filePath + fileName + ".jpg");
        // Writing the file is left to ImageHelper; this method returns nothing, so the caller
        // cannot tell whether the save succeeded.
        ImageHelper.saveBitmapToFile(this, file, bitmap);
    }
}
