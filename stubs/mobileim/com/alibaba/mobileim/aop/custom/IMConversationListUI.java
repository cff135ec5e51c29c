// Stand-in for Alibaba mobileim IMConversationListUI: the customization points of the Alibaba IM
// conversation list. Nothing in this build shows that list, so the defaults only say "no change".
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListUI {
    private final Pointcut pointcut;

    public IMConversationListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    public String getCustomTopConversationColor() {
        return null;
    }

    public boolean getPullToRefreshEnabled() {
        return true;
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public boolean needHideNullNetWarn(Fragment fragment) {
        return false;
    }

    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }

    public View getCustomEmptyViewInConversationUI(Context context) {
        return null;
    }

    public int getCustomBackgroundResId() {
        return 0;
    }

    public View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup defaultItemView) {
        return null;
    }
}
