/*
 * Reuses ExchangeDepositFragment unchanged and adds only a factory that attaches the caller's
 * arguments.
 */
package com.ixvebex.agent.fragment;

import android.os.Bundle;

/**
 * 能量分兑换占位费：与能量分兑换保证金同一界面，参数同样取 extra_function_data 与 energyScore
 */
public class ExchangeHousePerchFragment extends ExchangeDepositFragment {

    public static ExchangeHousePerchFragment newInstance(Bundle bundle) {
        ExchangeHousePerchFragment fragment = new ExchangeHousePerchFragment();
        // The bundle is passed as is, so a null bundle leaves the fragment without arguments.
        fragment.setArguments(bundle);
        return fragment;
    }
}
