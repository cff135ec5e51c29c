/*
 * Shows a filter bar with three tabs: sort order, area and seat. A tap on a tab drops down a popup
 * listing that tab's options, and the chosen option's value goes to OnShareConditionListener. The
 * option lists come from a single request made on construction for the user's city. Adapters are
 * rebuilt from those lists on every tab tap, and the selected index per tab is kept so the menu
 * reopens highlighted. reset clears the tab texts and indices.
 */
package com.ixvebex.agent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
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
import com.ixvebex.agent.adapter.ConditionAdapter;
import com.ixvebex.agent.adapter.condition.KeyValueAdapter;
import com.ixvebex.agent.adapter.condition.StringArrayAdapter;
import com.ixvebex.agent.bean.ShareArea;
import com.ixvebex.agent.bean.ShareConditionList;
import com.ixvebex.agent.bean.condition.KeyValue;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class ShareConditionView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout conditionLayout;
    private TextView sortView;
    private TextView perchView;
    private TextView areaView;
    private StringArrayAdapter nameAdapter;
    private ConditionAdapter areaAdapter;
    private KeyValueAdapter orderAdapter;
    private KeyValueAdapter seatAdapter;
    /**
     * Null until a successful response is parsed; there is no local cache, so the menus stay empty
     * until then.
     */
    private List<ShareArea> areaList;
    private List<KeyValue> orderList;
    private List<KeyValue> seatList;
    private PopupWindow popupWindow;
    private LinearLayout popupLayout;
    private ListView nameListView;
    private ListView conditionListView;

    /**
     * Row indices into areaList, seatList and orderList, used to re-highlight the last choice when
     * a menu reopens. All three start at 0.
     */
    private int selectedArea = 0;
    private int selectedSeat = 0;
    private int selectedOrder = 0;

    private OnShareConditionListener conditionListener;

    public ShareConditionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShareConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShareConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout must hold the bar and the three tab TextViews looked up below; each lookup is
        // cast without a check.
        inflate(context, R.layout.view_sharecondition, this);
        conditionLayout = (LinearLayout) findViewById(R.id.llay_condition);
        sortView = (TextView) findViewById(R.id.txt_cond_sort);
        areaView = (TextView) findViewById(R.id.txt_cond_area);
        perchView = (TextView) findViewById(R.id.txt_cond_perch);
        areaView.setOnClickListener(this);
        perchView.setOnClickListener(this);
        sortView.setOnClickListener(this);

        // Fires on every construction; the lists fill in asynchronously, and a tab tapped before
        // then opens with no options.
        requestConditions();
    }


    @Override
    public void onClick(View view) {
        // Precondition: setShareOnConditionListener must be called before any tab is tapped.
        if (conditionListener == null) {
            throw new IllegalArgumentException("You must set OnShareConditionListener first");
        }
        // Rebuilding here lets data that arrived after construction appear. Empty or null lists
        // keep the previous adapter, or null.
        updateAdapters();

        switch (view.getId()) {
            case R.id.txt_cond_sort:
                showOrderMenu();
                break;
            case R.id.txt_cond_area:
                showAreaMenu();
                break;
            case R.id.txt_cond_perch:
                showSeatMenu();
                break;
        }
    }

    private void updateAdapters() {
        // 更新筛选数据
        if (!EmptyUtils.isEmpty(areaList)) {
            areaAdapter = new ConditionAdapter(context, areaList);
        }
        if (!EmptyUtils.isEmpty(seatList)) {
            seatAdapter = new KeyValueAdapter(context, seatList);
        }
        if (!EmptyUtils.isEmpty(orderList)) {
            orderAdapter = new KeyValueAdapter(context, orderList);
        }
    }

    private void showOrderMenu() {
        showPopup(sortView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // Without order data, the right list gets no adapter.
        if (orderAdapter != null) {
            conditionListView.setAdapter(orderAdapter);
            orderAdapter.setSelectedPosition(selectedOrder);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedOrder = position;
                orderAdapter.setSelectedPosition(position);
                // Row 0 clears the tab text instead of showing its key; every row, row 0 included,
                // reports its value below.
                if (position == 0) {
                    sortView.setText("");
                } else {
                    sortView.setText(orderList.get(position).getKey());
                }
                conditionListener.onOrderSelected(orderList.get(position).getValue());
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    private void showSeatMenu() {
        showPopup(perchView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // Without seat data, the right list gets no adapter.
        if (seatAdapter != null) {
            conditionListView.setAdapter(seatAdapter);
            seatAdapter.setSelectedPosition(selectedSeat);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSeat = position;
                seatAdapter.setSelectedPosition(position);
                if (position == 0) {
                    perchView.setText("");
                } else {
                    perchView.setText(seatList.get(position).getKey());
                }
                // Reports the seat entry's value, not its key or position.
                conditionListener.onSeatSelected(seatList.get(position).getValue());
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    private void showAreaMenu() {
        showPopup(areaView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // The area adapter is a ConditionAdapter and is highlighted with setSelectedIndex, unlike
        // the KeyValueAdapter tabs.
        if (areaAdapter != null) {
            conditionListView.setAdapter(areaAdapter);
            areaAdapter.setSelectedIndex(selectedArea);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes areaList directly, so the adapter's rows must line up with
                // that list; updateAdapters builds both from the same list.
                selectedArea = position;
                areaAdapter.setSelectedIndex(position);
                if (position == 0) {
                    areaView.setText("");
                } else {
                    areaView.setText(areaList.get(position).getAreaName());
                }
                conditionListener.onAreaSelected(areaList.get(position).getAreaId());
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    public void setShareOnConditionListener(OnShareConditionListener listener) {
        conditionListener = listener;
    }

    private void requestConditions() {
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Posts the user's current city to the sale filter endpoint. Unlike the personal view, the
        // result is not stored locally.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleFilter.do")
                .setParam("city", dataUtils.getInt(context, "city"));
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String data) {
                BaseParser parser = JsonUtils.getBaseParser(data);
                if (parser != null) {
                    // Only ret == 1 is parsed. Any other ret shows the server message, and a null
                    // parser or a network failure leaves the lists unchanged.
                    if (parser.getRet() == 1) {
                        parseConditions(parser.getData());
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
            }
        });
    }

    private void parseConditions(String data) {
        // Replaces all three lists at once; adapters pick them up on the next tab tap.
        ShareConditionList shareConditionList = JsonUtils.getBean(data, ShareConditionList.class);
        areaList = shareConditionList.getAreaList();
        orderList = shareConditionList.getUserOrderList();
        seatList = shareConditionList.getAgencySeatList();
    }

    @SuppressLint("InflateParams")
    private void showPopup(TextView view) {
        View popup = LayoutInflater.from(context).inflate(R.layout.view_condition_detail, null);
        popupLayout = popup.findViewById(R.id.llay_popup);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        TextView mTxt = popup.findViewById(R.id.txt_cursor_left);
        TextView mTxtCursor = popup.findViewById(R.id.txt_cursor);
        // The spacer width puts the cursor under the tapped tab: its screen x plus one eighth of
        // the screen width, minus the cursor width. A tab at x=540 on a 1080 px screen gives 540 +
        // 135 minus the cursor width.
        int size1_8 = DensityUtils.getScreenWidth(context) / 8;
        int padding = location[0] + size1_8 - mTxtCursor.getWidth();
        mTxt.setLayoutParams(new LayoutParams(padding, LayoutParams.WRAP_CONTENT));
        nameListView = popup.findViewById(R.id.lv_name);
        conditionListView = popup.findViewById(R.id.lv_condition);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopupWindow() {
        popupLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ShareConditionView.this.dismissPopup();
                return true;
            }
        });
        // A new focusable window wraps the freshly inflated layout each time; a touch on that
        // layout dismisses it and is consumed.
        popupWindow = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Below API 24 the popup is anchored as a drop-down; from API 24 it is placed at the bar's
        // screen top plus its height, at x=0.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(conditionLayout);
        } else {
            int[] location = new int[2];
            conditionLayout.getLocationOnScreen(location);
            popupWindow.showAtLocation(conditionLayout, Gravity.NO_GRAVITY, 0, location[1] + conditionLayout.getHeight());
        }
    }

    /**
     * Called after every option pick and on touches on the popup's root layout.
     */
    private void dismissPopup() {
        if (popupWindow.isShowing() || popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnShareConditionListener {

        void onAreaSelected(String areaId);

        void onSeatSelected(String seatId);

        void onOrderSelected(String orderId);
    }

    /**
     * Clears the tab texts and selection indices only. The lists, adapters and listener stay, and
     * the listener is not notified, so the caller must reset its own filter values.
     */
    public void reset() {
        areaView.setText("");
        sortView.setText("");
        perchView.setText("");
        selectedArea = 0;
        selectedSeat = 0;
        selectedOrder = 0;
    }

}
