/*
 * Shows two tabs in one container: communities the user can apply for, built from the intent
 * extras, and the user's own applications. selectTab restyles the two tab labels and calls
 * switchFragment, which hides the fragment last shown and adds or shows the chosen one. currentTab
 * records the chosen tab and lastTab the one actually on screen. The search icon switches between
 * the title and a search field. A keyword is sent to whichever tab is current, and closing a field
 * that holds text clears it and reloads that tab. A help dialog opens on first entry and again
 * from the question icon.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.fragment.CounselorApplyFragment;
import com.ixvebex.agent.fragment.CounselorMyApplyFragment;
import com.ixvebex.agent.fragment.CounselorPopDialogFragment;

import java.util.ArrayList;

/**
 * @功能：小区顾问
 */
public class CommunityCounselorActivity extends FCBBaseActivity {
    /**
     * Index into fragments of the selected tab: 0 for communities the user can apply for, 1 for
     * the user's own applications.
     */
    private int currentTab = 0;
    private FragmentTransaction transaction;
    private ArrayList<BaseFragment> fragments;
    private LinearLayout llayApply, llayMyApply;
    private TextView txtApply, txtMyApply;
    private RelativeLayout container;

    private CounselorApplyFragment applyFragment = null;
    private CounselorMyApplyFragment myApplyFragment = null;
    /**
     * Holds the last keyword search read from the field, kept even when it is empty.
     */
    private String keyword = "";
    private TextView txtTitle;
    private EditText cedtSearch;
    /**
     * Must name the fragment currently in the container, because switchFragment hides
     * fragments.get(lastTab) before showing the next one.
     */
    private int lastTab = 0;//上一次点击的选项卡  0：我能申请的 1：我的申请

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_counselor);
        bindViews();
        initViews();
        initBackButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only 0 selects the first tab; any other value is treated as the second.
     */
    private void selectTab(int position) {
        if (position == 0) {
            txtApply.setTextColor(getResources().getColor(R.color.green));
            txtApply.setBackgroundResource(R.drawable.layer_bottom_green);
            txtMyApply.setTextColor(getResources().getColor(R.color.black87));
            txtMyApply.setBackgroundResource(R.drawable.layer_bottom_transparent);
            switchFragment(0);
        } else {
            txtApply.setTextColor(getResources().getColor(R.color.black87));
            txtApply.setBackgroundResource(R.drawable.layer_bottom_transparent);
            txtMyApply.setTextColor(getResources().getColor(R.color.green));
            txtMyApply.setBackgroundResource(R.drawable.layer_bottom_green);
            switchFragment(1);
        }
    }

    public void initViews() {
        // 我能受理的小区
        llayApply = (LinearLayout) findViewById(R.id.llay_apply);
        // 我的申请小区
        llayMyApply = (LinearLayout) findViewById(R.id.llay_my_apply);
        //我能申请
        txtApply = (TextView) findViewById(R.id.txt_apply);
        //我的申请
        txtMyApply = (TextView) findViewById(R.id.txt_my_apply);

        cedtSearch = (EditText) findViewById(R.id.cedt_search);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        //我能受理的小区(Fragment)
        applyFragment = CounselorApplyFragment.newInstance(this.getIntent().getExtras());
        //我的申请小区(Fragment)
        myApplyFragment = new CounselorMyApplyFragment();
        container = (RelativeLayout) findViewById(R.id.rlay_container);
        //Fragment集合
        fragments = new ArrayList<BaseFragment>();
        // Add order defines the tab indices used by currentTab, lastTab and switchFragment.
        fragments.add(applyFragment);
        fragments.add(myApplyFragment);
        // 我能申请按钮变成绿色
        txtApply.setTextColor(getResources().getColor(R.color.green));
        txtApply.setBackgroundResource(R.drawable.layer_bottom_green);
        // 我的申请按钮变成黑色
        txtMyApply.setTextColor(getResources().getColor(R.color.black87));
        txtMyApply.setBackgroundResource(R.drawable.layer_bottom_transparent);
        //将首页添加到主界面的显示区,注意这个地方，一定要id一定要一致，否则界面显示不出来
        //第一个参数，为xml文件中作为东西填充的容器id
        //第二个参数，你想要显示的fragment
        getSupportFragmentManager().beginTransaction().add(R.id.rlay_container, fragments.get(currentTab)).commit();
        // 设置编辑框搜索监听
        cedtSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘上的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search key runs search and consumes the event; other actions
                    // return false so their default handling goes on.
                    search();
                    return true;
                }
                return false;
            }
        });
        // 首次进入显示提示问号
        if (LocalDataUtils.getInstance(UserInfo.class).getBooleanDefaultTrue(getApplicationContext(), "counselor_first")) {
            //弹出对话框
            new CounselorPopDialogFragment().show(getSupportFragmentManager(), "dialogFragment");
            // The flag reads true when never set and is written false right after the dialog
            // opens, so the dialog shows automatically only on first entry.
            LocalDataUtils.getInstance(UserInfo.class).putBoolean(getApplicationContext(), "counselor_first", false);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.img_search) //搜索
        {
            if (cedtSearch.getVisibility() == View.VISIBLE) {
                cedtSearch.setVisibility(View.INVISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                // Closing reloads the current tab without the filter only if text was entered;
                // closing an empty field reloads nothing.
                if (!TextUtils.isEmpty(cedtSearch.getText().toString())) {
                    // 取消搜索
                    cedtSearch.setText("");
                    if (currentTab == 0) {
                        applyFragment.reload(true);
                    } else {
                        myApplyFragment.refreshList(true);
                    }
                }
            } else {
                cedtSearch.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.llay_apply) //我能申请
        {
            // Tapping the tab that is already selected changes nothing.
            if (currentTab != 0) {
                currentTab = 0;
                selectTab(currentTab);
            }
        } else if (id == R.id.llay_my_apply) //我的申请
        {
            if (currentTab != 1) {
                currentTab = 1;
                selectTab(currentTab);
            }
        }
    }

    @OnClick(R.id.img_question)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_question:
                new CounselorPopDialogFragment().show(getSupportFragmentManager(), "dialogFragment");
                break;
        }
    }

    private void search() {
        //开始搜索
        keyword = cedtSearch.getText().toString();
        // An empty keyword only shows a toast and sends nothing to either fragment.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索关键字！");
        } else {
            if (currentTab == 0) {
                applyFragment.search(keyword);
            } else {
                myApplyFragment.searchFloor(keyword);
            }
        }
    }

    /**
     * 描述:添加/切换fragment操作
     *
     * @param position 位置
     */
    private void switchFragment(int position) {
        // A new transaction is started on every switch, since a transaction can be committed only
        // once.
        transaction = getSupportFragmentManager().beginTransaction();
        //获得当前的Fragment
        Fragment currFragment = fragments.get(lastTab);
        //获得点击要切换的Fragment
        Fragment nextFragment = fragments.get(position);
        // A tab's fragment is added the first time it is shown and only shown afterwards, so each
        // keeps its state, e.g. switching 0 to 1 adds the second fragment and switching back just
        // shows the first.
        if (!nextFragment.isAdded()) {
            //如果没有被添加就隐藏当先的fragment
            //然后添加下一个fragment
            transaction.hide(currFragment).add(R.id.rlay_container, nextFragment);
        } else {
            //否则隐藏当前的fragment然后显示下一个fragment
            transaction.hide(currFragment).show(nextFragment);
        }
        // lastTab is updated after the commit, so the next switch hides the fragment shown here.
        transaction.commit();
        //最后将last 赋值
        lastTab = position;
    }
}
