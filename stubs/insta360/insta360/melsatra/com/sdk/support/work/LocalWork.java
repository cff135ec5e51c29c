// Stand-in for the 360-camera SDK's LocalWork: picture files on this device.
package insta360.melsatra.com.sdk.support.work;

public class LocalWork {
    private final String[] urls;

    public LocalWork(String[] urls) {
        this.urls = urls;
    }

    public String[] getUrls() {
        return urls;
    }
}
