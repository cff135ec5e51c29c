/*
 * Hosts one of seven poster fragments in bitmap mode and hands back the file path it receives; the
 * extra_poster_order extra selects the fragment. onCreate copies the house data, house type and QR
 * info from the launching intent into a new Bundle and commits the chosen fragment into
 * container_fl. It then observes the activity-scoped TextViewModel. The first text emitted is
 * returned to the caller as file_path with RESULT_OK before the activity finishes.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.fragment.momentposter.PosterStyleFiveFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleFourFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleOneFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleSevenFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleSixFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleThreeFullFrag;
import com.ixvebex.agent.fragment.momentposter.PosterStyleTwoFullFrag;
import com.ixvebex.agent.poster.TextViewModel;
import com.orhanobut.logger.Logger;

/**
 * 直接生成海报图片并返回文件路径
 */
public class PosterFullScreenActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_test);

        Intent intent = getIntent();
        // A missing extra yields 0, which matches no style and falls to the error branch.
        int styleOrder = intent.getIntExtra("extra_poster_order", 0);
        HouseSpreadData houseSpreadData = intent.getParcelableExtra("extra_spared_house_data");
        int houseType = intent.getIntExtra("extra_house_type", 0);

        Bundle bundle = new Bundle();
        // The QR info is forwarded as-is without being read here, so its type is whatever the
        // caller put in the intent.
        bundle.putParcelable("EXTRA_POSTER_QR_INFO", intent.getParcelableExtra("EXTRA_POSTER_QR_INFO"));
        bundle.putParcelable("extra_spared_house_data", houseSpreadData);
        bundle.putInt("extra_house_type", houseType);
        // Always true here, so any fragment hosted by this activity receives the bitmap-mode flag.
        bundle.putBoolean("extra_get_poster_bitmap_mode", true);

        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (styleOrder == 1) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleOneFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 2) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleTwoFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 3) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleThreeFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 4) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleFourFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 5) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleFiveFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 6) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleSixFullFrag.newInstance(bundle)).commit();
        } else if (styleOrder == 7) {
            fragmentTransaction.replace(R.id.container_fl, PosterStyleSevenFullFrag.newInstance(bundle)).commit();
        } else {
            // Only logs: no fragment is added, and the activity finishes only if the TextViewModel
            // emits.
            Logger.e("PosterFullScreenActivity order err");
        }

        // Obtained with this activity as owner, so a fragment asking for TextViewModel through the
        // same activity gets this instance, which lets it pass a value here.
        TextViewModel textViewModel = ViewModelProviders.of(this).get(TextViewModel.class);
        textViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String filePath) {
                // The emitted value is taken as the poster's file path and returned under
                // file_path; finish follows setResult so the caller receives it.
                Intent data = new Intent();
                data.putExtra("file_path", filePath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
