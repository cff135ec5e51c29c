/*
 * Shows the energy-score price of exchanging for a deposit. Both the price, in a FunctionData, and
 * the user's score come from the arguments, and the exchange button is styled by whether the score
 * covers the price. All display work happens once in onCreateView.
 */
package com.ixvebex.agent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.FunctionData;

/**
 * 能量分兑换保证金
 */
public class ExchangeDepositFragment extends BaseFragment {

    @BindView(R.id.fragment_exchange_deposit_score_tv)
    TextView mTvScore;
    @BindView(R.id.fragment_exchange_deposit_explain_tv)
    TextView mTvExplain;
    @BindView(R.id.fragment_exchange_deposit_exchange_action_btn)
    Button mBtnExchange;
    @BindView(R.id.view_energy_info_score_tv)
    TextView mTvEnergyInfoScore;
    @BindView(R.id.view_energy_info_earn_score_tv)
    TextView mTvEarnScore;
    /**
     * Both fields are set only from the arguments; without a bundle or a function entry the views
     * keep their layout defaults.
     */
    private FunctionData function;
    private int energyScore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_deposit, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            function = bundle.getParcelable("extra_function_data");
            energyScore = bundle.getInt("energyScore", 0);
            if (function != null) {
                mTvScore.setText(function.getExchangeScore() + "");
                // The explain string resource is formatted with the exchange score as its
                // argument.
                mTvExplain.setText(String.format(getResources().getString(R.string.exchange_deposit_explain_text), function.getExchangeScore()));
                String s;
                // With a price of 500 and a score of 300 this shows "300能量分（能量分不足）", reveals the
                // earn link and greys the button. With a score of 500 or more the button is green
                // and clickable.
                if (function.getExchangeScore() > energyScore) {
                    s = energyScore + "能量分（能量分不足）";
                    mTvEarnScore.setVisibility(View.VISIBLE);
                    mBtnExchange.setClickable(false);
                    mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
                } else {
                    s = energyScore + "";
                    mTvEarnScore.setVisibility(View.GONE);
                    mBtnExchange.setClickable(true);
                    mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
                }
                mBtnExchange.setText(function.getExchangeScore() + "");
                mTvEnergyInfoScore.setText(s);
            }
        }
        return view;
    }

    /**
     * The arguments must hold extra_function_data as a Parcelable FunctionData and energyScore as
     * an int.
     */
    public static ExchangeDepositFragment newInstance(Bundle bundle) {
        ExchangeDepositFragment exchangeDepositFragment = new ExchangeDepositFragment();
        exchangeDepositFragment.setArguments(bundle);
        return exchangeDepositFragment;
    }

    @OnClick({R.id.fragment_exchange_deposit_exchange_action_btn, R.id.view_energy_info_earn_score_tv})
    public void onViewClick(View v) {
        v.getId();
    }
}
