/*
 * Runs a mortgage calculator screen inside its host activity. The user picks a loan type (fund,
 * business or combined), whether to start from the house price or from loan amounts, the loan's
 * share of the price, terms and rate tiers; the fragment posts these to the server and shows the
 * returned totals with a two-slice pie chart. onCreateView must inflate the view before
 * onActivityCreated reads resource arrays, binds the views, then loads rate tiers, the cached JSON
 * first and the server second. The selection fields are shared state: the dialog handlers and text
 * watchers write them, and calculate sends them all in one request. In house-price mode the two
 * loan fields are kept summing to price times share by watchers attached only to the field that
 * holds focus.
 */
package com.ixvebex.agent.fragment.loan;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CaculateActivity;
import com.ixvebex.agent.activity.CalculateDetailActivity;
import com.ixvebex.agent.api.AgentMarkerTwo;
import com.ixvebex.agent.bean.calculator.Mortgage;
import com.ixvebex.agent.bean.rate.LoanRates;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ResourceUtils;
import com.ixvebex.agent.util.StringFormatUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class LoanCalculatorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set to the host activity in onActivityCreated; used for dialogs, requests and colors, and
     * cast to CaculateActivity in showResult.
     */
    private Context context;

    private View rootView;

    /**
     * Last server result. It is assigned only when a calculation succeeds, is passed to the detail
     * screen and is redrawn when the view is re-created.
     */
    private Mortgage mortgage;

    /**
     * Labels for the loan type dialog. loanStyle is the picked position plus one, so 1 is fund
     * only, 2 business only and 3 combined.
     */
    private String[] loanTypes = {"公积金贷款", "商业贷款", "组合贷款"};

    /**
     * Starts at 1, the business label, to match the default loanStyle of 2.
     */
    private int loanTypeIndex = 1;

    /**
     * Labels for the calculation basis dialog. calculatorStyle is the picked position plus one, so
     * 1 starts from the house price and 2 from loan amounts.
     */
    private String[] calcTypes = {"按房屋总价", "按贷款总额"};

    private int calcTypeIndex = 0;

    /**
     * Loaded from resources in onActivityCreated; picking position p sets the share to (p + 1) /
     * 10.
     */
    private String[] percentOptions = null;

    /**
     * Index 6 gives (6 + 1) / 10 = 0.7, the default percentValue, so the label and the value agree
     * at start.
     */
    private int percentIndex = 6;

    /**
     * Shared by both term dialogs; position p means p + 2 years.
     */
    private String[] periodOptions = null;

    /**
     * Index 18 is 18 + 2 = 20 years, the term that resetToDefaults sets.
     */
    private int busiPeriodIndex = 18, fundPeriodIndex = 18;

    /**
     * Parallel to loanRates.getBusi(): the names fill the pick dialog and the options are the
     * percent labels. updateRateOptions rebuilds both.
     */
    private String[] busiRateOptions = null, busiRateNames = null;
    private int busiRateIndex = 0;

    /**
     * Parallel to loanRates.getFund() in the same way as the business arrays.
     */
    private String[] fundRateOptions = null, fundRateNames = null;
    private int fundRateIndex = 0;

    private TextView loanTypeText, calcTypeText, percentText;

    private TextView busiYearText, busiRateText, fundYearText, fundRateText, totalText, interestText;

    private TextView busiRateResultText, fundRateResultText, monthRepayText;

    private TableRow busiRateRow, fundRateRow;

    private EditText housePriceEdit, busiLoanEdit, fundLoanEdit;

    private LinearLayout housePriceLayout, busiLoanLayout, fundLoanLayout;

    private RelativeLayout busiLoanRow, fundLoanRow;

    private LinearLayout resultLayout;

    private PieChart pieChart;

    /**
     * Rate tiers from the cache or the server. It stays null until one of them delivers, and the
     * rate and term handlers return early while it is null.
     */
    private LoanRates loanRates;

    /**
     * Compared against 1 and 2 in the click, calculate and result code; any other value is handled
     * as a combined loan.
     */
    private int loanStyle = 2; // 贷款方式
    /**
     * Stays 0 until resetToDefaults or a term pick sets it; sent as timeStyleSY.
     */
    private int busiYears; // 商贷年限
    private int fundYears; // 公积金贷款年限
    /**
     * Rate id of the picked business tier, taken from loanRates at the picked position; sent as
     * rateStyle.
     */
    private int busiRateId; // 商贷贷款利率
    private int fundRateId; // 公积金贷款利率
    /**
     * Every assignment in this class sets 1, and the value is sent to the server as payStyle.
     */
    private int payStyle = 1; // 还款方式

    private int calculatorStyle = 1; // 1 按房屋总价计算, 2 贷款总额,默认按房屋总价
    private double percentValue = 0.7; // 贷款占房屋总价比例

    /**
     * These three are read from the edit fields only when the calculate button is pressed, so they
     * hold the values of the last calculation request.
     */
    private double housePrice;// 房屋总价
    private double busiLoan; // 商业贷款总额
    private double fundLoan; // 公积金贷款总额

    /**
     * Inflates without attaching, because the host adds the view. With no container nothing is
     * inflated and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.fragment_cal_loan, container, false);

        return rootView;
    }

    /**
     * Order matters here. The resource arrays must exist before loadRates, whose resetToDefaults
     * indexes percentOptions and periodOptions, and the views must be bound first too.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        percentOptions = getResources().getStringArray(R.array.percent);
        periodOptions = getResources().getStringArray(R.array.periods);

        initViews();

        loadRates();

        // mortgage is non-null only after a successful calculate on this fragment instance, so a
        // re-created view shows the last result again.
        if (mortgage != null)
            showResult(mortgage);
    }

    /**
     * Binds the views and sets up the pie chart. It registers this fragment as the click handler
     * for the selector labels, the result row and the calculate button, and wires the watchers
     * that link the price and loan fields.
     */
    private void initViews() {

        loanTypeText = (TextView) rootView.findViewById(R.id.txt_loan_type);
        calcTypeText = (TextView) rootView.findViewById(R.id.txt_cal_type);
        percentText = (TextView) rootView.findViewById(R.id.txt_loan_pecent);

        busiYearText = (TextView) rootView.findViewById(R.id.txt_loan_year_busi);
        busiRateText = (TextView) rootView.findViewById(R.id.txt_loan_rate_busi);
        fundYearText = (TextView) rootView.findViewById(R.id.txt_loan_year_fund);
        fundRateText = (TextView) rootView.findViewById(R.id.txt_loan_rate_fund);

        totalText = (TextView) rootView.findViewById(R.id.txt_loan_total);

        TextView calResultText = (TextView) rootView.findViewById(R.id.txt_calculate);

        interestText = (TextView) rootView.findViewById(R.id.txt_interest);

        busiRateResultText = (TextView) rootView.findViewById(R.id.txt_rate_busi);
        fundRateResultText = (TextView) rootView.findViewById(R.id.txt_rate_fund);

        monthRepayText = (TextView) rootView.findViewById(R.id.txt_month_repay);

        housePriceEdit = (EditText) rootView.findViewById(R.id.edt_house_price);
        busiLoanEdit = (EditText) rootView.findViewById(R.id.edt_loan_total_busi);
        fundLoanEdit = (EditText) rootView.findViewById(R.id.edt_loan_total_fund);

        housePriceLayout = (LinearLayout) rootView.findViewById(R.id.llay_house_price);
        busiLoanLayout = (LinearLayout) rootView.findViewById(R.id.llay_loan_busi);
        fundLoanLayout = (LinearLayout) rootView.findViewById(R.id.llay_loan_fund);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.llay_result);

        RelativeLayout resultRow = (RelativeLayout) rootView.findViewById(R.id.rlay_result);

        busiLoanRow = (RelativeLayout) rootView.findViewById(R.id.rlay_loan_total_busi);
        fundLoanRow = (RelativeLayout) rootView.findViewById(R.id.rlay_loan_total_fund);

        pieChart = (PieChart) rootView.findViewById(R.id.pc_loan);
        // A hole of 58 percent of the radius leaves a ring. With setUsePercentValues(false) the
        // slices take raw amounts, and the legend is off because both slice labels are empty.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(58f);
        pieChart.setDescription("");
        pieChart.setUsePercentValues(false);
        pieChart.setRotationAngle(20f);
        pieChart.setRotationEnabled(true);
        Legend chartLegend = pieChart.getLegend();
        chartLegend.setEnabled(false);

        busiRateRow = (TableRow) rootView.findViewById(R.id.tr_rate_busi);
        fundRateRow = (TableRow) rootView.findViewById(R.id.tr_rate_fund);

        // 注册点击事件
        loanTypeText.setOnClickListener(this);
        calcTypeText.setOnClickListener(this);
        percentText.setOnClickListener(this);
        busiYearText.setOnClickListener(this);
        busiRateText.setOnClickListener(this);
        fundYearText.setOnClickListener(this);
        fundRateText.setOnClickListener(this);
        resultRow.setOnClickListener(this);
        calResultText.setOnClickListener(this);

        // Every price edit refills the loan fields with price times percentValue. For example, a
        // price of 100 at 0.7 puts 70 in the business field and 0 in the fund field when loanStyle
        // is 2.
        housePriceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Both loan watchers are detached before the price changes, so fillLoan's setText
                // calls on the loan fields do not run the clamp and complement logic. The focus
                // listeners attach them again.
                fundLoanEdit.removeTextChangedListener(fundLoanWatcher);
                busiLoanEdit.removeTextChangedListener(busiLoanWatcher);
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Uses the share in effect now; a later share pick refills the fields from this
                // same price text.
                double price = NumberUtils.parseDouble(arg0.toString());
                double loan = price * percentValue;

                fillLoan(loan);

            }
        });

        // Only the focused loan field carries its watcher. If both were attached, the business
        // watcher's write to the fund field would fire the fund watcher, which would write back to
        // the business field.
        busiLoanEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                // Gaining focus attaches this field's watcher and detaches the other one; losing
                // focus swaps them back.
                if (busiLoanEdit.hasFocus()) {
                    busiLoanEdit.addTextChangedListener(busiLoanWatcher);
                    fundLoanEdit.removeTextChangedListener(fundLoanWatcher);
                } else {
                    busiLoanEdit.removeTextChangedListener(busiLoanWatcher);
                    fundLoanEdit.addTextChangedListener(fundLoanWatcher);
                }
            }
        });

        // Mirror of the business focus listener, with the two fields swapped.
        fundLoanEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if (fundLoanEdit.hasFocus()) {
                    fundLoanEdit.addTextChangedListener(fundLoanWatcher);
                    busiLoanEdit.removeTextChangedListener(busiLoanWatcher);
                } else {
                    fundLoanEdit.removeTextChangedListener(fundLoanWatcher);
                    busiLoanEdit.addTextChangedListener(busiLoanWatcher);
                }
            }
        });

    }

    /**
     * Drives the fund field from the business field while in house-price mode. In loan-amount mode
     * it does nothing, so the two fields are independent.
     */
    private TextWatcher busiLoanWatcher = new TextWatcher() {
        String previousString;

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            previousString = arg0.toString();
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (calculatorStyle == 1) {
                double price = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                double loan = price * percentValue;
                double busiLoan = NumberUtils.parseDouble(arg0.toString());

                // An amount above price times share loses its last character, and the cursor moves
                // to the end. The setText call re-runs this watcher on the shorter text: with
                // price 100 and share 0.7, typing 705 trims to 70, which is accepted and sets the
                // fund field to 0.
                if (busiLoan > loan) {
                    busiLoanEdit.setText(arg0.toString().substring(0, arg0.toString().length() - 1));
                    busiLoanEdit.setSelection(busiLoanEdit.getText().length());
                } else {
                    // Otherwise the fund field gets the rest: with a loan of 70 and business at
                    // 30, fund becomes 40.
                    double fundLoanTotal = loan - busiLoan;
                    fundLoanEdit.setText(StringFormatUtils.formatDouble(fundLoanTotal));
                }
            }
        }
    };

    /**
     * Applies the same clamp and complement as the business watcher, with the fund field driving
     * the business field.
     */
    private TextWatcher fundLoanWatcher = new TextWatcher() {

        String previousString;

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            previousString = arg0.toString();
        }

        @Override
        public void afterTextChanged(Editable arg0) {

            if (calculatorStyle == 1) {

                double price = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                double loan = price * percentValue;
                double fundLoan = NumberUtils.parseDouble(arg0.toString());

                if (fundLoan > loan) {
                    fundLoanEdit.setText(arg0.toString().substring(0, arg0.toString().length() - 1));
                    fundLoanEdit.setSelection(fundLoanEdit.getText().length());
                } else {
                    // For example, fund at 25 out of a loan of 70 leaves 45 for business.
                    double busiLoanTotal = loan - fundLoan;
                    busiLoanEdit.setText(StringFormatUtils.formatDouble(busiLoanTotal));
                }
            }

        }
    };

    /**
     * One handler for all clicks, with the view id picking the branch. Most branches open a list
     * dialog, and the pick updates both the label and the state fields.
     */
    @Override
    public void onClick(View v) {
        // Only the result row branch fills this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rlay_result:

                // The detail screen gets a two-valued loan_style: fund only gives 1 and business
                // only gives 0. A combined loan follows the longer term, with ties going to 0; for
                // example, business at 20 years and fund at 25 years gives 1.
                if (loanStyle == 1) {
                    bundle.putInt("loan_style", 1);
                } else if (loanStyle == 2) {
                    bundle.putInt("loan_style", 0);
                } else {
                    if (busiYears >= fundYears) {
                        bundle.putInt("loan_style", 0);
                    } else {
                        bundle.putInt("loan_style", 1);
                    }
                }
                bundle.putParcelable("mortgage", mortgage);
                openActivity(CalculateDetailActivity.class, bundle);
                break;
            case R.id.txt_cal_type:

                // Switches between starting from the house price and starting from loan amounts,
                // then shows the loan fields that match the current loan type.
                LoadingDialogHelper.getInstance().showListDialog(context, calcTypes, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        calcTypeIndex = position;
                        String carType = calcTypes[calcTypeIndex];
                        calcTypeText.setText(carType);

                        // House-price mode hides the loan rows, whose values come from the price.
                        // Loan-amount mode hides the price and shows the rows.
                        if (calcTypeIndex == 0) {
                            housePriceLayout.setVisibility(View.VISIBLE);

                            busiLoanRow.setVisibility(View.GONE);
                            fundLoanRow.setVisibility(View.GONE);

                        } else {
                            housePriceLayout.setVisibility(View.GONE);

                            busiLoanRow.setVisibility(View.VISIBLE);
                            fundLoanRow.setVisibility(View.VISIBLE);
                        }

                        if (loanStyle == 1) {
                            busiLoanLayout.setVisibility(View.GONE);

                            fundLoanLayout.setVisibility(View.VISIBLE);
                        } else if (loanStyle == 2) {
                            busiLoanLayout.setVisibility(View.VISIBLE);
                            fundLoanLayout.setVisibility(View.GONE);
                        } else {
                            // Combined loans show both rows even in house-price mode, so the user
                            // can split the computed loan between them.
                            busiLoanLayout.setVisibility(View.VISIBLE);
                            fundLoanLayout.setVisibility(View.VISIBLE);

                            busiLoanRow.setVisibility(View.VISIBLE);
                            fundLoanRow.setVisibility(View.VISIBLE);
                        }

                        calculatorStyle = position + 1; // 0 代表按房屋总价, 1 代表按贷款总额

                        // The loan is computed before the mode check but is used only when the
                        // mode is house price.
                        double price = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                        double loan = price * percentValue;
                        // Back to house-price mode: the watchers are detached, then the whole loan
                        // is placed by the loan type, as when the price is first entered.
                        if (calculatorStyle == 1) {
                            fundLoanEdit.removeTextChangedListener(fundLoanWatcher);
                            busiLoanEdit.removeTextChangedListener(busiLoanWatcher);

                            fillLoan(loan);
                        }
                    }
                });
                break;
            case R.id.txt_calculate:

                // The values are read fresh at each press, so the request reflects what the fields
                // show now.
                housePrice = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                busiLoan = NumberUtils.parseDouble(busiLoanEdit.getText().toString());
                fundLoan = NumberUtils.parseDouble(fundLoanEdit.getText().toString());

                // In house-price mode only the price must be non-zero. In loan-amount mode each
                // field the loan type uses must be non-zero, and for combined loans the fund field
                // is checked first.
                if (calculatorStyle == 1) {
                    if (housePrice == 0) {
                        ToastUtils.showShort(ResourceUtils.getString2(context, R.string.txt_house_price_hint));
                        return;
                    }
                } else {
                    if (loanStyle == 1) {
                        if (fundLoan == 0) {
                            ToastUtils.showShort(ResourceUtils.getString2(context, R.string.txt_loan_total_hint));
                            return;
                        }
                    } else if (loanStyle == 2) {
                        if (busiLoan == 0) {
                            ToastUtils.showShort(ResourceUtils.getString2(context, R.string.txt_loan_total_hint));
                            return;
                        }
                    } else {
                        if (fundLoan == 0) {
                            ToastUtils.showShort("请输入公积金贷款金额");
                            return;
                        }
                        if (busiLoan == 0) {
                            ToastUtils.showShort("请输入商业贷款金额");
                            return;
                        }
                    }
                }
                calculate();
                break;
            case R.id.txt_loan_pecent:
                LoadingDialogHelper.getInstance().showListDialog(context, percentOptions, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        percentIndex = position;
                        String carRate = percentOptions[percentIndex];

                        percentText.setText(carRate);

                        // Position 6 gives 0.7 and position 0 gives 0.1. The loan fields are then
                        // refilled from the current price at the new share.
                        percentValue = (position + 1) / 10.0;

                        double price = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                        double loan = price * percentValue;

                        fillLoan(loan);

                    }
                });
                break;
            case R.id.txt_loan_year_busi:

                LoadingDialogHelper.getInstance().showListDialog(context, periodOptions, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // Position 18 gives 20 years. The year count feeds the rate columns and
                        // the request; the index only picks the label.
                        busiYears = position + 2;
                        busiPeriodIndex = position;
                        busiYearText.setText(periodOptions[busiPeriodIndex]);
                        // Rebuilds both rate lists, each from its own term, then shows the business
                        // rate at the current index.
                        if (loanRates == null)
                            return;
                        updateRateOptions(loanRates, busiYears, fundYears);

                        String year = busiRateOptions[busiRateIndex];
                        busiRateText.setText(year);
                    }
                });
                break;
            case R.id.txt_loan_year_fund:

                LoadingDialogHelper.getInstance().showListDialog(context, periodOptions, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        // A term below 6 years lists the one-year fund rates and a term of 6 or
                        // more the six-year rates. So position 3 (5 years) and position 4 (6
                        // years) show different columns.
                        fundYears = position + 2;
                        fundPeriodIndex = position;
                        fundYearText.setText(periodOptions[fundPeriodIndex]);
                        if (loanRates == null)
                            return;
                        updateRateOptions(loanRates, busiYears, fundYears);

                        String year = fundRateOptions[fundRateIndex];
                        fundRateText.setText(year);
                    }
                });
                break;
            case R.id.txt_loan_rate_busi:

                // The rate arrays are built only alongside loanRates, so without it there is
                // nothing to list.
                if (loanRates == null)
                    break;
                LoadingDialogHelper.getInstance().showListDialog(context, busiRateNames, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        busiRateIndex = position;
                        String carRate = busiRateOptions[busiRateIndex];
                        busiRateText.setText(carRate);

                        // The position is shared by the names, the options and
                        // loanRates.getBusi(), which updateRateOptions walks in the same order, so
                        // the id matches the tier the user tapped.
                        busiRateId = loanRates.getBusi().get(position).getRateId();
                    }
                });
                break;
            case R.id.txt_loan_rate_fund:

                if (loanRates == null)
                    break;
                LoadingDialogHelper.getInstance().showListDialog(context, fundRateNames, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        fundRateIndex = position;
                        String carRate = fundRateOptions[fundRateIndex];
                        fundRateText.setText(carRate);

                        // Uses the same parallel-index lookup, against the fund list.
                        fundRateId = loanRates.getFund().get(position).getRateId();
                    }
                });
                break;
            case R.id.txt_loan_type:

                // Sets the loan type. Visibility of the price versus the loan rows follows
                // calculatorStyle, and which loan fields show follows the picked position.
                LoadingDialogHelper.getInstance().showListDialog(context, loanTypes, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View item, int position) {
                        LoadingDialogHelper.getInstance().dismiss();

                        loanTypeIndex = position;
                        String carType = loanTypes[loanTypeIndex];
                        loanTypeText.setText(carType);

                        if (calculatorStyle == 1) {
                            housePriceLayout.setVisibility(View.VISIBLE);

                            busiLoanRow.setVisibility(View.GONE);
                            fundLoanRow.setVisibility(View.GONE);
                        } else {
                            housePriceLayout.setVisibility(View.GONE);

                            busiLoanRow.setVisibility(View.VISIBLE);
                            fundLoanRow.setVisibility(View.VISIBLE);
                        }

                        // 根据贷款方式，设置是否显示商业贷款和公积金贷款
                        if (loanTypeIndex == 0) {
                            busiLoanLayout.setVisibility(View.GONE);

                            fundLoanLayout.setVisibility(View.VISIBLE);
                        } else if (loanTypeIndex == 1) {
                            busiLoanLayout.setVisibility(View.VISIBLE);
                            fundLoanLayout.setVisibility(View.GONE);
                        } else {
                            busiLoanLayout.setVisibility(View.VISIBLE);
                            fundLoanLayout.setVisibility(View.VISIBLE);

                            busiLoanRow.setVisibility(View.VISIBLE);
                            fundLoanRow.setVisibility(View.VISIBLE);
                        }

                        // Positions 0, 1 and 2 become loanStyle 1, 2 and 3.
                        loanStyle = position + 1;

                        // Places the loan the same way fillLoan does: fund only takes the whole
                        // loan, while business and combined start with all of it in business.
                        // Whatever watcher is attached to the focused field also runs on these
                        // writes.
                        double price = NumberUtils.parseDouble(housePriceEdit.getText().toString());
                        double loan = price * percentValue;
                        if (loanStyle == 1) {
                            fundLoanEdit.setText(StringFormatUtils.formatDouble(loan));
                            busiLoanEdit.setText(String.valueOf(0));
                        } else {
                            busiLoanEdit.setText(StringFormatUtils.formatDouble(loan));
                            fundLoanEdit.setText(String.valueOf(0));
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Puts every selection back to a business loan, 20-year terms, the first rate tier and
     * house-price mode at 70 percent, updates the labels and hides the result. It indexes
     * loanRates and the rate option arrays, so updateRateOptions must have run on lists with at
     * least one tier each.
     */
    private void resetToDefaults() {
        loanStyle = 2; // 贷款方式
        busiYears = 20; // 商贷年限
        fundYears = 20; // 公积金贷款年限
        // Index 0 matches busiRateIndex and fundRateIndex below, so the ids and the labels name
        // the same tier.
        busiRateId = loanRates.getBusi().get(0).getRateId();
        fundRateId = loanRates.getFund().get(0).getRateId();
        payStyle = 1;
        calculatorStyle = 1; // 1 按房屋总价计算, 2 贷款总额,默认按房屋总价
        percentValue = 0.7; // 贷款占房屋总价比例

        loanTypeIndex = 1;
        loanTypeText.setText(loanTypes[loanTypeIndex]);

        calcTypeIndex = 0;
        calcTypeText.setText(calcTypes[calcTypeIndex]);

        percentIndex = 6;
        percentText.setText(percentOptions[percentIndex]);

        busiPeriodIndex = 18;
        busiYearText.setText(periodOptions[busiPeriodIndex]);

        fundPeriodIndex = 18;
        fundYearText.setText(periodOptions[fundPeriodIndex]);

        busiRateIndex = 0;
        busiRateText.setText(busiRateOptions[busiRateIndex]);

        fundRateIndex = 0;
        fundRateText.setText(fundRateOptions[fundRateIndex]);

        // These settings give the business-only layout: the business loan row and the fund loan
        // field are hidden.
        busiLoanRow.setVisibility(View.GONE);
        fundLoanLayout.setVisibility(View.GONE);

        resultLayout.setVisibility(View.GONE);
    }

    /**
     * A cached copy fills the screen at once, and the server is then asked again in the
     * background. With no cache, the fetch shows a loading dialog and applies defaults itself.
     */
    private void loadRates() {

        // 本地缓存的利率列表
        String loanRate = LocalDataUtils.getInstance(AgentMarkerTwo.class).getString(getActivity(), "loan_rate");

        if (!TextUtils.isEmpty(loanRate)) {

            loanRates = JsonUtils.getBean(loanRate, LoanRates.class);

            // busiPeriodIndex and fundPeriodIndex here are the initial 18. That is at least 6, so
            // the six-year rate column is listed.
            updateRateOptions(loanRates, busiPeriodIndex, fundPeriodIndex);

            // Defaults are applied only after the rate arrays exist, since resetToDefaults reads
            // their first entries.
            resetToDefaults();

            // Passing false shows no loading dialog, and a successful refresh updates the lists
            // without resetting the user's picks.
            fetchRates(false);
        } else {
            fetchRates(true);
        }

    }

    /**
     * Builds parallel display arrays for both rate lists: names for the pick dialogs and percent
     * strings for the labels, business from periods and fund from fundPeriods. A term of 6 or more
     * uses the six-year rate, anything shorter the one-year rate.
     */
    private void updateRateOptions(LoanRates loanRates, int periods, int fundPeriods) {
        // The arrays are replaced rather than updated, so a list of a different length from the
        // server is reflected in full. Indexes held from an earlier list are not adjusted.
        busiRateNames = new String[loanRates.getBusi().size()];
        busiRateOptions = new String[loanRates.getBusi().size()];
        fundRateNames = new String[loanRates.getFund().size()];
        fundRateOptions = new String[loanRates.getFund().size()];

        for (int i = 0; i < loanRates.getBusi().size(); i++) {
            busiRateNames[i] = loanRates.getBusi().get(i).getText();
            if (periods >= 6) {
                busiRateOptions[i] = formatRatePercent(loanRates.getBusi().get(i).getSix());
            } else {
                busiRateOptions[i] = formatRatePercent(loanRates.getBusi().get(i).getOne());
            }
        }

        for (int i = 0; i < loanRates.getFund().size(); i++) {
            fundRateNames[i] = loanRates.getFund().get(i).getText();
            if (fundPeriods >= 6) {
                fundRateOptions[i] = formatRatePercent(loanRates.getFund().get(i).getSix());
            } else {
                fundRateOptions[i] = formatRatePercent(loanRates.getFund().get(i).getOne());
            }
        }
    }

    /**
     * Rates arrive as decimal strings, so 0.049 becomes 4.9 before StringFormatUtils.formatFloat
     * adds a percent sign. A string that Float.valueOf cannot parse throws NumberFormatException.
     */
    private String formatRatePercent(String s) {
        return StringFormatUtils.formatFloat(Float.valueOf(s) * 100f) + "%";
    }

    /**
     * first is true when nothing was cached; it shows the loading dialog and resets to defaults
     * once the rates arrive.
     */
    private void fetchRates(final boolean first) {
        // 正在获取数据
        if (first)
            LoadingDialogHelper.getInstance().showLoading(context, "正在获取利率");

        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcV5/public/getCalculatorRate.do");

        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // The response wraps the rate JSON, and only its data part is parsed and cached.
                LoanRates loanRates = JsonUtils.getBean(baseParser.getData(), LoanRates.class);

                LoanCalculatorFragment.this.loanRates = loanRates;

                // The lists are rebuilt before resetToDefaults, which reads the first option of
                // each.
                updateRateOptions(loanRates, busiPeriodIndex, fundPeriodIndex);

                if (first)
                    resetToDefaults();

                // The raw data string is cached under loan_rate, the key loadRates reads next
                // time.
                LocalDataUtils.getInstance(AgentMarkerTwo.class).putString(getActivity(), "loan_rate", baseParser.getData());
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });

    }

    /**
     * Fund-only puts the loan in the fund field. Business and combined both start with everything
     * in business; the other field is set to 0.
     */
    private void fillLoan(double loan) {
        if (loanStyle == 1) {
            fundLoanEdit.setText(StringFormatUtils.formatDouble(loan));
            busiLoanEdit.setText(String.valueOf(0));
        } else {
            busiLoanEdit.setText(StringFormatUtils.formatDouble(loan));
            fundLoanEdit.setText(String.valueOf(0));
        }
    }

    /**
     * Sends every selection in one request. The server returns the formatted totals that
     * showResult displays.
     */
    private void calculate() {
        // 正在计算
        LoadingDialogHelper.getInstance().showLoading(context, "正在计算");

        // Business and fund years, amounts and rate ids go in separate parameters, and
        // percentValue goes as calculatorStyleData. The price is sent in loan-amount mode too,
        // read from the hidden price field.
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("calculator/mortgage.do").setParam("price", housePrice).setParam("loanStyle", loanStyle)
                .setParam("timeStyleSY", busiYears).setParam("timeStyleGJJ", fundYears).setParam("shangye", busiLoan).setParam("gongjijin", fundLoan)
                .setParam("rateStyle", busiRateId).setParam("fundRateStyle", fundRateId).setParam("payStyle", payStyle).setParam("calculatorStyle", calculatorStyle)
                .setParam("calculatorStyleData", percentValue);

        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                Mortgage mortgage = JsonUtils.getBean(baseParser.getData(), Mortgage.class);

                // Kept for the result row click and for the redraw when the view is re-created.
                LoanCalculatorFragment.this.mortgage = mortgage;

                showResult(mortgage);
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    // 显示按揭贷款计算结果
    public void showResult(Mortgage mortgage) {
        // Fills the result labels with the server's strings as given, shows the rate row for each
        // loan type in use, draws the chart and asks the host to scroll down. The host must be a
        // CaculateActivity, since context is cast to it for scrollToBottom.
        resultLayout.setVisibility(View.VISIBLE);

        totalText.setText(mortgage.getAmount());

        interestText.setText(mortgage.getInterestBX());

        busiRateResultText.setText(mortgage.getRateStyle());
        fundRateResultText.setText(mortgage.getFundRateStyle());

        monthRepayText.setText(mortgage.getAverageMonthBX());

        // 根据贷款方式，设置是否显示商业贷款和公积金贷款利率

        if (loanStyle == 1) {
            busiRateRow.setVisibility(View.GONE);
            fundRateRow.setVisibility(View.VISIBLE);
        } else if (loanStyle == 2) {
            busiRateRow.setVisibility(View.VISIBLE);
            fundRateRow.setVisibility(View.GONE);
        } else {
            busiRateRow.setVisibility(View.VISIBLE);
            fundRateRow.setVisibility(View.VISIBLE);
        }

        // The chart needs numbers, so each string is cut at the first 万 and the part before it is
        // parsed; 120.5万 gives 120.5. A string without that character is parsed whole.
        float repay = NumberUtils.parseFloat(mortgage.getAmount().split("万")[0]);
        float total = NumberUtils.parseFloat(mortgage.getInterestBX().split("万")[0]);

        drawPieChart(repay, total);

        ((CaculateActivity) context).scrollToBottom();
    }

    /**
     * Draws two slices, total repayment first and interest second, with x indexes 0 and 1 matching
     * the two empty labels.
     */
    private void drawPieChart(float repayTotal, float interestTotal) {

        ArrayList<Entry> yVals = new ArrayList<>();

        Entry e1 = new Entry(repayTotal, 0);
        yVals.add(e1);
        Entry e2 = new Entry(interestTotal, 1);
        yVals.add(e2);

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors apply in entry order: green for the repayment slice and orange for interest.
        colors.add(context.getResources().getColor(R.color.green_500));
        colors.add(context.getResources().getColor(R.color.orange_500));

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setDrawValues(false);

        pieChart.setData(data);

        pieChart.invalidate();
        // Redraws, then animates the slices along Y over 1000 ms.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

}
