/*
 * Lets the user pick a community for a new listing and returns the chosen Floor to the screen that
 * started it. On start the list shows the history saved through FloorDao. A search posts the typed
 * keyword with the user's city, and any rows returned replace the list. A tap on a row saves that
 * Floor to history and finishes with RESULT_OK, a "floor" extra and IsCreate false. When a search
 * finds nothing, a message through MessageHandler opens a dialog offering CommunityCreateActivity;
 * its result arrives in onActivityResult and is passed on with IsCreate true.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FloorAdapter;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.floor.FloorList;
import com.ixvebex.agent.database.FloorDao;
import com.ixvebex.agent.net.ApiRequests;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * @功能：小区选择
 */
public class CommunityChoiceActivity extends FCBBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Rows behind the list: the saved history at start, then the latest non-empty search result;
     * list positions index into it.
     */
    private List<Floor> floorList;
    private FloorAdapter floorAdapter;
    /**
     * Listing kind from the "houseType" extra, used here only to choose the screen title.
     */
    private int houseType;
    private EditText etSearch;
    private Button btnClear;
    private ListView lvCommunity;
    private TextView txtHistory;
    /**
     * Keeps only a weak reference back to this activity, so a queued not-found message does not
     * hold a finished screen.
     */
    private final MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_choice);
        Bundle mBundle = this.getIntent().getExtras();
        // getInt gives 0 when the key is absent, and 0 matches no branch below, so the default
        // title is kept.
        houseType = mBundle.getInt("houseType");
        // Default is the residential-rental title, used for any houseType not listed below, e.g. 0
        // or 2.
        String title = "发布住宅出租";
        if (houseType == 1) //住宅出售
        {
            title = "发布住宅出售";
        } else if (houseType == 12) //商铺出售
        {
            title = "发布商铺出售";
        } else if (houseType == 13) //写字楼出售
        {
            title = "发布写字楼出售";
        } else if (houseType == 14) //其他出售
        {
            title = "发布其他出售";
        } else if (houseType == 22) //商铺出租
        {
            title = "发布商铺出租";
        } else if (houseType == 23) //写字楼出租
        {
            title = "发布写字楼出租";
        } else if (houseType == 24) //其他出租
        {
            title = "发布其他出租";
        }
        initView(title);
    }

    private void initView(String title) {
        setTitleText(title);
        etSearch = (EditText) findViewById(R.id.edt_search);
        lvCommunity = (ListView) findViewById(R.id.lv_community);
        lvCommunity.setOnItemClickListener(this);
        txtHistory = (TextView) findViewById(R.id.txt_history);
        btnClear = (Button) findViewById(R.id.btn_clear);
        // When the history is empty, the label and clear button are hidden and the list gets no
        // adapter until a search returns rows.
        floorList = FloorDao.buildDaoConfig(this);
        if (!EmptyUtils.isEmpty(floorList)) {
            showFloors(floorList);
        } else {
            txtHistory.setVisibility(View.INVISIBLE);
            btnClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new adapter is built on each call, so the list shows exactly the list passed in rather
     * than updating the previous one.
     */
    private void showFloors(List<Floor> floorList) {
        floorAdapter = new FloorAdapter(this, floorList);
        lvCommunity.setAdapter(floorAdapter);

    }

    public void showNotFoundDialog(Message msg) {
        // Only code 100000, which searchCommunity sends for an empty result, opens the dialog; any
        // other code is ignored.
        if (msg.what == 100000) {
            MaterialDialogHelper.with(this).title(R.string.tip).content("您输入的小区不存在，是否要添加新小区")
                    .onPositive(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            // The create screen is prefilled with the search text as it stands
                            // when the button is pressed, not as it was when the search ran.
                            Bundle params = new Bundle();
                            params.putString("community", etSearch.getText().toString());
                            // Request code 0x01 is the one onActivityResult checks before handling
                            // the returned Floor.
                            openActivityForResult(CommunityChoiceActivity.this, CommunityCreateActivity.class, params, 0x01);

                        }
                    }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                @Override
                public void onClick(DialogInterface dialog) {
                }
            }
            ).build().show();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.btn_clear) //清空
        {
            try {
                // The screen is cleared only after the database clear succeeds; on DbException the
                // list and buttons stay as they were.
                FloorDao.clear(this);
                txtHistory.setVisibility(View.INVISIBLE);
                btnClear.setVisibility(View.INVISIBLE);
                // Empties the same list the adapter holds, so notifyDataSetChanged then shows no
                // rows.
                floorList.clear();
                floorAdapter.notifyDataSetChanged();
            } catch (DbException e) {
                ToastUtils.showShort("清空记录失败");
            }
        } else if (id == R.id.btn_search) //搜索
        {
            searchCommunity(etSearch.getText().toString());
        }
    }

    private void searchCommunity(String community) {
        btnClear.setVisibility(View.INVISIBLE);
        LoadingDialogHelper.getInstance().showLoading(this);
        LocalDataUtils userData = LocalDataUtils.getInstance(UserInfo.class);
        // The keyword goes out with the city stored in UserInfo; the callback then splits into
        // parse failure, ret other than 1, an empty list, or rows.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/public/choseCommunity.do")
                .setParam("city", userData.getInt(this, "city"))
                .setParam("keyword", community), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        // A ret of 1 marks success, and the data payload is read as a FloorList.
                        List<Floor> result = JsonUtils.getBean(baseParser.getData(), FloorList.class).getFloorList();
                        if (result.size() > 0) {
                            floorList = result;
                            txtHistory.setVisibility(View.VISIBLE);
                            txtHistory.setText("搜索结果");
                            showFloors(floorList);
                        } else {
                            // Code 100000 is routed through the handler, which calls
                            // showNotFoundDialog only while the activity is still reachable.
                            Message msg = new Message();
                            msg.what = 100000;
                            handler.sendMessage(msg);
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("解析小区失败");
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("获取小区失败");
            }
        });
    }

    private static class MessageHandler extends Handler {
        private WeakReference<CommunityChoiceActivity> activityRef;

        public MessageHandler(CommunityChoiceActivity activity) {
            activityRef = new WeakReference<CommunityChoiceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityChoiceActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNotFoundDialog(msg);
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        // With no rows there is nothing at the tapped position, so the tap does nothing.
        if (!EmptyUtils.isEmpty(floorList)) {
            try {
                // A failed history save only shows a toast; the selection is still returned to the
                // caller.
                FloorDao.save(this, floorList.get(position));
            } catch (DbException e) {
                ToastUtils.showShort("保存记录失败");
            }
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("floor", floorList.get(position));
            // IsCreate false tells the caller that this Floor came from history or search results.
            mBundle.putBoolean("IsCreate", false);
            Intent intent = new Intent();
            intent.putExtras(mBundle);
            setResult(RESULT_OK, intent);
            CommunityChoiceActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create screen's request with RESULT_OK is handled; a cancelled create leaves
        // this screen open.
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            if (data != null) {
                Floor floor = (Floor) data.getExtras().getSerializable("floor");
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("floor", floor);
                // IsCreate true marks a community built in CommunityCreateActivity, which sets its
                // floorId to 0.
                mBundle.putBoolean("IsCreate", true);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(RESULT_OK, mIntent);
                this.finish();
            } else {
                // RESULT_OK without data offers to open the create screen again with the same
                // request code and search text.
                MaterialDialogHelper.with(this).title(R.string.tip).content("新建小区失败，是否要重新添加新小区")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                Bundle params = new Bundle();
                                params.putString("community", etSearch.getText().toString());
                                openActivityForResult(CommunityChoiceActivity.this, CommunityCreateActivity.class, params, 0x01);

                            }
                        }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                    }
                }
                ).build().show();
            }
        }
    }
}
