/*
 * Full-screen picture viewer. It reads a list of image URLs and a start position from the intent
 * extras, pages through them with GalleryPagerAdapter, and keeps a current/total counter in step
 * with the selected page. An empty or missing list shows a toast and closes the screen before any
 * view is set up.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.lib.helper.data.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.GalleryPagerAdapter;

import java.util.ArrayList;

import uk.co.senab.photoview.HackyViewPager;

/**
 * Description: 查看图片
 */

public class GalleryActivity extends FCBBaseActivity {

    private TextView currentText;
    private HackyViewPager pager;

    private GalleryPagerAdapter adapter;
    private Bundle extras;
    private ArrayList<String> picUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        extras = getIntent().getExtras();
        picUrls = extras.getStringArrayList("picUrls");
        // Finishing and returning here stops initViews from running when there are no pictures to
        // page.
        if (EmptyUtils.isEmpty(picUrls)) {
            ToastUtils.showShort("图片加载失败");
            finish();
            return;
        }

        initViews();
    }

    public void initViews() {
        setTitleText("图库");

        currentText = (TextView) findViewById(R.id.txt_current);
        pager = (HackyViewPager) findViewById(R.id.hvp_gallery);

        // The counter is one-based: a start position of 2 in a list of 8 reads 3/8. A missing
        // position extra reads as 0, which selects the first picture.
        currentText.setText((extras.getInt("position")+1)+"/"+picUrls.size());

        adapter = new GalleryPagerAdapter(this, picUrls);
        pager.setAdapter(adapter);
        pager.setCurrentItem(extras.getInt("position"));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rewrites the counter on every page change using the same one-based format.
                currentText.setText((position+1)+"/"+picUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
