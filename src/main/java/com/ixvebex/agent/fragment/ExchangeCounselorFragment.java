/*
 * Lets the user spend energy score on a fixed-term exchange for the property passed in the
 * arguments. onCreateView reads the user id and city from local storage and the property data from
 * the arguments. loadMaterialInfo then fetches the material's price, the user's score and the
 * allowed counts, and adjustTopBarPadding turns that reply into field state and views. Picking a
 * count from the list dialog recomputes the date range and the total cost, which enables or greys
 * out the exchange button. Confirming calls submitExchange, and a flagged success broadcasts two
 * list refreshes and closes the host activity.
 */
package com.ixvebex.agent.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.bean.ExchangeReqData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialInfoData;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 兑换小区顾问
 */
public class ExchangeCounselorFragment extends BaseFragment {
    /**
     * These fields are assigned by ExchangeCounselorFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and they are set back to null by its unbind.
     */
    @BindView(R.id.exchange_count_num_tv)
    TextView mTvExchangeCount;
    @BindView(R.id.fragment_exchange_counselor_expire_date_tv)
    TextView mTvExpireDate;
    @BindView(R.id.fragment_exchange_counselor_explain_tv)
    TextView mTvExplain;
    @BindView(R.id.fragment_exchange_counselor_exchange_btn)
    Button mBtnExchange;
    @BindView(R.id.fragment_exchange_counselor_floor_name_tv)
    TextView mTvFloorName;
    @BindView(R.id.fragment_exchange_counselor_exchange_score_tv)
    TextView mTvScore;
    @BindView(R.id.view_energy_info_score_tv)
    TextView mTvInfoScore;
    @BindView(R.id.view_energy_info_earn_score_tv)
    TextView mTvEarnScore;
    /**
     * The selected count serves as the number of days in the date range and as the multiplier of
     * the per-unit score; it stays 30 unless the server returns a non-empty list of counts.
     */
    private int exchangeCount = 30;
    private int userId;
    private int city;
    private int materialId;
    /**
     * Holds the user's current energy score from the server reply; it is 0 until loadMaterialInfo
     * succeeds.
     */
    private int energyScore;
    private int floorId;
    private String floorName;  //楼盘名称
    private MaterialInfoData materialInfo;
    private MaterialData material;
    /**
     * Display strings for the list dialog, built in the same order as the server's count list so
     * that a tapped index maps back to the matching number.
     */
    private String[] exchangeOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_counselor, container, false);
        ButterKnife.bind(this, view);
        // userId and city come from the stored UserInfo and are sent with both requests.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(getActivity(), "userId");
        city = localDataUtils.getInt(getActivity(), "city");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys extra_material_id, floorId and floor must match what the caller put into
            // the bundle given to newInstance; missing ints default to 0.
            materialId = bundle.getInt("extra_material_id", 0);
            floorId = bundle.getInt("floorId", 0);
            floorName = bundle.getString("floor");
            mTvFloorName.setText(floorName);
        }
        // The request starts only after the views are bound, because its reply writes to them.
        loadMaterialInfo();
        return view;
    }

    /**
     * Copies the server reply into fields and views, and returns early when the reply has no
     * material, leaving the defaults on screen. A non-empty count list makes its first entry the
     * selection: [30, 60, 90] shows 30 and sets exchangeCount to 30. An empty or null list keeps
     * the previous count.
     */
    private void adjustTopBarPadding() {
        energyScore = materialInfo.getEnergyScore();
        material = materialInfo.getMaterial();
        if (material == null) {
            return;
        }
        List<Integer> exchangeArray = materialInfo.getExchangeArray();
        if (exchangeArray != null) {
            exchangeOptions = new String[exchangeArray.size()];
            if (exchangeArray.size() > 0) {
                for (int i = 0; i < exchangeArray.size(); i++) {
                    Integer integer = exchangeArray.get(i);
                    exchangeOptions[i] = integer + "";
                }
            }
            if (exchangeOptions.length > 0) {
                mTvExchangeCount.setText(exchangeOptions[0]);
                exchangeCount = exchangeArray.get(0);
                updateExpireDate();
            }
        }
        // This compares only one unit's price with the score. updateExchangeButton below redoes
        // the hint from the total cost, so its result is what stays shown.
        if (material.getExchangeScore() > energyScore) {
            updateScoreHint(true);
        } else {
            updateScoreHint(false);
        }
        mTvScore.setText(material.getExchangeScore() + "");
        updateExchangeButton();
    }

    /**
     * Shows today through today plus exchangeCount days, both in yyyy/MM/dd; with a count of 30
     * the end date is 30 days after today.
     */
    private void updateExpireDate() {
        // 86400000 ms = one day
        String end = TimeUtils.millis2String(TimeUtils.getMillisByNow(exchangeCount, 86400000), new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        String start = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        mTvExpireDate.setText(start + "-" + end);
    }

    /**
     * When b is true the insufficient-score note is appended and the link to daily tasks is shown;
     * when false only the number is shown and the link is hidden.
     */
    private void updateScoreHint(boolean b) {
        String s;
        if (b) {
            s = energyScore + "能量分（能量分不足）";
            mTvEarnScore.setVisibility(View.VISIBLE);
        } else {
            s = energyScore + "";
            mTvEarnScore.setVisibility(View.GONE);
        }
        mTvInfoScore.setText(s);
    }

    /**
     * Posts materialId, city and userId. Only a reply with ret 1 and parseable data reaches
     * adjustTopBarPadding; any other ret shows the server message as a toast.
     */
    private void loadMaterialInfo() {
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/privateShare/materialInfo.do")
                .setParam("materialId", materialId).setParam("city", city)
                .setParam("userId", userId);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                if (!isAdded()) {    // the reply came after the screen was left
                    return;
                }
                BaseParser baseParser = JsonUtils.getBaseParser(json);
                if (baseParser.getRet() == 1) {
                    materialInfo = JsonUtils.getBean(baseParser.getData(), MaterialInfoData.class);
                    if (materialInfo == null) {
                        return;
                    }
                    adjustTopBarPadding();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * The argument bundle is attached before the fragment is added, so getArguments in
     * onCreateView sees it.
     */
    public static ExchangeCounselorFragment newInstance(Bundle bundle) {
        ExchangeCounselorFragment exchangeCounselorFragment = new ExchangeCounselorFragment();
        exchangeCounselorFragment.setArguments(bundle);
        return exchangeCounselorFragment;
    }

    /**
     * Cost is count times the per-unit score, for example 30 × 10 = 300. With a score of 250 the
     * button is greyed, made unclickable and the hint is shown; with 300 or more it turns green.
     * Expects material to be set, which adjustTopBarPadding checks before its first call.
     */
    private void updateExchangeButton() {
        int cost = exchangeCount * material.getExchangeScore();
        if (cost > energyScore || material.getExchangeScore() > energyScore) {
            mBtnExchange.setClickable(false);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
            updateScoreHint(true);
        } else {
            mBtnExchange.setClickable(true);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            updateScoreHint(false);
        }
        // The button label is the total cost, not a fixed caption.
        mBtnExchange.setText(cost + "");
    }

    /**
     * All three bound views reach this handler through the listeners set up by the view binding.
     */
    @OnClick({R.id.fragment_exchange_counselor_exchange_btn, R.id.exchange_count_num_tv, R.id.view_energy_info_earn_score_tv})
    public void onViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens the daily task screen, clearing any activities above it if it is already in
            // the stack, then finishes the current host activity.
            case R.id.view_energy_info_earn_score_tv:
                intent.setClass(getActivity(), DailyTaskActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.fragment_exchange_counselor_exchange_btn:
                // Asks for confirmation, showing the property name and the selected count; only
                // the positive button submits.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tip)
                        .setMessage("" + floorName + mTvExchangeCount.getText().toString() + "的小区顾问？")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitExchange();
                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.exchange_count_num_tv:
                // Lists exchangeOptions; the tapped index reads the number from the server list at
                // the same position, then the date range and the button are refreshed.
                new AlertDialog.Builder(getActivity())
                        .setItems(exchangeOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTvExchangeCount.setText(exchangeOptions[which]);
                                if (materialInfo.getExchangeArray() != null) {
                                    exchangeCount = materialInfo.getExchangeArray().get(which);
                                }
                                updateExpireDate();
                                updateExchangeButton();
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {
        // Posts floorId, city, the selected exchangeCount and userId. Only ret 1 with flag 1
        // counts as success. It broadcasts refreshes of both apply lists, shows the returned
        // message, and finishes the host activity if the fragment is still attached. ret 1 with
        // any other flag does nothing.
        ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/privateShare/exchangeFloorAdviser.do")
                .setParam("floorId", floorId).setParam("city", city).setParam("exchangeCount", exchangeCount)
                .setParam("userId", userId);
        ApiRequests.postParam(getContext(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                BaseParser baseParser = JsonUtils.getBaseParser(json);
                if (baseParser.getRet() == 1) {
                    ExchangeReqData exchangeReqData = JsonUtils.getBean(baseParser.getData(), ExchangeReqData.class);
                    if (exchangeReqData.getFlag() == 1) {
                        BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_APPLY_LIST_REFRESH);
                        BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_MYAPPLY_LIST_REFRESH);
                        ToastUtils.showShort(exchangeReqData.getMsg());
                        if (isAdded()) {    // else the screen was already left
                            getActivity().finish();
                        }
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }
}
