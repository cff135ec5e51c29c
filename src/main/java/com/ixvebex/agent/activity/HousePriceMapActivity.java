/*
 * Shows a city map of housing prices at two levels: district markers with average prices below
 * zoom 15, and estate markers with prices at zoom 15 and above, plus a detail card with a price
 * trend chart for a chosen estate. Startup loads the city's districts and flies the camera to the
 * city centre. Each finished camera move then reaches onMapStatusChangeFinish, which either
 * redraws districts, reloads estates for the visible area or redraws a selection. Marker taps,
 * keyword search and search-list taps steer the camera through moveTo and set the shared flags
 * floorCardShown, searchMode and pendingFloorSearch, which that callback reads. The bottom panel
 * holds either the search result list or the estate card, and the map view is shrunk while the
 * card is open.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.SlideInUnderneathAnimation;
import com.easyandroidanimations.library.SlideOutAnimation;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.AreaFloorPriceAdapter;
import com.ixvebex.agent.bean.price.AreaFloorPrice;
import com.ixvebex.agent.bean.price.AreaFloorPrice.DataBean;
import com.ixvebex.agent.bean.price.AreaPriceBean;
import com.ixvebex.agent.bean.price.AreaPriceBean.AreaPriceListBean;
import com.ixvebex.agent.bean.price.FloorPrice;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ResourceUtils;
import com.ixvebex.agent.chart.ChartHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 价多少/查房价
 */
public class HousePriceMapActivity extends FCBBaseActivity implements AdapterView.OnItemClickListener,BDLocationListener, BaiduMap.OnMapClickListener,BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Set by startLocation once the permission request finishes; stopped after the first fix in
     * onReceiveLocation and again in onDestroy.
     */
    public LocationClient locationClient = null;
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    /**
     * Screen corners of the map converted to coordinates in loadAreaFloorPrices; they are kept
     * across calls, so a null projection reuses the previous corners.
     */
    private LatLng leftBottomLatLng = null;
    private LatLng rightTopLatLng = null;
    /**
     * District rows from the last area price response; showAreaMarkers redraws from this list
     * whenever the map zooms back out.
     */
    private List<AreaPriceListBean> areaPrices = new ArrayList<>();
    /**
     * Estates currently drawn as markers: filled by an area query, or replaced by the single
     * estate picked from the search list.
     */
    private List<DataBean> floorPrices = new ArrayList<>();
    private LatLng cityLatLng = null;
    /**
     * Camera centre at the end of the latest camera move; it is the query centre and one end of
     * the distance check against lastQueryLatLng.
     */
    private LatLng targetLatLng = null;
    /**
     * Centre of the last successful floor query, or null after area markers are drawn.
     * Camera moves are measured from this point. While it is null, the next move loads floors.
     */
    private LatLng lastQueryLatLng = null;
    /**
     * Template views inflated once and not attached to the layout; their texts are set per item
     * and then snapshotted into a marker icon, so one view serves every marker.
     */
    private View floorMarkerView;
    private View areaMarkerView;
    private TextView floorNameTv;
    private TextView areaNameTv;
    private TextView areaPriceTv;
    private TextView floorPriceTv;
    /**
     * Background of the estate template; switched between normal and pressed before each snapshot
     * to highlight a marker.
     */
    private LinearLayout markerLayout;
    private LatLng selectedAreaLatLng;
    /**
     * Estate marker whose card was last requested; passed to showFloorMarkers so the redraw
     * presses the estate whose floor id equals this marker's z-index.
     */
    private Marker selectedMarker = null;
    private LinearLayout bottomLayout;
    /**
     * Icon of the last district marker built; only this last one is recycled in onDestroy.
     */
    private BitmapDescriptor bitmapDescriptor = null;
    /**
     * True while the estate card is open and the map is shrunk; it stops the map from being shrunk
     * a second time and makes camera moves redraw markers instead of querying.
     */
    private boolean floorCardShown = false;
    /**
     * Set by search; while true, a finished camera move runs no area query, and showFloorMarkers
     * draws every marker pressed before clearing it.
     */
    private boolean searchMode = false;
    /**
     * Set when a search result is tapped; it tells the next camera move at zoom 15 or more to draw
     * that estate and open its card, once.
     */
    private boolean pendingFloorSearch = false;
    /**
     * Whether the last camera move ended at zoom 15 or more, so district markers are redrawn only
     * on the move that crosses below 15.
     */
    private boolean zoomedIn = false;
    /**
     * Results of the last keyword search, shared with the list adapter and indexed by onItemClick.
     */
    private List<DataBean> searchResults = null;
    private Drawable upDrawable;
    private Drawable downDrawable;
    private String keyword = "";
    private EditText searchEdit;
    private ImageView searchClearIv;
    private TextView searchTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_price_map);
        // The map and its listeners must exist before loadAreaPrices, whose response moves the
        // camera and draws markers.
        initMap();
        loadAreaPrices();
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(this);
        // the location client is created whether the permission is granted or denied
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION).onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                locationClient = startLocation(HousePriceMapActivity.this, 10000);
            }
        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                locationClient = startLocation(HousePriceMapActivity.this, 10000);
            }
        }).start();
        // The two marker templates are built once here and reused by showAreaMarkers and
        // showFloorMarkers.
        floorMarkerView = View.inflate(this, R.layout.view_marker, null);

        floorNameTv = floorMarkerView.findViewById(R.id.txt_content);
        areaMarkerView = View.inflate(this, R.layout.price_marker_view, null);
        areaPriceTv = areaMarkerView.findViewById(R.id.txt_price);
        areaNameTv = areaMarkerView.findViewById(R.id.txt_area_name);

        floorPriceTv = floorMarkerView.findViewById(R.id.txt_price);
        markerLayout = floorMarkerView.findViewById(R.id.llay_marker);
        bottomLayout = findViewById(R.id.llay_bottom);
        searchEdit = findViewById(R.id.cedt_search);
        searchClearIv = findViewById(R.id.map_search_edit_clear_iv);
        searchTv = findViewById(R.id.map_search_tv);
        bottomLayout.setVisibility(View.INVISIBLE);
        // Zoom is limited to 13 through 21; the thresholds at 15 and 16 in onMapStatusChangeFinish
        // sit inside this range.
        baiduMap.setMaxAndMinZoomLevel(21, 13);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        upDrawable = getResources().getDrawable(R.drawable.ic_up);
        downDrawable = getResources().getDrawable(R.drawable.ic_down);
        searchResults = new ArrayList<>();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; returning false leaves every
                // other action to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box has text; clearing the text from the
                // icon or from onItemClick hides it again through this watcher.
                if (TextUtils.isEmpty(s.toString())) {
                    searchClearIv.setVisibility(View.GONE);
                } else {
                    searchClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search() {
        keyword = searchEdit.getText().toString();
        // An empty keyword only shows a toast and leaves every flag as it was.
        if (!TextUtils.isEmpty(keyword)) {
            searchMode = true;
            // The soft keyboard is hidden through the decor view's window token; peekDecorView
            // gives null if no decor view exists yet, and the check then skips the call.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            bottomLayout.removeAllViews();
            // If an estate card was open the map was shrunk, so the card state is reset and the
            // map gets its full size back before the result list takes the panel.
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                floorCardShown = false;
                selectedMarker = null;
                bottomLayout.removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mapView.setLayoutParams(params);
            }
            searchFloors();
        } else {
            ToastUtils.showShort("请输入搜索关键字！");
        }

    }

    private void searchFloors() {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/public/searchFloor.do")
                .setParam("city", localData.getInt(this, "city"))
                .setParam("keyword", keyword), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // The whole response is parsed as AreaFloorPrice; ret 1 marks success, and any
                // other value shows the server message and ends search mode.
                AreaFloorPrice areaFloorPrice = JsonUtils.getBean(response, AreaFloorPrice.class);
                if (areaFloorPrice.getRet() == 1) {
                    // The list is cleared and refilled in place because the adapter built below
                    // holds this same list object.
                    if (!EmptyUtils.isEmpty(searchResults)) {
                        searchResults.clear();
                    }
                    searchResults.addAll(areaFloorPrice.getData());
                    if (searchResults.size() > 0) {
                        bottomLayout.removeAllViews();
                        View searchView = View.inflate(context, R.layout.view_map_search, null);
                        TextView countTv = searchView.findViewById(R.id.txt_count);
                        // The count line reads the number of estates found, e.g. three results
                        // give a count of 3.
                        countTv.setText("共搜索到" + areaFloorPrice.getData().size() + "个相关小区");
                        PullToRefreshListView listView = searchView.findViewById(R.id.ptr_lv);
                        // Pulling is disabled; the list only scrolls and reports taps to
                        // onItemClick.
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        ListView actualListView = listView.getRefreshableView();
                        actualListView.setAdapter(new AreaFloorPriceAdapter(searchResults, context));
                        actualListView.setOnItemClickListener(HousePriceMapActivity.this);
                        bottomLayout.addView(searchView);
                        // The slide-in runs only when the panel is hidden; a visible panel just
                        // swaps its content.
                        if (bottomLayout.getVisibility() != View.VISIBLE) {
                            new SlideInUnderneathAnimation(bottomLayout).setDirection(Animation.DIRECTION_DOWN).animate();
                        }
                    } else {
                        // With no results the panel is hidden and search mode ends, so camera
                        // moves go back to area queries.
                        bottomLayout.removeAllViews();
                        bottomLayout.setVisibility(View.INVISIBLE);
                        searchMode = false;
                        ToastUtils.showShort("没有搜索到相关小区！");
                    }

                } else {
                    searchMode = false;
                    ToastUtils.showShort(areaFloorPrice.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                // A failed request ends search mode so later camera moves are not held in the
                // search branch.
                searchMode = false;
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void loadAreaPrices() {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/public/areaPrice.do")
                        .setParam("city", localData.getInt(this, "city")),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        // The response is parsed through BaseParser first and only its data part
                        // is mapped to AreaPriceBean, unlike the area floor query, which maps the
                        // whole response.
                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                        if (baseParser.getRet() == 1) {
                            AreaPriceBean areaPrice = JsonUtils.getBean(baseParser.getData(), AreaPriceBean.class);
                            cityLatLng = new LatLng(areaPrice.getCityLatitude(), areaPrice.getCityLongitude());
                            // Zoom 14 is below the 15 threshold, so the move that ends here leaves
                            // the district markers drawn below in place.
                            moveTo(cityLatLng, 14);
                            areaPrices = areaPrice.getAreaPriceList();
                            // There is no baseline yet, so the first zoom-in loads floors.
                            lastQueryLatLng = null;
                            showAreaMarkers();
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    private void showAreaMarkers() {
        // Clearing removes every overlay, estate markers included, before the districts are drawn.
        baiduMap.clear();
        if (!EmptyUtils.isEmpty(areaPrices)) {
            for (int i = 0; i < areaPrices.size(); i++) {
                // Coordinates arrive as strings and are parsed here; a value that is not a number
                // throws NumberFormatException.
                LatLng latLng = new LatLng(Double.parseDouble(areaPrices.get(i).getLatitude()), Double.parseDouble(areaPrices.get(i).getLongitude()));
                areaNameTv.setText("" + areaPrices.get(i).getArea());
                areaPriceTv.setText("" + areaPrices.get(i).getAveragePrice());
                // The template's texts must be set before fromView, since the snapshot captures
                // the view as it is at that moment.
                bitmapDescriptor = BitmapDescriptorFactory.fromView(areaMarkerView);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AreaInfo", areaPrices.get(i));
                // Flag 0 marks a district marker and 1 an estate marker; onMarkerClick reads it to
                // choose between zooming in and opening the card.
                bundle.putInt("Flag", 0);
                MarkerOptions option = new MarkerOptions().extraInfo(bundle).icon(bitmapDescriptor).position(latLng);
                baiduMap.addOverlay(option);
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // map view 销毁后不在处理新接收的位置
        if (bdLocation == null || mapView == null)
            return;
        // The client is stopped on the first callback, so each start yields a single position.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        // these location types mean the location failed
        if (bdLocation.getLocType() != 63
                && bdLocation.getLocType() != 167
                && bdLocation.getLocType() != 62
                && bdLocation.getLocType() != 67
                && bdLocation.getLocType() != 68) {
            // The fix is drawn on the my-location layer, with the reported radius as accuracy and
            // a fixed direction of 100.
            MyLocationData locData = new MyLocationData.Builder()
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .accuracy(bdLocation.getRadius()).direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            baiduMap.setMyLocationData(locData);
        } else {
            ToastUtils.showShort("定位失败，请检查！");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap ends search mode, so the camera move it starts is handled by the normal
        // branches of onMapStatusChangeFinish.
        searchMode = false;
        // District tap: the panel is cleared and the camera zooms to 16 on the district; with no
        // card open and lastQueryLatLng null after the district draw, that move loads the estates
        // around it.
        if (marker.getExtraInfo().getInt("Flag") == 0) {
            bottomLayout.removeAllViews();
            bottomLayout.setVisibility(View.INVISIBLE);
            AreaPriceListBean areaPriceListBean = (AreaPriceListBean) marker.getExtraInfo().getSerializable("AreaInfo");
            selectedAreaLatLng = new LatLng(Double.valueOf(areaPriceListBean.getLatitude()), Double.valueOf(areaPriceListBean.getLongitude()));
            moveTo(selectedAreaLatLng, 16);
        } else {
            // Estate tap: the card request and the camera move start together; the card arrives
            // through loadFloorPrice's callback, independent of the animation.
            DataBean floorPriceDataBean = (DataBean) marker.getExtraInfo().getSerializable("FloorInfo");
            selectedMarker = marker;
            loadFloorPrice(floorPriceDataBean.getFloorId());
            moveTo(new LatLng(Double.valueOf(floorPriceDataBean.getLatitude()), Double.valueOf(floorPriceDataBean.getLongitude())), 16);
        }
        // Returning false reports the tap as not consumed by this listener.
        return false;
    }

    private void loadFloorPrice(int floorId) {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/public/floorPrice.do")
                        .setParam("city", localData.getInt(this, "city"))
                        .setParam("floorId", floorId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        // On a ret other than 1 no card is shown and no message appears.
                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                        if (baseParser.getRet() == 1) {
                            FloorPrice floorPrice = JsonUtils.getBean(baseParser.getData(), FloorPrice.class);
                            bottomLayout.removeAllViews();
                            // A fresh card is inflated for every response and replaces the panel's
                            // previous content.
                            View view = View.inflate(context, R.layout.view_search_onmap, null);
                            TextView nameTv = view.findViewById(R.id.txt_name);
                            TextView lastYearTv = view.findViewById(R.id.txt_last_year);
                            TextView addressTv = view.findViewById(R.id.txt_address);
                            TextView averagePriceTv = view.findViewById(R.id.txt_average_price);
                            TextView lastMonthTv = view.findViewById(R.id.txt_last_mouth);
                            LinearLayout floorUsesLayout = view.findViewById(R.id.llay_floor_user);
                            ImageButton closeBtn = view.findViewById(R.id.img_close);
                            LineChart lineChart = ChartHelper.initLineChart(HousePriceMapActivity.this, R.id.lc_house, view);
                            // An empty city trend is padded with one "0" per time point, e.g. 12
                            // time points give 12 zeros, so both series handed to the chart have
                            // the same length.
                            if (EmptyUtils.isEmpty(floorPrice.getCityPriceTrend())) {
                                for (int i = 0; i < floorPrice.getTimeList().size(); i++) {
                                    floorPrice.getCityPriceTrend().add("0");
                                }
                            }
                            ChartHelper.showComparisonChart(context, lineChart, floorPrice.getTimeList(), floorPrice.getPriceTrend(), floorPrice.getCityPriceTrend());
                            // Each estate use becomes a small green tag, added in the order the
                            // server lists them.
                            for (int i = 0; i < floorPrice.getFloorUseList().size(); i++) {
                                TextView textView = new TextView(HousePriceMapActivity.this);
                                textView.setText(floorPrice.getFloorUseList().get(i));
                                textView.setTextSize(12);
                                textView.setTextColor(ResourceUtils.getColor2(context, R.color.green));
                                textView.setBackgroundResource(R.drawable.selector_action);
                                textView.setPadding(5,5,5,5);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 0, 5, 0);
                                textView.setLayoutParams(params);
                                floorUsesLayout.addView(textView);
                            }
                            // setTextOrDefault shows a placeholder for null or empty values
                            // instead of leaving a blank field.
                            setTextOrDefault(nameTv, "" + floorPrice.getFloor());
                            setTextOrDefault(averagePriceTv, floorPrice.getMonthAveragePrice());
                            setTextOrDefault(nameTv, floorPrice.getFloor());
                            setTextOrDefault(addressTv, floorPrice.getAddress());
                            // Trend codes: 1 shows the up arrow and 2 the down arrow; any other
                            // value leaves the text without an icon.
                            if (floorPrice.getYearTypePrice() == 1) {
                                lastYearTv.setCompoundDrawablesWithIntrinsicBounds(upDrawable, null, null, null);
                            } else if (floorPrice.getYearTypePrice() == 2) {
                                lastYearTv.setCompoundDrawablesWithIntrinsicBounds(downDrawable, null, null, null);
                            }
                            if (floorPrice.getTypePrice() == 1) {
                                lastMonthTv.setCompoundDrawablesWithIntrinsicBounds(upDrawable, null, null, null);
                            } else if (floorPrice.getTypePrice() == 2) {
                                lastMonthTv.setCompoundDrawablesWithIntrinsicBounds(downDrawable, null, null, null);
                            }
                            lastYearTv.setCompoundDrawablePadding(8);
                            lastMonthTv.setCompoundDrawablePadding(8);
                            setTextOrDefault(lastYearTv, floorPrice.getYearRatioPrice());
                            setTextOrDefault(lastMonthTv, floorPrice.getRatioPrice());
                            // Closing slides the panel out, resets the card state and gives the
                            // map its full size back.
                            closeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                                        floorCardShown = false;
                                        selectedMarker = null;
                                        new SlideOutAnimation(bottomLayout).setDirection(Animation.DIRECTION_DOWN).animate();
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        mapView.setLayoutParams(params);
                                    }
                                }
                            });

                            bottomLayout.addView(view);
                            // The slide-in runs only when the panel is hidden, so tapping a second
                            // estate swaps the card in place.
                            if (bottomLayout.getVisibility() != View.VISIBLE) {
                                new SlideInUnderneathAnimation(bottomLayout).setDirection(Animation.DIRECTION_DOWN).animate();
                            }
                            if (!floorCardShown) {
                                // The map's new height is its current height minus the panel's
                                // height, e.g. an 1800 px map and a 600 px panel leave a 1200 px
                                // map above the card; floorCardShown makes this shrink happen
                                // once, not once per card.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapView.getBottom() - mapView.getTop() - bottomLayout.getBottom() + bottomLayout.getTop());
                                mapView.setLayoutParams(params);
                            }
                            floorCardShown = true;
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    private void setTextOrDefault(TextView textView, String s) {
        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder.
        if (TextUtils.isEmpty(s))
            textView.setText("暂无");
        else
            textView.setText("" + s);
    }

    private void loadAreaFloorPrices(AreaPriceListBean areaPrice) {
        // The bounding box comes from converting the map view's bottom-left and top-right pixel
        // positions to coordinates through the current projection.
        Projection projection = baiduMap.getProjection();
        if (projection != null) {
            leftBottomLatLng = projection.fromScreenLocation(new Point(mapView.getLeft(), mapView.getBottom()));
            rightTopLatLng = projection.fromScreenLocation(new Point(mapView.getRight(), mapView.getTop()));
        }
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // targetLatLng is set by onMapStatusChangeFinish, the only caller, before this runs; the
        // query centre is that camera centre.
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/public/areaFloorPrice.do")
                .setParam("city", localData.getInt(this, "city"))
                .setParam("longitude", targetLatLng.longitude)
                .setParam("latitude", targetLatLng.latitude);
        // Box corners go out as x for longitude and y for latitude; they are left out only if no
        // projection has ever been available.
        if (leftBottomLatLng != null && rightTopLatLng != null) {
            param.setParam("x1", leftBottomLatLng.longitude)
                    .setParam("y1", leftBottomLatLng.latitude)
                    .setParam("x2", rightTopLatLng.longitude)
                    .setParam("y2", rightTopLatLng.latitude);
        }
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                AreaFloorPrice areaFloorPrice = JsonUtils.getBean(response, AreaFloorPrice.class);
                if (areaFloorPrice.getRet() == 1) {
                    // The baseline becomes the camera centre at the time the response arrives, and
                    // later moves are measured from it.
                    lastQueryLatLng = targetLatLng;
                    if (!EmptyUtils.isEmpty(floorPrices)) {
                        floorPrices.clear();
                    }
                    // Search mode ends before drawing, so the markers come out in their normal
                    // style.
                    searchMode = false;
                    floorPrices.addAll(areaFloorPrice.getData());
                    showFloorMarkers(null);
                } else {
                    ToastUtils.showShort(areaFloorPrice.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void showFloorMarkers(Marker marker) {
        baiduMap.clear();
        if (!EmptyUtils.isEmpty(floorPrices)) {
            for (int i = 0; i < floorPrices.size(); i++) {
                LatLng latLng = new LatLng(Double.parseDouble(floorPrices.get(i).getLatitude()), Double.parseDouble(floorPrices.get(i).getLongitude()));
                // A marker is drawn pressed when its floor id equals the given marker's z-index,
                // or every marker is while search mode is on; e.g. after a search-list tap
                // floorPrices holds one estate, which is drawn pressed.
                if ((marker != null && marker.getZIndex() == floorPrices.get(i).getFloorId()) || searchMode) {
                    markerLayout.setBackgroundResource(R.drawable.bg_marker_pressed);
                } else {
                    markerLayout.setBackgroundResource(R.drawable.bg_marker);
                }
                floorPriceTv.setText("" + floorPrices.get(i).getPrice());
                floorNameTv.setText("" + floorPrices.get(i).getFloor());
                Bundle bundle = new Bundle();
                bundle.putSerializable("FloorInfo", floorPrices.get(i));
                bundle.putInt("Flag", 1);
                // The z-index carries the floor id, so a later redraw can tell which marker was
                // selected.
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(floorMarkerView)).position(latLng).zIndex(floorPrices.get(i).getFloorId()).extraInfo(bundle);
                baiduMap.addOverlay(option);
            }
        } else {
            // An empty list leaves the map cleared and shows a toast.
            ToastUtils.showShort("当前地图区域内没有相关楼盘或小区！");
        }
        // Search mode is cleared after every draw, so the all-pressed style lasts for one draw
        // only.
        searchMode = false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The centre is recorded first because the branches below and loadAreaFloorPrices read it.
        targetLatLng = mapStatus.target;
        // Below zoom 15 the estate view is torn down: card and search state are reset and the
        // panel is hidden.
        if (mapStatus.zoom < 15) {
            floorCardShown = false;
            selectedMarker = null;
            searchMode = false;
            bottomLayout.removeAllViews();
            bottomLayout.setVisibility(View.INVISIBLE);
            // zoomedIn makes the area markers get redrawn only once, when the map first zooms back
            // out past 15, not on every pan at low zoom. lastQueryLatLng is cleared, so the next
            // zoom-in loads floors.
            if (zoomedIn) {
                lastQueryLatLng = null;
                showAreaMarkers();
                zoomedIn = false;
            }
        } else {
            zoomedIn = true;
            // In search mode only a pending result-list tap acts: its single estate is drawn and
            // its card loaded, once; other moves in search mode do nothing.
            if (searchMode) {
                if (pendingFloorSearch) {
                    showFloorMarkers(null);
                    loadFloorPrice(floorPrices.get(0).getFloorId());
                    pendingFloorSearch = false;
                }
            } else if (floorCardShown) {
                // With a card open the markers are redrawn from the loaded list with the selected
                // one pressed, and no new query runs.
                showFloorMarkers(selectedMarker);
            } else {
                // Reload distance: 200 m above zoom 16, 500 m from 15 to 16. E.g. at zoom 15.5 a
                // move of 300 m from lastQueryLatLng keeps the markers, while at zoom 17 the same
                // move reloads; a null baseline gives Double.MAX_VALUE and so always reloads.
                double distance = mapStatus.zoom > 16 ? 200 : 500;
                double disT = lastQueryLatLng == null ? Double.MAX_VALUE : DistanceUtil.getDistance(targetLatLng, lastQueryLatLng);
                if (disT > distance) {
                    loadAreaFloorPrices(null);
                }
            }
        }
    }

    private void moveTo(LatLng target, float zoom) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(target)
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // The move is animated, and its end reaches onMapStatusChangeFinish, which decides what to
        // load for the new position.
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map while the panel is visible hides it and ends card and search state;
        // pendingFloorSearch is left as it is.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            floorCardShown = false;
            selectedMarker = null;
            searchMode = false;
            new SlideOutAnimation(bottomLayout).setDirection(Animation.DIRECTION_DOWN).animate();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mapView.setLayoutParams(params);
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List taps count only while the panel is visible.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            pendingFloorSearch = true;
            floorCardShown = false;
            selectedMarker = null;
            // Clearing the box also hides the clear icon through the text watcher.
            searchEdit.setText("");
            new SlideOutAnimation(bottomLayout).setDirection(Animation.DIRECTION_DOWN).animate();
            // the list has a header row, so positions start at 1
            i -= 1;
            LatLng latLng = new LatLng(Double.parseDouble(searchResults.get(i).getLatitude()), Double.parseDouble(searchResults.get(i).getLongitude()));
            // floorPrices is cut down to the tapped estate and the baseline set to its position,
            // so the search branch of onMapStatusChangeFinish draws just this estate and opens the
            // card of floorPrices.get(0).
            if (!EmptyUtils.isEmpty(floorPrices)) {
                floorPrices.clear();
            }
            floorPrices.add(searchResults.get(i));
            lastQueryLatLng = latLng;
            // Zoom 16 is above 15, so the move lands in the search branch; searchMode is still
            // true from search.
            moveTo(latLng, 16);
        }
    }

    @Override
    protected void onResume() {
        // The map view is resumed and paused together with the activity, as the map SDK expects
        // its lifecycle calls to be forwarded.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location and the my-location layer are stopped before the view is destroyed; mapView is
        // then set to null so late location callbacks return early.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        // Only the last district icon is held in a field, so this is the one recycled.
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
        }
    }


}
