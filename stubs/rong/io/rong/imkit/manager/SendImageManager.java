// Stand-in for RongCloud IMKit SendImageManager: sends each picture as an image message.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.util.List;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> imageList, boolean isFull) {
        for (Uri uri : imageList) {
            // Each picture serves as its own thumbnail and is sent at once with no callback; the
            // SDK builds a scaled thumbnail and sends the images in turn.
            RongIM.getInstance().sendImageMessage(type, targetId, ImageMessage.obtain(uri, uri, isFull), null, null, null);
        }
    }
}
