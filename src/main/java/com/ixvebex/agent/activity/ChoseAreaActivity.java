/*
 * Shows the business areas of one site and returns the tapped one to the caller as an "areaInfo"
 * extra with RESULT_OK. On create it shows a loading dialog and posts the "site" string and
 * "cityLevel" float extras to the area-list endpoint. A successful reply is parsed from its
 * "areaList" field into CityInfo items. Those items become the list adapter's data and also the
 * lookup for clicks.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.AreaAdapter;
import com.ixvebex.agent.bean.CityInfo;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

/**
 * 选择业务范围
 */
public class ChoseAreaActivity extends FCBBaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Null until the server reply arrives, so the list has no rows to click before then.
     */
    private List<CityInfo> areas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_area);
        setTitleText("选择业务范围");

        if (getIntent() == null) {
            finish();
        }

        listView = (ListView) findViewById(R.id.lv_areas);
        listView.setOnItemClickListener(this);

        //加载数据
        LoadingDialogHelper.getInstance().show(this);
        // cityLevel is read as a float and defaults to 0 when the caller did not pass it.
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("appReg/getAreaList.do")
                        .setParam("site", getIntent().getStringExtra("site"))
                        .setParam("cityLevel", getIntent().getFloatExtra("cityLevel", 0))
                ,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context lib_context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        // ret == 1 marks success. Any other value shows the server's message and
                        // leaves the list empty.
                        if (parser.getRet() == 1) {
                            areas = JsonUtils.getList(JsonUtils.getString(parser.getData(), "areaList"), CityInfo.class);
                            listView.setAdapter(new AreaAdapter(ChoseAreaActivity.this, areas));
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position indexes areas directly, since the adapter was built from the same list.
        data.putExtra("areaInfo", areas.get(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
