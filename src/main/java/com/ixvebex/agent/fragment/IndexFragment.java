/*
 * Builds the agent's home dashboard: an ad banner, account statistics, a house-price line chart
 * and a grid of feature modules. onCreateView binds the views, registers a new-message broadcast
 * receiver and starts five independent POST requests, and each callback fills its own part of the
 * screen. The comboInfo and deployInfo fields are shared by two of those callbacks: whichever one
 * returns second decides whether the "yesterday" slot shows hits or the report count. Module taps
 * dispatch on a URL key. The publish and shop modules reuse locally cached account status for up
 * to an hour and refetch it otherwise. A password-invalid flag in the combo response reaches the
 * logout dialog through a weakly referenced Handler.
 */
package com.ixvebex.agent.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AdDetailActivity;
import com.ixvebex.agent.activity.CaculateActivity;
import com.ixvebex.agent.activity.ChoseIssueTypeActivity;
import com.ixvebex.agent.activity.CommunityCounselorActivity;
import com.ixvebex.agent.activity.CustomerManageActivity;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.FundLoanQuotaActivity;
import com.ixvebex.agent.activity.HousePriceMapActivity;
import com.ixvebex.agent.activity.HouseWorkReportActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.PersonalHouseActivity;
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.activity.SeekBuyRentActivity;
import com.ixvebex.agent.activity.SettingActivity;
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.activity.ShopManageActivity;
import com.ixvebex.agent.activity.SubmitCustomerActivity;
import com.ixvebex.agent.activity.VRHouseListPagerActivity;
import com.ixvebex.agent.activity.VRHouseStartActivity;
import com.ixvebex.agent.activity.VisitRecordActivity;
import com.ixvebex.agent.adapter.HomeModuleAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.FunctionData;
import com.ixvebex.agent.bean.ImageInfo;
import com.ixvebex.agent.bean.MaterialListData;
import com.ixvebex.agent.bean.PriceTrend;
import com.ixvebex.agent.bean.UserComboInfo;
import com.ixvebex.agent.bean.checktruehousing.DeployBean;
import com.ixvebex.agent.bean.module.MediaModule;
import com.ixvebex.agent.chart.ChartHelper;
import com.ixvebex.agent.chatmessager.activity.IMConversationListActivity;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.imageloader.GlideBannerImageLoader;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ResourceUtils;
import com.ixvebex.agent.widget.ScrollWithGridView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Handles grid item taps, price-range radio changes and an empty scroll callback. View clicks go
 * through onClick, which overrides BaseFragment's handler, so BaseFragment must already act as a
 * View.OnClickListener for setOnClickListener(this) to compile.
 */
public class IndexFragment extends BaseFragment implements AdapterView.OnItemClickListener,ViewTreeObserver.OnScrollChangedListener, RadioGroup.OnCheckedChangeListener{

	/**
	 * Backed by the same list object as moduleList, so refreshModules must mutate that list in
	 * place and then notify this adapter.
	 */
	private HomeModuleAdapter moduleAdapter;
	/**
	 * Reassigned to LocalDataUtils.getInstance(UserInfo.class) by several loaders. loadMaterials
	 * reads it without reassigning, so it depends on bindViews having set it first.
	 */
	private LocalDataUtils dataUtils;//本地存储

    //界面布局控件
    private Button btnRight;//头部右侧的设置按钮
    private RadioGroup rgYear;//年份切换控件
    private ScrollView sv;
    private RadioButton rbOne,rbThree,rbFive;//房价走势时间控制器
    /**
     * Filled only by refreshModules, which runs after a successful deploy response, so the grid is
     * empty until then.
     */
    private List<MediaModule> moduleList;//模块数据
    private ScrollWithGridView gvModule;//模块列表

    //从上到下的控件顺序
    private Banner banner;//广告轮播
    /**
     * Filled by loadComboInfo. txtYesterdayHits is shared: it shows either yesterday's hits or the
     * report count, depending on the deploy houseHits value.
     */
    private TextView txtRemainderPublish, txtRemainderUpdate, txtHouseTotal, txtTodayAdd, txtYesterdayHits, txtLawsuit, txtReportCount, txtCommission, txtFloorCount;
    
    private LineChart lineChart;//房价走势表格
    /**
     * hidingLayout is bound to llay_report and is hidden or shown together with the
     * hits/report-count swap.
     */
    private LinearLayout llayAds,llayUpdate, llayContain, llayYesterdayHits, hidingLayout;
    /**
     * Set by loadMaterials from the function entry whose parent material id is 4. It stays 0 if
     * that response has not arrived when the counselor module is tapped.
     */
    private int counselorMaterialId;//楼盘顾问ID
    /**
     * Read in onCreateView from NavigateActivity.isVerified() before loadAds runs, and used to
     * choose the fromUser request parameter.
     */
    private boolean fromUserFlag = false;
    /**
     * Set together with robScoreShow from the function entry whose parent material id is 8, then
     * passed to RobHouseActivity.
     */
    private int robMaterialId;
    private String robScoreShow;
    private SwipeRefreshLayout swipeRelativeLayout;

    /**
     * Null until loadComboInfo succeeds. loadDeploy applies the hits/report swap only when this is
     * already set.
     */
    private UserComboInfo comboInfo = null;
    /**
     * Null until loadDeploy gets a response. loadComboInfo reads its houseHits so the swap is
     * correct whichever request finishes last.
     */
    private DeployBean deployInfo = null;
    private TextView tvYesterday, tvPublishName;
    private PriceTrend priceTrend;//走势数据
    /**
     * Captured in onAttach, which runs before onCreateView, so bindViews and refreshModules can
     * resolve resources through it.
     */
    private Context context;
    
    /**
     * Created when the fragment is constructed and used only to post the password-changed message
     * from the combo callback.
     */
    private LogoutHandler logoutHandler = new LogoutHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the resource lookups in bindViews, refreshModules and onCheckedChanged, and
        // for the price-trend request.
        this.context = context;
    }

    /**
     * Shows a dialog saying the password was changed. Its confirm button unbinds push by setting
     * an empty alias and an empty tag set, stops push if it is running, clears the stored user
     * data and then logs out.
     */
    private void showPasswordChangedDialog() {
        // An empty set passed as the tags, which replaces whatever tags were registered before.
        final HashSet<String> pushTags = new HashSet<String>();
        MaterialDialogHelper.with(getActivity())
                .title(R.string.tip)
                .content("您的密码已被修改，请重新登录")
                .positiveCallback(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        //关闭推送
                        JPushInterface.setAliasAndTags(getActivity(), "", pushTags, null);
                        // Stops push only when it is still running, so a repeated confirm does not
                        // stop it twice.
                        if (!JPushInterface.isPushStopped(getActivity())) {
                            JPushInterface.stopPush(getActivity());
                        }
                        // Local user data is cleared before logout is requested.
                        ApiRequests.clearUserData(getActivity());
                        ApiRequests.logout(getActivity());
                    }
                })
                .build()
                .show();
    }
    
    /**
     * The layout is inflated with a null parent, which is why the InflateParams lint warning is
     * suppressed; the root's layout params therefore do not come from the container.
     */
    @SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);
        // Must run before the loaders below, because their callbacks write to these views and
        // loadMaterials relies on the dataUtils field that is set here.
        bindViews(view);
        //消息广播--刷新模块列表
        BroadcastHelper.registerReceiver(getActivity(), imMsgReceiver, BroadcastHelper.ACTION_IM_RONG_CLOUD_NEW_MSG);

        // Casts the host to NavigateActivity, so this fragment only works inside that activity.
        // The flag must be read before loadAds uses it.
        fromUserFlag = ((NavigateActivity) getActivity()).isVerified();

        loadMaterials();
        loadAds();
    	// Starts with 1 year and 12 points, matching rbOne being checked in bindViews.
    	loadPriceTrend(1, 12);
    	loadComboInfo();
    	loadDeploy();
        return view;
	}

    /**
     * Finds and styles every view, sets up the empty module grid with its adapter and wires the
     * listeners. It has to run before any callback touches these fields.
     */
    private void bindViews(View view) {
        //top行的按钮
        Button btnLeft=(Button) view.findViewById(R.id.btn_left);
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.index_logo, 0, 0, 0);
        btnLeft.setVisibility(View.VISIBLE);
        //设置按钮
        btnRight=(Button) view.findViewById(R.id.btn_right_r);
        btnRight.setBackgroundResource(R.drawable.index_setting);
        btnRight.setVisibility(View.VISIBLE);
        sv = (ScrollView) view.findViewById(R.id.sv_index);
        gvModule = (ScrollWithGridView) view.findViewById(R.id.gv_module);
        llayUpdate = (LinearLayout) view.findViewById(R.id.llay_update);
        llayContain = (LinearLayout) view.findViewById(R.id.llay_contain);
        llayYesterdayHits = (LinearLayout) view.findViewById(R.id.llay_yesterday_hits);
        rgYear = (RadioGroup) view.findViewById(R.id.rg_year);
        rbOne = (RadioButton) view.findViewById(R.id.rb_one);
        rbThree = (RadioButton) view.findViewById(R.id.rb_three);
        rbFive = (RadioButton) view.findViewById(R.id.rb_five);
        // rbOne is checked before the group listener is attached below, so this does not trigger
        // onCheckedChanged or a second price-trend load.
        rbOne.setChecked(true);
        // The selected button gets a filled green shape with white text, and the other two get an
        // outlined shape with green text; onCheckedChanged repeats this styling on every change.
        rbOne.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_solid_green_radius10));
        rbThree.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
        rbFive.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
        rbOne.setTextColor(ResourceUtils.getColor2(context, R.color.white));
        rbThree.setTextColor(ResourceUtils.getColor2(context, R.color.green));
        rbFive.setTextColor(ResourceUtils.getColor2(context, R.color.green));
        rgYear.setOnCheckedChangeListener(this);
        // ChartHelper looks up the chart by id inside the inflated view and returns it, prepared
        // for showPriceChart.
        lineChart = ChartHelper.initLineChart(getActivity(), R.id.lc_house, view);//房价走势

        //广告轮播区域
        llayAds = (LinearLayout) view.findViewById(R.id.llay_ads);
        // The ad container's height is one third of the screen width; for example, a 1080 px wide
        // screen gives 360 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(getActivity()) / 3);
        llayAds.setLayoutParams(lp);

        // Handled in onClick, which opens SettingActivity.
        btnRight.setOnClickListener(this);

        view.findViewById(R.id.llay_price_map).setOnClickListener(this);//房价地图

        //房源情况（从上到下从左到右）
        txtRemainderPublish = (TextView) view.findViewById(R.id.txt_remainder_publish);
        txtRemainderUpdate = (TextView) view.findViewById(R.id.txt_remainder_update);
        txtHouseTotal = (TextView) view.findViewById(R.id.txt_house_total);
        txtTodayAdd = (TextView) view.findViewById(R.id.txt_today_add);
        txtYesterdayHits = (TextView) view.findViewById(R.id.txt_yesterday_hits);
        txtLawsuit = (TextView) view.findViewById(R.id.txt_lawsuit);
        txtReportCount = (TextView) view.findViewById(R.id.txt_report_count);
        txtCommission = (TextView) view.findViewById(R.id.txt_commission);
        txtFloorCount = (TextView) view.findViewById(R.id.txt_floor_count);
        llayYesterdayHits = (LinearLayout) view.findViewById(R.id.llay_yesterday_hits);
        hidingLayout = (LinearLayout) view.findViewById(R.id.llay_report);
        tvYesterday = (TextView) view.findViewById(R.id.txt_yesterday);
        tvPublishName = (TextView) view.findViewById(R.id.txt_publish_name);
        // The label becomes "剩余" plus the stored houseCommendName plus "量", read once when the
        // view is bound.
        String name = LocalDataUtils.getInstance(UserInfo.class).getString(getActivity(), "houseCommendName");
        tvPublishName.setText("剩余" + name  + "量");

        //轮播图
        banner = (Banner) view.findViewById(R.id.index_banner);
        // Kept hidden until loadAds receives at least one image.
        banner.setVisibility(View.GONE);

        //初始化模块列表
        moduleList = new ArrayList<>();
        moduleAdapter = new HomeModuleAdapter(context, moduleList);
        gvModule.setAdapter(moduleAdapter);
        gvModule.setOnItemClickListener(this);
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);

        //下拉刷新
        swipeRelativeLayout = (SwipeRefreshLayout) view.findViewById(R.id.index_swipe_refresh_ll);
        swipeRelativeLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        // Pull-to-refresh calls adjustTopBarPadding, which reruns four loaders. Each of their
        // callbacks calls setRefreshing(false), so the spinner stops when the first one returns.
        swipeRelativeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adjustTopBarPadding();
            }
        });
    }

    /**
     * 加载Deploy
     */
    private void loadDeploy() {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Sets a fixed agent id before the request; a successful response with deploy data
        // overwrites it from housePicSize.
        UserSession.getInstance().setAgentId(650);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/deploy/getDeploy.do")
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"))
                .setParam("city", dataUtils.getInt(getActivity(), "city"));

        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonData) {
                // Used below to store three list fields as JSON strings.
                Gson gson = new Gson();
                swipeRelativeLayout.setRefreshing(false);
                deployInfo = JsonUtils.getBean(jsonData, DeployBean.class);
                // A ret of 1 marks success, the same convention the other loaders use.
                if (deployInfo != null && deployInfo.getRet() == 1) {
                    DeployBean.DataBean deployData = deployInfo.getData();
                    //房源点击量为0时隐藏报备布局，改为显示报备数量
                    if (deployData == null || deployData.getHouseHits() != 0) {
                        if (comboInfo != null) {
                            txtYesterdayHits.setText(comboInfo.getYesterdayHits() + "");
                            tvYesterday.setText("昨日点击量");
                            hidingLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (comboInfo != null) {
                            hidingLayout.setVisibility(View.INVISIBLE);
                            tvYesterday.setText("报备数量");
                            txtYesterdayHits.setText(comboInfo.getReportCount() + "");
                        }
                    }

                    // Without deploy data nothing is cached and the module grid is not rebuilt.
                    if (deployData == null) {
                        return;
                    }
                    // Cached configuration values are read elsewhere by key; for example, "jjr_vr"
                    // decides the VR branch in onModuleSelected.
                    dataUtils.putInt(getActivity(), "house_hit", deployData.getHouseHits());
                    // Rebuilds the grid from this response's feature flags before the remaining
                    // values are cached.
                    refreshModules(deployInfo.getData());
                    DeployBean.DataBean datas = deployInfo.getData();
                    dataUtils.putInt(getActivity(), "rob_coupon_price", datas.getRobCouponPrice());
                    dataUtils.putInt(getActivity(), "agency_video", datas.getAgencyVideo());
                    dataUtils.putInt(getActivity(), "check_code",datas.getCheckCode());
                    dataUtils.putInt(getActivity(), "entrust_code",datas.getEntrustCode());
                    dataUtils.putInt(getActivity(), "is_verify_agency_number",datas.getIsVerifyAgencyNumber());
                    dataUtils.putString(getActivity(), "salesman_phone", datas.getSalesManPhone());
                    dataUtils.putInt(getActivity(), "city_vr", datas.getCityVr());
                    dataUtils.putInt(getActivity(), "jjr_vr", datas.getJjrVr());
                    dataUtils.putInt(getActivity(), "hzCheck",datas.getHzCheck());
                    dataUtils.putInt(getActivity(), "huZhouMust",datas.getHuZhouMust());
                    // These list values are stored as JSON text because the store holds strings
                    // and ints.
                    dataUtils.putString(getActivity(), "huZhouArea",gson.toJson(datas.getHuZhouArea()));
                    dataUtils.putString(getActivity(), "checkRealEstateAreaList",gson.toJson(datas.getCheckRealEstateAreaList()));
                    dataUtils.putString(getActivity(), "checkRealEstateYearList",gson.toJson(datas.getCheckRealEstateYearList()));
                    dataUtils.putInt(getActivity(), "floorAdviserCount", datas.getFloorAdviserCount());
                    dataUtils.putInt(getActivity(), "adviserFloorCount", datas.getAdviserFloorCount());
                    dataUtils.putInt(getActivity(), "fccsCommend", datas.getFccsCommend());
                    dataUtils.putInt(getActivity(), "HOUSE_PIC_SIZE", datas.getHousePicSize());
                    dataUtils.putInt(getActivity(), "rob_coupon_energy", datas.getRobCouponEnergy());
                    dataUtils.putInt(getActivity(), "real_shot_time", datas.getRealShotTime());
                    dataUtils.putInt(getActivity(), "newsFlag", datas.getNewsFlag());
                    UserSession.getInstance().setProjectId(datas.getNewsFlag());
                    // A housePicSize of 0 keeps 650 as the agent id; any other value, such as 800,
                    // is used as is.
                    if (datas.getHousePicSize() == 0) {//未配置时使用默认值650
                        UserSession.getInstance().setAgentId(650);
                    } else {
                        UserSession.getInstance().setAgentId(datas.getHousePicSize());
                    }
                } else if (deployInfo != null) {
                        ToastUtils.showShort(deployInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // Network failure stops the refresh spinner and shows a generic connection error.
                swipeRelativeLayout.setRefreshing(false);
               ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    //根据Deploy更新模块列表
    private void refreshModules(DeployBean.DataBean data) {
        // Clearing first keeps repeated refreshes from adding duplicate entries.
        moduleList.clear();
        // The second-hand entry is stored in a field; all other entries are locals discarded after
        // the list is built.
        secondHouseModule = new MediaModule();
        secondHouseModule.setName(ResourceUtils.getString2(context, R.string.txt_second_house));
        secondHouseModule.setUrl("second");
        secondHouseModule.setIconId(R.drawable.ic_second);
        MediaModule rentLiving = new MediaModule();
        rentLiving.setName(ResourceUtils.getString2(context, R.string.txt_rent_house));
        rentLiving.setUrl("rent");
        rentLiving.setIconId(R.drawable.ic_rent);
        MediaModule entrust = new MediaModule();
        entrust.setName(ResourceUtils.getString2(context, R.string.txt_entrust));
        entrust.setIconId(R.drawable.ic_entrust);
        entrust.setUrl("entrust");
        MediaModule customer = new MediaModule();
        customer.setName(ResourceUtils.getString2(context, R.string.txt_customer_manage));
        customer.setIconId(R.drawable.ic_customer_manage);
        customer.setUrl("customermanage");
        MediaModule submitCustomer = new MediaModule();
        submitCustomer.setName(ResourceUtils.getString2(context, R.string.txt_submit_customer));
        submitCustomer.setIconId(R.drawable.ic_customer_submit);
        submitCustomer.setUrl("submit");
        MediaModule shop = new MediaModule();
        shop.setName(ResourceUtils.getString2(context, R.string.txt_shop_manage));
        shop.setIconId(R.drawable.ic_shop);
        shop.setUrl("shop");
        MediaModule tools = new MediaModule();
        tools.setName(ResourceUtils.getString2(context, R.string.txt_tools));
        tools.setIconId(R.drawable.ic_tools);
        tools.setUrl("tools");
        MediaModule msgManage = new MediaModule();
        msgManage.setName(ResourceUtils.getString2(context, R.string.txt_msg_manage));
        msgManage.setIconId(R.drawable.ic_msg);
        msgManage.setUrl("msg");
        MediaModule houseReport = new MediaModule();
        houseReport.setName(ResourceUtils.getString2(context, R.string.txt_house_workreport));
        houseReport.setIconId(R.drawable.ic_report);
        houseReport.setUrl("report");
        MediaModule checkTrueHouse = new MediaModule();
        checkTrueHouse.setName(ResourceUtils.getString2(context, R.string.txt_check_true_house));
        checkTrueHouse.setIconId(R.drawable.ic_check_true);
        checkTrueHouse.setUrl("checktrue");
        MediaModule robHouse = new MediaModule();
        robHouse.setName(ResourceUtils.getString2(context, R.string.txt_rob_customer));
        robHouse.setIconId(R.drawable.ic_rob);
        robHouse.setUrl("rob");
        MediaModule record = new MediaModule();
        record.setName(ResourceUtils.getString2(context, R.string.txt_record));
        record.setUrl("vistrecord");
        record.setIconId(R.drawable.ic_record);
        MediaModule personal = new MediaModule();
        personal.setName(ResourceUtils.getString2(context, R.string.txt_personal));
        personal.setUrl("personal");
        personal.setIconId(R.drawable.ic_personal);
        MediaModule mediaModuleFloorAdviser = new MediaModule();
        mediaModuleFloorAdviser.setName(ResourceUtils.getString2(context, R.string.txt_counselor));
        mediaModuleFloorAdviser.setUrl("counselor");
        mediaModuleFloorAdviser.setIconId(R.drawable.ic_counselor);
        MediaModule mediaModuleFundLoanQuota = new MediaModule();
        mediaModuleFundLoanQuota.setName(ResourceUtils.getString2(context, R.string.txt_reserved_funds));
        mediaModuleFundLoanQuota.setUrl("reservedfunds");
        mediaModuleFundLoanQuota.setIconId(R.drawable.ic_reserved_funds);
        MediaModule mediaModuleBuySeek = new MediaModule();
        mediaModuleBuySeek.setName(ResourceUtils.getString2(context, R.string.txt_seek_buy_rent));
        mediaModuleBuySeek.setUrl("seekbuyrent");
        mediaModuleBuySeek.setIconId(R.drawable.ic_seek_buy_rent);

        //站点"3.3.2."使用不同的模块顺序
        if (("3.3.2.").equals(dataUtils.getString(getActivity(), "site"))) {
            moduleList.add(submitCustomer);
            moduleList.add(customer);
            moduleList.add(secondHouseModule);
            moduleList.add(rentLiving);
            // Entrust is omitted exactly when fjl is 1, which is also the only case where
            // check-true is added below, so the grid shows one or the other but never both.
            if (data.getFjl() != 1) {
                moduleList.add(entrust);
            }
        } else {
            moduleList.add(secondHouseModule);
            moduleList.add(rentLiving);
            if (data.getFjl() != 1) {
                moduleList.add(entrust);
            }
            moduleList.add(customer);
            moduleList.add(submitCustomer);
        }

        // These four entries are always present, followed by the optional ones. For example, with
        // the default order, fjl=1 and all other flags 0, the grid is second, rent, customer,
        // submit, shop, tools, msg, report, checktrue, vistrecord.
        moduleList.add(shop);
        moduleList.add(tools);
        moduleList.add(msgManage);
        moduleList.add(houseReport);
        if (data.getFjl() == 1) {
            moduleList.add(checkTrueHouse);
        }
        // Each optional entry is appended only when its flag equals exactly 1; any other value,
        // including 0, leaves it out.
        if (data.getFjlClient() == 1) {
            moduleList.add(robHouse);
        }
        moduleList.add(record);
        if (data.getPersonal() == 1) {
            moduleList.add(personal);
        }
        if (data.getFloorAdviser() == 1) {
            moduleList.add(mediaModuleFloorAdviser);

        }
        if (data.getFundGet() == 1) {
            moduleList.add(mediaModuleFundLoanQuota);
        }

        if (data.getBuySeek() == 1) {
            moduleList.add(mediaModuleBuySeek);
        }
       // The VR entry is built only when cityVr is 1, and it is always placed last.
       if (data.getCityVr() == 1) {
            MediaModule vrHouse = new MediaModule();
            vrHouse.setName(ResourceUtils.getString2(context, R.string.txt_vr));
            vrHouse.setUrl("vr");
            vrHouse.setIconId(R.drawable.ic_vr);
            moduleList.add(vrHouse);
        }
        // The adapter reads moduleList directly, so this notification is what redraws the grid.
        moduleAdapter.notifyDataSetChanged();
    }

    //广告加载
    private void loadAds() {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/index/getAdList.do")
                .setParam("appId", 3)
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"))
                // 标志为真时传入用户标识，否则传空字符串""
                .setParam("fromUser", fromUserFlag ? DensityUtils.getFromUser(getActivity()) : "")
                //城市id
                .setParam("city", dataUtils.getInt(getActivity(), "city"));
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonData) {//json数据的解析
                swipeRelativeLayout.setRefreshing(false);
                // A ret other than 1 is ignored here: no toast is shown and the banner stays as it
                // was.
                BaseParser parser = JsonUtils.getBaseParser(jsonData);
                if (parser.getRet() == 1) {
                    List<ImageInfo> imageList = JsonUtils.getList(parser.getData(), ImageInfo.class);
                    // A null or empty list hides the banner and shows the default image on its
                    // container instead.
                    if (imageList != null && imageList.size() > 0) {
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        for (ImageInfo imageInfo : imageList) {
                            // The banner receives only picture URLs. The full ImageInfo list is
                            // captured by the click listener, and the two lists share the same
                            // order.
                            imageUrls.add(imageInfo.getPic());
                        }
                        banner.setImageLoader(new GlideBannerImageLoader());
                        banner.setImages(imageUrls);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The banner position indexes imageList directly, because
                                // imageUrls was built from it in the same order.
                                ImageInfo imageInfo = imageList.get(position);
                                // An empty URL or the literal "-" means there is no detail page,
                                // so the tap is ignored.
                                if (TextUtils.isEmpty(imageInfo.getUrl()) || "-".equals(imageInfo.getUrl())) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), AdDetailActivity.class);
                                intent.putExtra("ImageInfo", imageInfo);
                                getActivity().startActivity(intent);
                            }
                        });
                        banner.setVisibility(View.VISIBLE);
                        // Started only after the loader, the images and the listener are all set.
                        banner.start();
                    } else {
                        banner.setVisibility(View.GONE);
                        llayAds.setBackgroundResource(R.drawable.img_index_defaut);
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                swipeRelativeLayout.setRefreshing(false);
               ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }
    
    //加载用户套餐信息
    private void loadComboInfo() {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/index/getUserComboInfo.do")
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"))
                .setParam("city", dataUtils.getInt(getActivity(), "city"));

        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonData) {
                swipeRelativeLayout.setRefreshing(false);
            	BaseParser parser = JsonUtils.getBaseParser(jsonData);
            	if (parser.getRet() == 1) {             		
            		// Stored in the field so loadDeploy can read it if that callback returns
            		// later.
            		comboInfo = JsonUtils.getBean(parser.getData(), UserComboInfo.class);
                    if (comboInfo != null) {
                        txtRemainderPublish.setText(comboInfo.getRemainderPublish() + "");//剩余发布次数
                        txtRemainderUpdate.setText(comboInfo.getRemainderUpdate() + "");//剩余刷新次数
                        txtHouseTotal.setText(comboInfo.getHouseTotal() + "");//房源总计
                        txtTodayAdd.setText(comboInfo.getTodayAdd() + "");//今日新增房源
                        txtYesterdayHits.setText(comboInfo.getYesterdayHits() + "");//昨日点击量
                        txtLawsuit.setText(comboInfo.getLawsuit() + "");
                        txtFloorCount.setText(comboInfo.getFloorCount() + "");//楼盘数量
                        txtCommission.setText(comboInfo.getMyMoney() + "");
                        txtReportCount.setText(comboInfo.getReportCount() + "");
                    }
                    // A null bean leaves the counters unchanged and skips all caching below.
                    if (comboInfo == null) {
                        return;
                    }
                    dataUtils.putInt(getActivity(), "realshot",comboInfo.getRealShot());
            		// A pwValid of 0 posts message 0 to logoutHandler, which then shows the
            		// password-changed dialog instead of the callback showing it directly.
            		if (comboInfo.getPwValid() == 0 ) {//密码已被修改，提示重新登录
            			Message msg = logoutHandler.obtainMessage();
            			msg.what = 0;
        				logoutHandler.sendMessage(msg);
            		}
                	
                    // Mirrors the swap in loadDeploy: a houseHits of 0 shows the report count, and
                    // anything else, including no deploy data yet, shows yesterday's hits.
                    if (deployInfo != null && deployInfo.getData() != null && deployInfo.getData().getHouseHits() == 0) {
                            if (comboInfo != null) {
                                hidingLayout.setVisibility(View.INVISIBLE);
                            tvYesterday.setText("报备数量");
                            txtYesterdayHits.setText(comboInfo.getReportCount() + "");
                        }
                    } else {
                        if (comboInfo != null) {
                            txtYesterdayHits.setText(comboInfo.getYesterdayHits() + "");
                            tvYesterday.setText("昨日点击量");
                            hidingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    //保存联系号码
                    dataUtils.putString(getActivity(), "origin_mobile", comboInfo.getMobile());

                    //消息提示
                    int unreadNoticeCount = comboInfo.getNoticeCount();//未读通知消息
                    int unreadSysMsgCount = comboInfo.getSysMsgCount();//未读系统消息
                    dataUtils.putInt(getActivity(), "unread_notice_msg_count", unreadNoticeCount);
                    dataUtils.putInt(getActivity(), "unread_sys_msg_count", unreadSysMsgCount);

                    //上传视频相关数据
                    int videoMsg = comboInfo.getUploadVideo();
                    int videoToday = comboInfo.getUpVideoCountToday();
                    int videoForRob = comboInfo.getUpVideoCount();
                    dataUtils.putInt(getActivity(), "upload_video", videoMsg);
                    dataUtils.putInt(getActivity(), "up_video_count_today", videoToday);
                    dataUtils.putInt(getActivity(), "up_video_count", videoForRob);

                    //实拍地址
                    dataUtils.putString(getActivity(), "realShotUrl", comboInfo.getRealShotUrl());

					//accessToken
                    UserSession.getInstance().setPhone(comboInfo.getFccsAccessToken());
                    dataUtils.putString(getActivity(), "accesstoken", comboInfo.getFccsAccessToken());

                    // The session role is set to the weiXinFollow value itself.
                    UserSession.getInstance().setRole(comboInfo.getWeiXinFollow());

                    //微信绑定提示
                    if (comboInfo.getWeiXinFollow() != 1) {
                        SPUtils instance = SPUtils.getInstance();
                        String lastClickedTime = instance.getString("sp_bind_we_chat_notification");
                        if (TextUtils.isEmpty(lastClickedTime)) {
                            //展示dialog
                            showBindWeChatDialog();
                        } else {
                            // The pattern must match how the stored date string was written, or
                            // isToday will not recognize today's value.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            if (!TimeUtils.isToday(lastClickedTime, sdf)) {
                                //展示dialog
                                showBindWeChatDialog();
                            }
                        }
                    }
                    // Refreshes the grid so adapter-drawn badges pick up the newly cached unread
                    // counts.
                    moduleAdapter.notifyDataSetChanged();
            	} else {
                   ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                swipeRelativeLayout.setRefreshing(false);
               ToastUtils.showShort("服务器连接失败，请重试！");
            }
        }, false);
    }

    /**
     * Shown through the child fragment manager under a fixed tag, so its lifetime is tied to this
     * fragment.
     */
    private void showBindWeChatDialog() {
        BindWeChatNotificationDialogFragment dialog = new BindWeChatNotificationDialogFragment();
	    dialog.show(getChildFragmentManager(), "BindWeChatNotiDialogFragment");
    }

	@Override
	public void onClick(View v) {
		// The base handler runs first; then only the settings button and the price-map row are
		// handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_right_r:
			openActivity(SettingActivity.class, null);//设置
			break;
		case R.id.llay_price_map://房价地图
			openActivity(HousePriceMapActivity.class, null);
			break;
		default:
			break;
		}
	}

    //打开经纪人微店
	private void openShopManage() {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
		String second = dataUtils.getString(getActivity(), "OpenTime");
		second = TextUtils.isEmpty(second) ? "0" : second;
		// The stored value is epoch milliseconds as text; a non-numeric value would make parseLong
		// throw.
		long lastTime = Long.parseLong(second);
		// For example, a value stored 3,700,000 ms ago exceeds the 3,600,000 ms window and
		// triggers refreshShopAccount; a value stored 10 minutes ago uses the cache.
		if ((System.currentTimeMillis() - lastTime) > 3600 * 1000) {
			refreshShopAccount();
			return;
		}
		int netShop = dataUtils.getInt(getActivity(), "netShop");
		if (netShop == 1) {
			openActivity(ShopManageActivity.class, null);
		} else {
            ToastUtils.showShort("您暂未开通经纪人微店！");
		}
	}
	
	
	//租房发布
	private void openRentIssue() {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
		String second = dataUtils.getString(getActivity(), "LastTime");
		second = TextUtils.isEmpty(second) ? "0" : second;
		long lastTime = Long.parseLong(second);
		if ((System.currentTimeMillis() - lastTime) > 3600 * 1000L) {
			updateAccount(2);
			return;
		}
		int status = dataUtils.getInt(getActivity(), "status");
		if (status == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("from", "RENT");				
			openActivity(ChoseIssueTypeActivity.class, bundle);
		} else {
			// The cached prompt text from the last account update explains why publishing is
			// blocked.
			ToastUtils.showShort(dataUtils.getString(getActivity(), "prompt"));
		}
	}
//二手房发布
	private void openSecondIssue() {
		dataUtils = LocalDataUtils.getInstance(UserInfo.class);
		String second = dataUtils.getString(getActivity(), "SecondTime");
		second = TextUtils.isEmpty(second) ? "0" : second;
		long lastTime = Long.parseLong(second);
		if ((System.currentTimeMillis() - lastTime) > 3600 * 1000L) {
			updateAccount(1);//更新账号信息     
			// SecondTime is written here as well as in the callback, so the hour window restarts
			// even if the request fails, and taps within that hour fall back to the cached status.
			dataUtils.putString(getActivity(), "SecondTime", System.currentTimeMillis() + "");
			return;
		}
		int status = dataUtils.getInt(getActivity(), "status");
		if (status == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("from", "SECOND");				
			openActivity(ChoseIssueTypeActivity.class, bundle);
		} else {
			ToastUtils.showShort(dataUtils.getString(getActivity(), "prompt"));
		}
	}
	
	
	/**
	 * Fetches fresh account status, caches status and prompt, and then opens the publish-type
	 * chooser or shows the prompt. A type of 1 means second-hand and updates SecondTime; any other
	 * value means rent and updates LastTime. Failures are silent.
	 */
	private void updateAccount(final int type) {
        dataUtils = LocalDataUtils.getInstance(UserInfo.class);
		ParamUtils paramUtils = ParamUtils.getInstance()
				.setURL("fcb/public/updateAccount.do")
				.setParam("userId", dataUtils.getInt(getActivity(), "userId"));
		
		ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
			
			@Override
			public void onSuccess(Context context, String jsonData) {		
				BaseParser parser = JsonUtils.getBaseParser(jsonData);
				// Only a successful response writes anything; on failure, neither the cached
				// status nor the timestamps change.
				if (parser.getRet() == 1) {
					UserInfo userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
					//更新本地保存的账号状态
					dataUtils.putInt(getActivity(), "status", userInfo.getStatus());
					dataUtils.putString(getActivity(), "prompt", userInfo.getPrompt());
					if (type == 1) {
						dataUtils.putString(getActivity(), "SecondTime", System.currentTimeMillis() + "");
						if (userInfo.getStatus() == 1) {					
							Bundle bundle = new Bundle();
							bundle.putString("from", "SECOND");				
							openActivity(ChoseIssueTypeActivity.class, bundle);
						} else {
                           ToastUtils.showShort(dataUtils.getString(getActivity(), "prompt"));
						}	            
					} else {
						dataUtils.putString(getActivity(), "LastTime", System.currentTimeMillis() + "");
						if (userInfo.getStatus() == 1) {					
							Bundle bundle = new Bundle();
							bundle.putString("from", "RENT");
							openActivity(ChoseIssueTypeActivity.class, bundle);
						} else {
                           ToastUtils.showShort(dataUtils.getString(getActivity(), "prompt"));
						}
					}
				}
			}
			
			@Override
			public void onFailure(Context context, Throwable error) {}
	
		});
	}
	
	
	/**
	 * Fetches account data for the shop. It caches photo, shop URL, netShop, title and content,
	 * stamps "OpenTime" with the current time, and then opens the shop or shows the not-opened
	 * toast.
	 */
	private void refreshShopAccount() {
        // A local instance is used here, separate from the field that the other loaders reassign.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
		ParamUtils paramUtils = ParamUtils.getInstance()
				.setURL("fcb/public/updateAccount.do")
				.setParam("userId", dataUtils.getInt(getActivity(), "userId"));
		
		ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
			
			@Override
			public void onSuccess(Context context, String jsonData) {	
				BaseParser baseParser = JsonUtils.getBaseParser(jsonData);
				if (baseParser.getRet() == 1) {
					UserInfo userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);		
					dataUtils.putString(getActivity(), "photo", userInfo.getPhoto());
					dataUtils.putString(getActivity(), "wdUrl", userInfo.getWdUrl());
					dataUtils.putInt(getActivity(), "netShop", userInfo.getNetShop());
					dataUtils.putString(getActivity(), "TITLE", userInfo.getTitle());
					dataUtils.putString(getActivity(), "CONTENT", userInfo.getContent());
					dataUtils.putString(getActivity(), "OpenTime", System.currentTimeMillis() + "");
					if (userInfo.getNetShop() == 1) {
						openActivity(ShopManageActivity.class, null);
					} else {
                       ToastUtils.showShort("您暂未开通经纪人微店！");
					}
				}
			}
			
			@Override
			public void onFailure(Context context, Throwable error) {}
	
		});
	}
	
    @Override
    public void onStart() {
    	super.onStart();
        // Refreshes the grid each time the fragment becomes visible, so message badges reflect the
        // latest cached counts.
        if (moduleAdapter != null) {
            moduleAdapter.notifyDataSetChanged(); //更新消息状态
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the refresh from onStart; moduleAdapter is set in onCreateView, which runs
		// before this.
		moduleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight into moduleList, so it follows the order refreshModules
		// produced.
		MediaModule last = moduleList.get(position);
		String url = last.getUrl();
		onModuleSelected(url);
	}
	
	/**
	 * Dispatches on the URL key set in refreshModules; the case labels must match those setUrl
	 * strings exactly, or the tap falls through to default and does nothing.
	 */
	private void onModuleSelected(String url){
            switch (url) {
		case "second"://二手房发布
			// Goes through the hourly account check rather than opening the chooser directly.
			openSecondIssue();
			break;
		case "rent"://租房发布
			openRentIssue();
			break;
		case "entrust"://委托房源
			openActivity(EntrustActivity.class, null);
			break;
		case "customermanage"://客户管理
			openActivity(CustomerManageActivity.class, null);
			break;
		case "submit"://提交客户
			openActivity(SubmitCustomerActivity.class, null);
			break;
		case "shop"://经纪人微店
			openShopManage();
			break;
		case "tools"://工具
			openActivity(CaculateActivity.class, null);
			break;
		case "msg"://消息
			Intent intent = new Intent(getActivity(), IMConversationListActivity.class);
			startActivity(intent);
			break;
		case "report":
			openActivity(HouseWorkReportActivity.class, null);//房源工作汇报
			break;
		case "checktrue":
			openActivity(ShareHouseActivity.class, null);
			break;
		case "rob":
			Bundle bundle = new Bundle();
            // Uses the ids captured by loadMaterials; before that response, they are 0 and null.
            bundle.putInt("extra_material_id",robMaterialId);
			bundle.putString("extra_score_show",robScoreShow);
			openActivity(RobHouseActivity.class, bundle);
			break;
		case "vistrecord":
			openActivity(VisitRecordActivity.class, null);//带看记录
			break;
		case "personal":
			openActivity(PersonalHouseActivity.class, null);//个人房源
			break;
		case "counselor":// 楼盘顾问
			Bundle counselorBundle = new Bundle();
            counselorBundle.putInt("extra_material_id",counselorMaterialId);
			openActivity(CommunityCounselorActivity.class, counselorBundle);
			break;
		case "reservedfunds":
			openActivity(FundLoanQuotaActivity.class, null);
			break;
		case "seekbuyrent":
			openActivity(SeekBuyRentActivity.class, null);
			break;
		case "vr":
			// A cached "jjr_vr" of 1 opens the VR list; any other value opens the start screen
			// with extra_vr_is_open set to false.
			if (dataUtils.getInt(getActivity(), "jjr_vr") == 1) {
				startActivity(new Intent(getActivity(), VRHouseListPagerActivity.class));
			} else {
				Intent intentVr = new Intent(getActivity(), VRHouseStartActivity.class);
                intentVr.putExtra("extra_vr_is_open", false);
				startActivity(intentVr);
			}
			break;
		default:
			break;
		}
	}
	
	
	
    //房价走势时间控制器
	@Override
	public void onCheckedChanged(RadioGroup arg0, int id) {
		// Each button restyles itself as selected and the other two as unselected, then reloads
		// the chart with years 1 and a list size of 12, 36 or 60.
		switch (id) {
		case R.id.rb_one:
			rbOne.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_solid_green_radius10));
			rbThree.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbFive.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbOne.setTextColor(ResourceUtils.getColor2(context, R.color.white));
			rbThree.setTextColor(ResourceUtils.getColor2(context, R.color.green));
			rbFive.setTextColor(ResourceUtils.getColor2(context, R.color.green));
        	loadPriceTrend(1, 12);
			break;
		case R.id.rb_three:
			rbThree.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_solid_green_radius10));
			rbOne.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbFive.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbThree.setTextColor(ResourceUtils.getColor2(context, R.color.white));
			rbOne.setTextColor(ResourceUtils.getColor2(context, R.color.green));
			rbFive.setTextColor(ResourceUtils.getColor2(context, R.color.green));
        	loadPriceTrend(1, 36);
			break;
		case R.id.rb_five:
			rbFive.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_solid_green_radius10));
			rbThree.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbOne.setBackgroundDrawable(ResourceUtils.getDrawable2(context, R.drawable.shape_stroke_green_radius10));
			rbFive.setTextColor(ResourceUtils.getColor2(context, R.color.white));
			rbThree.setTextColor(ResourceUtils.getColor2(context, R.color.green));
			rbOne.setTextColor(ResourceUtils.getColor2(context, R.color.green));
        	loadPriceTrend(1, 60);
			break;
		}
	}

    /**
     * The second-hand entry kept from the last refreshModules call.
     */
    private MediaModule secondHouseModule;

	/**
	 * 房价走势
	 *
	 */
	private void loadPriceTrend(int year, int length) {//参数：年数，数据条数
        // A fresh local store instance, so this call does not depend on the field being set.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/priceTrend.do")
                .setParam("city", dataUtils.getInt(getActivity(), "city"))
                .setParam("years", year)
                .setParam("listSize", length);
        // Uses the context captured in onAttach rather than getActivity(); inside the callback,
        // the context parameter shadows that field.
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String responeData) {
                swipeRelativeLayout.setRefreshing(false);
                BaseParser parser = JsonUtils.getBaseParser(responeData);
                if (parser.getRet() == 1) {
                    // The parsed trend is passed straight to ChartHelper, and
                    // lineChart.notifyDataSetChanged then makes the chart pick up the new data.
                    priceTrend = JsonUtils.getBean(parser.getData(), PriceTrend.class);
                    ChartHelper.showPriceChart(context, lineChart, priceTrend.getTimeList(), priceTrend.getPriceTrend());
                    lineChart.notifyDataSetChanged();
                } else {
                        ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                swipeRelativeLayout.setRefreshing(false);
                // This failure path uses a shorter message than the other loaders.
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }
	
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册消息广播
        if (imMsgReceiver != null) {
            // Pairs with the registration in onCreateView; imMsgReceiver is assigned when the
            // fragment is created, so the check always passes.
            BroadcastHelper.unregisterReceiver(getActivity(), imMsgReceiver);
        }
    }

    @Override
    public void onScrollChanged() {

    }

    //消息广播接收器 -- 更新消息
    private BroadcastReceiver imMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastHelper.ACTION_IM_RONG_CLOUD_NEW_MSG.equals(intent.getAction())) {
                moduleAdapter.notifyDataSetChanged(); //更新消息状态
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result of RESULT_OK for request code 101 reloads the account statistics; any other
            // request or result is ignored.
            case 101:
                if (resultCode == getActivity().RESULT_OK) {
                    loadComboInfo();
                }
                break;

            default:
                break;
        }
    }

    //加载附加功能以获取楼盘顾问和抢客的materialId
    private void loadMaterials() {
        // Reads the dataUtils field without reassigning it, so it must run after bindViews.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/privateShare/materialList.do")
                .setParam("city", dataUtils.getInt(getActivity(), "city"))
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"));
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonData) {
                BaseParser parser = JsonUtils.getBaseParser(jsonData);
                if (parser.getRet() == 1) {
                    MaterialListData listData = JsonUtils.getBean(parser.getData(), MaterialListData.class);
                    if (listData != null) {
                        List<FunctionData> functionList = listData.getFunctionList();
                        if (functionList != null && functionList.size() > 0) {
                            for (int i = 0; i < functionList.size(); i++) {
                                FunctionData data = functionList.get(i);
                                if (data.getpMaterialId() == 4) {
                                    counselorMaterialId = data.getMaterialId();
                                }
                                if (data.getpMaterialId() == 8) {
                                    robMaterialId = data.getMaterialId();
                                    robScoreShow=data.getScoreShow();
                                }
                            }
                        }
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
    }

    /**
     * Reloads ads, the 12-point price trend, account statistics and deploy config. The materials
     * are not reloaded, and the chart falls back to 12 points even if another range button is
     * selected.
     */
    public void adjustTopBarPadding() {
        loadAds();
        loadPriceTrend(1, 12);
        loadComboInfo();
        loadDeploy();
    }

    /**
     * A static nested handler, so a pending message does not hold a strong reference to the
     * fragment.
     */
    private static class LogoutHandler extends Handler {

        WeakReference<IndexFragment> fragmentRef;

        private LogoutHandler(IndexFragment parent) {
            fragmentRef = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IndexFragment parent = fragmentRef.get();
            // Message 0 is the only case handled, and it shows the password-changed dialog on the
            // referenced fragment.
            if (msg.what == 0) {
                parent.showPasswordChangedDialog();
            }
        }
    }
}
