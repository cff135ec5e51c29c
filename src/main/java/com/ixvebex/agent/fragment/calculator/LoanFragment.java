/*
 * Mortgage calculator screen: it loads loan rates from a preference cache and the server, lets the
 * user pick loan type, calculation mode, loan percentage, terms and rates through list dialogs,
 * keeps the busi and fund amount fields in step with house price times the chosen fraction, and
 * then sends everything to a mortgage endpoint whose result fills the result panel and a pie
 * chart. The index fields chosen in the dialogs drive both the labels and the request codes
 * (loanStyle, calculatorStyle, timeStyleSY, timeStyleGJJ, rateStyle, fundRateStyle). Views are
 * looked up in onActivityCreated, so every method that touches a view, setArguments included, must
 * run after it.
 */
package com.ixvebex.agent.fragment.calculator;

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
import com.base.lib.callback.ListItemCallback;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.NumberParser;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.notice.NoticeHelper;
import com.base.lib.helper.net.RequestHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CaculateActivity;
import com.ixvebex.agent.activity.CalculateDetailActivity;
import com.ixvebex.agent.cache.CalculatorCache;
import com.ixvebex.agent.bean.calculator.Mortgage;
import com.ixvebex.agent.bean.rate.LoanRates;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.util.ResourceUtils;
import com.ixvebex.agent.util.StringFormatUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

/**
 * 贷款Fragment
 */

public class LoanFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by onCreateView and used by initLayoutViews for every view lookup.
     */
    private View rootView;
    /**
     * Set to the hosting activity in onActivityCreated; setupResult casts it to CaculateActivity.
     */
    private Context context;

    /**
     * Latest calculation result, stored by setArguments or by a successful onSyncCalculate, and
     * passed to CalculateDetailActivity when the result row is tapped.
     */
    private Mortgage mortgage;
    private TextView txtLoanType, txtCalType, txtLoanPecent;
    private TextView txtLoanYearBusi, txtLoanRateBusi;
    private TextView txtLoanYearFund, txtLoanRateFund;
    private TextView txtLoanTotal, txtInterest;
    private TextView txtRateBusi, txtRateFund, txtMonthRepay;
    private LinearLayout llayHousePrice, llayResult;
    private LinearLayout llayLoanBusi, llayLoanFund;

    private TableRow trRateBusi, trRateFund;

    private EditText edtHousePrice, edtLoanTotalBusi, edtLoanTotalFund;

    private PieChart pcLoan;

    private RelativeLayout rlayLoanTotalBusi, rlayLoanTotalFund;

    /**
     * Three loan-type options; the chosen position plus one becomes loanStyle, so the default
     * index 1 matches loanStyle 2.
     */
    private String[] loanTypes = {"", "", ""};
    private int loanTypeItemChecked = 1;

    /**
     * Two calculation-mode options; the chosen position plus one becomes calculatorStyle, so the
     * default index 0 matches calculatorStyle 1.
     */
    private String[] calTypes = {"", ""};
    private int calTypeItemChecked = 0;

    /**
     * Filled from R.array.percent; position i sets calculatorStyleData to (i + 1) / 10, so the
     * default index 6 matches the default 0.7.
     */
    private String[] loanPercents = null;
    private int loanPercentItemChecked = 6;

    /**
     * Filled from R.array.periods; a year dialog position p gives a term code of p + 2, so the
     * default index 18 matches the term code 20 that initData sets.
     */
    private String[] loanYears = null;
    private int loanYearBusiItemChecked = 18;
    private int loanYearFundItemChecked = 18;

    /**
     * Display percentages for each busi rate entry at the current term, filled by setupLoanRates
     * together with the dialog labels below; both have one slot per entry of loanRates.getBusi().
     */
    private String[] loanRatesBusi = null;
    private String[] loanRatesBusiText = null;
    private int loanRatesBusiItemChecked = 0;

    /**
     * Same pairing as the busi arrays, built from loanRates.getFund().
     */
    private String[] loanRatesFund = null;
    private String[] loanRatesFundText = null;
    private int loanRatesFundItemChecked = 0;

    /**
     * 1 shows only the fund section, 2 only the busi section, and any other value (3 from the
     * dialog) shows both; it is also sent to the server and decides which rate rows the result
     * shows.
     */
    private int loanStyle = 2;
    /**
     * Term codes sent to the server, set to position + 2 by the year dialogs; in the combined case
     * they also pick the loan_style extra for the detail screen.
     */
    private int timeStyleSY, timeStyleGJJ;
    /**
     * Rate ids taken from the chosen LoanRates entry, sent with the calculation request.
     */
    private int rateStyle, fundRateStyle;
    private int payStyle = 1;
    /**
     * Snapshots of the three input fields, read only when the calculate button is pressed.
     */
    private double price, shangye, gongjijin;
    /**
     * 1 means the amounts come from house price times calculatorStyleData; any other value means
     * the user types the amounts directly and the linked-field watchers do nothing.
     */
    private int calculatorStyle = 1;
    /**
     * Fraction of the house price to borrow, from 0.1 upward in steps of 0.1 chosen by the percent
     * dialog.
     */
    private double calculatorStyleData = 0.7;

    /**
     * Rate tables parsed from the cache or the server; null until one of them succeeds, and the
     * rate dialogs do nothing while it is null.
     */
    private LoanRates loanRates;

    /**
     * Dereferences edtHousePrice, so it needs the views from onActivityCreated; setting the text
     * fires the house-price watcher, which refills the amount fields, but the stored mortgage is
     * not drawn here.
     */
    public void setArguments(Mortgage mortgage, double housePrice) {
        this.mortgage = mortgage;
        edtHousePrice.setText(StringFormatUtils.formatDouble(housePrice));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when there is a container, keeping the root for later lookups.
        return (container == null) ? null : (rootView = inflater.inflate(R.layout.fragment_cal_loan, container, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The string arrays are loaded before initLoanRates because initData indexes loanPercents
        // and loanYears, and initLayoutViews runs first because initData writes into the views.
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        loanPercents = getResources().getStringArray(R.array.percent);
        loanYears = getResources().getStringArray(R.array.periods);

        initLayoutViews();
        initLoanRates();

        // Draws a result that was handed in before the views existed.
        if (mortgage != null)
            setupResult(mortgage);
    }

    /**
     * Finds all views, sets up the pie chart, sends every clickable view to onClick, and wires the
     * amount watchers so that only the watcher of the amount field holding focus is attached; the
     * field being typed then updates the other without the other's watcher writing back.
     */
    private void initLayoutViews() {
        txtLoanType = (TextView) rootView.findViewById(R.id.txt_loan_type);
        txtCalType = (TextView) rootView.findViewById(R.id.txt_cal_type);
        txtLoanPecent = (TextView) rootView.findViewById(R.id.txt_loan_pecent);
        txtLoanYearBusi = (TextView) rootView.findViewById(R.id.txt_loan_year_busi);
        txtLoanRateBusi = (TextView) rootView.findViewById(R.id.txt_loan_rate_busi);
        txtLoanYearFund = (TextView) rootView.findViewById(R.id.txt_loan_year_fund);
        txtLoanRateFund = (TextView) rootView.findViewById(R.id.txt_loan_rate_fund);
        txtLoanTotal = (TextView) rootView.findViewById(R.id.txt_loan_total);
        TextView txtCalculate = (TextView) rootView.findViewById(R.id.txt_calculate);
        txtInterest = (TextView) rootView.findViewById(R.id.txt_interest);
        txtRateBusi = (TextView) rootView.findViewById(R.id.txt_rate_busi);
        txtRateFund = (TextView) rootView.findViewById(R.id.txt_rate_fund);
        txtMonthRepay = (TextView) rootView.findViewById(R.id.txt_month_repay);

        edtHousePrice = (EditText) rootView.findViewById(R.id.edt_house_price);
        edtLoanTotalBusi = (EditText) rootView.findViewById(R.id.edt_loan_total_busi);
        edtLoanTotalFund = (EditText) rootView.findViewById(R.id.edt_loan_total_fund);

        llayHousePrice = (LinearLayout) rootView.findViewById(R.id.llay_house_price);
        llayLoanBusi = (LinearLayout) rootView.findViewById(R.id.llay_loan_busi);
        llayLoanFund = (LinearLayout) rootView.findViewById(R.id.llay_loan_fund);
        llayResult = (LinearLayout) rootView.findViewById(R.id.llay_result);
        RelativeLayout rlayResult = (RelativeLayout) rootView.findViewById(R.id.rlay_result);

        rlayLoanTotalBusi = (RelativeLayout) rootView.findViewById(R.id.rlay_loan_total_busi);
        rlayLoanTotalFund = (RelativeLayout) rootView.findViewById(R.id.rlay_loan_total_fund);

        pcLoan = (PieChart) rootView.findViewById(R.id.pc_loan);
        // With the hole enabled the chart draws as a ring.
        pcLoan.setDrawHoleEnabled(true);
// 设置中间洞的半径 ，为0则不显示
        pcLoan.setHoleRadius(58f);
// 设置描述
        pcLoan.setDescription("");

// 设置是否显示百分比
        pcLoan.setUsePercentValues(false);
// 设置初始旋转角度
        pcLoan.setRotationAngle(20);
// 设置表格是否能单击旋转
        pcLoan.setRotationEnabled(true);
// 设置表格是否显示比例图例
        pcLoan.getLegend().setEnabled(false);

        // Rate rows in the result table; setupResult shows them by loanStyle.
        trRateBusi = (TableRow) rootView.findViewById(R.id.tr_rate_busi);
        trRateFund = (TableRow) rootView.findViewById(R.id.tr_rate_fund);

        txtLoanType.setOnClickListener(this);
        txtCalType.setOnClickListener(this);
        txtLoanPecent.setOnClickListener(this);
        txtLoanYearBusi.setOnClickListener(this);
        txtLoanRateBusi.setOnClickListener(this);
        txtLoanYearFund.setOnClickListener(this);
        txtLoanRateFund.setOnClickListener(this);
        rlayResult.setOnClickListener(this);
        txtCalculate.setOnClickListener(this);

        // Changing the house price refills the amount field of the current loan type with price
        // times the chosen fraction.
        edtHousePrice.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Both amount watchers are removed first so the setText calls in fillLoan do not
                // start the linked-field logic; they come back only on the next focus change of an
                // amount field.
                edtLoanTotalFund.removeTextChangedListener(textWatcherFund);
                edtLoanTotalBusi.removeTextChangedListener(textWatcherBusi);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                // Example: price 200 with fraction 0.7 gives 140, which fillLoan puts into the
                // field of the current loan type.
                double total = NumberParser.parseDouble(s.toString())
                        * calculatorStyleData;
                fillLoan(total);


            }
        });

        // Gaining focus attaches this field's watcher and drops the fund watcher; losing focus
        // does the reverse, so the fund field drives the link once focus moves there.
        edtLoanTotalBusi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (edtLoanTotalBusi.hasFocus()) {
                    edtLoanTotalBusi
                            .addTextChangedListener(textWatcherBusi);
                    edtLoanTotalFund
                            .removeTextChangedListener(textWatcherFund);
                } else {
                    edtLoanTotalBusi
                            .removeTextChangedListener(textWatcherBusi);
                    edtLoanTotalFund.addTextChangedListener(textWatcherFund);
                }
            }
        });

        // Mirror of the busi focus rule: the focused field's watcher is attached and the other is
        // removed.
        edtLoanTotalFund.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (edtLoanTotalFund.hasFocus()) {
                    edtLoanTotalFund
                            .addTextChangedListener(textWatcherFund);
                    edtLoanTotalBusi
                            .removeTextChangedListener(textWatcherBusi);
                } else {
                    edtLoanTotalFund
                            .removeTextChangedListener(textWatcherFund);
                    edtLoanTotalBusi.addTextChangedListener(textWatcherBusi);
                }
            }
        });
    }

    /**
     * While calculatorStyle is 1, keeps busi plus fund equal to price times the fraction by
     * writing the remainder into the fund field; the fund watcher is detached while the busi field
     * has focus, so that write does not echo back.
     */
    private TextWatcher textWatcherBusi = new TextWatcher() {

        String lastText;

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            lastText = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable s) {

            if (calculatorStyle == 1) {
                double shangye = NumberParser.parseDouble(s
                        .toString());
                double total = NumberParser.parseDouble(edtHousePrice
                        .getText().toString())
                        * calculatorStyleData;
                // Example: price 100, fraction 0.7, busi typed as 30, so the fund field becomes
                // 40.
                if (shangye <= total) {

                    edtLoanTotalFund.setText(
                            StringFormatUtils.formatDouble(total
                                    - shangye));
                } else {

                    // If the typed value passes the total, the last character is cut off; this
                    // setText fires the watcher again with the shorter text, and the cursor is
                    // moved back to the end. Example: total 70 and typed "705" leaves "70".
                    edtLoanTotalBusi.setText(s
                            .toString().substring(
                                    0,
                                    s.toString().length() - 1));
                    edtLoanTotalBusi
                            .setSelection(edtLoanTotalBusi.getText().length());
                }
            }
        }
    };

    /**
     * Counterpart of the busi watcher: while calculatorStyle is 1, the fund amount sets the busi
     * field to the remainder of price times the fraction.
     */
    private TextWatcher textWatcherFund = new TextWatcher() {

        String lastText;

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            lastText = s.toString();
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable s) {

            if (calculatorStyle == 1) {
                double gjj = NumberParser.parseDouble(s
                        .toString());
                double total = NumberParser.parseDouble(edtHousePrice
                        .getText().toString())
                        * calculatorStyleData;
                if (gjj <= total) {

                    // Example: price 100, fraction 0.7, fund typed as 50, so the busi field
                    // becomes 20.
                    edtLoanTotalBusi.setText(
                            StringFormatUtils.formatDouble(total - gjj));
                } else {

                    // Same truncation as the busi watcher: the last character is cut off, which
                    // re-enters this watcher, and the cursor goes back to the end.
                    edtLoanTotalFund.setText(s
                            .toString().substring(0,
                                    s.toString().length() - 1));
                    edtLoanTotalFund.setSelection(edtLoanTotalFund.getText().length());
                }
            }
        }
    };

    public void onClick(View v) {
        // The bundle is filled only by the result-row case.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.txt_loan_type:
                // The chosen loan type sets which amount sections show, updates loanStyle and
                // refills the amounts from the house price.
                NoticeHelper.getInstance().showListDialog(context, loanTypes, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        loanTypeItemChecked = position;
                        txtLoanType.setText(loanTypes[loanTypeItemChecked]);

                        // Mode-based visibility is set first and the loan-type branch overrides it
                        // after; for the combined type both amount rows are forced visible even in
                        // price mode.
                        if (calculatorStyle == 1) {
                            llayHousePrice.setVisibility(View.VISIBLE);
                            rlayLoanTotalBusi.setVisibility(View.GONE);
                            rlayLoanTotalFund.setVisibility(View.GONE);
                        } else {
                            llayHousePrice.setVisibility(View.GONE);
                            rlayLoanTotalBusi.setVisibility(View.VISIBLE);
                            rlayLoanTotalFund.setVisibility(View.VISIBLE);
                        }

                        if (loanTypeItemChecked == 0) {
                            llayLoanBusi.setVisibility(View.GONE);
                            llayLoanFund.setVisibility(View.VISIBLE);

                        } else if (loanTypeItemChecked == 1) {
                            llayLoanBusi.setVisibility(View.VISIBLE);
                            llayLoanFund.setVisibility(View.GONE);

                        } else {
                            llayLoanBusi.setVisibility(View.VISIBLE);
                            llayLoanFund.setVisibility(View.VISIBLE);
                            rlayLoanTotalBusi.setVisibility(View.VISIBLE);
                            rlayLoanTotalFund.setVisibility(View.VISIBLE);
                        }

                        // loanStyle must be updated before fillLoan, since fillLoan chooses the
                        // target field from it.
                        loanStyle = position + 1;
                        double total = NumberParser.parseDouble(edtHousePrice
                                .getText().toString())
                                * calculatorStyleData;
                        fillLoan(total);
                    }
                });
                break;
            case R.id.txt_calculate:
                // Calculate reads all three fields, checks the ones the current mode needs and
                // only then sends the request.
                price = NumberParser.parseDouble(edtHousePrice
                        .getText().toString());
                shangye = NumberParser.parseDouble(edtLoanTotalBusi
                        .getText().toString());
                gongjijin = NumberParser.parseDouble(edtLoanTotalFund
                        .getText().toString());

                // In price mode only the house price must be non-zero; otherwise the amount of
                // each loan part in use must be, and the combined type needs both.
                if (calculatorStyle == 1) {
                    if (price == 0) {
                        NoticeHelper.showToast(context, ResourceUtils.getString2(context, R.string.txt_house_price_hint));
                        return;
                    }
                } else {

                    if (loanStyle == 1) {
                        if (gongjijin == 0) {
                            NoticeHelper.showToast(context, ResourceUtils.getString2(context, R.string.txt_loan_total_hint));
                            return;
                        }
                    } else if (loanStyle == 2) {
                        if (shangye == 0) {
                            NoticeHelper.showToast(context, ResourceUtils.getString2(context, R.string.txt_loan_total_hint));
                            return;
                        }
                    } else {
                        if (gongjijin == 0) {
                            NoticeHelper.showToast(context, "");
                            return;
                        }
                        if (shangye == 0) {
                            NoticeHelper.showToast(context, "");
                            return;
                        }
                    }
                }

                onSyncCalculate();
                break;

            // Visibility follows the newly chosen position, while the loan sections follow the
            // current loanStyle; calculatorStyle is updated only after that.
            case R.id.txt_cal_type:
                NoticeHelper.getInstance().showListDialog(context, calTypes, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        calTypeItemChecked = position;
                        txtCalType.setText(calTypes[calTypeItemChecked]);

                        if (calTypeItemChecked == 0) {
                            llayHousePrice.setVisibility(View.VISIBLE);
                            rlayLoanTotalBusi.setVisibility(View.GONE);
                            rlayLoanTotalFund.setVisibility(View.GONE);
                        } else {
                            llayHousePrice.setVisibility(View.GONE);
                            rlayLoanTotalBusi.setVisibility(View.VISIBLE);
                            rlayLoanTotalFund.setVisibility(View.VISIBLE);

                        }

                        if (loanStyle == 1) {
                            llayLoanBusi.setVisibility(View.GONE);
                            llayLoanFund.setVisibility(View.VISIBLE);

                        } else if (loanStyle == 2) {
                            llayLoanBusi.setVisibility(View.VISIBLE);
                            llayLoanFund.setVisibility(View.GONE);

                        } else {
                            llayLoanBusi.setVisibility(View.VISIBLE);
                            llayLoanFund.setVisibility(View.VISIBLE);

                            rlayLoanTotalBusi.setVisibility(View.VISIBLE);
                            rlayLoanTotalFund.setVisibility(View.VISIBLE);
                        }

                        calculatorStyle = position + 1;
                        double total = NumberParser.parseDouble(edtHousePrice
                                .getText().toString())
                                * calculatorStyleData;
                        // Going back to price mode detaches both watchers and refills the amounts
                        // from the house price; going to the other mode keeps the amounts already
                        // in the fields.
                        if (calculatorStyle == 1) {
                            edtLoanTotalFund
                                    .removeTextChangedListener(textWatcherFund);
                            edtLoanTotalBusi
                                    .removeTextChangedListener(textWatcherBusi);
                            fillLoan(total);
                        }
                    }
                });
                break;

            case R.id.txt_loan_pecent:
                NoticeHelper.getInstance().showListDialog(context, loanPercents, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        loanPercentItemChecked = position;
                        txtLoanPecent.setText(loanPercents[loanPercentItemChecked]);

                        // Example: position 4 gives 0.5, so a price of 200 puts 100 into the
                        // current loan field.
                        calculatorStyleData = (position + 1) / 10.0;
                        double percentTotal = NumberParser.parseDouble(edtHousePrice
                                .getText().toString())
                                * calculatorStyleData;

                        fillLoan(percentTotal);

                    }
                });
                break;

            case R.id.txt_loan_year_busi:
                NoticeHelper.getInstance().showListDialog(context, loanYears, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        // Term code = position + 2, so position 3 gives 5 and position 4 gives 6,
                        // the first code for which setupLoanRates picks the getSix rate.
                        timeStyleSY = position + 2;
                        loanYearBusiItemChecked = position;
                        txtLoanYearBusi.setText(loanYears[loanYearBusiItemChecked]);

                        if (loanRates == null)
                            return;
                        // The rate arrays are rebuilt for the new terms, and the previously chosen
                        // rate index now shows its value for that term; rateStyle stays the same.
                        setupLoanRates(loanRates, timeStyleSY, timeStyleGJJ);

                        String rate = loanRatesBusi[loanRatesBusiItemChecked];
                        txtLoanRateBusi.setText(rate);
                    }
                });
                break;

            case R.id.txt_loan_rate_busi:
                if (loanRates == null)
                    break;
                NoticeHelper.getInstance().showListDialog(context, loanRatesBusiText, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        loanRatesBusiItemChecked = position;
                        String rate = loanRatesBusi[loanRatesBusiItemChecked];
                        txtLoanRateBusi.setText(rate);

                        // The position indexes loanRates.getBusi() directly, since setupLoanRates
                        // fills the label array in the same order.
                        rateStyle = loanRates.getBusi().get(position).getRateId();
                    }
                });
                break;

            case R.id.txt_loan_year_fund:
                NoticeHelper.getInstance().showListDialog(context, loanYears, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        // Same code rule as the busi term: timeStyleGJJ = position + 2.
                        timeStyleGJJ = position + 2;
                        loanYearFundItemChecked = position;
                        txtLoanYearFund.setText(loanYears[loanYearFundItemChecked]);

                        if (loanRates == null)
                            return;
                        setupLoanRates(loanRates, timeStyleSY, timeStyleGJJ);
                        String rate = loanRatesFund[loanRatesFundItemChecked];
                        txtLoanRateFund.setText(rate);
                    }
                });
                break;

            case R.id.txt_loan_rate_fund:
                if (loanRates == null)
                    break;
                NoticeHelper.getInstance().showListDialog(context, loanRatesFundText, new ListItemCallback() {
                    @Override
                    public void onItemClick(View parent, int position) {
                        NoticeHelper.getInstance().dismissDialog();

                        loanRatesFundItemChecked = position;
                        String rate = loanRatesFund[loanRatesFundItemChecked];
                        txtLoanRateFund.setText(rate);

                        // The position indexes loanRates.getFund() directly, matching the order of
                        // the fund label array.
                        fundRateStyle = loanRates.getFund().get(position).getRateId();
                    }
                });
                break;

            case R.id.rlay_result:
                // The loan_style extra is 1 for fund-only and 0 for busi-only; for the combined
                // type it follows the longer term, with ties going to 0.
                if (loanStyle == 1)
                    bundle.putInt("loan_style", 1);
                else if (loanStyle == 2)
                    bundle.putInt("loan_style", 0);
                else {
                    if (timeStyleSY >= timeStyleGJJ)
                        bundle.putInt("loan_style", 0);
                    else
                        bundle.putInt("loan_style", 1);
                }

                bundle.putParcelable("mortgage", mortgage);
                openActivity(CalculateDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Resets every selection, code and label to its default and hides the busi amount row, the
     * fund section and the result; it needs loanRates with at least one busi and one fund entry,
     * and the rate arrays already built.
     */
    private void initData() {
        loanStyle = 2;
        timeStyleSY = 20;
        timeStyleGJJ = 20;
        rateStyle = loanRates.getBusi().get(0).getRateId();
        fundRateStyle = loanRates.getFund().get(0).getRateId();
        payStyle = 1;
        calculatorStyle = 1;
        calculatorStyleData = 0.7;

        loanTypeItemChecked = 1;
        txtLoanType.setText(loanTypes[loanTypeItemChecked]);

        calTypeItemChecked = 0;
        txtCalType.setText(calTypes[calTypeItemChecked]);

        loanPercentItemChecked = 6;
        txtLoanPecent.setText(loanPercents[loanPercentItemChecked]);

        loanYearBusiItemChecked = 18;
        txtLoanYearBusi.setText(loanYears[loanYearBusiItemChecked]);

        loanYearFundItemChecked = 18;
        txtLoanYearFund.setText(loanYears[loanYearFundItemChecked]);

        loanRatesBusiItemChecked = 0;
        txtLoanRateBusi.setText(loanRatesBusi[loanRatesBusiItemChecked]);

        loanRatesFundItemChecked = 0;
        txtLoanRateFund.setText(loanRatesFund[loanRatesFundItemChecked]);

        rlayLoanTotalBusi.setVisibility(View.GONE);
        llayLoanFund.setVisibility(View.GONE);
        llayResult.setVisibility(View.GONE);
    }

    private void initLoanRates() {
        // Rates are cached as raw JSON under "loan_rate" by onSyncLoanRate.
        String loanRateJson = PreferenceHelper.getPreference(CalculatorCache.class).getString(getActivity(), "loan_rate");

        // With a cache, the screen is set up at once and refreshed quietly; onSyncLoanRate(false)
        // skips initData, so selections made meanwhile are kept. Without a cache, setup waits for
        // the fetch behind a loading notice.
        if (!TextUtils.isEmpty(loanRateJson)) {
            loanRates = JsonParser.parse(loanRateJson, LoanRates.class);

            setupLoanRates(loanRates, loanYearBusiItemChecked, loanYearFundItemChecked);
            initData();
            onSyncLoanRate(false);
        } else {
            onSyncLoanRate(true);
        }
    }

    /**
     * Rebuilds all four rate arrays; a term value of 6 or more selects each entry's getSix rate,
     * anything lower its getOne rate. Callers pass either dialog indices (initial loads) or term
     * codes (year dialogs).
     */
    private void setupLoanRates(final LoanRates loanRates, int timeStyle, int fundTimeStyle) {
        loanRatesBusiText = new String[loanRates.getBusi().size()];
        loanRatesBusi = new String[loanRates.getBusi().size()];
        loanRatesFundText = new String[loanRates.getFund().size()];
        loanRatesFund = new String[loanRates.getFund().size()];

        for (int i = 0; i < loanRates.getBusi().size(); i++) {
            loanRatesBusiText[i] = loanRates.getBusi().get(i).getText();
            if (timeStyle >= 6) {
                loanRatesBusi[i] = getTurnedRate(loanRates.getBusi().get(i).getSix());
            } else {
                loanRatesBusi[i] = getTurnedRate(loanRates.getBusi().get(i).getOne());
            }
        }

        for (int i = 0; i < loanRates.getFund().size(); i++) {
            loanRatesFundText[i] = loanRates.getFund().get(i).getText();
            if (fundTimeStyle >= 6) {
                loanRatesFund[i] = getTurnedRate(loanRates.getFund().get(i).getSix());
            } else {
                loanRatesFund[i] = getTurnedRate(loanRates.getFund().get(i).getOne());
            }
        }
    }

    private String getTurnedRate(String rate) {
        // Example: "0.049" becomes 4.9, shown as the formatted number plus "%".
        float result = Float.valueOf(rate) * 100;
        return StringFormatUtils.formatFloat(result) + "%";
    }

    /**
     * Fetches the rate tables, replaces loanRates and rebuilds the arrays using the current year
     * indices, runs initData only on the first load that showed the loading notice, and writes the
     * raw data back to the cache for the next start.
     */
    private void onSyncLoanRate(final boolean showLoading) {
        if (showLoading) {
            NoticeHelper.getInstance().showLoading(context, "正在获取利率");
        }

        RequestBuilder requestBuilder = RequestBuilder.create()
                .setUrl("fcV5/public/getCalculatorRate.do");

        RequestHelper.send(context, requestBuilder, new RequestCallback() {

            @Override
            public void onSuccess(Context context, String responseString) {
                BaseParser parser = JsonParser.parse(responseString);
                LoanRates loanRate = JsonParser.parse(parser.getData(), LoanRates.class);

                loanRates = loanRate;
                setupLoanRates(loanRates, loanYearBusiItemChecked, loanYearFundItemChecked);

                if (showLoading)
                    initData();

                PreferenceHelper.getPreference(CalculatorCache.class).putString(getActivity(), "loan_rate", parser.getData());
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                NoticeHelper.showToast(context, "");
            }
        });
    }

    /**
     * Sends every calculation field as request parameters; on success the returned Mortgage
     * replaces the stored one and is drawn.
     */
    private void onSyncCalculate() {
        NoticeHelper.getInstance().showLoading(context, "");

        RequestBuilder requestBuilder = RequestBuilder.create()
                .setUrl("calculator/mortgage.do")
                .addParam("price", price)
                .addParam("loanStyle", loanStyle)
                .addParam("timeStyleSY", timeStyleSY)
                .addParam("timeStyleGJJ", timeStyleGJJ)
                .addParam("shangye", shangye)
                .addParam("gongjijin", gongjijin)
                .addParam("rateStyle", rateStyle)
                .addParam("fundRateStyle", fundRateStyle)
                .addParam("payStyle", payStyle)
                .addParam("calculatorStyle", calculatorStyle)
                .addParam("calculatorStyleData", calculatorStyleData);

        RequestHelper.send(context, requestBuilder, new RequestCallback() {

            @Override
            public void onSuccess(Context context, String responseString) {
                BaseParser parser = JsonParser.parse(responseString);
                Mortgage mortgage = JsonParser.parse(parser.getData(), Mortgage.class);

                LoanFragment.this.mortgage = mortgage;
                setupResult(mortgage);
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                NoticeHelper.showToast(context, "");
            }
        });
    }

    /**
     * Shows the result panel, fills the totals and rate texts, shows the rate rows by loanStyle,
     * draws the chart from the parsed amount and interest, and asks the activity to scroll down;
     * context must be a CaculateActivity.
     */
    public void setupResult(Mortgage mortgage) {
        llayResult.setVisibility(View.VISIBLE);

        txtLoanTotal.setText(mortgage.getAmount());
        txtInterest.setText(mortgage.getInterestBX());
        txtRateBusi.setText(mortgage.getRateStyle());
        txtRateFund.setText(mortgage.getFundRateStyle());
        txtMonthRepay.setText(mortgage.getAverageMonthBX());

        if (loanStyle == 1) {
            trRateBusi.setVisibility(View.GONE);
            trRateFund.setVisibility(View.VISIBLE);
        } else if (loanStyle == 2) {
            trRateBusi.setVisibility(View.VISIBLE);
            trRateFund.setVisibility(View.GONE);
        } else {
            trRateBusi.setVisibility(View.VISIBLE);
            trRateFund.setVisibility(View.VISIBLE);
        }

        setupPieChart(NumberParser.parseFloat(mortgage.getAmount().split("")[0]),
                NumberParser.parseFloat(mortgage.getInterestBX().split("")[0]));

        ((CaculateActivity) context).scrollToBottom();
    }

    /**
     * Entry 0 is the amount and entry 1 the interest, coloured green and orange in that order; the
     * values are not drawn on the slices, and the chart is redrawn and then animated over 1000 ms.
     */
    private void setupPieChart(float amount, float interest) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(amount, 0));
        yVals1.add(new Entry(interest, 1));

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");

        PieDataSet set1 = new PieDataSet(yVals1, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(context.getResources().getColor(R.color.green_500));
        colors.add(context.getResources().getColor(R.color.orange_500));
        set1.setColors(colors);

        PieData data = new PieData(xVals, set1);
        data.setValueFormatter(new PercentFormatter());
        data.setDrawValues(false);
        pcLoan.setData(data);
// 刷新表格图
        pcLoan.invalidate();
// 动画
        pcLoan.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

    // The loan goes into the field of the chosen loan type; the other field is zeroed.
    private void fillLoan(double loan) {
        // The combined type (loanStyle 3) takes the else branch, so the whole amount starts in the
        // busi field with fund at 0.
        if (loanStyle == 1) {
            edtLoanTotalFund.setText(StringFormatUtils.formatDouble(loan));
            edtLoanTotalBusi.setText(String.valueOf(0));
        } else {
            edtLoanTotalBusi.setText(StringFormatUtils.formatDouble(loan));
            edtLoanTotalFund.setText(String.valueOf(0));
        }
    }
}
