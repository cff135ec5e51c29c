/*
 * Shows images full screen in a pager, with an optional delete. The image list and start position
 * come from the Intent. The current page is tracked as the user swipes, and a confirmed delete
 * removes that entry from imageList and records it in deletedImages. finish hands any deleted
 * entries back to the caller with RESULT_OK. The annotated view fields are filled by
 * ImagePreviewActivity_ViewBinding.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.PhotoPagerAdapter;
import com.ixvebex.agent.view.ViewPagerFixed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class ImagePreviewActivity extends FCBBaseActivity {
    @BindView(R.id.image_preview_view_pager)
    ViewPagerFixed mViewPager;


    @BindView(R.id.image_preview_del_iv)
    ImageView mIvDel;
    @BindView(R.id.image_preview_indicator_tv)
    TextView mTvIndicator;

    /**
     * Holds the entries removed during this session; returned under "EXTRA_DEL_IMG_LIST" when
     * non-empty.
     */
    private List<String> deletedImages;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * The pager's data. A delete removes from this list and then notifies the adapter.
     */
    private List<String> imageList;
    /**
     * The index of the visible page, which the delete action removes.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        bindViews();
        deletedImages = new ArrayList<>();
        Intent intent = getIntent();
        imageList = new ArrayList<>();
        // The value is whatever the caller put under "extra_image_list", and is null when that
        // extra is missing.
        imageList = (List<String>) intent.getSerializableExtra("extra_image_list");
        currentPosition = intent.getIntExtra("extra_position", 0);
        // The delete icon is hidden unless the caller passes true for "EXTRA_SHOW_DEL_BTN".
        boolean isShowDelBtn = intent.getBooleanExtra("EXTRA_SHOW_DEL_BTN", false);
        if (isShowDelBtn) {
            mIvDel.setVisibility(View.VISIBLE);
        } else {
            mIvDel.setVisibility(View.GONE);
        }
        setTitleText("");
        // With no images, no adapter is set; the delete handler also returns early on a null or
        // empty list.
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new PhotoPagerAdapter(this, imageList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page so a delete targets the image on screen.
                currentPosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the start page after the adapter is attached.
        mViewPager.setCurrentItem(currentPosition);
    }


    @OnClick({R.id.image_preview_del_iv})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_preview_del_iv:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除当前图片？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (imageList == null || imageList.isEmpty()) {
                                    return;
                                }
                                // Clamps the index to the current size. For example, with 3 images
                                // and index 2 deleted, the size becomes 2; a second delete at
                                // index 2 becomes index 1 unless a page change updated it first.
                                currentPosition = Math.min(currentPosition, imageList.size() - 1);
                                deletedImages.add(imageList.get(currentPosition));
                                imageList.remove(currentPosition);
                                // Lets the pager redraw without the removed image.
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    public void finish() {
        // A result is set only if something was deleted; otherwise the caller gets the Activity
        // default, RESULT_CANCELED.
        if (deletedImages.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DEL_IMG_LIST", (Serializable) deletedImages);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }
}
