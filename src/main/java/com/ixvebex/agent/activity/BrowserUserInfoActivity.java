/*
 * Shows one visitor's profile and browse history, using the id passed in the "c_user_id" extra and
 * loading from the browseUsersInfo endpoint. loadUserInfo fills the header and sets browseList,
 * which the history adapter and its click handler share; tapping a history item opens
 * JustWebActivity with that item's URL. Tapping the remark opens BrowserUserRemarkActivity for
 * result 102, and an OK result reloads everything. The add-customer bar, hidden when
 * "show_add_layout" is false, opens AddCustomerActivity prefilled with the remark or the displayed
 * name.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.BrowserUserAdapter;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.BrowserUserData;
import com.ixvebex.agent.bean.BrowserUserInfo;
import com.ixvebex.agent.bean.TabEntity;
import com.ixvebex.agent.net.ApiRequests;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BrowserUserInfoActivity extends FCBBaseActivity {

    @BindView(R.id.browser_user_info_photo_iv)
    ImageView mIvPhoto;
    @BindView(R.id.browser_user_info_name_tv)
    TextView mTvName;
    @BindView(R.id.browser_user_info_remark_tv)
    TextView mTvRemark;
    @BindView(R.id.browser_user_info_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.browser_empty_iv)
    ImageView mIvEmpty;
    @BindView(R.id.browser_list_rv)
    RecyclerView mRvBrowserList;
    @BindView(R.id.browser_add_customer_ll)
    LinearLayout mlLAddCustomer;

    /**
     * 0 when the extra is missing, and even then it is still sent in the request.
     */
    private int cUserId;
    private List<BrowserUserData> browseList;
    private BrowserUserAdapter historyAdapter;
    private String remark;
    /**
     * Visible by default, and it stays visible unless the caller passes false.
     */
    private boolean showAddLayout = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_user_info);
        bindViews();

        Intent intent = getIntent();
        cUserId = intent.getIntExtra("c_user_id", 0);
        showAddLayout = intent.getBooleanExtra("show_add_layout", true);

        mlLAddCustomer.setVisibility(showAddLayout ? View.VISIBLE : View.GONE);

        setupTabs();
        setupHistoryList();
        loadUserInfo();

    }

    private void setupHistoryList() {

        historyAdapter = new BrowserUserAdapter(this, R.layout.item_browser_user_hisotry);
        mRvBrowserList.setLayoutManager(new LinearLayoutManager(this));
        mRvBrowserList.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // browseList stays null until a load succeeds, but until then the adapter has no
                // rows to click.
                BrowserUserData data = browseList.get(position);
                Intent intent = new Intent(BrowserUserInfoActivity.this, JustWebActivity.class);
                intent.putExtra("extra_load_url", data.getUrl());
                startActivity(intent);
            }
        });
    }

    private void loadUserInfo() {
        // The dialog is shown on every call, including the reload after the remark is edited.
        showEmptyLoadingDialog();

        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/discover/browseUsersInfo.do")
                .setParam("cUserId", Integer.valueOf(cUserId))
                .setParam("city", Integer.valueOf(UserSession.getInstance().getCompanyId()))
                .setParam("userId", Integer.valueOf(UserSession.getInstance().getCityId()))
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String data) {
                        dismissLoadingDialog();
                        BaseParser baseParser = JsonUtils.getBaseParser(data);
                        // Any ret other than 1 only dismisses the dialog, and the screen keeps
                        // whatever it showed before.
                        if (baseParser.getRet() == 1) {
                            BrowserUserInfo browserUserInfo = JsonUtils.getBean(baseParser.getData(), BrowserUserInfo.class);
                            if (browserUserInfo != null) {
                                // The photo is cropped to a circle, and a default portrait is
                                // shown in its place while it loads.
                                Glide.with(BrowserUserInfoActivity.this).load(browserUserInfo.getVisitorPhoto()).circleCrop()
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_house_poster_head_portrait))
                                        .into(mIvPhoto);

                                setTitleText(browserUserInfo.getVisitorName());
                                mTvName.setText(browserUserInfo.getVisitorName());
                                // Kept for the remark editor and for prefilling the add-customer
                                // screen.
                                remark = browserUserInfo.getVisitorRemark();
                                mTvRemark.setText(browserUserInfo.getVisitorRemark());
                                browseList = browserUserInfo.getBrowseList();

                                // The empty image shows when there is no history, and the adapter
                                // still receives the empty list.
                                if (browseList.size() == 0) {
                                    mIvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mIvEmpty.setVisibility(View.GONE);
                                }
                                historyAdapter.setItems(browseList);
                            }
                        }
                    }

                    @Override
                    public void onError(Context context, Throwable error) {
                        // Network errors are silent apart from closing the dialog.
                        dismissLoadingDialog();
                    }
                });
    }

    private void setupTabs() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
        // A single tab is defined.
        tabEntities.add(new TabEntity("访问记录", 0, 0));
        mTabLayout.setTabData(tabEntities);
    }


    @Override
    @OnClick({R.id.browser_user_info_remark_tv, R.id.browser_add_customer_ll})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.browser_user_info_remark_tv) {
            Intent intent = new Intent(this, BrowserUserRemarkActivity.class);
            intent.putExtra("c_user_id", cUserId);
            intent.putExtra("remark", remark);
            // 102 is the request code that onActivityResult checks for before it reloads.
            startActivityForResult(intent, 102);
        } else if (viewId == R.id.browser_add_customer_ll) {
            Intent intent = new Intent(this, AddCustomerActivity.class);
            // Uses the remark when it is non-empty. Otherwise it sends the displayed name,
            // trimmed, so a null or empty remark falls back to the name.
            intent.putExtra("extra_name", TextUtils.isEmpty(remark) ? mTvName.getText().toString().trim() : remark);
            intent.putExtra("c_user_id", cUserId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the screen unchanged.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }
}
