/*
 * Loads one exchangeable material's details from the server and lets the user spend energy score
 * on a fixed number of house publish slots. onCreate reads the user id and city from the local
 * UserInfo store and the material id from the launching intent, then calls requestMaterialInfo.
 * When that request succeeds, bindMaterialData fills the views and updateExchangeButton enables
 * the button only if the user's energy score covers the total cost. The exchange button opens a
 * confirm dialog whose positive button calls submitExchange, which posts type 1. When the reply's
 * flag is 1, it reloads the details and shows a tips dialog whose confirm leads to
 * NavigateActivity. The material and materialInfo fields are shared by these steps and stay null
 * until a load succeeds.
 */
package com.ixvebex.agent.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ExchangeReqData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialInfoData;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.fragment.ExchangeTipsDialogFrag;
import com.ixvebex.agent.net.ApiRequests;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换房源发布量
 */
public class ExchangePublishCountActivity extends FCBBaseActivity {
    @BindView(R.id.exchange_publish_count_num_tv)
    TextView mTvCountNum;
    @BindView(R.id.exchange_publish_count_expire_day_tv)
    TextView mTvExpireDay;
    @BindView(R.id.exchange_publish_count_exchange_score_tv)
    TextView mTvExchangeScore;
    @BindView(R.id.exchange_publish_count_expire_date_tv)
    TextView mTvExpireDate;
    @BindView(R.id.view_energy_info_score_tv)
    TextView mTvInfoScore;
    @BindView(R.id.view_energy_info_earn_score_tv)
    TextView mTvEarnScore;
    @BindView(R.id.exchange_publish_count_explain_tv)
    TextView mTvExplain;
    @BindView(R.id.exchange_publish_count_exchange_action_btn)
    Button mBtnExchange;

    /**
     * Taken from the "extra_material_id" intent extra; it is 0 when the extra is absent.
     */
    private int materialId;
    private int userId;
    private int city;
    private MaterialInfoData materialInfo;
    private MaterialData material;
    private int energyScore;
    /**
     * Used as the exchange count when the server sends no exchange array or an empty one;
     * otherwise only the array's first entry replaces it.
     */
    private int exchangeCount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_publish_count);
        bindViews();

        setTitleText("兑换房源发布量");
        // User id and city come from the local UserInfo store and are sent with both server
        // requests.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(this, "userId");
        city = localDataUtils.getInt(this, "city");

        // Must run before requestMaterialInfo, which sends materialId.
        readMaterialId();
        requestMaterialInfo();
    }

    private void readMaterialId() {
        Intent intent = getIntent();
        materialId = intent.getIntExtra("extra_material_id", 0);
    }

    /**
     * Reached only from the success callback with a non-null materialInfo. Count and expiry days
     * are shown before the material null check, so they appear even without a material; cost, date
     * range and button state need the material.
     */
    private void bindMaterialData() {
        material = materialInfo.getMaterial();
        energyScore = materialInfo.getEnergyScore();
        List<Integer> exchangeArray = materialInfo.getExchangeArray();
        // Only the first option is used here; for example, [10, 20] sets exchangeCount to 10.
        if (exchangeArray != null && exchangeArray.size() > 0) {
            exchangeCount = exchangeArray.get(0);
        }
        mTvCountNum.setText(exchangeCount + "");
        mTvExpireDay.setText(materialInfo.getExpire() + "");
        if (material == null) {
            return;
        }
        mTvExchangeScore.setText(material.getExchangeScore() + "");
        // This compares only the unit cost; the updateExchangeButton call at the end runs
        // updateEnergyScoreView again on the total cost, so that later result is what stays on
        // screen.
        if (material.getExchangeScore() > energyScore) {
            updateEnergyScoreView(true);
        } else {
            updateEnergyScoreView(false);
        }
        // End date is now plus expire days times 86,400,000 ms; for example, expire 30 gives the
        // date 30 days from today. Both dates use yyyy/MM/dd and are joined as "start-end".
        String endDate = TimeUtils.millis2String(
                TimeUtils.getMillisByNow(materialInfo.getExpire(), 1000 * 86400),
                new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        String startDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        mTvExpireDate.setText(startDate + "-" + endDate);

        updateExchangeButton();
    }

    /**
     * When true, the score text gets the shortfall notice and the earn-score link to
     * DailyTaskActivity is shown; when false, the link is hidden.
     */
    private void updateEnergyScoreView(boolean isScoreInsufficient) {
        String scoreInfo;
        if (isScoreInsufficient) {
            scoreInfo = "" + energyScore + "能量分（能量分不足）";
            mTvEarnScore.setVisibility(View.VISIBLE);
        } else {
            scoreInfo = "" + energyScore + "";
            mTvEarnScore.setVisibility(View.GONE);
        }
        mTvInfoScore.setText(scoreInfo);
    }

    /**
     * Total cost is count times unit cost; for example, 5 × 20 = 100 against a score of 80 makes
     * the button gray and unclickable. Either the total or the unit cost exceeding the score
     * disables it. The button text always shows the total.
     */
    private void updateExchangeButton() {
        int allScore = exchangeCount * material.getExchangeScore();
        if (allScore > energyScore || material.getExchangeScore() > energyScore) {
            mBtnExchange.setClickable(false);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
            updateEnergyScoreView(true);
        } else {
            mBtnExchange.setClickable(true);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
            updateEnergyScoreView(false);
        }
        mBtnExchange.setText(allScore + "");
    }

    /**
     * 获取物料详情
     */
    private void requestMaterialInfo() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/privateShare/materialInfo.do")
                .setParam("materialId", materialId)
                .setParam("city", city)
                .setParam("userId", userId);

        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String responString) {
                BaseParser baseParser = JsonUtils.getBaseParser(responString);

                // A ret of 1 is treated as success; any other value shows the server's message and
                // leaves the views unchanged.
                if (baseParser.getRet() == 1) {
                    materialInfo = JsonUtils.getBean(baseParser.getData(), MaterialInfoData.class);
                    if (materialInfo != null) {
                        bindMaterialData();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Both views are wired to this method through the binding class.
     */
    @OnClick({R.id.view_energy_info_earn_score_tv, R.id.exchange_publish_count_exchange_action_btn})
    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.view_energy_info_earn_score_tv:
                intent.setClass(this, DailyTaskActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Closes this screen after opening the daily task page, so coming back means
                // opening it again and reloading.
                finish();
                break;
            case R.id.exchange_publish_count_exchange_action_btn:
                // Ignores taps until a load has set material.
                if (material == null) {
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // The message uses the expiry days and the current exchangeCount; the positive
                // button submits and the negative one only dismisses.
                builder.setTitle(R.string.tip)
                        .setMessage("" + materialInfo.getExpire() + "" + exchangeCount + "套房源发布量？")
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
                        }).show();
                break;
        }
    }

    /**
     * 兑换房源发布量
     */
    private void submitExchange() {
        // The same endpoint as ExchangeRefreshCountActivity, but with type 1 instead of its type
        // 2.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/privateShare/exchangeMaterialHouse.do")
                .setParam("exchangeCount", exchangeCount)
                .setParam("materialId", material.getMaterialId())
                .setParam("city", city)
                .setParam("type", 1)
                .setParam("userId", userId);

        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String responseString) {
                BaseParser baseParser = JsonUtils.getBaseParser(responseString);

                if (baseParser.getRet() == 1) {
                    final ExchangeReqData data = JsonUtils.getBean(baseParser.getData(), ExchangeReqData.class);
                    // Only flag 1 leads anywhere; any other flag leaves the screen as it was.
                    if (data.getFlag() == 1) {
                        // Reloads so the score and button reflect the exchange; the dialog text
                        // below reads materialInfo as it is when this line runs.
                        requestMaterialInfo();
                        final ExchangeTipsDialogFrag exchangeTipsDialogFrag = new ExchangeTipsDialogFrag();
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_title", data.getMsg());
                        bundle.putString("extra_content", materialInfo.getExpire() + "" +
                                "天内房源发布增加" + exchangeCount + "");
                        bundle.putString("extra_positive_btn_text", "");
                        exchangeTipsDialogFrag.setArguments(bundle);
                        exchangeTipsDialogFrag.show(getSupportFragmentManager(), "ExchangeTipsDialogFrag");
                        exchangeTipsDialogFrag.setConfirmListener(new ExchangeTipsDialogFrag.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // CLEAR_TOP brings an existing NavigateActivity forward and
                                // removes the activities above it. It is passed "message" 2, both
                                // house lists are told to refresh through EventBus, and this
                                // screen then closes.
                                Intent toHouseListIntent = new Intent(ExchangePublishCountActivity.this, NavigateActivity.class);
                                toHouseListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                toHouseListIntent.putExtra("message", 2);
                                startActivity(toHouseListIntent);
                                EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                                EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                                finish();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }
}
