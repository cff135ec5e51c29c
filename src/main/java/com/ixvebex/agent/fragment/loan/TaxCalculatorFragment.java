/*
 * Lets the user enter a house's price and area and pick house type, holding time and the two 唯一/首套
 * choices, then asks the server for the transaction taxes and shows them. Each picker stores both
 * the displayed name and a numeric code derived from the chosen position, and the request sends
 * the codes. Views are bound and defaults set once the activity exists. A calculate click
 * validates the input and posts it, and on success fills seven amount fields, headers, explanation
 * texts and a seven-slice pie chart from the parsed result. Result panels stay hidden until the
 * first successful calculation.
 */
package com.ixvebex.agent.fragment.loan;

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

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.calculator.Tax;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewAnimationBinder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class TaxCalculatorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, set in onActivityCreated. It is used for dialogs, requests, color lookups and
     * the Activity casts.
     */
    private Context context;
    private View rootView;

    /**
     * 页面元素
     */
    private double price;       //房屋总价
    private double houseArea;   //面积
    private TextView houseTypeText;     //房屋类型
    private TextView saleOneText;       //出售唯一？
    private TextView dealLastText;      //持有时间
    private TextView buyOneText;        //购买首套？
    //计算结果
    private TextView deedTaxText;        //契税
    private TextView vatText;            //增值税
    private TextView personalTaxText;    //个人所得税
    private TextView landTaxText;        //土地增值税
    private TextView landSurveyText;     //土地勘测费
    private TextView houseOwnershipText;  //房屋权利证书印花税
    private TextView landCertificateText; //土地证印花税
    //标题和内容块
    private TextView deedInfoText;
    private TextView deedDetailText;
    private TextView vatInfoText;
    private TextView vatDetailText;
    /**
     * Header texts as laid out, kept as the fixed prefix that formatInfo puts before each result's
     * time text.
     */
    private String deedInfoLabel;
    private String vatInfoLabel;
    private TextView landTaxDetailText;
    private TextView personalTaxDetailText;
    //输入
    private EditText priceEdit;
    private EditText areaEdit;
    private PieChart pieChart;
    private LinearLayout detailLayout;
    private LinearLayout infoLayout;

    //参数
    private String houseTypeNames[] = {"普通住宅", "非普通住宅", "商业用房"};
    /**
     * Remembered picker positions. They only choose which name is shown, while the request uses
     * the derived codes.
     */
    private int houseTypeIndex = 0;
    private int houseStyle;     //房屋类型 普通住宅2(默认) 非普通住宅3 商业用房4
    /**
     * Position plus 1 gives holdTime; for example, the entry at index 1 sends 2.
     */
    private String dealTimeNames[] = {"未满2年", "满2年未满5年", "5年以上"};
    private int dealTimeIndex = 0;
    private int holdTime;      //持有时间 未满2年1(默认) | 满2年未满5年2 | 5年以上3
    /**
     * isOnly and isFirst are also position plus 1: the first choice sends 1 and the second sends
     * 2.
     */
    private String saleNames[] = {"唯一", "非唯一"};
    private int saleIndex = 0;
    private int isOnly;    //出售唯一 | 非唯一
    private String buyNames[] = {"首套", "非首套"};
    private int buyIndex = 0;
    private int isFirst;    //购买首套 | 非首套

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view when there is no parent container.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_cal_tax, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before adjustTopBarPadding, which casts it to Activity for the header
        // bindings.
        context = getActivity();
        adjustTopBarPadding();
        // Views have to be bound first, because initDefaults writes the default names into them.
        initDefaults();
    }

    /**
     * 初始化控件，绑定监听
     */
    private void adjustTopBarPadding() {
        houseTypeText = (TextView) rootView.findViewById(R.id.txt_tax_house_type);
        saleOneText = (TextView) rootView.findViewById(R.id.txt_tax_sale_one);
        dealLastText = (TextView) rootView.findViewById(R.id.txt_tax_deal_last);
        buyOneText = (TextView) rootView.findViewById(R.id.txt_tax_buy_one);
        TextView calculateButton = (TextView) rootView.findViewById(R.id.txt_calculate);
        priceEdit = (EditText) rootView.findViewById(R.id.edt_house_price);
        areaEdit = (EditText) rootView.findViewById(R.id.edt_house_area);

        deedTaxText = (TextView) rootView.findViewById(R.id.txt_tax_deed);
        vatText = (TextView) rootView.findViewById(R.id.txt_tax_vat);
        personalTaxText = (TextView) rootView.findViewById(R.id.txt_tax_a);
        landTaxText = (TextView) rootView.findViewById(R.id.txt_tax_land);
        landSurveyText = (TextView) rootView.findViewById(R.id.txt_tax_check);
        houseOwnershipText = (TextView) rootView.findViewById(R.id.txt_tax_mark);
        landCertificateText = (TextView) rootView.findViewById(R.id.txt_tax_page);

        deedInfoText = (TextView) rootView.findViewById(R.id.txt_tax_deed_info);
        deedDetailText = (TextView) rootView.findViewById(R.id.txt_tax_deed_detail);
        vatInfoText = (TextView) rootView.findViewById(R.id.txt_tax_vat_info);
        vatDetailText = (TextView) rootView.findViewById(R.id.txt_tax_vat_detail);
        // Read before any result is shown. showResult replaces these headers with prefix plus
        // time, so reading them later would give an already extended text.
        deedInfoLabel = deedInfoText.getText().toString();
        vatInfoLabel = vatInfoText.getText().toString();
        TextView landInfoText = (TextView) rootView.findViewById(R.id.txt_tax_land_info);
        landTaxDetailText = (TextView) rootView.findViewById(R.id.txt_tax_land_detail);
        TextView aInfoText = (TextView) rootView.findViewById(R.id.txt_tax_a_info);
        personalTaxDetailText = (TextView) rootView.findViewById(R.id.txt_tax_a_detail);
        pieChart = (PieChart) rootView.findViewById(R.id.pc_tax);

        // Ring chart with a 58 percent hole, empty description, raw values rather than
        // percentages, a 20 degree start angle, touch rotation enabled and no legend.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(58f);
        pieChart.setDescription("");
        pieChart.setUsePercentValues(false);
        pieChart.setRotationAngle(20);
        pieChart.setRotationEnabled(true);
        pieChart.getLegend().setEnabled(false);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.llay_detail);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.llay_info);
        // Both result panels stay hidden until showResult makes them visible.
        detailLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);

        houseTypeText.setOnClickListener(this);
        saleOneText.setOnClickListener(this);
        dealLastText.setOnClickListener(this);
        buyOneText.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

        // Each header is paired with its explanation view through ViewAnimationBinder. The cast
        // holds because context came from getActivity().
        ViewAnimationBinder.bindAnimatedClick((Activity) context, deedInfoText, deedDetailText);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, vatInfoText, vatDetailText);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, landInfoText, landTaxDetailText);
        ViewAnimationBinder.bindAnimatedClick((Activity) context, aInfoText, personalTaxDetailText);
    }

    /**
     * 初始化参数
     */
    private void initDefaults() {
        // Codes that match position 0 of each picker: houseStyle is index plus 2 and the others
        // are index plus 1. The texts show the same first names.
        houseStyle = 2;
        holdTime = 1;
        isOnly = 1;
        isFirst = 1;
        houseTypeText.setText(houseTypeNames[0]);
        saleOneText.setText(saleNames[0]);
        dealLastText.setText(dealTimeNames[0]);
        buyOneText.setText(buyNames[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_tax_house_type:
                // Each picker shows its names in a list dialog. Picking one closes the dialog,
                // shows the chosen name and stores the derived code.
                LoadingDialogHelper.getInstance().showListDialog(context, houseTypeNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        houseTypeIndex = position;
                        houseTypeText.setText(houseTypeNames[houseTypeIndex]);
                        // For example, picking 商业用房 at index 2 sets houseStyle to 4.
                        houseStyle = position + 2;
                    }
                });
                break;
            case R.id.txt_tax_sale_one:
                LoadingDialogHelper.getInstance().showListDialog(context, saleNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        saleIndex = position;
                        saleOneText.setText(saleNames[saleIndex]);
                        isOnly = position + 1;
                    }
                });
                break;
            case R.id.txt_tax_deal_last:
                LoadingDialogHelper.getInstance().showListDialog(context, dealTimeNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        dealTimeIndex = position;
                        dealLastText.setText(dealTimeNames[dealTimeIndex]);
                        holdTime = position + 1;
                    }
                });
                break;
            case R.id.txt_tax_buy_one:
                LoadingDialogHelper.getInstance().showListDialog(context, buyNames, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        buyIndex = position;
                        buyOneText.setText(buyNames[buyIndex]);
                        isFirst = position + 1;
                    }
                });
                break;
            case R.id.txt_calculate:
                // Both inputs are parsed again on every click, so the request uses what is on
                // screen at that moment.
                price = NumberUtils.parseDouble(priceEdit.getText().toString());
                houseArea = NumberUtils.parseDouble(areaEdit.getText().toString());
                // A zero price or area stops here with a prompt, and no request is sent.
                if ((price) == 0) {
                    ToastUtils.showShort("请输入房屋总价");
                    return;
                }
                if (houseArea == 0) {
                    ToastUtils.showShort("请输入房屋面积");
                    return;
                }
                // For houseStyle 3 the area must exceed 144. An area of 144 is rejected, while
                // 144.5 goes on to the request.
                if (houseStyle == 3 && houseArea <= 144) {
                    ToastUtils.showShort("非普通住宅面积需大于144㎡");
                    return;
                }
                requestTax();
                break;
        }
    }

    /**
     * 计算税费
     */
    private void requestTax() {
        // The loading dialog is dismissed in both the success and the failure callback.
        LoadingDialogHelper.getInstance().showLoading(context, "正在计算");
        // The holding period is sent under the key time, and the type and the isOnly and isFirst
        // choices go as their numeric codes.
        ParamUtils param = ParamUtils.getInstance().setURL("calculator/tax.do"
        ).setParam("price", price
        ).setParam("houseArea", houseArea
        ).setParam("houseStyle", houseStyle
        ).setParam("time", holdTime
        ).setParam("isOnly", isOnly
        ).setParam("isFirst", isFirst
        );
        ApiRequests.postParam(context, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                LoadingDialogHelper.getInstance().dismiss();
                // The result sits in the data part of the base response, which is parsed into a
                // Tax before display.
                Tax tax = JsonUtils.getBean(JsonUtils.getBaseParser(response).getData(), Tax.class);
                showResult(tax);
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showShort("服务器连接失败");
            }
        });
    }

    /**
     * 显示结果
     */
    public void showResult(Tax tax) {
        // Reveals both panels on the first result; nothing hides them again afterwards.
        detailLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        deedTaxText.setText(tax.getDeedTax());    //设置契税
        vatText.setText(tax.getAdditionalTax());  //增值税
        personalTaxText.setText(tax.getPersonalTax());  //个税
        landTaxText.setText(tax.getLandAddedTax());     //土增税
        landSurveyText.setText(tax.getLandSurveyFree());     //土地勘测费
        houseOwnershipText.setText(tax.getHouseOwnershipFree());  //房屋证书印花税
        landCertificateText.setText(tax.getLandCertificateFree()); //土地证印花税
        // Headers combine the label captured at setup with the time text from the result. The
        // explanations are server HTML rendered through Html.fromHtml.
        deedInfoText.setText(formatInfo(deedInfoLabel, tax.getDeedTaxTime())); //契税信息
        deedDetailText.setText(Html.fromHtml(tax.getDeedTaxExplain()));   //契税说明
        vatInfoText.setText(formatInfo(vatInfoLabel, tax.getAdditionalTaxTime())); //增值税信息
        vatDetailText.setText(Html.fromHtml(tax.getAdditionalTaxExplain()));
        landTaxDetailText.setText(Html.fromHtml(tax.getLandAddedTaxExplain()));
        personalTaxDetailText.setText(Html.fromHtml(tax.getPersonalTaxExplain()));
        // The chart is built from the same seven amount strings shown above.
        showPieChart(tax);
    }

    /**
     * Drops the last two characters before parsing: for an n-character string only the first n-2
     * are parsed, so 8 characters keep the first 6. A string shorter than two characters makes
     * substring throw.
     */
    private float parseValueText(String text) {
        return NumberUtils.parseFloat(text.substring(0, text.length() - 2));
    }

    /**
     * Builds colored HTML, but toString on the parsed Spanned returns only its characters. The
     * result is the label followed by the time as plain text.
     */
    private String formatInfo(String pre, String time) {
        String source = "<font color='#ce000000'>" + pre + "</font>"
                + "<font color='#43000000'>" + time + "</font>";
        return Html.fromHtml(source).toString();
    }

    /**
     * 契税、增值税、个人所得税、土地增值税、土地勘测费、房屋证书印花税、土地证印花税
     */
    private void showPieChart(Tax tax) {
        // Entry x indexes 0 to 6 follow the order in the method's doc list and must line up with
        // the seven colors below.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(parseValueText(tax.getDeedTax()), 0));
        yVals1.add(new Entry(parseValueText(tax.getAdditionalTax()), 1));
        yVals1.add(new Entry(parseValueText(tax.getPersonalTax()), 2));
        yVals1.add(new Entry(parseValueText(tax.getLandAddedTax()), 3));
        yVals1.add(new Entry(parseValueText(tax.getLandSurveyFree()), 4));
        yVals1.add(new Entry(parseValueText(tax.getHouseOwnershipFree()), 5));
        yVals1.add(new Entry(parseValueText(tax.getLandCertificateFree()), 6));

        // Seven empty x labels, one per entry, so the slices carry no text.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> colors1 = new ArrayList<Integer>();
        colors1.add(context.getResources().getColor(R.color.orange_500)); //契税
        colors1.add(context.getResources().getColor(R.color.light_blue_500)); //增值税
        colors1.add(context.getResources().getColor(R.color.green_500)); //个人所得税
        colors1.add(context.getResources().getColor(R.color.pink_500)); //土地增值税
        colors1.add(context.getResources().getColor(R.color.yellow_500)); //土地勘测费
        colors1.add(context.getResources().getColor(R.color.teal_300)); //房屋证书印花税
        colors1.add(context.getResources().getColor(R.color.purple_500)); //土地证印花税
        dataSet.setColors(colors1);
        PieData data = new PieData(xVals, dataSet);
        // The percent formatter is attached, but the next line turns value drawing off, so no
        // numbers appear on the slices.
        data.setValueFormatter(new PercentFormatter());
        data.setDrawValues(false);
        pieChart.setData(data);
        pieChart.invalidate();
        // Redraws the chart, then animates the slices along the Y axis over 1000 ms with
        // ease-in-out.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }
}
