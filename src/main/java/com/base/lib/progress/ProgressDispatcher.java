/*
 * Turns progress callbacks from any thread into onStart, onUpdate and onFinish calls on the main
 * thread. onProgress posts message 1 on its first call only, then message 2 with a Progress
 * snapshot on every call, then message 3 when done is true. Because all three go through one
 * handler on the main looper, subclasses receive them in that order. The handler holds the
 * dispatcher weakly, so messages handled after the dispatcher is collected are dropped.
 */
package com.base.lib.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressDispatcher implements ProgressListener {

    /**
     * The flag is cleared after the first onProgress and never reset, so onStart is posted once
     * per dispatcher instance, and reusing an instance for a second transfer skips onStart.
     */
    private boolean startPending = true;

    /**
     * The handler is bound to the main looper so that the abstract callbacks run on the UI thread,
     * whatever thread calls onProgress.
     */
    private final Handler handler = new ProgressHandler(Looper.getMainLooper(),this);

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        if (startPending) {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
            startPending = false;
        }
        Message message = Message.obtain();
        // A new Progress on each call captures the counts at this moment, since the message is
        // handled later.
        message.obj = new Progress(currentBytes, contentLength);
        message.what = 2;
        handler.sendMessage(message);
        // When done is true, the final update is queued before the finish message, so onUpdate
        // sees the last counts before onFinish runs.
        if (done) {
            Message finishMessage = Message.obtain();
            finishMessage.what = 3;
            handler.sendMessage(finishMessage);
        }
    }

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * 进度更新
     */
    public abstract void onUpdate(long currentBytes, long contentLength);

    /**
     * 失败
     */
    public abstract void onError(String error);

    /**
     * 完成
     */
    public abstract void onFinish();

    private static class ProgressHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the dispatcher alive, and once the
         * dispatcher is collected each case does nothing.
         */
        private final WeakReference<ProgressDispatcher> dispatcherRef;
        public ProgressHandler(Looper looper,ProgressDispatcher dispatcher) {
            super(looper);
            this.dispatcherRef = new WeakReference<>(dispatcher);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ProgressDispatcher dispatcher = dispatcherRef.get();
                    if(dispatcher!=null){
                        dispatcher.onStart();
                    }
                    break;
                case 2:
                    dispatcher = dispatcherRef.get();
                    if(dispatcher!=null){
                        Progress progress = (Progress) msg.obj;
                        dispatcher.onUpdate(progress.getCurrentBytes(),progress.getContentLength());
                    }
                    break;
                case 3:
                    dispatcher = dispatcherRef.get();
                    if(dispatcher!=null){
                        dispatcher.onFinish();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
