/*
 * Shows a bottom-anchored share dialog with fixed buttons for copyLink, shareToWechat,
 * shareToMoment and cancel, and passes each tap to a ShareSheetListener. onCreateView inflates the
 * layout, binds the views, and uses the extra_show_copy_link argument to hide the copy-link button
 * and move the next button to the right. Each share tap calls the listener and then dismisses the
 * dialog, and onStart restyles the window every time the dialog starts.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixvebex.agent.R;

/**
 * 从屏幕底部划出的分享内容对话框
 */
public class ShareBottomSheetFrag extends DialogFragment {

    /**
     * Set through setShareListener; while it is null, the share buttons only close the dialog.
     */
    private ShareSheetListener listener;

    @BindView(R.id.dialog_share_link_ll)
    LinearLayout mLLShareLink;
    @BindView(R.id.dialog_share_wechat_ll)
    LinearLayout mLLShareWeChatFriend;

    /**
     * Defaults to true, so when there are no arguments the layout's own visibility for the
     * copy-link button is left unchanged.
     */
    private boolean showCopyLink = true;
    public void setShareListener(ShareSheetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_share, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (null != bundle) {
            showCopyLink = bundle.getBoolean("extra_show_copy_link", true); // 是否显示"复制链接"
            if (showCopyLink) {
                mLLShareLink.setVisibility(View.VISIBLE);
            } else {
                mLLShareLink.setVisibility(View.GONE);
                // With the copy-link view gone, the chat button gets a 70 dp left margin,
                // converted to pixels for the screen density; the cast needs the button's parent
                // to be a LinearLayout, or it throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLLShareWeChatFriend.getLayoutParams();
                params.leftMargin = ConvertUtils.dp2px(70.0F);
                mLLShareWeChatFriend.setLayoutParams(params);
            }
        }

        return view;
    }


    @OnClick({R.id.dialog_share_link_ll, R.id.dialog_share_wechat_ll, R.id.dialog_share_moment_ll, R.id.dialog_share_cancel_ll})
    public void onViewClick(View view) {
        // Each share case calls the listener, if one is set, and then dismisses; cancel only
        // dismisses, and ids not listed are ignored.
        switch (view.getId()) {
            case R.id.dialog_share_link_ll: { // 复制链接
                if (null != listener) {
                    listener.copyLink();
                }
                dismiss();
            }
            break;
            case R.id.dialog_share_wechat_ll: { // 微信好友
                if (null != listener) {
                    listener.shareToWechat();
                }
                dismiss();
            }
            break;
            case R.id.dialog_share_moment_ll: { // 微信朋友圈
                if (null != listener) {
                    listener.shareToMoment();
                }
                dismiss();
            }
            break;
            case R.id.dialog_share_cancel_ll: { // 取消
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Skipped when there is no dialog or window, as when the fragment is not shown as a
        // dialog.
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();

        // Pins the dialog to the bottom edge at full width with its height fitted to the content;
        // the transparent background below removes the default dialog frame.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置window背景
        // 设置本window的窗口动画样式是： style.xml 中的 animate_dialog
        window.setWindowAnimations(R.style.animate_dialog);
    }

    /**
     * Host callbacks; copyLink can fire only while the copy-link button is visible.
     */
    public interface ShareSheetListener {
        /**
         * 复制链接
         */
        void copyLink();

        /**
         * 分享到微信好友
         */
        void shareToWechat();

        /**
         * 分享到微信朋友圈
         */
        void shareToMoment();
    }
}
