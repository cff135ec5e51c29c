/*
 * A filter bar for customer lists with three tabs: customer type, status and source. On
 * construction it picks a default type from the stored user site, parses any cached filter JSON
 * for the current city, and then requests fresh filter data from the server. Each parse replaces
 * the key/value lists. A tap on a tab rebuilds the adapters from those lists and opens a popup
 * whose right-hand list depends on the current customerType. A chosen row updates the tab label,
 * stores its index, passes the parsed int value to the registered listener, and closes the popup.
 */
package com.ixvebex.agent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.condition.KeyValueAdapter;
import com.ixvebex.agent.adapter.condition.StringArrayAdapter;
import com.ixvebex.agent.api.CustomerConditionData;
import com.ixvebex.agent.api.FilterCityData;
import com.ixvebex.agent.bean.CustomerFilter;
import com.ixvebex.agent.bean.condition.KeyValue;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class CustomerConditionView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab labels: the type tab shows the chosen option, the other two show the chosen row's key,
     * and resetFilter restores their default captions.
     */
    private TextView custTypeText, custStateText, custSourceText;
    /**
     * conditionLayout is the inflated tab bar used to place the popup; popupLayout is the root of
     * the most recently inflated popup content.
     */
    private LinearLayout conditionLayout, popupLayout;
    private PopupWindow popupWindow;
    /**
     * Both lists come from the popup content that initPopup inflates for each tap, so they never
     * outlive one popup.
     */
    private ListView nameListView, conditionListView;
    private StringArrayAdapter nameAdapter;
    private StringArrayAdapter optionAdapter;

    /**
     * Adapters are rebuilt on every tab tap by buildAdapters; a list that is null or empty leaves
     * its adapter as before, which can mean null.
     */
    private KeyValueAdapter sourceAdapter, saleStatusAdapter, rentStatusAdapter, fcbStateAdapter,
            otherSourceAdapter, fcbSourceAdapter;

    private Context context;

    /**
     * customerType is 1 (sale lists), 2 (rent lists) or 3 (the fcb lists); the index fields
     * remember the selected row of each list across adapter rebuilds.
     */
    private int customerType = 0, saleStatusIndex = 0, rentStatusIndex = 0, fcbStateIndex = 0, sourceIndex = 0,
            otherSourceIndex = 0, fcbSourceIndex = 0;
    /**
     * otherSourceList and fcbSourceList are derived from sourceList in parseFilter; the other
     * lists come straight from the parsed CustomerFilter.
     */
    private List<KeyValue> sourceList, saleStatusList, rentStatusList, fcbStateList,
            otherSourceList, fcbSourceList;

    /**
     * All three constructors store the context before initView, which needs it for inflation and
     * stored data.
     */
    public CustomerConditionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomerConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomerConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates fresh popup content for one tap, with no parent, and positions its cursor row under
     * the tapped tab.
     */
    @SuppressLint("InflateParams")
    private void initPopup(TextView view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_condition_detail, null);
        popupLayout = (LinearLayout) contentView.findViewById(R.id.llay_popup);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        TextView leftText = (TextView) contentView.findViewById(R.id.txt_cursor_left);
        TextView cursor = (TextView) contentView.findViewById(R.id.txt_cursor);
        // The spacer width puts the cursor one eighth of the screen width right of the tab's left
        // edge, less the cursor width; e.g. a tab at x=360 on a 1080-px screen gives 360 + 135 -
        // cursorWidth.
        int left = location[0] + (DensityUtils.getScreenWidth(context) / 8) - cursor.getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(left, LayoutParams.WRAP_CONTENT);
        leftText.setLayoutParams(params);

        nameListView = (ListView) contentView.findViewById(R.id.lv_name);
        conditionListView = (ListView) contentView.findViewById(R.id.lv_condition);
    }

    /**
     * Must follow initPopup and the adapter setup, since it wraps the popupLayout that initPopup
     * just inflated.
     */
    private void showPopup() {
        // Touches that reach the outer layout without being consumed by the lists close the popup.
        popupLayout.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return true;
            }
        });
        // Full width and content height; the true flag makes the window focusable, so it takes
        // input until dismissed.
        popupWindow = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable is set because on older platform levels outside touches
        // only dismiss a popup that has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Below API 24 the popup drops down under the tab bar. From API 24 it is placed at
        // absolute screen coordinates at x=0 and y = the bar's top plus its height; e.g. top 200
        // and height 120 give y=320.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(conditionLayout);
        } else {
            int[] location = new int[2];
            conditionLayout.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            popupWindow.showAtLocation(conditionLayout, 0, 0, top + conditionLayout.getHeight());
        }
    }

    private void dismissPopup() {
        if (popupWindow.isShowing() || popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Inflates the bar into this view, wires the tabs, sets the default type, loads cached filters
     * and then fetches fresh ones.
     */
    private void initView() {
        inflate(context, R.layout.view_customer_condition, this);
        conditionLayout = (LinearLayout) findViewById(R.id.llay_customer_condition);
        custTypeText = (TextView) findViewById(R.id.txt_cust_type);
        custStateText = (TextView) findViewById(R.id.txt_cust_state);
        custSourceText = (TextView) findViewById(R.id.txt_cust_source);
        custTypeText.setOnClickListener(this);
        custStateText.setOnClickListener(this);
        custSourceText.setOnClickListener(this);

        int localCity = LocalDataUtils.getInstance(FilterCityData.class)
                .getInt(context, "city");
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // When the stored site string equals this fixed value, type 3 is the default and listed
        // first; otherwise type 1 is the default.
        if ("3.3.2.".equals(dataUtils.getString(context, "site"))) {
            customerType = 3;
            custTypeText.setText("房超帮");
        } else {
            customerType = 1;
            custTypeText.setText("买房");
        }
        // Cached filter JSON is reused only while the city saved with the filters matches the
        // user's current city. On a mismatch the saved city is updated and the cache is not
        // parsed.
        if (localCity == dataUtils.getInt(context, "city")) {
            // 显示本地筛选条件（城市不变）
            String local = LocalDataUtils.getInstance(CustomerConditionData.class)
                    .getString(context, "customer_condition");
            if (!TextUtils.isEmpty(local)) {
                parseFilter(local);
            }
        } else {
            // 重置筛选条件城市id
            LocalDataUtils.getInstance(FilterCityData.class)
                    .putInt(context, "city", dataUtils.getInt(context, "city"));
        }

        // Runs in both branches, so a cached parse only fills the lists until the server response
        // replaces them.
        loadFilter();
    }

    private void loadFilter() {
        // Posts to a path relative to the API base. A success with ret 1 reparses the lists; any
        // other ret shows the server's message, and a transport failure shows a connection-failure
        // toast.
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/customer/customerFilter.do");
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser.getRet() == 1) {
                    parseFilter(parser.getData());
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }

    /**
     * 解析筛选条件数据
     */
    private void parseFilter(String data) {
        // Every call replaces all six lists, so a later response fully overrides an earlier cache
        // parse.
        CustomerFilter filter = JsonUtils.getBean(data, CustomerFilter.class);
        sourceList = filter.getSourceList();
        saleStatusList = filter.getSaleStatusList();
        rentStatusList = filter.getRentStatusList();
        fcbStateList = filter.getFcbStateList();
        otherSourceList = new ArrayList<>();
        fcbSourceList = new ArrayList<>();
        // Splits sources by key: a key containing the type-3 label goes to fcbSourceList, every
        // other key to otherSourceList. E.g. keys "A" and "房超帮B" give one entry in each list, in
        // their original order.
        for (int i = 0; i < sourceList.size(); i++) {
            if (!sourceList.get(i).getKey().contains("房超帮")) {
                otherSourceList.add(sourceList.get(i));
            } else {
                fcbSourceList.add(sourceList.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A listener must be registered before any tab is tapped; otherwise the tap throws instead
        // of opening a popup.
        if (listener == null) {
            throw new IllegalArgumentException("You must set OnCustomerConditionListener first");
        }
        // Rebuilding here makes each popup reflect the most recently parsed lists; selection
        // survives because it is restored from the index fields.
        buildAdapters();
        switch (v.getId()) {
            case R.id.txt_cust_type:
                showTypePopup();
                break;
            case R.id.txt_cust_state:
                showStatusPopup(customerType);
                break;
            case R.id.txt_cust_source:
                showSourcePopup(customerType);
                break;
        }
    }

    private void buildAdapters() {
        if (!EmptyUtils.isEmpty(sourceList)) {
            sourceAdapter = new KeyValueAdapter(context, sourceList);
        }
        if (!EmptyUtils.isEmpty(saleStatusList)) {
            saleStatusAdapter = new KeyValueAdapter(context, saleStatusList);
        }
        if (!EmptyUtils.isEmpty(rentStatusList)) {
            rentStatusAdapter = new KeyValueAdapter(context, rentStatusList);
        }
        if (!EmptyUtils.isEmpty(fcbStateList)) {
            fcbStateAdapter = new KeyValueAdapter(context, fcbStateList);
        }
        if (!EmptyUtils.isEmpty(sourceList)) {
            sourceAdapter = new KeyValueAdapter(context, sourceList);
        }
        if (!EmptyUtils.isEmpty(otherSourceList)) {
            otherSourceAdapter = new KeyValueAdapter(context, otherSourceList);
        }
        if (!EmptyUtils.isEmpty(fcbSourceList)) {
            fcbSourceAdapter = new KeyValueAdapter(context, fcbSourceList);
        }
    }

    /**
     * 重置状态index
     */
    private void resetFilter() {
        saleStatusIndex = 0;
        rentStatusIndex = 0;
        fcbStateIndex = 0;
        sourceIndex = 0;
        custStateText.setText("客户状态");
        custSourceText.setText("来源");
    }

    private void showTypePopup() {
        initPopup(custTypeText);
        nameAdapter = new StringArrayAdapter(context, new String[]{"客户类型"});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);
        // The option order depends on the same site check as initView: type 3 first for that site,
        // otherwise types 1, 2, 3 in order.
        final String[] options = new String[3];
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if ("3.3.2.".equals(dataUtils.getString(context, "site"))) {
            options[0] = "房超帮";
            options[1] = "买房";
            options[2] = "租房";
        } else {
            options[0] = "买房";
            options[1] = "租房";
            options[2] = "房超帮";
        }
        optionAdapter = new StringArrayAdapter(context, options);
        conditionListView.setAdapter(optionAdapter);
        // Maps customerType to a row. For the special site the order is 3, 1, 2. Otherwise the row
        // is customerType - 1; e.g. type 2 selects row 1.
        if ("3.3.2.".equals(dataUtils.getString(context, "site"))) {
            if (customerType == 3) {
                optionAdapter.setSelectedPosition(0);
            } else if (customerType == 1) {
                optionAdapter.setSelectedPosition(1);
            } else {
                optionAdapter.setSelectedPosition(2);
            }
        } else {
            optionAdapter.setSelectedPosition(customerType - 1);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionAdapter.setSelectedPosition(position);
                // The label is set before resetFilter, and the new type is known before the
                // listener is called. The type is read back from the option text for the special
                // site, or as position + 1 otherwise.
                custTypeText.setText(options[position]);
                resetFilter();
                if ("3.3.2.".equals(LocalDataUtils.getInstance(UserInfo.class)
                        .getString(context, "site"))) {
                    if ("房超帮".equals(options[position])) {
                        customerType = 3;
                    } else if ("买房".equals(options[position])) {
                        customerType = 1;
                    } else {
                        customerType = 2;
                    }
                } else {
                    customerType = position + 1;
                }
                listener.onCustomerTypeChanged(customerType);
                dismissPopup();
            }
        });
        showPopup();
    }

    /**
     * type selects the list: 1 sale, 2 rent, 3 fcb state. If its adapter was never built, the
     * fresh list view has no adapter and shows nothing.
     */
    private void showStatusPopup(final int type) {
        initPopup(custStateText);
        nameAdapter = new StringArrayAdapter(context, new String[]{"客户状态"});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);
        if (type == 1 && saleStatusAdapter != null) {
            conditionListView.setAdapter(saleStatusAdapter);
            saleStatusAdapter.setSelectedPosition(saleStatusIndex);
        } else if (type == 2 && rentStatusAdapter != null) {
            conditionListView.setAdapter(rentStatusAdapter);
            rentStatusAdapter.setSelectedPosition(rentStatusIndex);
        } else if (type == 3 && fcbStateAdapter != null) {
            conditionListView.setAdapter(fcbStateAdapter);
            fcbStateAdapter.setSelectedPosition(fcbStateIndex);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    saleStatusIndex = position;
                    saleStatusAdapter.setSelectedPosition(position);
                    // Row values are numeric strings parsed to int; e.g. a value of "2" calls
                    // onStatusChanged(2). Type 3 reports through onFcbStateChanged instead.
                    listener.onStatusChanged(Integer.parseInt(saleStatusList.get(position).getValue()));
                    custStateText.setText(saleStatusList.get(position).getKey());
                } else if (type == 2) {
                    rentStatusIndex = position;
                    rentStatusAdapter.setSelectedPosition(position);
                    listener.onStatusChanged(Integer.parseInt(rentStatusList.get(position).getValue()));
                    custStateText.setText(rentStatusList.get(position).getKey());
                } else if (type == 3) {
                    fcbStateIndex = position;
                    fcbStateAdapter.setSelectedPosition(position);
                    listener.onFcbStateChanged(Integer.parseInt(fcbStateList.get(position).getValue()));
                    custStateText.setText(fcbStateList.get(position).getKey());
                }
                dismissPopup();
            }
        });
        showPopup();
    }

    /**
     * type 1 shows every source, type 2 only the non-type-3 sources, type 3 only the type-3
     * sources. Each has its own index, so a position refers into the list shown.
     */
    private void showSourcePopup(final int type) {
        initPopup(custSourceText);
        nameAdapter = new StringArrayAdapter(context, new String[]{"来源"});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);
        if (type == 1) {
            conditionListView.setAdapter(sourceAdapter);
            sourceAdapter.setSelectedPosition(sourceIndex);
        } else if (type == 2) {
            conditionListView.setAdapter(otherSourceAdapter);
            otherSourceAdapter.setSelectedPosition(otherSourceIndex);
        } else if (type == 3) {
            conditionListView.setAdapter(fcbSourceAdapter);
            fcbSourceAdapter.setSelectedPosition(fcbSourceIndex);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    sourceIndex = position;
                    sourceAdapter.setSelectedPosition(position);
                    // The listener gets the parsed value of the row in the list that was
                    // displayed, and the tab shows that row's key.
                    listener.onSourceChanged(Integer.parseInt(sourceList.get(position).getValue()));
                    custSourceText.setText(sourceList.get(position).getKey());
                } else if (type == 2) {
                    otherSourceIndex = position;
                    otherSourceAdapter.setSelectedPosition(position);
                    listener.onSourceChanged(Integer.parseInt(otherSourceList.get(position).getValue()));
                    custSourceText.setText(otherSourceList.get(position).getKey());
                } else if (type == 3) {
                    fcbSourceIndex = position;
                    fcbSourceAdapter.setSelectedPosition(position);
                    listener.onSourceChanged(Integer.parseInt(fcbSourceList.get(position).getValue()));
                    custSourceText.setText(fcbSourceList.get(position).getKey());
                }
                dismissPopup();
            }
        });
        showPopup();
    }

    /**
     * Receives every filter change; all popups call it directly, so it must be set before the
     * first tap.
     */
    private OnCustomerConditionListener listener;

    public void setOnCustomerConditionListener(OnCustomerConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks carry the parsed int values from the filter lists, or the type number 1, 2 or 3
     * for onCustomerTypeChanged. Status changes for type 3 arrive through onFcbStateChanged, not
     * onStatusChanged.
     */
    public interface OnCustomerConditionListener {

        void onCustomerTypeChanged(int type);

        void onStatusChanged(int status);

        void onFcbStateChanged(int status);

        void onSourceChanged(int source);
    }
}
