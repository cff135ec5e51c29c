/*
 * Shows the energy score explanation, appends the stored salesman phone to the exchange rule text,
 * and sends its two links to the daily task or exchange screen, closing itself each time.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;

/**
 * 能量分说明
 */
public class PowerScoreIntroduceActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_scrore_introduce);
        bindViews();
        setTitleText("能量分说明");
        // The phone is added to the text the layout already holds, so this must run after
        // setContentView.
        TextView tvExchangeRule = findViewById(R.id.activity_power_score_exchange_rule_content_tv);
        String phone = LocalDataUtils.getInstance(UserInfo.class).getString(this, "salesman_phone");
        tvExchangeRule.setText(tvExchangeRule.getText().toString() + phone);
    }

    @OnClick({R.id.activity_power_score_make_score_tv, R.id.activity_power_score_exchange_tv})
    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.activity_power_score_make_score_tv:
                // 每日任务
                intent.setClass(this, DailyTaskActivity.class);
                // With CLEAR_TOP, a copy of the target already in the task is brought forward and
                // the activities above it are finished; finish() also removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.activity_power_score_exchange_tv:
                // 兑换能量分
                intent.setClass(this, ExchangePowerScoreActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
