/*
 * Callback for success or failure, each with an integer type and message.
 */
package com.ixvebex.agent.listener;

public interface ResultListener {

    void onSuccess(int type, String msg);

    void onFail(int type, String msg);
}
