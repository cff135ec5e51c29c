/*
 * Shows a tabbed question-and-answer screen whose tabs depend on a first-page list request.
 * onCreate reads the wanted tab index from the intent and sends a page-1, type-1 list request. The
 * pager is built only when that request ends, on success or on error. A non-empty result adds a
 * leading QAListFragment(1) page, giving three pages; otherwise there are two, and the wanted
 * index is shifted down by one.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.lib.helper.data.JsonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.qa.QAAskData;
import com.ixvebex.agent.bean.request.QAListReq;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.fragment.QAListFragment;
import com.ixvebex.agent.fragment.QAMyFragment;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.ServiceFactory;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class QAMainActivity extends FCBBaseActivity {
    @BindView(R.id.qa_main_sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.qa_main_view_pager)
    ViewPager mViewPager;
    /**
     * Replaced each time setupViewPager runs. In this class that happens once per request
     * callback.
     */
    private FragmentTabAdapter mPagerAdapter;
    //tab选择下标
    private int initialTab;

    /**
     * Starts true and is overwritten in onSuccess before the pager is built. The error path never
     * changes it, so a failed first load builds the three-tab layout.
     */
    private boolean hasQuestions = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_main);
        // The index is counted against the three-tab layout and defaults to 0. setupViewPager
        // shifts it when the leading tab is absent.
        initialTab = getIntent().getIntExtra("extra_current_tab", 0);
        bindViews();
        setTitleText("");

        QAListReq req = new QAListReq();
        req.setPage(1);
        req.setType(1);
        req.setCityId(UserSession.getInstance().getCompanyId());
        // doOnSubscribe hands the subscription to disposeOnDestroy so it ends with the activity.
        // Results are observed on the main thread, because setupViewPager touches views.
        ServiceFactory.createService(AgentApi.class)
                .getAskIndexList(JsonUtils.beanToMap(req), UserSession.getInstance().getCityId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::disposeOnDestroy)
                .subscribe(new ApiObserver<BaseListResp<QAAskData>>() {
                    @Override
                    public void onSuccess(BaseListResp<QAAskData> listResp) {
                        // A null response, a null items list and an empty list all count as no
                        // questions. Only a list with at least one item enables the leading tab.
                        if(listResp == null){
                            hasQuestions = false;
                        } else if((listResp.getItems() != null) && listResp.getItems().size() > 0){
                            hasQuestions = true;
                        }else{
                            hasQuestions = false;
                        }
                        setupViewPager();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // Errors still build the pager, using whatever hasQuestions holds at that
                        // moment.
                        setupViewPager();
                    }

                    @Override
                    public void onStart() {
                    }
                });

    }

    /**
     * Fragments and titles are added in matching order, one title per fragment, so the adapter
     * gets two lists of equal length.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if(hasQuestions){
            fragments.add(QAListFragment.newInstance(1));
            titles.add("");
        }
        fragments.add(QAListFragment.newInstance(0));
        fragments.add(QAMyFragment.adjustTopBarPadding());
        titles.add("");
        titles.add("");

        mPagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // Setting the offscreen limit to the page count keeps every page alive while tabs are
        // switched.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        // The tab layout takes its tabs from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);
        // Without the leading tab, every index moves down by one and is clamped at 0. For example,
        // initialTab 2 becomes 1, and initialTab 0 becomes max(-1, 0) = 0.
        mTabLayout.setCurrentTab(hasQuestions ? initialTab : Math.max(initialTab - 1, 0));
    }

    /**
     * Only delegates to the superclass. onCreate calls it after setContentView, when the layout's
     * views are in place.
     */
    @Override
    public void bindViews() {
        super.bindViews();
    }
}
