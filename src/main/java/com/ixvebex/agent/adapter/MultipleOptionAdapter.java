/*
 * Backs a multi-select checkbox list, tracking each position's checked state along with ordered
 * lists of the selected ids and display names. check toggles a position, updates both lists and
 * redraws. getOptionsIds and getOptionsNames then join the selections in the order they were
 * checked. The type given at construction chooses between area id and name, or key and value, for
 * both the label and the selection.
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

/**
 * 多选框选项
 *
 */
public class MultipleOptionAdapter extends BaseAdapter {

	private List<AddCustomerOption> optionList;
	private SparseBooleanArray cbState;
	private int type;
	private LayoutInflater inflater;
	/**
	 * Kept parallel to nameList. Entries are added and removed together in check.
	 */
	private List<String> idsList;
	private List<String> nameList;
	/**
	 * Becomes true when any boolean is passed to the constructor, even false.
	 */
	private boolean split = false;

	/**
	 * @param type 1-使用区域ID和名称，其他-使用键和值
	 * @param splits 分隔符-
	 * */
	public MultipleOptionAdapter(Context context, List<AddCustomerOption> option, int type, boolean... splits) {
		this.inflater = LayoutInflater.from(context);
		this.optionList = option;
		this.type = type;
		// Sized once from the list given here. Options added later start unchecked, because a
		// missing key reads as false.
		initCBState(option.size());
		if (splits.length > 0) {
			split = true;
		}
	}

	@Override
	public int getCount() {
		return optionList.size();
	}

	@Override
	public Object getItem(int position) {
		return optionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so nothing is recycled.
		View view = inflater.inflate(R.layout.item_dialog_list_checkbox, null);
		TextView tv = (TextView) view.findViewById(R.id.txt_option);
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_option);
		if (type == 1) {
			tv.setText(optionList.get(position).getName());
		} else {
			tv.setText(optionList.get(position).getValue());
		}
		cb.setChecked(cbState.get(position));
		return view;
	}

	private void initCBState(int size) {
		idsList = new ArrayList<String>();
		nameList = new ArrayList<String>();
		cbState = new SparseBooleanArray();
		for (int i = 0; i < size; i++) {
			cbState.put(i, false);
		}
	}

	public void check(int position) {
		String id = "";
		String name = "";
		if (type == 1) {
			id = optionList.get(position).getAreaId() + "";
			name = optionList.get(position).getName();
		} else {
			id = optionList.get(position).getKey() + "";
			name = optionList.get(position).getValue();
		}
		if (cbState.get(position)) {
			cbState.put(position, false);
			// Removal is by value. If two options share a name, the first matching name is
			// removed, which can leave the two lists out of step.
			if (idsList.contains(id)) {
				idsList.remove(id);
				nameList.remove(name);
			}
		} else {
			cbState.put(position, true);
			// An id that is already selected through another position is not added again, though
			// this checkbox still shows as checked.
			if (!idsList.contains(id)) {
				idsList.add(id);
				nameList.add(name);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * The ids are joined with commas, so ["3","7"] gives "3,7". With no selection the result is
	 * "".
	 */
	public String getOptionsIds() {
		String ids = "";
		for (int i = 0; i < idsList.size(); i++) {
			ids += idsList.get(i);
			if (i < idsList.size() - 1) {
				ids += ",";
			}
		}
		return ids;
	}

	/**
	 * With split set, ["A","B"] gives "-A-B-". Otherwise it gives "A/B". With no selection the
	 * result is "".
	 */
	public String getOptionsNames() {
		String names = "";
		for (int i = 0; i < nameList.size(); i++) {
			if (split) {
				names += "-" + nameList.get(i);
				if (i == nameList.size() - 1) {
					names += "-";
				}
			} else {
				names += nameList.get(i);
				if (i < nameList.size() - 1) {
					names += "/";
				}
			}
		}
		return names;
	}

}
