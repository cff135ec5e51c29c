/*
 * Records one customer house viewing. On creation it starts a location client and shows a loading
 * dialog. The first location result closes the dialog and stops the client. A GPS or network fix
 * is kept in longitude and latitude; any other result closes the screen. The add button checks the
 * customer name and phone, then posts them with those coordinates, the stored user id and city,
 * and the house details from the launching intent's extras.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.LocationHelper;

public class AddVisitRecordActivity extends FCBBaseActivity {

    /**
     * Created and started in onCreate. The listener stops it after its first callback, so each
     * screen takes one fix.
     */
    private LocationClient locationClient;
    /**
     * Read once in onCreate. submitVisitRecord reads every house field from it, so the launcher
     * must supply these keys. A missing int key reads as 0, a missing double as 0.0 and a missing
     * String as null.
     */
    private Bundle intentExtras;
    /**
     * Written only by the listener, and only for a GPS or network fix. It is sent as mapX and
     * latitude as mapY. As Java fields they hold 0.0 until a fix arrives.
     */
    private double longitude;
    private double latitude;
    private EditText customerNameEdit;
    private EditText phoneEdit;
    private EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_record);
        initViews();
        intentExtras = this.getIntent().getExtras();
        locationClient = LocationHelper.createLocationClient(this);
        // The listener is registered before start so it is in place when results begin.
        locationClient.registerLocationListener(new LocationListener());
        locationClient.start();
        // Dismissed in LocationListener.onReceiveLocation, whatever the result type.
        LoadingDialogHelper.getInstance().showLoading(this, "正在定位...");
    }

    public void initViews() {
        setTitleText("看房记录");

        customerNameEdit = (EditText) findViewById(R.id.edt_customer);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        descriptionEdit = (EditText) findViewById(R.id.edt_description);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        switch (view.getId()) {
            case R.id.btn_add:
                validateInput();
                break;
        }
    }

    /**
     * Checks run in order: empty name, empty phone, then phone format. The first one that fails
     * shows its toast and returns, so a request is sent only when all three pass. An empty phone
     * is reported as missing, not as malformed.
     */
    private void validateInput() {
        if (TextUtils.isEmpty(customerNameEdit.getText().toString())) {
            ToastUtils.showShort("请输入客户姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }

        if (!ValidateUtils.isMobile(phoneEdit.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        submitVisitRecord();
    }

    /**
     * Builds one POST from three sources: the stored UserInfo (userId, city), the form fields, and
     * the intent extras. The current coordinates go in as mapX and mapY, while bmapX and bmapY are
     * passed through from the extras.
     */
    private void submitVisitRecord() {
        LoadingDialogHelper.getInstance().showLoading(this);

        LocalDataUtils userInfo = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/public/saveSeeHouse.do")
                .setParam("userId", userInfo.getInt(this, "userId"))
                .setParam("city", userInfo.getInt(this, "city"))
                .setParam("type", intentExtras.getInt("type"))
                .setParam("houseId", intentExtras.getInt("houseId"))
                .setParam("name", customerNameEdit.getText().toString())
                .setParam("mobile", phoneEdit.getText().toString())
                .setParam("mapX", longitude)
                .setParam("mapY", latitude)
                .setParam("brief", descriptionEdit.getText().toString())
                .setParam("bmapX", intentExtras.getDouble("bmapX"))
                .setParam("bmapY", intentExtras.getDouble("bmapY"))
                .setParam("floorId", intentExtras.getInt("floorId"))
                .setParam("floorName", intentExtras.getString("floorName"))
                .setParam("houseFrame", intentExtras.getString("houseFrame"))
                .setParam("buildArea", intentExtras.getString("buildArea"))
                .setParam("layer", intentExtras.getString("layer"))
                .setParam("decorationDegree", intentExtras.getString("decorationDegree"));

        // Type 1 sends salePrice as a double. Any other type sends rentPrice, the String the detail screens put.
        if (intentExtras.getInt("type") == 1) {
            // 如果卖房
            params.setParam("salePrice", intentExtras.getDouble("salePrice"));
        } else {
            // 如果租房
            params.setParam("rentPrice", intentExtras.getString("rentPrice"));
        }

        // On success, ret 1 shows a confirmation and finishes the screen. Any other ret shows the
        // server's msg. A response that cannot be parsed gets the generic failure toast. Network
        // failure shows the same generic toast and leaves the form open for retry.
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        ToastUtils.showShort("添加看房记录成功");
                        AddVisitRecordActivity.this.finish();
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("添加看房记录失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("添加看房记录失败");
            }
        });
    }

    /**
     * Handles location results for the client started in onCreate.
     */
    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LoadingDialogHelper.getInstance().dismissLoading();

            // The client is stopped on the first result, good or bad, so later results do not
            // overwrite the stored coordinates.
            if (AddVisitRecordActivity.this.locationClient != null) {
                AddVisitRecordActivity.this.locationClient.stop();
            }

            // Only GPS and network location types count as a fix. Any other type shows a toast and
            // closes the screen, so no record can be added without coordinates from this callback.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation
                    .getLocType() == BDLocation.TypeNetWorkLocation) {
                AddVisitRecordActivity.this.longitude = bdLocation.getLongitude();
                AddVisitRecordActivity.this.latitude = bdLocation.getLatitude();
            } else {
                ToastUtils.showShort("定位失败，请检查您的网络或者打开GPS");
                AddVisitRecordActivity.this.finish();
            }
        }

    }


}
