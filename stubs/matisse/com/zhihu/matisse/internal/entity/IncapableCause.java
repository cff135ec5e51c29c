package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse IncapableCause: why a filter refuses a picked item, shown to the user.
 */
public class IncapableCause {

    private final int mForm;
    private final String mMessage;

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }

    public int getForm() {
        return mForm;
    }

    public String getMessage() {
        return mMessage;
    }
}
