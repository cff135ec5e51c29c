/*
 * Shows the user's energy score above two grids, exchangeable functions in three columns and
 * material goods in two, both filled by one server request. onCreate binds views and reads userId
 * and city from stored user info. It then builds the empty lists and adapters and calls
 * loadMaterialList, which refills both lists and the score text when the response's ret is 1.
 * Tapping a function opens a screen chosen by its pMaterialId, and tapping a good opens its detail
 * screen. A "refresh_exchange_power_score" string event delivered on the main thread loads
 * everything again.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ExchangeFunctionAdapter;
import com.ixvebex.agent.adapter.ExchangeMaterialThingAdapter;
import com.ixvebex.agent.bean.FunctionData;
import com.ixvebex.agent.bean.MaterialData;
import com.ixvebex.agent.bean.MaterialListData;
import com.ixvebex.agent.diff.PositionListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangePowerScoreActivity extends FCBBaseActivity {

  @BindView(R.id.activity_exchange_function_title_tv)
  TextView mTvExchangeFunctionTitle;

  @BindView(R.id.activity_exchange_function_rv)
  RecyclerView mRvExchangeFunction;

  @BindView(R.id.activity_exchange_good_thing_title_tv)
  TextView mTvGoodThingTitle;

  @BindView(R.id.activity_exchange_good_thing_rv)
  RecyclerView mRvGoodThing;

  @BindView(R.id.activity_exchange_power_score_tv)
  TextView mTvPowerScore;

  private ExchangeMaterialThingAdapter materialAdapter;

  private ExchangeFunctionAdapter functionAdapter;

  /**
   * Backing list for functionAdapter; the click listener indexes this same list, so it must hold
   * items in the order the adapter shows them.
   */
  private List<FunctionData> functionList;

  private List<MaterialData> materialList;

  /**
   * Read once in onCreate and sent with every load.
   */
  private int cityId;

  private int userId;

  /**
   * Cached from the latest successful load and passed to the deposit screen, so it stays 0 until
   * the first response fills it.
   */
  private int energyScore;

  private LocalDataUtils dataUtils;

  @Override
  protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.activity_exchange_power_score);
    // Views must be bound before initFunctionList and initMaterialList use the RecyclerView
    // fields.
    bindViews();
    dataUtils = LocalDataUtils.getInstance(UserInfo.class);
    userId = dataUtils.getInt(this,"userId");
    cityId = dataUtils.getInt(this,"city");
    setTitleText("能量分兑换区");
    initFunctionList();
    // Lists and adapters exist before the first load, so the callback can clear and refill them.
    initMaterialList();

    loadMaterialList();
  }

  /**
   * Posts city and userId to the material list endpoint, parses the body into a BaseParser and
   * acts on its ret.
   */
  private void loadMaterialList() {
    ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/privateShare/materialList.do")
          .setParam("city",cityId)
          .setParam("userId",userId), new ResponseCallback() {
      @Override
      public void onSuccess(Context context, String data) {
        BaseParser baseParser = JsonUtils.getBaseParser(data);
        // ret 1 means success; any other value shows the server's message as a toast and leaves
        // the current lists unchanged.
        switch (baseParser.getRet()) {
          case 1:
            MaterialListData listData = JsonUtils.getBean(baseParser.getData(), MaterialListData.class);
            // A null data payload keeps the previous score and lists as they were.
            if ( listData != null) {
              energyScore = listData.getEnergyScore();
              mTvPowerScore.setText(String.valueOf(listData.getEnergyScore()));
              // These locals shadow the fields of the same names, which is why the fields are
              // reached through ExchangePowerScoreActivity.this below.
              List<FunctionData> functionList = listData.getFunctionList();
              List<MaterialData> materialList = listData.getMaterialList();
              // The field lists are cleared and refilled rather than replaced, so the lists the
              // click listeners index stay the ones holding the shown data.
              ExchangePowerScoreActivity.this.materialList.clear();
              ExchangePowerScoreActivity.this.materialList.addAll(materialList);
              // Each section title hides when its list is empty; for example, a response with no
              // materials hides the goods title while the grid shows nothing.
              if ( ExchangePowerScoreActivity.this.materialList.size() == 0) {
                mTvGoodThingTitle.setVisibility(View.GONE);
              } else {
                mTvGoodThingTitle.setVisibility(View.VISIBLE);
              }
              materialAdapter.setMaterials(ExchangePowerScoreActivity.this.materialList);
              ExchangePowerScoreActivity.this.functionList.clear();
              ExchangePowerScoreActivity.this.functionList.addAll(functionList);
              functionAdapter.setData(ExchangePowerScoreActivity.this.functionList);
              if (ExchangePowerScoreActivity.this.functionList.size() == 0) {
                mTvExchangeFunctionTitle.setVisibility(View.GONE);
              } else {
                mTvExchangeFunctionTitle.setVisibility(View.VISIBLE);
              }
            }
            break;
          default:
            ToastUtils.showShort(baseParser.getMsg());
            break;
        }
      }

      @Override
      public void onFailure(Context context, Throwable e) {
        // A network failure only shows a toast; the score and lists keep their previous contents.
        ToastUtils.showShort("服务器连接失败，请重试！");
      }
    });
  }

  private void initFunctionList() {
    functionList = new ArrayList<>();
    functionAdapter = new ExchangeFunctionAdapter(this);
    mRvExchangeFunction.setLayoutManager(new GridLayoutManager(this, 3));
    mRvExchangeFunction.setAdapter(functionAdapter);
    // The adapter's position indexes functionList; pMaterialId picks the destination, and
    // materialId is what most destinations receive.
    functionAdapter.setListener(new PositionListener() {
      @Override
      public void onPositionChanged(int position) {
        FunctionData functionData = functionList.get(position);
        int materialId = functionData.getpMaterialId();
        Intent intent = new Intent();
        // Values with no case here, such as 3, build the intent but start nothing.
        switch (materialId) {
          case 1:
            // 发布次数兑换
            intent.setClass(ExchangePowerScoreActivity.this,ExchangePublishCountActivity.class);
            intent.putExtra("extra_material_id",functionData.getMaterialId());
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
          case 2:
            // 刷新次数兑换
            intent.setClass(ExchangePowerScoreActivity.this,ExchangeRefreshCountActivity.class);
            intent.putExtra("extra_material_id",functionData.getMaterialId());
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
          case 4:
            // 置业顾问
            intent.setClass(ExchangePowerScoreActivity.this,CommunityCounselorActivity.class);
            intent.putExtra("extra_material_id",functionData.getMaterialId());
            intent.putExtra("extra_current_tab",1);
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
          case 7:
            // 缴纳保证金
            intent.setClass(ExchangePowerScoreActivity.this, PayDepositActionActivity.class);
            Bundle bundle = new Bundle();
            // The deposit screen receives the whole FunctionData and the cached energy score
            // instead of a material id.
            intent.putExtra("extra_function_data",functionData);
            intent.putExtra("energyScore",energyScore);
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
          // 5 and 6 open the same screen and pass no extras.
          case 5:
          case 6:
            intent.setClass(ExchangePowerScoreActivity.this, ShareHousePerchActionActivity.class);
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
          case 8:
            // 抢票
            intent.setClass(ExchangePowerScoreActivity.this, RobTicketActionActivity.class);
            intent.putExtra("extra_material_id",functionData.getMaterialId());
            intent.putExtra("extra_current_tab",1);
            ExchangePowerScoreActivity.this.startActivity(intent);
            break;
        }
      }
    });
  }

  private void initMaterialList() {
    materialList = new ArrayList<>();
    materialAdapter = new ExchangeMaterialThingAdapter(this);
    mRvGoodThing.setLayoutManager(new GridLayoutManager(this, 2));
    // Spacing of 15 dp is converted to pixels for the two-column decoration.
    mRvGoodThing.addItemDecoration(new GridSpaceDecoration(2, ConvertUtils.dp2px(15), false));
    mRvGoodThing.setAdapter(materialAdapter);
    materialAdapter.setOnItemClickListener(new ExchangeMaterialThingAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The position indexes materialList, the same list handed to materialAdapter in
        // loadMaterialList.
        MaterialData data = materialList.get(position);
        Intent intent = new Intent(ExchangePowerScoreActivity.this, ExchangeMaterialInfoActivity.class);
        intent.putExtra("extra_material_id", data.getMaterialId());
        startActivity(intent);
      }
    });
  }

  @OnClick({R.id.activity_exchange_history_ll, R.id.activity_exchange_earn_power_score_ll, R.id.activity_exchange_power_score_tips_iv})
  @Override
  public void onViewClick(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.activity_exchange_history_ll:
        // 兑换记录
        intent.setClass(this, PowerScoreExchangeHistoryActivity.class);
        startActivity(intent);
        break;
      case R.id.activity_exchange_earn_power_score_ll:
        // 赚取能量分
        intent.setClass(this, DailyTaskActivity.class);
        // With CLEAR_TOP, an existing DailyTaskActivity in the task has the activities above it
        // cleared, and this screen finishes in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        break;
      case R.id.activity_exchange_power_score_tips_iv:
        // 能量分说明
        intent.setClass(this, PowerScoreIntroduceActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String message) {
    // Only this exact message reloads; any other string posted to the bus is ignored.
    if (message.equals("refresh_exchange_power_score")) {
      loadMaterialList();
    }
  }
}
