/*
 * Looks up the city picker's letter side bar, letter label and city list in a source view by
 * resource id and stores them on the activity; unbind then clears them, so it must follow
 * construction and works only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.lib.widget.LetterSideBar;
import com.ixvebex.agent.R;

public class ChoseCityActivity_ViewBinding implements Unbinder {
    private ChoseCityActivity activity;

    public ChoseCityActivity_ViewBinding(ChoseCityActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the id is absent or the view has another type.
        activity.lsb = Utils.findRequiredViewAsType(source, R.id.lsb, "field 'lsb'", LetterSideBar.class);
        activity.txtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'txtLetter'", TextView.class);
        activity.lvCities = Utils.findRequiredViewAsType(source, R.id.lv_cities, "field 'lvCities'", ListView.class);
    }

    @Override
    public void unbind() {
        ChoseCityActivity target = this.activity;
        // A second unbind fails here, since the first nulled the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.lsb = null;
        target.txtLetter = null;
        target.lvCities = null;
    }
}
