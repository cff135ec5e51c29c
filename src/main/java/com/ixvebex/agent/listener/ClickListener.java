/*
 * Callback interface with one no-argument method, onClick.
 */
package com.ixvebex.agent.listener;

public interface ClickListener {

    void onClick();

}
