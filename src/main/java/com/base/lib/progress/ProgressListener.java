package com.base.lib.progress;

/**
 * 进度监听器
 */

public interface ProgressListener {
    /**
     * 进度信息
     * @param currentBytes 已经下载或者上传字节数
     * @param contentLength 总字节长度
     * @param done 下载或者上传是否完成
     */
    void onProgress(long currentBytes, long contentLength, boolean done);
}
