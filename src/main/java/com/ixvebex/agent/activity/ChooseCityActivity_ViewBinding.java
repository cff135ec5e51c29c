/*
 * Wires the chooser's views to its fields and its three clickable views to onViewClick, and undoes
 * all of it on unbind. The constructor looks up each id in the source view and throws an exception
 * naming the field if a required view is absent or of the wrong type. The current-city text, the
 * refresh icon and the to-top button each get a debounced click listener that forwards the clicked
 * view, so onViewClick can switch on its id. The three views are also kept in fields so unbind can
 * remove their listeners.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.widget.LetterSideBar;
import com.ixvebex.agent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  private View currentCityView;

  private View toTopView;

  private View refreshView;

  /**
   * source must already hold the inflated layout, and the target's fields are assigned in place.
   */
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.lsb = Utils.findRequiredViewAsType(source, R.id.lsb, "field 'lsb'", LetterSideBar.class);
    target.txtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'txtLetter'", TextView.class);
    target.lvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'lvCities'", ListView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.choose_city_recycler_view, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_city_current_city_tv, "field 'mTvCurrentCity' and method 'onViewClick'");
    target.mTvCurrentCity = Utils.castView(view, R.id.choose_city_current_city_tv, "field 'mTvCurrentCity'", TextView.class);
    currentCityView = view;
    // Debouncing makes a rapid double tap reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_refresh_iv, "field 'mIvRefresh' and method 'onViewClick'");
    target.mIvRefresh = Utils.castView(view, R.id.choose_city_refresh_iv, "field 'mIvRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLLLocationHeader = Utils.findRequiredViewAsType(source, R.id.choose_city_location_ll, "field 'mLLLocationHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_city_to_top_float_btn, "field 'mFBtnToTop' and method 'onViewClick'");
    target.mFBtnToTop = Utils.castView(view, R.id.choose_city_to_top_float_btn, "field 'mFBtnToTop'", FloatingActionButton.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.choose_city_scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsb = null;
    target.txtLetter = null;
    target.lvCities = null;
    target.mRvList = null;
    target.mTvCurrentCity = null;
    target.mIvRefresh = null;
    target.mLLLocationHeader = null;
    target.mFBtnToTop = null;
    target.mScrollView = null;

    // Removing the listeners drops the references from the views back to this binding and, through
    // it, to the activity.
    currentCityView.setOnClickListener(null);
    currentCityView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
