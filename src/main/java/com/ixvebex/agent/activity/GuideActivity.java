/*
 * First-run guide screen showing a full-screen pager of three pages, with an enter button on the
 * last page. Pressing the button stores the app's current version code under versionCode. It then
 * opens the main navigation screen when the saved user id is positive, and the login screen
 * otherwise. The back key is swallowed, so the enter button is the way forward from this screen.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.AppInfo;

/**
 * 引导页
 */
public class GuideActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be requested before setContentView. The fullscreen flag and the display cutout mode
        // are applied right after the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        usePermissionRequest = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setDisplayCutoutMode();

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);

        viewPager.setAdapter(new GuideAdapter(this));
    }

    public class GuideAdapter extends PagerAdapter {

        private Context context;

        public GuideAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, matching the three guide images chosen in instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = View.inflate(context, R.layout.item_guide, null);
            ImageView guideImageView = (ImageView)view.findViewById(R.id.iv);
            Button enterButton = (Button)view.findViewById(R.id.btn_enter);
            // Each page inflates a fresh item view, so the button starts hidden on every page and
            // only the last page turns it back on.
            enterButton.setVisibility(View.GONE);
            if(position == 0) {
                guideImageView.setBackgroundResource(R.drawable.img_guide1);
            } else if (position == 1){
                guideImageView.setBackgroundResource(R.drawable.img_guide2);
            }
            else {
                // Any position other than 0 or 1 lands here; with a count of 3, that is only
                // position 2.
                guideImageView.setBackgroundResource(R.drawable.img_guide3);
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The version code is written before navigating, so it is already stored
                        // when the next screen starts.
                        LocalDataUtils.getInstance(AppInfo.class).putInt(GuideActivity.this, "versionCode", DensityUtils.getVersionCode(GuideActivity.this));
                        // A stored user id above zero counts as logged in. Zero or a missing value
                        // goes to the login screen.
                        if (LocalDataUtils.getInstance(UserInfo.class).getInt(GuideActivity.this, "userId")>0) {
                            openActivity(GuideActivity.this, NavigateActivity.class, null);
                        }else {
                            openActivity(GuideActivity.this, LoginActivity.class, null);
                        }
                    }
                });
            }
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Empty and does not call super, so pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
