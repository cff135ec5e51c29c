/*
 * Wraps an OkHttp ResponseBody so that reading its bytes reports progress to a ProgressListener.
 * Content type and length pass straight through to the wrapped body. source() wraps the inner
 * source once in a counting ForwardingSource and caches the buffered result, so every caller reads
 * through the same counter.
 */
package com.base.lib.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching matters because a second wrapper would restart the count at zero while the inner
        // source continues from where the first one stopped.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // This is the running total across all reads, and since only one wrapper is ever
            // created it covers the whole body.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);//本次实际读取到的数据长度
                // End of stream returns -1, which must not be added; for example, reads of 8192,
                // 8192, 100 and then -1 give totals of 8192, 16384, 16484 and 16484, with done
                // true only on the last.
                totalBytesRead+=(bytesRead!=-1 ?bytesRead:0);//总共已经读取的数据长度
                // The listener is called on the thread reading the body, once per read including
                // the final -1 read, so done is reported only if the body is read to its end.
                progressListener.onProgress(totalBytesRead,responseBody.contentLength(),bytesRead==-1);
                return bytesRead;
            }
        };
    }
}
