/*
 * Connects IMAgentSettingActivity's @BindView fields and @OnClick handler to a given view tree,
 * and disconnects them again. The constructor looks up each required view, casts it to its field
 * type and stores it on the activity. The history row and send-message row also get debounced
 * click listeners that forward to the activity's onClick. unbind may be called only once: it
 * clears the activity's fields and detaches both listeners.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMAgentSettingActivity_ViewBinding implements Unbinder {
    private IMAgentSettingActivity target;

    /**
     * Kept so unbind can still reach the two clickable views and detach their listeners after the
     * activity's own fields have been cleared.
     */
    private View historyView;
    private View sendMessageView;

    public IMAgentSettingActivity_ViewBinding(final IMAgentSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the description string is quoted in the error message.
        target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_avatar, "field 'mIv_Avatar'", AsyncImageView.class);
        target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_name_tv, "field 'mTv_Name'", TextView.class);
        target.mTv_Company = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_company_tv, "field 'mTv_Company'", TextView.class);
        target.mTv_Mobile = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_mobile_tv, "field 'mTv_Mobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_agent_setting_history_rl, "field 'mRL_CheckChatHistory' and method 'onClick'");
        target.mRL_CheckChatHistory = Utils.castView(view, R.id.im_agent_setting_history_rl, "field 'mRL_CheckChatHistory'", RelativeLayout.class);
        historyView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so
        // a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSwitch_Block = Utils.findRequiredViewAsType(source, R.id.im_agent_setting_block_switch, "field 'mSwitch_Block'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.im_agent_setting_send_message_ll, "field 'mLL_SendMessage' and method 'onClick'");
        target.mLL_SendMessage = Utils.castView(view, R.id.im_agent_setting_send_message_ll, "field 'mLL_SendMessage'", LinearLayout.class);
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IMAgentSettingActivity target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv_Avatar = null;
        target.mTv_Name = null;
        target.mTv_Company = null;
        target.mTv_Mobile = null;
        target.mRL_CheckChatHistory = null;
        target.mSwitch_Block = null;
        target.mLL_SendMessage = null;

        historyView.setOnClickListener(null);
        historyView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
    }
}
