/*
 * Shows a list of options as check-box rows and records which ones the user ticks. A sparse array
 * holds one checked flag per row position. Two parallel lists hold the ids and labels of ticked
 * rows, in the order they were ticked. toggleSelection updates both and redraws, and the two
 * getters join the lists into strings. Display mode 1 reads an option's name and area id; any
 * other mode reads its value and key.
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
import com.ixvebex.agent.bean.AddCustomerOption;

import java.util.ArrayList;
import java.util.List;

public class CheckOptionAdapter extends BaseAdapter {

	private List<AddCustomerOption> options;
	private SparseBooleanArray checkedStates;
	private LayoutInflater inflater;
	private List<String> selectedIds;
	private List<String> selectedNames;
	private int displayMode;
	private boolean dashFormat = false;
	
	/**
	 * Dash format is switched on when at least one trailing argument is passed, whatever its
	 * value, so passing false still switches it on.
	 */
	public CheckOptionAdapter(Context context, List<AddCustomerOption> options, int displayMode, boolean... dashFormat) {
		inflater = LayoutInflater.from(context);
		this.options = options;
		this.displayMode = displayMode;
		initSelection(options.size());
		// 拼接保存的字段是否为特殊格式参数
		if (dashFormat.length > 0) {
			this.dashFormat = true;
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

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = inflater.inflate(R.layout.item_dialog_list_checkbox, null);
		TextView txtOption = (TextView) layout.findViewById(R.id.txt_option);
		CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_option);
		if (displayMode == 1) {
			txtOption.setText(options.get(position).getName());
		} else {
			txtOption.setText(options.get(position).getValue());
		}
		// Each row is inflated anew and takes its tick from checkedStates, so a toggled row shows
		// its new state after the redraw.
		checkBox.setChecked(checkedStates.get(position));
		return layout;
	}

	private void initSelection(int sizes){
		selectedIds = new ArrayList<String>();
		selectedNames = new ArrayList<String>();
		checkedStates = new SparseBooleanArray();
		for (int i = 0; i < sizes; i++) {
			checkedStates.put(i, false);
		}
	}

	/**
	 * Flips the row's flag and adds or removes its id and label together. The contains check keeps
	 * an id from being listed twice.
	 */
	public void toggleSelection(int position) {
		String id = "";
		String name = "";
		if (displayMode == 1) {
			id = options.get(position).getAreaId() + "";
			name = options.get(position).getName();
		} else {
			id = options.get(position).getKey() + "";
			name = options.get(position).getValue();
		}
		if(checkedStates.get(position)){
			checkedStates.put(position, false);
			if(selectedIds.contains(id)){
				selectedIds.remove(id);
				selectedNames.remove(name);
			}
		}else{
			checkedStates.put(position, true);
			if(!selectedIds.contains(id)){
				selectedIds.add(id);
				selectedNames.add(name);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Joins ids with commas in the order they were ticked: ticking ids 3 then 7 gives "3,7", and
	 * no selection gives an empty string.
	 */
	public String getSelectedIds() {
		String ids = "";
		for (int i = 0; i < selectedIds.size(); i++) {
			ids += selectedIds.get(i);
			if (i < selectedIds.size() - 1) {
				ids += ",";
			}
		}
		return ids;
	}

	/**
	 * 获取被选中的条目的名称列表
	 */
	public String getSelectedNames() {
		String names = "";
		for (int i = 0; i < selectedNames.size(); i++) {
			// In dash format each name gets a leading dash and a closing dash ends the string, so
			// A and B give "-A-B-". Otherwise names are joined by slashes, giving "A/B".
			if (dashFormat) {
				names += "-" + selectedNames.get(i);
				if (i == selectedNames.size() - 1) {
					names += "-";
				}
			} else {
				names += selectedNames.get(i);
				if (i < selectedNames.size() - 1) {
					names += "/";
				}
			}
		}
		return names;
	}
}
