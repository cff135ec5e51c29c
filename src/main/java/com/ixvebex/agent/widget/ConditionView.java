/*
 * Provides a filter bar with four tappable labels (state, area, price and more), each of which
 * opens a drop-down popup holding a left name list and a right option list. The filter options
 * come from a server response that is cached locally. initView restores the cached copy when the
 * stored city matches the user's city, then always requests a fresh copy; on success that copy is
 * re-cached and re-parsed. On each tap, onClick rebuilds the adapters for the current HouseType,
 * and a show*Menu method calls showPopup, binds adapters and item listeners, and finally calls
 * showPopupWindow. The selected* indices keep each menu's last pick, and every pick is reported to
 * the ConditionListener, which must be set before any label is tapped.
 */
package com.ixvebex.agent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.condition.AreaAdapter;
import com.ixvebex.agent.adapter.condition.HouseAreaAdapter;
import com.ixvebex.agent.adapter.condition.KeyValueAdapter;
import com.ixvebex.agent.adapter.condition.PriceAdapter;
import com.ixvebex.agent.adapter.condition.StringArrayAdapter;
import com.ixvebex.agent.api.AgentMarkerThree;
import com.ixvebex.agent.api.AgentMarkerTwo;
import com.ixvebex.agent.bean.condition.Area;
import com.ixvebex.agent.bean.condition.ConditionList;
import com.ixvebex.agent.bean.condition.HouseArea;
import com.ixvebex.agent.bean.condition.KeyValue;
import com.ixvebex.agent.bean.condition.Price;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so the four labels share one click entry point that
 * dispatches by view id.
 */
public class ConditionView extends LinearLayout implements View.OnClickListener {

    private LinearLayout conditionLayout, popupLayout;
    /**
     * Adapter for the left column. It is replaced each time a menu opens; the state, area and
     * price menus give it a single entry.
     */
    private StringArrayAdapter nameAdapter;
    private StringArrayAdapter stateAdapter;
    /**
     * Option adapters are assigned only by buildAdapters and stay null until their source list has
     * loaded. They are replaced only when a non-empty list is available, so an adapter built
     * earlier survives a later empty list.
     */
    private AreaAdapter areaAdapter;
    private PriceAdapter priceAdapter;
    private HouseAreaAdapter houseAreaAdapter;
    private KeyValueAdapter houseUseAdapter;
    private KeyValueAdapter roomAdapter;
    private KeyValueAdapter floorAdapter;
    private KeyValueAdapter orderAdapter;
    private KeyValueAdapter sortAdapter;
    private KeyValueAdapter statusAdapter;

    // 二手房
    private List<Area> secondAreaList;
    private List<Price> secondPriceList;
    private List<HouseArea> secondHouseAreaList;
    private List<KeyValue> secondHouseUseList;
    private List<KeyValue> secondRoomList;

    /**
     * Shared by both house types: orderList comes from the server response, while floorList,
     * sortList and statusList are built locally in parseConditions.
     */
    private List<KeyValue> floorList, orderList, sortList, statusList;

    // 租房
    private List<Area> rentAreaList;
    private List<Price> rentPriceList;
    private List<HouseArea> rentHouseAreaList;
    private List<KeyValue> rentHouseUseList;
    private List<KeyValue> rentRoomList;

    /**
     * Reassigned from the newly inflated popup on every showPopup call, so each menu must call
     * showPopup before touching these.
     */
    private ListView nameListView, conditionListView;
    private TextView stateText, areaText, priceText, moreText;

    private ConditionListener conditionListener;

    /**
     * A new window is created on every showPopupWindow call; dismissPopup acts on the most recent
     * one.
     */
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Read at tap time by buildAdapters and by the item handlers, so a setHouse call takes effect
     * the next time a menu opens.
     */
    private HouseType houseType = HouseType.SECOND;
    /**
     * Positions within the matching option lists, where 0 is the first entry. They persist across
     * popup openings so a reopened menu highlights the last pick. selectedTab chooses which "more"
     * sub-list is shown, from 0 to 6.
     */
    private int selectedTab = 0, selectedState = 0, selectedArea = 0, selectedPrice = 0, selectedHouseArea = 0,
            selectedHouseUse = 0, selectedRoom = 0, selectedFloor = 0, selectedOrder = 0, selectedSort = 0,
            selectedStatus = 0;

    public enum HouseType{
        SECOND, RENT;
    }

    public ConditionView(Context context) {
        super(context);
        // Stored before initView because initView and everything it calls inflate layouts and read
        // local data through this field.
        this.context = context;
        initView();
    }

    public ConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ConditionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 设置房源类型
     *
     * @param houseType 房源类型（二手房、租房）
     */
    public void setHouse(HouseType houseType) {
        // Only stores the type; adapters are rebuilt on the next tap. The selected indices are not
        // cleared, so an index picked under one type is applied to the other type's list.
        this.houseType = houseType;
    }

    /**
     * Each callback fires once per pick in its menu. It passes the raw value of the chosen bean,
     * or the mapped int for state, floor and status.
     */
    public interface ConditionListener {
        void onStateSelected(int status);
        void onAreaSelected(String area);
        void onPriceSelected(String lowerPrice, String higherPrice);
        void onHouseAreaSelected(String lowerArea, String higherArea);
        void onHouseUseSelected(String value);
        void onRoomSelected(String room);
        void onFloorSelected(int floor);
        void onOrderSelected(String order);
        void onSortSelected(String sort);
        void onStatusSelected(int status);
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout, which is why
        // the following findViewById calls find its children.
        LayoutInflater.from(context).inflate(R.layout.view_condition, this);
        conditionLayout = (LinearLayout) findViewById(R.id.llay_condition);
        stateText = (TextView) findViewById(R.id.txt_cond_state);
        areaText = (TextView) findViewById(R.id.txt_cond_area);
        priceText = (TextView) findViewById(R.id.txt_cond_price);
        moreText = (TextView) findViewById(R.id.txt_cond_more);

        stateText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        priceText.setOnClickListener(this);
        moreText.setOnClickListener(this);

        // Compares the city saved through AgentMarkerTwo with the user's current city. The cached
        // condition data is reused only when they are equal; otherwise the new city is stored and
        // the lists stay unset until the network reply arrives.
        int city = LocalDataUtils.getInstance(AgentMarkerTwo.class).getInt(context, "city");
        if (city == LocalDataUtils.getInstance(UserInfo.class).getInt(context, "city")) {
            String info = LocalDataUtils.getInstance(AgentMarkerThree.class).getString(context, "condition");
            if (!TextUtils.isEmpty(info)) {
                // Parsing the cache fills the lists at once, so the menus have content before
                // loadConditions returns.
                parseConditions(info);
            }
        } else {
            // 更新当前城市
            LocalDataUtils.getInstance(AgentMarkerTwo.class).putInt(context, "city", LocalDataUtils.getInstance(UserInfo.class).getInt(context, "city"));
        }
        // Always runs. A successful reply overwrites whatever the cache provided.
        loadConditions();
    }

    @Override
    public void onClick(View view) {
        // The menu item handlers call conditionListener without null checks, so this guard stops
        // them from running without a listener.
        if (conditionListener == null) {
            throw new IllegalArgumentException("You must set OnConditionListener first");
        }

        // 创建适配器
        buildAdapters();

        switch (view.getId()) {
            case R.id.txt_cond_state:
                // 显示菜单
                showStateMenu();
                break;
            case R.id.txt_cond_area:
                // 显示菜单
                showAreaMenu();
                break;
            case R.id.txt_cond_price:
                // 显示菜单
                showPriceMenu();
                break;
            case R.id.txt_cond_more:
                // 显示菜单
                showMoreMenu();
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showPopup(TextView targetTxt) {
        // 获取PopupWindow的布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_condition_detail, null);

        popupLayout = (LinearLayout) popupView.findViewById(R.id.llay_popup);
        int[] location = new int[2];
        targetTxt.getLocationOnScreen(location);

        TextView cursorLeftTxt = (TextView) popupView.findViewById(R.id.txt_cursor_left);
        TextView cursorTxt = (TextView) popupView.findViewById(R.id.txt_cursor);

        // Despite its name, this holds the full screen width in pixels.
        int padding = DensityUtils.getScreenWidth(context);
        // Left spacer width is the label's x position plus one eighth of the screen, minus the
        // cursor width. The cursor is freshly inflated and not yet laid out, so getWidth returns 0
        // here. Example: a label at x=270 on a 1080px screen gives 270 + 135 - 0 = 405.
        int cursorLeftWidth = location[0] + padding / 8 - cursorTxt.getWidth();
        LinearLayout.LayoutParams cursorLayoutParam = new LinearLayout.LayoutParams(cursorLeftWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        cursorLeftTxt.setLayoutParams(cursorLayoutParam);

        nameListView = (ListView) popupView.findViewById(R.id.lv_name);
        conditionListView = (ListView) popupView.findViewById(R.id.lv_condition);
    }

    private void showPopupWindow() {
        // Touches that the child lists do not consume reach this listener, which closes the popup
        // and consumes the event.
        popupLayout.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return true;
            }
        });

        // Focusable is true so the window takes focus while shown. The background drawable below
        // is what lets outside touches and the back key dismiss it on older platforms.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // Below API 24 the popup drops down under the filter bar. From API 24 it is placed at an
        // absolute position instead, at x 0 and y equal to the bar's top plus its height. Example:
        // a bar at y=200 with height 120 places the popup's top at 320.
        if (Build.VERSION.SDK_INT < 24){
            popupWindow.showAsDropDown(conditionLayout);
        } else {
            int[] location = new int[2];
            conditionLayout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            popupWindow.showAtLocation(conditionLayout, 0, 0, y + conditionLayout.getHeight());
        }
    }

    /**
     * Called by the popup's touch listener and after every option pick.
     */
    private void dismissPopup() {
        if (popupWindow.isShowing() || popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clears the area, price and "more" selections and labels so reopened menus highlight their
     * first entries. It does not call the listener, so the caller must reset its own filter
     * values.
     */
    public void reset() {
        selectedTab = 0;
        selectedArea = 0;
        selectedPrice = 0;
        selectedHouseArea = 0;
        selectedHouseUse = 0;
        selectedSort = 0;
        selectedStatus = 0;
        selectedRoom = 0;

        areaText.setText("");
        priceText.setText("");
        moreText.setText("");
    }

    private void showStateMenu() {
        showPopup(stateText);

        String[] nameArray = { "" };
        nameAdapter = new StringArrayAdapter(context, nameArray);
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // Declared final because the anonymous click handler reads it to label the state text.
        final String[] stateArray = {
                "", "", "", ""
        };
        stateAdapter = new StringArrayAdapter(context, stateArray);
        conditionListView.setAdapter(stateAdapter);
        stateAdapter.setSelectedPosition(selectedState);

        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedState = position;
                stateAdapter.setSelectedPosition(position);
                stateText.setText(stateArray[position]);
                // the first two menu entries map to status 1 and 0 respectively
                if (position == 0) {
                    conditionListener.onStateSelected(1);
                } else if (position == 1) {
                    conditionListener.onStateSelected(0);
                } else if (position == 2) {
                    conditionListener.onStateSelected(2);
                } else {
                    conditionListener.onStateSelected(3);
                }
                dismissPopup();
            }
        });

        showPopupWindow();
    }

    private void showAreaMenu() {
        showPopup(areaText);

        String[] nameArray = { "" };
        nameAdapter = new StringArrayAdapter(context, nameArray);
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // When no area list has loaded, areaAdapter is null and the right list shows no rows.
        if (areaAdapter != null) {
            conditionListView.setAdapter(areaAdapter);
            areaAdapter.setSelectedPosition(selectedArea);
        }

        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedArea = position;
                areaAdapter.setSelectedPosition(position);

                // Picking the first entry clears the label text, but that entry's areaId is still
                // sent to the listener. Other entries show their name.
                if (houseType == HouseType.RENT) {
                    if (position == 0) {
                        areaText.setText("");
                    } else {
                        areaText.setText(rentAreaList.get(position).getName());
                    }
                    // Indexes the same list the adapter was built from, because buildAdapters used
                    // the current houseType on this tap.
                    conditionListener.onAreaSelected(rentAreaList.get(position).getAreaId());
                } else {
                    if (position == 0) {
                        areaText.setText("");
                    } else {
                        areaText.setText(secondAreaList.get(position).getName());
                    }
                    conditionListener.onAreaSelected(secondAreaList.get(position).getAreaId());
                }
                dismissPopup();
            }
        });

        showPopupWindow();
    }

    private void showPriceMenu() {
        showPopup(priceText);

        String[] nameArray = { "" };
        nameAdapter = new StringArrayAdapter(context, nameArray);
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        if (priceAdapter != null) {
            conditionListView.setAdapter(priceAdapter);
            priceAdapter.setSelectedPosition(selectedPrice);
        }

        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPrice = position;
                priceAdapter.setSelectedPosition(position);

                // Mirrors the area menu: the first entry blanks the label, and every pick sends
                // that entry's low and high strings.
                if (houseType == HouseType.RENT) {
                    if (position == 0) {
                        priceText.setText("");
                    } else {
                        priceText.setText(rentPriceList.get(position).getText());
                    }
                    conditionListener.onPriceSelected(rentPriceList.get(position).getLow(), rentPriceList.get(position).getHigh());
                } else {
                    if (position == 0) {
                        priceText.setText("");
                    } else {
                        priceText.setText(secondPriceList.get(position).getText());
                    }
                    conditionListener.onPriceSelected(secondPriceList.get(position).getLow(), secondPriceList.get(position).getHigh());
                }
                dismissPopup();
            }
        });

        showPopupWindow();
    }

    private void showMoreMenu() {
        showPopup(moreText);

        // Six tabs for RENT and seven for SECOND, matching selectedTab 0 to 5, with 6 reaching the
        // status list.
        if (houseType == HouseType.RENT) {
            nameAdapter = new StringArrayAdapter(context, new String[] { "", "", "", "", "", "" });
        } else {
            nameAdapter = new StringArrayAdapter(context, new String[] { "", "", "", "", "", "", "" });
        }
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(selectedTab);

        // Restores the right list for the remembered tab. The house-area adapter marks its pick
        // with setItemChoiced, while the others use setSelectedPosition.
        if (selectedTab == 0) {
            if (houseAreaAdapter != null) {
                conditionListView.setAdapter(houseAreaAdapter);
                houseAreaAdapter.setItemChoiced(selectedHouseArea);
            }
        } else if (selectedTab == 1) {
            if (houseUseAdapter != null) {
                conditionListView.setAdapter(houseUseAdapter);
                houseUseAdapter.setSelectedPosition(selectedHouseUse);
            }
        } else if (selectedTab == 2) {
            if (roomAdapter != null) {
                conditionListView.setAdapter(roomAdapter);
                roomAdapter.setSelectedPosition(selectedRoom);
            }
        } else if (selectedTab == 3) {
            if (floorAdapter != null) {
                conditionListView.setAdapter(floorAdapter);
                floorAdapter.setSelectedPosition(selectedFloor);
            }
        } else if (selectedTab == 4) {
            if (orderAdapter != null) {
                conditionListView.setAdapter(orderAdapter);
                orderAdapter.setSelectedPosition(selectedOrder);
            }
        } else if (selectedTab == 5) {
            if (sortAdapter != null) {
                conditionListView.setAdapter(sortAdapter);
                sortAdapter.setSelectedPosition(selectedSort);
            }
        } else {
            if (statusAdapter != null) {
                conditionListView.setAdapter(statusAdapter);
                statusAdapter.setSelectedPosition(selectedStatus);
            }
        }

        // Switching tabs only swaps the right list and its highlight. No callback fires and the
        // popup stays open.
        nameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedTab = position;
                nameAdapter.setSelectedPosition(selectedTab);

                if (position == 0) {
                    if (houseAreaAdapter != null) {
                        conditionListView.setAdapter(houseAreaAdapter);
                        houseAreaAdapter.setItemChoiced(selectedHouseArea);
                    }
                } else if (position == 1) {
                    if (houseUseAdapter != null) {
                        conditionListView.setAdapter(houseUseAdapter);
                        houseUseAdapter.setSelectedPosition(selectedHouseUse);
                    }
                } else if (position == 2) {
                    if (roomAdapter != null) {
                        conditionListView.setAdapter(roomAdapter);
                        roomAdapter.setSelectedPosition(selectedRoom);
                    }
                } else if (position == 3) {
                    if (floorAdapter != null) {
                        conditionListView.setAdapter(floorAdapter);
                        floorAdapter.setSelectedPosition(selectedFloor);
                    }
                } else if (position == 4) {
                    if (orderAdapter != null) {
                        conditionListView.setAdapter(orderAdapter);
                        orderAdapter.setSelectedPosition(selectedOrder);
                    }
                } else if (position == 5) {
                    if (sortAdapter != null) {
                        conditionListView.setAdapter(sortAdapter);
                        sortAdapter.setSelectedPosition(selectedSort);
                    }
                } else {
                    if (statusAdapter != null) {
                        conditionListView.setAdapter(statusAdapter);
                        statusAdapter.setSelectedPosition(selectedStatus);
                    }
                }
            }
        });

        // Dispatches on selectedTab as it is at click time, so the pick goes to whichever sub-list
        // the left column last selected.
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedTab == 0) {
                    selectedHouseArea = position;
                    houseAreaAdapter.setItemChoiced(position);

                    if (houseType == HouseType.RENT) {
                        // The house-area bound is reported as low and high strings from the chosen
                        // HouseArea.
                        conditionListener.onHouseAreaSelected(rentHouseAreaList.get(position).getLow(), rentHouseAreaList.get(position).getHigh());
                    } else {
                        conditionListener.onHouseAreaSelected(secondHouseAreaList.get(position).getLow(), secondHouseAreaList.get(position).getHigh());
                    }
                } else if (selectedTab == 1) {
                    selectedHouseUse = position;
                    houseUseAdapter.setSelectedPosition(position);

                    if (houseType == HouseType.RENT) {
                        conditionListener.onHouseUseSelected(rentHouseUseList.get(position).getValue());
                    } else {
                        conditionListener.onHouseUseSelected(secondHouseUseList.get(position).getValue());
                    }
                } else if (selectedTab == 2) {
                    selectedRoom = position;
                    roomAdapter.setSelectedPosition(position);

                    if (houseType == HouseType.RENT) {
                        conditionListener.onRoomSelected(rentRoomList.get(position).getValue());
                    } else {
                        conditionListener.onRoomSelected(secondRoomList.get(position).getValue());
                    }
                } else if (selectedTab == 3) {
                    selectedFloor = position;
                    floorAdapter.setSelectedPosition(position);
                    // floorList values are the locally built strings "0" to "4", so parseInt
                    // yields 0 to 4. Example: position 3 sends onFloorSelected(3).
                    conditionListener.onFloorSelected(Integer.parseInt(floorList.get(position).getValue()));
                } else if (selectedTab == 4) {
                    selectedOrder = position;
                    orderAdapter.setSelectedPosition(position);
                    conditionListener.onOrderSelected(orderList.get(position).getValue());
                } else if (selectedTab == 5) {
                    selectedSort = position;
                    sortAdapter.setSelectedPosition(position);
                    conditionListener.onSortSelected(sortList.get(position).getValue());
                } else {
                    selectedStatus = position;
                    statusAdapter.setSelectedPosition(position);
                    // statusList values are "0", "1" and "2", parsed to the matching int.
                    conditionListener.onStatusSelected(Integer.parseInt(statusList.get(position).getValue()));
                }
                // Every option pick in the "more" menu closes the popup after the callback.
                dismissPopup();
            }
        });

        showPopupWindow();
    }

    /**
     * Binds each option adapter to the list for the current houseType. floor, order and sort share
     * one list for both types. An adapter is created only when its list is non-empty according to
     * EmptyUtils.
     */
    private void buildAdapters() {
        if (houseType == HouseType.RENT) {
            if (!EmptyUtils.isEmpty(rentAreaList)) areaAdapter = new AreaAdapter(context, rentAreaList);
            if (!EmptyUtils.isEmpty(rentPriceList)) priceAdapter = new PriceAdapter(context, rentPriceList);
            if (!EmptyUtils.isEmpty(rentHouseAreaList)) houseAreaAdapter = new HouseAreaAdapter(context, rentHouseAreaList);
            if (!EmptyUtils.isEmpty(rentHouseUseList)) houseUseAdapter = new KeyValueAdapter(context, rentHouseUseList);
            if (!EmptyUtils.isEmpty(rentRoomList)) roomAdapter = new KeyValueAdapter(context, rentRoomList);
            if (!EmptyUtils.isEmpty(floorList)) floorAdapter = new KeyValueAdapter(context, floorList);
            if (!EmptyUtils.isEmpty(orderList)) orderAdapter = new KeyValueAdapter(context, orderList);
            if (!EmptyUtils.isEmpty(sortList)) sortAdapter = new KeyValueAdapter(context, sortList);
        } else {
            if (!EmptyUtils.isEmpty(secondAreaList)) areaAdapter = new AreaAdapter(context, secondAreaList);
            if (!EmptyUtils.isEmpty(secondPriceList)) priceAdapter = new PriceAdapter(context, secondPriceList);
            if (!EmptyUtils.isEmpty(secondHouseAreaList)) houseAreaAdapter = new HouseAreaAdapter(context, secondHouseAreaList);
            if (!EmptyUtils.isEmpty(secondHouseUseList)) houseUseAdapter = new KeyValueAdapter(context, secondHouseUseList);
            if (!EmptyUtils.isEmpty(secondRoomList)) roomAdapter = new KeyValueAdapter(context, secondRoomList);
            if (!EmptyUtils.isEmpty(floorList)) floorAdapter = new KeyValueAdapter(context, floorList);
            if (!EmptyUtils.isEmpty(orderList)) orderAdapter = new KeyValueAdapter(context, orderList);
            if (!EmptyUtils.isEmpty(sortList)) sortAdapter = new KeyValueAdapter(context, sortList);
            if (!EmptyUtils.isEmpty(statusList)) statusAdapter = new KeyValueAdapter(context, statusList);
        }
    }

    /**
     * Must be called before the user taps a label, or onClick throws.
     */
    public void setOnConditionListener(ConditionListener conditionListener) {
        this.conditionListener = conditionListener;
    }

    /**
     * Requests the filter options for the user's current city. On failure nothing changes, so any
     * lists parsed from the cache remain in use.
     */
    private void loadConditions() {
        int cityId = LocalDataUtils.getInstance(UserInfo.class).getInt(context, "city");
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/public/houseFilter.do")
                .setParam("city", cityId);
        ApiRequests.postParam(context, params, new ResponseCallback() {

            @Override
            public void onFailure(Context context, Throwable ex) {

            }

            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                // A reply that cannot be parsed is ignored. A ret other than 1 shows the server's
                // message as a toast and leaves the lists untouched.
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        // Cached under "condition" before parsing, so the next initView for the
                        // same city can restore it without waiting for the network.
                        LocalDataUtils.getInstance(AgentMarkerThree.class).putString(context, "condition", parser.getData());
                        parseConditions(parser.getData());
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Copies the server's area, price, house-area, house-use and room lists for both types, plus
     * the order list. The floor, sort and status lists are rebuilt locally with fixed values. The
     * adapters see the new lists only after the next buildAdapters call, which happens on the next
     * tap.
     */
    private void parseConditions(String data) {
        ConditionList conditionList = JsonUtils.getBean(data, ConditionList.class);
        secondAreaList = conditionList.getSecondAreaList();
        rentAreaList = conditionList.getRentAreaList();
        secondPriceList = conditionList.getSecondPriceList();
        rentPriceList = conditionList.getRentPriceList();
        secondHouseAreaList = conditionList.getSecondHouseAreaList();
        rentHouseAreaList = conditionList.getRentHouseAreaList();
        secondHouseUseList = conditionList.getSecondHouseUseList();
        rentHouseUseList = conditionList.getRentHouseUseList();
        secondRoomList = conditionList.getSecondRoomList();
        rentRoomList = conditionList.getRentRoomList();
        orderList = conditionList.getUserOrderList();
        // Built as new lists on every parse, so a later buildAdapters call binds to fresh
        // instances instead of appending to old ones.
        floorList = new ArrayList<>();
        floorList.add(new KeyValue("", "0"));
        floorList.add(new KeyValue("", "1"));
        floorList.add(new KeyValue("", "2"));
        floorList.add(new KeyValue("", "3"));
        floorList.add(new KeyValue("", "4"));
        sortList = new ArrayList<>();
        sortList.add(new KeyValue("", "0"));
        // The two sort entries carry the values "0" and "21", which are sent unchanged through
        // onSortSelected.
        sortList.add(new KeyValue("", "21"));
        statusList = new ArrayList<>();
        statusList.add(new KeyValue("", "0"));
        statusList.add(new KeyValue("", "1"));
        statusList.add(new KeyValue("", "2"));
    }
}
