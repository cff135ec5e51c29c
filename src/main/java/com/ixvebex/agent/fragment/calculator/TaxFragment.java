/*
 * Collects a house price and area from two input fields plus four option choices, sends them to
 * the "calculator/tax.do" endpoint and shows the returned amounts as text and as a pie chart. Each
 * option is picked from a list dialog, and the chosen position is turned into the numeric code
 * that is sent with the request. The calculate button checks the inputs before calling
 * onSyncCalculate. The request callback then parses a Tax object and passes it to
 * setupResultViews, which fills the text views and calls setupPieChart. The views are only bound
 * in onActivityCreated, so setArguments and setupResultViews must not run before it, or they
 * dereference null fields.
 */
package com.ixvebex.agent.fragment.calculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.callback.ListItemCallback;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.NumberParser;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.notice.NoticeHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.calculator.Tax;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.util.ViewAnimationBinder;
import com.ixvebex.agent.util.StringFormatUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

/**
 * A single onClick method handles all five clickable views by switching on the view id: the four
 * option selectors and the calculate button.
 */
public class TaxFragment extends BaseFragment implements View.OnClickListener {

    private Context context;

    private View rootView;
    private TextView txtTaxHouseType;
    private TextView txtTaxDeedInfo, txtTaxDeedDetail;
    private TextView txtTaxVatInfo, txtTaxVatDetail;
    /**
     * Captured once from the layout's initial text, because each result later overwrites these
     * info views and reading them again would include the previous result's time string.
     */
    private String deedInfoPrefix, vatInfoPrefix;
    private TextView txtTaxLandDetail;
    private TextView txtTaxADetail;
    private LinearLayout llayDetail, llayInfo;
    private PieChart pcTax;
    private TextView txtTaxVat;
    private TextView txtTaxA;
    private TextView txtTaxLand;
    private TextView txtTaxCheck;
    private TextView txtTaxMark;
    private TextView txtTaxPage;
    private TextView txtTaxSaleOne;
    private TextView txtTaxDealLast;
    private TextView txtTaxBuyOne;
    private EditText edtHousePrice;
    private EditText edtHouseArea;
    private TextView txtTaxDeed;

    private double price;                   //总价
    private double houseArea;               //面积
    /**
     * Holds the house-type dialog position plus 2, so 2 to 4. It starts at 2, and the value 3
     * turns on the extra area check in onClick.
     */
    private int houseStyle;                 //普通/非普通/商业
    /**
     * Holds the deal-last dialog position plus 1, so 1 to 3.
     */
    private int time;                       //满2/满5/满5以上
    /**
     * Holds the sale-one dialog position plus 1, so 1 or 2.
     */
    private int isOnly;                     //是/否
    /**
     * Holds the buy-one dialog position plus 1, so 1 or 2.
     */
    private int isFirst;                    //首套/再次购

    /**
     * Writes the formatted values into the edit fields only; the request reads them when calculate
     * is pressed. It needs initLayoutViews to have run first.
     */
    public void setArguments(double price, double houseArea) {
        edtHousePrice.setText(StringFormatUtils.formatDouble(price));
        edtHouseArea.setText(StringFormatUtils.formatDouble(houseArea));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated, and rootView stays null.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_cal_tax, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must be set before initLayoutViews, which casts it to Activity for the
        // animation binding and uses it in the click handlers.
        context = getActivity();
        initLayoutViews();
        initData();
    }

    private void initLayoutViews() {
        txtTaxHouseType = (TextView) rootView.findViewById(R.id.txt_tax_house_type);
        txtTaxSaleOne = (TextView) rootView.findViewById(R.id.txt_tax_sale_one);
        txtTaxDealLast = (TextView) rootView.findViewById(R.id.txt_tax_deal_last);
        txtTaxBuyOne = (TextView) rootView.findViewById(R.id.txt_tax_buy_one);
        TextView txtCalculate = (TextView) rootView.findViewById(R.id.txt_calculate);
        edtHousePrice = (EditText) rootView.findViewById(R.id.edt_house_price);
        edtHouseArea = (EditText) rootView.findViewById(R.id.edt_house_area);
        txtTaxDeed = (TextView) rootView.findViewById(R.id.txt_tax_deed);
        txtTaxVat = (TextView) rootView.findViewById(R.id.txt_tax_vat);
        txtTaxA = (TextView) rootView.findViewById(R.id.txt_tax_a);
        txtTaxLand = (TextView) rootView.findViewById(R.id.txt_tax_land);
        txtTaxCheck = (TextView) rootView.findViewById(R.id.txt_tax_check);
        txtTaxMark = (TextView) rootView.findViewById(R.id.txt_tax_mark);
        txtTaxPage = (TextView) rootView.findViewById(R.id.txt_tax_page);
        txtTaxDeedInfo = (TextView) rootView.findViewById(R.id.txt_tax_deed_info);
        txtTaxDeedDetail = (TextView) rootView.findViewById(R.id.txt_tax_deed_detail);
        txtTaxVatInfo = (TextView) rootView.findViewById(R.id.txt_tax_vat_info);
        txtTaxVatDetail = (TextView) rootView.findViewById(R.id.txt_tax_vat_detail);
        // Both prefixes are read right after binding, before any result can change the views'
        // text.
        deedInfoPrefix = txtTaxDeedInfo.getText().toString();
        vatInfoPrefix = txtTaxVatInfo.getText().toString();
        TextView txtTaxLandInfo = (TextView) rootView.findViewById(R.id.txt_tax_land_info);
        txtTaxLandDetail = (TextView) rootView.findViewById(R.id.txt_tax_land_detail);
        TextView txtTaxAInfo = (TextView) rootView.findViewById(R.id.txt_tax_a_info);
        txtTaxADetail = (TextView) rootView.findViewById(R.id.txt_tax_a_detail);
        pcTax = (PieChart) rootView.findViewById(R.id.pc_tax);

        // The hole radius is a percentage of the pie radius. The description and legend are
        // blanked because the slices carry empty labels and are matched to the text rows by colour
        // only.
        pcTax.setDrawHoleEnabled(true);
        pcTax.setHoleRadius(58f);
        pcTax.setDescription("");
        pcTax.setUsePercentValues(false);
        pcTax.setRotationAngle(20);
        pcTax.setRotationEnabled(true);
        pcTax.getLegend().setEnabled(false);

        llayDetail = (LinearLayout) rootView.findViewById(R.id.llay_detail);
        llayInfo = (LinearLayout) rootView.findViewById(R.id.llay_info);
        // Both result sections stay hidden until the first successful calculation makes them
        // visible.
        llayDetail.setVisibility(View.GONE);
        llayInfo.setVisibility(View.GONE);

        txtTaxHouseType.setOnClickListener(this);
        txtTaxSaleOne.setOnClickListener(this);
        txtTaxDealLast.setOnClickListener(this);
        txtTaxBuyOne.setOnClickListener(this);
        txtCalculate.setOnClickListener(this);

        // Each info header is paired with its detail view, which is filled from HTML explanations
        // after a calculation.
        ViewAnimationBinder.bindAnimatedClick((Activity) context, txtTaxDeedInfo, txtTaxDeedDetail);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, txtTaxVatInfo, txtTaxVatDetail);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, txtTaxLandInfo, txtTaxLandDetail);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, txtTaxAInfo, txtTaxADetail);
    }

    /**
     * Each label array is indexed by the position reported by the list dialog, and that same
     * position drives the numeric code set in onClick.
     */
    private String[] houseType = {"\u666e\u901a\u4f4f\u5b85", "\u975e\u666e\u901a\u4f4f\u5b85", "\u5546\u4e1a\u7528\u623f"};
    /**
     * The *ItemChecked fields only record the last position chosen, which is used to pick the
     * label to display.
     */
    private int houseTypeItemChecked = 0;
    private String[] dealLast = {"\u672a\u6ee12\u5e74", "\u6ee12\u5e74\u672a\u6ee15\u5e74", "5\u5e74\u4ee5\u4e0a"};
    private int dealLastItemChecked = 0;
    private String[] saleOne = {"\u552f\u4e00", "\u975e\u552f\u4e00"};
    private int saleOneItemChecked = 0;
    private String[] buyOne = {"\u9996\u5957", "\u975e\u9996\u5957"};
    private int buyOneItemChecked = 0;

    /**
     * The defaults match position 0 of each dialog under the onClick mapping: 0+2 gives houseStyle
     * 2, and 0+1 gives 1 for the other three codes. The labels shown therefore agree with the
     * values that would be sent.
     */
    private void initData() {
        houseStyle = 2;
        time = 1;
        isOnly = 1;
        isFirst = 1;
        txtTaxHouseType.setText(houseType[0]);
        txtTaxSaleOne.setText(saleOne[0]);
        txtTaxDealLast.setText(dealLast[0]);
        txtTaxBuyOne.setText(buyOne[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_tax_house_type:
                NoticeHelper.getInstance().showListDialog(context, houseType, new ListItemCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The dialog is dismissed before the state is updated. The same pattern
                        // repeats in the other three selectors.
                        NoticeHelper.getInstance().dismissDialog();
                        houseTypeItemChecked = position;
                        txtTaxHouseType.setText(houseType[houseTypeItemChecked]);
                        // For example, picking the second entry (position 1) sets houseStyle to 3.
                        houseStyle = position + 2;
                    }
                });
                break;
            case R.id.txt_tax_sale_one:
                NoticeHelper.getInstance().showListDialog(context, saleOne, new ListItemCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NoticeHelper.getInstance().dismissDialog();
                        saleOneItemChecked = position;
                        txtTaxSaleOne.setText(saleOne[saleOneItemChecked]);
                        isOnly = position + 1;
                    }
                });
                break;
            case R.id.txt_tax_deal_last:
                NoticeHelper.getInstance().showListDialog(context, dealLast, new ListItemCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NoticeHelper.getInstance().dismissDialog();
                        dealLastItemChecked = position;
                        txtTaxDealLast.setText(dealLast[dealLastItemChecked]);
                        time = position + 1;
                    }
                });
                break;
            case R.id.txt_tax_buy_one:
                NoticeHelper.getInstance().showListDialog(context, buyOne, new ListItemCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        NoticeHelper.getInstance().dismissDialog();
                        buyOneItemChecked = position;
                        txtTaxBuyOne.setText(buyOne[buyOneItemChecked]);
                        isFirst = position + 1;
                    }
                });
                break;
            case R.id.txt_calculate:
                // Both fields are parsed fresh on each press, so edits made after a previous
                // calculation are picked up.
                price = NumberParser.parseDouble(edtHousePrice.getText().toString());
                houseArea = NumberParser.parseDouble(edtHouseArea.getText().toString());
                // The checks run in order, so only the first failing rule shows a toast. A value
                // of exactly 0.0 for the price or the area stops the request.
                if (price == 0.0) {
                    NoticeHelper.showToast(context, "\u8bf7\u8f93\u5165\u623f\u5c4b\u603b\u4ef7");
                } else if (houseArea == 0.0) {
                    NoticeHelper.showToast(context, "\u8bf7\u8f93\u5165\u623f\u5c4b\u9762\u79ef");
                } else if (houseStyle == 3 && houseArea <= 144) {
                    NoticeHelper.showToast(context, "\u975e\u666e\u901a\u4f4f\u5b85\u9762\u79ef\u9700\u5927\u4e8e144\u33a1");
                } else {
                    onSyncCalculate();
                }
                break;
        }
    }

    private void onSyncCalculate() {
        // The loading dialog opened here is closed in both the success and the failure callback.
        NoticeHelper.getInstance().showLoadingDialog(context, "\u6b63\u5728\u8ba1\u7b97");
        // The parameters come from the fields last set in onClick and the dialog handlers, so this
        // method must only run after that validation.
        RequestBuilder builder = RequestBuilder.create()
                .url("calculator/tax.do")
                .param("price", price)
                .param("houseArea", houseArea)
                .param("houseStyle", houseStyle)
                .param("time", time)
                .param("isOnly", isOnly)
                .param("isFirst", isFirst);
        RequestHelper.request(context, builder, new RequestCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                NoticeHelper.getInstance().dismissDialog();
                // The response envelope is parsed first, and only its data part is mapped onto
                // Tax.
                Tax tax = JsonParser.fromJson(JsonParser.parse(response).getData(), Tax.class);
                setupResultViews(tax);
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                NoticeHelper.getInstance().dismissDialog();
                NoticeHelper.showToast(context, "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25");
            }
        });
    }

    /**
     * Seven amount strings are shown exactly as received. setupPieChart later parses those same
     * strings, so their format must end with a two-character suffix.
     */
    public void setupResultViews(Tax data) {
        llayDetail.setVisibility(View.VISIBLE);
        llayInfo.setVisibility(View.VISIBLE);
        // The seven setText calls here use the same order as the chart entries, indices 0 to 6,
        // and the same order as the colour list.
        txtTaxDeed.setText(data.getDeedTax());
        txtTaxVat.setText(data.getAdditionalTax());
        txtTaxA.setText(data.getPersonalTax());
        txtTaxLand.setText(data.getLandAddedTax());
        txtTaxCheck.setText(data.getLandSurveyFree());
        txtTaxMark.setText(data.getHouseOwnershipFree());
        txtTaxPage.setText(data.getLandCertificateFree());
        // The text the info view had when the layout was bound is used as the prefix.
        txtTaxDeedInfo.setText(addString(deedInfoPrefix, data.getDeedTaxTime()));
        txtTaxDeedDetail.setText(Html.fromHtml(data.getDeedTaxExplain()));
        txtTaxVatInfo.setText(addString(vatInfoPrefix, data.getAdditionalTaxTime()));
        txtTaxVatDetail.setText(Html.fromHtml(data.getAdditionalTaxExplain()));
        // The land and A info headers keep their layout text; only their detail views receive the
        // HTML explanation.
        txtTaxLandDetail.setText(Html.fromHtml(data.getLandAddedTaxExplain()));
        txtTaxADetail.setText(Html.fromHtml(data.getPersonalTaxExplain()));
        setupPieChart(data);
    }

    // Drops the two-character unit suffix before parsing
    private float strToFloat(String str) {
        return NumberParser.parseFloat(str.substring(0, str.length() - 2));
    }

    /**
     * Html.fromHtml parses the font markup, and toString keeps only the text content. The returned
     * value is preString followed by addString, with any HTML entities in either decoded.
     */
    private String addString(String preString, String addString) {
        String str1 = "<font color='#ce000000'>" + preString + "</font>" + "<font color='#43000000'>" + addString + "</font>";
        return Html.fromHtml(str1).toString();
    }

    private void setupPieChart(Tax data) {
        // Each Entry takes its x index from 0 to 6, matching one position in xVals and one in the
        // colour list.
        ArrayList<Entry> yVals = new ArrayList<>();
        yVals.add(new Entry(strToFloat(data.getDeedTax()), 0));
        yVals.add(new Entry(strToFloat(data.getAdditionalTax()), 1));
        yVals.add(new Entry(strToFloat(data.getPersonalTax()), 2));
        yVals.add(new Entry(strToFloat(data.getLandAddedTax()), 3));
        yVals.add(new Entry(strToFloat(data.getLandSurveyFree()), 4));
        yVals.add(new Entry(strToFloat(data.getHouseOwnershipFree()), 5));
        yVals.add(new Entry(strToFloat(data.getLandCertificateFree()), 6));
        // One empty x label is added per entry, because the chart data is built from parallel
        // x-value and entry lists.
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        PieDataSet dataSet = new PieDataSet(yVals, "");
        // The colours are applied to the slices in list order, so the first colour goes to the
        // deed tax slice and the last to the land certificate slice.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.orange_500));
        colors.add(context.getResources().getColor(R.color.light_blue_500));
        colors.add(context.getResources().getColor(R.color.green_500));
        colors.add(context.getResources().getColor(R.color.pink_500));
        colors.add(context.getResources().getColor(R.color.yellow_500));
        colors.add(context.getResources().getColor(R.color.teal_300));
        colors.add(context.getResources().getColor(R.color.purple_500));
        dataSet.setColors(colors);
        PieData pieData = new PieData(xVals, dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        // Slice values are not drawn, so the formatter set above has no visible effect on the
        // text.
        pieData.setDrawValues(false);
        pcTax.setData(pieData);
        // The chart is invalidated to redraw with the new data, then a 1000 ms Y animation with
        // quadratic easing sweeps the slices in.
        pcTax.invalidate();
        pcTax.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }
}
