/*
 * Shows a grid of VR picture categories from a JSON list stored in SharedPreferences. Tapping a
 * category opens the shot preview for it, passing the clicked item and sourceId.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.VRPicSortAdapter;
import com.ixvebex.agent.bean.VRPicSortData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VRHouseAddActivity extends FCBBaseActivity {

    private GridView gridView;
    private List<VRPicSortData> sortDataList;
    private VRPicSortAdapter gridAdapter;
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_add);
        setTitleText("添加VR");

        sourceId = getIntent().getStringExtra("");
        gridView = (GridView) findViewById(R.id.activity_vr_add_grid_view);
        // setupGrid must run first: it creates sortDataList and the adapter that the stored items
        // are added to below.
        setupGrid();

        String vrHouseListJson = SPUtils.getInstance("sp_name_vr_house")
            .getString("vr_house_pic_sort_list");
        Gson gson = new Gson();
        // Gson turns the stored JSON into a list of VRPicSortData. When nothing is stored the
        // result is null and the grid stays empty.
        List<VRPicSortData> vrPicSortDataList = gson.fromJson(vrHouseListJson,
            new TypeToken<List<VRPicSortData>>() {
            }.getType());
        if (vrPicSortDataList != null) {
            sortDataList.addAll(vrPicSortDataList);
        }
        gridAdapter.notifyDataSetChanged();
    }

    private void setupGrid() {
        sortDataList = new ArrayList<>();
        gridAdapter = new VRPicSortAdapter(this, sortDataList);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    view.setClickable(false);
                    // Position i indexes sortDataList directly, because the adapter is built over
                    // this same list.
                    VRPicSortData clickedItem = sortDataList.get(i);
                    Intent intent = new Intent(VRHouseAddActivity.this,
                        VRHouseShotPreviewActivity.class);
                    intent.putExtra("", sourceId);
                    intent.putExtra("extra_vr_pic_sort_data", clickedItem);
                    startActivity(intent);
                    view.setClickable(false);
                }
            });
    }
}
