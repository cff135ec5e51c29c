/*
 * Shows the private house list, with a tab bar or a search box, a condition bar and a
 * pull-to-refresh list, all feeding one set of filter fields that requestHouseList posts to the
 * server. Filter changes, tab switches, the IME search action and the refresh broadcast all go
 * through reload, which resets to page 1 and marks the list for clearing. Pull-up loading only
 * raises page, so its results are appended. Typing in the search box posts a request on every
 * change, and lastParams lets only the newest request's success update the list. The adapter's tip
 * click opens a reused popup showing a count from the last loaded response.
 */
package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.PersonalNewAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.PersonalHouseBean;
import com.ixvebex.agent.bean.TabEntity;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.widget.PersonalConditionView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能说明：私盘.
 */
public class PersonalHouseActivity extends FCBBaseActivity implements PersonalConditionView.OnConditionListener {

    @BindView(R.id.personal_house_search_rl)
    RelativeLayout mRlSearchLayout;
    @BindView(R.id.cedt_search)
    EditText mEtSearch;
    @BindView(R.id.personal_house_search_tv)
    TextView mTvSearch;
    @BindView(R.id.cv_personal)
    PersonalConditionView cvPersonal;
    @BindView(R.id.activity_personal_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.activity_personal_recycler_view)
    RecyclerView mRV_List;

    @BindView(R.id.activity_personal_house_tab_layout)
    CommonTabLayout mTabLayout;

    private PersonalNewAdapter adapter;
    /**
     * The adapter holds this same list instance, so requests clear and append it in place and then
     * call notifyDataSetChanged.
     */
    private List<PersonalHouseBean.PersonalHouseListBean> houseList;
    /**
     * Parameters of the newest request; each success callback compares its own params object with
     * this by reference and returns early if a newer request has replaced it, so fast typing
     * cannot show older results.
     */
    private ParamUtils lastParams;
    /**
     * Last successfully parsed response, read by showPublishPopup for its count; stays null until
     * the first success.
     */
    private PersonalHouseBean houseBean;
    /**
     * Page number starting at 1; reload, pull-down refresh and typing reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * When true, the next accepted success clears houseList before appending and then resets the
     * flag; load-more leaves it false so pages accumulate.
     */
    private boolean needRefresh = false;
    private int publishType = 0; //盘状态
    private int sourceType = 1; //房盘类型，1-本网房盘，2-互联网房盘
    /**
     * These filter values are sent verbatim as request parameters; the condition callbacks replace
     * them.
     */
    private String areaId = ""; //商圈
    private String houseUseId = "0";//售卖类型
    private String room = "0"; //户型
    private String buildAreaLow = "0"; //最小面积
    private String buildAreaHigh = "0"; //最大面积
    /**
     * Set from the search box text, both on every edit and on the IME search action.
     */
    private String floor = ""; //楼号
    private String orderBy = "0";//	排序规则

    /**
     * Created on the first showPublishPopup call and reused afterwards.
     */
    private PopupWindow popupWindow = null;

    /**
     * Registered in onCreate and unregistered in onDestroy; reloads the list when the list-refresh
     * action is broadcast.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passing an argument makes reload skip the loading dialog; only the argument count
            // matters, not its value.
            reload(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_house);
        BroadcastHelper.registerReceiver(this, refreshReceiver, BroadcastHelper.ACTION_PERSONAL_LIST_REFRESH);
        setTitleText("");
        // Views must be bound before the init methods below touch them.
        bindViews();
        initConditionView();
        // The tab listener reads adapter, which initRecyclerView creates next, so the listener
        // must not fire before that call.
        initTabAndSearch();
        initRecyclerView();
        // First load: page is already 1 and the list is empty, so needRefresh can stay false and
        // no dialog is shown.
        requestHouseList();
    }

    private void initTabAndSearch() {

        ArrayList<CustomTabEntity> mTI = new ArrayList<>();
        mTI.add(new TabEntity("本网房源", 0, 0));
        mTI.add(new TabEntity("互联网房源", 0, 0));

        mTabLayout.setTabData(mTI);
        //Tab切换事件
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position 0 maps to sourceType 1 and position 1 to sourceType 2; the adapter
                // mode is switched before reloading so it matches the rows that arrive.
                if (position == 0) {
                    //1-本网房盘，2-互联网房盘
                    sourceType = 1;
                    adapter.setMode(sourceType);
                    reload();
                } else if (position == 1) {
                    sourceType = 2;
                    adapter.setMode(sourceType);
                    reload();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //搜索框输入内容
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, starts a request from page 1 without the
                // loading dialog; responses from earlier requests still in flight are dropped by
                // the lastParams check.
                floor = s.toString();
                page = 1;
                needRefresh = true;
                requestHouseList();
            }
        });

        //搜索框点击键盘的搜索按钮，开始搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves every other action to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    floor = mEtSearch.getText().toString();
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    reload();
                    return true;
                }
                return false;
            }
        });

        //右侧搜索点击，切换搜索框和Tab
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the search box and the tab bar; hiding the box does not clear
                // the text or floor, so a typed filter stays in later requests.
                if (mRlSearchLayout.getVisibility() == View.VISIBLE) {
                    mRlSearchLayout.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mEtSearch.clearFocus();
                    mTvSearch.setText("");
                    mTvSearch.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search), null, null, null);
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } else {
                    mRlSearchLayout.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                    mEtSearch.requestFocus();
                    mTvSearch.setText("取消");
                    mTvSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    KeyboardUtils.showSoftInput(mEtSearch);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Must run before any request result arrives, since the success callback appends to
        // houseList and notifies adapter.
        houseList = new ArrayList<>();
        adapter = new PersonalNewAdapter(this, houseList);
        mRV_List.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
        mRV_List.addItemDecoration(divider);
        mRV_List.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same effect as reload, but without the loading dialog.
                page = 1;
                needRefresh = true;
                requestHouseList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // needRefresh stays false here, so the next page is appended; for example, page
                // 2's rows follow those of page 1.
                page++;
                requestHouseList();
            }

        });
        adapter.setOnRobTipsClickListener(new PersonalNewAdapter.OnRobTipsClickListener() {
            @Override
            public void onRobTipsClick() {
                showPublishPopup();
            }
        });
    }

    /**
     * 显示PopWindow
     */
    public void showPublishPopup() {
        View contentView = View.inflate(this, R.layout.view_publish_pop, null);
        ImageView imgDel = (ImageView) contentView.findViewById(R.id.img_personal_delete);
        TextView tvContent = (TextView) contentView.findViewById(R.id.view_publish_pop_content_tv);
        // Before any successful load the text keeps its layout default.
        if (houseBean != null) {
            tvContent.setText(String.format(getResources().getString(R.string.personal_publish), houseBean.getPersonalRobCount()));
        }

        // The popup is built once; a later call only shows it again when it is not already on
        // screen.
        if (popupWindow != null) {
            //未显示时重新显示
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(mSmartRefreshLayout, Gravity.CENTER, 0, 0);
                popupWindow.update();
            }
        } else {
            popupWindow = new PopupWindow(this);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xB2000000));
            popupWindow.setClippingEnabled(false);
            popupWindow.setContentView(contentView);
            // Focus plus outside-touch and a background drawable let a touch outside, or the back
            // key, dismiss the full-screen popup.
            popupWindow.setFocusable(true);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(mSmartRefreshLayout, Gravity.CENTER, 0, 0);
            popupWindow.update();
        }

        // The close icon dismisses the popup instead of destroying it, so the next tip click can
        // show it again.
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initConditionView() {
        cvPersonal.setOnConditionListener(this);
    }

    private void requestHouseList() {
        // All filter fields are read at call time, so callers update them before calling.
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/personal/personalHouseList.do")
                .setParam("userId", UserSession.getInstance().getCityId())
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("page", page)
                .setParam("publish", publishType)
                .setParam("sourceType", sourceType)
                .setParam("areaId", areaId)
                .setParam("buildAreaLow", buildAreaLow)
                .setParam("buildAreaHigh", buildAreaHigh)
                .setParam("room", room)
                .setParam("houseUseId", houseUseId)
                .setParam("orderBy", orderBy)
                .setParam("floor", floor);
        // Stored before posting so the callback can tell whether it still belongs to the newest
        // request.
        lastParams = params;
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // 只处理最后一次请求的结果
                if (lastParams != params) {
                    return;
                }
                // The dialog and both refresh animations are stopped for any current response,
                // including one whose parser is null or whose ret is not 1.
                dismissLoadingDialog();
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser != null) {
                    // ret 1 means success; otherwise the server message is shown and the list
                    // stays unchanged.
                    if (parser.getRet() == 1) {
                        houseBean = JsonUtils.getBean(parser.getData(), PersonalHouseBean.class);
                        if (needRefresh) {
                            //房源数据
                            houseList.clear();
                            needRefresh = false;
                        }
                        houseList.addAll(houseBean.getPersonalHouseList());
                        // Each successful page replaces the adapter's remaining count with the
                        // value from that response.
                        adapter.setRemainingCount(houseBean.getRobCountLast());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable tr) {
                // Failures are not checked against lastParams, so a failing older request also
                // ends the dialog and the animations.
                dismissLoadingDialog();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showShort("服务器连接失败，请重试！" + tr);
            }
        });
    }

    /**
     * Any argument suppresses the loading dialog; with none, as in a call from a filter callback,
     * the dialog is shown before the request.
     */
    private void reload(boolean... parms) {
        page = 1;
        needRefresh = true;
        if (parms.length == 0) {
            showEmptyLoadingDialog();
        }
        requestHouseList();
    }

    @Override
    public void onAreaSelected(String area) {
        // Each condition callback stores its value and reloads from page 1 with the loading
        // dialog.
        areaId = area;
        reload();
    }

    @Override
    public void onHouseUseSelected(String houseUse) {
        houseUseId = houseUse;
        reload();
    }

    @Override
    public void onRoomSelected(String room) {
        this.room = room;
        reload();
    }

    @Override
    public void onHouseAreaSelected(String low, String high) {
        this.buildAreaLow = low;
        this.buildAreaHigh = high;
        reload();
    }

    @Override
    public void onStateSelected(int state) {
        this.publishType = state;
        reload();
    }

    @Override
    public void onSourceSelected(int source) {
        // Changes only the request's source type; the adapter mode and the selected tab keep their
        // previous state.
        this.sourceType = source;
        reload();
    }

    @Override
    public void onMoreSelected(String orderBy) {
        this.orderBy = orderBy;
        reload();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no refresh broadcast reaches the activity after it is
        // destroyed.
        BroadcastHelper.unregisterReceiver(this, refreshReceiver);
        super.onDestroy();
    }
}
