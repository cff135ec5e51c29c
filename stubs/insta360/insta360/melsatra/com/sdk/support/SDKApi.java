// Stand-in for the 360-camera SDK's SDKApi. The camera is a device reached over HTTP at
// One2Camera's address (its OSC server); openCamera asks it /osc/info and, when it answers, the
// camera is READY (a CameraStatusChangeEvent goes out on the default EventBus). The preview stream
// opens and closes (One2Camera's listener hears of it on the main thread). The camera hands over
// pictures that are already panoramas, so generate checks the work's picture, export copies it to
// the asked path and generateThumbnail writes it scaled down. Results come on the main thread.
package insta360.melsatra.com.sdk.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.insta360.sdk.hdr.HdrResult;

import insta360.melsatra.com.sdk.support.camera.CameraStatusChangeEvent;
import insta360.melsatra.com.sdk.support.camera.One2Camera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SDKApi {

    public enum ConnectBy {
        AP
    }

    public enum HDRType {
        NONE
    }

    public enum ThumbnailMode {
        PANORAMA
    }

    public interface IGenerateResult {
        void onSuccess(HdrResult result);

        void onFail(int errorCode);
    }

    public interface IOperationResult {
        void onSuccess();

        void onFail(int errorCode);
    }

    /** Error code: the work's picture could not be read or written. */
    public static final int ERROR_FILE = -2;

    private static final SDKApi INSTANCE = new SDKApi();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "camera-sdk");
        t.setDaemon(true);
        return t;
    });

    public static SDKApi getInstance() {
        return INSTANCE;
    }

    /** The SDK's own cache; the stand-in keeps nothing there. */
    public void setCacheFolder(String folder) {
    }

    /**
     * The Context and ConnectBy arguments are ignored. A call made while CONNECTING or READY
     * returns with no event. Otherwise one GET of /osc/info decides the outcome: any code but 200,
     * a three-second timeout or an I/O error leaves the camera NOT_CONNECTED.
     */
    public void openCamera(Context context, ConnectBy by) {
        final One2Camera camera = One2Camera.getInstance();
        if (camera.getCameraStatus() != One2Camera.CameraStatus.NOT_CONNECTED) {
            return;
        }
        camera.setCameraStatus(One2Camera.CameraStatus.CONNECTING);
        worker.execute(() -> {
            boolean ok;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(camera.getCameraHost() + camera.getPort() + "/osc/info").openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                ok = c.getResponseCode() == 200;
                c.disconnect();
            } catch (IOException e) {
                ok = false;
            }
            camera.setCameraStatus(ok ? One2Camera.CameraStatus.READY : One2Camera.CameraStatus.NOT_CONNECTED);
            EventBus.getDefault().post(new CameraStatusChangeEvent());
        });
    }

    public void closeCamera(ConnectBy by) {
        closePreviewStream();
        One2Camera.getInstance().setCameraStatus(One2Camera.CameraStatus.NOT_CONNECTED);
    }

    public void startPreviewStream() {
        if (One2Camera.getInstance().getCameraStatus() == One2Camera.CameraStatus.READY) {
            previewStatus(One2Camera.PreviewStatus.OPENED);
        }
    }

    public void closePreviewStream() {
        previewStatus(One2Camera.PreviewStatus.CLOSED);
    }

    private void previewStatus(One2Camera.PreviewStatus status) {
        final One2Camera camera = One2Camera.getInstance();
        if (camera.setPreviewStatus(status)) {
            main.post(() -> {
                One2Camera.IOne2CameraStatusChangeCallback cb = camera.callback();
                if (cb != null) {
                    cb.onOne2CameraStatusChange();
                }
            });
        }
    }

    /**
     * hdrType and stitch are ignored and nothing is stitched; success only means the work's first
     * file exists and is not empty.
     */
    public void generate(Context context, final IWork work, HDRType hdrType, boolean stitch, final IGenerateResult result) {
        worker.execute(() -> {
            final File source = source(work);
            main.post(() -> {
                if (source != null) {
                    result.onSuccess(new HdrResult());
                } else {
                    result.onFail(ERROR_FILE);
                }
            });
        });
    }

    /**
     * width and height are ignored; the first file is copied byte for byte at its own size.
     */
    public void export(Context context, final IWork work, final String path, int width, int height, final IOperationResult result) {
        worker.execute(() -> {
            File source = source(work);
            boolean ok = source != null && copy(source, new File(path));
            answer(result, ok);
        });
    }

    public void generateThumbnail(Context context, final IWork work, final String path, ThumbnailMode mode,
                                  final int width, final int height, int quality, int fov, final IOperationResult result) {
        worker.execute(() -> {
            File source = source(work);
            boolean ok = false;
            if (source != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source.getPath(), o);
                o.inJustDecodeBounds = false;
                // For example, a 4000-pixel-wide picture asked at width 400 gives inSampleSize 10,
                // which BitmapFactory rounds down to 8 before the exact resize below.
                o.inSampleSize = Math.max(1, o.outWidth / Math.max(1, width));
                Bitmap b = BitmapFactory.decodeFile(source.getPath(), o);
                if (b != null) {
                    try (OutputStream out = new FileOutputStream(path)) {
                        ok = Bitmap.createScaledBitmap(b, width, height, true).compress(Bitmap.CompressFormat.JPEG, quality, out);
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                // If decoding or writing the JPEG fails, the full picture is copied instead, so
                // success need not mean a thumbnail-sized file; mode and fov are never used.
                if (!ok) {
                    ok = copy(source, new File(path));
                }
            }
            answer(result, ok);
        });
    }

    private void answer(final IOperationResult result, final boolean ok) {
        main.post(() -> {
            if (ok) {
                result.onSuccess();
            } else {
                result.onFail(ERROR_FILE);
            }
        });
    }

    /** The work's first picture, when it is a readable file. */
    private static File source(IWork work) {
        String[] urls = work.getUrls();
        if (urls.length == 0) {
            return null;
        }
        File f = new File(urls[0]);
        return f.isFile() && f.length() > 0 ? f : null;
    }

    private static boolean copy(File from, File to) {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
