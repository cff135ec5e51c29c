// Stand-in for BeeCloud BeeCloud: keeps the app id and secret; no payment server is reached.
package cn.beecloud;

public class BeeCloud {
    private static String appId;
    private static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}
