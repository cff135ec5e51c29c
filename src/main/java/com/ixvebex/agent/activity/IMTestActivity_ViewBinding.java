package com.ixvebex.agent.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMTestActivity_ViewBinding implements Unbinder {
  private IMTestActivity target;

  @UiThread
  public IMTestActivity_ViewBinding(IMTestActivity target, View source) {
    this.target = target;

    target.mEt_SendUserID = Utils.findRequiredViewAsType(source, R.id.im_connect_user_id_et, "field 'mEt_SendUserID'", EditText.class);
    target.mBtn_ConversationList = Utils.findRequiredViewAsType(source, R.id.im_conversation_list_btn, "field 'mBtn_ConversationList'", Button.class);
    target.mBtn_ConnectUser111 = Utils.findRequiredViewAsType(source, R.id.im_connect_user_111_btn, "field 'mBtn_ConnectUser111'", Button.class);
    target.mBtn_SendUser = Utils.findRequiredViewAsType(source, R.id.im_conversation_list_send_user_btn, "field 'mBtn_SendUser'", Button.class);
    target.mBtn_ConnectUser112 = Utils.findRequiredViewAsType(source, R.id.im_connect_user_112_btn, "field 'mBtn_ConnectUser112'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_SendUserID = null;
    target.mBtn_ConversationList = null;
    target.mBtn_ConnectUser111 = null;
    target.mBtn_SendUser = null;
    target.mBtn_ConnectUser112 = null;
  }
}
