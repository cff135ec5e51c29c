/*
 * Connects the views of the daily-task screen to fields of a DailyTaskActivity and sends clicks on
 * nine of those views to its onViewClick method. The constructor finds each view by resource id
 * under source and assigns it to the matching field on the activity. For each clickable view it
 * also keeps a reference here, so that unbind can later remove the listener it installed. The
 * constructor must run first; unbind then clears the activity's fields, removes the listeners and
 * drops the stored views, and it may be called only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when its
 * views should be released.
 */
public class DailyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value is how unbind detects that it
   * has already run.
   */
  private DailyTaskActivity target;

  /**
   * Holds each view that was given a click listener. Only the check button is also stored on the
   * activity, so the other eight are reachable only through these fields when unbind removes their
   * listeners.
   */
  private View checkBtnView;
  private View scoreHistoryView;
  private View scoreExchangeView;
  private View checkInHistoryView;
  private View tipsView;
  private View wechatSpreadView;
  private View dailySpreadView;
  private View dailyQaView;
  private View dailyCommentView;

  /**
   * Every id used below must exist under source. A missing id makes the ButterKnife lookup throw,
   * and the description string passed with it names the field or method that needed it.
   */
  public DailyTaskActivity_ViewBinding(DailyTaskActivity target, View source) {
    this.target = target;

    // Finds the view and casts it to the given class in one call; if the layout has a different
    // widget type under this id, the call fails with the quoted field name.
    target.mTvScoreTotal = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_score_tv, "field 'mTvScoreTotal'", TextView.class);
    target.mTvTodayScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_today_score_tv, "field 'mTvTodayScore'", TextView.class);
    target.mTvCheckInDay = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_check_in_day_tv, "field 'mTvCheckInDay'", TextView.class);
    // The check button is both a field and a click source, so it is found once without a type and
    // then cast, and the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.activity_daily_task_check_btn, "field 'mBtnTaskCheck' and method 'onViewClick'");
    target.mBtnTaskCheck = Utils.castView(view, R.id.activity_daily_task_check_btn, "field 'mBtnTaskCheck'", Button.class);
    // Kept so unbind can take this listener off the button.
    checkBtnView = view;
    // ButterKnife's debouncing listener filters out repeat clicks that arrive in quick succession
    // before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler serves all nine click sources;
        // telling them apart is left to onViewClick.
        target.onViewClick(p0);
      }
    });
    // The ranking card shows three entries, gold, silver and bronze, each with an avatar, a name
    // and a score view.
    target.mCvRankList = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_rank_list_view, "field 'mCvRankList'", CardView.class);
    target.mIvSilver = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_silver_circle_iv, "field 'mIvSilver'", CircleImageView.class);
    target.mTvSilverName = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_silver_name_tv, "field 'mTvSilverName'", TextView.class);
    target.mTvSilverScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_silver_score_tv, "field 'mTvSilverScore'", TextView.class);
    target.mIvGold = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_gold_circle_iv, "field 'mIvGold'", CircleImageView.class);
    target.mTvGoldName = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_gold_name_tv, "field 'mTvGoldName'", TextView.class);
    target.mTvGoldScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_gold_score_tv, "field 'mTvGoldScore'", TextView.class);
    target.mIvBronze = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_bronze_circle_iv, "field 'mIvBronze'", CircleImageView.class);
    target.mTvBronzeName = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_bronze_name_tv, "field 'mTvBronzeName'", TextView.class);
    target.mTvBronzeScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_bronze_score_tv, "field 'mTvBronzeScore'", TextView.class);
    // The four tasks (WeChat spread, daily spread, daily Q&A, daily comment) each get a content
    // view here and a today-score view in the next group.
    target.mTvWeChatSpreadContent = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_wechat_spread_content_tv, "field 'mTvWeChatSpreadContent'", TextView.class);
    target.mTvDailySpreadContent = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_spread_content_tv, "field 'mTvDailySpreadContent'", TextView.class);
    target.mTvDailyQAContent = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_qa_content_tv, "field 'mTvDailyQAContent'", TextView.class);
    target.mTvDailyCommentContent = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_comment_content_tv, "field 'mTvDailyCommentContent'", TextView.class);
    target.mTvWeChatSpreadTodayScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_wechat_spread_today_score_tv, "field 'mTvWeChatSpreadTodayScore'", TextView.class);
    target.mTvDailySpreadTodayScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_spread_today_score_tv, "field 'mTvDailySpreadTodayScore'", TextView.class);
    target.mTvDailyQATodayScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_qa_today_score_tv, "field 'mTvDailyQATodayScore'", TextView.class);
    target.mTvDailyCommentTodayScore = Utils.findRequiredViewAsType(source, R.id.activity_daily_task_daily_comment_today_score_tv, "field 'mTvDailyCommentTodayScore'", TextView.class);
    // The check-in row has seven day cells, each with a container, a day label and a state label.
    // Days one to six use LinearLayout and day seven uses RelativeLayout, so changing the widget
    // type of a cell in the layout means changing the cast here too.
    target.mLLDayOne = Utils.findRequiredViewAsType(source, R.id.check_day_item_one_day_ll, "field 'mLLDayOne'", LinearLayout.class);
    target.mTvDayOne = Utils.findRequiredViewAsType(source, R.id.check_day_item_one_day_tv, "field 'mTvDayOne'", TextView.class);
    target.mTvDayOneState = Utils.findRequiredViewAsType(source, R.id.check_day_item_one_check_state_tv, "field 'mTvDayOneState'", TextView.class);
    target.mLLDayTwo = Utils.findRequiredViewAsType(source, R.id.check_day_item_two_day_ll, "field 'mLLDayTwo'", LinearLayout.class);
    target.mTvDayTwo = Utils.findRequiredViewAsType(source, R.id.check_day_item_two_day_tv, "field 'mTvDayTwo'", TextView.class);
    target.mTvDayTwoState = Utils.findRequiredViewAsType(source, R.id.check_day_item_two_check_state_tv, "field 'mTvDayTwoState'", TextView.class);
    target.mLLDayThree = Utils.findRequiredViewAsType(source, R.id.check_day_item_three_day_ll, "field 'mLLDayThree'", LinearLayout.class);
    target.mTvDayThree = Utils.findRequiredViewAsType(source, R.id.check_day_item_three_day_tv, "field 'mTvDayThree'", TextView.class);
    target.mTvDayThreeState = Utils.findRequiredViewAsType(source, R.id.check_day_item_three_check_state_tv, "field 'mTvDayThreeState'", TextView.class);
    target.mLLDayFour = Utils.findRequiredViewAsType(source, R.id.check_day_item_four_day_ll, "field 'mLLDayFour'", LinearLayout.class);
    target.mTvDayFour = Utils.findRequiredViewAsType(source, R.id.check_day_item_four_day_tv, "field 'mTvDayFour'", TextView.class);
    target.mTvDayFourState = Utils.findRequiredViewAsType(source, R.id.check_day_item_four_check_state_tv, "field 'mTvDayFourState'", TextView.class);
    target.mLLDayFive = Utils.findRequiredViewAsType(source, R.id.check_day_item_five_day_ll, "field 'mLLDayFive'", LinearLayout.class);
    target.mTvDayFive = Utils.findRequiredViewAsType(source, R.id.check_day_item_five_day_tv, "field 'mTvDayFive'", TextView.class);
    target.mTvDayFiveState = Utils.findRequiredViewAsType(source, R.id.check_day_item_five_check_state_tv, "field 'mTvDayFiveState'", TextView.class);
    target.mLLDaySix = Utils.findRequiredViewAsType(source, R.id.check_day_item_six_day_ll, "field 'mLLDaySix'", LinearLayout.class);
    target.mTvDaySix = Utils.findRequiredViewAsType(source, R.id.check_day_item_six_day_tv, "field 'mTvDaySix'", TextView.class);
    target.mTvDaySixState = Utils.findRequiredViewAsType(source, R.id.check_day_item_six_check_state_tv, "field 'mTvDaySixState'", TextView.class);
    target.mRLDaySeven = Utils.findRequiredViewAsType(source, R.id.check_day_item_seven_day_rl, "field 'mRLDaySeven'", RelativeLayout.class);
    target.mTvDaySeven = Utils.findRequiredViewAsType(source, R.id.check_day_item_seven_day_tv, "field 'mTvDaySeven'", TextView.class);
    target.mTvDaySevenState = Utils.findRequiredViewAsType(source, R.id.check_day_item_seven_check_state_tv, "field 'mTvDaySevenState'", TextView.class);
    // These views get only a click listener, with no field on the activity, so the description
    // names just the method and the local view variable is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.activity_daily_task_score_history_ll, "method 'onViewClick'");
    scoreHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_score_exchange_ll, "method 'onViewClick'");
    scoreExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_check_in_history_tv, "method 'onViewClick'");
    checkInHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_tips_iv, "method 'onViewClick'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_wechat_spread_tv, "method 'onViewClick'");
    wechatSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_daily_spread_tv, "method 'onViewClick'");
    dailySpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_daily_qa_tv, "method 'onViewClick'");
    dailyQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_daily_task_daily_comment_tv, "method 'onViewClick'");
    dailyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's view fields first, then removes each stored
   * listener.
   */
  @Override
  public void unbind() {
    DailyTaskActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, and a local copy is used, so that a call that
    // fails partway still counts as done.
    this.target = null;

    // Nulling these fields lets the activity drop its references to the old view hierarchy.
    target.mTvScoreTotal = null;
    target.mTvTodayScore = null;
    target.mTvCheckInDay = null;
    target.mBtnTaskCheck = null;
    target.mCvRankList = null;
    target.mIvSilver = null;
    target.mTvSilverName = null;
    target.mTvSilverScore = null;
    target.mIvGold = null;
    target.mTvGoldName = null;
    target.mTvGoldScore = null;
    target.mIvBronze = null;
    target.mTvBronzeName = null;
    target.mTvBronzeScore = null;
    target.mTvWeChatSpreadContent = null;
    target.mTvDailySpreadContent = null;
    target.mTvDailyQAContent = null;
    target.mTvDailyCommentContent = null;
    target.mTvWeChatSpreadTodayScore = null;
    target.mTvDailySpreadTodayScore = null;
    target.mTvDailyQATodayScore = null;
    target.mTvDailyCommentTodayScore = null;
    target.mLLDayOne = null;
    target.mTvDayOne = null;
    target.mTvDayOneState = null;
    target.mLLDayTwo = null;
    target.mTvDayTwo = null;
    target.mTvDayTwoState = null;
    target.mLLDayThree = null;
    target.mTvDayThree = null;
    target.mTvDayThreeState = null;
    target.mLLDayFour = null;
    target.mTvDayFour = null;
    target.mTvDayFourState = null;
    target.mLLDayFive = null;
    target.mTvDayFive = null;
    target.mTvDayFiveState = null;
    target.mLLDaySix = null;
    target.mTvDaySix = null;
    target.mTvDaySixState = null;
    target.mRLDaySeven = null;
    target.mTvDaySeven = null;
    target.mTvDaySevenState = null;

    // Each anonymous listener captured the activity through the constructor's target parameter.
    // Removing it from the view breaks the link from the view to the activity, so a view that
    // lives on does not keep the activity in memory.
    checkBtnView.setOnClickListener(null);
    // The stored view is dropped as well, so this binding no longer holds the hierarchy.
    checkBtnView = null;
    scoreHistoryView.setOnClickListener(null);
    scoreHistoryView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;
    checkInHistoryView.setOnClickListener(null);
    checkInHistoryView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    wechatSpreadView.setOnClickListener(null);
    wechatSpreadView = null;
    dailySpreadView.setOnClickListener(null);
    dailySpreadView = null;
    dailyQaView.setOnClickListener(null);
    dailyQaView = null;
    // The last listener removed; after this the binding holds neither the activity nor any view.
    dailyCommentView.setOnClickListener(null);
    dailyCommentView = null;
  }
}
