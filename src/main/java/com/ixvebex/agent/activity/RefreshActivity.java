/*
 * Screen for a batch refresh of an agent's house listings, second-hand or rent, chosen by the
 * HOUSE intent extra. On creation it fills labels from a locally stored name and shows how long
 * ago this device last refreshed. It also requests the agency statistics that hold today's refresh
 * limit and usage. Three buttons each submit a count from their own field with a fixed type, while
 * the main button uses the count field and a type picked from a menu. Each submission is checked
 * against the remaining daily allowance before posting; success stores the time, broadcasts list
 * refresh events and closes the screen.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.NumberUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.AgencyStat;
import com.ixvebex.agent.bean.second.SecondHouseList;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import org.greenrobot.eventbus.EventBus;

public class RefreshActivity extends FCBBaseActivity {

    @BindView(R.id.txt_title)
    TextView mTv_Title;

    @BindView(R.id.refresh_publish_et)
    EditText mEt_Publish;

    @BindView(R.id.refresh_recommend_et)
    EditText mEt_Recommend;

    @BindView(R.id.refresh_images_et)
    EditText mEt_Images;

    @BindView(R.id.refresh_time_tv)
    TextView mTv_Time;

    @BindView(R.id.refresh_publish_btn)
    Button mBtn_Publish;

    @BindView(R.id.refresh_recommend_btn)
    Button mBtn_Recommend;

    @BindView(R.id.refresh_images_btn)
    Button mBtn_Images;

    @BindView(R.id.refresh_limit_tv)
    TextView mTv_RefreshLimit;

    @BindView(R.id.refresh_type_tv)
    TextView mTv_Type;

    @BindView(R.id.refresh_count_et)
    EditText mEt_Count;

    @BindView(R.id.refresh_btn)
    Button mBtn_Refresh;

    @BindView(R.id.refresh_info_tv)
    TextView mTv_Info;

    @BindView(R.id.refresh_type_title_tv)
    TextView mTv_RefreshType;
    @BindView(R.id.refresh_count_title_tv)
    TextView mTv_RefreshCount;

    /**
     * Zero-based index of the item picked in the type menu. onClick adds one to turn it into
     * request type 1 to 3.
     */
    private int refreshType = 0;
    private String houseName;
    /**
     * A value of 2 selects the second-hand endpoint and timestamp key; any other value selects the
     * rent ones.
     */
    private int houseType;
    /**
     * Null until loadAgencyStat succeeds. While it is null, every refresh click does nothing.
     */
    private AgencyStat agencyStat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);

        // Views must be bound before initViews and the stat callback touch them.
        bindViews();

        // Defaults to 2, the second-hand case, when the extra is missing.
        houseType = getIntent().getIntExtra("HOUSE", 2);
        initViews();
        // Runs after the views are ready because its callback writes the hint of the count field.
        loadAgencyStat();
    }

    /**
     * Loads the stored display name into houseName, which later toasts and labels also use.
     */
    public void initViews() {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        houseName = localDataUtils.getString(this, "houseCommendName");

        mBtn_Refresh.setText(houseName + "");
        mTv_Title.setText(houseName + "");
        mTv_RefreshType.setText(houseName + "");
        mTv_RefreshCount.setText(houseName + "");

        long lastRefreshTime;
        // Reads the same key that submitRefresh writes for this houseType.
        if (houseType == 2) {
            lastRefreshTime = localDataUtils.getLong(this, "lastsecondrefresh");
        } else {
            lastRefreshTime = localDataUtils.getLong(this, "lastrentrefresh");
        }
        // A stored 0 means no recorded refresh on this device, so the label is hidden.
        if (lastRefreshTime == 0) {
            mTv_Time.setVisibility(View.GONE);
        } else {
            String displayText;
            long diffInMillies = System.currentTimeMillis() - lastRefreshTime;

            // All three units are truncated whole counts of the same difference, and the first
            // branch that fits wins. For example, 5,400,000 ms gives minutes 90, hours 1 and days
            // 0, which falls to the hours branch.
            long days = diffInMillies / (1000 * 60 * 60 * 24);
            long hours = (diffInMillies / (1000 * 60 * 60));
            long minutes = (diffInMillies / (1000 * 60));
            if (minutes == 0) {
                displayText = "本设备上次执行一键+" + houseName + "";
            } else if (minutes < 60) {
                displayText = "本设备上次执行一键" + houseName + "" + minutes + "";
            } else if (hours < 24) {
                displayText = "本设备上次执行一键" + houseName + "" + hours + "";
            } else if (days < 2) {
                // Reached for 24 to 47 hours, where days is 1.
                displayText = "本设备上次执行一键" + houseName + "";
            } else {
                displayText = "本设备上次执行一键" + houseName + "" + days + "";
            }

            mTv_Time.setText(displayText);
        }
        String houseInfo = houseName + " - 可以根据最新发布、最新" + houseName + "、多图三个条件进行批量推荐。推荐的数量最多不超过当天可推荐的数量。";
        SpannableString string = new SpannableString(houseInfo);
        // Colors the first four characters red. The fixed sentence after the name keeps the text
        // longer than that.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_Info.setText(string);

        initBackButton();
    }

    /**
     * Single handler for the five bound controls; the binding class wires each of them here
     * through a debounced listener.
     */
    @OnClick({R.id.refresh_type_tv, R.id.refresh_btn, R.id.refresh_publish_btn, R.id.refresh_recommend_btn, R.id.refresh_images_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // The type label must be non-empty before a refresh is attempted.
                if (mTv_Type.getText().toString().equals("")) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                } else {
                    int sum = NumberUtils.parseInt(mEt_Count.getText().toString().trim());

                    if (null != agencyStat) {
                        // Remaining allowance for today. For example, a limit of 50 with 20 used
                        // leaves 30, so a count of 31 is refused and 30 goes through.
                        int todayCanUpdateSum = agencyStat.getUpdateLimit() - agencyStat.getTodayUpdate();
                        if (sum == 0) {
                            Toast.makeText(this, "" + houseName + "", Toast.LENGTH_SHORT).show();
                        } else if (sum > todayCanUpdateSum) {
                            Toast.makeText(this, "" + houseName + todayCanUpdateSum + "", Toast.LENGTH_SHORT).show();
                        } else {
                            // Menu index 0, 1 or 2 becomes request type 1, 2 or 3, the same codes
                            // the three single buttons send.
                            submitRefresh(sum, refreshType + 1);
                        }
                    }
                }
                break;
            case R.id.refresh_type_tv:
                // Menu positions line up with refreshType values and with itemNames indices; the
                // callback reuses those indices for the label.
                final String[] itemNames = {"", "" + houseName + "", ""};
                MaterialDialogHelper.builder(RefreshActivity.this)
                        .items(itemNames)
                        .itemsCallback(new MaterialDialogHelper.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                switch (position) {
                                    case 0:
                                        refreshType = 0;
                                        mTv_Type.setText(itemNames[position]);
                                        break;
                                    case 1:
                                        refreshType = 1;
                                        mTv_Type.setText(itemNames[position]);
                                        break;
                                    case 2:
                                        refreshType = 2;
                                        mTv_Type.setText(itemNames[position]);
                                        break;
                                }
                            }
                        }).build().show();
                break;
            case R.id.refresh_publish_btn:
                refreshByType(1);
                break;
            case R.id.refresh_recommend_btn:
                refreshByType(2);
                break;
            case R.id.refresh_images_btn:
                refreshByType(3);
                break;
        }
    }

    /**
     * Applies the same checks as the main refresh button, but takes the count from the field
     * paired with the given type. An unknown type leaves sum at 0, which is refused.
     */
    private void refreshByType(int type) {
        int sum = 0;
        if (type == 1) {
            sum = NumberUtils.parseInt(mEt_Publish.getText().toString());
        } else if (type == 2) {
            sum = NumberUtils.parseInt(mEt_Recommend.getText().toString());
        } else if (type == 3) {
            sum = NumberUtils.parseInt(mEt_Images.getText().toString());
        }
        // Nothing happens while the agency statistics are not loaded.
        if (null != agencyStat) {
            int todayCanUpdateSum = agencyStat.getUpdateLimit() - agencyStat.getTodayUpdate();
            if (sum == 0) {
                ToastUtils.showShort("");
            } else if (sum > todayCanUpdateSum) {
                ToastUtils.showShort("您最多只能刷新" + todayCanUpdateSum + "");
            } else {
                submitRefresh(sum, type);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    /**
     * Posts the batch refresh for the given count and type code, with the endpoint chosen from
     * houseType.
     */
    private void submitRefresh(int sum, int type) {
        final LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance();
        if (houseType == 2) {
            params.setURL("fcb/second/secondBatchRefresh.do");
        } else {
            params.setURL("fcb/rent/rentBatchRefresh.do");
        }
        params.setParam("city", localDataUtils.getInt(this, "city"))
                .setParam("userId", localDataUtils.getInt(this, "userId"))
                .setParam("type", type)
                .setParam("sum", sum);
        // Blocks another submission while this one is in flight. On success the screen finishes
        // instead of re-enabling the button.
        mBtn_Refresh.setClickable(false);
        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    ToastUtils.showShort("" + houseName + "");
                    // Both list refresh events are posted whatever houseType is, so any listening
                    // list screen reloads.
                    EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                    EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);

                    // The time stored here is what initViews reads to show the elapsed time on the
                    // next visit.
                    if (houseType == 2) {
                        localDataUtils.putLong(RefreshActivity.this, "lastsecondrefresh", System.currentTimeMillis());
                    } else {
                        localDataUtils.putLong(RefreshActivity.this, "lastrentrefresh", System.currentTimeMillis());
                    }
                    finish();
                } else {
                    // Re-enabled so the user can retry after the server refuses.
                    mBtn_Refresh.setClickable(true);
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                // Re-enabled after a network failure for the same reason.
                mBtn_Refresh.setClickable(true);
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Fetches the agency statistics through the second-hand list request for both house types. It
     * puts today's remaining allowance into the hint of the count field.
     */
    private void loadAgencyStat() {
        LoadingDialogHelper.getInstance().showLoadingMessage(this, "");
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/second/secondList.do")
                .setParam("userId", localDataUtils.getInt(this, "userId"))
                .setParam("city", localDataUtils.getInt(this, "city"));
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // A null parser gets a failure toast rather than being read.
                if (null != baseParser) {
                    if (baseParser.getRet() == 1) {
                        SecondHouseList list = JsonUtils.getBean(baseParser.getData(), SecondHouseList.class);
                        // Setting this field is what lets the refresh checks in onClick and
                        // refreshByType proceed.
                        agencyStat = list.getAgencyStat();
                        int todayCanUpdateSum = agencyStat.getUpdateLimit() - agencyStat.getTodayUpdate();
                        mEt_Count.setHint(todayCanUpdateSum + "");
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("");
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                ToastUtils.showShort("");
            }
        });
    }
}
