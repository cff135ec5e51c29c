/*
 * Every hook is either empty or delegates to the next one, so a subclass overrides the level it
 * needs. Overriding onResult or onResponse without calling super cuts off onSuccess. In the same
 * way, overriding onError or onFailure cuts off the error hooks after it.
 */
package com.base.lib.callback;

import android.content.Context;

/**
 * 请求回调：ApiRequests 调用 onResult/onError，
 * 结果依次交给 onResponse、onSuccess；错误依次交给 onFailure、onAnyResponse
 */
public abstract class ResponseCallback {

    public void onResult(Context context, String json) {
        onResponse(context, json);
    }

    public void onResponse(Context context, String json) {
        onSuccess(context, json);
    }

    public void onSuccess(Context context, String json) {
    }

    public void onError(Context context, Throwable t) {
        onFailure(context, t);
    }

    public void onFailure(Context context, Throwable t) {
        onAnyResponse(context, t);
    }

    public void onAnyResponse(Context context, Throwable t) {
    }
}
