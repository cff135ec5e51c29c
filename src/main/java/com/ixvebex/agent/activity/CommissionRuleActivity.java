/*
 * Shows the commission rules text that the caller passes in under the "rule" extra.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvebex.agent.R;

/**
 * 佣金规则
 */
public class CommissionRuleActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_rule);

        setTitleText("佣金规则");

        TextView contentView = (TextView) findViewById(R.id.txt_rule);
        // The rule text is taken from the launching intent's extras and shown exactly as given.
        Bundle data = getIntent().getExtras();
        String txt = data.getString("rule");
        contentView.setText(txt);
    }


}
