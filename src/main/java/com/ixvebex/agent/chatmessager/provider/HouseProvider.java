/*
 * Shows HouseMessage chat messages as a property card with picture, name and area, size and
 * layout, price and a type label, and gives a text summary for the conversation list. newView
 * inflates the card and keeps its child views in a HouseViewHolder stored as the view tag.
 * bindView hands off to bindHouseView, which reads that tag and fills each field from the message.
 * The message direction picks the bubble side and which one of the two type labels is shown.
 */
package com.ixvebex.agent.chatmessager.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.message.HouseMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.RCMessageFrameLayout;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for HouseMessage content, leaving showReadState at the annotation's
 * default.
 */
@ProviderTag(
        messageContent = HouseMessage.class
)
public class HouseProvider extends IContainerItemProvider.MessageProvider<HouseMessage> {

    /**
     * 用来缓存ViewHolder，提高效率
     */
    private class HouseViewHolder {
        AsyncImageView image;// 图片
        TextView floorText;// 楼盘名
        TextView contentText;// 户型
        RCMessageFrameLayout frameLayout;// flayout
        LinearLayout layout;
        TextView priceText;// 价格
        TextView houseTypeLeftText;// 对方消息的楼盘类型
        TextView houseTypeRightText;// 自己消息的楼盘类型
    }

    private Context context;

    /**
     * 初始化View
     *
     * @param context 上下文
     * @param parent  容器
     * @return view
     */
    @Override
    public View newView(Context context, ViewGroup parent) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rc_im_message_item_house, null);
        HouseViewHolder holder = new HouseViewHolder();
        holder.image = (AsyncImageView) view.findViewById(R.id.im_msg_house_img_iv);
        holder.floorText = (TextView) view.findViewById(R.id.im_msg_house_floor_tv);
        holder.contentText = (TextView) view.findViewById(R.id.im_msg_house_content_tv);
        holder.layout = (LinearLayout) view.findViewById(R.id.im_msg_house_ll);
        holder.priceText = (TextView) view.findViewById(R.id.im_msg_house_price_tv);
        holder.houseTypeLeftText = (TextView) view.findViewById(R.id.im_msg_house_house_type_left_tv);
        holder.houseTypeRightText = (TextView) view.findViewById(R.id.im_msg_house_house_type_right_tv);
        holder.frameLayout = (RCMessageFrameLayout) view.findViewById(R.id.im_msg_house_frame);
        view.setTag(holder);
        return view;
    }

    /**
     * Uses a fixed listing label when the content is null or empty, otherwise returns the content
     * text unchanged.
     */
    public Spannable summarize(HouseMessage data) {
        String content;
        if(TextUtils.isEmpty(data.getContent())){
            content = "房源信息";
            return new SpannableString(content);
        }
        return new SpannableString(data.getContent());
    }

    /**
     * 绑定View
     *
     * @param v        视图
     * @param position 消息位置
     * @param content  消息内容
     * @param message  消息
     */
    @Override
    public void bindView(View v, int position, HouseMessage content, UIMessage message) {
        bindHouseView(v, position, content, message);
    }

    public void bindHouseView(View v, int position, HouseMessage content, UIMessage message){
        // Depends on newView having set a HouseViewHolder as the tag; a view whose tag is another
        // type fails this cast with ClassCastException.
        HouseViewHolder holder = (HouseViewHolder) v.getTag();
        // String concatenation prints "null" for a missing part; floor "A" and area "B" give "A -
        // [B]".
        holder.floorText.setText(content.getFloor()+" - ["+content.getAreaName()+"]");
        // Joins build area and house frame with a full-width comma, so "90" and "3x2" become
        // "90，3x2".
        holder.contentText.setText(content.getBuildArea() + "，" + content.getHouseFrame());
        holder.priceText.setText(content.getPrice());
        String floorImagePic = content.getFloorImagePic();
        // Only null takes the default picture; any other value is trimmed before parsing, so a
        // trailing space or newline does not end up in the Uri.
        if(floorImagePic == null){
            holder.image.setDefaultDrawable();
        }else{
            holder.image.setResource(Uri.parse(floorImagePic.trim()));
        }

        // SEND, the local user's own message, gets the right-side bubble; every other direction,
        // including RECEIVE, gets the left one.
        if(message.getMessageDirection() == Message.MessageDirection.SEND){
            holder.frameLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
        }else{
            holder.frameLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
        }

        // Each bind sets the visibility of both labels because holders are reused across rows;
        // setting only one would leave the other label from an earlier message of the opposite
        // direction showing.
        if(message.getMessageDirection() == Message.MessageDirection.SEND){
            holder.houseTypeRightText.setText(content.getHouseTypeText());
            holder.houseTypeRightText.setVisibility(View.VISIBLE);
            holder.houseTypeLeftText.setVisibility(View.GONE);
        }else {
            holder.houseTypeLeftText.setText(content.getHouseTypeText());
            holder.houseTypeRightText.setVisibility(View.GONE);
            holder.houseTypeLeftText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据格式化
     *
     * @param data 消息内容
     * @return 格式化后的数据
     */
    @Override
    public Spannable getContentSummary(HouseMessage data) {
        return summarize(data);
    }

    /**
     * 绑定的事件
     *
     * @param v        绑定事件的视图
     * @param position 消息的位置
     * @param content  消息内容
     * @param message  消息
     */
    @Override
    public void onItemClick(View v, int position, HouseMessage content, UIMessage message) {
        handleItemClick(v, position, content, message);
    }

    /**
     * Empty body, so tapping a house card has no effect.
     */
    public void handleItemClick(View v, int position, HouseMessage content, UIMessage message) {

    }
}
