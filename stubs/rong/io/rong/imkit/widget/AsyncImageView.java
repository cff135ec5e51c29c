// Stand-in for RongCloud IMKit AsyncImageView: an ImageView that loads a portrait or picture by
// URL with Glide, showing a default drawable first.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {
    private int defaultResId;

    public AsyncImageView(Context context) {
        super(context);
    }

    /**
     * The attributes reach only ImageView; the SDK's view also reads its default drawable and
     * round shape from them.
     */
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String url, int defaultResId) {
        this.defaultResId = defaultResId;
        if (TextUtils.isEmpty(url)) {
            setDefaultDrawable();
        } else {
            setResource(Uri.parse(url));
        }
    }

    public void setDefaultDrawable() {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
    }

    public void setResource(Uri uri) {
        setDefaultDrawable();
        if (uri != null) {
            Glide.with(getContext()).load(uri).into(this);
        }
    }
}
