/*
 * Static helpers that read display metrics, build and package data and the device's ANDROID_ID,
 * and start phone and SMS intents. Many methods are aliases that return the same value as another
 * method under a different name. The dial and SMS paths share start, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The package lookups share
 * getPackageInfo, which turns a missing package into null so callers fall back to an empty name or
 * code 0.
 */
package com.base.lib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;

/**
 * 屏幕、设备、应用信息与拨号工具
 */
public class DensityUtils {

    /**
     * 客户端类型：Android 为 1（同版本检查接口的 clientTypeId）
     */
    public static int getClientType() {
        return 1;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px. Negative values truncate toward zero instead.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        // Reads the system Resources instead of a context's, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 平台名，数据来源的前缀
     */
    public static String getPlatform() {
        return "Android";
    }

    public static String getPlatformName() {
        return getPlatform();
    }

    public static String getSourcePrefix() {
        return getPlatform();
    }

    public static String getDataSourcePrefix() {
        return getPlatform();
    }

    /**
     * 应用版本名，数据来源的后缀
     */
    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static String getSourceSuffix() {
        return getVersionName();
    }

    public static String getDataSourceSuffix() {
        return getVersionName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string when the package lookup fails, just as getVersionCode returns 0.
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 设备标识
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, so null becomes an empty string. getDeviceToken and getFromUser
        // return this same value.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }

    public static String getFromUser(Context context) {
        return getDeviceId(context);
    }

    /**
     * action 为 "call_phone" 时直接拨打（无拨打权限时打开拨号盘），其他打开拨号盘
     */
    public static void handleAction(Context context, String phone, String action) {
        // A direct call needs both the action call_phone and a granted CALL_PHONE permission. Any
        // other action, a null action or a missing permission falls back to the dialer with the
        // number filled in.
        boolean call = "call_phone".equals(action) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // The number is appended as it is: phone 12345 gives the URI tel:12345.
        start(context, new Intent(call ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void callPhone(Context context, String phone, String action) {
        handleAction(context, phone, action);
    }

    public static void dialPhone(Context context, String phone, String action) {
        handleAction(context, phone, action);
    }

    /**
     * 打开短信编辑，body 为短信内容
     */
    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body is the extra that messaging apps read as prefilled text.
        intent.putExtra("sms_body", body);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires a new task; without
        // the flag, startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 is enough, because only the version name and code are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
