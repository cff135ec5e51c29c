/*
 * Banner page that is a single center-cropped image, loaded by Glide from the videoImgUrl
 * argument. newInstance stores the video key. withCover, which PanoramaBannerFragment also uses,
 * puts the cover URL under that same key, so both page types draw their picture the same way.
 */
package com.ixvebex.agent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * A page of the house detail banner: the cover picture of the house video.
 */
public class VideoBannerFragment extends Fragment {

    public static VideoBannerFragment newInstance(String videoImgUrl, String videoKeyId) {
        Bundle args = new Bundle();
        args.putString("videoKeyId", videoKeyId);
        return withCover(new VideoBannerFragment(), args, videoImgUrl);
    }

    /** Gives the banner page its arguments, with the cover picture it shows. */
    static <F extends VideoBannerFragment> F withCover(F fragment, Bundle args, String coverImgUrl) {
        // Writes into the caller's bundle under the key onCreateView reads.
        args.putString("videoImgUrl", coverImgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the page is an empty image view.
            Glide.with(this).load(args.getString("videoImgUrl")).into(cover);
        }
        return cover;
    }
}
