/*
 * Binds the activity's seven view fields to views found by id under the given root view, and sets
 * them back to null on unbind.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.PersonalConditionView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalHouseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PersonalHouseActivity target;

  public PersonalHouseActivity_ViewBinding(PersonalHouseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent or the view has another
    // type, so the layout must contain all seven ids.
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.personal_house_search_rl, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.cedt_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.personal_house_search_tv, "field 'mTvSearch'", TextView.class);
    target.cvPersonal = Utils.findRequiredViewAsType(source, R.id.cv_personal, "field 'cvPersonal'", PersonalConditionView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRV_List = Utils.findRequiredViewAsType(source, R.id.activity_personal_recycler_view, "field 'mRV_List'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_house_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    PersonalHouseActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references the views.
    target.mRlSearchLayout = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.cvPersonal = null;
    target.mSmartRefreshLayout = null;
    target.mRV_List = null;
    target.mTabLayout = null;
  }
}
