/*
 * Lets the user type a keyword, runs a Baidu POI search in one city, lists the hits with paged
 * load-more, and returns the tapped place's coordinates to the caller. The city comes from the
 * "city" extra; each text change resets to page 0 and sends a search, and each load-more sends the
 * next page. Results come back through poiSearchListener, which replaces the list on page 0 and
 * appends on later pages. The watcher, load-more handler and result listener share keyword,
 * pageNum and keywordEmpty. The watcher uses poiSearch and locationAdapter, which onCreate creates
 * after registering it, so it must not fire before onCreate returns.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.adapter.IMSearchLocationAdapter;
import com.ixvebex.agent.util.ViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class IMLocationSearchActivity extends FCBBaseActivity {
    @BindView(R.id.im_location_search_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.im_location_search_tv)
    TextView mTv_Search;
    @BindView(R.id.im_location_search_et)
    EditText mEt_Search;
    @BindView(R.id.im_location_search_list_rv)
    RecyclerView mRv_List;
    @BindView(R.id.im_location_search_edit_del_iv)
    ImageView mIv_EditClear;

    /**
     * Read once from the launching intent; a null or empty value is sent to the search as "".
     */
    private String city;
    private String keyword;
    /**
     * Set by the text watcher and checked when a result arrives, so a response landing after the
     * field was cleared empties the list instead of showing hits.
     */
    private boolean keywordEmpty;

    private GeoCoder geoCoder;
    private SuggestionSearch suggestionSearch;
    private PoiSearch poiSearch;

    private List<PoiInfo> poiList;
    private IMSearchLocationAdapter locationAdapter;

    /**
     * Zero-based page index, reset to 0 on every text change and raised by load-more. For example,
     * typing "cafe" searches page 0 and replaces the list, and two pull-ups then append pages 1
     * and 2.
     */
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_location_search);
        bindViews();
        initBackButton();
        readCityExtra();
        setupSearchInput();
        setupRefresh();

        // Each search client gets its listener before any request can be sent; all three are
        // released in onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        setupList();
    }

    private void setupRefresh() {
        // Pull-to-refresh is off, so the only gesture is load-more at the bottom, which asks for
        // the next page of the current keyword and city.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request because the result listener reads
                // pageNum to decide whether to append or replace.
                pageNum++;
                poiSearch.searchInCity(new PoiCitySearchOption()
                        .city(TextUtils.isEmpty(city) ? "" : city)
                        .pageNum(pageNum)
                        .keyword(keyword));
            }
        });
    }

    private void setupList() {
        poiList = new ArrayList<>();
        locationAdapter = new IMSearchLocationAdapter(this, poiList);
        mRv_List.setLayoutManager(new LinearLayoutManager(this));
        mRv_List.setAdapter(locationAdapter);
        // A tap returns the POI location as the "latlng" extra with RESULT_OK and closes the
        // screen.
        locationAdapter.setOnLocationClickListener(new IMSearchLocationAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(int position, PoiInfo info) {
                LatLng latLng = info.location;
                // This reuses the intent the screen was started with, so the caller gets its own
                // extras, such as "city", back along with "latlng".
                Intent data = getIntent();
                data.putExtra("latlng", latLng);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void readCityExtra() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
    }

    private void setupSearchInput() {
        mEt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString();
                // Every edit restarts at page 0, so the next result replaces the list rather than
                // extending the old keyword's list.
                pageNum = 0;
                // Empty text sends no search; it hides the clear icon and empties the list.
                if( TextUtils.isEmpty(keyword) ){
                    keywordEmpty = true;
                    mIv_EditClear.setVisibility(View.GONE);
                    locationAdapter.clear();
                }else{
                    keywordEmpty = false;
                    mIv_EditClear.setVisibility(View.VISIBLE);
                    // 搜索POI
                    poiSearch.searchInCity(new PoiCitySearchOption()
                            .city(TextUtils.isEmpty(city) ? "" : city)
                            .pageNum(pageNum)
                            .keyword(keyword));
                }
            }
        });
    }

    @OnClick({R.id.im_location_search_tv, R.id.im_location_search_edit_del_iv})
    public void onClick(View view){
        // The search text view is bound to this method too but has no case, so a tap on it does
        // nothing here.
        switch (view.getId()){
            case R.id.im_location_search_edit_del_iv:
                // Setting empty text also triggers afterTextChanged, which resets the keyword,
                // page and empty flag; the next two lines do the same clearing directly.
                mEt_Search.setText("");
                locationAdapter.clear();
                mIv_EditClear.setVisibility(View.GONE);
                break;
        }
    }

    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        }
    };

    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            res.getAllSuggestions();
        }
    };

    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        public void onGetPoiResult(PoiResult result) {
            // Any other outcome, including a null result or an error code, changes neither the
            // list nor the refresh footer.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if( keywordEmpty ){
                    locationAdapter.clear();
                }else{
                    // Ending the load-more state lets the footer trigger the next page again.
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                    locationAdapter.setKeyword(keyword);
                    // On a later page the new hits go to the end, so with two 10-item pages the
                    // adapter gets all 20 rows in page order.
                    List<PoiInfo> poiInfos = result.getAllPoi();
                    // Results accumulate in poiList across pages of one keyword, and the whole list
                    // is handed to the adapter each time.
                    if( pageNum == 0 ){
                        poiList.clear();
                    }
                    poiList.addAll(poiInfos);
                    locationAdapter.setLocations(poiList);
                }

                return;
            }

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {}

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( poiSearch != null ){
            poiSearch.destroy();
        }
        if( geoCoder != null ){
            geoCoder.destroy();
        }
        if( suggestionSearch != null ){
            suggestionSearch.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        ViewHelper.hideKeyboard(IMLocationSearchActivity.this);
    }
}
