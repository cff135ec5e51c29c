/*
 * Shows chat messages carrying an FccsEmoticonMessage as an animated GIF bubble, and gives a text
 * summary for the conversation list. newView inflates the row and stores its ImageView in a holder
 * kept as the view tag. bindEmoticonView reads that tag and looks the message's tab name up in
 * EmojiTab2's name array to find a resource id. It falls back to a static drawable through the
 * Context saved in newView, so newView must run on this instance before any bind.
 */
package com.ixvebex.agent.chatmessager.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.emoticon.EmojiTab2;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;
import com.ixvebex.agent.core.FCBApplication;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Registers this provider for FccsEmoticonMessage content; showReadState turns on the kit's
 * read-state display for these messages.
 */
@ProviderTag(
        messageContent = FccsEmoticonMessage.class,
        showReadState = true
)
public class EmoticonProvider extends IContainerItemProvider.MessageProvider<FccsEmoticonMessage> {
    /**
     * Kept as the row's tag so each bind reuses the found ImageView instead of searching the
     * layout again.
     */
    private static class ViewHolder {
        ImageView image;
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
        View view = LayoutInflater.from(context).inflate(R.layout.rc_im_message_item_fccs_emiticon, null);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) view.findViewById(R.id.im_msg_fccs_emotion_gif_iv);
        view.setTag(holder);
        return view;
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
    public void bindView(View v, int position, FccsEmoticonMessage content, UIMessage message) {
        bindEmoticonView(v, position, content, message);
    }

    public void bindEmoticonView(View v, int position, FccsEmoticonMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        String emoticonTab = content.getEmoticonTab();
        // indexOf gives the first equal name's position or -1, and that position indexes emojiIds,
        // so both arrays must stay in the same order; a tab equal to emojiFileNames[2] loads
        // emojiIds[2].
        List<String> gifNames = Arrays.asList(EmojiTab2.emojiFileNames);
        int i = gifNames.indexOf(emoticonTab);
        if(i >= 0){
            int id = EmojiTab2.emojiIds[i];
            // One drawable serves both as the loading placeholder and as the error image; ALL
            // caches source and decoded data on disk.
            RequestOptions imageRequestOptions = new RequestOptions().error(R.drawable.fccs_three).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fccs_three);
            // Passing the application instance ties the load to the app's lifecycle rather than a
            // screen's.
            Glide.with(FCBApplication.getInstance()).asGif().load(id).apply(imageRequestOptions).into(holder.image);
        }else{
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.fccs_three));
        }
    }

    /**
     * 数据格式化
     *
     * @param data 消息内容
     * @return 格式化后的数据
     */
    @Override
    public Spannable getContentSummary(FccsEmoticonMessage data) {
        return summarize(data);
    }

    public Spannable summarize(FccsEmoticonMessage data) {
        String content;
        // TextUtils.isEmpty is true for both null and "", and either case yields the fixed
        // emoticon label.
        if(TextUtils.isEmpty(data.getContent())){
            content = "表情";
            return new SpannableString(content);
        }
        return new SpannableString(data.getContent());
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
    public void onItemClick(View v, int position, FccsEmoticonMessage content, UIMessage message) {
        handleItemClick(v, position, content, message);
    }

    /**
     * Empty body, so tapping an emoticon bubble has no effect.
     */
    public void handleItemClick(View v, int position, FccsEmoticonMessage content, UIMessage message) {

    }
}
