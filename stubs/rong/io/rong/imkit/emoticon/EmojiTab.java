// Stand-in for RongCloud IMKit EmojiTab: a grid of the Unicode emoticons U+1F600..U+1F64F and a
// delete key, built in code.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

public class EmojiTab implements IEmoticonTab {
    private IEmojiItemClickListener listener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        // Gives no tab icon (null) in this stub, unlike IMKit's EmojiTab, which supplies the emoji
        // tab's drawable.
        return null;
    }

    @Override
    public View obtainTabPager(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            final String emoji = new String(Character.toChars(codePoint));
            TextView cell = cell(context, emoji);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmojiClick(emoji);
                    }
                }
            });
            grid.addView(cell);
        }
        TextView delete = cell(context, "\u232B");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });
        grid.addView(delete);
        return grid;
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onTableSelected(int position) {
    }
}
