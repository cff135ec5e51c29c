/*
 * Adds a camera button to the chat extension panel that takes a photo with the system camera and
 * sends it as an image message. onClick asks for camera and storage permissions. Once they are
 * granted, it points a capture intent at a new timestamped file and starts it through the
 * extension with request code 112. onActivityResult matches that code, sends the file to a private
 * conversation with the extension's target, and on success scans the file into the media store and
 * clears it. The rongExtension and imageFile fields carry state from the click to the result, so
 * onClick must run before a result can be handled.
 */
package com.ixvebex.agent.chatmessager.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.util.ImageHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.List;

public class CameraPlugin implements IPluginModule {

    /**
     * Set in onClick. onActivityResult reads its target id, so it depends on an earlier click.
     */
    private RongExtension rongExtension;
    /**
     * Holds this same instance so the anonymous permission callback can pass it as the result
     * receiver.
     */
    private CameraPlugin pluginInstance;
    /**
     * The file the camera writes to. onClick creates it, onActivityResult sends it, and it is
     * reset to null after a successful send, so a later result without a new capture sends
     * nothing.
     */
    private File imageFile;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_take_photo);
    }

    @Override
    public void onClick(final Fragment fragment, final RongExtension extension) {
        pluginInstance = this;
        rongExtension = extension;
        AndPermission.with(fragment.getActivity()).runtime().permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                // Only the camera entry in the granted list launches the capture, so the storage
                // grant alone starts nothing and the camera starts once per grant.
                for (String s : list) {
                    if (s.equals("android.permission.CAMERA")) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {

                            // The base folder is DCIM/camera when external storage is mounted,
                            // otherwise the data directory.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                                imageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
                            else
                                imageFile = Environment.getDataDirectory();

                            // Swaps the folder for a new file inside it named "IMG_" + timestamp +
                            // ".jpg". If this returns null, the intent carries no output location.
                            imageFile = ImageHelper.createTimestampedFile(imageFile, "IMG_", ".jpg");
                            if (imageFile != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getActivity(), "com.ixvebex.agent.fileprovider", imageFile));
                                else
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                            }

                        }
                        // Request code 112 must match the check in onActivityResult.
                        extension.startActivityForPluginResult(intent, 112, pluginInstance);
                    }
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                ToastUtils.showShort("请允许相机权限");
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled captures are ignored.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            if (imageFile != null) {
                ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(imageFile), Uri.fromFile(imageFile), true);
                // Always sends as a PRIVATE conversation, whatever type of conversation the
                // extension is showing.
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, rongExtension.getTargetId(), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Makes the photo visible to gallery apps. Clearing imageFile afterwards
                        // stops a repeated result from resending the same photo.
                        ImageHelper.scanMediaFile(FCBApplication.getContext(), Uri.fromFile(imageFile));
                        imageFile = null;
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }
}
