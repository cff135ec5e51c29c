/*
 * Callback interface with two no-argument methods, onStop and onRelease.
 */
package com.ixvebex.agent.listener.player;

public interface StopListener {

    void onStop();

    void onRelease();

}
