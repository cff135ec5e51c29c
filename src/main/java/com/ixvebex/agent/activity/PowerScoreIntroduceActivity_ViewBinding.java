/*
 * Routes clicks on the make-score and exchange links of the score explanation screen to
 * onViewClick, and removes those listeners in unbind. No fields are assigned; only the two views
 * are kept so that unbind can detach them.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PowerScoreIntroduceActivity_ViewBinding implements Unbinder {
  private PowerScoreIntroduceActivity target;

  private View viewMakeScore;

  private View viewExchange;

  public PowerScoreIntroduceActivity_ViewBinding(final PowerScoreIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing; the quoted text names the method for that message.
    view = Utils.findRequiredView(source, R.id.activity_power_score_make_score_tv, "method 'onViewClick'");
    viewMakeScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_power_score_exchange_tv, "method 'onViewClick'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PowerScoreIntroduceActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed and the views released, so no click reaches the screen after
    // unbinding.
    viewMakeScore.setOnClickListener(null);
    viewMakeScore = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
