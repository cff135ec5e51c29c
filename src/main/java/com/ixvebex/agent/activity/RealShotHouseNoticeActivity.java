/*
 * Shows a full-screen notice page with a transparent status bar and navigation bar and a
 * vertically tiled background. It sizes a header image and an image list by fixed aspect ratios
 * and shows a salesman phone number read from local storage. ButterKnife fills the view fields and
 * routes the close button to onViewClick, which finishes the activity.
 */
package com.ixvebex.agent.activity;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.gyf.immersionbar.ImmersionBar;

public class RealShotHouseNoticeActivity extends AppCompatActivity {
    @BindView(R.id.real_shot_house_notice_img_list_iv)
    ImageView mIvImgList;
    @BindView(R.id.real_shot_house_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.real_shot_house_notice_header_iv)
    ImageView mIvHeader;
    @BindView(R.id.real_shot_house_notice_sales_man_phone_tv)
    TextView mTvSalesManPhone;
    @BindView(R.id.real_shot_house_notice_main_rl)
    RelativeLayout mRLMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_shot_house_notice);
        // Binding must follow setContentView, because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        // The cast requires the resource to be a bitmap drawable. REPEAT on Y tiles it down the
        // full height of the layout.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_real_shot_bg);
        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);//Y轴方向平铺
        bitmapDrawable.setDither(true);//图片不失真
        mRLMain.setBackground(bitmapDrawable);

        // Posting waits for layout so getWidth returns the measured width rather than 0. The
        // height is width × 345 / 308 with integer division; for example, a width of 616 gives
        // 690.
        mIvImgList.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mIvImgList.getLayoutParams();
                layoutParams.height = mIvImgList.getWidth() * 345 / 308;
                mIvImgList.setLayoutParams(layoutParams);
            }
        });

        // The header height is screen width × 172 / 375; for example, 1080 gives 185760 / 375 =
        // 495 after truncation. The image is loaded after the resize.
        mIvHeader.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mIvHeader.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenWidth()  * 172 / 375;
                mIvHeader.setLayoutParams(layoutParams);

                Glide.with(RealShotHouseNoticeActivity.this)
                        .load(R.drawable.ic_real_shot_house_notice_header)
                        .into(mIvHeader);
            }
        });

        // The value is read from the same UserInfo-scoped local storage that the login screens
        // write to.
        String salesmanPhone = LocalDataUtils.getInstance(UserInfo.class).getString(this, "salesman_phone");
        mTvSalesManPhone.setText(salesmanPhone);

    }


    /**
     * Only the close button is routed here, so the switch has a single case.
     */
    @OnClick({R.id.real_shot_house_notice_close_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.real_shot_house_notice_close_iv:
                finish();
                break;
        }
    }
}
