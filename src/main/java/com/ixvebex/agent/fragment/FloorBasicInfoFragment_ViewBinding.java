/*
 * Connects FloorBasicInfoFragment's annotated TextView fields to views in an inflated layout and
 * disconnects them again. ButterKnife.bind in the fragment's onCreateView creates this binder. Its
 * constructor looks up each id in the source view and assigns the result to the matching field.
 * unbind reverses this by nulling the same fields, and it can succeed only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is held until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private FloorBasicInfoFragment target;

  /**
   * source is the root view inflated by the fragment; all 24 lookups search beneath it.
   */
  public FloorBasicInfoFragment_ViewBinding(FloorBasicInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error; each line below follows the same rule.
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.floor_info_floor_tv, "field 'mTvFloor'", TextView.class);
    target.mTvFloorfiling = Utils.findRequiredViewAsType(source, R.id.floor_info_floorfiling_tv, "field 'mTvFloorfiling'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.floor_info_address_tv, "field 'mTvAddress'", TextView.class);
    target.mTvPriceHouse = Utils.findRequiredViewAsType(source, R.id.floor_info_price_house_tv, "field 'mTvPriceHouse'", TextView.class);
    target.mTvPriceHouseUnit = Utils.findRequiredViewAsType(source, R.id.floor_info_price_house_unit_tv, "field 'mTvPriceHouseUnit'", TextView.class);
    target.mTvPriceRatio = Utils.findRequiredViewAsType(source, R.id.floor_info_price_ratio_tv, "field 'mTvPriceRatio'", TextView.class);
    target.mTvSaleCount = Utils.findRequiredViewAsType(source, R.id.floor_info_sale_count_tv, "field 'mTvSaleCount'", TextView.class);
    target.mTvLeaseCount = Utils.findRequiredViewAsType(source, R.id.floor_info_lease_count_tv, "field 'mTvLeaseCount'", TextView.class);
    target.mTvFloorAge = Utils.findRequiredViewAsType(source, R.id.floor_info_floor_age_tv, "field 'mTvFloorAge'", TextView.class);
    target.mTvHouseHolds = Utils.findRequiredViewAsType(source, R.id.floor_info_house_holds_tv, "field 'mTvHouseHolds'", TextView.class);
    target.mTvBuildings = Utils.findRequiredViewAsType(source, R.id.floor_info_buildings_tv, "field 'mTvBuildings'", TextView.class);
    target.mTvBuildArea = Utils.findRequiredViewAsType(source, R.id.floor_info_build_area_tv, "field 'mTvBuildArea'", TextView.class);
    target.mTvOccupyArea = Utils.findRequiredViewAsType(source, R.id.floor_info_occupy_area_tv, "field 'mTvOccupyArea'", TextView.class);
    target.mTvCubageRate = Utils.findRequiredViewAsType(source, R.id.floor_info_cubage_rate_tv, "field 'mTvCubageRate'", TextView.class);
    target.mTvVirescenceArea = Utils.findRequiredViewAsType(source, R.id.floor_info_virescence_area_tv, "field 'mTvVirescenceArea'", TextView.class);
    target.mTvBuildRate = Utils.findRequiredViewAsType(source, R.id.floor_info_build_rate_tv, "field 'mTvBuildRate'", TextView.class);
    target.mTvRightsYear = Utils.findRequiredViewAsType(source, R.id.floor_info_rights_year_tv, "field 'mTvRightsYear'", TextView.class);
    target.mTvFloorUse = Utils.findRequiredViewAsType(source, R.id.floor_info_floor_use_tv, "field 'mTvFloorUse'", TextView.class);
    target.mTvPriceWyf = Utils.findRequiredViewAsType(source, R.id.floor_info_price_wyf_tv, "field 'mTvPriceWyf'", TextView.class);
    target.mTvWuYe = Utils.findRequiredViewAsType(source, R.id.floor_info_price_wu_ye_tv, "field 'mTvWuYe'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.floor_info_company_tv, "field 'mTvCompany'", TextView.class);
    target.mTvCarBarn = Utils.findRequiredViewAsType(source, R.id.floor_info_car_barn_tv, "field 'mTvCarBarn'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.floor_info_school_tv, "field 'mTvSchool'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.floor_info_brief_tv, "field 'mTvBrief'", TextView.class);
  }

  /**
   * Releases the fragment's view references; after this, fillFloorInfo must not run, because every
   * field it writes to is null.
   */
  @Override
  public void unbind() {
    FloorBasicInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the fragment's references to the views.
    target.mTvFloor = null;
    target.mTvFloorfiling = null;
    target.mTvAddress = null;
    target.mTvPriceHouse = null;
    target.mTvPriceHouseUnit = null;
    target.mTvPriceRatio = null;
    target.mTvSaleCount = null;
    target.mTvLeaseCount = null;
    target.mTvFloorAge = null;
    target.mTvHouseHolds = null;
    target.mTvBuildings = null;
    target.mTvBuildArea = null;
    target.mTvOccupyArea = null;
    target.mTvCubageRate = null;
    target.mTvVirescenceArea = null;
    target.mTvBuildRate = null;
    target.mTvRightsYear = null;
    target.mTvFloorUse = null;
    target.mTvPriceWyf = null;
    target.mTvWuYe = null;
    target.mTvCompany = null;
    target.mTvCarBarn = null;
    target.mTvSchool = null;
    target.mTvBrief = null;
  }
}
