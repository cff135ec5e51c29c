/*
 * Builds each grid cell of the home module menu: its name, its icon, a "new" badge, and an unread
 * counter for the messages module. Icons come either from a resource id or from a string, both
 * loaded through ImageHelper. The badge depends on a stored counselor_first flag and a stored VR
 * start date. The unread counter adds three locally stored counts to the instant messaging total,
 * which is fetched asynchronously from RongIM. Cells are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.module.MediaModule;
import com.ixvebex.agent.util.ImageHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能多媒体适配器
 */
public class HomeModuleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MediaModule> modules;

    public HomeModuleAdapter(Context context, List<MediaModule> modules) {
        this.context = context;
        this.modules = modules;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation looks up the child views; recycled cells reuse the holder stored
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_module, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_module);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_module);

            holder.newView = (ImageView) convertView.findViewById(R.id.img_new);

            holder.unreadView = (TextView) convertView.findViewById(R.id.msg_unread_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MediaModule module = modules.get(position);
        // An empty name leaves whatever text the recycled cell showed before.
        if (!TextUtils.isEmpty(module.getName())) {
            holder.nameView.setText(module.getName());
        }

        // An icon id of 0 means there is no local resource, so the icon string is loaded instead.
        if (module.getIconId() == 0) {
            ImageHelper.getInstance(context).load(module.getIcon(), holder.iconView);
        } else {
            ImageHelper.getInstance(context).load(module.getIconId(), holder.iconView);
        }

        // 置业顾问显示“新”
        boolean isFirst = LocalDataUtils.getInstance(UserInfo.class).getBooleanDefaultTrue
                (context, "counselor_first");
        // The counselor module shows the badge while the stored flag, which defaults to true,
        // stays true. Every other module hides the badge here, though the VR block below may show
        // it again.
        if (module.getUrl().equals("counselor") && isFirst) {
            holder.newView.setVisibility(View.VISIBLE);
        } else {
            holder.newView.setVisibility(View.GONE);
        }

        // vr看房显示“新”
        String countDown = SPUtils.getInstance().getString("sp_vr_day_count_down");
        // The VR module shows the badge for 90 days from the stored yyyy/MM/dd date. Example: a
        // date 30 days ago gives 30 × 86,400,000 ms, so days = 30 and the badge is visible; at 90
        // or more days it is hidden. If the date lies in the future, nowTime is not positive and
        // the badge keeps the GONE set above.
        if (module.getUrl().equals("vr") && !TextUtils.isEmpty(countDown)) {
            Date startDate = TimeUtils.string2Date(countDown, new SimpleDateFormat("yyyy/MM/dd"));
            long nowTime = System.currentTimeMillis() - startDate.getTime();
            if (nowTime > 0) {
                // Integer division drops any partial day, so 89.9 days still counts as 89.
                int days = (int) (nowTime / (1000 * 60 * 60 * 24));
                if (days >= 90) {
                    holder.newView.setVisibility(View.GONE);
                } else {
                    holder.newView.setVisibility(View.VISIBLE);
                }
            }
        }

        // 显示消息未读数量
        if (module.getUrl().equals("msg")) {
            // The sum of the three stored counters is captured by the callback, which adds the
            // RongIM total to it.
            int unreadCount = LocalDataUtils.getInstance(UserInfo.class).getInt(context, "un_read")
                    + LocalDataUtils.getInstance(UserInfo.class).getInt(context, "unread_notice_msg_count")
                    + LocalDataUtils.getInstance(UserInfo.class).getInt(context, "unread_sys_msg_count");

            RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    showUnreadCount((Integer) o);
                }

                public void showUnreadCount(Integer integer) {
                    // A negative total from RongIM is treated as zero.
                    if (integer < 0) {
                        integer = 0;
                    }

                    int realUnreadCount = unreadCount + integer;
                    // Zero or less hides the counter, 1 to 99 shows the number, and anything above
                    // 99 shows "...". Example: 80 stored plus 25 from RongIM gives 105, shown as
                    // "...".
                    if (realUnreadCount <= 0) {
                        holder.unreadView.setVisibility(View.GONE);
                    } else if (realUnreadCount > 0 && realUnreadCount <= 99) {
                        holder.unreadView.setVisibility(View.VISIBLE);
                        holder.unreadView.setText(String.valueOf(realUnreadCount));
                    } else {
                        holder.unreadView.setVisibility(View.VISIBLE);
                        holder.unreadView.setText("...");
                    }
                }

                // On error nothing changes, so the counter keeps whatever state it had before.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

        return convertView;
    }

    /**
     * Holds the child views of one cell, so each view is looked up only once per inflation.
     */
    static class ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private ImageView newView;
        private TextView unreadView;
    }
}
