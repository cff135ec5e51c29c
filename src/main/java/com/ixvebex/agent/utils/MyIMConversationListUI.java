/*
 * Customises the instant-messaging conversation list screen by overriding hooks of
 * IMConversationListUI, which the messaging library calls while building the list. It supplies its
 * own title bar whose back button finishes the hosting activity, a centred message shown when
 * there are no conversations, a white colour for top conversations and a background colour
 * resource. The title and the network warning stay visible, pull-to-refresh is on and conversation
 * search is off.
 */
package com.ixvebex.agent.utils;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.ixvebex.agent.R;

/**
 * 自定义ui
 */
public class MyIMConversationListUI extends IMConversationListUI {

    public MyIMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * The layout is inflated with attachToRoot false, so the returned bar has no parent and the
     * library can place it above the list itself.
     */
    @Override
    public View getCustomConversationListTitle(final Fragment fragment, Context context, LayoutInflater inflater) {
        //自定义titleBar，也可以使用默认的titlebar
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_title_im, new LinearLayout(context),false);
        TextView tv_back = (TextView) linearLayout.findViewById(R.id.txt_back);
        TextView tv_title = (TextView) linearLayout.findViewById(R.id.txt_title);
        tv_title.setText("最近联系人");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole activity holding the fragment, not only the fragment,
                // and the activity is looked up at click time.
                fragment.getActivity().finish();
            }
        }
        );
        return  linearLayout;
    }



    @Override
    public String getCustomTopConversationColor() {
        // Colour string in hex form, read by the library for conversations pinned to the top.
        return "#FFFFFF";
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return true;
    }



    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    @Override
    public boolean needHideNullNetWarn(Fragment fragment) {
        return false;
    }

    @Override
    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }

    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        TextView textView = new TextView(context);
        textView.setText("还没有会话哦，快去找人聊聊吧!");
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextSize(18f);
        return textView;
    }

    @Override
    public int getCustomBackgroundResId() {
        return R.color.backgroud;
    }

    @Override
    public View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup defaultItemView) {
        // Delegates to the library's default row view, so list items keep the stock look.
        return super.getCustomView(context, conversation, convertView, defaultItemView);
    }




}
