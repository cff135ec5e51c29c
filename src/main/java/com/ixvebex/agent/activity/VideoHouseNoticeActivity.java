/*
 * Shows the video house-viewing notice full screen, with transparent status and navigation bars
 * and a background bitmap tiled vertically. After layout, the header image is sized from the
 * screen width and the camera image from the info panel's width. The close icon finishes the
 * activity.
 */
package com.ixvebex.agent.activity;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 视频带看需知界面
 */
public class VideoHouseNoticeActivity extends AppCompatActivity {

    @BindView(R.id.video_house_notice_main_rl)
    RelativeLayout mRLMain;

    @BindView(R.id.video_house_notice_header_iv)
    ImageView mIvHeader;

    @BindView(R.id.video_house_notice_info_ll)
    LinearLayout mLLInfo;

    @BindView(R.id.video_house_notice_camera_iv)
    ImageView mIvCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_house_notice);
        // Fills the view fields and wires the close click through
        // VideoHouseNoticeActivity_ViewBinding; the fields are null until this call.
        ButterKnife.bind(this);

        //沉浸式状态栏设置
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        // The cast assumes the resource is a bitmap. Repeating on the Y axis lets the background
        // fill a screen taller than the image.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_real_shot_bg);
        // 设置y轴的拉伸模式
        bd.setTileModeY(Shader.TileMode.REPEAT);
        // 设置抖动
        bd.setDither(true);
        mRLMain.setBackground(bd);

        // Runs after the current layout pass, when the header's layout params can be changed.
        mIvHeader.post(new Runnable() {
            @Override
            public void run() {
                int w = ScreenUtils.getScreenWidth();
                // The height keeps a 750:334 ratio to the screen width; for a width of 1080,
                // 1080*334/750 gives 480 after integer division.
                int h = w * 334 / 750;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvHeader.getLayoutParams();
                layoutParams.height = h;
                mIvHeader.setLayoutParams(layoutParams);
                //Glide加载图片
                Glide.with(VideoHouseNoticeActivity.this)
                        .load(R.drawable.ic_video_house_notice_header)
                        .into(mIvHeader);
            }
        });

        // Posted so that mLLInfo.getWidth() returns the measured width rather than 0 before
        // layout.
        mLLInfo.post(new Runnable() {
            @Override
            public void run() {
                // The camera image is 75% of the panel width with a 269:218 ratio; a 1000-pixel
                // panel gives a width of 750 and a height of 750*218/269 = 607.
                int w = (int) (mLLInfo.getWidth() * 0.75);
                int h = w * 218 / 269;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCamera.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                mIvCamera.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Bound only to the close icon, so the id check always matches.
     */
    @OnClick(R.id.video_house_notice_close_iv)
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.video_house_notice_close_iv) {
            finish();
        }
    }

}
