/*
 * Provides a custom emoticon tab for the Rong IM input panel: 24 animated stickers on three
 * swipeable pages of eight, with a row of dots marking the current page. obtainTabPager builds the
 * pager and dots and stores the context and inflater that the page grids and cells use later, so
 * it must run before any page is drawn. Three parallel arrays hold each sticker's drawable,
 * display name and file name at the same index, found as page * 8 + cell. A tap on a cell sends
 * that sticker's file name and name to the listener set through setFccsItemClickListener, if one
 * is set.
 */
package com.ixvebex.agent.chatmessager.emoticontab;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvebex.agent.R;

import io.rong.imkit.emoticon.IEmoticonTab;

public class FccsEmoTab  implements IEmoticonTab{

    /**
     * Drawables shown in the grid, in the same order as emojiNames and emojiFileNames. All three
     * arrays must keep the same length and order, since one index reads all of them.
     */
    public static int[] emojiResIds = new int[]{
            R.drawable.fccs_one, R.drawable.fccs_two, R.drawable.fccs_three, R.drawable.fccs_four,
            R.drawable.fccs_five, R.drawable.fccs_six, R.drawable.fccs_seven, R.drawable.fccs_eight,
            R.drawable.fccs_nine, R.drawable.fccs_ten,R.drawable.fccs_eleven, R.drawable.fccs_twelve,
            R.drawable.fccs_thirteen, R.drawable.fccs_fourteen, R.drawable.fccs_fifteen, R.drawable.fccs_sixteen,
            R.drawable.fccs_seventeen, R.drawable.fccs_eighteen, R.drawable.fccs_nineteen, R.drawable.fccs_twenty,
            R.drawable.fccs_twenty_one, R.drawable.fccs_twenty_two, R.drawable.fccs_twenty_three, R.drawable.fccs_twenty_four
    };

    public static String[] emojiNames = new String[]{"点赞", "害羞", "偷笑", "疑问", "汗", "鼓掌", "激动", "流泪", "大哭", "欢迎",
                                                    "惊讶", "生气", "亲亲", "不开心", "无奈", "晕", "撒花", "发财", "谢谢老板", "OK", "尴尬", "请出去", "在吗","奋斗"
    };

    /**
     * File names passed to the click listener as the path. Index 10, the third cell of the second
     * page (1 * 8 + 2), gives 11.gif with the name 惊讶.
     */
    public static String[] emojiFileNames = new String[]{"1.gif", "2.gif", "3.gif", "4.gif", "5.gif", "6.gif", "7.gif", "8.gif", "9.gif", "10.gif",
            "11.gif","12.gif", "13.gif", "14.gif", "15.gif", "16.gif", "17.gif", "18.gif", "19.gif", "20.gif",
            "21.gif","22.gif", "23.gif", "24.gif"
    };

    private LayoutInflater inflater;
    private OnFccsItemClickListener fccsItemClickListener;
    private Context context;
    /**
     * Page whose dot is highlighted. It is kept on the instance, so a later call to obtainTabPager
     * lights the same dot.
     */
    private int currentPage=0;

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.emoji_btn_normal);
    }

    @Override
    public View obtainTabPager(Context context) {

        this.context=context;
        inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.rc_ext_emoji_pager, null);
        ViewPager pager = (ViewPager) contentView.findViewById(R.id.rc_view_pager);

       final LinearLayout mIndicator = (LinearLayout) contentView.findViewById(R.id.rc_indicator);

        // 每页 8 个表情，共 3 页
        pager.setAdapter(new EmojiPagerAdapter(3));
        // A limit of 3 covers every other page, so all three grids stay built while swiping.
        pager.setOffscreenPageLimit(3);
        addIndicators(3, mIndicator);
        // A last value of -1 skips the clearing step, so only the current page's dot is lit at the
        // start.
        updateIndicator(-1, currentPage, mIndicator);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old dot is cleared before currentPage is overwritten, because
                // updateIndicator needs both the previous and the new page.
                updateIndicator(currentPage, position, mIndicator);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return contentView;
    }

    @Override
    public void onTableSelected(int position) {

    }

    private class EmojiPagerAdapter extends PagerAdapter {
        int count;

        public EmojiPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each grid's adapter is given its page number, so the cells show stickers page * 8
            // through page * 8 + 7.
            GridView gridView = (GridView) inflater.inflate(R.layout.rc_ext_fccs_emoji_grid_view, null);
            gridView.setAdapter(new EmojiAdapter(position));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (fccsItemClickListener != null) {
                        // The pager position and the grid cell together give the array index; for
                        // example, page 2, cell 7 reads index 23, the last sticker.
                        fccsItemClickListener.onFccsItemClick(emojiFileNames[position*8+pos],emojiNames[position*8+pos]);
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild its pages whenever the
            // adapter reports a data change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class EmojiAdapter extends BaseAdapter {
        private int index;

        public EmojiAdapter(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            // Every page holds exactly eight cells, which with three pages matches the 24 entries
            // in each array.
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiHolder holder;
            // Recycled cells keep their child views in an EmojiHolder tag, so findViewById runs
            // only when a cell is first inflated.
            if (convertView == null) {
                holder = new EmojiHolder();
                convertView = inflater.inflate(R.layout.rc_ext_fccs_emoji_item, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.fccs_emoji_img);
                holder.text=(TextView) convertView.findViewById(R.id.fccs_emoji_text);
                convertView.setTag(holder);
            } else {
                holder = (EmojiHolder) convertView.getTag();
            }

            int num=index * 8 + position;

            // Glide decodes the drawable as a GIF and shows a still sticker while loading or if
            // loading fails. dontAnimate turns off Glide's transition animation.
            Glide.with(context).asGif().load(Integer.valueOf(emojiResIds[num])).dontAnimate().placeholder(R.drawable.fccs_three).error(R.drawable.fccs_three).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.image);
            holder.text.setText(emojiNames[num]);
            return convertView;
        }
    }

    private class EmojiHolder {
        ImageView image;
        TextView text;
    }

    private void addIndicators(int count, LinearLayout mIndicator) {
        for (int i = 0; i < count; i++) {
            ImageView indicator = (ImageView) inflater.inflate(R.layout.rc_ext_indicator, null);
            indicator.setImageResource(R.drawable.rc_ext_indicator);
            mIndicator.addView(indicator);
        }
    }

    private void updateIndicator(int last, int current, LinearLayout mIndicator) {
        int count = mIndicator.getChildCount();
        // Both positions must be below the number of dots. Negative positions are skipped one by
        // one, so -1 means there is nothing to clear or light.
        if (count > 0 && last < count && current < count) {
            if (last >= 0)
                ((ImageView) mIndicator.getChildAt(last)).setImageResource(R.drawable.rc_ext_indicator);
            if (current >= 0)
                ((ImageView) mIndicator.getChildAt(current)).setImageResource(R.drawable.rc_ext_indicator_hover);
        }
    }

    public void setFccsItemClickListener(OnFccsItemClickListener fccsItemClickListener) {
        this.fccsItemClickListener = fccsItemClickListener;
    }

    public interface OnFccsItemClickListener {
        void onFccsItemClick(String path,String name);
    }

}
