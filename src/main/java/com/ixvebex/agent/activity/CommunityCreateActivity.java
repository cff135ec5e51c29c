/*
 * Collects a new community's name, address and area, then returns them as a Floor to the screen
 * that opened it; nothing is sent to the server here. The name is prefilled from the "community"
 * extra. The area choices come from a cached list keyed to the city recorded in CityCache. When
 * the city is unchanged and the cache holds data, the cached areas load at once and are refreshed
 * quietly. Otherwise they are loaded with a spinner and error toasts. submit checks name, address
 * and area in that order and finishes with RESULT_OK.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Area;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.cache.AreaCache;
import com.ixvebex.agent.cache.CityCache;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class CommunityCreateActivity extends FCBBaseActivity {
    private TextView txtArea;
    private EditText etCommunity, etAddress;
    /**
     * Stays null until parsed from the cache or the server; tapping the area row while it is null
     * starts a load instead of opening the picker.
     */
    private List<Area> areas;
    /**
     * Set only by the area picker; submit refuses to return a Floor while areaId is empty.
     */
    private String areaId, areaName;
    private LocalDataUtils userInfoData;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_create);
        initViews();
        int lastCity = LocalDataUtils.getInstance(CityCache.class).getInt(this, "city");
        userInfoData = LocalDataUtils.getInstance(UserInfo.class);
        int currentCity = userInfoData.getInt(this, "city");
        // Example: city unchanged and cache non-empty means the areas are parsed at once and then
        // reloaded with isShowError false, showing no spinner or errors.
        if (lastCity == currentCity) {
            LocalDataUtils areaData = LocalDataUtils.getInstance(AreaCache.class);
            String areaString = areaData.getString(this, "area");
            if (!TextUtils.isEmpty(areaString)) {
                parseAreas(areaString);
                loadAreas(false);
            } else {
                loadAreas(true);
            }
        } else {
            LocalDataUtils lastCityData = LocalDataUtils.getInstance(CityCache.class);
            // Records the new city before loading, so the next visit in the same city reads the
            // cache; the old area cache is overwritten only when the load succeeds.
            lastCityData.putInt(this, "city", userInfoData.getInt(this, "city"));
            loadAreas(true);
        }
    }

    public void initViews() {
        setTitleText("新建小区");
        txtArea = (TextView) findViewById(R.id.txt_area);
        etCommunity = (EditText) findViewById(R.id.edt_community);
        etAddress = (EditText) findViewById(R.id.edt_address);
        Bundle mBundle = this.getIntent().getExtras();
        // The name field starts with the search text CommunityChoiceActivity put in the
        // "community" extra.
        String community = mBundle.getString("community");
        etCommunity.setText(community);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.btn_create) //提交
        {
            submit();
        } else if (id == R.id.rlay_area) //所属区域
        {
            // The first tap without areas only starts a visible load; the user must tap again to
            // get the picker.
            if (areas == null) {
                loadAreas(true);
                return;
            }
            LoadingDialogHelper.getInstance().showListDialog(this, toAreaNames(areas), new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The list comes from toAreaNames in the same order as areas, so the picked
                    // position maps straight back to its Area.
                    LoadingDialogHelper.getInstance().dismiss();
                    areaId = areas.get(position).getAreaId();
                    areaName = areas.get(position).getAreaName();
                    txtArea.setText(areaName);
                }
            });
        }
    }

    private void submit() {
        // The first empty field wins: an empty name stops the check before address or area are
        // looked at.
        if (TextUtils.isEmpty(etCommunity.getText().toString())) {
            ToastUtils.showShort("小区名称不能为空");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("小区地址不能为空");
        } else if (TextUtils.isEmpty(areaId)) {
            ToastUtils.showShort("请选择区域");
        } else {
            Floor floor = new Floor();
            floor.setAreaId(areaId);
            floor.setAreaName(areaName);
            floor.setFloorId(0);    //新建小区的floorId为0
            floor.setFloor(etCommunity.getText().toString());
            floor.setAddress(etAddress.getText().toString());
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("floor", floor);
            Intent mIntent = new Intent();
            mIntent.putExtras(mBundle);
            this.setResult(RESULT_OK, mIntent);
            this.finish();
        }
    }

    /**
     * Index i of the result holds the name of areas.get(i), which keeps picker positions and list
     * indices aligned.
     */
    private String[] toAreaNames(List<Area> areas) {
        String[] ss = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            ss[i] = areas.get(i).getAreaName();
        }
        return ss;
    }

    private void loadAreas(final boolean isShowError) {
        // The spinner appears only for a load that reports errors; the quiet refresh shows
        // nothing.
        if (isShowError) {
            LoadingDialogHelper.getInstance().showLoading(this);
        }
        userInfoData = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/areaList.do")
                .setParam("site", userInfoData.getString(this, "site")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        LocalDataUtils areaData = LocalDataUtils.getInstance(AreaCache.class);
                        // The raw data string is cached before parsing, so a later visit in the
                        // same city can parse it without a request.
                        areaData.putString(CommunityCreateActivity.this, "area", baseParser.getData());
                        parseAreas(baseParser.getData());
                    } else {
                        if (isShowError) {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }
                } else {
                    if (isShowError) {
                        ToastUtils.showShort("解析区域失败");
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                if (isShowError) {
                    ToastUtils.showShort("获取区域失败");
                }
            }
        });
    }

    /**
     * Replaces the whole areas list, so a refresh discards the earlier parse.
     */
    private void parseAreas(final String areaString) {
        areas = JsonUtils.getList(areaString, Area.class);
    }
}
