/*
 * Lets the user share a house listing to WeChat Moments, either as a chosen poster image or as a
 * link with copied text. Setup reads the listing and house type from the intent and the user from
 * local storage, fills a list of share texts the user can cycle through or edit, and asks the
 * server for poster QR info, which is handed to the activity-scoped HousePosterViewModel. When the
 * window first gains focus it sizes the layout and builds the poster pages; for house type 3 it
 * fetches the listing details first. Each successful share is then reported through uploadShare,
 * which may go on to call addShareEnergy.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentPageAdapter;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.HousePosterInfoData;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.bean.spread.NewHouseSpreadDetailData;
import com.ixvebex.agent.fragment.momentposter.PosterStyleFiveFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleFourFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleOneFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleSevenFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleSixFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleThreeFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleTwoFullFrag;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.poster.HousePosterViewModel;
import com.ixvebex.agent.util.ShareHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ShareMomentPosterActivity extends FCBBaseActivity {

    @BindView(R.id.activity_share_moment_indicate_view) CircleIndicator mCircleIndicator;
    @BindView(R.id.view_action_layout_ll) LinearLayout mLLAction;
    @BindView(R.id.activity_share_moment_indicate_ll) LinearLayout mLLIndicate;
    @BindView(R.id.view_share_action_share_ll) LinearLayout mLLShare;
    @BindView(R.id.view_share_action_share_link_ll) LinearLayout mLLShareLink;
    @BindView(R.id.activity_share_moment_vp_main_rl) RelativeLayout mRLPageMain;
    @BindView(R.id.view_share_send_layout_rl) RelativeLayout mRLSendLayout;
    @BindView(R.id.view_share_change_tv) TextView mTvChangeShareTitle;
    @BindView(R.id.view_share_content_tv) TextView mTvContent;
    @BindView(R.id.activity_share_moment_view_pager) ViewPager mViewPager;

    /**
     * Listing shown on the posters and used in the share texts. For types 1 and 2 it comes from
     * the intent. For type 3 it may be null until loadHouseDetail replaces it with one built from
     * the server reply, so code that reads it must wait for that.
     */
    private HouseSpreadData houseData;
    /**
     * Selects every branch below: 3 takes the new-house path, 1 and 2 take the sale and lease
     * paths, and any other value falls through to a logged error or a default.
     */
    private int houseType;

    private FragmentPageAdapter posterAdapter;
    /**
     * Text that is shown, copied to the clipboard and uploaded. It starts as textList[textIndex]
     * but can be replaced with free text from the edit dialog.
     */
    private String shareText;
    private List<String> textList;
    /**
     * Not reset when buildShareTexts runs again, so a rebuilt list opens at the same position.
     */
    private int textIndex = 0;
    /**
     * Guards onWindowFocusChanged so sizing and page building happen only on the first focus gain,
     * not on every return to the screen.
     */
    private boolean sizeApplied;

    private int houseCity;
    private int houseId;
    /**
     * Link used for the link share and copied into a new house's rebuilt houseData. For type 3 it
     * comes from the "url" extra, otherwise from houseData.
     */
    private String shareUrl;
    private int userId;
    private int userCity;
    /**
     * Pager height measured on first focus. loadHouseDetail reads it later, because for type 3 the
     * pages can only be built after the network reply.
     */
    private int posterHeight;
    /**
     * Stays null until loadPosterInfo succeeds, so a poster opened before then is passed a null QR
     * extra.
     */
    private HousePosterInfoData posterInfo;
    /**
     * Only filled for type 3, from the intent; it is copied into the rebuilt houseData so
     * uploadShare can check it.
     */
    private int popularize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_moment);
        // Views must be bound before loadIntentExtras, because buildShareTexts writes to
        // mTvContent.
        bindViews();
        LocalDataUtils infoUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = infoUtils.getInt(this, "userId");
        userCity = infoUtils.getInt(this, "city");
        // Sets houseType and houseData. The branch below depends on both, so this call must come
        // first.
        loadIntentExtras();
        mLLShare.setVisibility(View.VISIBLE);
        mLLShareLink.setVisibility(View.VISIBLE);
        setTitleText("分享朋友圈");
        mTvChangeShareTitle.setVisibility(View.VISIBLE);
        // Default ID sent to loadPosterInfo when type 1 or 2 arrives without houseData, or the
        // type is not recognised.
        houseId = 0;

        if (houseType == 3) {
            // A new house is identified by a floor ID from the intent rather than by houseData,
            // which may not exist yet.
            houseId = getIntent().getIntExtra("extra_floor_id", 0);
            popularize = getIntent().getIntExtra("extra_popularize", 0);
            shareUrl = getIntent().getStringExtra("url");
        } else {
            shareUrl = houseData != null ? houseData.getmUrl() : null;
            if (houseData != null) {
                if (houseType == 1) {
                    houseId = houseData.getSaleId();
                } else if (houseType == 2) {
                    houseId = houseData.getLeaseId();
                } else {
                    Logger.e("houseType err");
                }
            }
        }
        // Starts the QR info request right away, in parallel with the focus-driven poster setup,
        // and does not wait for its reply.
        loadPosterInfo(houseId, houseType);
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        houseData = intent.getParcelableExtra("extra_spared_house_data");
        houseType = intent.getIntExtra("extra_house_type", 0);
        houseCity = intent.getIntExtra("city",0);
        buildShareTexts();
    }

    /**
     * 构建文案列表
     */
    private void buildShareTexts() {
        // For type 3 the listing may not be loaded yet. loadHouseDetail calls this method again
        // once it has built houseData.
        if (houseData == null) {
            return;
        }
        LocalDataUtils infoUtils = LocalDataUtils.getInstance(UserInfo.class);
        String userName = infoUtils.getString(this, "userName");
        String userPhone = infoUtils.getString(this, "phone");
        // Rebuilt from scratch on each call, so a second call replaces the earlier texts instead
        // of adding to them.
        textList = new ArrayList<>();
        String layer = houseData.getFloor();
        String area = houseData.getBuildArea();
        String orient = houseData.getHouseFrame();
        String price = houseData.getPrice();
        String block = houseData.getAreaName();
        String situation = houseData.getDecorationDegree();
        String special = houseData.getCharacter();
        String structure = houseData.getLayerFormat();
        String title = houseData.getTitle();

        // Optional fields get a trailing full-width comma or full stop only when they are
        // non-empty, so missing values leave no stray punctuation. Example: an empty area becomes
        // "" while "89㎡" becomes "89㎡，".
        if (houseType == 3) {//新房
            String text1 = String.format(getResources().getString(R.string.poster_spread_new_house_template_one),
                    layer, TextUtils.isEmpty(area) ? "" : area + "，",
                    TextUtils.isEmpty(orient) ? "" : orient + "，",
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(block) ? "" : block + "。",
                    userPhone);
            String text2 = String.format(getResources().getString(R.string.poster_spread_new_house_template_two),
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(layer) ? "" : layer + "，",
                    TextUtils.isEmpty(area) ? "" : area + "，",
                    TextUtils.isEmpty(orient) ? "" : orient + "，",
                    userPhone, userName);
            // The third template takes its fields raw, with no empty checks, so empty values
            // appear as they are in the formatted text.
            String text3 = String.format(getResources().getString(R.string.poster_spread_new_house_template_three),
                    block, layer, price, area, orient,
                    userPhone, userName);
            textList.add(text1);
            textList.add(text2);
            textList.add(text3);
        } else if (houseType == 1) {//二手房
            // Feature tags are normalised once and used in two templates below.
            String formatSpecial = formatFeatureText(special);
            String text1 = String.format(getResources().getString(R.string.poster_spread_second_house_template_one),
                    layer, TextUtils.isEmpty(area) ? "" : area + "，",
                    TextUtils.isEmpty(orient) ? "" : orient + "，",
                    TextUtils.isEmpty(situation) ? "" : situation + "，",
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(formatSpecial) ? "" : formatSpecial + "!",
                    userPhone);
            String text2 = String.format(getResources().getString(R.string.poster_spread_second_house_template_two),
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(layer) ? "" : layer + "，",
                    TextUtils.isEmpty(orient) ? "" : orient + "，",
                    TextUtils.isEmpty(structure) ? "" : structure + "，",
                    TextUtils.isEmpty(area) ? "" : area + "，",
                    TextUtils.isEmpty(formatSpecial) ? "随时看房。" : formatSpecial + "，随时看房。",
                    userName, userPhone);
            String text3 = String.format(getResources().getString(R.string.poster_spread_second_house_template_three),
                    TextUtils.isEmpty(title) ? "" : title + "，",
                    TextUtils.isEmpty(price) ? "" : price + "。",
                    userPhone, userName);
            String text4 = String.format(getResources().getString(R.string.poster_spread_second_house_template_four),
                    block, layer, structure, area, orient, situation, price, userPhone);
            textList.add(text1);
            textList.add(text2);
            textList.add(text3);
            textList.add(text4);
        } else if (houseType == 2) {//租房
            String formatSpecial = formatFeatureText(special);
            String rentWay = houseData.getRentType();
            String text1 = String.format(getResources().getString(R.string.poster_spread_rent_house_template_one),
                    layer, TextUtils.isEmpty(area) ? "" : area + "，",
                    TextUtils.isEmpty(orient) ? "" : orient + "，",
                    TextUtils.isEmpty(situation) ? "" : situation + "，",
                    TextUtils.isEmpty(rentWay) ? "" : rentWay + "，",
                    TextUtils.isEmpty(price) ? "" : price + "！",
                    userPhone);
            String text2 = String.format(getResources().getString(R.string.poster_spread_rent_house_template_two),
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(rentWay) ? "" : rentWay + "，",
                    TextUtils.isEmpty(layer) ? "" : layer + "，",
                    TextUtils.isEmpty(formatSpecial) ? "" : formatSpecial + "，",
                    userName, userPhone);
            String text3 = String.format(getResources().getString(R.string.poster_spread_rent_house_template_three),
                    TextUtils.isEmpty(title) ? "" : title + "，",
                    TextUtils.isEmpty(price) ? "" : price + "，",
                    TextUtils.isEmpty(rentWay) ? "" : rentWay + "。",
                    userPhone, userName);
            String text4 = String.format(getResources().getString(R.string.poster_spread_rent_house_template_four),
                    block, layer, area, orient, situation, price, rentWay, userPhone);
            textList.add(text1);
            textList.add(text2);
            textList.add(text3);
            textList.add(text4);
        } else {
            Logger.e("houseType err");
        }
        // Shows the text at the current index, which is the first one on the first build.
        shareText = textList.get(textIndex);
        mTvContent.setText(shareText);
    }

    /**
     * 格式化特色标签
     */
    private String formatFeatureText(String feature) {
        // Returns "" for null or empty input, which callers then treat as an absent field.
        if (TextUtils.isEmpty(feature)) {
            return "";
        }
        // Slash-separated tags become comma-separated. Example: "满五/钥匙/近地铁" becomes "满五，钥匙，近地铁".
        String result = feature.replace("/", "，");
        if (result.contains("钥匙")) {
            // Only the first occurrence of "钥匙" is marked. The escaped characters are inserted
            // straight after it, so the example becomes "满五，钥匙" + inserted + "，近地铁".
            int endIndex = result.indexOf("钥匙");
            StringBuilder builder = new StringBuilder(result);
            builder.insert(endIndex + "钥匙".length(), "\uD83D\uDD11\uD83D\uDD11");
            return builder.toString();
        }
        return result;
    }

    @OnClick({R.id.view_share_change_tv, R.id.view_share_content_tv, R.id.view_share_action_share_ll, R.id.view_share_action_share_link_ll})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_share_action_share_ll://分享
                // Does nothing until the poster pages exist, because openFullPosterScreen returns
                // early while posterAdapter is null.
                openFullPosterScreen();
                break;
            case R.id.view_share_action_share_link_ll://分享链接
                // For type 3 this also blocks link sharing until loadHouseDetail has built
                // houseData.
                if (houseData == null) {
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The text goes on the clipboard before sharing, so the user can paste it into the
                // post.
                ClipData clipData = ClipData.newPlainText("文案", shareText);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("文案已复制，去粘贴分享");

                ShareData data = new ShareData();
                List<String> picList = houseData.getPicList();
                // Falls back to a fixed logo image when the listing has no pictures.
                if (picList == null || picList.size() == 0) {
                    data.setPicUrl("http://images.example/public/img/share-logo.jpg");
                } else {
                    data.setPicUrl(picList.get(0));
                }
                data.setUrl(shareUrl);

                if (houseType == 3) {
                    // The new-house title is made from floor, price and address. Other types use
                    // the listing title, and any other type leaves the title unset.
                    data.setTitle(String.format("%1$s,%2$s,%3$s。", houseData.getFloor(), houseData.getPrice(), houseData.getAddress()));
                } else if (houseType == 1 || houseType == 2) {
                    data.setTitle(houseData.getTitle());
                }
                ShareHelper.shareToWechatMoments(data, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // Only a successful share is reported; a failed share does nothing.
                        uploadShare();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            case R.id.view_share_change_tv://换一换
                // Stays null until buildShareTexts has run with a listing, so the button does
                // nothing until then.
                if (textList == null) {
                    break;
                }
                textIndex++;
                // Wraps around. With 4 texts, index 3 becomes 4, which equals the size, so it
                // resets to 0.
                if (textIndex == textList.size()) {
                    textIndex = 0;
                }
                shareText = textList.get(textIndex);
                mTvContent.setText(shareText);
                break;
            case R.id.view_share_content_tv://编辑
                // Opens an editor with the current text. Only the confirm button changes
                // shareText; cancel keeps the old text.
                final EditText et = new EditText(this);
                et.setHint("请输入标题");
                et.setText(shareText);
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                AlertDialog edit = new AlertDialog.Builder(this)
                        .setTitle("编辑标题")
                        .setView(et)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The edit is applied here, trimmed.
                            shareText = et.getText().toString().trim();
                            // The edited text replaces shareText but not the entry in textList, so
                            // pressing change discards the edit.
                            mTvContent.setText(shareText);
                        })
                        .setNegativeButton("取消", null)
                        .show();
                MaterialDialogHelper.keepInputRule(edit, et, 0);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for focus so the views have been laid out and getHeight returns a real size.
        if (hasFocus) {
            if (!sizeApplied) {
                sizeApplied = true;
                LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) mRLSendLayout.getLayoutParams();
                // Multiplying before dividing keeps integer precision; for a screen height of 2340
                // the height is 2340 * 192 / 670 = 670.
                tvParams.height = ScreenUtils.getScreenHeight() * 192 / 670;
                mRLSendLayout.setLayoutParams(tvParams);

                RelativeLayout.LayoutParams vpParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                // Pager width is 0.53 of ScreenUtils.getScreenWidth(), truncated to int.
                vpParams.width = (int) (ScreenUtils.getScreenWidth() * 0.53);
                mViewPager.setLayoutParams(vpParams);
                // Reads the height from the last layout pass; the new layout params only change
                // the width.
                posterHeight = mViewPager.getHeight();

                if (houseType == 1 || houseType == 2) {
                    // Types 1 and 2 already have houseData from the intent and can build pages
                    // now. Type 3 must wait for the detail request.
                    initPosterPages(posterHeight);
                }
                if (houseType == 3) {
                    loadHouseDetail();
                }
            }
        }
    }

    private void loadHouseDetail() {
        // Shadows the houseId field with the same intent value that onCreate read.
        final int houseId = getIntent().getIntExtra("extra_floor_id", 0);
        ApiRequests.postParam(ShareMomentPosterActivity.this, ParamUtils.getInstance()
                        .setURL("fcb/discover/newHouseDetail.do")
                        .setParam("userId", userId).setParam("city", houseCity)
                        .setParam("issueId", houseId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String string) {
                        BaseParser baseParser = JsonUtils.getBaseParser(string);
                        // Only a ret of 1 counts as success; any other value shows the server
                        // message and leaves houseData unchanged.
                        if (baseParser.getRet() == 1) {
                            String data = baseParser.getData();
                            NewHouseSpreadDetailData detailData = JsonUtils.getBean(data, NewHouseSpreadDetailData.class);
                            if (detailData != null) {
                                // Builds a listing from the new-house detail fields so the posters
                                // and text templates can treat it like the other types.
                                houseData = new HouseSpreadData();
                                houseData.setHouseUse(detailData.getFloorUse());
                                // The floor ID is stored as the sale ID, and the floor name is
                                // used for both title and floor.
                                houseData.setSaleId(houseId);
                                houseData.setTitle(detailData.getFloor());
                                houseData.setPrice(detailData.getDeputyPrice());
                                houseData.setHouseFrame(detailData.getHouseFrame());
                                houseData.setFloor(detailData.getFloor());
                                houseData.setAddress(detailData.getAddress());
                                houseData.setAreaName(detailData.getArea());
                                houseData.setBuildArea(detailData.getHouseArea());
                                houseData.setmUrl(shareUrl);
                                houseData.setDecorationDegree(detailData.getFitment());
                                houseData.setPicList(detailData.getImgList());
                                houseData.setPopularize(popularize);
                                // Pages are built before the texts. Both need the houseData set
                                // above, and posterHeight was set in onWindowFocusChanged before
                                // this request started.
                                initPosterPages(ShareMomentPosterActivity.this.posterHeight);
                                buildShareTexts();
                            }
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

    /**
     * Builds the poster pages for the current houseData, which must not be null here, and sizes
     * each poster to fit viewHeight.
     */
    private void initPosterPages(int viewHeight) {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_poster_view_height", viewHeight);
        bundle.putParcelable("extra_spared_house_data", houseData);
        bundle.putInt("extra_house_type", houseType);

        // Posters keep a 200:357 ratio. Example: a screen width of 1080 gives width 576 and height
        // 576 * 357 / 200 = 1028.
        int posterWidth = ScreenUtils.getScreenWidth() * 200 / 375;
        // If the full-width poster is taller than the pager, the poster is instead fitted to the
        // pager height and its width is scaled down.
        int posterHeight = posterWidth * 357 / 200;
        float posterScale;
        // Example: with the 1028 height and a viewHeight of 900, the height becomes 900 and the
        // width 900 * 200 / 357 = 504.
        if (viewHeight < posterHeight) {
            posterHeight = viewHeight;
            posterWidth = posterHeight * 200 / 357;
            // 0.53333336f is 200/375 as a float. The scale compares the pixel size of a 357dp-high
            // design with the fitted height; at density 3 that is 0.5333 / (1071 / 900) ≈ 0.448.
            posterScale = 0.53333336f / ((float) ConvertUtils.dp2px(357f) / posterHeight);
        } else {
            posterHeight = posterWidth * 357 / 200;
            // Width-bound case: the scale is taken from the 200dp design width against the
            // computed poster width instead.
            posterScale = 0.53333336f / ((float) ConvertUtils.dp2px(200f) / posterWidth);
        }
        bundle.putFloat("poster_scale", posterScale);
        bundle.putInt("poster_height", posterHeight);
        bundle.putInt("poster_width", posterWidth);

        List<String> picList = houseData.getPicList();
        // The number of pictures decides which layouts are offered: more than 3 gives 7 pages, 3
        // gives 6, 2 gives 4, 1 gives 3, and none gives only the style-four page added below.
        int picCount = picList == null ? 0 : picList.size();
        if (picCount > 3) {
            // The same Bundle object is passed to every newInstance call.
            fragments.add(PosterStyleOneFullFrag.newInstance(bundle));
            fragments.add(PosterStyleFiveFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSixFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSevenFullFrag.newInstance(bundle));
            fragments.add(PosterStyleTwoFullFrag.newInstance(bundle));
            fragments.add(PosterStyleThreeFullFrag.newInstance(bundle));
        } else if (picCount == 3) {
            fragments.add(PosterStyleOneFullFrag.newInstance(bundle));
            fragments.add(PosterStyleFiveFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSixFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSevenFullFrag.newInstance(bundle));
            fragments.add(PosterStyleThreeFullFrag.newInstance(bundle));
        } else if (picCount == 2) {
            fragments.add(PosterStyleFiveFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSixFullFrag.newInstance(bundle));
            fragments.add(PosterStyleThreeFullFrag.newInstance(bundle));
        } else if (picCount == 1) {
            fragments.add(PosterStyleFiveFullFrag.newInstance(bundle));
            fragments.add(PosterStyleSixFullFrag.newInstance(bundle));
        }
        // Style four is always appended, so the pager is never empty.
        fragments.add(PosterStyleFourFullFrag.newInstance(bundle));

        posterAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setClipChildren(false);
        // The page margin, turning off child and padding clipping, and the narrowed pager width
        // let neighbouring posters show at the sides.
        mViewPager.setPageMargin((int) (ScreenUtils.getScreenWidth() * 0.13));
        mViewPager.setClipToPadding(false);
        // Keeps every page alive, so getCurrentFragment can return any of them and none has to be
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(posterAdapter);
        mCircleIndicator.setViewPager(mViewPager);
        // The indicator follows later changes to the adapter's page count.
        posterAdapter.registerDataSetObserver(mCircleIndicator.getDataSetObserver());
        mRLPageMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards touches on the wider container to the pager, so swipes that start
                // outside the narrowed pager still turn pages.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by openFullPosterScreen. A cancelled or different result is
        // ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("分享标题", shareText);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showLong("标题文字已复制，请到微信长按粘贴");
            // The full-screen activity is expected to return the saved poster image path under
            // "file_path".
            String imagePath = data.getStringExtra("file_path");
            ShareHelper.shareImagePathToWechatMoments(imagePath, new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess() {
                    // Marks this activity as successful for its own caller, and only after the
                    // image share succeeds.
                    ShareMomentPosterActivity.this.setResult(RESULT_OK);
                    uploadShare();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void openFullPosterScreen() {
        if (posterAdapter == null) {
            return;
        }
        // The adapter decides which fragment counts as current; null means nothing is opened.
        Fragment fragment = posterAdapter.getCurrentFragment();
        if (fragment != null) {
            Intent intent = new Intent(ShareMomentPosterActivity.this, PosterFullScreenActivity.class);
            intent.putExtra("extra_spared_house_data", houseData);
            intent.putExtra("extra_house_type", houseType);
            intent.putExtra("EXTRA_POSTER_QR_INFO", posterInfo);

            // Each poster class maps to a fixed order number from 1 to 7 that tells the
            // full-screen activity which layout to draw. The number depends on the class, not on
            // the page position.
            if (fragment instanceof PosterStyleOneFullFrag) {
                intent.putExtra("extra_poster_order", 1);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleTwoFullFrag) {
                intent.putExtra("extra_poster_order", 2);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleThreeFullFrag) {
                intent.putExtra("extra_poster_order", 3);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleFourFullFrag) {
                intent.putExtra("extra_poster_order", 4);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleFiveFullFrag) {
                intent.putExtra("extra_poster_order", 5);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleSixFullFrag) {
                intent.putExtra("extra_poster_order", 6);
                startActivityForResult(intent, 101);
            } else if (fragment instanceof PosterStyleSevenFullFrag) {
                intent.putExtra("extra_poster_order", 7);
                startActivityForResult(intent, 101);
            } else {
                // Reached only by a fragment class not listed above; nothing is opened.
                Logger.e("openFullPosterIntent err");
            }
        }
    }

    /**
     * Reports a successful share. It reads houseData without a null check, so it is only called
     * from share callbacks that come after houseData exists.
     */
    private void uploadShare() {
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/discover/shareUp.do")
                .setParam("numberId", houseId).setParam("city", userCity).setParam("shareType", 2)
                .setParam("content", shareText)
                .setParam("housePic", houseData.getPicList() == null || houseData.getPicList().size() == 0 ?
                        "" : houseData.getPicList().get(0))
                .setParam("url", houseData.getmUrl()).setParam("userId", userId);
        // Maps house type to browseSortId: 3 gives 1, 1 gives 2, 2 gives 3. Any other type sends
        // none.
        if (houseType == 3) {
            param.setParam("browseSortId", 1);
        } else if (houseType == 1) {
            param.setParam("browseSortId", 2);
        } else if (houseType == 2) {
            param.setParam("browseSortId", 3);
        }
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String string) {
                BaseParser baseParser = JsonUtils.getBaseParser(string);
                if (baseParser.getRet() == 1) {
                    FlagData flagData = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                    // popularize is set to 1 before addShareEnergy is called, so later successful
                    // uploads for the same houseData do not request energy again.
                    if (houseData.getPopularize() != 1) {
                        houseData.setPopularize(1);
                        addShareEnergy();
                    }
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

    /**
     * Sends one energy request for this listing, using the same browseSortId mapping as
     * uploadShare. The remark is the floor name for new houses and the title otherwise. Replies
     * and failures are ignored.
     */
    private void addShareEnergy() {
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/discover/addEnergy.do")
                .setParam("city", userCity).setParam("userId", userId)
                .setParam("numberId", houseId);
        if (houseType == 3) {
            paramUtils.setParam("remark", houseData.getFloor());
            paramUtils.setParam("browseSortId", 1);
        } else if (houseType == 1) {
            paramUtils.setParam("remark", houseData.getTitle());
            paramUtils.setParam("browseSortId", 2);
        } else if (houseType == 2) {
            paramUtils.setParam("remark", houseData.getTitle());
            paramUtils.setParam("browseSortId", 3);
        }
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String string) {
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
            }
        });
    }

    /**
     * Branches on the houseType field; the housetype parameter is used only as the type value when
     * the field matches none of the known types.
     */
    public void loadPosterInfo(int houseId, int housetype) {
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/public/getWxLittleProgramQrCodeUrl.do").setParam("houseId", houseId)
                .setParam("userId", userId).setParam("city", userCity);
        if (houseType == 3) {
            // New houses use type 4 and the house's own city; sales use 6 and leases use 7, both
            // with the user's city.
            param.setParam("type", 4);
            param.setParam("city", houseCity);
        } else if (houseType == 1) {
            param.setParam("type", 6);
            param.setParam("city", userCity);
        } else if (houseType == 2) {
            param.setParam("type", 7);
            param.setParam("city", userCity);
        } else {
            param.setParam("type", housetype);
            param.setParam("city", userCity);
        }

        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String string) {
                BaseParser baseParser = JsonUtils.getBaseParser(string);
                // A failed or non-1 reply leaves posterInfo null, so full-screen posters opened
                // afterwards get no QR info.
                if (baseParser.getRet() == 1) {
                    posterInfo = JsonUtils.getBean(baseParser.getData(), HousePosterInfoData.class);
                    if (posterInfo != null) {
                        // ViewModelProviders.of(this activity) returns the model scoped to this
                        // activity, so the same instance is returned to any code that requests it
                        // with this activity.
                        HousePosterViewModel posterViewModel = ViewModelProviders.of(ShareMomentPosterActivity.this)
                                .get(HousePosterViewModel.class);
                        posterViewModel.setHousePosterInfo(posterInfo);
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {

            }
        });
    }
}
