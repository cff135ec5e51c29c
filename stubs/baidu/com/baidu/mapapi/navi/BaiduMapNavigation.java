// Stand-in for Baidu map BaiduMapNavigation: the Baidu Map app is not installed here, so app
// navigation throws BaiduMapAppNotSupportNaviException; web navigation hands the destination to
// whatever app views a geo: Uri.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static void setSupportWebNavi(boolean support) {
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        // Throws even where the Baidu Map app is installed, which the Baidu SDK would open for
        // navigation.
        throw new BaiduMapAppNotSupportNaviException("Baidu Map app not installed");
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        Uri uri = Uri.parse("geo:" + option.endPoint.latitude + "," + option.endPoint.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
