/*
 * Builds a small drop-down menu in a PopupWindow under an anchor view. The constructor makes the
 * empty window, and initItems fills it with three tappable rows, each reporting its index to the
 * listener. show and dismiss open and close the window. initItems must run before show and
 * setShareEnabled, since both act on the rows it adds.
 */
package com.ixvebex.agent.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The menu of the panorama page under its menu button: close (0), refresh (1) and share (2).
 */
public class PopupMenuHelper {

    private final Activity activity;
    private final View anchor;
    private final LinearLayout layout;
    private final PopupWindow popupWindow;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public PopupMenuHelper(Activity activity, TextView anchor) {
        this.activity = activity;
        this.anchor = anchor;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes input while it is open.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, together with outside-touchable, lets a
        // tap outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void initItems() {
        String[] items = {"关闭", "刷新", "分享"};
        // 12 dp in pixels, e.g. 36 px at density 3.0; rows get twice that on their left and right.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        // Removing the earlier rows keeps a second call from adding a second set.
        layout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only reports the index and leaves the window open; the listener calls
                    // dismiss when it needs to.
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            layout.addView(item);
        }
    }

    public void setShareEnabled(boolean enabled) {
        // Index 2 is the share row. Before initItems there are no rows, and the call does nothing.
        if (layout.getChildCount() > 2) {
            layout.getChildAt(2).setEnabled(enabled);
            // A disabled row ignores taps and is drawn at 40% opacity.
            layout.getChildAt(2).setAlpha(enabled ? 1.0F : 0.4F);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
