/*
 * Builds a shop poster from the signed-in user's profile and lets the user save it and share it as
 * an image to WeChat. onCreate reads the city and user id from local storage and sizes the poster
 * layout once it has been measured. It then starts two independent requests: one fetches the share
 * count, and the other fetches the profile that fills in the name, phone, address, avatar and QR
 * code. Sharing renders the poster view to a bitmap, writes it to the camera folder and hands it
 * to ShareHelper. A successful moments share is reported to the server; when the loaded count was
 * zero, that first report also triggers an energy request.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.fragment.ShareBottomSheetFrag;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareShopPosterActivity extends FCBBaseActivity {

    @BindView(R.id.activity_share_shop_poster_main_view_rl)
    RelativeLayout mRLMainView;
    @BindView(R.id.activity_share_shop_poster_info_rl)
    RelativeLayout mRLInfo;
    @BindView(R.id.activity_share_shop_poster_address_ll)
    LinearLayout mLLAddress;
    @BindView(R.id.activity_share_shop_poster_scroll_view)
    ScrollView mSvMain;
    @BindView(R.id.activity_share_shop_poster_green_bg_ll)
    LinearLayout mLLGreenBg;
    @BindView(R.id.activity_share_shop_poster_white_bg_ll)
    LinearLayout mLLWhiteBg;
    @BindView(R.id.activity_share_shop_poster_avatar_iv)
    CircleImageView mIvAvatar;
    @BindView(R.id.activity_share_shop_poster_name_tv)
    TextView mTvShopName;
    @BindView(R.id.activity_share_shop_poster_phone_tv)
    TextView mTvPhone;
    @BindView(R.id.activity_share_shop_poster_slogan_one_tv)
    TextView mTvSloganOne;
    @BindView(R.id.activity_share_shop_poster_slogan_two_tv)
    TextView mTvSloganTwo;
    @BindView(R.id.activity_share_shop_poster_address_tv)
    TextView mTvAddress;
    @BindView(R.id.activity_share_shop_poster_qr_code_iv)
    ImageView mIvQrCode;
    @BindView(R.id.activity_share_shop_poster_scan_ll)
    LinearLayout mLLScan;
    @BindView(R.id.activity_share_shop_poster_save_share_tv)
    TextView mTvSaveShare;

    /**
     * Read once in onCreate from the stored UserInfo and sent with every request in this class.
     */
    private int city;
    private int userId;

    /**
     * The count returned by popularizeById. It stays 0 if that request fails or has not returned
     * yet. After the first successful upload it is raised to 1, so addEnergy is requested at most
     * once per screen.
     */
    private int shareCount;
    /**
     * Set to 2 by the share callbacks before uploadShare sends it.
     */
    private int shareType;

    /**
     * Null until loadUserInfo succeeds. uploadShare returns early while it is null, and
     * bindUserInfo reads from it.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_poster);
        setTitleText("");

        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        city = localDataUtils.getInt(this, "city");
        userId = localDataUtils.getInt(this, "userId");

        bindViews();
        // Runs after bindViews because it reads the bound layout fields.
        adjustLayoutSizes();
        // The two requests are independent and may finish in either order. shareCount and userInfo
        // are read only later, when the user shares.
        loadPopularize();
        loadUserInfo();
    }

    private void loadUserInfo() {
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/member/userInfo.do")
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseString) {
                        BaseParser baseParser = JsonUtils.getBaseParser(responseString);
                        // A ret of 1 marks success; any other value shows the server's message
                        // instead.
                        if (baseParser.getRet() == 1) {
                            userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);
                            // If the data does not give a bean, the poster views are left
                            // unfilled.
                            if (userInfo != null) {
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

    private void loadPopularize() {
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/discover/popularizeById.do")
                        .setParam("city", city)
                        .setParam("userId", userId)
                        .setParam("browseSortId", 4)
                        .setParam("numberId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseString) {
                        BaseParser baseParser = JsonUtils.getBaseParser(responseString);
                        // Here the parser itself is also checked for null. On any failure
                        // shareCount keeps its current value.
                        if (baseParser != null && baseParser.getRet() == 1) {
                            try {
                                JSONObject jObject = new JSONObject(baseParser.getData());
                                // optInt returns 0 when count is absent or not a number, so a
                                // missing count is treated as no earlier share.
                                shareCount = jObject.optInt("count");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {

                    }
                });
    }

    private void bindUserInfo() {
        // Appending "" turns the value into a String, so a null name shows as the text null.
        mTvShopName.setText(userInfo.getUserName() + "");
        mTvPhone.setText(userInfo.getAgencyMobile());
        mTvAddress.setText(userInfo.getAddress() + "");

        // dontAnimate shows each image as soon as it loads. The avatar shows a placeholder while
        // loading; the QR code has no placeholder and stays empty until its image arrives.
        Glide.with(ShareShopPosterActivity.this)
                .load(userInfo.getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .into(mIvAvatar);
        Glide.with(ShareShopPosterActivity.this)
                .load(userInfo.getWxTwoCode())
                .dontAnimate()
                .into(mIvQrCode);
    }

    private void adjustLayoutSizes() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int computedHeight = ConvertUtils.dp2px(375.0f) / screenWidth;
        mRLMainView.post(new Runnable() {//因为在onCreate()里面获取不到一些控件的宽高请使用post方式
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mRLMainView.getLayoutParams();
                // The height follows a 375:667 aspect ratio taken from the measured width. For
                // example, a 1080 px wide view becomes 1080*667/375 = 1920 px tall. Multiplying
                // before dividing keeps integer precision.
                layoutParams.height = mRLMainView.getWidth() * 667 / 375;
                mRLMainView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLGreenBg.getLayoutParams();
                // The green background's height is 675/750 of the screen width; for example, 1080
                // * 675 / 750 = 972 px.
                params.height = ScreenUtils.getScreenWidth() * 675 / 750;
                mLLGreenBg.setLayoutParams(params);
            }
        });
        mLLWhiteBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLLWhiteBg.getLayoutParams();
                // The white card is 85% of the screen width with a 253:340 aspect ratio. For
                // example, a 1080 px screen gives a width of 918 and a height of 918*340/253 =
                // 1233 px after integer division.
                int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
                layoutParams.width = width;
                layoutParams.height = width * 340 / 253;
                mLLWhiteBg.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLLAddress.getLayoutParams();
                // The address block spans 70% of the card width; for example, 918 * 0.7 gives 642
                // px.
                params.width = (int) (layoutParams.width * 0.7);
                mLLAddress.setLayoutParams(params);
            }
        });
    }

    @OnClick(R.id.activity_share_shop_poster_save_share_tv)
    @Override
    public void onViewClick(View v) {
        // Dispatches on the view id. Only the save/share button is bound to this handler.
        switch (v.getId()) {
            case R.id.activity_share_shop_poster_save_share_tv:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        final ShareBottomSheetFrag shareSheet = new ShareBottomSheetFrag();
        Bundle bundle = new Bundle();
        // This flag asks the sheet not to show its copy-link entry.
        bundle.putBoolean("extra_show_copy_link", false);
        shareSheet.setArguments(bundle);
        shareSheet.show(getSupportFragmentManager(), "ShareBottomSheetFrag");
        shareSheet.setShareListener(new ShareBottomSheetFrag.ShareSheetListener() {
            @Override
            public void shareToMoment() {
                // Renders the poster view as it is currently drawn. A null result aborts the share
                // with a toast before anything is saved.
                Bitmap sharedBitmap = ImageUtils.view2Bitmap(mRLMainView);
                if (sharedBitmap == null) {
                    ToastUtils.showShort("海报生成失败");
                    return;
                }
                // The poster is written to the gallery before sharing, so the saved file is kept
                // whether or not the share succeeds.
                saveBitmapToGallery(sharedBitmap);
                ShareHelper.shareBitmapToWechatMoments(sharedBitmap, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // On this path a successful share is reported through uploadShare, which
                        // sends shareType 2.
                        shareType = 2;
                        uploadShare();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void shareToWechat() {
                Bitmap sharedBitmap = ImageUtils.view2Bitmap(mRLMainView);
                if (sharedBitmap == null) {
                    ToastUtils.showShort("海报生成失败");
                    return;
                }
                saveBitmapToGallery(sharedBitmap);
                ShareHelper.shareBitmapToWechat(sharedBitmap, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        shareType = 2;
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void copyLink() {

            }
        });
    }

    private void saveBitmapToGallery(Bitmap sharedBitmap) {
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
        String filename = sdf.format(new Date(System.currentTimeMillis()));
        // The folder sits under the external storage root's DCIM/Camera. mkdir creates only that
        // last folder if it is missing.
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        filename = "" + filename + "";
        String fileName = filename + ".jpg";
        // The file name is the current time formatted by sdf plus .jpg; ImageHelper writes the
        // bitmap to that file.
        File file = new File(appDir, fileName);
        ImageHelper.saveBitmapToFile(this, file, sharedBitmap);
    }

    private void uploadShare() {
        // Without the profile there is no name or shop URL to send, so nothing is reported.
        if (userInfo == null) {
            return;
        }
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/discover/shareUp.do")
                        .setParam("browseSortId", 4)
                        .setParam("shareType", shareType)
                        .setParam("city", city)
                        .setParam("numberId", userId)
                        .setParam("housePic", "")
                        .setParam("content", userInfo.getUserName() + "")
                        .setParam("url", userInfo.getWdUrl())
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseString) {
                        BaseParser baseParser = JsonUtils.getBaseParser(responseString);
                        if (baseParser.getRet() == 1) {
                            FlagData bean = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                            // Energy is added only for the first reported share. With a count of 0
                            // this raises it to 1, so later successful uploads on the same screen
                            // skip addEnergy.
                            if (shareCount == 0) {
                                shareCount++;
                                addEnergy();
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

    private void addEnergy() {
        // Sends the user's name as the remark. Both callbacks leave the response unhandled.
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/discover/addEnergy.do")
                        .setParam("city", city)
                        .setParam("userId", userId)
                        .setParam("browseSortId", 4)
                        .setParam("numberId", userId)
                        .setParam("remark", userInfo.getUserName() + ""),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseString) {

                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {

                    }
                });
    }
}
