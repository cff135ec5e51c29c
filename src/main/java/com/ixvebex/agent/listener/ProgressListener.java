/*
 * Callback for long progress counts, plus keyed string results or failure messages.
 */
package com.ixvebex.agent.listener;

public interface ProgressListener {

    void onProgress(long current, long total);

    void onResult(String key, String object);

    void onFailure(String key, String msg);
}
