/*
 * Builds a shareable house poster with a photo from the launching Intent's extras, adds agent
 * details fetched from the server, and saves and shares the whole poster as a JPEG. onCreate sizes
 * the logo and photo to fixed aspect ratios once they are laid out, fills the house fields, and
 * calls loadHousePosterInfo; its asynchronous response feeds showAgentInfo with the agent name,
 * phone, avatar and QR code. A tap on the share text captures mMainScrollView as a bitmap and
 * hands it to SavePosterTask, which writes the file off the main thread and then shares it.
 * saveTask is kept so onDestroy can cancel a save that is still running.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * 生成有图房源海报显示
 * */
public class CreateHousePosterImgActivity extends FCBBaseActivity {

    /*
     * 房源分享海报
     * */
    @BindView(R.id.txt_share)
    TextView mTv_SharePoster;

    /**
     * The view passed to ViewHelper.captureScrollView when sharing; its capture becomes the poster
     * image.
     */
    @BindView(R.id.activity_create_house_poster_img_main_scroll_view)
    ScrollView mMainScrollView;

    @BindView(R.id.create_house_poster_house_img_iv)
    ImageView mIv_HouseImg;
    @BindView(R.id.house_poster_logo_iv)
    ImageView mIv_Logo;
    @BindView(R.id.create_house_poster_flag_iv)
    ImageView mIv_HouseFlag;
    @BindView(R.id.create_house_poster_house_name_tv)
    TextView mTv_HouseName;
    @BindView(R.id.create_house_poster_img_price_title_tv)
    TextView mTv_PriceTitle;
    @BindView(R.id.create_house_poster_house_price_tv)
    TextView mTv_HousePrice;
    @BindView(R.id.create_house_poster_house_frame_tv) // 户型
    TextView mTv_HouseFrame;
    @BindView(R.id.create_house_poster_house_area_size_tv)
    TextView mTv_AreaSize;

    @BindView(R.id.create_house_poster_img_head_portrait_tv)
    CircleImageView mIv_HeadPortrait;
    @BindView(R.id.create_house_poster_house_agent_name_tv)
    TextView mTv_AgentName;
    @BindView(R.id.create_house_poster_house_phone_tv)
    TextView mTv_Phone;
    @BindView(R.id.create_house_poster_img_qr_code_iv)
    ImageView mIv_HouseQrCode;

    /**
     * The latest save started by onClick, held so onDestroy can cancel it. A second tap replaces
     * the reference without cancelling the earlier task.
     */
    private SavePosterTask saveTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_house_poster_img);
        bindViews();
        setTitleText("");
        // Posted so it runs after the first layout pass. Before layout getWidth returns 0, which
        // would make the height 0.
        mIv_Logo.post(new Runnable() {
            @Override
            public void run() {
                // logo图片宽高比
                int logoWidth = mIv_Logo.getWidth();
                // Height follows a 615:343 width-to-height ratio with integer division. For
                // example, width 300 gives 300*343/615 = 167.
                int logoHeight = logoWidth * 343 / 615;
                ViewGroup.LayoutParams params = mIv_Logo.getLayoutParams();
                params.height = logoHeight;
                mIv_Logo.setLayoutParams(params);
            }
        });

        // Also deferred until layout so the measured width is known.
        mIv_HouseImg.post(new Runnable() {
            @Override
            public void run() {
                // 房源图片宽高比
                int mIvHeight = mIv_HouseImg.getWidth() * 210/369;
                // Height is width*210/369, truncated. For example, a 1080-pixel-wide image becomes
                // 614 high.
                ViewGroup.LayoutParams params = mIv_HouseImg.getLayoutParams();
                params.height = mIvHeight;
                mIv_HouseImg.setLayoutParams(params);
            }
        });

        // price and houseFrame are dereferenced below, so the caller must supply those extras.
        // Missing int extras default to 0.
        Intent intent = getIntent();
        // 楼盘名称
        String houseName = intent.getStringExtra("extra_floor");
        // 楼盘价格
        String price = intent.getStringExtra("extra_price");
        // 楼盘户型
        String houseFrame = intent.getStringExtra("extra_house_frame");
        if (houseFrame.contains("")) {
            // Drops the final three characters, so the value must be at least three characters
            // long. For example, a seven-character value keeps its first four.
            houseFrame = houseFrame.substring(0, houseFrame.length() - 3);
        }
        // 楼盘面积
        String buildArea = intent.getStringExtra("extra_build_area");
        // 海报图片地址
        String houseImg = intent.getStringExtra("extra_house_img");
        // 楼盘id
        int houseId = intent.getIntExtra("extra_house_id", 0);
        // 楼盘类型（出租、出售）
        int type = intent.getIntExtra("extra_house_type", 0);

        // Only for type 1: cuts the price just after the first match, keeping the character at the
        // matched index.
        if (type == 1 && price.contains("")) {
            int index = price.indexOf("");
            price = price.substring(0, index + 1);
        }

        // Type 1 picks the sale title and sale flag. Any other value, including the default 0,
        // picks the rent ones.
        if (type == 1) {
            mTv_PriceTitle.setText("");
        } else {
            mTv_PriceTitle.setText("");
        }

        if (type == 1) {
            mIv_HouseFlag.setImageDrawable(getResources().getDrawable(R.drawable.ic_house_poster_sale_flag));
        } else {
            mIv_HouseFlag.setImageDrawable(getResources().getDrawable(R.drawable.ic_house_poster_rent_flag));
        }
        // The request starts before the house text is set; the agent fields fill in later, when
        // the response arrives.
        loadHousePosterInfo(houseId, type);

        mTv_HouseName.setText(houseName);
        mTv_HousePrice.setText(price);
        mTv_HouseFrame.setText(houseFrame);
        mTv_AreaSize.setText(buildArea);

        // The photo loads asynchronously into the view whose height was fixed above. dontAnimate
        // shows it without a fade.
        Glide.with(this).load(houseImg).dontAnimate().into(mIv_HouseImg);
    }

    /*
     * 请求房源海报中的二维码和经纪人信息
     * @param houseId 二维码所需的楼盘ID
     * @param type 二维码所需的楼盘类型
     * */
    public void loadHousePosterInfo(int houseId, int type) {
        // userId and city come from locally stored user data. They are sent with houseId and type
        // to fetch the QR code URL and agent details.
        LocalDataUtils userDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        int userId = userDataUtils.getInt(this, "userId");
        int city = userDataUtils.getInt(this, "city");
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/getWxLittleProgramQrCodeUrl.do")
                .setParam("houseId", houseId) // 楼盘ID
                .setParam("type", type) // 楼盘类型（出租、出售）
                .setParam("userId", userId) // 用户ID
                .setParam("city", city); // 城市
        // The request runs asynchronously, and only its callbacks touch the agent views.
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String rst) {
                BaseParser baseParser = JsonUtils.getBaseParser(rst);
                // ret 1 means success. Any other value shows the server's msg as a toast.
                if (baseParser.getRet() == 1) {
                    String dataStr = baseParser.getData();
                    HousePosterInfoData housePosterInfoData = JsonUtils.getBean(dataStr, HousePosterInfoData.class);
                    // A data body that does not parse into HousePosterInfoData leaves the agent
                    // section unchanged, with no message.
                    if (housePosterInfoData != null) {
                        String agentName = housePosterInfoData.getUserName();
                        String phoneNum = housePosterInfoData.getMobile();
                        String headPortraitUrl = housePosterInfoData.getPhoto();
                        String houseQrCodeUrl = housePosterInfoData.getCodeUrl();
                        showAgentInfo(agentName, phoneNum, headPortraitUrl, houseQrCodeUrl);
                    }
                } else {
                    Toast.makeText(context, baseParser.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                // A transport failure gets a generic toast. Sharing still works, just without the
                // agent details.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * 显示房源海报中的经纪人
     * @param agentName 经纪人姓名
     * @param phoneNum 经纪人电话
     * @param headPortrait 经纪人头像
     * @param houseQrCode 房源海报二维码
     * */
    public void showAgentInfo(String agentName, String phoneNum, String headPortrait, String houseQrCode) {
        // A null value simply leaves the TextView empty.
        mTv_AgentName.setText(agentName);
        mTv_Phone.setText(phoneNum);
        // The placeholder avatar shows while the photo is loading.
        Glide.with(this)
                .load(headPortrait)
                .dontAnimate()
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .into(mIv_HeadPortrait);
        // fit() scales the QR image to the view's measured size, waiting for layout if needed.
        Picasso.get().load(houseQrCode).fit().into(mIv_HouseQrCode);
    }

    /*
     * 使用 ButterKnife 进行点击事件
     * */
    @OnClick({ R.id.txt_share })
    public void onClick(View view) {
        // Only the share text is routed to this handler.
        switch (view.getId()) {
            case R.id.txt_share:
                // 获取房源海报分享的bitmap
                Bitmap bitmap = ViewHelper.captureScrollView(mMainScrollView);
                // 保存海报
                if (bitmap == null) {
                    // A null capture means no poster image could be made, so nothing is saved.
                    Toast.makeText(CreateHousePosterImgActivity.this, "制作房源海报失败", Toast.LENGTH_SHORT).show();
                } else {
                    // File writing moves off the main thread. The task holds the bitmap until it
                    // finishes.
                    saveTask = new SavePosterTask(CreateHousePosterImgActivity.this, bitmap);
                    saveTask.execute();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no toast or share
        // runs for a closed screen.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    /*
     * 保存海报图片
     * */
    private static class SavePosterTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Weak, so a running save does not keep a finished activity in memory. get() may return
         * null once the activity is collected.
         */
        private WeakReference<CreateHousePosterImgActivity> activityRef;

        private Bitmap bitmap;

        /**
         * imageFile and savePath are set in doInBackground and read in onPostExecute. AsyncTask
         * makes those writes visible to the main thread.
         */
        private File imageFile;

        private String savePath;

        SavePosterTask(CreateHousePosterImgActivity activity, Bitmap bitmap) {
            this.activityRef = new WeakReference<CreateHousePosterImgActivity>(activity);
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // May be null if the activity was already collected; it is passed on to ImageHelper as
            // is.
            Context context = activityRef.get();

            // 存储至本地
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.CHINA);
            Date curDate =  new Date(System.currentTimeMillis());  // 获取当前系统时间
            String timeStr = simpleDateFormat.format(curDate);  //转换成时间字符串
            String fileName = "" + timeStr;
            // The target folder is DCIM/Camera under the external storage root.
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File savePathFile = new File(savePath);
            if (!savePathFile.exists()) {
                // mkdir creates only this last folder, not any missing parents.
                savePathFile.mkdir();
            }
            imageFile = new File(savePath + fileName + ".jpg");
            // The helper's boolean becomes the task result delivered to onPostExecute.
            return ImageHelper.saveBitmapToFile(context, imageFile, bitmap);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread with the value returned by doInBackground.
            showSaveResult(success);
        }

        protected void showSaveResult(Boolean success) {
            super.onPostExecute(success);
            Context context = activityRef.get();
            // On success, the saved file's absolute path goes to ShareHelper and a toast names the
            // folder. Otherwise only a failure toast appears.
            if (success) {
                ShareHelper.sharePathToWechatMoments(context, imageFile.getAbsolutePath());
                // 弹出提示
                Toast.makeText(context, "已保存至相册 " + savePath, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "房源海报生成失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
