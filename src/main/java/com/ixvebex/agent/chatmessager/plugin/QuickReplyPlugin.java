/*
 * Adds a quick-reply button that shows a pager of canned replies in the chat extension. onClick
 * inflates the panel and fills the list at once from cached JSON stored under "quick_reply". It
 * then posts to "chat/getAutoReplyList.do" with the stored chat token, and a successful reply
 * overwrites both the cache and the list. Tapping a reply puts its text in the input box, and the
 * create button collapses the extension and opens IMQuickReplyActivity. Each click builds a new
 * panel and sends a new request, and no activity results are handled.
 */
package com.ixvebex.agent.chatmessager.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMQuickReplyActivity;
import com.ixvebex.agent.chatmessager.adapter.QuickReplyAdapter;
import com.ixvebex.agent.chatmessager.bean.QuickReplyData;
import com.ixvebex.agent.net.ApiRequests;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_quick_reply);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // Inflated with no parent. It is attached later by addPluginPager.
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.rc_view_im_quick_reply, null, false);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.im_quick_reply_list_rv);
        final Button btn = (Button) view.findViewById(R.id.im_quick_reply_create_btn);
        // Starts empty. The adapter's contents are replaced by setReplies, first from the cache
        // and then from the network.
        final ArrayList<QuickReplyData> replies = new ArrayList<>();
        final QuickReplyAdapter adapter = new QuickReplyAdapter(fragment.getActivity(), replies);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);
        // 读取缓存中的数据并且显示
        final LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // The cached replies and the chat token are both read from the UserInfo-scoped store.
        String cache = localDataUtils.getString(fragment.getActivity(), "quick_reply");
        // With no cache, the list stays empty until the network response arrives.
        if (!TextUtils.isEmpty(cache)) {
            List<QuickReplyData> list = JsonUtils.getList(cache, QuickReplyData.class);
            adapter.setReplies(list);
        }
        // 网络请求刷新数据
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("chat/getAutoReplyList.do")
                .setParam("chatToken", localDataUtils.getString(fragment.getActivity(), "chattoken"));
        // The request is asynchronous, so the cached list shows first and is replaced when the
        // response lands.
        ApiRequests.postParam(fragment.getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser parser = JsonUtils.getBaseParser(json);
                // A ret of 1 means success. Any other ret shows the server's message, and a
                // response that does not parse (null parser) is ignored.
                if (parser != null && parser.getRet() == 1) {
                    // The raw data string is cached before parsing, so the next open shows it
                    // straight away.
                    localDataUtils.putString(fragment.getActivity(), "quick_reply", parser.getData());
                    List<QuickReplyData> list = JsonUtils.getList(parser.getData(), QuickReplyData.class);
                    adapter.setReplies(list);
                } else if (parser != null) {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            // On a network failure, the cached list stays as shown and no message appears.
            @Override
            public void onFailure(Context context, Throwable throwable) {
            }
        });

        // Tapping a reply replaces the whole input text rather than appending to it.
        adapter.setOnReplyClickListener(new QuickReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(QuickReplyData data, int position) {
                // 点击快捷回复填入输入框
                extension.getInputEditText().setText(data.getReply());
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extension.collapseExtension();
                // 打开快捷回复设置页面
                Intent intent = new Intent(fragment.getActivity(), IMQuickReplyActivity.class);
                // Changes made on the settings screen show up only on the next click, which
                // rereads the cache and fetches again.
                fragment.getActivity().startActivity(intent);
            }
        });
        // A freshly built pager is added on every click.
        extension.addPluginPager(view);
    }

    /**
     * No results are expected, because the settings screen is opened with a plain startActivity.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public String obtainTitle(Context context) {
        return "快捷回复";
    }

}
