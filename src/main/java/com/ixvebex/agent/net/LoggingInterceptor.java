/*
 * An OkHttp interceptor that rebuilds each outgoing request with an added User-Agent header of
 * "Android". It copies any request body into a separate buffer and decodes it, then sends the
 * rebuilt request. It buffers the whole response body and decodes a clone of those bytes, and
 * returns the response it received.
 */
package com.ixvebex.agent.net;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    private final Charset charset = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request temp = original.newBuilder()
                .addHeader("User-Agent", "Android")
                .method(original.method(), original.body())
                .build();

        RequestBody requestBody = temp.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = this.charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // A charset named in the content type replaces UTF-8; charset(default) returns the
                // default when the type names none.
                charset = contentType.charset(this.charset);
            }
            buffer.readString(charset);
        }
        Response response = chain.proceed(temp);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes makes the source read until the body ends, so the buffer
        // holds the full body.
        source.request(Long.MAX_VALUE); // Buffer the entire body
        Buffer buffer = source.buffer();
        Charset charset = this.charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // If the declared charset is unsupported, the exception is printed and the charset
                // stays UTF-8.
                charset = contentType.charset(this.charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        int code = response.code();

        // Reading from a clone leaves the buffered bytes in the source, so whoever reads the
        // returned response still gets the full body.
        String result = buffer.clone().readString(charset);

        return response;
    }
}
