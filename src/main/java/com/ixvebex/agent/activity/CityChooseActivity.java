/*
 * Registration step where the agent picks a city before moving on. Tapping the city row starts
 * ChooseCityActivity with request code 100, and onActivityResult stores the returned city and
 * shows its name. The next button then opens RegisterActivity with the city in its bundle. For
 * city code 334 it instead opens a dialog of customer-service numbers, which were loaded in the
 * background at create time. Choosing a number asks for confirmation before the call is placed.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CityInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 城市选择界面
 */
public class CityChooseActivity extends FCBBaseActivity {

    /**
     * Null until a city comes back from the chooser; the next button refuses to continue while it
     * is null.
     */
    private CityInfo selectedCity;

    /**
     * Copies of the selected city's fields, refreshed only when the chosen name differs from the
     * one shown. district is reset to empty at the same time.
     */
    private int cityCode = 0;
    private float cityLevel = 0f;
    private String site = "";
    private String district = "";

    private TextView cityNameView;

    /**
     * Phone numbers from the server, or null until the request succeeds.
     */
    private List<String> customServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        setTitleText("城市选择");

        cityNameView = (TextView) findViewById(R.id.txt_city_name);

        loadCustomServices();
    }

    private void loadCustomServices() {
        ApiRequests.postParam(this,
                ParamUtils.getInstance().setURL("fcb/deploy/getCustomService.do"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context lib_context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        if (parser.getRet() == 1) {
                            // A TypeToken is needed because Gson cannot recover the String element
                            // type of a generic List from the raw class.
                            Type type = new TypeToken<List<String>>() {}.getType();
                            Gson gson = new Gson();
                            customServices = gson.fromJson(parser.getData(), type);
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
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.rlly_cs:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 100);
                break;

            case R.id.btn_next:
                if (selectedCity == null) {
                    ToastUtils.showShort("请先选择您所在的城市！");
                } else {
                    // City code 334 does not go to registration; the customer-service dialog is
                    // shown in its place.
                    if (selectedCity.getCity() == 334) {
                        showCustomServiceDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cityInfo", selectedCity);
                        launchActivity(CityChooseActivity.this, RegisterActivity.class, bundle);
                    }
                }
                break;
        }
    }

    private void showCustomServiceDialog() {
        // If the numbers have not loaded or the list is empty, the tap does nothing and shows no
        // message.
        if (customServices == null || customServices.size() == 0) {
            return;
        }
        // The list is copied to an array because the dialog takes its items as one, and the
        // callback maps the selected position back into it.
        final String[] options = new String[customServices.size()];
        customServices.toArray(options);
        MaterialDialogHelper.with(this)
                .title("嘉兴站经纪人注册请联系客服")
                .items(options)
                .itemsCallback(new MaterialDialogHelper.ItemCallback() {
                    @Override
                    public void onSelection(int position) {
                        callService(options[position]);
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from request 100 that the chooser accepted are handled, so a cancelled
        // chooser keeps the previous city.
        if (resultCode == RESULT_OK && requestCode == 100) {
            selectedCity = (CityInfo)data.getSerializableExtra("cityInfo");

            // selectedCity is always replaced, but the derived fields are copied, and district
            // cleared, only when the name actually changes.
            if (!cityNameView.getText().toString().equals(selectedCity.getCityName())) {
                cityNameView.setText(selectedCity.getCityName());
                cityCode = selectedCity.getCity();
                cityLevel = selectedCity.getCityLevel();
                site = selectedCity.getSite();
                district = "";
            }
        }
    }

    private void callService(final String phone) {
        MaterialDialogHelper
                .with(this)
                .title("是否联系客服？")
                .content("拨打电话 " + phone)
                .onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // The number and the "call_phone" action go to the helper only after the
                        // user confirms. The negative button's callback does nothing else.
                        DensityUtils.handleAction(CityChooseActivity.this, phone, "call_phone");
                    }
                })
                .onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {}
                })
                .build()
                .show();
    }
}
