/*
 * Computes how large a housing provident fund loan can be by sending the deposit base, loan type
 * and loan term to the server and showing the figures it returns. The user picks the type and the
 * term from item dialogs in onViewClick, and each choice keeps the display index and the request
 * value in step. The calculate button reads the deposit base and calls requestQuota when the value
 * is non-zero. When the response has a ret of 1, its data becomes a Quota, and showQuota reveals
 * the hidden result and explanation panels and fills them with the Quota's strings.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.calculator.Quota;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewAnimationBinder;

/**
 * @description: 公积金可贷额度
 */
public class FundLoanQuotaActivity extends FCBBaseActivity {

    private EditText depositInput;
    private TextView loanTypeView, loanYearView, fundBaseView, loanYearResultView, fundQuotaView, depositDetailView, quotaDetailView, loanYearDetailView;
    private LinearLayout resultLayout, infoLayout;

    /**
     * Deposit base as parsed from the input box. It is set just before each request, so it
     * reflects the text at the moment calculate was pressed.
     */
    private int basePrice;
    private String[] loanTypes = new String[]{"个人贷款", "夫妻贷款"};
    /**
     * Index into loanTypes for the label. It stays paired with loanStyle, which is this index plus
     * one: index 0 gives style 1 and index 1 gives style 2.
     */
    private int loanTypeIndex = 0;
    /**
     * Filled in onCreate with the labels for one to thirty years. It must be filled before
     * initViews reads loanYears[loanYearIndex].
     */
    private String[] loanYears = new String[30];
    /**
     * Starts on the last entry, the thirty-year label, which matches the default yearCount of 30.
     */
    private int loanYearIndex = 29;

    /**
     * These are the values actually sent to the server. Their defaults match the starting indexes
     * above, so a request made without opening either dialog sends style 1 and 30 years.
     */
    private int loanStyle = 1, yearCount = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_loan_quota);

        // Element i gets i+1 followed by the year suffix, so index 0 holds the label for 1 year
        // and index 29 holds the label for 30.
        for (int i = 0;i < 30; i++) {
            loanYears[i] = (i+1)+"年";
        }

        initViews();
    }

    public void initViews() {
        setTitleText("公积金可贷额度计算器");

        depositInput = (EditText) findViewById(R.id.edt_deposit);
        loanTypeView = (TextView) findViewById(R.id.txt_loan_type);
        loanYearView = (TextView) findViewById(R.id.txt_loan_year);

        fundBaseView = (TextView) findViewById(R.id.txt_fund_base);
        loanYearResultView = (TextView) findViewById(R.id.txt_loan_year_result);
        fundQuotaView = (TextView) findViewById(R.id.txt_fund_quota);

        loanTypeView.setText(loanTypes[loanTypeIndex]);
        loanYearView.setText(loanYears[loanYearIndex]);

        TextView depositInfoView = (TextView) findViewById(R.id.txt_deposit_info);
        TextView quotaInfoView = (TextView) findViewById(R.id.txt_quota_info);
        TextView loanYearInfoView = (TextView) findViewById(R.id.txt_loan_year_info);

        depositDetailView = (TextView) findViewById(R.id.txt_deposit_detail);
        quotaDetailView = (TextView) findViewById(R.id.txt_quota_detail);
        loanYearDetailView = (TextView) findViewById(R.id.txt_loan_year_detail);

        resultLayout = (LinearLayout) findViewById(R.id.llay_result);
        infoLayout = (LinearLayout) findViewById(R.id.llay_info);
        // Both panels stay hidden until a successful response reaches showQuota.
        resultLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);

        // Each info label is bound to the detail view that shows the matching explanation from the
        // server.
        ViewAnimationBinder.bindAnimatedClick(this, depositInfoView, depositDetailView);
        ViewAnimationBinder.bindAnimatedClick(this, quotaInfoView, quotaDetailView);
        ViewAnimationBinder.bindAnimatedClick(this, loanYearInfoView, loanYearDetailView);
    }

    /**
     * 请求公积金可贷额度
     */
    private void requestQuota() {
        // The progress dialog is dismissed in both callbacks: on success, on an error code and on
        // a connection failure.
        LoadingDialogHelper.getInstance().showProgress(this, "正在计算");
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("calculator/fundGet.do")
                .setParam("loanStyle", loanStyle).setParam("yearCount", yearCount)
                .setParam("basePrice", basePrice), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                LoadingDialogHelper.getInstance().dismiss();
                BaseParser parser = JsonUtils.getBaseParser(response);
                // Only ret 1 counts as success. Any other code shows the server's message and
                // leaves the previous result on screen.
                if (parser.getRet() == 1) {
                    Quota quota = JsonUtils.getBean(parser.getData(), Quota.class);
                    showQuota(quota);
                }else
                    ToastUtils.showShort(parser.getMsg());
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    private void showQuota(Quota quota) {
        resultLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        // All six values are set exactly as received from the server, with no local formatting or
        // arithmetic.
        fundBaseView.setText(quota.getBasePrice());
        loanYearResultView.setText(quota.getYearCount());
        fundQuotaView.setText(quota.getFundPrice());

        depositDetailView.setText(quota.getBasePriceExplain());
        quotaDetailView.setText(quota.getFundPriceExplain());
        loanYearDetailView.setText(quota.getYearCountExplain());
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.txt_calculate:
                // A zero result is treated as no input, so a deposit base of 0 never reaches the
                // server.
                basePrice = NumberUtils.parseInt(depositInput.getText().toString());
                if (basePrice == 0)
                    ToastUtils.showShort("请输入缴存基数");
                else
                    requestQuota();
                break;
            case R.id.txt_loan_type:
                LoadingDialogHelper.getInstance().showItems(this, loanTypes, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        loanTypeIndex = position;
                        loanTypeView.setText(loanTypes[loanTypeIndex]);
                        // Converts the zero-based choice into the one-based style code that the
                        // request sends.
                        loanStyle = position+1;
                    }
                });
                break;
            case R.id.txt_loan_year:
                LoadingDialogHelper.getInstance().showItems(this, loanYears, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        loanYearIndex = position;
                        loanYearView.setText(loanYears[loanYearIndex]);
                        // Uses the same one-based conversion: choosing the tenth entry, position
                        // 9, sends yearCount 10.
                        yearCount = position+1;
                    }
                });
                break;
        }
    }
}
