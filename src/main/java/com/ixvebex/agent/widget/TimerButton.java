/*
 * Button for requesting a verification code that, once started, disables itself, counts down once
 * per second in its label, and then re-enables with its original text. The Timer thread only
 * decides which message to post on each tick. The main-thread Handler changes the count and the
 * view, so every UI update stays on the main thread.
 */
package com.ixvebex.agent.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends Button {
    private int time = 60;
    private int timeTemp = 60;
    private String text = "获取验证码";

    private Timer timer = null;
    public TimerButton(Context context) {
        super(context);
        setText(text);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(text);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(text);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setText(text);
    }

    /**
     * Sets both the running countdown and the value it returns to when a countdown finishes.
     */
    public void setTime(int time) {
        this.timeTemp = time;
        this.time = time;
    }

    public void setBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            setText(text);
        }
    }

    public void startTimer() {
        this.setEnabled(false);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick fires at once, so with time 60 the label shows 59 immediately and
                // then counts down to 1. The tick after that posts the reset.
                if (time > 1) {
                    handler.sendMessage(handler.obtainMessage(0));
                } else {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
        }, 0, 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    time--;
                    TimerButton.this.setText(time + "秒后重新获取");
                    break;
                case 1:
                    // The timer is stopped before the count is restored and the button re-enabled.
                    // Each startTimer call creates a fresh Timer.
                    cancelTimer();
                    time = timeTemp;
                    TimerButton.this.setEnabled(true);
                    TimerButton.this.setText(text);
                    break;
            }
        }
    };


}
