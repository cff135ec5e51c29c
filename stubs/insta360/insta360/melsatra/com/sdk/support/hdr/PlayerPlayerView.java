// Stand-in for the 360-camera SDK's PlayerPlayerView: shows a work. The stand-in camera's pictures
// are already panoramas, so the view shows the work's picture, scaled down to the screen.
package insta360.melsatra.com.sdk.support.hdr;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import insta360.melsatra.com.sdk.support.IWork;

public class PlayerPlayerView extends ImageView {

    public PlayerPlayerView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void playWork(IWork work) {
        String[] urls = work.getUrls();
        if (urls.length == 0) {
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(urls[0], o);
        int screen = getResources().getDisplayMetrics().widthPixels;
        o.inSampleSize = Math.max(1, o.outWidth / Math.max(1, screen));
        o.inJustDecodeBounds = false;
        setImageBitmap(BitmapFactory.decodeFile(urls[0], o));
    }
}
