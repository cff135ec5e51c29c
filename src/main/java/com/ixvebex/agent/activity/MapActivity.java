/*
 * Shows a property's location on a Baidu map with a marker, lets the user search nearby points of
 * interest by category, and starts navigation from the device's position to that point. onCreate
 * reads the name and coordinates from the intent extras, places the centre marker and starts
 * location updates. A category tap sets the shared marker icon and then starts a nearby search;
 * onGetPoiResult redraws the map with that icon. onReceiveLocation stores the first good fix,
 * which navigation needs. The map view is forwarded the resume, pause and destroy lifecycle calls.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;

import java.util.List;

public class MapActivity extends FCBBaseActivity implements BDLocationListener,BaiduMap.OnMarkerClickListener,OnGetPoiSearchResultListener {
    /**
     * Created in onCreate and stopped after the first location result, or in onDestroy.
     */
    public LocationClient locationClient = null;
    private MapView mapView = null;
    private BaiduMap baiduMap =null;
    private TextView busTv, shopTv, restTv, hotelTv, bankTv,hospitalTv,schoolTv; // poi检索选项
    private PoiSearch poiSearch = null;// poi搜索
    /**
     * Shared state: the icon used by addMarker. It must be set before a marker is added or a
     * search runs, because addMarker reads it at call time.
     */
    private int markerIconRes = 0;// poi标记点资源id
    /**
     * Fixed point for both the nearby search and the navigation end; it does not move when the map
     * is panned.
     */
    private LatLng poiCenter; // 搜索中心点
    private String floorName = ""; // 楼盘名称，用于poi检索中心点标记
    /**
     * Stays null until a usable location fix arrives, which blocks the navigate action.
     */
    private LatLng myLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitleText("位置");
        busTv = (TextView) findViewById(R.id.txt_poi_bus);
        shopTv = (TextView) findViewById(R.id.txt_poi_shop);
        restTv = (TextView) findViewById(R.id.txt_poi_rest);
        hotelTv = (TextView) findViewById(R.id.txt_poi_hotel);
        bankTv = (TextView) findViewById(R.id.txt_poi_bank);
        hospitalTv=(TextView)findViewById(R.id.txt_poi_hospi);
        schoolTv=(TextView)findViewById(R.id.txt_poi_school);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // The returned client is kept so its updates can be stopped once a fix is received and
        // again on destroy.
        locationClient = startLocation(this,10*1000);
        baiduMap.setOnMarkerClickListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        Bundle bundle = getIntent().getExtras();
        floorName=bundle.getString("floor");
        // Missing coordinates default to 0, which still produces a marker and a search centre at
        // latitude 0, longitude 0.
        poiCenter=new LatLng(bundle.getDouble("latitude",0),bundle.getDouble("longitude",0));
        // The centre marker uses the pressed icon, so markerIconRes is set before addMarker is
        // called.
        markerIconRes = R.drawable.ic_mark_pressed;
        addMarker(floorName,poiCenter);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera is centred on the property at a fixed zoom of 16.
        builder.target(poiCenter).zoom(16.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch(v.getId()){
            // Each category follows the same order: set the icon, highlight the tab, then search.
            // The icon has to be set first because the async results use whatever value
            // markerIconRes holds when they arrive.
            case R.id.txt_poi_bus://点击公交
                markerIconRes = R.drawable.ic_mark_bus;
                selectPoi(busTv);
                searchPoi("公交");
                break;

            case R.id.txt_poi_shop://点击商场
               markerIconRes = R.drawable.ic_mark_shop;
               selectPoi(shopTv);
               searchPoi("商场");
                break;

            case R.id.txt_poi_rest://点击餐馆
                markerIconRes = R.drawable.ic_mark_rest;
                selectPoi(restTv);
                searchPoi("餐厅");
                break;

            case R.id.txt_poi_hotel://点击酒店
                markerIconRes = R.drawable.ic_mark_hotel;
                selectPoi(hotelTv);
                searchPoi("酒店");
                break;

            case R.id.txt_poi_bank://点击银行
                markerIconRes = R.drawable.ic_mark_bank;
                selectPoi(bankTv);
                searchPoi("银行");
                break;

            case R.id.txt_poi_hospi://点击医院
                markerIconRes = R.drawable.ic_mark_hospi;
                selectPoi(hospitalTv);
                searchPoi("医院");
                break;
            case R.id.txt_poi_school://点击学校
                markerIconRes = R.drawable.ic_mark_school;
                selectPoi(schoolTv);
                searchPoi("学校");
                break;
            // The panorama screen gets the property coordinates, not the device location.
            case R.id.txt_panoram://查看全景
                Bundle bundle=new Bundle();
                bundle.putDouble("longitude",poiCenter.longitude);
                bundle.putDouble("latitude",poiCenter.latitude);
                startActivity(this,PanoramActivity.class,bundle);
                break;

            case R.id.txt_start_navi://开启百度导航
                // Navigation needs a stored device position; a coordinate equal to
                // Double.MIN_VALUE is treated as no position.
                if(myLatLng==null||myLatLng.latitude==Double.MIN_VALUE||myLatLng.longitude==Double.MIN_VALUE){
                    ToastUtils.showShort("我的位置获取失败，无法开启导航！");
                    return;
                }
                NaviParaOption para = new NaviParaOption()
                        .startPoint(myLatLng)
                        .endPoint(poiCenter)
                        .startName("起点")
                        .endName("终点");
                // Tries to open the installed Baidu Map app first, and opens the web navigation
                // only if the SDK reports that the app cannot navigate.
                try {
                    BaiduMapNavigation.openBaiduMapNavi(para, this);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    BaiduMapNavigation.openWebBaiduMapNavi(para, this);
                }
                break;
        }
    }

    /**
     * 选择poi后,设置状态
     */
    private void selectPoi(TextView textView) {
        // Clears the background of all seven tabs, then highlights the chosen one, so only one tab
        // looks selected.
        busTv.setBackgroundResource(0);
        shopTv.setBackgroundResource(0);
        restTv.setBackgroundResource(0);
        hotelTv.setBackgroundResource(0);
        bankTv.setBackgroundResource(0);
        hospitalTv.setBackgroundResource(0);
        schoolTv.setBackgroundResource(0);
        textView.setBackgroundResource(R.drawable.shape_poi);
    }

    /**
     * 添加标记覆盖物
     */
    public void addMarker(String name, LatLng latLng) {
        // The marker title is what onMarkerClick later shows in the toast.
        MarkerOptions markerOptions = new MarkerOptions()
                .title(name)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(markerIconRes));
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * 查询poi
     */
    public void searchPoi(String keyword) {
        // Searches within 2000 metres of poiCenter, not of the device location; results arrive
        // asynchronously in onGetPoiResult.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(poiCenter)
                .radius(2000)
                .keyword(keyword));
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mapView == null)
            return;
        // Updates stop after the first result, successful or failed, so the blue dot and myLatLng
        // are set at most once per session.
        if(locationClient!=null && locationClient.isStarted()){
            locationClient.stop();
        }
        // 定位失败的返回码
        if(bdLocation.getLocType() == 63 || bdLocation.getLocType() == 167 ||
                bdLocation.getLocType() == 62 || bdLocation.getLocType() == 67 ||
                bdLocation.getLocType() == 68){
            // For the listed failure codes only a toast appears, and myLatLng keeps its old value,
            // null if no fix was received before.
            ToastUtils.showShort("定位失败，请检查！");
        }else {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude()) // 定位纬度
                    .longitude(bdLocation.getLongitude()) // 定位经度
                    .build();
            // Saved apart from the map overlay so the navigate action can use it as the start
            // point.
            myLatLng=new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            baiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // clear() removes every overlay, including the centre marker, so the centre marker is
        // added again first with the pressed icon whatever category is active.
        baiduMap.clear();
        MarkerOptions markerOptions = new MarkerOptions()
                .title(floorName)
                .position(poiCenter)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_pressed));
        baiduMap.addOverlay(markerOptions);
        // An empty or null result list leaves only the centre marker on the map; each result uses
        // the category icon through addMarker.
        List<PoiInfo> infos=poiResult.getAllPoi();
        if(infos!=null&&infos.size()>0){
            for(PoiInfo info:infos){
                addMarker(info.name,info.location);
            }
        }
    }

    /**
     * Detail and indoor results are not used, because only nearby searches are issued.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each object is checked for null before release, and mapView is nulled afterwards.
        if(poiSearch!=null){
            poiSearch.destroy();
        }
        if(locationClient!=null){
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause to manage its own rendering.
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ToastUtils.showShort(marker.getTitle());
        // Returning true marks the click as handled, so the marker's title toast is the only
        // response.
        return true;
    }

}
