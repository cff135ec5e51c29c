/*
 * Callback that receives a single string through onText.
 */
package com.ixvebex.agent.listener;

public interface TextListener {

    void onText(String text);

}
