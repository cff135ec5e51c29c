/*
 * Shows the user's commission in onCreate: it posts userId and city read from local user storage,
 * then fills the settled and unsettled amounts from the returned MoneyInfo and lists its entries
 * through MoneyListAdapter. The views are local variables used only by this one request callback.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.MoneyListAdapter;
import com.ixvebex.agent.bean.MoneyInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

/**
 * 我的佣金
 */
public class MyCommissionActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        setTitleText("");
        TextView  getLabel= (TextView) findViewById(R.id.txt_get);
         TextView ungetLabel= (TextView) findViewById(R.id.txt_unget);
        ListView commissionList = (ListView) findViewById(R.id.lv);

        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils localDataUtils= LocalDataUtils.getInstance(UserInfo.class);
        // userId and city are read from the same UserInfo storage that the other screens use.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/mySaleMoney.do").setParam("userId",localDataUtils.getInt(this,"userId")).setParam("city",localDataUtils.getInt(this,"city")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                if (baseParser.getRet() == 1) {
                    MoneyInfo moneyInfo = JsonUtils.getBean(baseParser.getData(), MoneyInfo.class);

                    // The settled amount becomes a string so setTextWithSize can be given a range
                    // from length − 1 to length, that is, only the last character, with size 14;
                    // for "12.5" this range covers the "5".
                    String getLabelStr = moneyInfo.getMyMoney().getSettledsalemoney() + "";
                    ViewHelper.setTextWithSize(getLabel, getLabelStr.length() - 1, getLabelStr.length(), 14, getLabelStr);

                    // The unsettled amount is set as plain text with no size change.
                    ungetLabel.setText("" + moneyInfo.getMyMoney().getNotsettledsalemoney() + "");
                    // A new adapter is built from the returned money list on each successful
                    // response.
                    commissionList.setAdapter(new MoneyListAdapter(MyCommissionActivity.this,moneyInfo.getMoneyList()));

                } else {
                    // When ret is not 1, the server's message is shown and the labels and list
                    // keep their layout defaults.
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });


    }
}
