/*
 * Backs a checkbox list of house options in which each row shows an option name and a check state
 * stored by position in a SparseBooleanArray. A tap on a row goes through toggleSelection, which
 * flips that state, keeps parallel lists of selected ids and names in tap order, and refreshes the
 * list. The selections are read back as joined strings. The multi-select flag changes only how
 * names are joined, not how many rows can be checked.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;

import java.util.ArrayList;
import java.util.List;

public class OptionCheckAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HouseOptionContent> options;
	private SparseBooleanArray checkedStates;
	private List<String> selectedIds;
	private List<String> selectedNames;
	private boolean multiSelect = false;

	public OptionCheckAdapter(Context context, List<HouseOptionContent> list,
							  boolean... multiSelect) {
		inflater = LayoutInflater.from(context);
		options = list;
		// The states are sized from the list at construction; rows added to the list later have no
		// entry and read as unchecked.
		initSelection(list.size());
		// Multi-select is on only when the first value passed is true.
		if (multiSelect.length > 0) {
			this.multiSelect = multiSelect[0];
		}
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so each checkbox is set from checkedStates and not
		// from a recycled view.
		View view = inflater.inflate(R.layout.item_dialog_list_checkbox, null);
		// 绑定控件
		TextView textView = (TextView) view.findViewById(R.id.txt_option);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_option);
		// 显示内容
		textView.setText(options.get(position).getName());
		checkBox.setChecked(checkedStates.get(position));
		return view;
	}

	/**
	 * 初始化值
	 */
	private void initSelection(int i) {
		selectedIds = new ArrayList<>();
		selectedNames = new ArrayList<>();
		checkedStates = new SparseBooleanArray();
		for (int j = 0; j < i; j++) {
			checkedStates.put(j, false);
		}
	}

	/**
	 * 点击行处理
	 */
	public void toggleSelection(int position) {
		// The id is turned into a String so it can be matched with contains and removed by value
		// from selectedIds.
		String optionId = options.get(position).getOptionId() + "";
		String name = options.get(position).getName();
		if (checkedStates.get(position)) {
			checkedStates.put(position, false);
			if (selectedIds.contains(optionId)) {
				selectedIds.remove(optionId);
				selectedNames.remove(name);
			}
		} else {
			checkedStates.put(position, true);
			if (!selectedIds.contains(optionId)) {
				selectedIds.add(optionId);
				selectedNames.add(name);
			}
		}
		// 刷新
		notifyDataSetChanged();
	}

	/**
	 * 得到选中项的id字符串
	 *
	 * @return 以-连接的字符串
	 */
	public String getSelectedIds() {
		String strName = "";
		// Each id gets a leading dash and a closing dash follows the last one: ids 3 and 7 give
		// "-3-7-", and no selection gives an empty string.
		for (int i = 0; i < selectedIds.size(); i++) {
			strName += "-" + selectedIds.get(i);
			if (i == selectedIds.size() - 1) {
				strName += "-";
			}
		}
		return strName;
	}

	/**
	 * 得到选中项的name字符串
	 *
	 * @return 多选时以-连接，否则以/连接的字符串
	 */
	public String getSelectedNames() {
		String strName = "";
		for (int i = 0; i < selectedNames.size(); i++) {
			// Multi-select uses the dash form, so A and B give "-A-B-"; otherwise names are joined
			// by slashes, giving "A/B".
			if (multiSelect) {
				strName += "-" + selectedNames.get(i);
				if (i == selectedNames.size() - 1) {
					strName += "-";
				}
			} else {
				strName += selectedNames.get(i);
				if (i < selectedNames.size() - 1) {
					strName += "/";
				}
			}
		}
		return strName;
	}
}
