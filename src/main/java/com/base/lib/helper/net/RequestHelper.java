/*
 * Adapts RequestCallback to ResponseCallback. request hands the builder to ApiRequests.postParam
 * with an adapter that forwards only the success and failure outcomes. send and sendRequest are
 * aliases.
 */
package com.base.lib.helper.net;

import android.content.Context;

import com.base.lib.callback.RequestCallback;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.RequestBuilder;
import com.ixvebex.agent.net.ApiRequests;

/**
 * 以 ApiRequests.postParam 发送 RequestBuilder 的请求
 */
public class RequestHelper {

    public static void request(Context context, RequestBuilder builder, final RequestCallback callback) {
        ApiRequests.postParam(context, builder, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                // Overriding only these two hooks keeps the chain above them, so onResult and
                // onError still reach them. onAnyResponse is never called, because onFailure is
                // overridden. A null callback simply drops the outcome.
                if (callback != null) callback.onSuccess(context, json);
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                if (callback != null) callback.onFailure(context, t);
            }
        });
    }

    public static void send(Context context, RequestBuilder builder, RequestCallback callback) {
        request(context, builder, callback);
    }

    public static void sendRequest(Context context, RequestBuilder builder, RequestCallback callback) {
        request(context, builder, callback);
    }
}
