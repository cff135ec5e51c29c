/*
 * Callback pair: onFinish without arguments, and onNetworkEvent taking a NetworkEvent.
 */
package com.ixvebex.agent.listener;

import com.ixvebex.agent.net.NetworkEvent;

public interface FinishListener {

    void onFinish();

    void onNetworkEvent(NetworkEvent event);

}
