/*
 * Lets the user pick a city and returns it to the caller as a serializable "cityInfo" extra with
 * RESULT_OK. On create it binds views, sets up a three-column grid and asks for the location
 * permission. Either answer loads the city list from the server, and a grant also shows the
 * location header and starts a location client. Once the list arrives a location request is
 * issued, and onReceiveLocation matches the located city code against the loaded list to fill the
 * current-city text. Tapping a grid city or the matched current city ends the screen with that
 * city, and the refresh icon re-runs the permission and loading flow.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.widget.LetterSideBar;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ChooseCityAdapterNew;
import com.ixvebex.agent.bean.CityInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class ChooseCityActivity extends FCBBaseActivity implements BDLocationListener {

    @BindView(R.id.lsb)
    LetterSideBar lsb;
    @BindView(R.id.txt_letter)
    TextView txtLetter;
    @BindView(R.id.lv_cities)
    ListView lvCities;


    @BindView(R.id.choose_city_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.choose_city_current_city_tv)
    TextView mTvCurrentCity;
    @BindView(R.id.choose_city_refresh_iv)
    ImageView mIvRefresh;
    @BindView(R.id.choose_city_location_ll)
    LinearLayout mLLLocationHeader;
    @BindView(R.id.choose_city_to_top_float_btn)
    FloatingActionButton mFBtnToTop;
    @BindView(R.id.choose_city_scroll_view)
    ScrollView mScrollView;

    private ChooseCityAdapterNew cityAdapter;
    /**
     * Full flat list from the server. It stays null until the first successful load, and
     * onReceiveLocation ignores fixes until it is set.
     */
    private List<CityInfo> cities = null;
    /**
     * Non-null only after the permission is granted, and onDestroy stops it.
     */
    public LocationClient locationClient = null;
    /**
     * Code of the last located city, parsed from the location. 0 means none yet, which disables
     * the current-city tap.
     */
    private int currentCityCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        bindViews();
        initRecyclerView();
        initListeners();
        setTitleText("选择城市");
        // The permission request comes last so the adapter already exists when either callback
        // loads data into it.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        mLLLocationHeader.setVisibility(View.VISIBLE);
                        // The client returned by the base-class helper is kept so the list load
                        // can trigger a request and onDestroy can stop it.
                        locationClient = startLocation(ChooseCityActivity.this, 1000);
                        loadCityList();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 用户否决权限的回调。
                        mTvCurrentCity.setText("定位失败，请开启定位服务");
                        // The list still loads without location, so the user can pick a city by
                        // hand.
                        loadCityList();
                    }
                })
                .start();
    }

    private void initRecyclerView() {
        cityAdapter = new ChooseCityAdapterNew(this);
        // Vertical scrolling is turned off so the grid lays out at full height inside the
        // ScrollView. The ScrollView does the scrolling, and it is what the to-top button moves.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 fills all three columns and acts as a full-width row. Every other
                // type takes one cell, which gives three cities per row.
                return cityAdapter.getItemViewType(position) == 0 ? 3 : 1;
            }
        });

        mRvList.setLayoutManager(gridLayoutManager);
        mRvList.setAdapter(cityAdapter);

        cityAdapter.setOnCityClickListener(new ChooseCityAdapterNew.OnCityClickListener() {
            @Override
            public void onCityClick(CityInfo cityInfo) {
                // Picking a city ends the screen at once, with the chosen CityInfo as the result.
                Intent data = new Intent();
                data.putExtra("cityInfo", cityInfo);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    public void initListeners() {
    }

    private void loadCityList() {
        ApiRequests.postParam(this,
                ParamUtils.getInstance().setURL("appReg/getCityList.do"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context lib_context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        // Only ret == 1 counts as success. Otherwise the server message is toasted
                        // and the adapter keeps its old data.
                        if (parser.getRet() == 1) {
                            cities = JsonUtils.getList(parser.getData(), CityInfo.class);
                            int cityLen = cities.size();
                            // Groups cities by their letter and keeps server order within each
                            // group: cities A1, B1, A2 with letters A, B, A give {A: [A1, A2], B:
                            // [B1]}.
                            Map<String, List<CityInfo>> cityListMap = new HashMap<>();
                            for (int i = 0; i < cityLen; i++) {
                                CityInfo cityInfo = cities.get(i);
                                String letter = cityInfo.getCletter();
                                if (cityListMap.containsKey(letter)) {
                                    cityListMap.get(letter).add(cityInfo);
                                } else {
                                    List<CityInfo> cityInfos = new ArrayList<>();
                                    cityInfos.add(cityInfo);
                                    cityListMap.put(letter, cityInfos);
                                }
                            }
                            cityAdapter.setCityMap(cityListMap);

                            // The location request waits until cities is filled, because
                            // onReceiveLocation drops results that arrive while it is null.
                            if (locationClient != null) {
                                locationClient.requestLocation();
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context lib_context, Throwable exception) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                }
        );
    }

    @Override
    @OnClick({R.id.choose_city_current_city_tv, R.id.choose_city_to_top_float_btn, R.id.choose_city_refresh_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city_current_city_tv:
                // Acts only after a location has produced a code. The code is looked up again in
                // cities and the first match is returned like a grid selection; nothing happens if
                // the code is not in the list.
                if (currentCityCode != 0) {
                    int len = cities.size();
                    for (int i = 0; i < len; i++) {
                        CityInfo cityInfo = cities.get(i);
                        if (cityInfo.getCity() == currentCityCode) {
                            Intent data = new Intent();
                            data.putExtra("cityInfo", cityInfo);
                            setResult(RESULT_OK, data);
                            finish();
                            break;
                        }
                    }
                }
                break;
            case R.id.choose_city_to_top_float_btn:
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.choose_city_refresh_iv:
                // Spins the icon once, 0 to 360 degrees around its center over 800 ms, speeding up
                // as it goes; fill-after keeps its end state.
                RotateAnimation refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                refreshAnimation.setFillAfter(true);
                refreshAnimation.setDuration(800);
                refreshAnimation.setFillAfter(true);
                refreshAnimation.setInterpolator(new AccelerateInterpolator());
                mIvRefresh.startAnimation(refreshAnimation);
                refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Refreshing runs the whole permission flow again, which on a grant starts
                        // a new location client and reloads the city list.
                        requestLocationPermission();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each failure case writes the failure text and returns before touching currentCityCode.
        if (location == null) {
            mTvCurrentCity.setText("定位失败");
            return;
        }

        // 67、68 为离线定位失败
        if (location.getLocType() == BDLocation.TypeServerError
                || location.getLocType() == BDLocation.TypeNetWorkException
                || location.getLocType() == BDLocation.TypeCriteriaException
                || location.getLocType() == 67
                || location.getLocType() == 68) {
            mTvCurrentCity.setText("定位失败");
            return;
        }

        // With no loaded list there is nothing to match, so the fix is dropped silently.
        // loadCityList requests a new fix after loading.
        if (cities == null) return;
        String cityCode = location.getCityCode();
        if (cityCode == null || cityCode.isEmpty()) {
            mTvCurrentCity.setText("定位失败");
            return;
        }
        // The code is stored even when no city matches; in that case the text keeps its previous
        // value.
        currentCityCode = Integer.valueOf(cityCode);
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            CityInfo cityInfo = cities.get(i);
            if (cityInfo.getCity() == currentCityCode) {
                mTvCurrentCity.setText(cityInfo.getCityName());
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the client before super.onDestroy ends location callbacks into this finishing
        // activity.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }

        super.onDestroy();
    }
}
