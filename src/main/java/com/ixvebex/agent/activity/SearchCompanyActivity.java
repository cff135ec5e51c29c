/*
 * Lets the user search companies by keyword within a city and hands the chosen company name and
 * agency id back to the caller as an activity result. Every edit of the search field triggers
 * searchCompany, which replaces the shared companies list shown by the adapter. Tapping a row or
 * the confirm text ends the screen through returnResult. keyword, lastKeyword and agencyId are
 * shared between the text watcher, the list click and the buttons. An edit that differs from the
 * last seen text discards any chosen agency id.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.SearchCompanyAdapter;
import com.ixvebex.agent.bean.CompanyData;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索所属公司
 */

public class SearchCompanyActivity extends FCBBaseActivity {
    @BindView(R.id.search_company_edit_et)
    EditText mEtCompany;//搜索关键词输入框

    @BindView(R.id.search_company_edit_clear_iv)
    ImageView mIvClear;//清除搜索关键词

    @BindView(R.id.search_company_rv)
    RecyclerView mRvList;//公司列表

    private String keyword;
    /**
     * Text last seen by the watcher; an edit that differs from it drops agencyId, so a typed name
     * is not returned with the id of an earlier chosen company.
     */
    private String lastKeyword;
    private int city;
    /**
     * Stays 0 while no company is chosen or passed in.
     */
    private int agencyId;  //所属公司id

    private SearchCompanyAdapter companyAdapter;

    private List<CompanyData> companies;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        bindViews();
        setTitleText("");
        initList();
        // The watcher is attached in bindViews before this point, so setText below fires it;
        // lastKeyword is set first so the watcher sees no change and keeps the passed agency_id.
        Intent intent = getIntent();
        city = intent.getIntExtra("city", 0);
        keyword = intent.getStringExtra("keyword");
        // agency_id is read only when a keyword came with it.
        if (!TextUtils.isEmpty(keyword)) {
            agencyId = intent.getIntExtra("agency_id", 0);
            lastKeyword = keyword;
            mEtCompany.setText(keyword);
            mEtCompany.setSelection(keyword.length());
            searchCompany();
        }
    }

    //按关键词搜索公司，并将结果展示在下方列表
    private void searchCompany() {
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("appReg/getCompanyAgencyList.do")
                .setParam("keyword", keyword)
                .setParam("city", city);
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                // The list is replaced only on ret 1 with a parsable companyList; other replies
                // and failures leave the current rows as they are.
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        List<CompanyData> list = JsonUtils.getList(JsonUtils.getString(baseParser.getData(), "companyList"), CompanyData.class);
                        if (list != null) {
                            companies.clear();
                            companies.addAll(list);
                            companyAdapter.setCompanies(companies);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {

            }

        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        mEtCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change of the text starts a new search while the text is non-empty.
                keyword = s.toString();
                if (!keyword.equals(lastKeyword)) {
                    lastKeyword = keyword;
                    agencyId = 0;
                }
                // Emptying the field hides the clear icon and empties the list without a request.
                if (TextUtils.isEmpty(keyword)) {
                    mIvClear.setVisibility(View.GONE);
                    agencyId = 0;
                    companies.clear();
                    companyAdapter.setCompanies(companies);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    searchCompany();
                }
            }
        });
    }

    private void initList() {
        companies = new ArrayList<>();
        companyAdapter = new SearchCompanyAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(companyAdapter);

        companyAdapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // companies is the list handed to the adapter, so position indexes the rows the
                // user sees; picking one returns at once.
                CompanyData data = companies.get(position);
                keyword = data.getCompany();
                agencyId = data.getAgencyId();
                returnResult();
            }
        });
    }

    @OnClick({R.id.search_company_confirm_tv, R.id.search_company_edit_clear_iv})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.search_company_confirm_tv:
                returnResult();
                break;
            case R.id.search_company_edit_clear_iv:
                // Both fields are reset before setText so the watcher sees no change; its empty
                // branch then zeroes agencyId and clears the list.
                keyword = "";
                lastKeyword = "";
                mEtCompany.setText("");
                break;
        }
    }

    //返回结果
    private void returnResult() {
        // The caller gets the current text under extra_name and agencyId under agency_id. On
        // confirm, agencyId is 0 unless a company was picked or passed in and the text was not
        // edited since.
        Intent intent = new Intent();
        intent.putExtra("extra_name", keyword);
        intent.putExtra("agency_id", agencyId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
