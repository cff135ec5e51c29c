/*
 * Connects IMConversationActivity's header icon to its mIv_User field and forwards the icon's
 * debounced clicks to onClick. unbind clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMConversationActivity_ViewBinding implements Unbinder {
    private IMConversationActivity target;

    private View userView;

    public IMConversationActivity_ViewBinding(final IMConversationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_right_r, "field 'mIv_User' and method 'onClick'");
        target.mIv_User = Utils.castView(view, R.id.img_right_r, "field 'mIv_User'", ImageView.class);
        // Kept only so unbind can remove the listener from this same view after the activity's
        // field has been cleared.
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IMConversationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv_User = null;

        userView.setOnClickListener(null);
        userView = null;
    }
}
