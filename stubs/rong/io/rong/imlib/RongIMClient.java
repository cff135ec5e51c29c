// Stand-in for RongCloud IMLib RongIMClient: no IM cloud here. connect() accepts any non-empty
// token; sent and inserted messages are kept in memory (encoded and decoded as the SDK stores
// them) and listed back by conversation; nothing arrives from other users.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    /**
     * Only four of the SDK's many error codes exist here, with the same numbers.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the connected user's id. */
    public abstract static class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Fewer states than the SDK, which also reports states such as network unavailable.
             */
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static ConnectionStatusListener statusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(VoiceMessage.class);
    }

    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final List<Runnable> observers = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(MessageContent.objectNameOf(type), type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        // The token itself becomes the user id, and the callback runs at once on the caller's
        // thread. The SDK checks the token with the server and reports the user id that the server
        // holds, asynchronously.
        INSTANCE.currentUserId = token;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** What the cloud does to this client when the same user connects from another device. */
    public void kickedOfflineByOtherClient() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /** Keeps the message; it is SENT when connected, FAILED otherwise. */
    public Message sendMessage(Message message, String pushContent, String pushData,
                               IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, while the SDK uses them for the remote push
        // notification. The final status and every callback come before this returns, not later as
        // in the SDK.
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        keep(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(message);
            }
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
            }
        }
        changed();
        return message;
    }

    /** No other party sees typing here, so nothing is sent. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        keep(message);
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setSentTime(sentTime);
        keep(message);
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** The newest messages first, at most count of them. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>(messagesOf(type, targetId));
        Collections.reverse(list);
        if (list.size() > count) {
            list = new ArrayList<>(list.subList(0, count));
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** The messages of a conversation, oldest first. */
    public List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> list = store.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** The newest message of each conversation, newest conversation first. */
    public List<Message> latestOfEachConversation() {
        List<Message> latest = new ArrayList<>();
        for (List<Message> list : store.values()) {
            if (!list.isEmpty()) {
                latest.add(list.get(list.size() - 1));
            }
        }
        Collections.sort(latest, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return latest;
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        int count = 0;
        for (Message message : messagesOf(type, targetId)) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead()) {
                count++;
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        for (Message message : messagesOf(type, targetId)) {
            message.getReceivedStatus().setRead();
        }
        changed();
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int count = 0;
        for (Message message : latestOfEachConversation()) {
            count += getUnreadCount(message.getConversationType(), message.getTargetId());
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        // Kept only in this process and read by no call here; the SDK keeps the blacklist on the
        // server.
        blacklist.add(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist.remove(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Runs after each change of the kept messages or of a user's info, on the main thread. */
    public void addStoreObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void changed() {
        Handler main = new Handler(Looper.getMainLooper());
        for (final Runnable observer : new ArrayList<>(observers)) {
            main.post(observer);
        }
    }

    /** Stores the message with a copy of its content, encoded and decoded by its registered type. */
    private void keep(Message message) {
        message.setMessageId(nextId++);
        MessageContent content = message.getContent();
        Class<? extends MessageContent> type = content == null ? null : TYPES.get(message.getObjectName());
        if (type != null) {
            try {
                Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
                message.setContent(constructor.newInstance((Object) content.encode()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("message type " + type.getName() + " has no (byte[]) constructor", e);
            }
        }
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = store.get(key);
        if (list == null) {
            list = new ArrayList<>();
            store.put(key, list);
        }
        list.add(message);
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(a.getSentTime(), b.getSentTime());
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }
}
