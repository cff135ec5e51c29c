/*
 * Loads images into views through Glide, with optional placeholder and error drawables. Also
 * writes bitmaps as JPEG files to external storage and announces some of them to the media
 * scanner. getInstance returns a new helper on each call, so setPlaceholderRes and setErrorRes
 * must be chained on the same instance that then loads. The file helpers are static and do not
 * depend on that state.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.keys.ImageConfigKeys;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.core.FCBApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageHelper {

    private static LocalDataUtils localData;
    /**
     * -1 marks a resource that was never set; the load methods pass it to Glide unchanged.
     */
    private int errorRes = -1;
    private int placeholderRes = -1;
    private int fallbackRes = -1;

    public static ImageHelper getInstance(Context context) {
        localData = LocalDataUtils.getInstance(ImageConfigKeys.class);
        ImageHelper helper = new ImageHelper();
        return helper;
    }

    public ImageHelper setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public ImageHelper setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    // Loading Images

    public void load(String url, ImageView into) {
        // A null or empty url loads placeholderRes instead, which is still -1 unless
        // setPlaceholderRes ran.
        if (TextUtils.isEmpty(url)) {
            Glide.with(FCBApplication.getContext()).load(placeholderRes).dontAnimate().into(into);
        } else {
            // Uses the application context, so the request is tied to the application's lifecycle
            // rather than an activity's.
            Glide.with(FCBApplication.getContext())
                    .load(url)
                    .dontAnimate()
                    .into(into);
        }
    }

    public void load(int resId, ImageView into) {
        // Resource id 0 is treated as no image, matching the empty-url case.
        if (resId == 0) {
            Glide.with(FCBApplication.getContext()).load(placeholderRes).dontAnimate().into(into);
        } else {
            Glide.with(FCBApplication.getContext()).load(resId).dontAnimate().into(into);
        }
    }

    public void loadWithOptions(String url, ImageView into) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(FCBApplication.getContext()).load(placeholderRes).dontAnimate().into(into);
        } else {
            // Unlike load, this applies the placeholder and error drawables while the url is
            // fetched and if it fails.
            Glide.with(FCBApplication.getContext())
                    .load(url)
                    .dontAnimate()
                    .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                    .into(into);
        }
    }

    public static boolean saveBitmapToFile(Context ct, File saveFile, Bitmap bm) {
        boolean flag = false;
        // An existing file is never overwritten; in that case the method returns false without
        // writing.
        if (!saveFile.exists()) {
            try {
                // Writing requires mounted external storage; otherwise a toast is shown and false
                // is returned.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    FileOutputStream out = new FileOutputStream(saveFile);
                    // JPEG at quality 80. The stream is flushed and closed before the scan so the
                    // scanner sees the complete file.
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                    scanMediaFile(ct, Uri.fromFile(saveFile));
                    // Set to true only after both the write and the scan broadcast ran; any I/O
                    // exception leaves it false.
                    flag = true;
                }else{
                    Toast.makeText(ct, "不能读取到SD卡", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public static String savePoster(Context ct, Bitmap bm) {
        // The file name uses a timestamp down to the second, so two saves within the same second
        // map to the same path.
        String strName = "img_acme_poster_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis())) ;
        String picPath = ct.getExternalCacheDir().getAbsolutePath() + "/poster";
        File dir = new File(picPath);
        if (!dir.exists())
            dir.mkdir();
        File saveFile = new File(picPath + "/" + strName + ".jpg");
        boolean ef = saveFile.exists();
        try {
            // If that path already exists, the bitmap is not written but the path is still
            // returned, as it also is after an I/O error.
            if (!ef) {
                FileOutputStream out = new FileOutputStream(saveFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveFile.getAbsolutePath();
    }

    /**
     * Sends the MEDIA_SCANNER_SCAN_FILE action as a broadcast so the system media scanner indexes
     * the file at data.
     */
    public static void scanMediaFile(Context ct, Uri data) {
        Intent media = new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        media.setData(data);
        ct.sendBroadcast(media);
    }

    public static File createTimestampedFile(File dir, String prefix,
                                             String extension) {
        // Creates the folder if needed, but not the file; the caller writes to the returned path.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        // extension is appended as is, so it must include its dot. For example, prefix "img_" and
        // ".jpg" give img_, then 14 timestamp digits, then .jpg.
        String strName = prefix
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new java.util.Date(
                System.currentTimeMillis())) + extension;
        File file = new File(dir, strName);
        return file;
    }

    public static String saveImageToUploadDir(Context context, Bitmap bitmap, String prefix,
                                            String extension) {
        File file;
        // The target folder acmeUploadVideo sits directly under the external storage root.
        file = createTimestampedFile(new File(Environment.getExternalStorageDirectory(),"acmeUploadVideo"),
                                     prefix,extension);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100, unlike the 80 used by the other save methods.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(file)));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string signals that the write failed; callers must check for it before using
        // the path.
        return "";
    }


    /**
     * 将dp转换为与之相等的px
     * @param : dpValue dp
     */
    public static int dpToPx(Context ct, float dpValue) {
        final float scale = ct.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
