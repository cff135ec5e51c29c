/*
 * Receives MiPush callbacks and records the latest message details and command results in instance
 * fields. Each of the three message callbacks copies the content, then stores only the first
 * non-empty value among topic, alias and user account. The two command callbacks read up to two
 * arguments. On result code 0 they update the registration ID, alias, topic or accept-time window,
 * depending on the command name.
 */
package com.ixvebex.agent.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class DemoMiPushReceiver extends PushMessageReceiver {

    private final static String TAG = "DemoMiPushReceiver";

    /**
     * Each field holds the last value seen from any callback. A callback overwrites only the
     * fields it sets, so older values remain when a message carries none.
     */
    private String registrationId;
    private long lastTimestamp = -1;
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private String acceptStartTime;
    private String acceptEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "onReceivePassThroughMessage: ");
        content = message.getContent();
        // Only the first non-empty of topic, alias and user account is stored. For example, a
        // message with both a topic and an alias updates topic and leaves alias as it was.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageClicked: ");
        content = message.getContent();
        // The same topic, alias and user-account precedence applies as in
        // onReceivePassThroughMessage.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageArrived: ");
        // An arrived notification replaces content even if it carries no topic, alias or account.
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onCommandResult: ");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null rather than throwing. For example, a command with one
        // argument gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success. On any other code the stored value is left
            // unchanged.
            if (message.getResultCode() == 0L) {
                registrationId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Unsetting also stores the returned argument in alias, the same as set-alias.
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The accept-time window takes both arguments, start then end. Either is null if fewer
            // arguments arrived.
            if (message.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult: ");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Registration is handled here as well as in onCommandResult. Both store the first
        // argument as registrationId on success.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                registrationId = cmdArg1;
            }
        }
    }
}
