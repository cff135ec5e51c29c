/*
 * Shows a centered tips dialog whose title, content and positive button text come from its
 * arguments. An empty or absent title or content is hidden, and an empty button text keeps the
 * layout's text. The positive button calls the listener set through setConfirmListener and then
 * dismisses the dialog, while the negative button only dismisses it. The listener is read at click
 * time, so callers may set it after show.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.agent.R;

public class ExchangeTipsDialogFrag extends DialogFragment {

    /**
     * The listener is not kept in the arguments, so it is present only on an instance where
     * setConfirmListener was called.
     */
    private OnConfirmListener listener;
    
    @BindView(R.id.fragment_dialog_exchange_tips_title_tv)
    TextView mTvTitle;
    @BindView(R.id.fragment_dialog_exchange_tips_content_tv)
    TextView mTvContent;
    @BindView(R.id.fragment_dialog_exchange_tips_positive_btn)
    Button mBtnPositive;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_exchange_tips, container, false);

        ButterKnife.bind(this, view);

        this.mTvTitle = view.findViewById(R.id.fragment_dialog_exchange_tips_title_tv);
        this.mTvContent = view.findViewById(R.id.fragment_dialog_exchange_tips_content_tv);

        // Without arguments, every view keeps its layout defaults.
        Bundle params = getArguments();
        if (params != null) {
            String title = params.getString("extra_title");
            String content = params.getString("extra_content");
            String positiveBtnText = params.getString("extra_positive_btn_text");

            // TextUtils.isEmpty treats null and empty alike, so a missing key hides the view.
            if (!TextUtils.isEmpty(title)) {
                this.mTvTitle.setText(title);
                this.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                this.mTvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                this.mTvContent.setText(content);
                this.mTvContent.setVisibility(View.VISIBLE);
            } else {
                this.mTvContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(positiveBtnText)) {
                this.mBtnPositive.setText(positiveBtnText);
            }
        }

        return view;
    }

    @OnClick({R.id.fragment_dialog_exchange_tips_negative_btn,
            R.id.fragment_dialog_exchange_tips_positive_btn})
    public void onViewClick(View view) {

        switch (view.getId()) {
            // There is no break after the listener: control falls into the negative case, so
            // confirming also dismisses the dialog.
            case R.id.fragment_dialog_exchange_tips_positive_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
            case R.id.fragment_dialog_exchange_tips_negative_btn:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can be null, for example when the fragment is shown embedded rather than as a
        // dialog, hence the check.
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {

            Window window = dialog.getWindow();

            // 内容居中
            window.setGravity(Gravity.CENTER);
            // A bitmap drawable with no image replaces the default window background, and
            // wrap-content sizing lets the layout decide the dialog's size.
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * 设置监听回调
     *
     * @param listener 监听对象
     */
    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 确认按钮回调接口
     */
    public interface OnConfirmListener {
        //执行确认操作
        void onConfirm();
    }
}
