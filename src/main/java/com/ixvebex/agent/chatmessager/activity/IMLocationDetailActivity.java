/*
 * Shows a location from a RongIM LocationMessage on a Baidu map and offers navigation to it from
 * the device's current position. initMap reads the message, configures the map, and starts a
 * location client that reports fixes to onReceiveLocation about once per second. It then centres
 * the map on the target and fills in the place name and the address from the message's extra JSON.
 * onReceiveLocation records the latest coordinates, which clickNavi needs before it launches Baidu
 * Map navigation. The lifecycle methods forward to the MapView, and onDestroy also stops the
 * client.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.helper.notice.LoadingDialogHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;

import io.rong.message.LocationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMLocationDetailActivity extends FCBBaseActivity implements BDLocationListener {

    private LocationMessage locationMessage;

    private LocationClient locationClient;
    private BaiduMap baiduMap;
    /**
     * Stays 0 until the first fix arrives; clickNavi treats a non-positive value as "position
     * unknown".
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;
    private LatLng targetLatLng;

    @BindView(R.id.im_location_detail_map)
    MapView mMapView;
    @BindView(R.id.im_location_detail_site_tv)
    TextView mTv_Site;
    @BindView(R.id.iim_location_detail_address_tv)
    TextView mTv_Address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        bindViews();

        setTitleText("位置详情");
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        Intent intent = getIntent();
        // The "location" extra is required, because the code below reads it without checking for
        // null.
        locationMessage = intent.getParcelableExtra("location");

        baiduMap = mMapView.getMap();
        // 地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置控件离屏幕边界的距离
        mMapView.setPadding(10, 0, 0, 10);
        // 不需要显示缩放按钮
        mMapView.showZoomControls(false);

        // 设置缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(msu);
        // 设置位置图层是否可见
        baiduMap.setMyLocationEnabled(true);


        /**
         * 初始化定位
         */
        locationClient = new LocationClient(getApplicationContext());
        // Fixes are delivered to onReceiveLocation, because the activity registers itself as the
        // listener.
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);// 是否打开GPS
        option.setCoorType("bd09ll");// 设置返回值的坐标类型
        option.setScanSpan(1000);// 设置定位请求时间，单位毫秒，大于等于1000时为定时定位
        option.setIgnoreKillProcess(false);// 设置是否当杀死程序时杀死定位服务
        locationClient.setLocOption(option);
        locationClient.start();


        // The map centres on the shared location, while the device position is drawn separately by
        // the location layer.
        targetLatLng = new LatLng(locationMessage.getLat(), locationMessage.getLng());
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(targetLatLng, 16F);
        baiduMap.animateMapStatus(update);
        // The extra must be JSON with an "address" key. If the JSON is malformed or has no such
        // key, the exception is caught and the address stays blank.
        String extra = locationMessage.getExtra();
        if (extra != null) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String address = jsonObject.getString("address");
                mTv_Address.setText(address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String poi = locationMessage.getPoi();
        mTv_Site.setText(poi);
    }

    /**
     * Needs both coordinates above 0, so a tap before the first fix, with both still 0, shows a
     * message instead of navigating.
     */
    @OnClick(R.id.map_location_navi)
    public void clickNavi() {
        // 发起百度地图的导航
        if (currentLongitude > 0 && currentLatitude > 0) {
            startNavigation(this, currentLatitude, currentLongitude, locationMessage.getLat(), locationMessage.getLng());
        } else {
            // Any loading dialog that is showing is dismissed before the message is shown.
            LoadingDialogHelper.dismiss();
            LoadingDialogHelper.showMessage(this, "无法获取您的位置信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // Stopping the client ends the once-per-second fixes.
        locationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive with no location, or after the map view is gone, are ignored.
        if (location == null || mMapView == null) {
            return;
        }
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        // The fix's accuracy radius sets the size of the accuracy circle drawn around the
        // position.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
    }

    /**
     * 发起导航
     *
     * @param context
     * @param startLati 起点纬度
     * @param startLong 起点经度
     * @param endLati   终点纬度
     * @param endLong   终点经度
     */
    public void startNavigation(Context context, double startLati, double startLong, double endLati, double endLong) {
        // The start and end are labelled with fixed names. Web navigation is allowed as a fallback
        // when the Baidu Map app is not available. If it is still not supported, the exception is
        // only printed and nothing opens.
        LatLng startPt = new LatLng(startLati, startLong);
        LatLng endPt = new LatLng(endLati, endLong);
        NaviParaOption para = new NaviParaOption()
                .startPoint(startPt).endPoint(endPt)
                .startName("起点").endName("终点");
        try {
            BaiduMapNavigation.setSupportWebNavi(true);
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }
    }
}
