// Stand-in for the 360-camera SDK's One2Camera: the camera reached over its Wi-Fi. It keeps the
// camera's address (its OSC HTTP server: getCameraHost() + getPort()), the connection status and
// the preview status, and tells one listener when the preview opens or closes. The address is a
// setting: setCameraAddress points it at the camera (in tests, the OscCamera stand-in on this
// machine); until then it is the camera.host / camera.port system properties.
package insta360.melsatra.com.sdk.support.camera;

public class One2Camera {

    public enum CameraStatus {
        NOT_CONNECTED, CONNECTING, READY
    }

    public enum PreviewStatus {
        CLOSED, OPENED
    }

    public interface IOne2CameraStatusChangeCallback {
        void onOne2CameraStatusChange();
    }

    private static final One2Camera INSTANCE = new One2Camera();

    private volatile String host = System.getProperty("camera.host", "127.0.0.1");
    private volatile int port = Integer.getInteger("camera.port", 80);
    private volatile CameraStatus cameraStatus = CameraStatus.NOT_CONNECTED;
    private volatile PreviewStatus previewStatus = PreviewStatus.CLOSED;
    private volatile boolean previewChanged;
    private IOne2CameraStatusChangeCallback callback;

    public static One2Camera getInstance() {
        return INSTANCE;
    }

    public void setCameraAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** "http://host:"; the port follows. */
    public String getCameraHost() {
        return "http://" + host + ":";
    }

    public int getPort() {
        return port;
    }

    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    public PreviewStatus getPreviewStatus() {
        return previewStatus;
    }

    /** Whether the preview status changed since the last call. */
    public synchronized boolean onPreviewStatusChanged() {
        boolean changed = previewChanged;
        previewChanged = false;
        return changed;
    }

    public void setOne2CameraCallback(IOne2CameraStatusChangeCallback callback) {
        this.callback = callback;
    }

    public void setCameraStatus(CameraStatus status) {
        cameraStatus = status;
    }

    /** Sets the preview status; answers whether it changed (the listener is then to be told). */
    public synchronized boolean setPreviewStatus(PreviewStatus status) {
        if (previewStatus == status) {
            return false;
        }
        previewStatus = status;
        previewChanged = true;
        return true;
    }

    public IOne2CameraStatusChangeCallback callback() {
        return callback;
    }
}
