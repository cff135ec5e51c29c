/*
 * Shows one customer's details. onCreate binds the views, reads the intent extras, sets up the
 * house list and then posts one detail request, whose response fills the screen. The sort type
 * read from the "type" extra chooses between two layouts. Type 3 shows a single schedule row, the
 * editable need fields and the follow-up record form. Other types show the basic info, the remark,
 * the house list and one schedule row per viewing. The parsed detailInfo is shared state:
 * onViewClick reads its option lists and its dingdanId, so those clicks depend on a successful
 * detail response.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.HouseInfoAdapter;
import com.ixvebex.agent.bean.CustomerDetailInfo;
import com.ixvebex.agent.bean.UsersAgencyCrm;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Clicks on the action rows, need fields, date and confirm button arrive through the overridden
 * onViewClick. Only the edit button gets its own listener, in onCreate.
 */
public class CustomerDetailActivity extends FCBBaseActivity {
    private TextView mobileText;
    private TextView floorsLabel;   // 意向小区或意向楼盘
    /**
     * Holds the detail's floor for type 3, or the usersAgencyCrm floors for other types.
     */
    private TextView floorsText;
    private LinearLayout basicInfoLayout;
    private TextView priceText;
    private TextView areaText;
    /**
     * Shows the area ids, or "--" when they are null or empty.
     */
    private TextView areasText;
    private TextView frameText;
    private LinearLayout needInfoLayout;
    /**
     * These five need fields are filled from the detail response, can be changed through
     * showOptionPicker, and their current text is what the confirm button sends.
     */
    private TextView purposeText;
    private TextView budgetText;
    private TextView areaNeedText;
    private TextView houseFrameNeedText;
    private TextView levelNeedText;
    private LinearLayout markLayout;
    private TextView markText;
    private LinearLayout recordLayout;
    /**
     * Shows the bought or rented wording derived from usersAgencyCrm status; sortType decides
     * which wording is used.
     */
    private TextView stateText;
    /**
     * Starts as today's date in yyyy-MM-dd form (set in bindViews), is replaced from the date
     * picker, and is sent as followDate.
     */
    private TextView dateText;
    /**
     * Follow-up text; followDate and instruction are added to the update request only when this is
     * non-blank after trimming.
     */
    private EditText recordEdit;
    /**
     * Hidden when the detail has no records, and shown again once a new record is saved.
     */
    private LinearLayout recordShowLayout;
    /**
     * Record rows are stacked here with a 1 px light gray divider image between neighbouring rows.
     */
    private LinearLayout recordListLayout;

    /**
     * Made visible only when usersAgencyCrm.fromUserId is greater than 0.
     */
    private RelativeLayout browserHistoryLayout;

    private RecyclerView houseInfoRecycler;
    /**
     * The same list instance is handed to the adapter in initRecyclerView, then cleared and
     * refilled when the response arrives.
     */
    private List<UsersAgencyCrm.HouseInfoList> houseInfoList;
    private HouseInfoAdapter houseInfoAdapter;

    private LinearLayout houseInfoLayout;
    private LinearLayout actionLayout;
    private RelativeLayout submitLayout;
    private RelativeLayout callLayout;
    private RelativeLayout messageLayout;

    /**
     * Read from the "type" extra, defaulting to 0. Value 3 selects the schedule and need layout, 1
     * selects purchase wording and the 万元 price unit, and any other value selects rental wording.
     */
    private int sortType = 0;
    private int crmId;
    private String mobile;
    private String customerName;
    /**
     * A value of 0 selects the customerDetail.do endpoint; any other value selects
     * fcbCustomerDetail.do.
     */
    private int dingdanId;
    /**
     * Stays null until a successful detail response is parsed.
     */
    private CustomerDetailInfo detailInfo = null;

    private ScrollView scrollView;
    private LinearLayout scheduleLayout;

    /**
     * Set to this activity in onCreate, so it points at the most recently created detail screen;
     * no code in this class resets it.
     */
    public static CustomerDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);

        // Views must be bound first, because initRecyclerView and the visibility calls below use
        // these fields.
        bindViews();

        // The extras must be read before the sortType check and before the request parameters are
        // built from crmId, mobile, sortType and dingdanId.
        loadIntentExtras();

        initRecyclerView();

        instance = this;

        // Only non-3 types wire the edit button. It opens AddCustomerActivity with a "from" marker
        // plus crmId, mobile and sort.
        if (sortType != 3) {
            findViewById(R.id.customer_detail_edit_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "customer_add_from_detail");
                    bundle.putInt("crmId", crmId);
                    bundle.putString("mobile", mobile);
                    bundle.putInt("sort", sortType);
                    launchActivity(CustomerDetailActivity.this, AddCustomerActivity.class, bundle);
                }
            });

            // The house section is shown up front; the response hides it again when the house list
            // is null or empty.
            houseInfoLayout.setVisibility(View.VISIBLE);
        } else {
            // Type 3 hides the submit, call and message row as well as the house list.
            actionLayout.setVisibility(View.GONE);
            houseInfoLayout.setVisibility(View.GONE);
        }
        LoadingDialogHelper.getInstance().showLoading(this);
        String url = "";
        // Example: opening with no dingdanId extra leaves dingdanId at 0, so the request goes to
        // customerDetail.do.
        if (dingdanId == 0) {
            url = "fcb/customer/customerDetail.do";
        } else {
            url = "fcb/customer/fcbCustomerDetail.do";
        }
        // This local name shadows the static instance field. It reads the userId and city ints
        // from the UserInfo local store.
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // All six parameters are sent whichever endpoint is chosen.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL(url)
                        .setParam("crmId", crmId)
                        .setParam("mobile", mobile)
                        .setParam("userId", instance.getInt(this, "userId"))
                        .setParam("city", instance.getInt(this, "city"))
                        .setParam("sort", sortType)
                        .setParam("dingdanId", dingdanId),

                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser parser = JsonUtils.getBaseParser(response);
                        // A ret of 1 marks success; any other value only shows the server message
                        // in a toast.
                        if (parser.getRet() == 1) {
                            detailInfo = JsonUtils.getBean(parser.getData(), CustomerDetailInfo.class);
                            // For type 3, one schedule row is built from the detail's own floor,
                            // state and limit fields.
                            if (sortType == 3) {
                                scheduleLayout.setVisibility(View.VISIBLE);
                                View view = View.inflate(context, R.layout.item_schedule_list, null);
                                TextView stateTxt = view.findViewById(R.id.txt_floor_state);
                                ImageView scheduleImg = view.findViewById(R.id.img_schedule);

                                // State 2 appends the sign protection days and state 5 appends the
                                // viewing protection days; other states show only the floor and
                                // the state text. The range 0 to floor length, which is the
                                // floor-name prefix, is passed with the gray color.
                                if (detailInfo.getState() == 2) {
                                    ViewHelper.setTextWithColor(stateTxt, 0, detailInfo.getFloor().length(),
                                            Color.parseColor("#757575"), detailInfo.getFloor() + " - " + detailInfo.getStateStr() + "-报备保护期："+ detailInfo.getSignLimitDays() + "天");
                                } else if (detailInfo.getState() == 5) {
                                    ViewHelper.setTextWithColor(stateTxt, 0, detailInfo.getFloor().length(),
                                            Color.parseColor("#757575"), detailInfo.getFloor() + " - " + detailInfo.getStateStr() + "-带看保护期："+ detailInfo.getSeeHouseLimitDays() + "天");
                                } else {
                                    ViewHelper.setTextWithColor(stateTxt, 0, detailInfo.getFloor().length(),
                                            Color.parseColor("#757575"), detailInfo.getFloor() + " - " + detailInfo.getStateStr());
                                }

                                // The height is 110/720 of the screen width: a 1080 px wide screen
                                // gives 110 * 1080 / 720 = 165 px. Multiplying before dividing
                                // keeps integer division from truncating 110/720 to 0.
                                scheduleImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        110 * DensityUtils.getScreenWidth(CustomerDetailActivity.this) / 720));

                                // States up to 4 use image 1, states 5 to 7 use image 2, and
                                // higher states use image 3. For example, state 6 gives
                                // img_schedule_2.
                                if (detailInfo.getState() <= 4) {
                                    scheduleImg.setBackgroundResource(R.drawable.img_schedule_1);
                                } else if (detailInfo.getState() >= 5 && detailInfo.getState() <= 7) {
                                    scheduleImg.setBackgroundResource(R.drawable.img_schedule_2);
                                } else {
                                    scheduleImg.setBackgroundResource(R.drawable.img_schedule_3);
                                }
                                scheduleLayout.addView(view);

                                // Type 3 swaps the basic and remark sections for the need and
                                // record sections.
                                markLayout.setVisibility(View.GONE);
                                basicInfoLayout.setVisibility(View.GONE);
                                needInfoLayout.setVisibility(View.VISIBLE);
                                recordLayout.setVisibility(View.VISIBLE);

                                setTitleText(detailInfo.getCustomerName());
                                mobileText.setText(detailInfo.getMobile());
                                floorsLabel.setText("意向楼盘");
                                floorsText.setText(detailInfo.getFloor());

                                purposeText.setText(detailInfo.getBuyPurperse());
                                budgetText.setText(detailInfo.getBuyBudget());
                                areaNeedText.setText(detailInfo.getAreaNeed());
                                houseFrameNeedText.setText(detailInfo.getHouseFrameNeed());
                                levelNeedText.setText(detailInfo.getLevelNeed());
                            } else {
                                // Non-3 types take their data from usersAgencyCrm and from the
                                // schedule list rather than the top-level fields.
                                if (null != detailInfo) {
                                    if (null != detailInfo.getUsersAgencyCrm()) {
                                        // A positive fromUserId shows the history entry. Clicking
                                        // it opens BrowserUserInfoActivity with that id (see
                                        // onViewClick).
                                        if (detailInfo.getUsersAgencyCrm().getFromUserId() > 0) {
                                            browserHistoryLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            browserHistoryLayout.setVisibility(View.GONE);
                                        }
                                        List<UsersAgencyCrm.HouseInfoList> list = detailInfo.getUsersAgencyCrm().getHouseInfoList();
                                        // The shared list is cleared, refilled and passed to
                                        // setHouses, so the adapter sees only this response's
                                        // houses. A null or empty list hides the section,
                                        // overriding the VISIBLE set in onCreate.
                                        if (list != null && list.size() > 0) {
                                            houseInfoList.clear();
                                            houseInfoList.addAll(list);
                                            houseInfoAdapter.setHouses(houseInfoList);
                                            houseInfoLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            houseInfoLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // Non-3 types show the basic info and remark, and hide the
                                // editable needs and follow-up record form.
                                needInfoLayout.setVisibility(View.GONE);
                                recordLayout.setVisibility(View.GONE);
                                markLayout.setVisibility(View.VISIBLE);
                                basicInfoLayout.setVisibility(View.VISIBLE);

                                // Like the checks above, the usersAgencyCrm fields are read only
                                // when it is present.
                                UsersAgencyCrm usersAgencyCrm = detailInfo.getUsersAgencyCrm();
                                if (usersAgencyCrm != null) {
                                    setTitleText(usersAgencyCrm.getName());
                                }
                                // Each schedule entry gets its own row, formatted with the same
                                // state text, height and image rules as the type 3 branch. With no
                                // entries, the schedule container is hidden.
                                if (detailInfo.getSeeHouseScheduleList() != null && detailInfo.getSeeHouseScheduleList().size() > 0) {
                                    scheduleLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < detailInfo.getSeeHouseScheduleList().size(); i++) {
                                        CustomerDetailInfo.SeeHouseScheduleList seeHouseScheduleList = detailInfo.getSeeHouseScheduleList().get(i);
                                        View view = View.inflate(context, R.layout.item_schedule_list, null);
                                        TextView stateTxt = view.findViewById(R.id.txt_floor_state);
                                        ImageView scheduleImg = view.findViewById(R.id.img_schedule);

                                        if (seeHouseScheduleList.getState() == 2) {
                                            ViewHelper.setTextWithColor(stateTxt, 0, seeHouseScheduleList.getFloor().length(),
                                                    Color.parseColor("#757575"), seeHouseScheduleList.getFloor() + " - " + seeHouseScheduleList.getStateStr() + "-报备保护期："+ seeHouseScheduleList.getSignLimitDays() + "天");
                                        } else if (seeHouseScheduleList.getState() == 5) {
                                            ViewHelper.setTextWithColor(stateTxt, 0, seeHouseScheduleList.getFloor().length(),
                                                    Color.parseColor("#757575"), seeHouseScheduleList.getFloor() + " - " + seeHouseScheduleList.getStateStr() + "-带看保护期："+ seeHouseScheduleList.getSeeHouseLimitDays() + "天");
                                        } else {
                                            ViewHelper.setTextWithColor(stateTxt, 0, seeHouseScheduleList.getFloor().length(),
                                                    Color.parseColor("#757575"), seeHouseScheduleList.getFloor() + " - " + seeHouseScheduleList.getStateStr());
                                        }

                                        scheduleImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                110 * DensityUtils.getScreenWidth(CustomerDetailActivity.this) / 720));

                                        if (seeHouseScheduleList.getState() <= 4) {
                                            scheduleImg.setBackgroundResource(R.drawable.img_schedule_1);
                                        } else if (seeHouseScheduleList.getState() >= 5 && seeHouseScheduleList.getState() <= 7) {
                                            scheduleImg.setBackgroundResource(R.drawable.img_schedule_2);
                                        } else {
                                            scheduleImg.setBackgroundResource(R.drawable.img_schedule_3);
                                        }
                                        scheduleLayout.addView(view);
                                    }
                                } else {
                                    scheduleLayout.setVisibility(View.GONE);
                                }
                                // The contact, floors, status, price, area and remark fields are
                                // filled only when usersAgencyCrm is present.
                                if (usersAgencyCrm != null) {
                                mobileText.setText(usersAgencyCrm.getMobile());
                                floorsLabel.setText("意向小区");
                                floorsText.setText(usersAgencyCrm.getFloors());
                                // Status 0 and 1 map to not bought or bought for sort 1, and to
                                // not rented or rented otherwise. Status -1 maps to the unlimited
                                // label, and any other value clears the text.
                                if (sortType == 1) {
                                    if (usersAgencyCrm.getStatus() == 0) {
                                        stateText.setText("未买");
                                    } else if (usersAgencyCrm.getStatus() == 1) {
                                        stateText.setText("已买");
                                    } else if (usersAgencyCrm.getStatus() == -1) {
                                        stateText.setText("不限");
                                    } else {
                                        stateText.setText("");
                                    }

                                    // The price is shown as low-high followed by the unit: for
                                    // example, 100 and 200 give "100-200万元" here and "100-200元/月"
                                    // in the rental branch.
                                    priceText.setText(usersAgencyCrm.getPriceLow() + "-" + usersAgencyCrm.getPriceHeight() + "万元");
                                } else {
                                    if (usersAgencyCrm.getStatus() == 0) {
                                        stateText.setText("未租");
                                    } else if (usersAgencyCrm.getStatus() == 1) {
                                        stateText.setText("已租");
                                    } else if (usersAgencyCrm.getStatus() == -1) {
                                        stateText.setText("不限");
                                    } else {
                                        stateText.setText("");
                                    }

                                    priceText.setText(usersAgencyCrm.getPriceLow() + "-" + usersAgencyCrm.getPriceHeight() + "元/月");

                                }

                                // Example: area 80 to 120 is shown as "80-120m²". The next three
                                // fields fall back to "--" when null or empty.
                                areaText.setText(usersAgencyCrm.getAreaLow() + "-" + usersAgencyCrm.getAreaHeight() + "m²");
                                areasText.setText(TextUtils.isEmpty(usersAgencyCrm.getAreaIds()) ? "--" : usersAgencyCrm.getAreaIds());
                                frameText.setText(TextUtils.isEmpty(usersAgencyCrm.getHouseModel()) ? "--" : usersAgencyCrm.getHouseModel());

                                markText.setText(TextUtils.isEmpty(usersAgencyCrm.getBrief()) ? "--" : usersAgencyCrm.getBrief());
                                }
                            }

                            // The record list is rebuilt from scratch, with a divider after every
                            // row except the last. For example, 3 records produce 5 children: row,
                            // divider, row, divider, row. With no records, the whole record
                            // display is hidden.
                            if (detailInfo.getRecordList() != null && detailInfo.getRecordList().size() > 0) {
                                recordListLayout.removeAllViews();
                                for (int i = 0; i < detailInfo.getRecordList().size(); i++) {
                                    View view = View.inflate(CustomerDetailActivity.this, R.layout.item_record_list, null);
                                    TextView dateTxt = view.findViewById(R.id.txt_date);
                                    TextView followTxt = view.findViewById(R.id.txt_follow);
                                    dateTxt.setText(detailInfo.getRecordList().get(i).getFollowDate());
                                    followTxt.setText(detailInfo.getRecordList().get(i).getInstruction());
                                    recordListLayout.addView(view);
                                    if (i != detailInfo.getRecordList().size() - 1) {
                                        ImageView imageView = new ImageView(CustomerDetailActivity.this);
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                1));
                                        imageView.setBackgroundResource(R.color.light_gray);
                                        recordListLayout.addView(imageView);
                                    }
                                }
                            } else {
                                recordShowLayout.setVisibility(View.GONE);
                            }
                            // The content appears only after a successful response; on failure or
                            // a nonzero ret it stays hidden.
                            scrollView.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        // A connection failure only shows a toast; no retry is made.
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    /**
     * Missing int extras default to 0, while a missing mobile or name stays null. The mobile extra
     * is the number used for calling, texting and the detail request.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        sortType = intent.getIntExtra("type", 0);
        crmId = intent.getIntExtra("crmId", 0);
        mobile = intent.getStringExtra("mobile");
        dingdanId = intent.getIntExtra("dingdanId", 0);
        customerName = intent.getStringExtra("name");
    }

    /**
     * Picker and confirm cases read detailInfo, so they rely on the detail request having
     * completed successfully.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        Intent intent;
        switch (v.getId()) {
            // The submit screen gets the name and mobile from the intent extras, not from the
            // fetched detail.
            case R.id.rl_submit:
                intent = new Intent(this, SubmitCustomerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", customerName);
                bundle.putString("mobile", mobile);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_call:
                DensityUtils.callPhone(this, mobile, "call_dial");
                break;
            case R.id.rl_message:
                DensityUtils.sendSms(this, mobile, "");
                break;
            // Each need field opens a picker over its matching option list from the detail
            // response; the chosen text is written back into that field.
            case R.id.txt_purpose:
                showOptionPicker(detailInfo.getBuyPurperseList(), purposeText);
                break;
            case R.id.txt_budget:
                showOptionPicker(detailInfo.getBuyBudgetList(), budgetText);
                break;
            case R.id.txt_area_need:
                showOptionPicker(detailInfo.getAreaNeedList(), areaNeedText);
                break;
            case R.id.txt_house_model:
                showOptionPicker(detailInfo.getHouseFrameNeedList(), houseFrameNeedText);
                break;
            case R.id.txt_build_type:
                showOptionPicker(detailInfo.getLevelNeedList(), levelNeedText);
                break;
            // The update uses the dingdanId from the fetched detail, not the intent extra,
            // together with the current text of the five need fields.
            case R.id.btn_confirm:
                LoadingDialogHelper.getInstance().showLoading(this);
                ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/customer/updateCustomer.do")
                        .setParam("dingdanId", detailInfo.getDingdanId())
                        .setParam("buyPurperse", purposeText.getText())
                        .setParam("buyBudget", budgetText.getText())
                        .setParam("areaNeed", areaNeedText.getText())
                        .setParam("houseFrameNeed", houseFrameNeedText.getText())
                        .setParam("levelNeed", levelNeedText.getText());
                // Without a non-blank follow-up text, only the need fields are updated and no
                // record is sent.
                if (!TextUtils.isEmpty(recordEdit.getText().toString().trim())) {
                    paramUtils.setParam("followDate", dateText.getText())
                        .setParam("instruction", recordEdit.getText().toString().trim());
                }
                ApiRequests.postParam(this, paramUtils,
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String response) {
                                BaseParser parser = JsonUtils.getBaseParser(response);
                                if (parser.getRet() == 1) {

                                    ToastUtils.showShort("修改信息保存成功！");

                                    // On success the new record is prepended: the divider is
                                    // inserted at index 0 first and the row at index 0 after it.
                                    // The list then reads new row, divider, older rows.
                                    if (!TextUtils.isEmpty(recordEdit.getText().toString().trim())) {
                                        if (recordShowLayout.getVisibility() == View.GONE) {
                                            recordShowLayout.setVisibility(View.VISIBLE);
                                        }
                                        ImageView imageView = new ImageView(CustomerDetailActivity.this);
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                1));
                                        imageView.setBackgroundResource(R.color.light_gray);
                                        recordListLayout.addView(imageView, 0);

                                        View view = View.inflate(CustomerDetailActivity.this, R.layout.item_record_list, null);
                                        TextView dateTxt = view.findViewById(R.id.txt_date);
                                        TextView followTxt = view.findViewById(R.id.txt_follow);
                                        dateTxt.setText(dateText.getText());
                                        followTxt.setText(recordEdit.getText().toString().trim());
                                        recordListLayout.addView(view, 0);
                                        // Clearing the text means a later confirm sends no
                                        // follow-up unless new text is typed.
                                        recordEdit.setText("");
                                    }
                                } else {
                                    ToastUtils.showShort(parser.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable error) {
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
                break;
            case R.id.txt_date:

                TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // The picker range covers the previous and the current year: a current year Y
                // allows dates from Y-1 to Y. It opens on today, without wrapping.
                pickerView.setRange(year - 1, year);
                Date defaultDate = new Date();
                pickerView.setTime(defaultDate);
                pickerView.setCyclic(false);
                pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Uses the same yyyy-MM-dd format as the initial value set in bindViews,
                        // so followDate keeps one shape.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        dateText.setText(sdf.format(date));
                    }
                });
                pickerView.show();
                break;
            // The history screen opens only when the detail and its usersAgencyCrm exist. It gets
            // that fromUserId and show_add_layout set to false.
            case R.id.browser_user_history_rl:
                intent = new Intent(CustomerDetailActivity.this, BrowserUserInfoActivity.class);
                if (null != detailInfo) {
                    if (null != detailInfo.getUsersAgencyCrm()) {
                        intent.putExtra("c_user_id", detailInfo.getUsersAgencyCrm().getFromUserId());
                        intent.putExtra("show_add_layout", false);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * A null or empty option list returns without showing anything. The options are copied into an
     * array for the list dialog, and the tapped position indexes back into that array.
     */
    public void showOptionPicker(final List<String> option, final TextView textView) {
        if (option == null || option.size() == 0) {
            return;
        }
        final String[] items = new String[option.size()];
        for (int i = 0; i < option.size(); i ++) {
            items[i] = option.get(i);
        }
        LoadingDialogHelper.getInstance().showListDialog(this, items, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is dismissed before the text is set, so one tap both closes the
                // dialog and records the choice.
                LoadingDialogHelper.getInstance().dismiss();
                textView.setText(items[position]);
            }
        });
    }

    /**
     * The adapter keeps a reference to houseInfoList, which is why the response refills that list
     * instead of replacing it. Rows are laid out vertically with divider decorations.
     */
    private void initRecyclerView() {
        houseInfoList = new ArrayList<>();

        houseInfoAdapter = new HouseInfoAdapter(this, houseInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        houseInfoRecycler.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));

        houseInfoRecycler.setLayoutManager(manager);
        houseInfoRecycler.setAdapter(houseInfoAdapter);
    }


    /**
     * The scroll view starts hidden and is revealed by the detail response. The date field starts
     * at today. The submit, call and message rows are only looked up here; their clicks reach
     * onViewClick.
     */
    public void bindViews() {
        scrollView = findViewById(R.id.sv);
        scrollView.setVisibility(View.GONE);
        scheduleLayout = findViewById(R.id.llay_schedules);
        mobileText = findViewById(R.id.txt_mobile);
        floorsLabel = findViewById(R.id.txt_floors_text);
        floorsText = findViewById(R.id.txt_floors);
        basicInfoLayout = findViewById(R.id.llay_1);
        priceText = findViewById(R.id.txt_price);
        areaText = findViewById(R.id.txt_area);
        areasText = findViewById(R.id.txt_areas);
        frameText = findViewById(R.id.txt_frame);
        needInfoLayout = findViewById(R.id.llay_2);
        purposeText = findViewById(R.id.txt_purpose);
        budgetText = findViewById(R.id.txt_budget);
        areaNeedText = findViewById(R.id.txt_area_need);
        houseFrameNeedText = findViewById(R.id.txt_house_model);
        levelNeedText = findViewById(R.id.txt_build_type);
        markLayout = findViewById(R.id.llay_mark);
        markText = findViewById(R.id.txt_mark);
        recordLayout = findViewById(R.id.llay_record);
        stateText = findViewById(R.id.txt_state);
        dateText = findViewById(R.id.txt_date);
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        recordEdit = findViewById(R.id.edt_record);
        recordShowLayout = findViewById(R.id.llay_record_isShow);
        recordListLayout = findViewById(R.id.llay_record_list);

        houseInfoRecycler = findViewById(R.id.house_info_rv);
        houseInfoLayout = findViewById(R.id.house_info_ll);

        actionLayout = findViewById(R.id.ll_action);
        submitLayout = findViewById(R.id.rl_submit);
        callLayout = findViewById(R.id.rl_call);
        messageLayout = findViewById(R.id.rl_message);

        browserHistoryLayout = findViewById(R.id.browser_user_history_rl);
    }
}
