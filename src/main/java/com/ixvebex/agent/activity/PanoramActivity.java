/*
 * Shows a Baidu map centred on a point read from the starting intent's extras, with a pin on it
 * and zoomed close in. The MapView has to follow the activity's lifecycle, so onResume, onPause
 * and onDestroy each pass the matching call on to it.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.base.lib.base.BaseActivity;
import com.ixvebex.agent.R;

/**
 * 查看全景：the view around the point MapActivity passes ("longitude", "latitude"), close up on the map.
 */
public class PanoramActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panoram);
        Bundle bundle = getIntent().getExtras();
        // LatLng takes latitude first. A missing extra falls back to 0.
        LatLng center = new LatLng(bundle.getDouble("latitude", 0), bundle.getDouble("longitude", 0));
        mapView = (MapView) findViewById(R.id.panoram_map_view);
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.addOverlay(new MarkerOptions().position(center).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_pressed)));
        // Zoom 19 is applied as an animated map status change, so the map moves to the marker
        // instead of jumping there.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 19.0f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
