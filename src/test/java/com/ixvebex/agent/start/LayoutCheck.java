/*
 * Finds what a user of a laid-out window can't see or touch. collect lists the shown views in draw
 * order. faults runs fault on each view with an id that is a control, text or picture, and fault
 * tests size and clipping first, then a control with nothing to show, cut text and text colour,
 * and last a later-drawn view over it. controlFaults checks only controls: it scrolls each one
 * into view and sends it a cancelled touch, so scroll positions in the live window change as it
 * goes. touch is also used on its own to click a view.
 */
package com.ixvebex.agent.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user of a laid-out window can't see or touch, among the views that have an id (the ones the code
 * uses): a control, text or picture that is 0 px, cut off or off the screen (a scrolling parent may hold it
 * out of sight), covered by a view drawn after it, a control with no word or shape, or text in its
 * background's colour.
 */
public final class LayoutCheck {
    private LayoutCheck() {
    }

    /** Each shown view, nested: class, id, place and size in px on the screen, and its text. */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, "", out);
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        // A view that isn't VISIBLE is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Place is in window coordinates, at the view's full laid-out size.
        Rect r = onScreen(v);
        out.append(indent).append(name(v)).append(' ').append(r.left).append(',').append(r.top).append(' ')
                .append(r.width()).append('x').append(r.height());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The faults of the shown views that have an id, one line each. */
    public static List<String> faults(View root) {
        // The list is in draw order, and fault needs the index i because only views drawn after
        // this one are looked at for covering.
        List<View> drawn = new ArrayList<>();
        collect(root, drawn);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < drawn.size(); i++) {
            View v = drawn.get(i);
            // Views without an id, and views that are none of control, text or picture, are not
            // judged; they can still count as covering others.
            if (v.getId() == View.NO_ID || !(control(v) || text(v) || picture(v))) {
                continue;
            }
            String fault = fault(v, drawn, i);
            if (fault != null) {
                faults.add(name(v) + " " + onScreen(v).toShortString() + ": " + fault);
            }
        }
        return faults;
    }

    /**
     * The shown, enabled controls with an id that a user can't use: 0 px, cut off or off the screen, or, brought onto
     * the screen as its scrolling parent would, not reached by a touch on its centre.
     */
    public static List<String> controlFaults(View root) {
        List<View> drawn = new ArrayList<>();
        collect(root, drawn);
        List<String> faults = new ArrayList<>();
        for (View v : drawn) {
            if (v.getId() == View.NO_ID || !control(v) || !v.isShown()) {
                continue;
            }
            // A 0 px or clipped control gets that fault and is never touched.
            String fault = v.getWidth() == 0 || v.getHeight() == 0 ? "0 px" : cut(v);
            if (fault == null) {
                // Asks its scrolling parents to bring the whole control into view at once, then
                // runs the looper so the scroll takes effect before the touch; the new scroll
                // position stays for the controls checked after it.
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                // With tap false the touch is cancelled, so no click handler runs during the
                // check.
                fault = touch(v, false) ? null : "not reached by a touch";
            }
            if (fault != null) {
                faults.add(name(v) + " " + onScreen(v).toShortString() + ": " + fault);
            }
        }
        return faults;
    }

    /**
     * Returns the first fault found, in a fixed order, or null when there is none.
     */
    private static String fault(View v, List<View> drawn, int index) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return "0 px (" + v.getWidth() + "x" + v.getHeight() + ")";
        }
        String cut = cut(v);
        if (cut != null) {
            return cut;
        }
        // A clickable view with no text, no picture, no painted background, no compound drawable
        // and no children shows nothing to aim at; a ViewGroup is let through, since its children
        // may draw.
        if (control(v) && !text(v) && !picture(v) && !(v instanceof ViewGroup) && !painted(v.getBackground())
                && !(v instanceof TextView && hasCompound((TextView) v))) {
            return "no word or shape";
        }
        if (v instanceof TextView && text(v)) {
            TextView t = (TextView) v;
            // Only for text with no line limit: the laid-out text height is compared with the
            // height inside the padding, with 2 px to spare. Example: 60 px of text in a 50 px
            // view with 4 px padding above and below leaves 42 px, and 60 > 44, so the text is
            // cut.
            if (t.getLayout() != null && t.getMaxLines() == Integer.MAX_VALUE
                    && t.getLayout().getHeight() > t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom() + 2) {
                return "text cut (" + t.getLayout().getHeight() + " px of text in " + t.getHeight() + ")";
            }
            // backColour gives 0 when no plain colour is found, and then the colour test is
            // skipped.
            int back = backColour(v);
            if (back != 0 && near(t.getCurrentTextColor(), back)) {
                // Masking with 0xFFFFFF drops alpha, so both colours print as six hex digits.
                return String.format("text in its background's colour (#%06X on #%06X)",
                        t.getCurrentTextColor() & 0xFFFFFF, back & 0xFFFFFF);
            }
        }
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and then nothing
        // is left to cover.
        if (v.getGlobalVisibleRect(seen)) {
            // Only views after index are drawn on top of this one, so only they can cover it.
            for (int j = index + 1; j < drawn.size(); j++) {
                View w = drawn.get(j);
                Rect wr = new Rect();
                // Ancestors and descendants are skipped, since a parent's background lies under
                // its children and a child lies inside the view. The other view must draw
                // something: a painted background, text or a picture.
                if (!within(w, v) && !within(v, w) && (painted(w.getBackground()) || text(w) || picture(w))
                        && w.getGlobalVisibleRect(wr) && coversAPart(wr, seen)) {
                    return "covered by " + name(w) + " " + wr.toShortString();
                }
            }
        }
        return null;
    }

    /** The centre, or a point a quarter in from a corner, of the seen part lies under the other view. */
    private static boolean coversAPart(Rect over, Rect seen) {
        // Three columns and three rows, a quarter, a half and three quarters of the way across the
        // seen part.
        int[] xs = {seen.left + seen.width() / 4, seen.centerX(), seen.right - seen.width() / 4};
        int[] ys = {seen.top + seen.height() / 4, seen.centerY(), seen.bottom - seen.height() / 4};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // (i == 1) == (j == 1) keeps the four quarter points and the centre. Example: seen
                // 0,0 to 100,40 gives xs 25, 50, 75 and ys 10, 20, 30, so the points tested are
                // (25,10), (75,10), (25,30), (75,30) and (50,20).
                if ((i == 1) == (j == 1) && over.contains(xs[i], ys[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A part of the view that its parents cut off, in a direction that no scrolling parent scrolls. */
    private static String cut(View v) {
        Rect r = onScreen(v);
        boolean scrollsAcross = false;
        boolean scrollsDown = false;
        // Walks every ancestor, not only the parent. A scroll flag stays set once it is met, so a
        // scroller also allows the view to lie outside any ancestor above it.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View parent = (View) p;
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                scrollsDown = true;
            } else if (parent instanceof HorizontalScrollView) {
                scrollsAcross = true;
            } else if (parent instanceof AdapterView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                scrollsDown = true;
                scrollsAcross = true;
            }
            Rect pr = onScreen(parent);
            // A slack of 1 px on each side, so rounding at the edges is not reported.
            boolean across = r.left < pr.left - 1 || r.right > pr.right + 1;
            boolean down = r.top < pr.top - 1 || r.bottom > pr.bottom + 1;
            if ((across && !scrollsAcross) || (down && !scrollsDown)) {
                // A view partly inside the ancestor is reported as cut off, and one wholly outside
                // it as off the screen.
                return (Rect.intersects(r, pr) ? "cut off by " : "off the screen of ") + name(parent) + " " + pr.toShortString();
            }
        }
        return null;
    }

    /**
     * A finger on the view's centre, dispatched to its window as a touch: true if the touch reached the view
     * or a view inside it (it shows pressed). With tap the finger lifts, and the view is clicked; else the
     * touch is cancelled.
     */
    public static boolean touch(View v, boolean tap) {
        Rect r = new Rect();
        // No part of the view is visible, so there is no point to touch.
        if (!v.getGlobalVisibleRect(r)) {
            return false;
        }
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        // Sent to the root view, so the view tree routes it, and an overlapping view or an
        // intercepting parent can take the touch first.
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // past the tap timeout of a scrolling parent
        // Read while the finger is still down, before the up or cancel is sent.
        boolean reached = pressed(v);
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), tap ? MotionEvent.ACTION_UP
                : MotionEvent.ACTION_CANCEL, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        // Both events came from obtain, so they are returned with recycle once they have been
        // dispatched.
        down.recycle();
        up.recycle();
        return reached;
    }

    /**
     * True if the view or any view inside it is pressed, so a touch taken by a child still counts.
     */
    private static boolean pressed(View v) {
        if (v.isPressed()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (pressed(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown views in the order they are drawn (children after their parent, by elevation, then in order). */
    private static void collect(View v, List<View> drawn) {
        // A view that isn't shown is left out together with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        drawn.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            // List.sort is stable, so children with equal Z keep their child order; a higher Z
            // comes later in the list.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (View child : children) {
                collect(child, drawn);
            }
        }
    }

    static boolean control(View v) {
        return v.isClickable() && v.isEnabled();
    }

    private static boolean text(View v) {
        // Text that is only whitespace counts as no text.
        return v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
    }

    private static boolean picture(View v) {
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }

    private static boolean hasCompound(TextView t) {
        for (Drawable d : t.getCompoundDrawables()) {
            if (d != null) {
                return true;
            }
        }
        return false;
    }

    private static boolean painted(Drawable d) {
        // Null, or a ColorDrawable with alpha 0, paints nothing; any other drawable counts as
        // painted without its pixels being looked at.
        return d != null && !(d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 0);
    }

    /** The colour behind the view: its own or its nearest parent's plain background; 0 where a picture is behind. */
    private static int backColour(View v) {
        // Starts at the view itself and stops at the first painted background, which alone decides
        // the answer.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Drawable d = ((View) p).getBackground();
            if (!painted(d)) {
                continue;
            }
            // getCurrent gives the drawable shown for the present state, such as the current item
            // of a state list.
            d = d.getCurrent();
            if (d instanceof ColorDrawable) {
                // Alpha is forced to full, so a colour that is found is never 0, and 0 can mean
                // that none was found.
                return ((ColorDrawable) d).getColor() | 0xFF000000;
            }
            if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
                int c = ((GradientDrawable) d).getColor().getDefaultColor();
                // Only a fill more than half opaque, alpha above 0x80, counts as the colour
                // behind; a fainter fill, or any other drawable such as a picture, gives 0.
                if ((c >>> 24) > 0x80) {
                    return c | 0xFF000000;
                }
            }
            return 0;
        }
        return 0;
    }

    private static boolean near(int a, int b) {
        // Alpha is ignored; red, green and blue must each differ by less than 40. Example: #FFFFFF
        // and #E0E0E0 differ by 31 in each channel, so they count as near.
        return Math.abs(((a >> 16) & 0xFF) - ((b >> 16) & 0xFF)) < 40 && Math.abs(((a >> 8) & 0xFF) - ((b >> 8) & 0xFF)) < 40
                && Math.abs((a & 0xFF) - (b & 0xFF)) < 40;
    }

    private static boolean within(View v, View parent) {
        // Starts at v itself, so a view counts as within itself.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Uses the full laid-out size even where a parent clips the view; the clipped part comes
        // from getGlobalVisibleRect instead.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    static String name(View v) {
        String id = "";
        // A view without an id prints only its class name.
        if (v.getId() != View.NO_ID && v.getResources() != null) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + v.getId();
            }
        }
        return v.getClass().getSimpleName() + id;
    }
}
