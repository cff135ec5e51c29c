/*
 * Immutable value holding one flag, true when an active network was connected at the time of the
 * broadcast.
 */
package com.ixvebex.agent.net;

/**
 * The connection state that NetStateChangeReceiver hands to its observers.
 */
public class NetworkEvent {

    private final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
