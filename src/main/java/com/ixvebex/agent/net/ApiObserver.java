/*
 * Adapts an RxJava Observer to three callbacks. Subscribing calls onStart and each non-null item
 * goes to onSuccess. A null item reports onError with code 0, and a stream error reports its
 * toString() text with code 10. Completion is ignored.
 */
package com.ixvebex.agent.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }
    /**
     * 正常接收消息的方法
     * 成功
     */
    @Override
    public void onNext(T response) {
        if (response == null) {
            onError("response data null", 0);
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.toString() , 10);
    }

    @Override
    public void onComplete() {}
    //请求开始前调用
    public abstract void onStart();
    //请求成功时调用
    public abstract void onSuccess(T data);
    //请求失败时调用
    public abstract void onError(String msg, int code);

}
