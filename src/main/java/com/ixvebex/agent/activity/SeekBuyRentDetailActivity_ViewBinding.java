/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout. The
 * constructor finds each id under source, casts it to the field's type, and for the two buttons
 * installs listeners that forward to target.onClick. unbind reverses this by clearing every field
 * and both listeners, and it can run only once: a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SeekBuyRentDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private SeekBuyRentDetailActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields have been nulled.
     */
    private View viewAddCustomer;
    private View viewCall;

    public SeekBuyRentDetailActivity_ViewBinding(SeekBuyRentDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails at once when the id is missing from source or has another type, and
        // the message names the field.
        target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_title_tv, "field 'mTv_Title'", TextView.class);
        target.mTv_Deadline = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_deadline_tv, "field 'mTv_Deadline'", TextView.class);
        target.mRL_TotalPrice = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_total_price_rl, "field 'mRL_TotalPrice'", RelativeLayout.class);
        target.mTv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_total_price_tv, "field 'mTv_TotalPrice'", TextView.class);
        target.mRL_RentPrice = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_rent_price_rl, "field 'mRL_RentPrice'", RelativeLayout.class);
        target.mTv_RentPrice = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_rent_price_tv, "field 'mTv_RentPrice'", TextView.class);
        target.mTv_IntentionArea = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_intention_area_tv, "field 'mTv_IntentionArea'", TextView.class);
        target.mTv_NearbyArea = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_nearby_area_tv, "field 'mTv_NearbyArea'", TextView.class);
        target.mTv_HouseStructure = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_house_structure_tv, "field 'mTv_HouseStructure'", TextView.class);
        target.mTv_FloorRequ = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_floor_requirement_tv, "field 'mTv_FloorRequ'", TextView.class);
        target.mTv_AreaSizeRequ = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_area_size_requirement_tv, "field 'mTv_AreaSizeRequ'", TextView.class);
        target.mRL_YearRequ = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_year_requirement_rl, "field 'mRL_YearRequ'", RelativeLayout.class);
        target.mTv_YearRequ = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_year_requirement_tv, "field 'mTv_YearRequ'", TextView.class);
        target.mRL_RentWay = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_rent_way_rl, "field 'mRL_RentWay'", RelativeLayout.class);
        target.mTv_RentWay = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_rent_way_tv, "field 'mTv_RentWay'", TextView.class);
        target.mTv_Orientaion = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_orientation_tv, "field 'mTv_Orientaion'", TextView.class);
        target.mTv_OtherExplain = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_other_explain_tv, "field 'mTv_OtherExplain'", TextView.class);
        target.mLL_ShopMatchList = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_shop_match_house_list_ll, "field 'mLL_ShopMatchList'", LinearLayout.class);
        target.mRV_ShopMatchList = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_shop_match_house_list_rv, "field 'mRV_ShopMatchList'", RecyclerView.class);
        // The buttons are found with findRequiredView and then cast, because the same view serves
        // both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.seek_buy_rent_detail_add_customer_submit_rl, "field 'mRL_AddCustomer' and method 'onClick'");
        target.mRL_AddCustomer = Utils.castView(view, R.id.seek_buy_rent_detail_add_customer_submit_rl, "field 'mRL_AddCustomer'", RelativeLayout.class);
        viewAddCustomer = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.seek_buy_rent_detail_call_rl, "field 'mRL_Call' and method 'onClick'");
        target.mRL_Call = Utils.castView(view, R.id.seek_buy_rent_detail_call_rl, "field 'mRL_Call'", RelativeLayout.class);
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.mTv_CallMobile = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_detail_call_mobile_tv, "field 'mTv_CallMobile'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Copies target to a local and nulls the field before clearing anything, so a second call
        // reaches the throw.
        SeekBuyRentDetailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTv_Title = null;
        target.mTv_Deadline = null;
        target.mRL_TotalPrice = null;
        target.mTv_TotalPrice = null;
        target.mRL_RentPrice = null;
        target.mTv_RentPrice = null;
        target.mTv_IntentionArea = null;
        target.mTv_NearbyArea = null;
        target.mTv_HouseStructure = null;
        target.mTv_FloorRequ = null;
        target.mTv_AreaSizeRequ = null;
        target.mRL_YearRequ = null;
        target.mTv_YearRequ = null;
        target.mRL_RentWay = null;
        target.mTv_RentWay = null;
        target.mTv_Orientaion = null;
        target.mTv_OtherExplain = null;
        target.mLL_ShopMatchList = null;
        target.mRV_ShopMatchList = null;
        target.mRL_AddCustomer = null;
        target.mRL_Call = null;
        target.mTv_CallMobile = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // forwarding callbacks.
        viewAddCustomer.setOnClickListener(null);
        viewAddCustomer = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
