package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.PreferenceHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.module.MediaModule;
import com.ixvebex.agent.util.ImageHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class ModuleItemAdapter extends BaseAdapter {

	private Context context;
	private List<MediaModule> mediaModuleList;
	private LayoutInflater inflater;

	public ModuleItemAdapter(Context context, List<MediaModule> mediaModuleList) {
		this.context = context;
		this.mediaModuleList = mediaModuleList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mediaModuleList.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaModuleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ModuleItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_module, parent, false);
			holder = new ModuleItemViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_module);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_module);
			holder.newView = (ImageView) convertView.findViewById(R.id.img_new);
			holder.unreadView = (TextView) convertView.findViewById(R.id.msg_unread_tv);
			convertView.setTag(holder);
		} else {
			holder = (ModuleItemViewHolder) convertView.getTag();
		}

		MediaModule mediaModule = mediaModuleList.get(position);

		// The title is only written when the name is non-empty, so a recycled row bound to an
		// empty name keeps the previous title.
		if (!TextUtils.isEmpty(mediaModule.getName())) {
			holder.titleView.setText(mediaModule.getName());
		}
		// An iconId of 0 means no local drawable, so the icon is loaded from the icon URL instead.
		if (mediaModule.getIconId() == 0) {
			ImageHelper.getInstance(context).load(mediaModule.getIcon(), holder.iconView);
		} else {
			ImageHelper.getInstance(context).load(mediaModule.getIconId(), holder.iconView);
		}
		// getUrl() must not be null here. The "new" mark shows only on the "counselor" module
		// while counselor_first is true.
		boolean isFirst = PreferenceHelper.getInstance(UserInfo.class).getBoolean(context, "counselor_first");
		if (mediaModule.getUrl().equals("counselor") && isFirst) {
			holder.newView.setVisibility(View.VISIBLE);
		} else {
			holder.newView.setVisibility(View.GONE);
		}

		// Badge total is the Rong IM unread count plus three stored counts, e.g. 3 + 2 + 1 + 4 =
		// 10 shows "10". The IM count arrives asynchronously after getView returns.
		if (mediaModule.getUrl().equals("msg")) {
			int unread = PreferenceHelper.getInstance(UserInfo.class).getInt(context, "un_read");
			int markUnread = PreferenceHelper.getInstance(UserInfo.class).getInt(context, "unread_notice_msg_count");
			int systemUnread = PreferenceHelper.getInstance(UserInfo.class).getInt(context, "unread_sys_msg_count");
			final int unreadCount = unread + markUnread + systemUnread;
			RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
				@Override
				public void onSuccess(Object o) {
					updateUnreadBadge((Integer) o);
				}

				// On error the badge is left as it was.
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {

				}

				public void updateUnreadBadge(Integer integer) {
					int badgeAmount = integer + unreadCount;
					// 1 to 99 shows the number; anything above 99, and any negative total, shows
					// "...".
					if (badgeAmount == 0) {
						holder.unreadView.setVisibility(View.GONE);
					} else if (badgeAmount > 0 && badgeAmount <= 99) {
						holder.unreadView.setVisibility(View.VISIBLE);
						holder.unreadView.setText(String.valueOf(badgeAmount));
					} else {
						holder.unreadView.setVisibility(View.VISIBLE);
						holder.unreadView.setText("...");
					}
				}
			});
		}
		return convertView;
	}

	static class ModuleItemViewHolder{
		private ImageView iconView;
		private TextView titleView;
		private ImageView newView;
		private TextView unreadView;
	}
}
