/*
 * An immutable pair of the bytes transferred so far and the total length, created for each
 * progress event by ProgressDispatcher and carried to the main thread inside a Message.
 */
package com.base.lib.progress;

import java.io.Serializable;

/**
 * 文件进度实体类
 */

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    private long currentBytes;//当前得到进度
    /**
     * This is the total length reported by the response body, which OkHttp gives as -1 when the
     * length is unknown.
     */
    private long contentLength;//总进度

    public Progress(long currentBytes, long contentLength){
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String toString() {
        return "Progress {" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                '}';
    }
}
