/*
 * Lets the agent choose what kind of listing to publish, in a sale or a rental flavour picked by
 * the "from" extra. onCreate reads that extra once and sets the title and the four row labels to
 * match. onViewClick reads the same field to launch the matching publish screen for residence,
 * shop, office or other.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvebex.agent.R;

/**
 * 选择发布类型
 */
public class ChoseIssueTypeActivity extends FCBBaseActivity {

    /**
     * Holds the "from" extra. Only the exact value "SECOND" selects sale mode; any other value,
     * including null, selects rental.
     */
    private String fromType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_issue_type);

        TextView residenceClickedView = (TextView) findViewById(R.id.txt_residence);
        TextView shopClickedView = (TextView) findViewById(R.id.txt_shop);
        TextView officeClickedView = (TextView) findViewById(R.id.txt_office);
        TextView otherClickedView = (TextView) findViewById(R.id.txt_other);

        fromType = getIntent().getStringExtra("from");
        if ("SECOND".equals(fromType)) {
            setTitleText("二手房");
            residenceClickedView.setText("出售住宅");
            shopClickedView.setText("出售商铺");
            officeClickedView.setText("出售写字楼");
            otherClickedView.setText("出售其他");
        } else {
            setTitleText("租房");
            residenceClickedView.setText("出租住宅");
            shopClickedView.setText("出租商铺");
            officeClickedView.setText("出租写字楼");
            otherClickedView.setText("出租其他");
        }
    }

    @Override
    public void onViewClick(View view) {
        // The base handler runs first for every click. Ids not listed below then fall through the
        // switch with no action.
        super.onViewClick(view);
        switch (view.getId()) {
            // The click ids are the row layouts, not the TextViews whose labels onCreate changed.
            case R.id.rlay_residence:
                if ("SECOND".equals(fromType)) {
                    // Each row opens its target screen with no extras, so the choice is carried
                    // only by which class is launched.
                    launchActivity(this, SecondHouseActivity.class, null);
                } else {
                    launchActivity(this, RentHouseActivity.class, null);
                }
                break;
            case R.id.rlay_shop:
                if ("SECOND".equals(fromType)) {
                    launchActivity(this, SecondShopPublishActivity.class, null);
                } else {
                    launchActivity(this, RentShopPublishActivity.class, null);
                }
                break;
            case R.id.rlay_office:
                if ("SECOND".equals(fromType)) {
                    launchActivity(this, SecondOfficePublishActivity.class, null);
                } else {
                    launchActivity(this, RentOfficePublishActivity.class, null);
                }
                break;
            case R.id.rlay_other:
                if ("SECOND".equals(fromType)) {
                    launchActivity(this, SecondOtherPublishActivity.class, null);
                } else {
                    launchActivity(this, RentOtherPublishActivity.class, null);
                }
                break;
        }
    }
}
