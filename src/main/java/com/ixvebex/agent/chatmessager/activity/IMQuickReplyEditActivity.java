/*
 * Edits one quick reply on the server, with the screen's mode set by the
 * "extra_im_quick_reply_mode" extra. "add" hides delete and saves the text as a new reply. Any
 * other value loads the passed item into the field and turns save into an add followed by a delete
 * of the old reply by its id. Every successful path ends with RESULT_OK and finish, which makes
 * the list screen reload.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.bean.QuickReplyData;
import com.ixvebex.agent.net.ApiRequests;

public class IMQuickReplyEditActivity extends FCBBaseActivity {
    @BindView(R.id.im_quick_reply_edit_del_tv)
    TextView mTv_ReplyDel;
    @BindView(R.id.im_quick_reply_edit_save_btn)
    Button mBtn_ReplySave;
    @BindView(R.id.im_quick_reply_edit_et)
    EditText mEt_ReplyEdit;

    /**
     * "add" means creating a new reply, and any other value is treated as editing. The value is
     * read at creation and again when an add succeeds.
     */
    private String mode;
    private QuickReplyData editingReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_quick_reply_edit);
        bindViews();
        setupMode();
        setupTextWatcher();
    }

    private void setupMode() {
        Intent intent = getIntent();
        mode = intent.getStringExtra("extra_im_quick_reply_mode");
        // The mode extra is required, since it is dereferenced directly here.
        if( mode.equals("add") ){
            mTv_ReplyDel.setVisibility(View.GONE);
        }else{
            mTv_ReplyDel.setVisibility(View.VISIBLE);

            // If the item extra is absent, the field stays empty, and delete or the replacement on
            // save is skipped because both check for null.
            editingReply = (QuickReplyData) intent.getSerializableExtra("extra_im_quick_reply_item");
            if( editingReply != null ){
                mEt_ReplyEdit.setText(editingReply.getReply());
                // This puts the cursor after the existing text so typing continues at the end.
                mEt_ReplyEdit.setSelection(editingReply.getReply().length());
            }
        }
    }

    private void setupTextWatcher() {
        setTitleText("设置快捷回复");

        mEt_ReplyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a toast is shown, once on every edit that leaves 30 or more characters;
                // nothing here trims the text, so save sends whatever is in the field.
                if( s.toString().length() >= 30 ){
                    Toast.makeText(IMQuickReplyEditActivity.this, "最多30个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.im_quick_reply_edit_save_btn, R.id.im_quick_reply_edit_del_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.im_quick_reply_edit_del_tv:
                // Delete first asks for confirmation, and only the positive button with a loaded
                // item sends the request; the negative button just closes the dialog.
                MaterialDialogHelper.with(this)
                        .title(R.string.tip)
                        .content( "是否删除当前快捷回复" )
                        .onPositive(new MaterialDialogHelper.ButtonCallback(){
                            @Override
                            public void onClick(DialogInterface dialog) {
                                if( editingReply != null ){
                                    deleteReply(editingReply);
                                }
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {

                            }
                        }).build()
                        .show();

                break;

            case R.id.im_quick_reply_edit_save_btn:
                // Whitespace is trimmed first, so blank or whitespace-only input sends no request.
                String reply = mEt_ReplyEdit.getText().toString().trim();
                if( reply.length() > 0 ){
                    addReply(reply);
                }
                break;
        }
    }

    /**
     * Posts the reply id and chat token; ret 1 returns RESULT_OK and closes, any other ret shows
     * the server message, and a network failure shows a retry toast.
     */
    private void deleteReply(QuickReplyData reply) {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("chat/deleteAutoReply.do")
                .setParam("replyId", reply.getReplyId())
                .setParam("chatToken", localData.getString(IMQuickReplyEditActivity.this, "chattoken"));

        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser result = JsonUtils.getBaseParser(json);
                boolean isSuccess = result != null && result.getRet() == 1;
                if( isSuccess ){
                    setResult(RESULT_OK);
                    finish();
                }else if( result != null ){
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Posts the trimmed text with the chat token as a new reply, whatever the mode.
     */
    private void addReply(String reply) {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("chat/addAutoReply.do")
                .setParam("reply", reply)
                .setParam("chatToken", localData.getString(IMQuickReplyEditActivity.this, "chattoken"));

        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser result = JsonUtils.getBaseParser(json);
                boolean isSuccess = result != null && result.getRet() == 1;
                if( isSuccess ){
                    // In add mode, a successful add is enough to return RESULT_OK and close.
                    if( mode.equals("add") ){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        // In edit mode the old reply is removed once the new one is saved
                        if( editingReply != null ){
                            // The screen closes only when this delete succeeds; if the delete
                            // fails, it stays open with a toast even though the new reply was
                            // already added.
                            deleteReply(editingReply);
                        }
                    }
                }else if( result != null ){
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
    }
}
