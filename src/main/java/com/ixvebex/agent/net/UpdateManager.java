/*
 * Checks a server for a newer app build and, when one is offered, prompts the user, downloads the
 * APK behind a progress dialog and hands the file to the system installer. checkUpdate posts the
 * current version details, and a reply with ret 1 fills the singleton's message, URL, force flag
 * and context fields. It then posts a message to the handler, which shows a forced dialog (what 2)
 * or an optional one (what 3). Pressing update runs startDownload, which derives a local path,
 * deletes any old file and calls downloadApk, whose onFinish passes the path to installApk.
 * startDownload and installApk read the fields that a successful checkUpdate stored.
 */
package com.ixvebex.agent.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.config.AppUpdate;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.progress.ProgressDispatcher;
import com.base.lib.widget.numberprogress.NumberProgressBar;
import com.ixvebex.agent.R;

import java.io.File;

public class UpdateManager {

    /**
     * Lazily created shared instance, so a later successful check overwrites the message, URL,
     * flag and context left by an earlier one.
     */
    private static UpdateManager instance;
    private static final Object lock = new Object();
    /**
     * Context from the latest successful check; used for dialogs, the files directory and starting
     * the installer, and cast to Activity on a forced update.
     */
    private Context context;
    private String message;
    private String downloadUrl;
    /**
     * True only when upgradeType is 1; picks the dialog kind and whether the process ends after
     * the installer is launched.
     */
    private boolean forceUpdate;
    private AlertDialog dialog;
    private NumberProgressBar progressBar;
    /**
     * Last percentage reported by the download, 0 to 100.
     */
    private int progress = 0;

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both passed the outer test from each creating one.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(final Context context, int appId, int clientTypeId, String channel) {
        ApiRequests.postParam(context,
                ParamUtils.getInstance().setURL("system/version/upgrade.do")
                        .setParam("appId", appId)
                        .setParam("clientTypeId", clientTypeId)
                        .setParam("version", DensityUtils.getVersionName(context))
                        .setParam("channel", channel)
                        .setParam("sdk", DensityUtils.getSdkVersion())
                        .setParam("versionCode", DensityUtils.getVersionCode(context))
                , new ResponseCallback() {

                    @Override
                    public void onSuccess(Context context, String json) {
                        BaseParser parser = JsonUtils.getBaseParser(json);
                        if (parser != null) {
                            // Only ret 1 goes on; a null parser, another ret value, a null bean or
                            // onFailure leaves the fields unchanged and shows nothing.
                            if (parser.getRet() == 1) {
                                AppUpdate appUpdate = JsonUtils.getBean(parser.getData(), AppUpdate.class);
                                if (appUpdate != null) {
                                    // Stored because startDownload and installApk run later from
                                    // dialog callbacks and take no context parameter.
                                    UpdateManager.this.context = context;
                                    forceUpdate = appUpdate.getUpgradeType() == 1 ? true : false;
                                    message = appUpdate.getMessage();
                                    downloadUrl = appUpdate.getDownloadAddress();
                                    // The dialog is not built here; the what value sent to the
                                    // handler selects forced or optional handling.
                                    if (forceUpdate) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    } else {
                                        Message msg = new Message();
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                    }
                }, false);
    }

    /**
     * The dialog is shown in onStart and dismissed on finish or error; the installer starts only
     * after onFinish.
     */
    public void downloadApk(Context context, String url, final String localPath) {
        View view = View.inflate(context, R.layout.dialog_progress_number, null);
        progressBar = view.findViewById(R.id.npb_number);
        progressBar.setProgressTextColor(context.getResources().getColor(R.color.base_green));
        progressBar.setReachedBarColor(context.getResources().getColor(R.color.base_green));

        dialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(view).setCancelable(false).create();
        ApiRequests.downloadFile(url, localPath, new ProgressDispatcher() {

            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onUpdate(long current, long total) {
                // Multiplying before dividing keeps integer division from truncating small
                // fractions to 0; for example 512000 of 2048000 bytes gives 51200000 / 2048000 =
                // 25.
                progress = (int) ((current * 100) / total);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                installApk(localPath);
            }

            @Override
            public void onError(String s) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the last URL segment as the file name; for ".../app.apk?v=3" the segment "app.apk?v=3"
     * becomes "app_v=3.apk", stored under the files directory in a folder named after the app,
     * whose parent directories are created if absent.
     */
    private String getLocalPath(String url) {
        String[] tempPath = url.split("/");
        String fileName = tempPath[tempPath.length - 1];
        if (fileName.contains(".apk?"))
            fileName = fileName.replace(".apk?", "_") + ".apk";
        String localPath = context.getFilesDir() + "/" + DensityUtils.getAppName(context) + "/" + fileName;
        File file = new File(localPath);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return localPath;
    }

    private void startDownload() {
        // A null or empty URL does nothing, so no dialog or download starts.
        if (!TextUtils.isEmpty(downloadUrl)) {
            String localPath = getLocalPath(downloadUrl);
            File file = new File(getLocalPath(downloadUrl));
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // An existing file at the path is deleted so the download starts from an empty file.
            if (file.exists())
                file.delete();
            downloadApk(context, downloadUrl, localPath);
        }
    }

    //安装应用
    private void installApk(String filePath) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) { //如果 SDK 版本>=24，即：Build.VERSION.SDK_INT >= 24
            uri = FileProvider.getUriForFile(context, "com.ixvebex.agent.fileprovider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        setIntentData(context, appIntent, "application/vnd.android.package-archive", uri, true);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.setAction(Intent.ACTION_VIEW);
        appIntent.putExtra("return-data", false);
        context.startActivity(appIntent);
        // On a forced update the activity is finished and the process ends right after the
        // installer starts; this cast requires the stored context to be an Activity.
        if (forceUpdate) {
            ((Activity) context).finish();
            System.exit(0);
        }
    }

    //Android 7.0 适配
    private void setIntentData(Context context, Intent intent, String type, Uri data, boolean writeAble) {
        // The read grant lets the installer open the content URI; the write grant is added when
        // writeAble is true, as installApk passes.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(data, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {//获取写URI权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(data, type);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * instance, so the dialogs run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Forced case: not cancelable and only an update button, so the dialog can
                    // only be left by starting the download.
                    MaterialDialogHelper.with(context)
                            .title("新版本更新提示").positiveText("更新")
                            .cancelable(false).content(message)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {

                                @Override
                                public void onClick(DialogInterface dialog) {
                                    startDownload();
                                }
                            }).build().show();
                    break;
                case 3:
                    // Optional case: the negative button's callback is empty, so choosing it just
                    // closes the dialog with no download.
                    MaterialDialogHelper.with(context)
                            .title("新版本更新提示").positiveText("更新")
                            .content(message)
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {

                                @Override
                                public void onClick(DialogInterface dialog) {
                                    startDownload();
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {

                                @Override
                                public void onClick(DialogInterface dialog) {
                                }
                            }).build().show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
