/*
 * Displays a shop poster built from a UserInfo passed under "extra_user_info": shop name, phone,
 * address, avatar and QR code, with the images loaded by Glide. After layout, two white line views
 * are added along the left and right edges of the info block. Tapping share captures the scroll
 * view as a bitmap and hands it to SavePosterTask. The task writes a timestamped JPEG to
 * DCIM/Camera off the main thread and then calls ShareHelper with the saved path. onDestroy
 * cancels a pending task, and the task holds the activity only through a weak reference.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.helper.data.UserInfo;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShopPosterActivity extends FCBBaseActivity {


    @BindView(R.id.txt_share)
    TextView mTv_SharePoster;
    @BindView(R.id.activity_shop_poster_main_scroll_view)
    ScrollView mMainScrollView;
    @BindView(R.id.activity_shop_poster_main_info_rl)
    RelativeLayout mRl_MainInfo;
    @BindView(R.id.activity_shop_poster_head_portrait_iv)
    CircleImageView mIv_HeadPortrait;
    @BindView(R.id.activity_shop_poster_shop_name_tv)
    TextView mTv_ShopName;
    @BindView(R.id.activity_shop_poster_shop_name_small_tv)
    TextView mTv_ShopSmallName;
    @BindView(R.id.activity_shop_poster_shop_phone_tv)
    TextView mTv_Phone;
    @BindView(R.id.activity_shop_poster_shop_address_tv)
    TextView mTv_Address;
    @BindView(R.id.activity_shop_poster_shop_qr_code_iv)
    ImageView mIv_ShopQrCode;

    /**
     * Latest save task. Each share tap replaces it, and onDestroy cancels whichever is held.
     */
    private SavePosterTask saveTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_poster);
        bindViews();

        setTitleText("店铺海报");
        // Posted so it runs after layout, when getHeight returns the real size. Each line is the
        // block height minus 10dp, with a 10dp top margin, so it ends at the bottom edge. For a
        // 400px block at density 2, 10dp is 20px, giving a 380px line from 20 to 400.
        mRl_MainInfo.post(new Runnable() {
            @Override
            public void run() {
                View leftLineView = View.inflate(ShopPosterActivity.this, R.layout.view_white_line, null);
                mRl_MainInfo.addView(leftLineView);
                // This cast works because addView into a RelativeLayout gives a view that has no
                // parameters the RelativeLayout.LayoutParams default.
                RelativeLayout.LayoutParams leftLineLP = (RelativeLayout.LayoutParams) leftLineView.getLayoutParams();
                leftLineLP.height = mRl_MainInfo.getHeight() - ImageHelper.dpToPx(ShopPosterActivity.this, 10);
                leftLineLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                leftLineLP.setMargins(ImageHelper.dpToPx(ShopPosterActivity.this, 10), ImageHelper.dpToPx(ShopPosterActivity.this, 10), 0, 0);
                leftLineView.setLayoutParams(leftLineLP);

                View rightLineView = View.inflate(ShopPosterActivity.this, R.layout.view_white_line, null);
                mRl_MainInfo.addView(rightLineView);
                RelativeLayout.LayoutParams rightLineLP = (RelativeLayout.LayoutParams) rightLineView.getLayoutParams();
                rightLineLP.height = mRl_MainInfo.getHeight() - ImageHelper.dpToPx(ShopPosterActivity.this, 10);
                rightLineLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightLineLP.setMargins(0, ImageHelper.dpToPx(ShopPosterActivity.this, 10), ImageHelper.dpToPx(ShopPosterActivity.this, 10), 0);
                rightLineView.setLayoutParams(rightLineLP);
            }
        });

        // The extra has to be present; its fields are read with no check.
        UserInfo shopMessage = (UserInfo) getIntent().getSerializableExtra("extra_user_info");
        String headPortrait = shopMessage.getPhoto();
        String agentName = shopMessage.getUserName();
        String shopPhone = shopMessage.getAgencyMobile();
        String shopAddress = shopMessage.getAddress();
        String qrCodePath = shopMessage.getTwoCode();
        mTv_ShopName.setText(agentName + "的店铺");
        mTv_ShopSmallName.setText(agentName + "的店铺");
        mTv_Phone.setText(shopPhone);
        mTv_Address.setText("门店地址：" + shopAddress);
        // The placeholder avatar shows until the photo loads.
        Glide.with(this).load(headPortrait).placeholder(R.drawable.ic_house_poster_head_portrait).into(mIv_HeadPortrait);
        Glide.with(this).load(qrCodePath).into(mIv_ShopQrCode);

    }

    @OnClick({R.id.txt_share})
    public void onClick(View view) {
        if (view.getId() == R.id.txt_share) {
            // Captures the whole scroll view content; a null bitmap means capture failed and no
            // task starts.
            Bitmap shareBitmap = ViewHelper.captureScrollView(mMainScrollView);
            if (shareBitmap == null) {
                Toast.makeText(this, "生成店铺海报失败", Toast.LENGTH_SHORT).show();
            } else {
                saveTask = new SavePosterTask(ShopPosterActivity.this, shareBitmap);
                saveTask.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the background work, and AsyncTask then skips onPostExecute, so
        // no toast or share follows.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }
    /**
     * Static with a WeakReference, so a running save does not keep a destroyed activity in memory.
     */
    private static class SavePosterTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<ShopPosterActivity> activityRef;
        private Bitmap posterBitmap;
        /**
         * albumDir and savedFile are set in the background step and read in showSaveResult on the
         * main thread after it finishes.
         */
        private String albumDir;
        private File savedFile;

        SavePosterTask(ShopPosterActivity activity, Bitmap bitmap) {
            activityRef = new WeakReference<>(activity);
            posterBitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return saveToAlbum(params);
        }

        protected Boolean saveToAlbum(Void... params) {
            // Can be null if the activity is gone; it is passed to ImageHelper as it is.
            Context context = activityRef.get();
            // The name takes the form IMG_FCCS_yyyyMMdd_HHmmss.jpg, so two saves in the same
            // second target the same file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String photoName = sdf.format(new Date(System.currentTimeMillis()));
            String fileName = "IMG_FCCS_" + photoName;
            albumDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File file = new File(albumDir);
            // mkdir creates only the last directory level, not missing parents.
            if (!file.exists()) file.mkdir();
            savedFile = new File(albumDir + fileName + ".jpg");
            return ImageHelper.saveBitmapToFile(context, savedFile, posterBitmap);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showSaveResult(aBoolean);
        }

        /**
         * Runs on the main thread through onPostExecute. It stops if the activity was collected;
         * otherwise a successful save is shared by path and its folder shown, and a failure shows
         * a toast.
         */
        protected void showSaveResult(Boolean saveResult) {
            super.onPostExecute(saveResult);
            ShopPosterActivity activity = activityRef.get();
            if (activity == null) return;
            if (saveResult) {
                ShareHelper.sharePathToWechatMoments(activity, savedFile.getAbsolutePath());
                Toast.makeText(activity, "已保存至相册 " + albumDir, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "店铺海报生成失败 " + albumDir, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
