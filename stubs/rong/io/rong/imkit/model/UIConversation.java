// Stand-in for RongCloud IMKit UIConversation: a conversation as the conversation list shows it.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String title;
    private final Uri iconUrl;
    private final int unreadCount;
    private final MessageContent latestContent;
    private final long updateTime;

    public UIConversation(Conversation.ConversationType conversationType, String targetId, String title, Uri iconUrl,
                          int unreadCount, MessageContent latestContent, long updateTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.iconUrl = iconUrl;
        this.unreadCount = unreadCount;
        this.latestContent = latestContent;
        this.updateTime = updateTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public UnreadRemindType getUnReadType() {
        // A fixed value here; the SDK's UIConversation takes it from the conversation's
        // notification setting.
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    public boolean isTop() {
        // Always false here; the SDK's reflects whether the conversation is pinned to the top.
        return false;
    }

    public boolean getConversationGatherState() {
        return false;
    }

    public MessageContent getMessageContent() {
        return latestContent;
    }
}
