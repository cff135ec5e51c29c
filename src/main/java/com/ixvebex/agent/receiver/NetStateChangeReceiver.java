/*
 * Keeps a static list of observers. On each connectivity broadcast it builds a NetworkEvent from
 * the active network and delivers it to every observer. registerReceiver registers one receiver
 * instance on the given context. Observers add and remove themselves through the static methods.
 */
package com.ixvebex.agent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvebex.agent.listener.FinishListener;
import com.ixvebex.agent.net.NetworkEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes and tells the registered screens.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final List<FinishListener> observers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetStateChangeReceiver(), filter);
    }

    public static void registerObserver(FinishListener observer) {
        // Null and duplicate observers are ignored, so each one gets one call per broadcast.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(FinishListener observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A missing service or no active network counts as disconnected.
            NetworkEvent event = new NetworkEvent(info != null && info.isConnected());
            // Walks a copy, so an observer may unregister during its own callback.
            for (FinishListener observer : new ArrayList<>(observers)) {
                observer.onNetworkEvent(event);
            }
        }
    }
}
