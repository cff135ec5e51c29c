/*
 * Shows a QR code fetched from the backend for the user's city, lets a long press offer to save it
 * to the gallery, and offers a button that launches the WeChat app when it is installed. onCreate
 * wires the views and starts loadQrCode, which stores the response body text in qrCodeUrl and
 * draws that URL into the image view with rounded corners. downloadQrCode depends on that field:
 * until the request has succeeded it returns without doing anything. A save fetches the bitmap
 * again through Glide and hands it to FCBSaveQrCodeTask, which builds a timestamped JPEG path
 * under the external DCIM/Camera folder, passes it to ImageHelper.saveBitmapToFile off the main
 * thread and toasts when that returns true.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.fragment.SavePicDialogFragment;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.ixvebex.agent.util.ImageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class BindWeChatOfficeAccountActivity extends FCBBaseActivity {
    /**
     * Stays null until loadQrCode succeeds, and the whole response body is used as the URL text.
     */
    private String qrCodeUrl;
    private ImageView qrCodeView;

    /**
     * Each save replaces this reference, and a task started earlier keeps running on its own.
     */
    private FCBSaveQrCodeTask saveTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_we_chat_office_account);
        setTitleText("绑定微信公众号");
        qrCodeView = findViewById(R.id.bind_we_chat_qr_code_iv);
        ScrollView scrollView = findViewById(R.id.bind_we_chat_sv);

        findViewById(R.id.bin_we_chat_main_ll).setOnLongClickListener(v -> showSaveDialog(v));

        findViewById(R.id.bind_we_chat_open_we_chat_tv).setOnClickListener(v -> openWeChat(v));
        loadQrCode();

    }

    private boolean showSaveDialog(View v) {
        SavePicDialogFragment dialog = new SavePicDialogFragment();
        dialog.show(getSupportFragmentManager(), "SavePicDialogFragment");
        dialog.setSaveListener(() -> downloadQrCode());
        // Returning false reports the long click as not consumed.
        return false;
    }

    private void downloadQrCode() {
        if (TextUtils.isEmpty(qrCodeUrl))
            return;

        // Glide.with(this) ties the load to the activity's lifecycle, and the target receives the
        // decoded bitmap on the main thread, where AsyncTask must be started.
        Glide.with(this).asBitmap().load(qrCodeUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                saveTask = new FCBSaveQrCodeTask(BindWeChatOfficeAccountActivity.this, resource);
                // The empty Void array reaches doInBackground as its Object[] argument, which is
                // what lets the cast to Void[] there succeed.
                saveTask.execute(new Void[0]);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }

    private void openWeChat(View v) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and in that case the tap does nothing.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void loadQrCode() {

        // The request runs on the io scheduler and its result is delivered on the main thread.
        // doOnSubscribe hands the Disposable to disposeOnDestroy.
        BackupServiceFactory.createService(AgentApi.class).getMpQrCode(UserSession.getInstance().getCityId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::disposeOnDestroy)
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseBody data) {
                        try {
                            // string() reads the whole body in one go, and if that read throws,
                            // qrCodeUrl keeps its old value and the image is not loaded.
                            qrCodeUrl = data.string();
                            // The corner radius is 5dp converted to pixels for the current screen
                            // density.
                            Glide.with(BindWeChatOfficeAccountActivity.this).load(qrCodeUrl)
                                    .apply(new RequestOptions().transform(new RoundedCorners(com.blankj.utilcode.util.ConvertUtils.dp2px(5.0F))))
                                    .into(qrCodeView);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {

                    }
                });
    }

    // Saves the QR code bitmap into the camera folder off the main thread.
    private static class FCBSaveQrCodeTask extends AsyncTask {


        /**
         * A weak reference, so a pending save does not keep a finished activity in memory.
         */
        private WeakReference<BindWeChatOfficeAccountActivity> activityRef;
        private File imageFile;
        private Bitmap bitmap;
        /**
         * The folder path is written in saveBitmap on the background thread and read back in
         * showSaveResult for the toast.
         */
        private String savedPath;

        @Override
        protected Object doInBackground(Object[] objects) {
            // The raw AsyncTask type passes its parameters as Object[]. The result is the Boolean
            // from saveBitmap, which onPostExecute casts back.
            return saveBitmap((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSaveResult((Boolean) result);
        }

        public FCBSaveQrCodeTask(BindWeChatOfficeAccountActivity activity, Bitmap bitmap) {
            activityRef = new WeakReference<>(activity);
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean saveBitmap(Void... params) {
            BindWeChatOfficeAccountActivity activity = activityRef.get();
            // The name has a resolution of one second, so two saves within the same second produce
            // the same path.
            String fileName = "IMG_FCCS_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            savedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File file = new File(savedPath);
            // mkdir creates only the last folder level and its result is not checked, so a failure
            // surfaces only as a false result from the save.
            if (!file.exists()) {
                file.mkdir();
            }
            imageFile = new File(savedPath + fileName + ".jpg");
            // activity can be null here if it has already been collected, and it is passed on as
            // is.
            return ImageHelper.saveBitmapToFile(activity, imageFile, bitmap);
        }

        protected void showSaveResult(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            BindWeChatOfficeAccountActivity activity = activityRef.get();

            // A toast appears only when the save succeeds and the activity is still reachable. The
            // path shown is the folder, not the file.
            if (aBoolean && activity != null) {
                Toast.makeText(activity, "已保存至相册 " + savedPath, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
