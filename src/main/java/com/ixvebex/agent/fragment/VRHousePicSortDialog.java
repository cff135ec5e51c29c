/*
 * Reads a JSON list of VRPicSortData saved under vr_house_pic_sort_list in the sp_name_vr_house
 * preferences. It shows the list in a three-column grid through VRPicSortAdapter and reports a
 * tapped item to the listener before closing. Callers set the listener, and whether the window
 * dims what lies behind it, before showing. onStart applies the dim choice each time the dialog
 * becomes visible.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.VRPicSortAdapter;
import com.ixvebex.agent.bean.VRPicSortData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房间名：the room sorts stored by VRHouseListPagerActivity (fcb/vr/getOptionList.do), one
 * cell each; a tap hands the sort to the listener and closes the dialog.
 */
public class VRHousePicSortDialog extends DialogFragment {

    public interface VRPicSortListener {
        void onSelect(VRPicSortData data);
    }

    private VRPicSortListener listener;
    private boolean dimBackground;

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setOnSelectListener(VRPicSortListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A final local list shared with the click handler, so a tapped position indexes the same
        // items the adapter shows.
        final List<VRPicSortData> sorts = new ArrayList<>();
        List<VRPicSortData> stored = new Gson().fromJson(SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pic_sort_list"),
                new TypeToken<List<VRPicSortData>>() {
                }.getType());
        // A null result from Gson leaves the grid empty instead of failing.
        if (stored != null) {
            sorts.addAll(stored);
        }
        GridView gridView = new GridView(getActivity());
        gridView.setId(R.id.activity_vr_add_grid_view);
        gridView.setNumColumns(3);
        int padding = ConvertUtils.dp2px(15f);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setBackgroundResource(R.color.white);
        gridView.setAdapter(new VRPicSortAdapter(getActivity(), sorts));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener hears the choice before the dismiss, and the dialog closes even
                // when no listener is set.
                if (listener != null) {
                    listener.onSelect(sorts.get(position));
                }
                dismiss();
            }
        });
        return gridView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The flag is set or cleared on every start, so the last setDimBackground value before
            // showing wins.
            if (dimBackground) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
