package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.activity.JustWebActivity;
import com.ixvebex.agent.bean.Share;

/**
 * A page of the house detail banner: the cover of the house's panorama; a tap opens the panorama
 * page.
 */
public class PanoramaBannerFragment extends Fragment {

    public static PanoramaBannerFragment newInstance(String title, String panoramaUrl, String coverImgUrl, Share share) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("panoramaUrl", panoramaUrl);
        args.putString("coverImgUrl", coverImgUrl);
        args.putSerializable("share", share);
        PanoramaBannerFragment fragment = new PanoramaBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Bundle args = getArguments();
        if (args != null) {
            Glide.with(this).load(args.getString("coverImgUrl")).into(cover);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), JustWebActivity.class);
                    intent.putExtra("extra_title", args.getString("title"));
                    intent.putExtra("extra_load_url", args.getString("panoramaUrl"));
                    startActivity(intent);
                }
            });
        }
        return cover;
    }
}
