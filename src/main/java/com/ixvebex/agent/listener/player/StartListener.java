/*
 * Callback interface with one no-argument method, onStart.
 */
package com.ixvebex.agent.listener.player;

public interface StartListener {
    void onStart();
}
