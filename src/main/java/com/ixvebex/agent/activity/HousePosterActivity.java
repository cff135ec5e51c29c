/*
 * Builds a shareable poster for one house and hands it to the WeChat Moments share helper. House
 * text and the house image come from the launching Intent. The agent's name, phone, avatar and QR
 * code come from a server request started during onCreate. Tapping share renders the scroll view
 * into a bitmap, and a background task writes it as a JPEG under the external DCIM/Camera folder
 * before passing the file path on. The save task holds the activity only through a weak reference,
 * and onStop cancels any pending task.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HousePosterInfoData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ViewHelper;
import com.ixvebex.agent.view.AlignTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The annotated view fields are filled by the generated binding class, so they must be populated
 * before bindIntentData or showAgentInfo write into them.
 */
public class HousePosterActivity extends FCBBaseActivity {
    @BindView(R.id.activity_house_poster_main_scroll_view)
    ScrollView mMainScrollView;
    @BindView(R.id.activity_house_poster_image_iv)
    ImageView mIvHouseImage;
    @BindView(R.id.activity_house_poster_content_tv)
    AlignTextView mTvHouseContent;
    @BindView(R.id.activity_house_poster_price_tv)
    TextView mTvHousePrice;
    @BindView(R.id.activity_house_poster_frame_tv)
    TextView mTvHouseFrame;
    @BindView(R.id.activity_house_poster_size_tv)
    TextView mTvHouseSize;
    @BindView(R.id.activity_house_poster_qr_code_iv)
    ImageView mIvHouseQRCode;
    @BindView(R.id.activity_house_poster_avatar_circle_iv)
    CircleImageView mCircleIvUserAvatar;
    @BindView(R.id.activity_house_poster_user_name_tv)
    TextView mTvUserName;
    @BindView(R.id.activity_house_poster_mobile_iv)
    TextView mTvMobile;

    /**
     * Holds the most recent save task so onStop can cancel it; each share tap replaces it, so only
     * the latest task is tracked.
     */
    private SaveBitmapTask saveTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_poster);
        setTitleText("");

        //绑定控件
        bindViews();

        //绑定数据
        bindIntentData();

        //调整图片大小
        adjustImageHeight();

    }

    /**
     * 调整图片大小
     */
    private void adjustImageHeight() {
        // Posting defers the measurement until after layout, so getWidth returns the real width
        // instead of 0.
        mIvHouseImage.post(new Runnable() {
            @Override
            public void run() {
                int width = mIvHouseImage.getWidth();
                // Keeps a 350:240 width-to-height proportion with integer division; for example, a
                // 700 px width gives 480 px and a 1080 px width gives 740 px.
                int realImgH = width * 240 / 350;
                // The cast requires the image view's parent to be a RelativeLayout, or this throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvHouseImage.getLayoutParams();
                layoutParams.height = realImgH;
                mIvHouseImage.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Reads the house extras, starts the agent-info request, loads the picture and fills the text
     * views; the price and house-frame extras are dereferenced directly, so callers must always
     * supply them or a NullPointerException follows.
     */
    private void bindIntentData() {
        Intent intent = getIntent();
        String floor = intent.getStringExtra("extra_floor");//楼层
        String houseTitle = intent.getStringExtra("extra_house_title");//房源标题
        String floorPic = intent.getStringExtra("extra_floor_pic");//户型图url
        String price = intent.getStringExtra("extra_price");
        String houseFrame = intent.getStringExtra("extra_house_frame");//户型
        String buildArea = intent.getStringExtra("extra_build_area");//建筑面积
        String houseImg = intent.getStringExtra("extra_house_img");//房屋图片url
        //房源Id
        int houseId = intent.getIntExtra("extra_house_id", 0);
        //房源类型
        int type = intent.getIntExtra("extra_house_type", 0);
        //请求二维码地址，用户头像，昵称，联系方式
        loadPosterInfo(houseId, type);

        //显示图片
        if (!TextUtils.isEmpty(houseImg)) {
            // The house photo wins; the floor-plan URL is used only when the photo URL is empty,
            // and with both empty the view keeps whatever its layout sets.
            Glide.with(this).load(houseImg).dontAnimate().placeholder(R.drawable.ic_house_poster_img_default).into(mIvHouseImage);
        } else if (!TextUtils.isEmpty(floorPic)) {
            Glide.with(this).load(floorPic).dontAnimate().placeholder(R.drawable.ic_house_poster_img_default).into(mIvHouseImage);
        }

        String priceShow = price;
        if (houseFrame.contains("")) {
            houseFrame = houseFrame.substring(0, houseFrame.length() - 3);
        }

        if (type == 1 && price.contains("")) {
            int index = price.indexOf("");
            priceShow = price.substring(0, index + 1);
        }
        // The floor always appears in square brackets, and the title is appended only when
        // non-empty; floor "5/18" with title "Sunny" gives "[5/18]Sunny".
        String houseContentShow = "[" + floor + "]";
        if (!TextUtils.isEmpty(houseTitle)) {
            houseContentShow += houseTitle;
        }
        //填充TextView
        mTvHouseContent.setText(houseContentShow);
        mTvHousePrice.setText(priceShow);
        mTvHouseFrame.setText(houseFrame);
        mTvHouseSize.setText(buildArea);
    }

    /**
     * 请求海报信息
     * 包括用户信息  名称 联系方式 头像url 以及二维码url
     *
     * @param houseId 房源Id
     * @param type    房源类型
     */
    public void loadPosterInfo(int houseId, int type) {
        // The user id and city sent with the request come from locally stored UserInfo values.
        LocalDataUtils userLDU = LocalDataUtils.getInstance(
                UserInfo.class);
        int userId = userLDU.getInt(this, "userId");
        int city = userLDU.getInt(this, "city");
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/public/getWxLittleProgramQrCodeUrl.do")
                        .setParam("houseId", houseId)
                        .setParam("type", type)
                        .setParam("userId", userId)
                        .setParam("city", city),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        // A ret of 1 is treated as success; any other value shows the server's
                        // message as a toast.
                        if (baseParser.getRet() == 1) {
                            HousePosterInfoData bean = JsonUtils.getBean(baseParser.getData(), HousePosterInfoData.class);
                            // When the data does not parse into a bean, the agent views are left
                            // unchanged.
                            if (bean != null) {
                                String userName = bean.getUserName();
                                String mobile = bean.getMobile();//电话
                                String photoUrl = bean.getPhoto();
                                String qrCodeUrl = bean.getCodeUrl();
                                //显示房源和个人信息
                                showAgentInfo(userName, mobile, photoUrl, qrCodeUrl);
                            }
                        } else {
                            Toast.makeText(context, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @OnClick({R.id.txt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_share:
                // A null capture shows a failure toast and no save task is started.
                final Bitmap postBitmap = ViewHelper.captureScrollView(mMainScrollView);
                if (postBitmap == null) {
                    Toast.makeText(this, "制作房源海报失败", Toast.LENGTH_SHORT).show();
                } else {
                    saveTask = new SaveBitmapTask(this, postBitmap);
                    saveTask.execute();
                }
                break;
        }
    }


    /**
     * Called from the network callback on success; the avatar falls back to a placeholder, and
     * Picasso's fit() waits for the QR view to be measured and scales the image to its bounds.
     */
    public void showAgentInfo(String userName, String mobile, String photo, String qrCodeUrl) {
        //显示房源和个人信息
        mTvUserName.setText(userName);
        mTvMobile.setText(mobile);
        Glide.with(this).load(photo).dontAnimate()
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .into(mCircleIvUserAvatar);
        //显示二维码图片
        Picasso.get().load(qrCodeUrl).fit().into(mIvHouseQRCode);
    }

    /**
     * Static so it keeps no implicit reference to the activity; the activity is reached only
     * through the weak reference, which lets it be collected while the save runs.
     */
    private static class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {

        //使用弱引用防止内存泄漏
        private WeakReference<HousePosterActivity> activityRef;
        private Bitmap bitmap;
        private File imageFile;
        private String savePath;

        SaveBitmapTask(HousePosterActivity activity, Bitmap bitmap) {
            activityRef = new WeakReference<>(activity);
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // May be null if the activity has been collected; it is passed to the save helper as
            // is.
            HousePosterActivity activity = activityRef.get();

            //保存图片到相册
            String timestamp = "";
            SimpleDateFormat df = new SimpleDateFormat("",
                    Locale.CHINA);
            long currentTime = System.currentTimeMillis();
            Date date = new Date(currentTime);
            timestamp += df.format(date);

            // The trailing slash matters because the file name is appended by plain concatenation
            // further down.
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File folder = new File(savePath);
            // mkdir creates only the last directory, not missing parents, so the outcome then
            // depends on the save helper's result.
            if (!folder.exists()) {
                folder.mkdir();
            }
            imageFile = new File(savePath + timestamp + ".jpg");
            return ImageHelper.saveBitmapToFile(activity, imageFile, bitmap);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread and is skipped when the task was cancelled, because
            // AsyncTask calls onCancelled instead.
            showResult(result);
        }

        /**
         * 展示保存结果
         *
         * @param result 保存结果
         */
        protected void showResult(Boolean result) {
            super.onPostExecute(result);
            // The context can be null here if the activity was collected during the save.
            Context context = activityRef.get();
            if (result) {
                // Only a successful save triggers sharing; the toast then shows the folder path,
                // not the file name.
                ShareHelper.sharePathToWechatMoments(context, imageFile.getAbsolutePath());
                Toast.makeText(context, "已保存至相册 " + savePath, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "房源海报生成失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onStop() {
        // cancel(true) interrupts a running background save and prevents onPostExecute, so no
        // share or toast fires after the activity stops.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onStop();
    }
}
