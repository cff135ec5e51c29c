/*
 * Binds the twelve views of one house listing row to the fields of its holder when the binding is
 * built, and nulls them all on unbind so the holder stops referencing the row's views. The source
 * view must come from a layout that contains every id used here. ButterKnife's required lookup
 * throws if an id is missing or the view has a different class, naming the field in its message.
 * Unbind may be called only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PersonalNewAdapter$PersonalHouseViewHolder_ViewBinding implements Unbinder {

    private PersonalNewAdapter.PersonalHouseViewHolder target;

    public PersonalNewAdapter$PersonalHouseViewHolder_ViewBinding(PersonalNewAdapter.PersonalHouseViewHolder target, View source) {
        this.target = target;

        target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
        target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        target.txtHouseFloor = Utils.findRequiredViewAsType(source, R.id.txt_house_floor, "field 'txtHouseFloor'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        // The two buttons are looked up as Button, so the layout must hold a Button or a subclass
        // at these ids.
        target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        // The picture count text and its enclosing layout are bound separately because the adapter
        // toggles the layout's visibility and writes the number into the text.
        target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.item_personal_list_pic_count_tv, "field 'mTvPicCount'", TextView.class);
        target.mLLPicCount = Utils.findRequiredViewAsType(source, R.id.item_personal_list_pic_count_ll, "field 'mLLPicCount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalNewAdapter.PersonalHouseViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before nulling the fields means a repeated unbind throws instead
        // of running twice.
        this.target = null;

        target.imgHouse = null;
        target.txtTitle = null;
        target.txtSource = null;
        target.txtHouseType = null;
        target.txtTotalPrice = null;
        target.txtHouseFloor = null;
        target.txtTime = null;
        target.txtPrice = null;
        target.btnCall = null;
        target.btnPublish = null;
        target.mTvPicCount = null;
        target.mLLPicCount = null;
    }
}
