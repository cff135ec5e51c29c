package com.ixvebex.agent.net;

import io.reactivex.l;

public abstract class ApiObserver<T> implements l<T> {
    @Override
    public void a(io.reactivex.a.b d) {
        onStart();
    }
    /**
     * 正常接收消息的方法
     * 成功
     */
    @Override
    public void b(T response) {
        if (response == null) {
            onError("response data null", 0);
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void a(Throwable e) {
        onError(e.toString() , 10);
    }

    @Override
    public void n_() {}
    //请求开始前调用
    public abstract void onStart();
    //请求成功时调用
    public abstract void onSuccess(T data);
    //请求失败时调用
    public abstract void onError(String msg, int code);

}
