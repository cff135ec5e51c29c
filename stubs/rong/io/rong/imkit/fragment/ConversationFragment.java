// Stand-in for RongCloud IMKit ConversationFragment: one conversation, built in code: the kept
// messages of the conversation named by the activity's Uri (rong://<package>/conversation/<type>
// ?targetId=..), each shown by its registered message template, over a RongExtension input bar.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private MessageAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        }
        if (conversationType == null) {
            conversationType = Conversation.ConversationType.PRIVATE;
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getActivity());
        extension.setConversation(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIMClient.getInstance().addStoreObserver(refresher);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        extension.onDestroy();
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        messages.clear();
        messages.addAll(RongIMClient.getInstance().messagesOf(conversationType, targetId));
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Message message = messages.get(position);
            final UIMessage uiMessage = new UIMessage(message);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            final IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                    : RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            final View content;
            if (provider != null) {
                content = provider.newView(parent.getContext(), row);
                provider.bindView(content, position, uiMessage);
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(RongContext.getInstance().summaryOf(message.getContent()));
                content = text;
            }
            row.addView(content);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null && listener.onMessageClick(v.getContext(), v, message)) {
                        return;
                    }
                    if (provider != null) {
                        provider.onItemClick(v, position, message.getContent(), uiMessage);
                    }
                }
            });
            // A long press that the listener does not take does nothing here, whereas IMKit passes
            // it to the message template, whose default opens a menu of message actions.
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
                }
            });
            return row;
        }
    }
}
