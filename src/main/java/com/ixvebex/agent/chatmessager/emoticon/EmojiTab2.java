/*
 * Supplies a RongIM emoticon tab that shows animated GIF emojis on three swipeable pages of eight,
 * with a row of indicator dots marking the current page. obtainTabPager builds the pager, its
 * adapters and the dots, and stores the context and inflater the adapters use, so it must run
 * before any page or cell is created. Each cell maps to a flat index page * 8 + position into
 * three parallel arrays: resource ids for display, file names and text labels. A tap passes the
 * file name and label at that index to the registered EmojiClickListener, if there is one.
 */
package com.ixvebex.agent.chatmessager.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.emoticontab.FccsEmoTab;

import io.rong.imkit.emoticon.IEmoticonTab;

public class EmojiTab2 implements IEmoticonTab {

    /**
     * Shared with FccsEmoTab. It must hold at least 24 entries, since the grids index it up to 23.
     */
    public static int[] emojiIds = FccsEmoTab.emojiResIds;

    /**
     * Labels shown under each emoji and passed on as desc; indexed in step with emojiFileNames.
     */
    public static String[] emojiTexts = {"", "", "", "", "", "", "", "", "", "", "", "", "亲亲", "", "", "", "", "", "", "", "", "", "", ""};

    public static String[] emojiFileNames = {"1.gif", "2.gif", "3.gif", "4.gif", "5.gif", "6.gif", "7.gif", "8.gif", "9.gif",
            "10.gif", "11.gif", "12.gif", "13.gif", "14.gif", "15.gif", "16.gif", "17.gif", "18.gif",
            "19.gif", "20.gif", "21.gif", "22.gif", "23.gif", "24.gif"};

    /**
     * Index of the highlighted indicator dot, updated on each page change.
     */
    private int currentPage = 0;
    private LayoutInflater inflater;
    private Context context;
    private EmojiClickListener listener;

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.emoji_btn_normal);
    }

    @Override
    public View obtainTabPager(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rc_ext_emoji_pager, null);

        ViewPager emojiPager = view.findViewById(R.id.rc_view_pager);
        final LinearLayout indicator = view.findViewById(R.id.rc_indicator);

        // Three pages of eight cells cover indices 0 to 23, which matches the 24 entries of the
        // name and label arrays.
        final int pageCount = 3;

        emojiPager.setAdapter(new EmojiPagerAdapter(pageCount));
        // A limit of 3 keeps every page alive once it has been created, so swiping back never
        // re-inflates a grid.
        emojiPager.setOffscreenPageLimit(pageCount);

        addIndicators(pageCount, indicator);
        // An oldPage of -1 skips the un-highlight step, so only the starting dot is lit.
        updateIndicator(-1, currentPage, indicator);

        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(currentPage, position, indicator);
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    private void addIndicators(int pageCount, LinearLayout indicator) {
        for (int i = 0; i < pageCount; ++i) {
            ImageView node = (ImageView) inflater.inflate(R.layout.rc_ext_indicator, null);
            node.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(node);
        }
    }

    private void updateIndicator(int oldPage, int newPage, LinearLayout indicator) {
        int childCount = indicator.getChildCount();
        // Out-of-range pages are ignored as a whole; for example, with 3 dots a call with newPage
        // 3 leaves every dot unchanged.
        if (childCount > 0 && oldPage < childCount && newPage < childCount) {
            if (oldPage >= 0) {
                ((ImageView) indicator.getChildAt(oldPage)).setImageResource(R.drawable.rc_ext_indicator);
            }

            if (newPage >= 0) {
                ((ImageView) indicator.getChildAt(newPage)).setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }

    private class EmojiPagerAdapter extends PagerAdapter {
        int pageCount;

        public EmojiPagerAdapter(int pageCount) {
            super();
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container below. The same view is
            // returned as the page key that isViewFromObject compares.
            GridView gridView = (GridView) inflater.inflate(R.layout.rc_ext_fccs_emoji_grid_view, null);
            gridView.setAdapter(new EmojiGridAdapter(position));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // A tap with no listener registered is dropped. For example, page 2, cell 5
                    // gives c = 21 and sends 22.gif with its label.
                    if (listener != null) {
                        // 8 emojis per page
                        int c = position * 8 + i;
                        listener.onEmojiSelected(emojiFileNames[c], emojiTexts[c]);
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }
    }

    private class EmojiGridAdapter extends BaseAdapter {
        private int page;

        public EmojiGridAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            // Fixed at eight cells per page, the same stride used to compute c both here and in
            // the click handler.
            return 8;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            EmojiViewHolder holder;
            // When GridView offers a recycled cell, its holder is taken back from the tag instead
            // of looking up the child views again.
            if (view == null) {
                holder = new EmojiViewHolder();
                view = inflater.inflate(R.layout.rc_ext_fccs_emoji_item, viewGroup, false);
                holder.image = view.findViewById(R.id.fccs_emoji_img);
                holder.label = view.findViewById(R.id.fccs_emoji_text);
                view.setTag(holder);
            } else {
                holder = (EmojiViewHolder) view.getTag();
            }

            int c = page * 8 + i;
            // Each load shows fccs_three first and falls back to it on error;
            // DiskCacheStrategy.ALL caches both the source and the decoded data on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.fccs_three)
                    .error(R.drawable.fccs_three)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asGif()
                    .load(Integer.valueOf(emojiIds[c]))
                    .apply(options)
                    .into(holder.image);
            holder.label.setText(emojiTexts[c]);
            return view;
        }
    }

    private class EmojiViewHolder {
        ImageView image;
        TextView label;
    }

    /**
     * May be set before or after the pager is built, because the click handler reads the field at
     * tap time.
     */
    public void setOnEmojiClickListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTableSelected(int i) {
    }


    public interface EmojiClickListener {
        void onEmojiSelected(String fileName, String desc);
    }
}
