// Stand-in for the 360-camera SDK's CapturePlayerView: the live preview of the camera. The
// stand-in camera sends no video stream, so the view shows a plain surface while the preview
// plays; playSource and destroyResources switch it on and off.
package insta360.melsatra.com.sdk.support.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CapturePlayerView extends FrameLayout {

    public interface ICapturePlayerViewCallback {
        boolean isDualStream();

        boolean isUseGLTarget();
    }

    private ICapturePlayerViewCallback callback;

    public CapturePlayerView(Context context) {
        this(context, null);
    }

    public CapturePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDualStreamCallback(ICapturePlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playSource() {
        setBackgroundColor(Color.DKGRAY);
    }

    public void destroyResources() {
        setBackgroundColor(Color.BLACK);
    }
}
