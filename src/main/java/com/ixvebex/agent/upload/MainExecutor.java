/*
 * Single shared Executor that posts every command to a handler on the main looper. Work queued
 * from any thread therefore runs on the main thread, in posting order.
 */
package com.ixvebex.agent.upload;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread, after the current message.
 */
public class MainExecutor implements Executor {

    private static final MainExecutor instance = new MainExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
