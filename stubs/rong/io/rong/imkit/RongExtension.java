// Stand-in for RongCloud IMKit RongExtension: the conversation input bar, built in code: an input,
// an emoticon key, a plugin key and a send key over a board that shows the emoticon tabs, the
// plugins of the registered extension modules, or a pager that a plugin adds.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final FrameLayout board;
    private final Map<Integer, IPluginModule> pluginRequests = new HashMap<>();
    private final List<IExtensionModule> attached = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button emoticon = new Button(context);
        emoticon.setText("\u263A");
        Button plugins = new Button(context);
        plugins.setText("+");
        Button send = new Button(context);
        send.setText("\u27A4");
        bar.addView(emoticon);
        bar.addView(plugins);
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        board = new FrameLayout(context);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmoticons();
            }
        });
        plugins.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlugins();
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                            null, null, null);
                    input.setText("");
                }
            }
        });
    }

    /** Binds the bar to its conversation and attaches the registered extension modules. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            attached.add(module);
        }
    }

    /** Detaches the extension modules. */
    public void onDestroy() {
        for (IExtensionModule module : attached) {
            module.onDetachedFromExtension();
        }
        attached.clear();
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public EditText getInputEditText() {
        return input;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pluginRequests.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the plugin that asked for it. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pluginRequests.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void collapseExtension() {
        board.removeAllViews();
        board.setVisibility(GONE);
    }

    public void addPluginPager(View view) {
        show(view);
    }

    private void show(View view) {
        board.removeAllViews();
        board.addView(view);
        board.setVisibility(VISIBLE);
    }

    private void showEmoticons() {
        LinearLayout pagers = new LinearLayout(getContext());
        pagers.setOrientation(VERTICAL);
        int position = 0;
        for (IExtensionModule module : attached) {
            List<IEmoticonTab> tabs = module.getEmoticonTabs();
            if (tabs == null) {
                continue;
            }
            for (IEmoticonTab tab : tabs) {
                // Every tab's pager is stacked in one column, and onTableSelected is called on
                // each tab in turn (0, 1, 2, …). IMKit instead shows one emoticon tab at a time
                // and switches between them with a tab strip.
                pagers.addView(tab.obtainTabPager(getContext()));
                tab.onTableSelected(position++);
            }
        }
        show(pagers);
    }

    private void showPlugins() {
        LinearLayout buttons = new LinearLayout(getContext());
        for (IExtensionModule module : attached) {
            List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins == null) {
                continue;
            }
            for (final IPluginModule plugin : plugins) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(fragment, RongExtension.this);
                    }
                });
                buttons.addView(button);
            }
        }
        show(buttons);
    }
}
