/*
 * Sends JSON commands to a camera's OSC command endpoint and downloads files over HTTP, both
 * asynchronously through the shared OkHttpClient from HttpClientManager. Each request is enqueued,
 * so the methods return at once and OkHttp runs the network work on its own threads. Every outcome
 * is then handed to a ResultListener by posting to a static main-looper Handler, so listener
 * methods always run on the Android main thread.
 */
package com.ixvebex.agent.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.base.lib.helper.net.HttpClientManager;
import com.ixvebex.agent.listener.ResultListener;

import insta360.melsatra.com.sdk.support.camera.One2Camera;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OscHttpClient {
    /**
     * Shared by every callback; posting through it moves listener calls off OkHttp's background
     * threads onto the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Computed once at class initialisation from One2Camera's host and port, joined with no
     * separator between them, so later changes to the camera host are not picked up.
     */
    public static final String commandExecuteUrl = One2Camera.getInstance().getCameraHost() + One2Camera.getInstance().getPort() + "/osc/commands/execute";

    public static final String commandStatusUrl = One2Camera.getInstance().getCameraHost() + One2Camera.getInstance().getPort() + "/osc/commands/status";


    /**
     * Posts strEntity as a JSON body to url. A 2xx reply yields onSuccess with the status code and
     * body text; any other reply yields onFail with its status and the text "error". The listener
     * is used without a null check, so callers must pass one.
     */
    public static void postCommand(String url, String strEntity, final ResultListener listener) {
        OkHttpClient client = HttpClientManager.getInstance().getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), strEntity);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("X-XSRF-Protected", "1")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No response arrived, so 400 here is a fixed code, not one from the
                        // camera; a listener cannot tell it apart from a real HTTP 400 reply.
                        listener.onFail(400, "error");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.d("fsy", "onResponse code --- " + response.code() );
                if (response.isSuccessful()) {
                    // The body is read here on the background thread because string() blocks and
                    // consumes the stream; only the resulting text crosses to the main thread.
                    final String result = response.body().string();
                    Log.d("fsy", "onResponse result --- " + String.valueOf(request));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response.code(), result);
                        }
                    });
                } else {
                    Log.d("fsy", "onResponse result --- " + String.valueOf(request));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(response.code(), "error");
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the body of a GET to filePath, creating or overwriting that file. The listener may be
     * null. Success is reported only after the whole body has been written and the streams closed.
     */
    public static void downloadFile(String url, String filePath, final ResultListener listener) {
        OkHttpClient client = HttpClientManager.getInstance().getClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(400, "下载失败");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        File file = new File(filePath);
                        // Throws if the parent directory is missing or not writable; that lands in
                        // the catch below and is reported as a failure.
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);

                        // Copies in 1024-byte chunks, flushing after each write.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                        fos.close();
                        bis.close();
                        is.close();
                        if (listener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(response.code(), "下载成功");
                                }
                            });
                        }
                        call.cancel();
                    } else {
                        if (listener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFail(response.code(), "下载失败");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the copy is reported with the reply's own status code,
                    // so a 200 reply whose file cannot be created still gives onFail(200, ...).
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(response.code(), "下载失败");
                            }
                        });
                    }
                }

            }
        });
    }
}
