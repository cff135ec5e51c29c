/*
 * Supplies ViewPager pages that each show one image URL from the list, loaded with Glide, with a
 * play button on top. Taps on that button go to an optional listener along with the page position.
 * Each page is inflated fresh in instantiateItem and removed in destroyItem, and the page view
 * itself serves as the key the pager compares.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;
    private LayoutInflater inflater;
    private PageClickListener playListener;

    public BannerPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_view_pager_banner_video, container, false);
        ImageView imageIv = (ImageView) view.findViewById(R.id.item_view_pager_video_image_iv);
        ImageView playIv = (ImageView) view.findViewById(R.id.item_video_play);
        // The list is read by position, so it must hold at least as many entries as getCount
        // reported while pages are being created.
        String url = urls.get(position);
        // The same default drawable shows while the image loads and stays if loading fails.
        Glide.with(context).load(url)
                .error(R.drawable.bg_gallery_default).placeholder(R.drawable.bg_gallery_default)
                .into(imageIv);
        // The position is captured when the page is created. The listener field is read at click
        // time, so a listener set later through setPlayListener still receives taps.
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) playListener.onPlayClick(position);
            }
        });
        // The pager expects instantiateItem to attach the page itself. The returned view becomes
        // the object later handed to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPlayListener(PageClickListener playListener) {
        this.playListener = playListener;
    }

    public interface PageClickListener {
        void onPlayClick(int position);
    }

}
