package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Conversation list adapter that keeps its own list. Position 0 is the header row with the latest
 * notice and system message and their unread counts; position p > 0 is conversations[p - 1].
 */
public class IMCustomConversationListAdapter extends ConversationListAdapter {
    private List<UIConversation> conversations;
    private Context context;
    private LayoutInflater inflater;
    private LocalDataUtils dataUtils;
    private ConversationActionListener listener;
    private int noticeCount;
    private String noticeTitle;
    private int sysMsgCount;
    private String sysMsgTitle;

    public interface ConversationActionListener {
        void onConversationClick(View v, UIConversation uiConversation);
        boolean onConversationLongClick(View v, UIConversation uiConversation);
    }


    public IMCustomConversationListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        conversations = new ArrayList<>();
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
    }

    @Override
    public int getCount() {
        return conversations.size() + 1;
    }

    public UIConversation getConversation(int position) {
        return conversations.get(position - 1);
    }

    public void setNoticeMsg(int count, String title) {
        noticeCount = count;
        noticeTitle = title;
    }

    public void setSysMsg(int count, String title) {
        sysMsgCount = count;
        sysMsgTitle = title;
    }

    private View getHeaderView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.rc_item_conversation_sys_header, parent, false);
        ((TextView) view.findViewById(R.id.im_header_notice_title_tv)).setText(noticeTitle);
        ((TextView) view.findViewById(R.id.im_header_sys_msg_title_tv)).setText(sysMsgTitle);
        setHeaderCount((TextView) view.findViewById(R.id.im_header_notice_count_tv), noticeCount);
        setHeaderCount((TextView) view.findViewById(R.id.im_header_sys_msg_count_tv), sysMsgCount);
        return view;
    }

    private void setHeaderCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public boolean isEnabled(int position) {
        return position > 0;
    }

    /**
     * Rows are recycled. The holder is built once per inflated row and stored as its tag, so each
     * branch below must reset any visibility an earlier conversation may have set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getHeaderView(convertView, parent);
        }
        ViewHolder viewHolder;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.rc_item_conversation, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentView = view.findViewById(R.id.rc_item_conversation);
            viewHolder.leftPortraitLayout = view.findViewById(R.id.rc_item1);
            viewHolder.rightPortraitLayout = view.findViewById(R.id.rc_item2);
            viewHolder.leftUnreadView = view.findViewById(R.id.rc_unread_view_left);
            viewHolder.rightUnreadView = view.findViewById(R.id.rc_unread_view_right);
            viewHolder.leftAvatar = (AsyncImageView) view.findViewById(R.id.rc_left);
            viewHolder.rightAvatar = (AsyncImageView) view.findViewById(R.id.rc_right);
            viewHolder.contentContainer = (ProviderContainerView) view.findViewById(R.id.rc_content);
            viewHolder.leftUnreadText = (TextView) view.findViewById(R.id.rc_unread_message);
            viewHolder.rightUnreadText = (TextView) view.findViewById(R.id.rc_unread_message_right);
            viewHolder.leftUnreadIcon = (ImageView) view.findViewById(R.id.rc_unread_message_icon);
            viewHolder.rightUnreadIcon = (ImageView) view.findViewById(R.id.rc_unread_message_icon_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final UIConversation uiConversation = getConversation(position);
        // The row content template is chosen by the conversation type's name.
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(uiConversation.getConversationType().getName());
        if (provider == null) {
            return null;
        }
        // The provider's view is placed in the content container and then bound to this
        // conversation.
        View inflatedView = viewHolder.contentContainer.inflate(provider);
        provider.bindView(inflatedView, position, uiConversation);
        // Pinned conversations get their own selector background.
        if (uiConversation.isTop()) {
            viewHolder.contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
        } else {
            viewHolder.contentView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_list_selector));
        }

        // portraitPosition picks the layout. 1 shows the left avatar, 2 the right one, 3 neither,
        // and any other value throws.
        ConversationProviderTag tag = RongContext.getInstance().getConversationProviderTag(
                uiConversation.getConversationType().getName());
        int id;

        // Fallback portrait for a missing icon URL or a gathered item. Group and discussion types
        // have their own defaults.
        if (uiConversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            id = R.drawable.rc_default_group_portrait;
        } else if (uiConversation.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            id = R.drawable.rc_default_discussion_portrait;
        } else {
            id = R.drawable.rc_default_portrait;
        }

        if (tag.portraitPosition() == 1) {
            viewHolder.leftPortraitLayout.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because the captured uiConversation changes as
            // rows are recycled.
            viewHolder.leftPortraitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConversationClick(view, uiConversation);
                    }
                }
            });
            // Returning true consumes the long press whether or not a listener is set, so no plain
            // click follows it.
            viewHolder.leftPortraitLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onConversationLongClick(view, uiConversation);
                    }
                    return true;
                }
            });
            //若是会话列表头像，需要判断是聚合状态
            if (uiConversation.getConversationGatherState() ){
                // In the gathered state the icon URL is ignored and only the type's default
                // portrait is shown.
                viewHolder.leftAvatar.setAvatar(null, id);
            }else {
                final Uri avatar = uiConversation.getIconUrl();
                if (avatar != null) {
                    viewHolder.leftAvatar.setAvatar(avatar.toString(), id);
                } else {
                    viewHolder.leftAvatar.setAvatar(null, id);
                }
            }
            if (uiConversation.getUnReadMessageCount() > 0) {
                //logic for left image
                //1.logic for unread remind
                viewHolder.leftUnreadIcon.setVisibility(View.VISIBLE);
                // Badge size and offsets depend on the remind type, so they are set before the
                // icon and text.
                setUnReadViewLayoutParams(viewHolder.leftUnreadView, uiConversation.getUnReadType());

                //2.logic for unread image count
                if (uiConversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) { //带数字的消息数提醒
                    // Counts above 99 show the rc_message_unread_count string instead of the
                    // number. For example, 100 shows that string and 99 shows "99".
                    if (uiConversation.getUnReadMessageCount() > 99) {
                        viewHolder.leftUnreadText.setText(context.getResources().getString(R.string.rc_message_unread_count));
                    } else {
                        viewHolder.leftUnreadText.setText(Integer.toString(uiConversation.getUnReadMessageCount()));
                    }
                    viewHolder.leftUnreadText.setVisibility(View.VISIBLE);
                    viewHolder.leftUnreadIcon.setImageResource(R.drawable.rc_unread_count_bg);
                } else { //仅提醒是否有消息，不显示未读数
                    viewHolder.leftUnreadText.setVisibility(View.GONE);
                    viewHolder.leftUnreadIcon.setImageResource(R.drawable.rc_unread_remind_list_count);
                }
            } else {
                viewHolder.leftUnreadIcon.setVisibility(View.GONE);
                viewHolder.leftUnreadText.setVisibility(View.GONE);
            }

            // Only one portrait side is visible at a time. Hiding the other side also covers
            // recycled rows.
            viewHolder.rightPortraitLayout.setVisibility(View.GONE);
        } else if (tag.portraitPosition() == 2) {
            viewHolder.rightPortraitLayout.setVisibility(View.VISIBLE);
            viewHolder.rightPortraitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConversationClick(view, uiConversation);
                    }
                }
            });
            viewHolder.rightPortraitLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onConversationLongClick(view, uiConversation);
                    }
                    return true;
                }
            });
            if (uiConversation.getConversationGatherState()){
                viewHolder.rightAvatar.setAvatar(null, id);
            }else {
                final Uri avatar = uiConversation.getIconUrl();
                if (avatar != null) {
                    viewHolder.rightAvatar.setAvatar(avatar.toString(), id);
                } else {
                    viewHolder.rightAvatar.setAvatar(null, id);
                }
            }
            if (uiConversation.getUnReadMessageCount() > 0) {
                viewHolder.rightUnreadIcon.setVisibility(View.VISIBLE);
                setUnReadViewLayoutParams(viewHolder.rightUnreadView, uiConversation.getUnReadType());

                if (uiConversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) { // 数字提醒
                    viewHolder.leftUnreadText.setVisibility(View.VISIBLE);

                    if (uiConversation.getUnReadMessageCount() > 99) {
                        viewHolder.rightUnreadText.setText(context.getResources().getString(R.string.rc_message_unread_count));
                    } else {
                        viewHolder.rightUnreadText.setText(Integer.toString(uiConversation.getUnReadMessageCount()));
                    }
                    viewHolder.rightUnreadIcon.setImageResource(R.drawable.rc_unread_count_bg);
                } else {
                    viewHolder.leftUnreadText.setVisibility(View.GONE);
                    viewHolder.rightUnreadIcon.setImageResource(R.drawable.rc_unread_remind_without_count);
                }
            } else {
                viewHolder.leftUnreadIcon.setVisibility(View.GONE);
                viewHolder.leftUnreadText.setVisibility(View.GONE);
            }
            viewHolder.leftPortraitLayout.setVisibility(View.GONE);
        }else if (tag.portraitPosition() == 3) {
            // Position 3 hides both portrait areas.
            viewHolder.rightPortraitLayout.setVisibility(View.GONE);
            viewHolder.leftPortraitLayout.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException("the portrait position is wrong!");
        }
        return view;
    }

    /**
     * The counting badge uses size_18 with margins 44 and 5, the plain dot size_9 with margins 50
     * and 7. getDimension returns pixels, which the int cast truncates.
     */
    @Override
    protected void setUnReadViewLayoutParams(View view, UIConversation.UnreadRemindType type) {
        // The badge's parent must supply MarginLayoutParams, otherwise this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        Context context = view.getContext();
        if (type == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            //带数字显示的未读消息数目 layout
            params.width = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_18);
            params.height = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_18);
            params.leftMargin = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_44);
            params.topMargin = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_5);
        } else {
            //只显示未读红点
            params.width = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            params.height = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            params.leftMargin = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_50);
            params.topMargin = (int)context.getResources().getDimension(R.dimen.rc_dimen_size_7);
        }
        view.setLayoutParams(params);
    }

    /**
     * List changes here do not notify observers. The caller must call notifyDataSetChanged
     * afterwards.
     */
    public void addConversation(UIConversation conversation) {
        conversations.add(conversation);
    }

    /**
     * position must lie in 1..size + 1, otherwise add throws IndexOutOfBoundsException.
     */
    public void insertConversation(UIConversation newUIConversation, int position) {
        conversations.add(position - 1, newUIConversation);
    }

    /**
     * The header row (position 0) stays.
     */
    @Override
    public void remove(int position) {
        if (position > 0) {
            conversations.remove(position - 1);
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void addCollection(Collection<UIConversation> data) {
        conversations.addAll(data);
    }

    /**
     * Scans from the end, so the last matching item wins. A null type met before a match ends the
     * search with -1.
     */
    @Override
    public int findGatheredItem(Conversation.ConversationType type) {
        int position = getCount() - 1;
        for (; position > 0; position--) {
            UIConversation uiConversation = getConversation(position);
            if (uiConversation.getConversationType() == null) return -1;
            if (uiConversation.getConversationType().equals(type)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Same backward scan, matching both type and target id. A null type or id met first ends the
     * search with -1.
     */
    @Override
    public int findPosition(Conversation.ConversationType type, String targetId) {
        int position = getCount() - 1;
        for (; position > 0; position--) {
            UIConversation uiConversation = getConversation(position);
            if (uiConversation.getConversationType() == null || uiConversation.getConversationTargetId() == null) {
                return -1;
            }

            if (uiConversation.getConversationType().equals(type) && uiConversation.getConversationTargetId().equals(targetId)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The id is just the position, so ids do not stay stable across inserts and removals.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The header reports type 0, every conversation type 1. getViewTypeCount must stay above the
     * highest type returned.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override

    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Caches the row's subviews so recycled rows skip findViewById.
     */
    protected class ViewHolder {

        public View contentView;
        public View leftPortraitLayout;
        public View rightPortraitLayout;
        public View leftUnreadView;
        public View rightUnreadView;
        public AsyncImageView leftAvatar;
        public AsyncImageView rightAvatar;
        public ProviderContainerView contentContainer;
        public TextView leftUnreadText;
        public TextView rightUnreadText;
        public ImageView leftUnreadIcon;
        public ImageView rightUnreadIcon;
    }

    /**
     * The parent's untyped add methods are routed into the local list. Items must be
     * UIConversation, or the cast throws.
     */
    @Override
    public void add(Object item) {
        addConversation((UIConversation) item);
    }

    @Override
    public void add(Object item, int index) {
        insertConversation((UIConversation) item, index);
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : getConversation(position);
    }

}
