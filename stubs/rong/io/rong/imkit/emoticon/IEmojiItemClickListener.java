// Stand-in for RongCloud IMKit IEmojiItemClickListener: clicks on the emoji board.
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
