// Stand-in for RongCloud IMKit PrivateConversationProvider: a private conversation row with the
// other user's name and a summary of the latest message.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Only the title and the latest-message summary are shown; the SDK's row also has the
        // portrait, time and unread count.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new TextView(context));
        layout.addView(new TextView(context));
        return layout;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        LinearLayout layout = (LinearLayout) v;
        ((TextView) layout.getChildAt(0)).setText(data.getUIConversationTitle());
        ((TextView) layout.getChildAt(1)).setText(RongContext.getInstance().summaryOf(data.getMessageContent()));
    }
}
