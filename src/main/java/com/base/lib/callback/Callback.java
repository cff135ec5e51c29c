package com.base.lib.callback;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.request.transition.Transition;

public interface Callback {
	public void onSuccess(BytesResource bitmap, Transition glideAnimation);
}
