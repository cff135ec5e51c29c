/*
 * Forwards to RequestHelper.request unchanged, so a null callback is allowed and outcomes arrive
 * through onSuccess or onFailure.
 */
package com.base.lib.helper.http;

import android.content.Context;

import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.net.RequestHelper;

/**
 * 同 RequestHelper.request，旧名称
 */
public class HttpRequestHelper {

    public static void request(Context context, RequestBuilder builder, RequestCallback callback) {
        RequestHelper.request(context, builder, callback);
    }
}
