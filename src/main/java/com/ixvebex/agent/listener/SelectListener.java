/*
 * Callback that receives a selected key and value, both as strings.
 */
package com.ixvebex.agent.listener;

public interface SelectListener {
    void onSelect(String key, String  value);
}
