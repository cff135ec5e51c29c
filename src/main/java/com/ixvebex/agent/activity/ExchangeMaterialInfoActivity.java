/*
 * Shows one exchangeable item identified by the extra_material_id extra and lets the user exchange
 * energy score for it. loadMaterialInfo fills materialInfo and material, then showMaterialInfo
 * renders the item and calls refreshExchangeButton. The plus and minus buttons change
 * exchangeCount within limits set by stock and score, and each change recomputes the button state.
 * The exchange button asks for confirmation, then exchangeMaterial posts the request. On success
 * that method reloads the item, posts an EventBus refresh event and offers a dialog linking to the
 * exchange history. Click handlers that use material wait until the first load has set it.
 */
package com.ixvebex.agent.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ExchangeReqData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialInfoData;
import com.ixvebex.agent.fragment.ExchangeTipsDialogFrag;
import com.ixvebex.agent.net.ApiRequests;

import org.greenrobot.eventbus.EventBus;

public class ExchangeMaterialInfoActivity extends FCBBaseActivity {
    @BindView(R.id.exchange_material_info_img_iv)
    ImageView mIvImg;

    @BindView(R.id.exchange_material_info_name_tv)
    TextView mTvName;

    @BindView(R.id.view_energy_info_score_tv)
    TextView mTvEnergyScore;

    @BindView(R.id.exchange_material_info_explain_tv)
    TextView mTvExplain;

    @BindView(R.id.exchange_material_info_exchange_score_tv)
    TextView mTvExchangeScore;

    @BindView(R.id.exchange_material_info_exchange_btn)
    Button mBtnExchange;

    @BindView(R.id.exchange_material_info_stock_tv)
    TextView mTvStock;

    @BindView(R.id.exchange_material_info_exchange_count_tv)
    TextView mTvExchangeCount;

    @BindView(R.id.exchange_material_info_plus_num_iv)
    ImageView mIvPlusNum;

    @BindView(R.id.exchange_material_info_remove_num_iv)
    ImageView mIvRemoveNum;

    @BindView(R.id.exchange_material_info_count_num_action_ll)
    LinearLayout mLLCountNumAction;

    @BindView(R.id.view_energy_info_earn_score_tv)
    TextView mTvEarnScore;

    /**
     * userId and city are read once in onCreate from stored UserInfo and are reused by both the
     * load and the exchange requests.
     */
    private int userId;

    private int city;

    /**
     * A copy of material.getStock() refreshed on every showMaterialInfo call; the plus button
     * reads material.getStock() directly.
     */
    private int stock;

    /**
     * Defaults to 0 when the launching intent has no extra_material_id.
     */
    private int materialId;

    /**
     * The quantity to exchange, never below 1 through the minus button. It mirrors
     * mTvExchangeCount, which the plus and minus handlers parse back before changing it.
     */
    private int exchangeCount = 1;

    /**
     * Both stay null until the first successful load; the exchange and plus handlers skip their
     * work while material is null.
     */
    private MaterialInfoData materialInfo;

    private MaterialData material;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_material_info);

        // Views must be bound before anything below can render into them.
        bindViews();

        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        city = localData.getInt(this, "city");

        readIntentExtras();

        loadMaterialInfo();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        materialId = intent.getIntExtra("extra_material_id", 0);
    }

    private void loadMaterialInfo() {
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/privateShare/materialInfo.do")
                        .setParam("materialId", materialId)
                        .setParam("city", city)
                        .setParam("userId", userId)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        if (isDestroyed()) {    // the reply passed ApiRequests' check before the screen was destroyed
                            return;
                        }
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser.getRet() == 1) {
                            materialInfo = JsonUtils.getBean(parser.getData(), MaterialInfoData.class);
                            // showMaterialInfo dereferences materialInfo and its material, so
                            // rendering only happens when the reply parsed to an object.
                            if (materialInfo != null)
                                showMaterialInfo();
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

    private void showMaterialInfo() {
        material = materialInfo.getMaterial();
        mTvName.setText(material.getMaterialName());
        mTvExchangeScore.setText(material.getExchangeScore() + "" + material.getMaterialUnit());
        setTitleText(material.getMaterialName() + "");

        int energyScore = materialInfo.getEnergyScore();
        //判断能量值是否可兑换商品
        if (material.getExchangeScore() > energyScore) {
            showEnergyScore(true);
        } else {
            showEnergyScore(false);
        }
        //显示物品大图
        Glide.with(this).load(material.getPhotoUrl()).placeholder(R.drawable.bg_gallery_default).into(mIvImg);
        //显示库存量
        stock = material.getStock();
        // With no stock the quantity controls are hidden and refreshExchangeButton later disables
        // the button.
        if (stock <= 0) {
            mLLCountNumAction.setVisibility(View.GONE);
            mTvStock.setText("");
        } else {
            mLLCountNumAction.setVisibility(View.VISIBLE);
            mTvStock.setText("" + stock + material.getMaterialUnit() + "");
        }

        String salesmanPhone = LocalDataUtils.getInstance(UserInfo.class).getString(this, "salesman_phone");
        // Fills the explain template with the pickup address from the reply and the salesman phone
        // stored in UserInfo.
        mTvExplain.setText(String.format(getResources().getString(R.string.exchange_explain_text),
                materialInfo.getAddress(),
                salesmanPhone));

        // This runs last, and because it calls showEnergyScore again, its decision overrides the
        // energy text chosen above.
        refreshExchangeButton();
    }

    /**
     * When show is true, the balance is followed by the shortage note and the earn-score link
     * becomes visible. Otherwise the balance is shown alone and the link is hidden.
     */
    private void showEnergyScore(boolean show) {
        String energyScoreText = "";
        if (show) {
            energyScoreText = String.format("%s" + "能量分（能量分不足）", materialInfo.getEnergyScore() + "");
            mTvEarnScore.setVisibility(View.VISIBLE);
        } else {
            energyScoreText = String.format("%s" + "", materialInfo.getEnergyScore() + "");
            mTvEarnScore.setVisibility(View.GONE);
        }
        mTvEnergyScore.setText(energyScoreText);
    }

    @Override
    @OnClick({R.id.exchange_material_info_exchange_btn, R.id.exchange_material_info_plus_num_iv, R.id.exchange_material_info_remove_num_iv
            , R.id.view_energy_info_earn_score_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_material_info_exchange_btn:
                if (material == null) {
                    break;
                }
                // The exchange only happens if the user confirms with the positive button; cancel
                // just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tip)
                        .setMessage("" +
                                exchangeCount + material.getMaterialUnit() + material.getMaterialName() + ""
                        )
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exchangeMaterial();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
                break;

            case R.id.exchange_material_info_plus_num_iv:
                if (material == null) {
                    break;
                }
                // The count is parsed back from the displayed text so the check starts from what
                // the user sees.
                exchangeCount = Integer.parseInt(mTvExchangeCount.getText().toString().trim());
                //判断数量是否足够
                if ((exchangeCount + 1) * material.getExchangeScore() <= materialInfo.getEnergyScore() //能量分可以支撑所兑换的数量
                        && exchangeCount + 1 <= material.getStock()) {  //兑换品的库存足够

                    exchangeCount++;
                    mTvExchangeCount.setText(String.valueOf(exchangeCount));

                    refreshExchangeButton();
                }

                break;

            case R.id.exchange_material_info_remove_num_iv:
                exchangeCount = Integer.parseInt(mTvExchangeCount.getText().toString().trim());
                // The count never drops below 1; at 1 the press is ignored.
                if (exchangeCount - 1 >= 1) {
                    exchangeCount--;
                    mTvExchangeCount.setText(String.valueOf(exchangeCount));

                    refreshExchangeButton();
                }

                break;

            case R.id.view_energy_info_earn_score_tv:
                Intent intent = new Intent(this, DailyTaskActivity.class);
                // CLEAR_TOP reuses a DailyTaskActivity already in the back stack and removes
                // activities above it; this screen then finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void exchangeMaterial() {
        // Sends the current exchangeCount; nothing else on screen changes until the reply arrives.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/privateShare/exchangeMaterialObject.do")
                        .setParam("exchangeCount", exchangeCount)
                        .setParam("materialId", materialId)
                        .setParam("city", city)
                        .setParam("userId", userId)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser.getRet() == 1) {
                            ExchangeReqData exchangeBean = JsonUtils.getBean(parser.getData(), ExchangeReqData.class);
                            // A flag of 1 means the exchange went through. The item is reloaded so
                            // balance, stock and button reflect the new values, and the string
                            // event tells EventBus subscribers to refresh their score.
                            if (exchangeBean.getFlag() == 1) {
                                loadMaterialInfo();
                                EventBus.getDefault().post("refresh_exchange_power_score");

                                final ExchangeTipsDialogFrag dialog = new ExchangeTipsDialogFrag();
                                Bundle bundle = new Bundle();
                                // The title joins the server message with the count, unit and item
                                // name; extra_content carries the server remark.
                                bundle.putString("extra_title", exchangeBean.getMsg() + exchangeCount
                                        + material.getMaterialUnit() + material.getMaterialName() + "!");
                                bundle.putString("extra_content", exchangeBean.getRemark());
                                bundle.putString("extra_positive_btn_text", "查看兑换记录");
                                dialog.setArguments(bundle);
                                dialog.show(getSupportFragmentManager(), "ExchangeTipsDialogFrag");
                                // The listener is attached right after show. Confirming opens the
                                // exchange history and closes this screen.
                                dialog.setConfirmListener(new ExchangeTipsDialogFrag.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(ExchangeMaterialInfoActivity.this, PowerScoreExchangeHistoryActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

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
     * Picks one of three button states in order. With no stock, the button is disabled and grey.
     * When count times cost exceeds the balance, it is disabled and grey and the shortage note is
     * shown. Otherwise it is enabled and green. For example, a cost of 40 with a count of 3 needs
     * 120, which is more than a balance of 100, so the second state applies. It needs material and
     * materialInfo to be loaded.
     */
    private void refreshExchangeButton() {

        int needPowerSocre = material.getExchangeScore() * exchangeCount;

        if (material.getStock() <= 0) {
            mBtnExchange.setClickable(false);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
            showEnergyScore(false);
            mBtnExchange.setText("");

        } else if (needPowerSocre > materialInfo.getEnergyScore()) {
            mBtnExchange.setClickable(false);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
            showEnergyScore(true);
            mBtnExchange.setText("" + needPowerSocre + "");

        } else {
            mBtnExchange.setClickable(true);
            mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));

            showEnergyScore(false);
            mBtnExchange.setText("" + needPowerSocre + "");
        }
    }
}
