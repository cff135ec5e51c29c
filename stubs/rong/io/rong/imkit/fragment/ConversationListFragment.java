// Stand-in for RongCloud IMKit ConversationListFragment: the conversations that hold kept
// messages, newest first, in the adapter that onResolveAdapter gives; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = onResolveAdapter(getActivity());
        listView.setAdapter(adapter);
        // A tap goes straight to startConversation and a long press does nothing here, whereas
        // IMKit first offers both to the conversation-list behavior listener and by default
        // answers a long press with a menu of actions.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = (UIConversation) adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getConversationTargetId(), conversation.getUIConversationTitle());
            }
        });
        RongIMClient.getInstance().addStoreObserver(refresher);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        List<UIConversation> conversations = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().latestOfEachConversation()) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
            conversations.add(new UIConversation(message.getConversationType(), message.getTargetId(),
                    user != null ? user.getName() : message.getTargetId(), user != null ? user.getPortraitUri() : null,
                    RongIMClient.getInstance().getUnreadCount(message.getConversationType(), message.getTargetId()),
                    message.getContent(), message.getSentTime()));
        }
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            adapter.remove(i);
        }
        adapter.addCollection(conversations);
        adapter.notifyDataSetChanged();
    }
}
