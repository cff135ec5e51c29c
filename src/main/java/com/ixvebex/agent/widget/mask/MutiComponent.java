/*
 * A mask Component that builds a fresh vertical LinearLayout holding one ImageView of the given
 * drawable resource each time its view is requested. Its anchor and fit position are fixed
 * constants and both offsets are zero, so where the image is placed rests wholly on how the
 * Component's user reads these values.
 */
package com.ixvebex.agent.widget.mask;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MutiComponent implements Component {
	private int drawId;

	public MutiComponent(int drawId) {
		this.drawId = drawId;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		// Width fills the parent and height wraps the image, so the image sits at the layout's
		// start edge.
		LinearLayout ll = new LinearLayout(inflater.getContext());
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(inflater.getContext());
		imageView.setImageResource(drawId);
		ll.removeAllViews();
		ll.addView(imageView);
		return ll;
	}

	@Override
	public int getAnchor() {
		return 2;
	}

	@Override
	public int getFitPosition() {
		return 32;
	}

	@Override
	public int getXOffset() {
		return 0;
	}

	@Override
	public int getYOffset() {
		return 0;
	}

}
