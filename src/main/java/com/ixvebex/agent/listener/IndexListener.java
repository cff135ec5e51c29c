/*
 * Callback that receives a new integer index through onIndexChanged.
 */
package com.ixvebex.agent.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
