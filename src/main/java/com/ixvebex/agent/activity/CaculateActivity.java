/*
 * Shows a two-tab calculator: one tab holds a loan calculator fragment, the other a tax calculator
 * fragment, both in the llay_fragments container. initViews reuses fragments the fragment manager
 * already holds under the "loan" and "tax" tags, which happens after the activity is recreated;
 * otherwise it makes new ones. It then shows the loan tab. Tab-row clicks go through onViewClick
 * to switchTab, which restyles the labels and calls showFragment. showFragment hides the previous
 * fragment and shows or adds the chosen one. currentTab and shownIndex both start at 0 and must
 * match what is on screen.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvebex.agent.R;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.fragment.loan.LoanCalculatorFragment;
import com.ixvebex.agent.fragment.loan.TaxCalculatorFragment;

import java.util.ArrayList;

public class CaculateActivity extends FCBBaseActivity {
    private ScrollView scrollView;
    private LinearLayout loanLayout;
    private LinearLayout taxLayout;
    private TextView loanText;
    private TextView taxText;
    /**
     * Tab picked by the user, 0 for loan and 1 for tax; a click on the tab already chosen is
     * ignored.
     */
    private int currentTab = 0;
    /**
     * Index in fragments of the visible fragment, which showFragment hides on the next switch.
     */
    private int shownIndex = 0;


    private RelativeLayout fragmentContainer;

    private LoanCalculatorFragment loanFragment;
    private TaxCalculatorFragment taxFragment;

    /**
     * Index 0 is the loan fragment and 1 the tax fragment, matching the ids switchTab passes to
     * showFragment.
     */
    private ArrayList<BaseFragment> fragments;

    private FragmentTransaction fragmentTransaction;

    /**
     * The tags let findFragmentByTag find the same fragments again after recreation.
     */
    private static final String LOAN_TAG = "loan";
    private static final String TAX_TAG = "tax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caculate);
        setTitleText("购房计算器");

        initViews();
    }

    /**
     * Any id other than 0 picks the tax tab. The active label gets green text and the green bottom
     * layer; the other gets black87 and the transparent layer.
     */
    private void switchTab(int id){
        if (id == 0){
            loanText.setTextColor(getResources().getColor(R.color.green));
            loanText.setBackgroundResource(R.drawable.layer_bottom_green);
            taxText.setTextColor(getResources().getColor(R.color.black87));
            taxText.setBackgroundResource(R.drawable.layer_bottom_transparent);
            showFragment(0);
        }else {
            loanText.setTextColor(getResources().getColor(R.color.black87));
            loanText.setBackgroundResource(R.drawable.layer_bottom_transparent);
            taxText.setTextColor(getResources().getColor(R.color.green));
            taxText.setBackgroundResource(R.drawable.layer_bottom_green);
            showFragment(1);
        }
    }

    public void initViews(){
        scrollView = (ScrollView) findViewById(R.id.sv_calculator);
        loanLayout = (LinearLayout) findViewById(R.id.llay_loan);
        taxLayout = (LinearLayout) findViewById(R.id.llay_tax);
        loanText = (TextView) findViewById(R.id.txt_loan);
        taxText = (TextView) findViewById(R.id.txt_tax);

        // Looking up by tag first stops a recreated activity from putting a second copy of each
        // fragment in the container.
        loanFragment = (LoanCalculatorFragment) getSupportFragmentManager().findFragmentByTag(LOAN_TAG);
        if (loanFragment == null) loanFragment = new LoanCalculatorFragment();
        taxFragment = (TaxCalculatorFragment) getSupportFragmentManager().findFragmentByTag(TAX_TAG);
        if (taxFragment == null) taxFragment = new TaxCalculatorFragment();

        fragmentContainer = (RelativeLayout) findViewById(R.id.rlay_container);

        fragments = new ArrayList<>();
        fragments.add(loanFragment);
        fragments.add(taxFragment);

        loanText.setTextColor(getResources().getColor(R.color.green));
        loanText.setBackgroundResource(R.drawable.layer_bottom_green);
        taxText.setTextColor(getResources().getColor(R.color.black87));
        taxText.setBackgroundResource(R.drawable.layer_bottom_transparent);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Shows the loan fragment to match the loan styling above. The tax fragment is hidden only
        // if it already exists; otherwise the first switch to tax adds it.
        if (loanFragment.isAdded()) transaction.show(loanFragment);
        else transaction.add(R.id.llay_fragments, loanFragment, LOAN_TAG);
        if (taxFragment.isAdded()) transaction.hide(taxFragment);
        transaction.commit();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()){
            case R.id.llay_loan:
                // Choosing the tab already shown does nothing, so showFragment never hides and
                // shows the same fragment.
                if(currentTab != 0){
                    currentTab = 0;
                    switchTab(currentTab);
                }
                break;
            case R.id.llay_tax:
                if(currentTab != 1){
                    currentTab = 1;
                    switchTab(currentTab);
                }
                break;
            default:
                break;
        }
    }

    private void showFragment(int index) {

        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Fragment prevFragment = fragments.get(shownIndex);
        Fragment thisFragment = fragments.get(index);

        // Example: the first switch to tax, with shownIndex 0, hides loan and adds tax under
        // "tax". Switching back finds loan already added, so it hides tax and shows loan.
        if (!thisFragment.isAdded())
            fragmentTransaction.hide(prevFragment)
                    .add(R.id.llay_fragments, thisFragment, thisFragment == loanFragment ? LOAN_TAG : TAX_TAG);
        else
            fragmentTransaction.hide(prevFragment)
                    .show(thisFragment);

        fragmentTransaction.commit();
        // Saved after the commit so the next call hides the fragment shown now.
        shownIndex = index;
    }

    public void scrollToBottom(){
        // Posting delays the scroll until queued work such as layout has run, so fullScroll
        // reaches the real bottom of new content. A no-argument Handler uses the calling thread's
        // looper, so this must be called on the main thread.
        new Handler().post(new Runnable() {
                               @Override
                               public void run() {
                                   scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                               }
                           });
    }
}
