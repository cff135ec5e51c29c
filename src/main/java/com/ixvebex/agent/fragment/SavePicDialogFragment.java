/*
 * Bottom-anchored dialog with a save action and a cancel action. The host registers an
 * OnSaveClickListener. A save tap calls it, if set, and then dismisses, while cancel only
 * dismisses. onStart styles the dialog window each time the dialog starts.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.agent.R;

/**
 * 保存图片对话框
 */
public class SavePicDialogFragment extends DialogFragment{

    @BindView(R.id.select_cancel_tv)
    TextView mTvCancel;
    @BindView(R.id.select_save_pic_tv)
    TextView mTvSave;
    /**
     * Optional; while it is null, save just closes the dialog.
     */
    private OnSaveClickListener saveListener;

    public interface OnSaveClickListener{
        void onSaveClick();
    }

    public void setSaveListener(OnSaveClickListener listener){
        this.saveListener=listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dialog_save_we_chat_office_account_png,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.select_save_pic_tv, R.id.select_cancel_tv})
    public void onViewClick(View view) {
        // Save calls the host callback before dismiss; only these two views are routed to this
        // switch.
        switch (view.getId()) {
            case R.id.select_save_pic_tv:
                if(saveListener!=null){
                    saveListener.onSaveClick();
                }
                dismiss();
                break;
            case R.id.select_cancel_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        // Window settings are applied here because the dialog's window exists by onStart; the null
        // checks cover a fragment with no dialog. The window is pinned to the bottom at full
        // width, given a transparent background so only the layout's own drawing shows, and
        // animated with animate_dialog.
        if(dialog!=null && dialog.getWindow()!=null){
            Window window=dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.animate_dialog);
            setCancelable(true);
        }
    }
}
