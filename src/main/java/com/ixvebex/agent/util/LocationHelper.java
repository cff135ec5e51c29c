/*
 * Builds a Baidu LocationClient configured for high-accuracy, repeating location fixes that
 * include addresses. Also checks whether the device has any location provider switched on.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    // 创建百度定位客户端
    public static LocationClient createLocationClient(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);       // 高精度定位模式
        option.setCoorType("bd09ll");                              // 设置返回的定位结果坐标系
        option.setScanSpan(5000);                                  // 设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);                             // 需要地址信息
        option.setProdName("Acme");
        option.setOpenGps(true);                                   // 开启Gps定位
        LocationClient client = new LocationClient(context);
        client.setLocOption(option);

        // The client is returned configured but not started; the caller must start it to receive
        // fixes.
        return client;
    }

    /**
     * 判断位置功能是否打开
     */
    public static boolean isLocationEnabled(Context context){
        LocationManager manager = (LocationManager)context
                .getSystemService(Context.LOCATION_SERVICE);

        // Both providers are queried, and the single | evaluates both checks; either enabled
        // provider makes the result true.
        boolean GPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean netWork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return GPS | netWork;
    }
}
