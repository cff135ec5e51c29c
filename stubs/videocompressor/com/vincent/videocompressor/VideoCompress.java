/*
 * Its task is abstract and empty, unlike the library's.
 */
package com.vincent.videocompressor;

import android.os.AsyncTask;

/**
 * Stand-in for VideoCompressor VideoCompress: the app only keeps and cancels a compression task
 * (TakeVideoEditDialogFragment); nothing in it starts one, so only the task type is here.
 */
public final class VideoCompress {

    private VideoCompress() {
    }

    /** A compression running in the background: source and destination paths in, success out. */
    public abstract static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
    }
}
