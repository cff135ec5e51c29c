/*
 * Looks up ShopPicActivity's five view fields by resource id when constructed and clears them in
 * unbind.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShopPicActivity_ViewBinding implements Unbinder {
    private ShopPicActivity target;

    public ShopPicActivity_ViewBinding(ShopPicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is absent or of the wrong type, and the quoted
        // field name goes into that error.
        target.txtLocCurrent = Utils.findRequiredViewAsType(source, R.id.txt_loc_current, "field 'txtLocCurrent'", TextView.class);
        target.txtSurroundCurrent = Utils.findRequiredViewAsType(source, R.id.txt_surrounding_current, "field 'txtSurroundCurrent'", TextView.class);
        target.mTvSurroundingTips = Utils.findRequiredViewAsType(source, R.id.photo_surrounding_tips_tv, "field 'mTvSurroundingTips'", TextView.class);
        target.mRV_LocationPicture = Utils.findRequiredViewAsType(source, R.id.activity_shop_pic_location_recycler_view, "field 'mRV_LocationPicture'", RecyclerView.class);
        target.mRV_SurroundingPicture = Utils.findRequiredViewAsType(source, R.id.activity_shop_pic_surrounding_recycler_view, "field 'mRV_SurroundingPicture'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        ShopPicActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtLocCurrent = null;
        target.txtSurroundCurrent = null;
        target.mTvSurroundingTips = null;
        target.mRV_LocationPicture = null;
        target.mRV_SurroundingPicture = null;
    }
}
