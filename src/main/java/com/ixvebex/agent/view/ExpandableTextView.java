/*
 * Text view that either shows all its text or caps it at three lines with an ellipsis, toggling on
 * a tap. setExpandableText measures the text with a StaticLayout at the width the caller passes.
 * Text that fits gets no click handler. Otherwise the stored state picks the line cap, and a click
 * handler flips the state and tells the listener. The state lives in a field that the caller reads
 * back with getExpandState and hands in again on the next bind.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines and opens to the full text on a tap, and closes on the next.
 * The state (shrunk or expanded) is kept by the list, which hands it back on each bind.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_SHRINK = 3;

    private int expandState = STATE_SHRINK;
    private ExpandStateListener expandListener;

    public interface ExpandStateListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the view is capped, the cut third line ends in an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(ExpandStateListener listener) {
        this.expandListener = listener;
    }

    /**
     * Shows text in the given state. A text that fits in the first lines at this width (0 while
     * the width is not known yet) cannot be opened.
     */
    public void setExpandableText(String text, int width, int state) {
        expandState = state;
        setText(text);
        boolean fits = true;
        if (text != null && width > 0) {
            StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // Example: text that lays out in 5 lines at this width exceeds 3 and becomes
            // expandable. Three lines or fewer, null text or a width of 0 all count as fitting.
            fits = layout.getLineCount() <= MAX_LINES_SHRINK;
        }
        if (fits) {
            setMaxLines(Integer.MAX_VALUE);
            // Clearing the handler and the clickable flag stops a reused view from keeping the
            // toggle of an earlier, longer text.
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        // The state handed in decides whether a text that does not fit starts open or capped.
        setMaxLines(expandState == STATE_EXPAND ? Integer.MAX_VALUE : MAX_LINES_SHRINK);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandState == STATE_EXPAND) {
                    expandState = STATE_SHRINK;
                    setMaxLines(MAX_LINES_SHRINK);
                    if (expandListener != null) {
                        expandListener.onCollapse(ExpandableTextView.this);
                    }
                } else {
                    expandState = STATE_EXPAND;
                    setMaxLines(Integer.MAX_VALUE);
                    if (expandListener != null) {
                        expandListener.onExpand(ExpandableTextView.this);
                    }
                }
            }
        });
    }
}
