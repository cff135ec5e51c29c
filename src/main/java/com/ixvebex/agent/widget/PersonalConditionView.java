/*
 * Shows a bar of four filter tabs (state, area, source, more) and, on a tap, drops down a
 * two-column popup. The left column picks a category and the right column lists that category's
 * options, and a tap on an option reports the chosen value through OnConditionListener. Option
 * lists for area, house area, house use and room come from a JSON filter payload. That payload is
 * parsed first from local storage when the stored city matches the user's city, then fetched again
 * for the current city and cached. The lists feed adapters, which are rebuilt on every tab tap.
 * Selected indices are kept in fields, so each menu reopens with the last choice highlighted.
 */
package com.ixvebex.agent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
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
import com.ixvebex.agent.adapter.condition.AreaAdapter;
import com.ixvebex.agent.adapter.condition.HouseAreaAdapter;
import com.ixvebex.agent.adapter.condition.KeyValueAdapter;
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

public class PersonalConditionView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout conditionLayout;
    private TextView stateView;
    private TextView areaView;
    private TextView sourceView;
    private TextView moreView;
    /**
     * Rebuilt for the left column each time a menu opens; only the more menu gives it more than
     * one entry.
     */
    private StringArrayAdapter nameAdapter;
    private StringArrayAdapter stateAdapter;
    private StringArrayAdapter sourceAdapter;
    private AreaAdapter areaAdapter;
    private HouseAreaAdapter houseAreaAdapter;
    private KeyValueAdapter houseUseAdapter;
    private KeyValueAdapter roomAdapter;
    private KeyValueAdapter moreAdapter;

    /**
     * Null until parseCondition runs, from cache or from a successful response, and replaced as a
     * whole on each parse.
     */
    private List<Area> areaList;
    private List<Price> priceList;
    private List<HouseArea> houseAreaList;
    private List<KeyValue> houseUseList;
    private List<KeyValue> roomList;
    private List<KeyValue> moreList;

    /**
     * A new window is created on every showPopupWindow call, so this always refers to the most
     * recently shown popup.
     */
    private PopupWindow popupWindow;
    private LinearLayout popupLayout;
    private ListView nameListView;
    private ListView conditionListView;
    /**
     * Row indices into the matching option lists or arrays, starting at 0. They are used to
     * re-highlight the last choice when a menu is reopened. selectedTab is the left-column
     * category of the more menu and survives between openings.
     */
    private int selectedTab = 0;
    private int selectedState = 0;
    private int selectedArea = 0;
    private int selectedSource = 0;
    private int selectedHouseArea = 0;
    private int selectedHouseUse = 0;
    private int selectedRoom = 0;
    private int selectedPrice = 0;
    private int selectedMore = 0;

    private OnConditionListener conditionListener;

    public PersonalConditionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PersonalConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PersonalConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout must hold the bar and the four tab TextViews looked up below; each lookup is
        // cast without a check.
        inflate(context, R.layout.view_personal_condition, this);
        conditionLayout = (LinearLayout) findViewById(R.id.llay_condition);
        stateView = (TextView) findViewById(R.id.txt_cond_state);
        areaView = (TextView) findViewById(R.id.txt_cond_area);
        sourceView = (TextView) findViewById(R.id.txt_cond_source);
        moreView = (TextView) findViewById(R.id.txt_cond_more);

        stateView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        sourceView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // 未切换城市时先使用本地存储的筛选项，切换城市则记录新城市；随后总是重新请求
        int localCity = LocalDataUtils.getInstance(AgentMarkerTwo.class).getInt(context, "city");
        int curCity = LocalDataUtils.getInstance(UserInfo.class).getInt(context, "city");
        if (localCity == curCity) {
            String condition = LocalDataUtils.getInstance(AgentMarkerThree.class).getString(context, "condition");
            if (!TextUtils.isEmpty(condition)) {
                parseCondition(condition);
            }
        } else {
            // The stored condition string is left as it is here and is overwritten only by a
            // successful request, so until then the lists stay null and the menus show no options.
            LocalDataUtils.getInstance(AgentMarkerTwo.class).putInt(context, "city", curCity);
        }
        // Runs on every construction, even when cached data was just parsed, so fresher lists
        // replace the cached ones once the response arrives.
        requestConditions();
    }


    @Override
    public void onClick(View v) {
        // Precondition: setOnConditionListener must be called before the user taps any tab, since
        // every menu reports its choice through the listener.
        if (conditionListener == null) {
            throw new IllegalArgumentException("You must set OnConditionListener first");
        }
        // Adapters are rebuilt from the current lists before each menu opens, so data that arrived
        // after construction is shown. A list that is still null or empty leaves its previous
        // adapter, or null, in place.
        updateAdapters();
        switch (v.getId()) {
            case R.id.txt_cond_state:
                showStateMenu();
                break;
            case R.id.txt_cond_area:
                showAreaMenu();
                break;
            case R.id.txt_cond_source:
                showSourceMenu();
                break;
            case R.id.txt_cond_more:
                showMoreMenu();
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showPopup(TextView v) {
        // A fresh detail layout is inflated on each call, and the lookups below overwrite
        // popupLayout and both list fields, so each show* method must call this before touching
        // those lists.
        View popup = LayoutInflater.from(context).inflate(R.layout.view_condition_detail, null);
        popupLayout = popup.findViewById(R.id.llay_popup);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        TextView mTxt = popup.findViewById(R.id.txt_cursor_left);
        TextView mTxtCursor = popup.findViewById(R.id.txt_cursor);
        // Positions the cursor strip under the tapped tab: its left spacer width is the tab's
        // screen x plus one eighth of the screen width, minus the cursor's width. With a tab at
        // x=270 on a 1080 px screen, that is 270 + 135 minus the cursor width. A freshly inflated
        // view that has not been laid out reports a width of 0.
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
                PersonalConditionView.this.dismissPopup();
                return true;
            }
        });
        // The last argument makes the window focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the window a non-null background drawable, which PopupWindow checks for
        // outside-touch dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Below API 24 the popup is anchored as a drop-down under the bar. From API 24 it is
        // placed at an explicit screen y, the bar's top plus its height. For example, a top of 300
        // and a height of 120 place it at y=420.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(conditionLayout);
        } else {
            int[] location = new int[2];
            conditionLayout.getLocationOnScreen(location);
            popupWindow.showAtLocation(conditionLayout, Gravity.NO_GRAVITY, 0, location[1] + conditionLayout.getHeight());
        }
    }

    /**
     * Called after every option pick and on any touch that reaches the popup's root layout.
     */
    private void dismissPopup() {
        if (popupWindow.isShowing() || popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showStateMenu() {
        showPopup(stateView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // Four rows; the picked row's label also becomes the tab text.
        final String[] stateNames = {"", "", "", ""};
        stateAdapter = new StringArrayAdapter(context, stateNames);
        conditionListView.setAdapter(stateAdapter);
        stateAdapter.setSelectedPosition(selectedState);
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedState = position;
                stateAdapter.setSelectedPosition(position);
                stateView.setText(stateNames[position]);
                // Positions 0 to 2 pass through unchanged, and any other position is reported as
                // state 3.
                if (position == 0) {
                    conditionListener.onStateSelected(0);
                } else if (position == 1) {
                    conditionListener.onStateSelected(1);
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
        showPopup(areaView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // If no area data has arrived yet, the right list gets no adapter and the menu has nothing
        // to pick.
        if (areaAdapter != null) {
            conditionListView.setAdapter(areaAdapter);
            areaAdapter.setSelectedPosition(selectedArea);
        }
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedArea = position;
                areaAdapter.setSelectedPosition(position);
                // Row 0 clears the tab text instead of showing its name, but its area id is still
                // reported below.
                if (position == 0) {
                    areaView.setText("");
                } else {
                    areaView.setText(areaList.get(position).getName());
                }
                conditionListener.onAreaSelected(areaList.get(position).getAreaId());
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    private void showSourceMenu() {
        showPopup(sourceView);
        nameAdapter = new StringArrayAdapter(context, new String[]{""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(0);

        // Two rows, reported to the listener as 1 and 2 rather than as their 0-based positions.
        final String[] sourceNames = {"", ""};
        sourceAdapter = new StringArrayAdapter(context, sourceNames);
        conditionListView.setAdapter(sourceAdapter);
        sourceAdapter.setSelectedPosition(selectedSource);
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSource = position;
                sourceAdapter.setSelectedPosition(position);
                sourceView.setText(sourceNames[position]);
                if (position == 0) {
                    conditionListener.onSourceSelected(1);
                } else {
                    conditionListener.onSourceSelected(2);
                }
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    private void showMoreMenu() {
        showPopup(moreView);
        // Four categories in the left column: house area, house use, room and more, matched by
        // index in both click handlers below.
        nameAdapter = new StringArrayAdapter(context, new String[]{"", "", "", ""});
        nameListView.setAdapter(nameAdapter);
        nameAdapter.setSelectedPosition(selectedTab);
        // Shows the right-column options for whichever category was active when the popup last
        // closed. The house area adapter is the only one highlighted with setItemChoiced.
        if(selectedTab == 0) {
            if (houseAreaAdapter != null) {
                conditionListView.setAdapter(houseAreaAdapter);
                houseAreaAdapter.setItemChoiced(selectedHouseArea);
            }
        } else if(selectedTab == 1) {
            if (houseUseAdapter != null) {
                conditionListView.setAdapter(houseUseAdapter);
                houseUseAdapter.setSelectedPosition(selectedHouseUse);
            }
        }else if(selectedTab == 2) {
            if (roomAdapter != null) {
                conditionListView.setAdapter(roomAdapter);
                roomAdapter.setSelectedPosition(selectedRoom);
            }
        } else {
            if (moreAdapter != null) {
                conditionListView.setAdapter(moreAdapter);
                moreAdapter.setSelectedPosition(selectedMore);
            }
        }
        // A left-column tap only switches categories: it swaps the right list's adapter and keeps
        // the popup open. A null adapter leaves the right list empty.
        nameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedTab = position;
                nameAdapter.setSelectedPosition(selectedTab);
                if(position == 0) {
                    conditionListView.setAdapter(houseAreaAdapter);
                    if (houseAreaAdapter != null) {
                        houseAreaAdapter.setItemChoiced(selectedHouseArea);
                    }
                } else if(position == 1) {
                    conditionListView.setAdapter(houseUseAdapter);
                    if (houseUseAdapter != null) {
                        houseUseAdapter.setSelectedPosition(selectedHouseUse);
                    }
                } else if(position == 2) {
                    conditionListView.setAdapter(roomAdapter);
                    if (roomAdapter != null) {
                        roomAdapter.setSelectedPosition(selectedRoom);
                    }
                } else {
                    conditionListView.setAdapter(moreAdapter);
                    if (moreAdapter != null) {
                        moreAdapter.setSelectedPosition(selectedMore);
                    }
                }
            }
        });
        // Which list the position indexes depends on selectedTab at tap time, so a category switch
        // must always swap the adapter too; otherwise positions would be read from the wrong list.
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(selectedTab == 0) {
                    selectedHouseArea = position;
                    houseAreaAdapter.setItemChoiced(position);
                    // Reports the chosen house area as its low and high bounds, both strings from
                    // the parsed data.
                    conditionListener.onHouseAreaSelected(houseAreaList.get(position).getLow(), houseAreaList.get(position).getHigh());
                } else if(selectedTab == 1) {
                    selectedHouseUse = position;
                    houseUseAdapter.setSelectedPosition(position);
                    conditionListener.onHouseUseSelected(houseUseList.get(position).getValue());
                } else if (selectedTab == 2) {
                    selectedRoom = position;
                    roomAdapter.setSelectedPosition(position);
                    conditionListener.onRoomSelected(roomList.get(position).getValue());
                } else {
                    selectedMore = position;
                    moreAdapter.setSelectedPosition(position);
                    // Reads the fixed three-entry list built in parseCondition; two of its entries
                    // carry the same value, so either reports "1".
                    conditionListener.onMoreSelected(moreList.get(position).getValue());
                }
                dismissPopup();
            }
        });
        showPopupWindow();
    }

    private void updateAdapters() {
        // 更新筛选数据
        if (!EmptyUtils.isEmpty(areaList)) {
            // Each adapter is recreated rather than refreshed, so it always wraps the list object
            // the latest parse produced.
            areaAdapter = new AreaAdapter(context, areaList);
        }
        if (!EmptyUtils.isEmpty(houseAreaList)) {
            houseAreaAdapter = new HouseAreaAdapter(context, houseAreaList);
        }
        if (!EmptyUtils.isEmpty(houseUseList)) {
            houseUseAdapter = new KeyValueAdapter(context, houseUseList);
        }
        if (!EmptyUtils.isEmpty(roomList)) {
            roomAdapter = new KeyValueAdapter(context, roomList);
        }
        if (!EmptyUtils.isEmpty(moreList)) {
            moreAdapter = new KeyValueAdapter(context, moreList);
        }
    }

    public void setOnConditionListener(OnConditionListener listener) {
        conditionListener = listener;
    }

    private void requestConditions() {
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Posts the user's current city to the house filter endpoint. The response is handled
        // asynchronously and fills the lists only on success.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/houseFilter.do")
                .setParam("city", dataUtils.getInt(context, "city"));
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                BaseParser parser = JsonUtils.getBaseParser(data);
                if (parser != null) {
                    // Only ret == 1 counts as success. The raw data string is cached before
                    // parsing, so the next construction for the same city can start from it.
                    if (parser.getRet() == 1) {
                        LocalDataUtils.getInstance(AgentMarkerThree.class).putString(context, "condition", parser.getData());
                        parseCondition(parser.getData());
                    } else {
                        // Any other ret shows the server's message. A null parser and a network
                        // failure are both ignored, which keeps whatever lists are already loaded.
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {

            }
        });
    }

    private void parseCondition(String data) {
        // Replaces the option lists from the payload. Open menus keep their old adapters until the
        // next tab tap rebuilds them.
        ConditionList conditionList = JsonUtils.getBean(data, ConditionList.class);
        areaList = conditionList.getSecondAreaList();
        priceList = conditionList.getSecondPriceList();
        houseAreaList = conditionList.getSecondHouseAreaList();
        houseUseList = conditionList.getSecondHouseUseList();
        roomList = conditionList.getSecondRoomList();

        // The more list is built locally instead of coming from the payload, so it is available
        // even before any data arrives.
        moreList = new ArrayList<>();
        moreList.add(new KeyValue("", "1"));
        moreList.add(new KeyValue("", "1"));
        moreList.add(new KeyValue("", "2"));
    }

    /**
     * Receives one callback per option tap. All calls come from list item clicks on the UI thread,
     * after the matching selection field and tab text are updated.
     */
    public interface OnConditionListener {

        void onAreaSelected(String areaId);

        void onHouseAreaSelected(String low, String high);

        /**
         * Receives 0, 1, 2 or 3, from the state row mapping in showStateMenu.
         */
        void onStateSelected(int state);

        /**
         * Receives 1 for the first source row and 2 for the second.
         */
        void onSourceSelected(int source);

        void onHouseUseSelected(String value);

        void onRoomSelected(String value);

        void onMoreSelected(String value);

    }

}
