package com.base.lib.callback;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.animation.GlideAnimation;

public interface Callback {
	public void onSuccess(b bitmap, GlideAnimation glideAnimation);
}
