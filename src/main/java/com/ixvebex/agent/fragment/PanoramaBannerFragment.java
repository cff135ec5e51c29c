/*
 * Banner page that draws its cover through VideoBannerFragment and adds a click that opens the
 * panorama URL, with its title, in JustWebActivity. The factory stores the title, URL and share in
 * the arguments. withCover then adds the cover under videoImgUrl, the key the parent reads.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvebex.agent.activity.JustWebActivity;
import com.ixvebex.agent.bean.Share;

/**
 * A page of the house detail banner: the cover of the house's panorama, shown as the video's is; a
 * tap opens the panorama page.
 */
public class PanoramaBannerFragment extends VideoBannerFragment {

    public static PanoramaBannerFragment newInstance(String title, String panoramaUrl, String coverImgUrl, Share share) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("panoramaUrl", panoramaUrl);
        args.putSerializable("share", share);
        return withCover(new PanoramaBannerFragment(), args, coverImgUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns the cover image view, so the click covers the whole page.
        View cover = super.onCreateView(inflater, container, savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the page is only a picture and ignores taps.
        if (args != null) {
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
