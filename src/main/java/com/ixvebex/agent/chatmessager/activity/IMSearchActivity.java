/*
 * Chat search screen that runs in one of two modes, chosen by the "im_search_mode" extra. In the
 * default mode each edit of the search box posts the keyword to chat/searchChatRecord.do and fills
 * a list of matching friends and per-conversation record counts. Tapping a friend opens a private
 * chat, and tapping a record stacks an IMSearchChatHistoryFragment in mContainer above the list.
 * In "im_search_mode_only_history" mode no search listeners are installed, and the fragment opens
 * at once for the user passed in. Back handling reads the mode and the fragment back stack to
 * decide between popping a fragment and finishing.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.adapter.ImSearchAdapter;
import com.ixvebex.agent.chatmessager.bean.ChatHistoryCountData;
import com.ixvebex.agent.chatmessager.bean.ChatSearchRecordData;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;
import com.ixvebex.agent.chatmessager.fragment.IMSearchChatHistoryFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

import io.rong.imkit.RongIM;

import java.util.List;

public class IMSearchActivity extends FCBBaseActivity {
  private FragmentManager fragmentManager;
  /**
   * Null or any value other than "im_search_mode_only_history" selects the full search mode. It is
   * read once, in onCreate.
   */
  private String searchMode;
  private ImSearchAdapter searchAdapter;
  private String keyword; // 搜索关键词
  private boolean emptyKeyword; // 关键词为空
  private LocalDataUtils localDataUtils;
  /**
   * Kept from the last accepted response and passed to the adapter together.
   */
  private List<ChatUserLinkData> friendList;
  private List<ChatHistoryCountData> chatRecordList;
  @BindView(R.id.btn_left)
  Button mBtn_Back;
  @BindView(R.id.txt_title)
  TextView mTv_Title;
  @BindView(R.id.im_search_container)
  FrameLayout mContainer;
  @BindView(R.id.im_search_et)
  EditText mEt_Search;
  @BindView(R.id.im_search_edit_del_iv)
  ImageView mIv_EditClear;
  @BindView(R.id.im_search__rv)
  RecyclerView mRv_ChatHistoryList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rc_activity_im_search);
    bindViews();
    // 设置布局
    mTv_Title.setText("聊天搜索");
    mBtn_Back.setVisibility(View.VISIBLE);
    mBtn_Back.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
    // 初始化
    fragmentManager = getSupportFragmentManager();
    localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
    /* 搜索类型 */
    Intent intent = getIntent();
    searchMode = intent.getStringExtra("im_search_mode");
    // An absent extra counts as full mode, so a launch without extras shows the search box and the
    // list.
    if (TextUtils.isEmpty(searchMode) || !searchMode.equals("im_search_mode_only_history")) {
      /* 展示搜索框和搜索结果列表 */
      setupResultList();
      setupSearchInput();
    } else {
      // The caller must pass a non-null RongIM UserInfo under "im_user_info_item". Its user id
      // must be a decimal integer string: "42" becomes 42, while "abc" makes Integer.valueOf
      // throw.
      io.rong.imlib.model.UserInfo model = (io.rong.imlib.model.UserInfo) intent.getParcelableExtra("im_user_info_item");
      mContainer.setVisibility(View.VISIBLE);
      /* 只显示聊天记录 */
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      ChatHistoryCountData data = new ChatHistoryCountData();
      data.setToUserId(Integer.valueOf(model.getUserId()));
      data.setMyFace(model.getPortraitUri() == null ? null : model.getPortraitUri().toString());
      data.setName(model.getName());
      // keyword is still null here because no text watcher is installed in this mode, so the
      // fragment starts without a search term.
      IMSearchChatHistoryFragment fragment = IMSearchChatHistoryFragment.newInstance(data, keyword);
      transaction.add(R.id.im_search_container, fragment);
      // In full mode, isAllModeWithHistoryFragment counts the back-stack entries added here to
      // decide that back should pop rather than finish.
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }

  private void setupResultList() {
    searchAdapter = new ImSearchAdapter(this);
    mRv_ChatHistoryList.setLayoutManager(new LinearLayoutManager(this));
    mRv_ChatHistoryList.setAdapter(searchAdapter);
    searchAdapter.setOnUserClickListener(new ImSearchAdapter.OnUserClickListener() {
      @Override
      public void onUserClick(ChatUserLinkData data, int position) {
        // The chat title uses the memo name, and falls back to the user's own name when the memo
        // is null or empty.
        RongIM.getInstance().startPrivateChat(IMSearchActivity.this,
                String.valueOf(data.getUserId()),
                TextUtils.isEmpty(data.getMemoName()) ? data.getName() : data.getMemoName());
      }
    });
    searchAdapter.setOnRecordClickListener(new ImSearchAdapter.OnRecordClickListener() {
      @Override
      public void onRecordClick(ChatHistoryCountData data, int position) {
        // Each record tap adds a new fragment and a new back-stack entry on top of any earlier
        // one.
        mContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        IMSearchChatHistoryFragment fragment = IMSearchChatHistoryFragment.newInstance(data, keyword);
        transaction.add(R.id.im_search_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
      }
    });
  }

  private void setupSearchInput() {
    mEt_Search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void afterTextChanged(Editable s) {
        // This runs after every change, including setText("") from the clear icon, so the field
        // always holds the box's current text.
        keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
          emptyKeyword = true;
          mIv_EditClear.setVisibility(View.GONE);
          // An empty box clears the list without sending a request. emptyKeyword lets a request
          // still in flight clear the list instead of refilling it.
          searchAdapter.clear();
        } else {
          emptyKeyword = false;
          mIv_EditClear.setVisibility(View.VISIBLE);
          // One request goes out per edit, with no delay. Typing "abc" sends requests for "a",
          // "ab" and "abc", and onSuccess keeps only the response that matches the box.
          searchChatRecords(keyword);
        }
      }
    });
  }

  /**
   * The parameter shadows the field. Inside the callback the bare name is the term that was
   * searched, while IMSearchActivity.this.keyword is the box's current text.
   */
  private void searchChatRecords(String keyword) {
    // The chat token is read from the locally stored UserInfo data under "chattoken" and sent with
    // every search.
    ApiRequests.postParam(this,ParamUtils.getInstance()
                    .setURL("chat/searchChatRecord.do")
                    .setParam("keyword", keyword)
                    .setParam("chatToken", localDataUtils.getString(this, "chattoken")),
            new ResponseCallback() {
              @Override
              public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // A response that does not parse into a BaseParser is ignored without a toast.
                if (baseParser != null) {
                  // A ret of 1 means success. Any other value shows the server's message as a
                  // toast and leaves the list as it was.
                  switch (baseParser.getRet()) {
                    case 1: /* 请求成功 */
                      // 解析数据
                      ChatSearchRecordData data = JsonUtils.getBean(baseParser.getData(), ChatSearchRecordData.class);
                      // A null data payload returns early, so the previous results stay visible.
                      if (data == null) return;
                      // A response that arrives after the box was emptied must not refill the
                      // list. So the current emptyKeyword is checked, and a response for a keyword
                      // other than the current one is dropped.
                      if (emptyKeyword) {
                        searchAdapter.clear();
                      } else if (TextUtils.equals(keyword, IMSearchActivity.this.keyword)) {
                        friendList = data.getFriendList();
                        chatRecordList = data.getChatRecordcountList();
                        searchAdapter.setData(friendList, chatRecordList);
                      }
                      break;
                    default:  // 请求失败
                      ToastUtils.showShort(baseParser.getMsg());
                  }
                }
              }
              @Override
              public void onFailure(Context context, Throwable error) {
                // A connection failure only shows a toast; the previous results stay in place.
                ToastUtils.showShort("服务器连接失败，请重试！");
              }
            });
  }

  @Override
  public void finish() {
    super.finish();
    // Hiding the keyboard here covers every path that finishes the activity, both the back button
    // and onBackPressed.
    ViewHelper.hideKeyboard(this);
  }

  @OnClick({R.id.btn_left, R.id.im_search_edit_del_iv})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_left: /* 返回键 */
        // In full mode with a history fragment open, back pops the top fragment and hides the
        // container. In only-history mode this check is false, so the button finishes at once.
        if (isAllModeWithHistoryFragment()) {
          fragmentManager.popBackStack();
          mContainer.setVisibility(View.GONE);
        } else {
          finish();
        }
        break;
      case R.id.im_search_edit_del_iv: /* 清除输入 */
        // setText("") triggers afterTextChanged, which sets emptyKeyword, hides this icon and
        // clears the list.
        mEt_Search.setText("");
        searchAdapter.clear();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // There are three outcomes: pop an open history fragment in full mode, finish directly in
    // only-history mode, or use default back handling otherwise. Without the second branch,
    // default handling would pop the single fragment and leave an empty screen.
    if (isAllModeWithHistoryFragment()) {
      fragmentManager.popBackStack();
      mContainer.setVisibility(View.GONE);
    } else if (isOnlyHistoryMode()) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * 是否是“显示Fragment聊天搜索”模式
   *
   * @return true：显示 false：隐藏
   */
  private boolean isAllModeWithHistoryFragment() {
    // Every mode other than "im_search_mode_only_history" shows the search UI, so all of them
    // match here.
    return !isOnlyHistoryMode()
            && fragmentManager != null
            && fragmentManager.getBackStackEntryCount() >= 1;
  }

  /**
   * 是否是“显示Fragment聊天记录”模式
   *
   * @return true：显示 false：隐藏
   */
  private boolean isOnlyHistoryMode() {
    // The isEmpty check keeps equals from being called on a null mode.
    return !TextUtils.isEmpty(searchMode)
            && searchMode.equals("im_search_mode_only_history");
  }

}
