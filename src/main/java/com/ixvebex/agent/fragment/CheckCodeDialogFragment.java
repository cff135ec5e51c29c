/*
 * Dialog whose only content is one image view built in code, square in size and filled by Glide
 * from the checkQRCode argument.
 */
package com.ixvebex.agent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows the picture of a listing's verification QR code ("checkQRCode"); a tap closes it.
 */
public class CheckCodeDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView code = new ImageView(getContext());
        // 260 dp in pixels; for example, 780 px at density 3.0.
        int size = (int) (260 * getResources().getDisplayMetrics().density);
        code.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        code.setAdjustViewBounds(true);
        Bundle args = getArguments();
        // Without arguments the image stays empty, but a tap still closes the dialog.
        if (args != null) {
            Glide.with(this).load(args.getString("checkQRCode")).into(code);
        }
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return code;
    }
}
