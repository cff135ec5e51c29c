/*
 * Pages through house pictures, creating a plain ImageView for each page that stretches the
 * picture to fill it. Glide loads each picture, with the default gallery drawable as both
 * placeholder and error image. A click on a page passes its position to the OnPageClickListener
 * registered through setListener, if one is set. The created view is both added to the container
 * and returned as the page key.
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
import com.ixvebex.agent.bean.HousePic;

import java.util.List;

// 住宅楼栋房源看图适配器
public class HousePicPagerAdapter extends PagerAdapter {

    private Context context;
    private List<HousePic> pics;
    private LayoutInflater inflater;
    private OnPageClickListener listener;

    public HousePicPagerAdapter(Context context, List<HousePic> pics) {
        this.context = context;
        this.pics = pics;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        HousePic pic = pics.get(position);
        Glide.with(context).load(pic.getPic()).error(R.drawable.bg_gallery_default).placeholder(R.drawable
                .bg_gallery_default).into(imageView);
        // The listener field is read when the click happens, so a listener set after the pages
        // exist still receives clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPageClick(position);
                }
            }
        });

        container.addView(imageView);

        return imageView;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the clicked page.
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
