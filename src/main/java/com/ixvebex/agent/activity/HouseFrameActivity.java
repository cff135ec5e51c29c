/*
 * Floor-plan viewer opened by HouseDetailActivity. It sets the title from the title extra, shows
 * the detail extra as a caption, and loads the url extra into a zoomable PhotoView. The default
 * gallery drawable shows while the image loads and if it fails to load. Taps on the photo reach
 * onPhotoTap, which takes no action.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * @description: 户型详情
 */
public class HouseFrameActivity extends FCBBaseActivity implements OnPhotoTapListener {

    /**
     * Top and bottom bars, looked up in onCreate and kept as fields.
     */
    private RelativeLayout topLayout, bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_frame);
        setTitleText(getIntent().getStringExtra("title"));

        topLayout = (RelativeLayout) findViewById(R.id.rlay_top);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlay_bottom);
        TextView detailText = (TextView) findViewById(R.id.txt_tips);
        detailText.setText(getIntent().getStringExtra("detail"));

        PhotoView image = (PhotoView) findViewById(R.id.pv_house_frame);
        Glide.with(this).load(getIntent().getStringExtra("url")).error(R.drawable.bg_gallery_default).placeholder(R.drawable.bg_gallery_default).into(image);
        image.setOnPhotoTapListener(this);
    }

    /**
     * Registered in onCreate as the photo tap listener. Its body is empty, so a tap changes
     * nothing.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
    }
}
