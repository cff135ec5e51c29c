// Stand-in for RongCloud IMKit ConversationListAdapter: the conversation list's rows, each made
// by the conversation template of its type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.Collection;

public class ConversationListAdapter extends ArrayAdapter<Object> {

    public ConversationListAdapter(Context context) {
        super(context, 0);
    }

    public void add(Object item, int index) {
        insert(item, index);
    }

    public void addCollection(Collection<UIConversation> data) {
        addAll(data);
    }

    public void remove(int position) {
        remove(getItem(position));
    }

    public int findGatheredItem(Conversation.ConversationType type) {
        for (int i = getCount() - 1; i >= 0; i--) {
            if (type.equals(((UIConversation) getItem(i)).getConversationType())) {
                return i;
            }
        }
        return -1;
    }

    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = getCount() - 1; i >= 0; i--) {
            UIConversation conversation = (UIConversation) getItem(i);
            if (type.equals(conversation.getConversationType()) && targetId.equals(conversation.getConversationTargetId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ProviderContainerView container = convertView instanceof ProviderContainerView
                ? (ProviderContainerView) convertView : new ProviderContainerView(getContext());
        UIConversation conversation = (UIConversation) getItem(position);
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
        if (provider != null) {
            // Only the template's own view is bound; the SDK's adapter also draws the portrait and
            // unread badge around it.
            provider.bindView(container.inflate(provider), position, conversation);
        }
        return container;
    }

    /**
     * Empty here, so a super call from an override does nothing; the SDK's adapter places the
     * unread badge with it.
     */
    protected void setUnReadViewLayoutParams(View view, UIConversation.UnreadRemindType type) {
    }
}
