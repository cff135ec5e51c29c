/*
 * Wraps an activity's existing root view in this FrameLayout and lays a fixed-height text bar over
 * its top edge to report video processing or upload status. attach() must run first: until it
 * does, statusText is null and the show and setText methods do nothing.
 */
package com.ixvebex.agent.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoStatusBarView extends FrameLayout {

    private Context context;

    private TextView statusText;

    public VideoStatusBarView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Activity 调用
     *
     * @param activity
     * @param height
     */
    public void attach(Activity activity, int height) {
        this.context = activity;
        // The decor view's first child is the window's root content; it is moved, not copied. It
        // has to leave its old parent first, because a View with a parent cannot be added to
        // another.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        View contentRootView = contentView.getChildAt(0);
        // 1.移除根布局
        contentView.removeView(contentRootView);
        // 2.将原有根布局添加到statusBarView
        this.addView(contentRootView);
        // 3.创建状态文字
        statusText = new TextView(this.context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        statusText.setBackgroundColor(Color.parseColor("#FFF9AA"));
        statusText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The 32 is in raw pixels, not dp.
        statusText.setPadding(32,0,0,0);
        // The height is taken in pixels as passed. The bar is added after the root, so the
        // FrameLayout draws it on top of the content rather than pushing the content down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        statusText.setLayoutParams(params);
        this.addView(statusText);
        // 4.将statusBarView添加到原有contentView
        contentView.addView(this);
    }

    public void showProcessingCount(int count) {
        if (statusText != null) {
            statusText.setTextColor(Color.BLACK);
            statusText.setText("当前有" + count + "个视频正在处理，请勿关闭 App");
        }
    }

    public void showUploadFailed(int count) {
        if (statusText != null) {
            statusText.setTextColor(Color.parseColor("#EB6100"));
            statusText.setText(count + "个视频上传失败");
        }
    }

    /**
     * Removes only the text bar; the wrapped root view stays inside this view, which stays in the
     * decor view.
     */
    public void detach(Activity activity) {
        this.removeView(statusText);
    }

    public void setText(String text) {
        if (statusText != null) {
            statusText.setText(text);
        }
    }
}
