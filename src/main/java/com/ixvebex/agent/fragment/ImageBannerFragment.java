/*
 * Shows a swipeable pager of house pictures from the fragment arguments, with a "current/total"
 * text indicator, and opens a gallery at the tapped picture. newInstance packs the list into
 * arguments, and onCreateView reads it back to build the adapter, a matching URL list and the page
 * listener. A string event on EventBus can send the pager back to the first picture. onDestroy
 * releases the view bindings and the EventBus registration that onCreateView set up.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.GalleryActivity;
import com.ixvebex.agent.adapter.HousePicPagerAdapter;
import com.ixvebex.agent.bean.HousePic;
import com.ixvebex.agent.constant.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageBannerFragment extends Fragment {
    @BindView(R.id.banner_image_viewpager)
    ViewPager mImageViewPager;
    @BindView(R.id.banner_image_indicator)
    TextView mTv_ImgIndicator;


    private List<HousePic> housePics;
    /**
     * Image URLs in the same order as housePics, so a pager position also indexes this list when
     * it is handed to the gallery.
     */
    private ArrayList<String> picUrls;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_banner_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance when its view is rebuilt, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        // Without arguments nothing is set up: the pager gets no adapter and the indicator text is
        // never set.
        if (bundle != null) {
            housePics = bundle.getParcelableArrayList("housePicList");
            HousePicPagerAdapter housePicPagerAdapter = new HousePicPagerAdapter(getActivity(), housePics);
            mImageViewPager.setAdapter(housePicPagerAdapter);

            picUrls = new ArrayList<>();
            for (HousePic housePic : housePics) {
                picUrls.add(housePic.getPic());
            }

            housePicPagerAdapter.setListener(new HousePicPagerAdapter.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    // The extras carry the tapped position and the whole URL list, so the gallery
                    // can open on the same picture.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("picUrls", picUrls);
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent, bundle);
                }
            });

            final int count = housePics.size();
            mTv_ImgIndicator.setText(1 + "/" + count);
            mImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Pages are zero-based and the indicator is one-based: selecting index 2 of 5
                    // pictures shows "3/5".
                    mTv_ImgIndicator.setText((i + 1) + "/" + count);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        return view;
    }

    public static ImageBannerFragment newInstance(List<HousePic> housePicList) {
        Bundle args = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("housePicList", (ArrayList<HousePic>) housePicList);
        ImageBannerFragment fragment = new ImageBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventMessage) {
        // The null check covers events that arrive while the views are not bound.
        if (BroadcastHelper.ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT.equals(eventMessage) && mImageViewPager != null) {
            mImageViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
