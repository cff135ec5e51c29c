/*
 * Lets the user trade energy score for a number of units of one material. It reads the user and
 * city ids from local storage, then fetches the material's score data using the id passed in its
 * arguments. adjustTopBarPadding fills the views from the fetched materialInfo and then calls
 * refreshExchangeButton, which the plus and minus clicks also call after they change
 * exchangeCount. The exchange button asks for confirmation, and then submitExchange posts the
 * count. On success it reloads the material data and shows an ExchangeTipsDialogFrag whose confirm
 * button opens RobHouseActivity and finishes the host.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.bean.ExchangeReqData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialInfoData;
import com.ixvebex.agent.net.ApiRequests;

public class ExchangeRobTicketFragment extends BaseFragment {
    @BindView(R.id.exchange_rob_ticket_score_tv)
    TextView mTvScore;
    @BindView(R.id.rob_house_ticket_num_tv)
    TextView mTvExchangeCount;
    @BindView(R.id.view_energy_info_score_tv)
    TextView mTvInfoScore;
    @BindView(R.id.view_energy_info_earn_score_tv)
    TextView mTvEarnScore;
    @BindView(R.id.exchange_rob_ticket_explain_tv)
    TextView mTvExplain;
    @BindView(R.id.exchange_rob_ticket_exchange_action_btn)
    Button mBtnExchange;

    /**
     * Holds the last parsed material response and stays null until loadMaterialInfo succeeds; the
     * plus click reads the current energy score from it again.
     */
    private MaterialInfoData materialInfo;
    private int userId;
    private int cityId;
    private int materialId;
    /**
     * Number of units to exchange; it starts at 1 and is read back from mTvExchangeCount on every
     * plus or minus click, so that view must hold a plain integer.
     */
    private int exchangeCount = 1;
    /**
     * Energy score cached from the last response; every affordability check compares against it.
     */
    private int energyScore;
    /**
     * Stays null until a response carries a material; the exchange and plus clicks do nothing
     * while it is null.
     */
    private MaterialData material;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_exchange_rob_ticket, container, false);

        ButterKnife.bind(this, rootView);

        // The user and city ids come from locally stored user info and are sent with both
        // requests.
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        this.userId = instance.getInt(getActivity(), "userId");
        this.cityId = instance.getInt(getActivity(), "city");

        Bundle statusParams = getArguments();
        // Without arguments, for instance when the fragment is not created through newInstance,
        // nothing is fetched and material stays null.
        if (statusParams != null) {
            materialId = statusParams.getInt("extra_material_id");
            loadMaterialInfo();
        }

        return rootView;
    }

    private void adjustTopBarPadding() {
        // The energy score is cached before the null check, so it is updated even when the
        // response has no material.
        energyScore = materialInfo.getEnergyScore();
        material = materialInfo.getMaterial();
        if (material == null) {
            return; }

        // Shows the per-unit exchange score followed by the material unit.
        this.mTvScore.setText(material.getExchangeScore() + "" + material.getMaterialUnit());

        String energyScoreStr;
        // When one unit already costs more than the user has, the score text gets a fixed suffix,
        // the earn-score link is shown and the count view is made unclickable; for example, a cost
        // of 10 against a score of 8 takes this branch.
        if (material.getExchangeScore() > this.energyScore) {
            energyScoreStr = this.energyScore + "\u80fd\u91cf\u5206\uff08\u80fd\u91cf\u5206\u4e0d\u8db3\uff09";
            this.mTvEarnScore.setVisibility(View.VISIBLE);
            this.mTvExchangeCount.setClickable(false);
        } else {
            energyScoreStr = this.energyScore + "";
            this.mTvEarnScore.setVisibility(View.GONE);
            this.mTvExchangeCount.setClickable(true);
        }

        this.mTvInfoScore.setText(energyScoreStr);
        this.refreshExchangeButton();
    }

    private void refreshExchangeButton() {
        // Total cost is the count times the unit cost, and the button text shows this total; for
        // example, 3 units at 10 gives 30, which enables the button against a score of 35 and
        // greys it out against 25.
        int totalScore = this.exchangeCount * material.getExchangeScore();
        if (totalScore > this.energyScore
                || material.getExchangeScore() > this.energyScore) {
            this.mBtnExchange.setClickable(false);
            this.mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_b0_radius5));
        } else {
            this.mBtnExchange.setClickable(true);
            this.mBtnExchange.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
        }
        this.mBtnExchange.setText(totalScore + "");
    }

    private void loadMaterialInfo() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/privateShare/materialInfo.do")
                .setParam("materialId", this.materialId)
                .setParam("city", this.cityId)
                .setParam("userId", this.userId);

        // The callback runs after the request completes, possibly after the user has left the
        // screen.
        ApiRequests.postParam(this.getActivity(), params, new ResponseCallback() {
            @Override
            public void onResponse(Context mContext, String result) {
                // Returning here matters because adjustTopBarPadding reaches getResources, which
                // needs the fragment to be attached.
                if (!isAdded()) {    // the reply came after the screen was left
                    return;
                }
                BaseParser parser = JsonUtils.getBaseParser(result);
                // A ret of 1 means success; any other value shows the server message as a toast
                // and leaves the views unchanged.
                if (parser.getRet() == 1) {
                    materialInfo = JsonUtils.getBean(parser.getData(), MaterialInfoData.class);
                    if (materialInfo != null) {
                        adjustTopBarPadding();
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onError(Context mContext, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Stores the material id under the key that onCreateView reads back, so the fragment fetches
     * that material when its view is created.
     */
    public static ExchangeRobTicketFragment newInstance(int materialId) {
        Bundle args = new Bundle();
        args.putInt("extra_material_id", materialId);

        ExchangeRobTicketFragment fragment = new ExchangeRobTicketFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick({R.id.exchange_rob_ticket_exchange_action_btn,
            R.id.rob_house_ticket_plus_num_iv,
            R.id.rob_house_ticket_remove_num_iv, R.id.view_energy_info_earn_score_tv})
    public void onViewClick(View view) {
        // Only the earn-score branch uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.exchange_rob_ticket_exchange_action_btn:
                if (material == null) {
                    break;
                }
                // Asks for confirmation first; only the positive button posts the exchange, using
                // the count current at that moment.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tip)
                        .setMessage("" + exchangeCount + "")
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
            case R.id.rob_house_ticket_plus_num_iv:
                if (material == null) {
                    break;
                }
                // Reads the count back from the view, then ignores any step that would cost more
                // than the energy score; for example, at unit cost 10 and score 35, going from 3
                // to 4 would need 40, so the click is ignored.
                exchangeCount = Integer.parseInt(mTvExchangeCount.getText().toString().trim());
                if ((exchangeCount + 1) * material.getExchangeScore() > materialInfo.getEnergyScore()) {
                    return;
                }
                exchangeCount += 1;
                this.mTvExchangeCount.setText(exchangeCount + "");
                this.refreshExchangeButton();

                break;
            case R.id.rob_house_ticket_remove_num_iv:
                // The count never drops below 1: at 1 the click is ignored.
                exchangeCount = Integer.parseInt(mTvExchangeCount.getText().toString().trim());
                if (exchangeCount - 1 < 1) {
                    return;
                }
                exchangeCount -= 1;
                this.mTvExchangeCount.setText(exchangeCount + "");
                this.refreshExchangeButton();

                break;
            case R.id.view_energy_info_earn_score_tv:
                intent.setClass(getActivity(), DailyTaskActivity.class);
                // Closes any activities above an existing DailyTaskActivity and finishes the
                // current host, so the user lands on the task screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void submitExchange() {
        // Sends the count chosen in the dialog together with the material id from the fetched
        // material, not the one from the arguments.
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/privateShare/exchangeWrestGuestCoupon.do")
                .setParam("exchangeCount", exchangeCount)
                .setParam("materialId", material.getMaterialId())
                .setParam("city", cityId)
                .setParam("userId", userId);

        ApiRequests.postParam(this.getActivity(), params, new ResponseCallback() {
            @Override
            public void onResponse(Context mContext, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser.getRet() == 1) {
                    ExchangeReqData bean = JsonUtils.getBean(parser.getData(), ExchangeReqData.class);
                    // A ret of 1 with flag 1 counts as a successful exchange; any other flag value
                    // gives no feedback.
                    if (bean.getFlag() == 1 && isAdded()) {    // else the screen was already left
                        // Reloads the material data so the score and the button reflect the energy
                        // just spent.
                        loadMaterialInfo();
                        ExchangeTipsDialogFrag frag = new ExchangeTipsDialogFrag();
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_title", bean.getMsg());
                        // The content line ends with the number of units just exchanged.
                        bundle.putString("extra_content", "\u5df2\u589e\u52a0\u62a2\u5ba2\u5238" + exchangeCount + "");
                        bundle.putString("extra_positive_btn_text", "");
                        frag.setArguments(bundle);
                        frag.show(getChildFragmentManager(), "ExchangeTipsDialogFrag");
                        // The listener is attached after show, but it is only read when the
                        // positive button is clicked, so it is in place by then.
                        frag.setConfirmListener(new ExchangeTipsDialogFrag.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(getActivity(), RobHouseActivity.class);
                                startActivity(intent);
                                // Confirming replaces the host activity with RobHouseActivity.
                                getActivity().finish();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onError(Context mContext, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }
}
