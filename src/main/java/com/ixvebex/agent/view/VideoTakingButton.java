/*
 * Draws a circular progress ring around a centered icon, filling clockwise from the top. Progress
 * comes either from a CountDownTimer started with a duration in milliseconds or from setProgress
 * values in degrees. onDraw reads the sweepAngle shared by the timer callbacks and setProgress.
 * The listener is called when a countdown finishes.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixvebex.agent.R;

public class VideoTakingButton extends RelativeLayout {
    private Paint paint;
    private int startAngle;
    private float sweepAngle;
    private float strokeWidth;
    private boolean recording = false;
    private boolean finished = false;
    private boolean cancelled = false;
    private float countdownTime;
    private CountDownTimer countdownTimer;
    private OnCountdownFinishListener listener;

    public VideoTakingButton(Context context) {
        this(context, null);
    }

    public VideoTakingButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoTakingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // dpToPx rounds 9dp to an int and the int division halves it; at density 3 that is 27 / 2
        // = 13px.
        strokeWidth = dpToPx(context, 9) / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ContextCompat.getColor(context, R.color.green));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_tak_video);
        LayoutParams params = new LayoutParams(dpToPx(context, 64), dpToPx(context, 64));
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);
        // In Android arc angles 0 points to 3 o'clock, so -90 starts the ring at the top.
        startAngle = -90;
        // A ViewGroup skips its own drawing until it has a background, so even a transparent one
        // is what lets onDraw run.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the whole stroke stays inside the view. The
        // children are drawn after onDraw, so the icon sits above the ring.
        canvas.drawArc(new RectF(strokeWidth / 2f + 0f, strokeWidth / 2f + 0f, getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f), startAngle, sweepAngle, false, paint);
    }

    public void startCountdown(final float duration) {
        // Ticks come every 100ms; each call builds a new timer and replaces the stored reference
        // that cancelCountdown uses.
        countdownTimer = new CountDownTimer((long) duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The elapsed fraction of the duration becomes degrees; for example, duration
                // 10000 with 7500 remaining gives 2500 / 10000 * 360 = 90.
                sweepAngle = (float) (duration - millisUntilFinished) / duration * 360;
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can stop short of the full duration, so the ring is forced to a
                // full circle before the listener is told.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onCountdownFinish();
                }
            }
        };
        countdownTimer.start();
    }

    public void setCountdownTime(float countdownTime) {
        this.countdownTime = countdownTime;
    }

    /**
     * The value is the sweep in degrees, not a percentage; 180 draws half the ring.
     */
    public void setProgress(float progress) {
        this.sweepAngle = progress;
        invalidate();
    }

    public void setCenterIcon(Context context, @DrawableRes int ico) {
        // Every child is removed, including the default icon from initView, before the new 64dp
        // icon is centered.
        removeAllViews();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(ico);
        LayoutParams params = new LayoutParams(dpToPx(context, 64), dpToPx(context, 64));
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);
    }

    /**
     * Cancelling stops further ticks and onFinish, and the ring keeps the sweep it last drew.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void setOnTakeVideoListener(OnCountdownFinishListener listener) {
        this.listener = listener;
    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel; for example, 9dp at density 2.75
        // gives 24.75 + 0.5, which becomes 25.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinish();
    }
}
