/*
 * Hosts a two-page tabbed screen: a VR panorama list fragment and an album fragment, linked to a
 * sliding tab strip. On creation it binds views, asks the server for the stored city's VR option
 * lists and caches the picture sort and pixel lists as JSON in shared preferences, then sets up
 * the back button and the pager. Leaving by the top-bar back button or the system back key is
 * refused with a toast while the first page reports pending uploads. A top-bar add button toggles
 * a drop-down menu that starts VRHouseStartActivity or a help web page. Destroying the screen
 * empties the directory held in VRHouseShotPreviewActivity.fishDir.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.bean.VRConfigRespData;
import com.ixvebex.agent.fragment.VRHouseAlbumFragment;
import com.ixvebex.agent.fragment.VRHouseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VRHouseListPagerActivity extends FCBBaseActivity {

    @BindView(R.id.btn_left) Button mBtnLeftBack;
    @BindView(R.id.activity_vr_list_pager_tab_layout) SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_vr_list_pager_view_pager) ViewPager mViewPager;

    @BindView(R.id.view_top_bar) RelativeLayout mRLTopbar;

    private FragmentTabAdapter adapter;

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_list_pager);
        // Binding must follow setContentView, because the generated binding looks up views in the
        // inflated layout, and the setup calls below use the bound fields.
        ButterKnife.bind(this);

        setTitleText("VR全景");
        // The request is asynchronous and its result only goes to shared preferences, so the pager
        // setup below does not wait for it.
        loadVrOptions();
        setupBackButton();
        setupViewPager();
    }

    private void loadVrOptions() {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // The city saved in the stored user info is sent as the "city" parameter.
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/vr/getOptionList.do")
                .setParam("city", localDataUtils.getInt(this, "city")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser baseParser = JsonUtils.getBaseParser(json);
                        // A ret of 1 means success; any other value only toasts the server message
                        // and stores nothing, and a null parse result also leaves earlier cached
                        // values in place.
                        if(baseParser.getRet() == 1) {
                            VRConfigRespData data = JsonUtils.getBean(baseParser.getData(), VRConfigRespData.class);
                            if(data != null) {
                                Gson gson = new Gson();
                                // Each list is written as JSON text under the "sp_name_vr_house"
                                // store, replacing whatever was saved under that key before.
                                SPUtils.getInstance("sp_name_vr_house").put("vr_house_pic_sort_list", gson.toJson(data.getVrPicSortList()));
                                SPUtils.getInstance("sp_name_vr_house").put("vr_house_pixel_list", gson.toJson(data.getVrPicPixelList()));
                            }
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                    }
                });
    }

    private void setupBackButton() {
        mBtnLeftBack.setVisibility(View.VISIBLE);
        // Puts the back icon on the left of the button; the zeros mean no drawable on the top,
        // right or bottom.
        mBtnLeftBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
    }

    /**
     * 初始化FragmentViewPager
     **/
    private void setupViewPager() {
        // Order here fixes page indexes: 0 is the VR list and 1 is the album; setCurrentPage(1)
        // and the getItem(0) upload checks depend on it, and titles must match in count and order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VRHouseFragment.newInstance());
        fragments.add(VRHouseAlbumFragment.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add("VR全景");
        titles.add("相册");

        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // With only two pages, a limit of 2 keeps the page that is not shown alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);    // 缓存2页
        mViewPager.setAdapter(adapter);
        // The tab strip is linked after the adapter is set, since it takes its tab titles from the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }


    @OnClick({R.id.btn_left, R.id.activity_vr_list_pager_add_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Always checks page 0, whichever tab is showing, so pending uploads block leaving
                // from the album tab as well.
                Fragment currentFragment = adapter.getItem(0);
                if(currentFragment instanceof VRHouseFragment) {
                    if(((VRHouseFragment) currentFragment).getPendingUploadCount() > 0) {
                        ToastUtils.showShort("当前还有未上传完毕的任务");
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.activity_vr_list_pager_add_iv:
                showAddMenu();
                break;
        }
    }

    private void showAddMenu() {
        // The popup is built on the first tap only; later taps toggle the same window.
        if(popupWindow == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.view_pop_add_vr, null);
            ((LinearLayout) layout.findViewById(R.id.view_pop_add_vr_start_vr_ll)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(VRHouseListPagerActivity.this, VRHouseStartActivity.class);
                            startActivity(intent);
                            // Moves the pager to the album page (index 1) behind the newly started
                            // screen.
                            setCurrentPage(1);

                            popupWindow.dismiss();
                        }
                    }
            );

            ((LinearLayout) layout.findViewById(R.id.view_pop_add_vr_introduce_ll)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(VRHouseListPagerActivity.this, JustWebActivity.class);
                            intent.putExtra("extra_load_url", "http://help.vrhouse.example/help/app/vr.html");
                            startActivity(intent);

                            popupWindow.dismiss();
                        }
                    }
            );

            // Width is fixed at 109dp converted to pixels, height wraps its content, and the last
            // argument makes the window focusable.
            popupWindow = new PopupWindow(layout
                    , ConvertUtils.dp2px(109f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // Anchors the menu below the top bar, aligned to its end edge.
            popupWindow.showAsDropDown(mRLTopbar, 0, 0, Gravity.END);
        } else {
            if(popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(mRLTopbar, 0, 0, Gravity.END);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same pending-upload rule as the top-bar back button, so both exits behave alike.
        Fragment currentFragment = adapter.getItem(0);
        if(currentFragment instanceof VRHouseFragment) {
            if(((VRHouseFragment) currentFragment).getPendingUploadCount() > 0) {
                ToastUtils.showShort("当前还有未上传完毕的任务");
            } else {
                super.onBackPressed();
            }
        }
    }

    public void setCurrentPage(int num) {
        // The null check covers calls made before binding or after unbinding has cleared the
        // field.
        if(mViewPager != null) mViewPager.setCurrentItem(num);
    }

    @Override
    protected void onDestroy() {
        // Removes everything inside that directory, but not the directory itself, before the
        // superclass teardown.
        FileUtils.deleteAllInDir(VRHouseShotPreviewActivity.fishDir);
        super.onDestroy();
    }
}
