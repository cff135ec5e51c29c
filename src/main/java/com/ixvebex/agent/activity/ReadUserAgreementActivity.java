/*
 * Shows the user-agreement prompt screen with an empty title. Its read button opens
 * AgreementActivity with no extras.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvebex.agent.R;

public class ReadUserAgreementActivity extends FCBBaseActivity {

    private Button mBtnRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_user_agreement);

        setTitleText("");
        mBtnRead = findViewById(R.id.btn_read);

        // This click is wired directly in code, not through onViewClick.
        mBtnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ReadUserAgreementActivity.this, AgreementActivity.class, null);
            }
        });
    }
}
