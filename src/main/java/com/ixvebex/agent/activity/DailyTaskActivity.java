/*
 * Shows a user's energy score, per-task earnings, a seven-slot sign-in streak, a top-three ranking
 * and a score exchange entry, all driven by two server requests started from onCreate. The chore
 * request fills dailyTaskData, which showDailyTaskData renders first and updateCheckInDays then
 * lays out as seven day slots, each storing that day's score in its label's tag. submitCheckIn
 * reads those tags back to choose the score it sends, and on success reloads the chore data so
 * every view is rebuilt from the server's new state. The material-list request runs alongside and
 * only sets exchangeEnabled, which the exchange click checks together with the stored packageValid
 * flag.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.DailyTaskData;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.FunctionData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialListData;
import com.ixvebex.agent.bean.RankData;
import com.ixvebex.agent.fragment.DailyTaskCheckHistoryFrag;
import com.ixvebex.agent.fragment.ExchangeTipsDialogFrag;
import com.ixvebex.agent.net.ApiRequests;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 每日任务
 */

public class DailyTaskActivity extends FCBBaseActivity {

    /**
     * Total energy score, filled from the chore data by showDailyTaskData.
     */
    @BindView(R.id.activity_daily_task_score_tv)
    TextView mTvScoreTotal;
    @BindView(R.id.activity_daily_task_today_score_tv)
    TextView mTvTodayScore;

    /**
     * Description lines for the four tasks, each formatted from a per-action and a total energy
     * value.
     */
    @BindView(R.id.activity_daily_task_wechat_spread_content_tv)
    TextView mTvWeChatSpreadContent;
    @BindView(R.id.activity_daily_task_daily_spread_content_tv)
    TextView mTvDailySpreadContent;
    @BindView(R.id.activity_daily_task_daily_qa_content_tv)
    TextView mTvDailyQAContent;
    @BindView(R.id.activity_daily_task_daily_comment_content_tv)
    TextView mTvDailyCommentContent;
    /**
     * Energy earned today per task, shown with a leading plus sign.
     */
    @BindView(R.id.activity_daily_task_wechat_spread_today_score_tv)
    TextView mTvWeChatSpreadTodayScore;
    @BindView(R.id.activity_daily_task_daily_spread_today_score_tv)
    TextView mTvDailySpreadTodayScore;
    @BindView(R.id.activity_daily_task_daily_qa_today_score_tv)
    TextView mTvDailyQATodayScore;
    @BindView(R.id.activity_daily_task_daily_comment_today_score_tv)
    TextView mTvDailyCommentTodayScore;

    /**
     * Running sign-up count, shown after showDailyTaskData may have added today's sign-in to it.
     */
    @BindView(R.id.activity_daily_task_check_in_day_tv)
    TextView mTvCheckInDay;
    @BindView(R.id.activity_daily_task_check_btn)
    Button mBtnTaskCheck;
    /**
     * Slots one to six each bind a container, a day-number label whose tag holds that slot's
     * score, and a state label; slot seven uses a RelativeLayout container instead.
     */
    @BindView(R.id.check_day_item_one_day_ll)
    LinearLayout mLLDayOne;
    @BindView(R.id.check_day_item_one_day_tv)
    TextView mTvDayOne;
    @BindView(R.id.check_day_item_one_check_state_tv)
    TextView mTvDayOneState;
    @BindView(R.id.check_day_item_two_day_ll)
    LinearLayout mLLDayTwo;
    @BindView(R.id.check_day_item_two_day_tv)
    TextView mTvDayTwo;
    @BindView(R.id.check_day_item_two_check_state_tv)
    TextView mTvDayTwoState;
    @BindView(R.id.check_day_item_three_day_ll)
    LinearLayout mLLDayThree;
    @BindView(R.id.check_day_item_three_day_tv)
    TextView mTvDayThree;
    @BindView(R.id.check_day_item_three_check_state_tv)
    TextView mTvDayThreeState;
    @BindView(R.id.check_day_item_four_day_ll)
    LinearLayout mLLDayFour;
    @BindView(R.id.check_day_item_four_day_tv)
    TextView mTvDayFour;
    @BindView(R.id.check_day_item_four_check_state_tv)
    TextView mTvDayFourState;
    @BindView(R.id.check_day_item_five_day_ll)
    LinearLayout mLLDayFive;
    @BindView(R.id.check_day_item_five_day_tv)
    TextView mTvDayFive;
    @BindView(R.id.check_day_item_five_check_state_tv)
    TextView mTvDayFiveState;
    @BindView(R.id.check_day_item_six_day_ll)
    LinearLayout mLLDaySix;
    @BindView(R.id.check_day_item_six_day_tv)
    TextView mTvDaySix;
    @BindView(R.id.check_day_item_six_check_state_tv)
    TextView mTvDaySixState;
    @BindView(R.id.check_day_item_seven_day_rl)
    RelativeLayout mRLDaySeven;
    @BindView(R.id.check_day_item_seven_day_tv)
    TextView mTvDaySeven;
    @BindView(R.id.check_day_item_seven_check_state_tv)
    TextView mTvDaySevenState;

    /**
     * Card holding the top-three ranking; hidden unless the chore data has at least three rank
     * entries.
     */
    @BindView(R.id.activity_daily_task_rank_list_view)
    CardView mCvRankList;
    @BindView(R.id.activity_daily_task_gold_circle_iv)
    CircleImageView mIvGold;
    @BindView(R.id.activity_daily_task_gold_name_tv)
    TextView mTvGoldName;
    @BindView(R.id.activity_daily_task_gold_score_tv)
    TextView mTvGoldScore;
    @BindView(R.id.activity_daily_task_silver_circle_iv)
    CircleImageView mIvSilver;
    @BindView(R.id.activity_daily_task_silver_name_tv)
    TextView mTvSilverName;
    @BindView(R.id.activity_daily_task_silver_score_tv)
    TextView mTvSilverScore;
    @BindView(R.id.activity_daily_task_bronze_circle_iv)
    CircleImageView mIvBronze;
    @BindView(R.id.activity_daily_task_bronze_name_tv)
    TextView mTvBronzeName;
    @BindView(R.id.activity_daily_task_bronze_score_tv)
    TextView mTvBronzeScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        // Binding must run before any bound view is touched and before clicks can reach
        // onViewClick.
        ButterKnife.bind(this);

        bindViews();

        // userId and cityId are read before the two loads because both requests send them as
        // parameters; read later, the requests would carry the int default of zero.
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(DailyTaskActivity.this, "userId");
        cityId = localDataUtils.getInt(DailyTaskActivity.this, "city");
        // A missing key defaults to true, so a user with no stored value goes straight to the
        // exchange screen instead of the recharge dialog.
        packageValid = SPUtils.getInstance().getBoolean("sp_package_expire", true);

        setTitleText("每日任务");

        // The material request shows no loading dialog and runs alongside the chore request; their
        // callbacks may arrive in either order because they write separate fields.
        loadMaterialList();
        loadDailyTask();
    }

    /**
     * Null until the first successful chore response; the renderers and the check-in click return
     * early while it is null.
     */
    private DailyTaskData dailyTaskData; // 每日任务数据
    private int cityId; // 城市ID
    private int userId; // 用户ID
    private LocalDataUtils localDataUtils;

    private boolean packageValid;

    // 获取每日任务数据
    private void loadDailyTask() {
        // Fetches chore data and rebuilds the whole screen; also called after a successful sign-in
        // to refresh counts, slots and ranking.
        showEmptyLoadingDialog();
        ApiRequests.postParam(DailyTaskActivity.this,
                ParamUtils.getInstance().setURL("fcb/discover/chore.do")
                        .setParam("city", cityId)
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseInfo) {
                        dismissLoadingDialog();

                        BaseParser mDailyTaskParser = JsonUtils.getBaseParser(responseInfo);
                        // A ret of 1 means success; any other value only shows the server's
                        // message and leaves the previous data and views in place.
                        if (mDailyTaskParser.getRet() == 1) {
                            dailyTaskData = JsonUtils.getBean(mDailyTaskParser.getData(), DailyTaskData.class);
                            // Order matters: showDailyTaskData may add one to the sign-up count
                            // when today is already signed, and updateCheckInDays must see that
                            // adjusted count.
                            showDailyTaskData();
                            updateCheckInDays();
                        } else {
                            ToastUtils.showShort(mDailyTaskParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        // On a connection failure the dialog is closed and the screen keeps
                        // whatever it last showed.
                        dismissLoadingDialog();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                }
        );
    }

    // 加载我的素材数据，判断是否开通兑换功能
    private void loadMaterialList() {
        // Decides whether the exchange entry works for this city; it changes nothing else on
        // screen.
        ApiRequests.postParam(DailyTaskActivity.this,
                ParamUtils.getInstance().setURL("fcb/privateShare/materialList.do")
                        .setParam("city", cityId)
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseInfo) {
                        BaseParser baseParser = JsonUtils.getBaseParser(responseInfo);
                        if (baseParser.getRet() == 1) {
                            MaterialListData materialList;
                            materialList = JsonUtils.getBean(baseParser.getData(), MaterialListData.class);
                            // A null bean leaves exchangeEnabled at its previous value, which
                            // starts as true.
                            if (materialList != null) {
                                List<FunctionData> function = materialList.getFunctionList();
                                List<MaterialData> materials = materialList.getMaterialList();
                                // Exchange is enabled when the function and material lists
                                // together hold at least one entry; for example 0 functions and 2
                                // materials gives 2 and enables it, while 0 and 0 disables it.
                                if ((function.size() + materials.size()) <= 0) {
                                    exchangeEnabled = false;
                                } else {
                                    exchangeEnabled = true;
                                }
                            }
                        } else {
                            // A non-success ret only shows the message, so exchangeEnabled keeps
                            // its current value.
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        // A failed request also leaves exchangeEnabled unchanged.
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                }
        );
    }

    private void showDailyTaskData() {
        // Guard for callers that run before any chore data has arrived.
        if (dailyTaskData == null) return;

        mTvScoreTotal.setText(String.valueOf(dailyTaskData.getEnergyScore()));
        // Today's total is passed as a string into the resource format.
        mTvTodayScore.setText(String.format(getResources().getString(R.string.spread_today_earn_power_score_count), String.valueOf(dailyTaskData.getTodayEnergy())));

        mTvWeChatSpreadContent.setText(String.format(getResources().getString(R.string.daily_task_wechat_spread_content),
                dailyTaskData.getSingleBrowseEnergy(),
                dailyTaskData.getTotalBrowseEnergy()));

        mTvDailySpreadContent.setText(String.format(getResources().getString(R.string.daily_task_daily_spread_content),
                dailyTaskData.getSinglePopularizeEnergy(),
                dailyTaskData.getTotalPopularizeEnergy()));

        mTvDailyQAContent.setText(String.format(getResources().getString(R.string.daily_task_daily_qa_content),
                dailyTaskData.getSingleAnswerEnergy(),
                dailyTaskData.getTotalAnswerEnergy()));

        mTvDailyCommentContent.setText(String.format(getResources().getString(R.string.daily_task_daily_comment_content),
                dailyTaskData.getSingleCommentEnergy(),
                dailyTaskData.getTotalCommentEnergy()));

        // Counts are concatenated, so a value of 3 shows as "+3".
        mTvWeChatSpreadTodayScore.setText("+" + dailyTaskData.getBrowseEnergyCount());
        mTvDailySpreadTodayScore.setText("+" + dailyTaskData.getPopularizeEnergyCount());
        mTvDailyQATodayScore.setText("+" + dailyTaskData.getAnswerEnergyCount());
        mTvDailyCommentTodayScore.setText("+" + dailyTaskData.getCommentEnergyCount());

        // 更新签到按钮状态
        if (dailyTaskData.getSignUpFlag() > 0) {
            // Already signed today: the button is greyed and unclickable, and the local count is
            // raised by one so the streak label and day slots include today; a received count of 4
            // with the flag set shows 5. Each reload replaces dailyTaskData, so the increment
            // applies once per load.
            mBtnTaskCheck.setClickable(false);
            mBtnTaskCheck.setText("已签到");
            mBtnTaskCheck.setBackground(getResources().getDrawable(R.drawable.shape_solid_light_gray_radius5));
            mBtnTaskCheck.setTextColor(getResources().getColor(R.color.mid_grey));
            dailyTaskData.setSignUpCount(dailyTaskData.getSignUpCount() + 1);
        } else {
            // Not yet signed: green clickable button, and the count is shown exactly as received.
            mBtnTaskCheck.setClickable(true);
            mBtnTaskCheck.setText("签到");
            mBtnTaskCheck.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mBtnTaskCheck.setTextColor(getResources().getColor(R.color.white));
        }

        // Shows the count after the possible increment above.
        mTvCheckInDay.setText(String.valueOf(dailyTaskData.getSignUpCount()));


        // 更新排行榜
        List<RankData> rankDataList = dailyTaskData.getRankList();
        // A null list or fewer than three entries hides the card, and the return skips the ranking
        // code below.
        if (rankDataList == null || rankDataList.size() < 3) {
            mCvRankList.setVisibility(View.GONE);
            return; // 没有排行数据
        } else {
            mCvRankList.setVisibility(View.VISIBLE);
        }

        // Each entry is placed by its ranking field, not by list position; a later entry with the
        // same ranking overwrites an earlier one, and rankings other than 1 to 3 are only logged.
        for (int i = 0; i < rankDataList.size(); i++) {
            RankData rankData = rankDataList.get(i);
            int ranking = rankData.getRanking();
            String name = rankData.getName();
            String photoUrl = rankData.getPhoto();
            int score = rankData.getScore();
            if (ranking == 1) {
                mTvGoldName.setText(name);
                mTvGoldScore.setText(String.valueOf(score));
                // Glide shows the default avatar while the photo loads.
                Glide.with(DailyTaskActivity.this).load(photoUrl).placeholder(R.drawable.ic_shop_poster_avatar_default).into(mIvGold);
            } else if (ranking == 2) {
                mTvSilverName.setText(name);
                mTvSilverScore.setText(String.valueOf(score));
                Glide.with(DailyTaskActivity.this).load(photoUrl).placeholder(R.drawable.ic_shop_poster_avatar_default).into(mIvSilver);
            } else if (ranking == 3) {
                mTvBronzeName.setText(name);
                mTvBronzeScore.setText(String.valueOf(score));
                Glide.with(DailyTaskActivity.this).load(photoUrl).placeholder(R.drawable.ic_shop_poster_avatar_default).into(mIvBronze);
            } else {
                Logger.e("no ranking info");
            }
        }
    }

    /**
     * Turns the sign-up count into the current seven-day window and marks how many of its slots
     * are done; relies on showDailyTaskData having run first.
     */
    private void updateCheckInDays() {
        if (dailyTaskData == null) return;

        // 根据签到数量更新签到
        int signCount = dailyTaskData.getSignUpCount();
        // Splits the count into full weeks and days into the current week; for example a count of
        // 10 gives week 1 and dayDigit 3.
        int week = signCount / 7;
        int dayDigit = signCount % 7;

        // checkDays is the day number just before the first slot, so the slots show days
        // checkDays+1 to checkDays+7.
        int checkDays = week * 7;
        // An exact multiple of seven has two readings. If today is signed, the finished week stays
        // on screen: a count of 7 gives dayDigit 7 and checkDays 0, so days 1 to 7 all show done.
        // If not, the next week starts empty: days 8 to 14 with none done.
        if (dayDigit == 0 && week > 0) {
            if (dailyTaskData.getSignUpFlag() > 0) {
                dayDigit = 7;
                checkDays = (week - 1) * 7;
            } else {
                checkDays = week * 7;
            }
        }

        // Each step moves to the next day number and counts dayDigit down, so exactly the first
        // dayDigit slots are marked done; with a count of 10, days 8 to 14 are shown and days 8, 9
        // and 10 are done.
        checkDays++;
        updateDayOne(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDayTwo(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDayThree(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDayFour(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDayFive(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDaySix(checkDays, dayDigit > 0);
        dayDigit--;
        checkDays++;
        updateDaySeven(checkDays, dayDigit > 0);
    }

    /**
     * Slots one and two earn 1 point while the day number is 7 or less; any later day earns 5.
     */
    private void updateDayOne(int signInDay, boolean done) {
        mTvDayOne.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 1;
        if (signInDay > 7) {
            score = 5;
        }
        // The score is stored as an Integer tag because submitCheckIn casts it back to choose the
        // score it sends.
        mTvDayOne.setTag(score);
        // Done slots get a green background, white text and an "已签+score" label; pending slots get
        // grey, black text and "+score".
        if (done) {
            mLLDayOne.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDayOne.setTextColor(getResources().getColor(R.color.white));
            mTvDayOneState.setText("已签+" + score);
            mTvDayOneState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDayOne.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDayOne.setTextColor(getResources().getColor(R.color.black));
            mTvDayOneState.setText("+" + score);
            mTvDayOneState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Same layout and scoring as slot one: 1 point up to day 7, then 5.
     */
    private void updateDayTwo(int signInDay, boolean done) {
        mTvDayTwo.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 1;
        if (signInDay > 7) {
            score = 5;
        }
        // Tag read back by submitCheckIn when this is the next slot to sign.
        mTvDayTwo.setTag(score);
        if (done) {
            mLLDayTwo.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDayTwo.setTextColor(getResources().getColor(R.color.white));
            mTvDayTwoState.setText("已签+" + score);
            mTvDayTwoState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDayTwo.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDayTwo.setTextColor(getResources().getColor(R.color.black));
            mTvDayTwoState.setText("+" + score);
            mTvDayTwoState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Slot three earns 2 points up to day 7, then 5.
     */
    private void updateDayThree(int signInDay, boolean done) {
        mTvDayThree.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 2;
        if (signInDay > 7) {
            score = 5;
        }
        mTvDayThree.setTag(score);
        if (done) {
            mLLDayThree.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDayThree.setTextColor(getResources().getColor(R.color.white));
            mTvDayThreeState.setText("已签+" + score);
            mTvDayThreeState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDayThree.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDayThree.setTextColor(getResources().getColor(R.color.black));
            mTvDayThreeState.setText("+" + score);
            mTvDayThreeState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Slot four earns 2 points up to day 7, then 5.
     */
    private void updateDayFour(int signInDay, boolean done) {
        mTvDayFour.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 2;
        if (signInDay > 7) {
            score = 5;
        }
        mTvDayFour.setTag(score);
        if (done) {
            mLLDayFour.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDayFour.setTextColor(getResources().getColor(R.color.white));
            mTvDayFourState.setText("已签+" + score);
            mTvDayFourState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDayFour.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDayFour.setTextColor(getResources().getColor(R.color.black));
            mTvDayFourState.setText("+" + score);
            mTvDayFourState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Slot five earns 3 points up to day 7, then 5.
     */
    private void updateDayFive(int signInDay, boolean done) {
        mTvDayFive.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 3;
        if (signInDay > 7) {
            score = 5;
        }
        mTvDayFive.setTag(score);
        if (done) {
            mLLDayFive.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDayFive.setTextColor(getResources().getColor(R.color.white));
            mTvDayFiveState.setText("已签+" + score);
            mTvDayFiveState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDayFive.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDayFive.setTextColor(getResources().getColor(R.color.black));
            mTvDayFiveState.setText("+" + score);
            mTvDayFiveState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Slot six earns 3 points up to day 7, then 5.
     */
    private void updateDaySix(int signInDay, boolean done) {
        mTvDaySix.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 3;
        if (signInDay > 7) {
            score = 5;
        }
        mTvDaySix.setTag(score);
        if (done) {
            mLLDaySix.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDaySix.setTextColor(getResources().getColor(R.color.white));
            mTvDaySixState.setText("已签+" + score);
            mTvDaySixState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mLLDaySix.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDaySix.setTextColor(getResources().getColor(R.color.black));
            mTvDaySixState.setText("+" + score);
            mTvDaySixState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Slot seven earns 5 points whatever its day number, so the first week's scores run 1, 1, 2,
     * 2, 3, 3, 5.
     */
    private void updateDaySeven(int signInDay, boolean done) {
        mTvDaySeven.setText(String.format(getResources().getString(R.string.day_count), String.valueOf(signInDay)));
        int score = 5;
        mTvDaySeven.setTag(score);
        if (done) {
            mRLDaySeven.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            mTvDaySeven.setTextColor(getResources().getColor(R.color.white));
            mTvDaySevenState.setText("已签+" + score);
            mTvDaySevenState.setTextColor(getResources().getColor(R.color.white));
        } else {
            mRLDaySeven.setBackground(getResources().getDrawable(R.drawable.shape_solid_grey_eee_radius5));
            mTvDaySeven.setTextColor(getResources().getColor(R.color.black));
            mTvDaySevenState.setText("+" + score);
            mTvDaySevenState.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Starts true, so exchange stays available until a material-list response reports both lists
     * empty.
     */
    private boolean exchangeEnabled = true;

    // 点击签到
    private void submitCheckIn() {
        // Picks the score for the next sign-in and posts it together with the current count.
        showEmptyLoadingDialog();
        // With fewer than seven sign-ups, slot i+1 is the day being signed and its tag gives the
        // score; for example a count of 3 gives i 3 and j 0, so slot four's tag, 2, is sent. From
        // seven sign-ups on, the score stays 5, matching every slot past day 7.
        int i = dailyTaskData.getSignUpCount() % 7;
        int j = dailyTaskData.getSignUpCount() / 7;
        int score = 5;
        if (j < 1) {
            i += 1;
            if (i == 1) {
                // The tags exist because this method is reached only through the check button
                // after dailyTaskData is set, and the same callback that sets it also runs
                // updateCheckInDays.
                score = (Integer) mTvDayOne.getTag();
            } else if (i == 2) {
                score = (Integer) mTvDayTwo.getTag();
            } else if (i == 3) {
                score = (Integer) mTvDayThree.getTag();
            } else if (i == 4) {
                score = (Integer) mTvDayFour.getTag();
            } else if (i == 5) {
                score = (Integer) mTvDayFive.getTag();
            } else if (i == 6) {
                score = (Integer) mTvDaySix.getTag();
            } else if (i == 7) {
                score = (Integer) mTvDaySeven.getTag();
            } else {
                score = 1;
            }
        }

        // The count sent is the one received from the server, since showDailyTaskData only adds
        // one when today is already signed and the button is unclickable in that case.
        ApiRequests.postParam(DailyTaskActivity.this,
                ParamUtils.getInstance().setURL("fcb/discover/signUp.do")
                        .setParam("city", cityId)
                        .setParam("score", score)
                        .setParam("signUpCount", dailyTaskData.getSignUpCount())
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String responseInfo) {
                        dismissLoadingDialog();

                        BaseParser baseParser = JsonUtils.getBaseParser(responseInfo);
                        if (baseParser.getRet() == 1) {
                            FlagData flagData = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                            // On success the toast shows the message carried inside the returned
                            // data, not the envelope's message.
                            ToastUtils.showShort(flagData.getMsg());

                            // The button is disabled at once so it cannot be tapped again while
                            // the reload below rebuilds counts and slots.
                            mBtnTaskCheck.setClickable(false);
                            mBtnTaskCheck.setText("已签到");
                            mBtnTaskCheck.setBackground(getResources().getDrawable(R.drawable.shape_solid_light_gray_radius5));
                            mBtnTaskCheck.setTextColor(getResources().getColor(R.color.mid_grey));
                            loadDailyTask();
                        } else {
                            // On a non-success ret the button stays as it was, so the user can tap
                            // it again.
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                }
        );
    }

    @OnClick(value = {R.id.activity_daily_task_tips_iv,
            R.id.activity_daily_task_wechat_spread_tv,
            R.id.activity_daily_task_daily_spread_tv,
            R.id.activity_daily_task_score_exchange_ll,
            R.id.activity_daily_task_score_history_ll,
            R.id.activity_daily_task_check_in_history_tv,
            R.id.activity_daily_task_check_btn})
    @Override
    public void onViewClick(View v) {
        // One intent is shared by the branches that open another screen; the others leave it
        // unused.
        Intent intent = new Intent();

        switch (v.getId()) {
            // The tips icon opens the energy score introduction screen.
            case R.id.activity_daily_task_tips_iv:
                intent.setClass(DailyTaskActivity.this, PowerScoreIntroduceActivity.class);
                startActivity(intent);
                break;
            // Both spread entries simply close this screen and return to the previous one.
            case R.id.activity_daily_task_wechat_spread_tv:
                this.finish();
                break;
            case R.id.activity_daily_task_daily_spread_tv:
                this.finish();
                break;
            // Opens the energy score history screen.
            case R.id.activity_daily_task_score_history_ll:
                intent.setClass(DailyTaskActivity.this, PowerScoreHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_daily_task_score_exchange_ll:
                // The city check comes first, so a city without exchange shows its toast even when
                // the package is valid.
                if (!exchangeEnabled) {
                    ToastUtils.showShort("当前城市暂未开通兑换功能");
                    return;
                }
                // A valid package opens the exchange screen directly.
                if (packageValid) {
                    intent.setClass(DailyTaskActivity.this, ExchangePowerScoreActivity.class);
                    startActivity(intent);
                } else {
                    // An expired package shows a dialog whose text and button label are passed
                    // through the argument keys; confirming opens the service screen so the user
                    // can recharge.
                    ExchangeTipsDialogFrag etdf = new ExchangeTipsDialogFrag();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "您的套餐已到期，请充值后再兑换。");
                    bundle.putString("extra_positive_btn_text", "去充值");
                    etdf.setArguments(bundle);
                    etdf.show(getSupportFragmentManager(), "ExchangeTipsDialogFrag");
                    etdf.setConfirmListener(() -> {
                        Intent intent1= new Intent(DailyTaskActivity.this, MyServiceActivity.class);
                        startActivity(intent1);
                    });
                }
                break;
            case R.id.activity_daily_task_check_in_history_tv:
                // Shows the sign-in history as a dialog fragment over this screen.
                DailyTaskCheckHistoryFrag dtchf = new DailyTaskCheckHistoryFrag();
                dtchf.show(getSupportFragmentManager(), "DailyTaskCheckHistoryFrag");
                break;
            case R.id.activity_daily_task_check_btn:
                // Taps before the first chore load are ignored, since the score tags and count do
                // not exist yet.
                if (dailyTaskData == null) return;
                submitCheckIn();
                break;
        }
    }
}
