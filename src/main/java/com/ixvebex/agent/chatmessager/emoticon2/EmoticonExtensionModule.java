/*
 * Customizes the chat input extension. The plugin panel is reduced to four custom plugins, and two
 * emoticon tabs are supplied: the first inserts emoji text into the input box, and the second
 * sends an emoticon message at once. The input EditText and the extension are captured in
 * onAttachedToExtension and cleared in onDetachedFromExtension. The tab listeners read those
 * fields when clicked, so they rely on the module being attached at that moment.
 */
package com.ixvebex.agent.chatmessager.emoticon2;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixvebex.agent.chatmessager.emoticon.EmojiTab2;
import com.ixvebex.agent.chatmessager.plugin.CameraPlugin;
import com.ixvebex.agent.chatmessager.plugin.LocationPlugin;
import com.ixvebex.agent.chatmessager.plugin.PicturePlugin;
import com.ixvebex.agent.chatmessager.plugin.QuickReplyPlugin;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.EmojiTab;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class EmoticonExtensionModule extends DefaultExtensionModule {

    private EditText inputEditText;
    private RongExtension rongExtension;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The superclass result is computed but then replaced, so only the plugins added below
        // appear, in the order they are added.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        // 不使用默认插件，只提供自定义插件
        pluginModules = new ArrayList<IPluginModule>();
        pluginModules.add(new PicturePlugin());
        pluginModules.add(new CameraPlugin());
        pluginModules.add(new LocationPlugin());
        pluginModules.add(new QuickReplyPlugin());

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Tab order follows insertion: the standard emoji tab first, then EmojiTab2.
        List<IEmoticonTab> tabs = new ArrayList<>();
        EmojiTab tab = new EmojiTab();
        tab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String s) {
                // Inserts at the selection start, so any selected text stays in place and the
                // emoji goes before it.
                int index = inputEditText.getSelectionStart();
                Editable editable = inputEditText.getText();
                editable.insert(index, s);
            }

            @Override
            public void onDeleteClick() {
                // Deletion goes through the EditText's own key handling by sending a single
                // key-down delete event, rather than editing the text directly.
                inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        EmojiTab2 emojiTab2 = new EmojiTab2();
        emojiTab2.setOnEmojiClickListener(new EmojiTab2.EmojiClickListener() {
            @Override
            public void onEmojiSelected(String tabName, String emojiName) {
                FccsEmoticonMessage messageContent = new FccsEmoticonMessage();
                messageContent.setEmoticonTab(tabName);
                // Wraps the name in brackets, so emojiName "smile" becomes content "[smile]". The
                // tab name travels separately in the message.
                messageContent.setContent("[" + emojiName + "]");
                // Every emoticon message is addressed to the extension's target id with the
                // extension's conversation type. The
                // null is cast so that it selects the ISendMessageCallback overload, since a bare
                // null would match more than one.
                RongIM.getInstance().sendMessage(Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), messageContent), emojiName, null, (IRongCallback.ISendMessageCallback) null);
            }
        });
        tabs.add(tab);
        tabs.add(emojiTab2);
        return tabs;
    }


    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        // Both fields are captured here because the emoji listeners created in getEmoticonTabs
        // read them at click time rather than at creation.
        inputEditText = extension.getInputEditText();
        rongExtension = extension;
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
        // Both references are dropped on detach so the module stops holding the extension and its
        // input view. Listener clicks are only valid between attach and detach.
        inputEditText = null;
        rongExtension = null;
    }

}
