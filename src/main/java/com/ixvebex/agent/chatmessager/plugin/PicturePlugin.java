/*
 * Adds a picture button to the chat extension panel that picks an image from storage and sends it.
 * onClick asks for read-storage permission and, once granted, opens MultiImageSelectorActivity
 * with request code 111. onActivityResult takes the first selected path, turns it into a file URI
 * and sends it through SendImageManager to a private conversation with the extension's target. It
 * then sends an image typing status. The rongExtension field, set on click, supplies the target
 * for the result.
 */
package com.ixvebex.agent.chatmessager.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongExtension;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PicturePlugin implements IPluginModule {

    private RongExtension rongExtension;
    /**
     * Holds this same instance so the anonymous callback can pass it as the result receiver.
     */
    private PicturePlugin pluginInstance;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_send_picture);
    }

    @Override
    public void onClick(final Fragment fragment, final RongExtension extension) {
        pluginInstance = this;
        rongExtension = extension;
        AndPermission.with(fragment.getActivity()).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                // Opens the selector without its camera tile, passing 0 as the selection-count
                // mode.
                Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 选择模式
                intent.putExtra("select_count_mode", 0);
                // Request code 111 must match the check in onActivityResult.
                extension.startActivityForPluginResult(intent, 111, pluginInstance);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                ToastUtils.showShort("请允许相关权限");
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and a null intent are ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // A missing or empty list sends nothing. Only the first path is sent, so if three
            // images come back, only pathList.get(0) goes out.
            if (pathList != null && pathList.size() > 0) {
                String path = pathList.get(0);
                List<Uri> urlList = new ArrayList<Uri>();
                Uri uri = Uri.parse("file://" + path);
                urlList.add(uri);
                SendImageManager.getInstance().sendImages(Conversation.ConversationType.PRIVATE, rongExtension.getTargetId(), urlList, true);
                // After sending, tells the peer that an image message ("RC:ImgMsg") is being
                // typed, in the same private conversation.
                RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, rongExtension.getTargetId(), "RC:ImgMsg");
            }
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送图片";
    }
}
