/*
 * Shows the agent's list of entrusted listings and lets each row be accepted or refused. The list
 * is fetched on every onResume and again after a search, always sending the last entered keyword.
 * Row buttons in EntrustAdapter reach this activity through one EntrustActionHandler. That handler
 * calls acceptEntrust or refuseEntrust. A successful accept opens SecondHouseActivity or
 * RentHouseActivity with the object the server returns.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.EntrustAdapter;
import com.ixvebex.agent.bean.entrust.EntrustList;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.bean.second.SecondSale;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;

/**
 * 委托房源列表
 */
public class EntrustActivity extends FCBBaseActivity {

    private ListView listView;
    private EntrustAdapter adapter;
    private EntrustList entrustList;
    /**
     * One handler instance is created in initView and passed to every adapter built by
     * loadEntrustList, so row actions always land in acceptEntrust or refuseEntrust.
     */
    private EntrustActionHandler actionListener;

    /**
     * Starts empty and is only replaced by the search dialog, so onResume reloads keep using the
     * last search term.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is detached before the request so old rows are not shown while the list is
        // refetched, for example on returning from the house screens opened by acceptEntrust.
        listView.setAdapter(null);
        loadEntrustList();
    }

    private void initView() {
        setTitleText("");

        listView = (ListView) findViewById(R.id.lv_entrust);
        actionListener = new EntrustActionHandler();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.txt_search:
                // The dialog callback stores the entered text first, so the reload it triggers and
                // every later onResume reload filter by it.
                DialogUtils.showSearchDialog(this, "", new TextListener() {
                    @Override
                    public void onText(String value) {
                        keyword = value;
                        loadEntrustList();
                    }
                });
                break;
        }
    }

    private void loadEntrustList() {
        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // userId and city come from the stored UserInfo, houseType is always sent as 0, and
        // keyword is the current search term.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/entrust/entrustList.do")
                        .setParam("userId", localData.getInt(this, "userId"))
                        .setParam("city", localData.getInt(this, "city"))
                        .setParam("houseType", 0)
                        .setParam("keyword", keyword)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        // A ret of 1 means the request succeeded; any other value shows the
                        // server's message and leaves the current adapter as it is.
                        if (parser.getRet() == 1) {
                            entrustList = JsonUtils.getBean(parser.getData(), EntrustList.class);
                            if (!EmptyUtils.isEmpty(entrustList.getEntrustList())) {
                                // A fresh adapter is built for every successful load rather than
                                // updating the old one, so the shared actionListener is passed
                                // again each time.
                                adapter = new EntrustAdapter(context, entrustList.getEntrustList(), actionListener);

                                // The empty view is hidden and then registered, so ListView shows
                                // or hides it by adapter emptiness from here on; this branch only
                                // runs with a non-empty list.
                                View emptyView = findViewById(R.id.empty_view);
                                emptyView.setVisibility(View.GONE);
                                listView.setEmptyView(emptyView);
                                listView.setAdapter(adapter);
                            } else {
                                // An empty result clears the list and reports that there are no
                                // entrusted listings.
                                listView.setAdapter(null);
                                ToastUtils.showShort("暂无委托房源");
                            }
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }

    /**
     * 拒绝委托
     *
     * @param entrustId 委托id
     */
    private void refuseEntrust(int entrustId) {
        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // Only the entrust id and user are sent; on success the list is not refreshed here, so the
        // refused row stays until the next load.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/entrust/refuseEntrust.do")
                        .setParam("userId", localData.getInt(this, "userId"))
                        .setParam("entrustId", entrustId)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser != null) {
                            if (parser.getRet() == 1) {
                                ToastUtils.showShort("拒绝委托成功");
                            } else {
                                ToastUtils.showShort(parser.getMsg());
                            }
                        } else {
                            ToastUtils.showShort("");
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }

    /**
     * 接收委托
     *
     * @param type     委托类型 1:二手房,其他:租房
     * @param objectId 委托对象id
     */
    private void acceptEntrust(final int type, int objectId) {
        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // userId and city are set first, and then the endpoint and id key depend on type. For
        // example, type 1 with objectId 12 posts saleId=12 to the sale endpoint, while type 2 with
        // objectId 57 posts leaseId=57 to the lease endpoint.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setParam("userId", localData.getInt(this, "userId"))
                .setParam("city", localData.getInt(this, "city"));
        if (type == 1) {
            paramUtils.setURL("fcb/entrust/saleAcceptEntrust.do")
                    .setParam("saleId", objectId);
        } else {
            paramUtils.setURL("fcb/entrust/leaseAcceptEntrust.do")
                    .setParam("leaseId", objectId);
        }
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        Bundle bundle = new Bundle();
                        // The same captured type decides how the reply data is parsed. SecondSale
                        // goes under key "sale" to SecondHouseActivity, and RentLease goes under
                        // key "lease" to RentHouseActivity.
                        if (type == 1) {
                            SecondSale secondSale = JsonUtils.getBean(parser.getData(), SecondSale.class);
                            bundle.putSerializable("sale", secondSale);
                            launchActivity(EntrustActivity.this, SecondHouseActivity.class, bundle);
                        } else {
                            RentLease rentLease = JsonUtils.getBean(parser.getData(), RentLease.class);
                            bundle.putSerializable("lease", rentLease);
                            launchActivity(EntrustActivity.this, RentHouseActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("");
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Bridges adapter callbacks to this activity; onAccept forwards its second argument as the
     * objectId, which is a lease id whenever type is not 1.
     */
    private class EntrustActionHandler implements EntrustAdapter.EntrustActionListener {

        @Override
        public void onAccept(int type, int saleId) {
            acceptEntrust(type, saleId);
        }

        @Override
        public void onRefuse(int entrustId) {
            refuseEntrust(entrustId);
        }
    }

}
