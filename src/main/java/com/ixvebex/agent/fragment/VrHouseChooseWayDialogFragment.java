/*
 * Dialog of two text rows on a white vertical layout, built in code. Both rows come from option,
 * which gives each a resource id, padding and a click handler. The boolean each handler captures
 * decides which listener method runs. The listener is set from outside before a tap.
 */
package com.ixvebex.agent.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixvebex.agent.R;

/**
 * 添加照片的方式：本地相册 or the VR camera; the choice goes to the listener and the dialog closes.
 */
public class VrHouseChooseWayDialogFragment extends DialogFragment {

    public interface ChooseWayListener {
        void onGalleryChosen();

        void onVrCameraChosen();
    }

    private ChooseWayListener listener;

    public void setChooseWayListener(ChooseWayListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.white);
        layout.addView(option(R.id.activity_vr_house_start_gallery_tv, "选择本地相册照片", false));
        layout.addView(option(R.id.activity_vr_house_start_connect_vr_camera_tv, "连接VR全景相机", true));
        return layout;
    }

    private TextView option(int id, String text, final boolean camera) {
        TextView tv = new TextView(getActivity());
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        int padding = ConvertUtils.dp2px(15f);
        // Horizontal padding is twice the vertical; for example, 30 dp at the sides and 15 dp at
        // top and bottom.
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener is told, and it closes even when no
                // listener is set.
                dismiss();
                if (listener != null) {
                    // false routes to onGalleryChosen and true to onVrCameraChosen.
                    if (camera) {
                        listener.onVrCameraChosen();
                    } else {
                        listener.onGalleryChosen();
                    }
                }
            }
        });
        return tv;
    }
}
