/*
 * Explains rob-customer coupons and offers three entries: buy a customer package, buy coupons, and
 * the power score. Whether the coupon and power score rows are shown comes from locally stored
 * user values, while FcMoney and the score text come from the launching intent's extras. Clicks on
 * the coupon and power score rows open RobTicketActionActivity with those same extras plus FcMoney
 * and extra_current_tab set to 0 or 1.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;

public class RobHouseStateActivity extends FCBBaseActivity {

    @BindView(R.id.rob_house_state_buy_new_package_rl)
    RelativeLayout mRL_BueNewPackage;

    @BindView(R.id.rob_house_state_buy_ticket_rl)
    RelativeLayout mRL_BuyTicket;

    @BindView(R.id.rob_house_state_power_score_rl)
    RelativeLayout mRLPowerScore;

    @BindView(R.id.rob_house_state_price_tv)
    TextView mTv_StatePrice;

    @BindView(R.id.rob_house_state_power_score_tv)
    TextView mTvPowerScore;

    private String fcMoney;
    private int robCouponPrice;

    private LocalDataUtils localData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_house_state);
        bindViews();
        localData = LocalDataUtils.getInstance(UserInfo.class);

        // The power score row is shown only when the stored rob_coupon_energy is positive; zero or
        // less hides it.
        if (localData.getInt(this, "rob_coupon_energy") > 0) {
            mRLPowerScore.setVisibility(View.VISIBLE);
        } else {
            mRLPowerScore.setVisibility(View.GONE);
        }

        robCouponPrice = localData.getInt(this, "rob_coupon_price");
        // A positive price both shows the row and fills its label; a price of 5, for example,
        // reads 抢客劵5元/张.
        if (robCouponPrice > 0) {
            mRL_BuyTicket.setVisibility(View.VISIBLE);
            mTv_StatePrice.setText("抢客劵" + robCouponPrice + "元/张");
        } else {
            mRL_BuyTicket.setVisibility(View.GONE);
        }

        setTitleText("抢客券说明");

        // Runs after the views are bound because it writes mTvPowerScore.
        initExtras();

    }

    @OnClick({R.id.rob_house_state_buy_new_package_rl, R.id.rob_house_state_buy_ticket_rl, R.id.rob_house_state_power_score_rl})
    public void onClick(View view) {
        // Without extras the ticket activity is opened with a null bundle, so neither FcMoney nor
        // the tab index reaches it.
        Bundle mBundle = getIntent().getExtras();
        switch (view.getId()) {
            case R.id.rob_house_state_buy_ticket_rl:   // 购买抢客券
                if (mBundle != null) {
                    mBundle.putString("FcMoney", fcMoney);
                    mBundle.putInt("extra_current_tab", 0);
                }
                openActivity(this, RobTicketActionActivity.class, mBundle);
                break;
            case R.id.rob_house_state_buy_new_package_rl:  // 买客户包
                openActivity(this, MyServiceActivity.class, null);
                break;
            case R.id.rob_house_state_power_score_rl: //勘力值
                if (mBundle != null) {
                    mBundle.putString("FcMoney", fcMoney);
                    mBundle.putInt("extra_current_tab", 1);
                }
                openActivity(this, RobTicketActionActivity.class, mBundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
    }

    private void initExtras() {
        Bundle mIntent = getIntent().getExtras();
        if (mIntent != null) {
            fcMoney = mIntent.getString("FcMoney");
            String focusScore = mIntent.getString("extra_score_show");
            // %1$s inserts focusScore; a missing extra makes String.format insert the text null.
            mTvPowerScore.setText(String.format("抢客券%1$s", focusScore));

        }
    }

}
