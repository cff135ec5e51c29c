/*
 * Shows the chat records with one other user that match a search keyword, and opens the
 * conversation at a record the user taps. Every edit of the search field resets paging and
 * requests page 1 from the server, and the pull-up gesture requests the next page. The flags page,
 * loadingMore, keywordChanged and isSearchEmpty are shared between the text watcher, the load-more
 * listener and the asynchronous response callback. A tap fetches the server records around that
 * row and inserts into the local RongIM store any that have no local message with the same sent
 * time. The conversation screen is opened once the last of those records has been handled.
 */
package com.ixvebex.agent.chatmessager.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.adapter.IMSearchHistoryListAdapter;
import com.ixvebex.agent.chatmessager.bean.ChatHistoryCountData;
import com.ixvebex.agent.chatmessager.bean.ChatHistoryListData;
import com.ixvebex.agent.chatmessager.bean.ChatRecordListData;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;
import com.ixvebex.agent.chatmessager.message.HouseMessage;
import com.ixvebex.agent.chatmessager.utils.LocationUriUtils;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索聊天记录主要界面
 */
public class IMSearchChatHistoryFragment extends BaseFragment {
    /**
     * Refresh is turned off in initViews, so this layout is used only for load-more paging.
     */
    @BindView(R.id.im_search_chat_history_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.im_search_chat_history_user_name_tv)
    TextView mTv_RelatedUserName;
    @BindView(R.id.im_search_chat_history_related_rl)
    RelativeLayout mRL_RelatedInfo;
    @BindView(R.id.im_search_chat_history_search_et)
    EditText mEt_Search;
    /**
     * Visible only while the search field holds text.
     */
    @BindView(R.id.im_search_chat_history_edit_del_iv)
    ImageView mIv_EditDel;
    @BindView(R.id.im_search_chat_history_rv)
    RecyclerView mRv_ChatHistory;
    @BindView(R.id.im_search_history__list_avatar_img)
    AsyncImageView mIv_Avatar;
    @BindView(R.id.im_search_history_list_chat_about_tv)
    TextView mTv_ChatRelated;
    private Unbinder unbinder;
    /**
     * Page number sent with each keyword search; set back to 1 on every text change and increased
     * just before each load-more request.
     */
    private int page = 1;
    /**
     * 刷新或加载更多标志 ，是否加载更多
     */
    private boolean loadingMore;
    /**
     * 是否修改关键词
     */
    private boolean keywordChanged;
    private LocalDataUtils localData;
    /**
     * 当前登录用户id
     */
    private int currentUserId;
    /**
     * 相关聊天记录父类实体
     */
    private ChatHistoryCountData relatedRecordData;
    /**
     * 搜索关键词
     */
    private String searchKeyword;
    /**
     * 聊天记录集合
     */
    private List<ChatRecordListData> records;
    private IMSearchHistoryListAdapter adapter;
    /**
     * 点击的聊天记录
     */
    private ChatRecordListData selectedRecord;
    /**
     * 判断关键字是否为空
     */
    private boolean isSearchEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_search_chat_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        localData = LocalDataUtils.getInstance(UserInfo.class);
        currentUserId = localData.getInt(getActivity(), "userId");
        Bundle arguments = getArguments();
        if (arguments != null) {
            relatedRecordData = arguments.getParcelable("extra_chat_record_data");
            searchKeyword = arguments.getString("extra_search_keyword");
        }
        // The adapter must exist before initViews, because setting the initial text there fires
        // the text watcher, which uses the adapter.
        adjustTopBarPadding();
        initViews();
        return view;
    }

    /**
     * Creates the backing list and adapter, attaches them to the RecyclerView, and routes item
     * taps to loadHistoryAround.
     */
    private void adjustTopBarPadding() {
        records = new ArrayList<>();
        adapter = new IMSearchHistoryListAdapter(getActivity(), records);
        mRv_ChatHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv_ChatHistory.setAdapter(adapter);
        adapter.setListener(new IMSearchHistoryListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ChatRecordListData recordData, int position) {
                loadHistoryAround(recordData);
            }
        });
    }

    /**
     * Fills the header with the other user's name and avatar, installs the search watcher, then
     * puts the passed keyword into the field, which starts the first search.
     */
    private void initViews() {
        if (relatedRecordData != null) {
            mTv_RelatedUserName.setText(relatedRecordData.getName());
            mIv_Avatar.setAvatar(relatedRecordData.getMyFace(), R.drawable.rc_default_portrait);
            mTv_ChatRelated.setText("\"" + relatedRecordData.getName() + "\" 的相关聊天记录");
        }
        mEt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit starts again from page 1 and re-enables load-more, which an earlier
                // last-page response may have turned off.
                keywordChanged = true;
                searchKeyword = s.toString();
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                // An empty keyword sends no request; it hides the header and delete icon and
                // clears the shown records.
                if (TextUtils.isEmpty(searchKeyword)) {
                    isSearchEmpty = true;
                    mRL_RelatedInfo.setVisibility(View.GONE);
                    mIv_EditDel.setVisibility(View.GONE);
                    adapter.clearRecords();
                } else {
                    isSearchEmpty = false;
                    mIv_EditDel.setVisibility(View.VISIBLE);
                    adapter.setKeyword(searchKeyword);
                    loadChatRecords(searchKeyword);
                }
            }
        });
        // Because the watcher is already attached, this call runs afterTextChanged and so sends
        // the first page-1 request.
        mEt_Search.setText(searchKeyword);
        mEt_Search.requestFocus();
        adapter.setKeyword(searchKeyword);
        // The keyword passed in the arguments must be non-null here, since its length is read to
        // put the cursor at the end.
        mEt_Search.setSelection(searchKeyword.length());
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                /*加载更多*/
                if (mSmartRefreshLayout.isEnableLoadMore()) {
                    loadingMore = true;
                    page++;
                    loadChatRecords(searchKeyword);
                }
            }
        });
    }

    /**
     * 加载当前关键词数据
     *
     * @param keyword
     */
    private void loadChatRecords(String keyword) {
        // Each request carries the keyword, the other user's id, the current page and the stored
        // chat token.
        ParamUtils param = ParamUtils.getInstance().setURL("chat/getChatRecordList.do")
                .setParam("keyword", keyword)
                .setParam("toUserId", relatedRecordData.getToUserId())
                .setParam("page", page)
                .setParam("chatToken", localData.getString(getActivity(), "chattoken"));
        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null && baseParser.getRet() == 1) {
                    ChatHistoryListData historyListData = JsonUtils.getBean(baseParser.getData(), ChatHistoryListData.class);
                    if (historyListData != null) {
                        // The field may have been emptied while the request was in flight; the
                        // list is then cleared rather than filled.
                        if (isSearchEmpty) {
                            adapter.clearRecords();
                        } else {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            List<ChatRecordListData> historyRecord = historyListData.getChatRecordList();
                            // On a new keyword or any page-1 response the list is replaced by the
                            // response's own list object, and later pages are appended to that object.
                            if (keywordChanged || !loadingMore) {
                                records.clear();
                                records = historyRecord;
                                keywordChanged = false;
                            }
                            // On a load-more reply, paging stops when the reply's page count
                            // equals the requested page; for example with a page count of 3, the
                            // reply to page 3 turns load-more off.
                            if (loadingMore) {
                                records.addAll(historyRecord);
                                if (historyListData.getPage().getPageCount() == page) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mSmartRefreshLayout.setEnableLoadMore(true);
                                }
                                loadingMore = false;
                            }
                            mRL_RelatedInfo.setVisibility(View.VISIBLE);
                            adapter.setRecords(records);
                        }
                    }
                } else if (baseParser != null) {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @Override
    @OnClick({R.id.im_search_chat_history_edit_del_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_search_chat_history_edit_del_iv:
                mEt_Search.setText("");
                keywordChanged = true;
                mRL_RelatedInfo.setVisibility(View.GONE);
                adapter.clearRecords();
                break;
            default:
                break;
        }
    }

    /**
     * Packs the other user's record summary and the starting keyword into the arguments that
     * onCreateView reads back.
     */
    public static IMSearchChatHistoryFragment newInstance(ChatHistoryCountData countData, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_chat_record_data", countData);
        bundle.putString("extra_search_keyword", keyword);
        IMSearchChatHistoryFragment fragment = new IMSearchChatHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载点击记录附近的聊天记录，把本地缺少的消息插入融云后跳转到会话
     */
    private void loadHistoryAround(ChatRecordListData recordListData) {
        selectedRecord = recordListData;
        // Unlike the keyword search, this request sends the tapped record's row number and no
        // keyword or page.
        ParamUtils param = ParamUtils.getInstance().setURL("chat/getChatRecordList.do")
                .setParam("chatToken", localData.getString(getActivity(), "chattoken"))
                .setParam("toUserId", relatedRecordData.getToUserId())
                .setParam("rowNum", recordListData.getRowNum());
        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null && baseParser.getRet() == 1) {
                    ChatHistoryListData historyListData = JsonUtils.getBean(baseParser.getData(), ChatHistoryListData.class);
                    final List<ChatRecordListData> chatRecords = historyListData.getChatRecordList();
                    final Gson gson = new Gson();
                    // Loads up to 100000 of the latest local messages in the private conversation,
                    // so the server records can be checked against them.
                    RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "" + relatedRecordData.getToUserId(), 100000, new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleMessages((List<Message>) o);
                        }

                        public void handleMessages(List<Message> messageList) {
                            ChatRecordListData item = null;
                            // Each server record is checked in order, and whichever branch handles
                            // the last index is the one that opens the conversation.
                            for (int i = 0; i < chatRecords.size(); i++) {
                                item = chatRecords.get(i);
                                boolean exist = false;
                                for (int j = 0; j < messageList.size(); j++) {
                                    // A record counts as already stored when a local message has
                                    // exactly the same sent time in milliseconds.
                                    if (item.getLongDateTime() == (messageList.get(j).getSentTime())) {
                                        exist = true;
                                        break;
                                    }
                                }
                                if (!exist) {
                                    String className = item.getClassName();
                                    // The record's class name selects which message type to build;
                                    // a class name matching none of the branches is skipped.
                                    if (className.equals("RC:TxtMsg")) {
                                        TextMessage textMessage = TextMessage.obtain(item.getContentTextMsg());
                                        insertMessage(i, chatRecords, textMessage);
                                    } else if (className.equals("FCCS:HouseMsg")) {
                                        HouseMessage houseMessage = gson.fromJson(item.getContent(), HouseMessage.class);
                                        insertMessage(i, chatRecords, houseMessage);
                                    } else if (className.equals("RC:ImgMsg")) {
                                        String imageMsg = item.getContentImageMsg();
                                        if (!TextUtils.isEmpty(imageMsg)) {
                                            // The same parsed URI is passed for both URI arguments
                                            // of the image message.
                                            ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(imageMsg), Uri.parse(imageMsg));
                                            insertMessage(i, chatRecords, imageMessage);
                                        } else if (i == chatRecords.size() - 1) {
                                            jumpToConversation(selectedRecord);
                                        }
                                    } else if (className.equals("RC:VcMsg")) {
                                        // 语音消息不插入
                                        if (i == chatRecords.size() - 1) {
                                            jumpToConversation(selectedRecord);
                                        }
                                    } else if (className.equals("RC:LBSMsg")) {
                                        Map<String, String> msg = item.getContentLBSMsg();
                                        String latitude = msg.get("latitude");
                                        String longitude = msg.get("longitude");
                                        String poi = msg.get("poi");
                                        Uri uri = LocationUriUtils.getLocationUri(longitude, latitude);
                                        // Latitude and longitude arrive as strings in the record's
                                        // map and are parsed to doubles here.
                                        LocationMessage locationMessage = LocationMessage.obtain(Double.valueOf(latitude), Double.valueOf(longitude), poi, uri);
                                        insertMessage(i, chatRecords, locationMessage);
                                    } else if (className.equals("FCCS:EmoticonTabMsg")) {
                                        FccsEmoticonMessage emoticonMessage = gson.fromJson(item.getContent(), FccsEmoticonMessage.class);
                                        insertMessage(i, chatRecords, emoticonMessage);
                                    }
                                } else {
                                    // A last record that already exists locally needs no insert,
                                    // so the conversation opens at once.
                                    if (i == chatRecords.size() - 1) {
                                        jumpToConversation(selectedRecord);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {

            }
        });
    }

    /**
     * Opens the conversation with the other party: for current user 5, a record from 5 to 9 and a
     * record from 9 to 5 both give target 9.
     */
    private void jumpToConversation(ChatRecordListData recordListData) {
        int fromUserId = recordListData.getFromUserId();
        int toUserId;
        if (currentUserId == fromUserId) {
            toUserId = recordListData.getToUserId();
        } else {
            toUserId = fromUserId;
        }
        String fromUserName = recordListData.getName();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", String.valueOf(toUserId)).appendQueryParameter("title", fromUserName).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The record's time and the scroll flag go with the intent so the conversation screen can
        // scroll to that message.
        intent.putExtra("indexMessageTime", recordListData.getLongDateTime());
        intent.putExtra("isNeedScroll", true);
        getActivity().startActivity(intent);
    }

    /**
     * Stores one missing server record in the local private conversation, using the record's own
     * time as the sent time so a later sent-time check finds it.
     */
    private void insertMessage(final int index, final List<ChatRecordListData> chatRecords, MessageContent messageContent) {
        ChatRecordListData chatRecordListData = chatRecords.get(index);
        final int fromUserId = chatRecordListData.getFromUserId();
        if (fromUserId == currentUserId) {
            // Records sent by the current user are stored as outgoing messages.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "" + relatedRecordData.getToUserId(), Message.SentStatus.setValue(30), messageContent, chatRecordListData.getLongDateTime(), new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleInsertedMessage((Message) o);
                }

                public void handleInsertedMessage(Message message) {
                    // Only the insert of the last record opens the conversation, after its
                    // callback has run.
                    if (index == chatRecords.size() - 1) {
                        jumpToConversation(selectedRecord);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            // Records from the other user are stored as incoming, with that user's id as the
            // sender.
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "" + relatedRecordData.getToUserId(), "" + fromUserId, new Message.ReceivedStatus(1), messageContent, chatRecordListData.getLongDateTime(), new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleInsertedMessage((Message) o);
                }

                public void handleInsertedMessage(Message message) {
                    if (index == chatRecords.size() - 1) {
                        jumpToConversation(selectedRecord);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
