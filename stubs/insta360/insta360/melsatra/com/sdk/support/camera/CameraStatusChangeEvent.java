// Stand-in for the 360-camera SDK's CameraStatusChangeEvent: posted on the default EventBus when
// the camera's status changes (see One2Camera.getCameraStatus()).
package insta360.melsatra.com.sdk.support.camera;

public class CameraStatusChangeEvent {
}
