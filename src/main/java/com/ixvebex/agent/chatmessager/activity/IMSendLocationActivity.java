/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as result extras.
 * Location updates start after the coarse location permission request. The first usable fix stops
 * the client, centers the map at zoom 18 and runs a reverse geocode, whose POI list fills the
 * RecyclerView with the first entry selected. Dragging the map, choosing a search result (request
 * 103) or pressing the current-location icon geocodes the new center again. Tapping a list row
 * only moves the map, and sets skipNextStatusChange so that move does not replace the list. The
 * send button puts the selected POI's data on the launch intent and finishes.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.adapter.IMSendLocationAdapter;
import com.ixvebex.agent.chatmessager.utils.LocationUriUtils;
import com.ixvebex.agent.util.ViewHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class IMSendLocationActivity extends FCBBaseActivity
        implements BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
  private LocationClient locationClient;
  private BaiduMap baiduMap;
  private GeoCoder geoCoder;
  private LatLng targetLatLng; // 地图移动到的目标经纬度
  private BDLocation currentLocation;
  private Point screenPoint = null;
  /**
   * A one-shot flag. It is set before the animation that a row tap starts, and consumed by the
   * next onMapStatusChangeFinish, which then skips the icon update and the reverse geocode so the
   * chosen row stays selected.
   */
  private boolean skipNextStatusChange = false; // 下次跳过处理地图状态改变
  private boolean currentLocationMode = true; // 地图移动到了当前位置。若用户自行移动位置后，需置为false
  private PoiSearch poiSearch;
  private IMSendLocationAdapter locationAdapter;
  private List<PoiInfo> poiList;
  /**
   * The POI that send returns. It is set from the first reverse-geocode result or from a row tap,
   * and while it is still null send does nothing.
   */
  private PoiInfo selectedPoi;
  @BindView(R.id.im_send_location_map_view)
  MapView mMapView;
  @BindView(R.id.im_send_location_list_rv)
  RecyclerView mRv_List;
  @BindView(R.id.im_send_location_search_tv)
  TextView mEt_SearchLocation;
  @BindView(R.id.im_send_location_current_iv)
  ImageView mIv_Current;
  @BindView(R.id.im_send_location_send_btn)
  Button mBtn_SendLocation;
  @BindView(R.id.im_send_location_ll)
  LinearLayout mLL_ProgressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rc_activity_im_send_location);
    bindViews();
    initViews();
  }

  public void initViews() {
    // 工具栏
    setTitleText("发送位置");
    mMapView.showZoomControls(false);
    // 地图控制
    baiduMap = mMapView.getMap();
    baiduMap.setMyLocationEnabled(true);
    baiduMap.setOnMapClickListener(this);
    baiduMap.setOnMapTouchListener(this);
    baiduMap.setOnMapStatusChangeListener(this);
    // Poi检索
    poiSearch = PoiSearch.newInstance();
    poiSearch.setOnGetPoiSearchResultListener(this);
    // 地理位置编码
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);
    // 定位当前位置
    AndPermission.with(this).runtime()
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .onGranted(new Action<List<String>>() {
              @Override
              public void onAction(List<String> list) {
                // The granted and denied callbacks make the same startLocation call, so a fix is
                // attempted either way. The returned client is kept so it can be stopped on the
                // first fix and in onDestroy.
                locationClient = startLocation(IMSendLocationActivity.this, 10000);
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override
              public void onAction(List<String> list) {
                locationClient = startLocation(IMSendLocationActivity.this, 10000);
              }
            })
            .start();
    // 地点列表
    poiList = new ArrayList<>();
    locationAdapter = new IMSendLocationAdapter(this, poiList);
    mRv_List.setLayoutManager(new LinearLayoutManager(this));
    mRv_List.setAdapter(locationAdapter);
    locationAdapter.setOnLocationSelectListener(new IMSendLocationAdapter.OnLocationSelectListener() {
      @Override
      public void onLocationSelect(int position, PoiInfo poi) {
        // A row tap does not call the geocoder. The map animates to the POI and the current list
        // stays, with its new selection.
        selectedPoi = poi;
        skipNextStatusChange = true;
        // With this cleared, the finished move after the skipped one shows the normal icon.
        currentLocationMode = false;
        targetLatLng = poi.location;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(poi.location);
        baiduMap.animateMapStatus(update);
      }
    });
  }

  @Override
  public void onViewClick(View v) {
    super.onViewClick(v);
  }

  @OnClick({R.id.im_send_location_search_tv, R.id.im_send_location_current_iv, R.id.im_send_location_send_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.im_send_location_search_tv: /* 搜索框 */
        Intent intent = new Intent(IMSendLocationActivity.this, IMLocationSearchActivity.class);
        // The city is null until the first successful fix.
        intent.putExtra("city", currentLocation == null ? null : currentLocation.getCity()); // 当前城市
        startActivityForResult(intent, 103);
        break;
      case R.id.im_send_location_current_iv: /* 返回当前定位的位置 */
        // Without a fix there is nowhere to return to, so the tap is ignored.
        if (currentLocation == null) break;
        currentLocationMode = true;
        moveMapToLocation(currentLocation);
        break;
      case R.id.im_send_location_send_btn: /* 发送位置 */
        if (selectedPoi == null) break;
        // The location URI is built from these coordinates as decimal strings, with longitude
        // before latitude.
        LatLng gps84_latLng = selectedPoi.location;
        // 使用位置URI封装经纬度用于发送消息
        Uri locUri = LocationUriUtils.getLocationUri(String.valueOf(gps84_latLng.longitude), String.valueOf(gps84_latLng.latitude));
        /* 向上发送选择的地址*/
        Intent result = getIntent();
        // The launch intent itself is reused as the result, so any extras the caller put on it
        // come back along with these five.
        result.putExtra("latitude", gps84_latLng.latitude); // 百度地图纬度
        result.putExtra("longitude", gps84_latLng.longitude); // 百度地图经度
        result.putExtra("address", selectedPoi.name);
        result.putExtra("locuri", locUri.toString());
        result.putExtra("addressName", selectedPoi.address);
        setResult(RESULT_OK, result);
        finish();
        break;
    }
  }

  /**
   * 定位数据回调
   *
   * @param bdLocation 位置对象
   */
  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    // mMapView is nulled in onDestroy, so a fix delivered after destruction is dropped here.
    if (bdLocation == null || mMapView == null) return;
    /* 停止定位 */
    if (locationClient != null && locationClient.isStarted()) locationClient.stop();
    /* 处理错误 */
    int locType = bdLocation.getLocType();
    // These five types count as failure: a toast is shown, currentLocation keeps its earlier value
    // and the map does not move. Because the client was already stopped above, no further fix
    // arrives. Any other type is used as a fix.
    if (locType == BDLocation.TypeNetWorkException || locType == BDLocation.TypeServerError
            /* 网络不通畅或者定位失败 */ || locType == BDLocation.TypeCriteriaException
            || locType == BDLocation.TypeOffLineLocationFail || locType == BDLocation.TypeOffLineLocationNetworkFail) {
      ToastUtils.showShort("定位失败，请检查！");
      return;
    }
    /* 定位成功，则地图移动到当前位置 */
    currentLocation = bdLocation;
    moveMapToLocation(bdLocation);
  }

  /**
   * 地图移动到定位位置
   *
   * @param location 定位位置
   */
  private void moveMapToLocation(BDLocation location) {
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    MapStatus.Builder builder = new MapStatus.Builder();
    // Zoom 18 is applied only on moves to a fix. Row taps and search results use newLatLng, which
    // changes only the center and keeps the current zoom.
    builder.target(latLng).zoom(18.0f); // 中心点 缩放倍数
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    MyLocationData locationData = new MyLocationData.Builder()
            .accuracy(location.getRadius())
            .direction(100).latitude(location.getLatitude())
            .longitude(location.getLongitude())
            .build();
    // Set here so that when this animation finishes, onMapStatusChangeFinish shows the selected
    // current-location icon and then clears the flag.
    currentLocationMode = true;
    baiduMap.setMyLocationData(locationData);
    // 进行反向地理位置解析
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult res) {
    // Null or failed results are ignored and the map does not move.
    if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) return;
    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(res.getLocation());
    baiduMap.animateMapStatus(update);
  }

  /**
   * 反地理编码结果回调
   */
  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
    // Null or failed results leave the list and the selection as they were.
    if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) return;
    mLL_ProgressBar.setVisibility(View.GONE); // 隐藏加载进度条
    ViewHelper.hideKeyboard(this);
    poiList.clear();
    List<PoiInfo> poiInfoList = res.getPoiList();
    // When the result has POIs, the first one becomes the selection, which matches
    // setSelectedPosition(0) below. An empty or null list leaves selectedPoi at its earlier value.
    if (poiInfoList != null && poiInfoList.size() > 0) {
      selectedPoi = poiInfoList.get(0);
    }
    // poiList is replaced by the result's own list rather than refilled, so the clear above only
    // empties the old list object. A null list becomes a new empty one.
    poiList = poiInfoList != null ? poiInfoList : new ArrayList<PoiInfo>();
    locationAdapter.setSelectedPosition(0);
    locationAdapter.setLocations(poiList);
    mRv_List.scrollToPosition(0);
  }

  @Override
  public void onMapClick(LatLng latLng) {
  }

  @Override
  public void onMapPoiClick(MapPoi mapPoi) {
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {
  }

  /**
   * 地图移动结束时，解析移动后的地址
   *
   * @param mapStatus 状态
   */
  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    // Consumes the flag set by a row tap, so that animation triggers nothing and the next move is
    // handled normally.
    if (skipNextStatusChange) {
      skipNextStatusChange = false; // 重置
      return;
    }
    // The icon shows whether the map has just reached the current fix. After moveMapToLocation it
    // is the selected drawable, and after any other move it is the normal one.
    if (currentLocationMode) {
      mIv_Current.setImageDrawable(getResources().getDrawable(R.drawable.ic_im_location_current_select));
    } else {
      mIv_Current.setImageDrawable(getResources().getDrawable(R.drawable.ic_im_location_current_normal));
    }
    // Cleared so that a later drag by the user counts as leaving the current location.
    currentLocationMode = false;
    // 在这里请求网络，解析地图拖动的中心点坐标-->地址
    mLL_ProgressBar.setVisibility(View.VISIBLE); // 显示加载进度条
    // The new center is geocoded, and the result replaces the list and selects its first POI.
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
  }

  @Override
  public void onTouch(MotionEvent motionEvent) {
  }

  /**
   * 查询Poi地址结果回调
   */
  @Override
  public void onGetPoiResult(PoiResult res) {
  }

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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    /* 根据选择的新位置 */
    if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
      /* 选择地址后，返回位置，地图进行转移 */
      LatLng latLng = data.getParcelableExtra("latlng");
      // This move does not set skipNextStatusChange, so when it finishes, onMapStatusChangeFinish
      // also geocodes the center.
      MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
      baiduMap.animateMapStatus(update);
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    /* 销毁地图绘图资源 */
    if (locationClient != null) locationClient.stop();
    if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
    mMapView.onDestroy();
    // onReceiveLocation checks for this null view, so location callbacks that arrive after
    // destruction do nothing.
    mMapView = null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resume and pause are passed on to the MapView so its drawing follows the activity's
    // lifecycle.
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public void finish() {
    super.finish();
    // The keyboard is hidden on every finish, including the one after send.
    ViewHelper.hideKeyboard(this);
  }

}
