/*
 * Lazily created singleton whose md5 and getKey methods are implemented in the native library
 * "code". The static block loads that library when the class is first initialised.
 */
package com.ixvebex.agent.core;

public class NativeCode {
    static{
        System.loadLibrary("code");
    }

    private static NativeCode instance;
    private static final Object lock = new Object();

    public static NativeCode getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NativeCode();
                }
            }
        }
        return instance;
    }

    /**
     * 摘要
     */
    public native String md5(String str);

    /**
     * 获取key
     */

    public native String getKey(int version,String str);

}
