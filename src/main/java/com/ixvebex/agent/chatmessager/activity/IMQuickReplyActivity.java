/*
 * Shows the current user's quick replies fetched from the server and opens the editor screen to
 * add or change one. loadReplies posts the stored chat token, caches the returned data and fills
 * the adapter. Both the new-reply button and a row tap start the editor with request code 100, and
 * a RESULT_OK answer for that code loads the list again. setupList must run before loadReplies
 * because the response callback writes into replyAdapter.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.ixvebex.agent.chatmessager.adapter.QuickReplyAdapter;
import com.ixvebex.agent.chatmessager.bean.QuickReplyData;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class IMQuickReplyActivity extends FCBBaseActivity {
    @BindView(R.id.im_quick_reply_list_rv)
    RecyclerView mRV_ReplyList;
    @BindView(R.id.im_quick_reply_create_btn)
    Button mBtn_CreateNewReply;

    private LocalDataUtils localData;

    private List<QuickReplyData> replyList;
    private QuickReplyAdapter replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_quick_replay);
        bindViews();
        setupList();

        // localData has to be set before loadReplies, since both the request parameters and the
        // success callback read it.
        localData = LocalDataUtils.getInstance(UserInfo.class);
        loadReplies();
    }

    /**
     * Reply handling: ret 1 caches the raw data string under "quick_reply" and passes the parsed
     * list to the adapter, any other ret shows the server's message, an unparseable response does
     * nothing, and a network failure shows a retry toast.
     */
    private void loadReplies() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser result = JsonUtils.getBaseParser(json);
                boolean isSuccess = result != null && result.getRet() == 1;
                if( isSuccess ){
                    localData.putString(IMQuickReplyActivity.this, "quick_reply", result.getData());
                    List<QuickReplyData> replies = JsonUtils.getList(result.getData(), QuickReplyData.class);
                    replyAdapter.setReplies(replies);
                }else if( result != null ){
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        };

        ParamUtils params = ParamUtils.getInstance()
                .setURL("chat/getAutoReplyList.do")
                .setParam("chatToken", localData.getString(IMQuickReplyActivity.this, "chattoken"));

        ApiRequests.postParam(this, params, callback);
    }

    private void setupList() {
        setTitleText("设置快捷回复");

        replyList = new ArrayList<>();
        replyAdapter = new QuickReplyAdapter(this, replyList);
        mRV_ReplyList.setLayoutManager(new LinearLayoutManager(this));
        mRV_ReplyList.setAdapter(replyAdapter);
        // A row tap opens the editor in "edit" mode with the tapped item attached, so the editor
        // can show its text and use its id.
        replyAdapter.setOnReplyClickListener(new QuickReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(QuickReplyData item, int position) {
                Intent intent = new Intent(IMQuickReplyActivity.this, IMQuickReplyEditActivity.class);
                intent.putExtra("extra_im_quick_reply_item", item);
                intent.putExtra("extra_im_quick_reply_mode", "edit");
                startActivityForResult(intent, 100);
            }
        });
    }

    @OnClick({R.id.im_quick_reply_create_btn})
    public void onClick(View v){
        switch ( v.getId() ){
            case R.id.im_quick_reply_create_btn:
                Intent intent = new Intent(IMQuickReplyActivity.this, IMQuickReplyEditActivity.class);
                // Add mode sends no item, so the editor starts with an empty field and no delete
                // option.
                intent.putExtra("extra_im_quick_reply_mode", "add");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer reloads the list; leaving the editor any other way keeps the
        // current list.
        if( requestCode == 100 && resultCode == RESULT_OK ){
            loadReplies();
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
    }

}
