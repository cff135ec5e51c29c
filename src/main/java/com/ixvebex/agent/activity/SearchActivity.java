/*
 * Shows a property search form, fills its area, decoration and agency seat pickers from a per-city
 * filter request, and passes the entered criteria on to one of three result screens. onCreate
 * looks up the views, then starts loadSearchInfo. On success, that request stores searchInfo and
 * preselects the first entry of each list. Each picker in onViewClick builds its labels through
 * buildOptions and writes the chosen label and id back into the fields. doSearch then reads the
 * text inputs, bundles them with those ids, and launches the screen picked through fromIndex.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.SearchInfoBean;
import com.ixvebex.agent.net.ApiRequests;

/**
 * 搜索页面
 */
public class SearchActivity extends FCBBaseActivity {

    private RelativeLayout fromLayout;
    private RelativeLayout areaLayout;
    private RelativeLayout decorationLayout;
    private RelativeLayout perchLayout;

    private Button fromButton;
    private Button areaButton;
    private Button decorationButton;
    private Button perchButton;

    private EditText searchEdit;
    private EditText lowPriceEdit;
    private EditText highPriceEdit;
    private EditText lowAreaEdit;
    private EditText highAreaEdit;

    /**
     * Index into fromOptions chosen by the user; onCreate resets it to 0, and doSearch maps 0, 1
     * and 2 to the three result screens.
     */
    private int fromIndex;

    /**
     * Ids sent with the search; they stay 0 until loadSearchInfo succeeds and then hold the value
     * of the selected list entry.
     */
    private int decorationDegreeId;
    private int agencySeatId;


    //搜索信息Bean类
    private SearchInfoBean searchInfo = null;
    /**
     * Three fixed choices for the result screen; their positions line up with the cases in
     * doSearch, so an added entry needs a matching case there.
     */
    private String[] fromOptions = new String[]{"", "", ""};


    /**
     * Latest text read from the inputs by doSearch; areaId alone comes from the area list instead,
     * and stays empty until the filter data loads.
     */
    private String keyword = "";
    private String lowPrice = "";
    private String highPrice = "";
    private String lowArea = "";
    private String highArea = "";
    private String areaId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleText("");
        fromIndex = 0;
        // Views must be looked up before loadSearchInfo, because its callback writes to the
        // buttons.
        initViews();

        loadSearchInfo();
    }

    public void initViews() {
        fromLayout = (RelativeLayout) findViewById(R.id.rlly_from);
        areaLayout = (RelativeLayout) findViewById(R.id.rlly_area);
        decorationLayout = (RelativeLayout) findViewById(R.id.rlly_decorate);
        perchLayout = (RelativeLayout) findViewById(R.id.rlly_perch);

        fromButton = (Button) findViewById(R.id.btn_from);
        areaButton = (Button) findViewById(R.id.btn_area);
        decorationButton = (Button) findViewById(R.id.btn_decorate);
        perchButton = (Button) findViewById(R.id.btn_perch);

        searchEdit = (EditText) findViewById(R.id.edt_search);
        lowAreaEdit = (EditText) findViewById(R.id.edt_area1);
        highAreaEdit = (EditText) findViewById(R.id.edt_area2);
        lowPriceEdit = (EditText) findViewById(R.id.edt_price1);
        highPriceEdit = (EditText) findViewById(R.id.edt_price2);
    }

    private void loadSearchInfo() {
        // The filter lists depend on the city stored in UserInfo, read as an int under the key
        // city.
        int cityId = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "city");
        LoadingDialogHelper.getInstance().showLoading(this);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleFilter.do")
                .setParam("city", cityId);
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                // The parsed bean is kept in searchInfo so the pickers in onViewClick can later
                // build from the same lists; they stay inactive unless ret is 1.
                searchInfo = JsonUtils.getBean(result, SearchInfoBean.class);
                if (searchInfo.getRet() == 1) {
                    // The first entry of each list becomes the default, both as the label on its
                    // button and as the id that doSearch sends.
                    areaButton.setText("" + searchInfo.getData().getAreaList().get(0).getAreaName());
                    decorationButton.setText("" + searchInfo.getData().getDecorationDegreeList().get(0).getKey());
                    perchButton.setText("" + searchInfo.getData().getAgencySeatList().get(0).getKey());
                    areaId = searchInfo.getData().getAreaList().get(0).getAreaId();
                    decorationDegreeId = searchInfo.getData().getDecorationDegreeList().get(0).getValue();
                    agencySeatId = searchInfo.getData().getAgencySeatList().get(0).getValue();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("" + searchInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                com.blankj.utilcode.util.ToastUtils.showShort("");
            }
        });
    }

    /**
     * Turns one of the three lists into dialog labels: 0 gives areas by name, 1 decoration degrees
     * by key, 2 agency seats by key, and any other type returns null. Label i comes from list
     * entry i, so a position picked in the dialog indexes the same list directly. Concatenating
     * with an empty string turns a null name into the text null rather than failing.
     */
    private String[] buildOptions(SearchInfoBean searchInfo, int optionType) {
        String[] resOptions = null;
        switch (optionType) {
            case 0:
                //Area
                resOptions = new String[searchInfo.getData().getAreaList().size()];
                for (int i = 0; i < resOptions.length; i++) {
                    resOptions[i] = "" + searchInfo.getData().getAreaList().get(i).getAreaName();
                }
                break;
            case 1:
                //Decoration
                resOptions = new String[searchInfo.getData().getDecorationDegreeList().size()];
                for (int i = 0; i < resOptions.length; i++) {
                    resOptions[i] = "" + searchInfo.getData().getDecorationDegreeList().get(i).getKey();
                }
                break;
            case 2:
                //PerchDegree
                resOptions = new String[searchInfo.getData().getAgencySeatList().size()];
                for (int i = 0; i < resOptions.length; i++) {
                    resOptions[i] = "" + searchInfo.getData().getAgencySeatList().get(i).getKey();
                }
                break;
        }

        return resOptions;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_area:
                // The lists exist only after a successful load, so the area, decoration and perch
                // pickers do nothing until then; the source picker needs no such check.
                if (searchInfo == null || searchInfo.getRet() != 1) {
                    break;
                }
                LoadingDialogHelper.getInstance().showList(this, buildOptions(searchInfo, 0), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The dialog is closed first, then the picked position updates both the
                        // label and the id kept for the search.
                        LoadingDialogHelper.getInstance().dismiss();
                        areaButton.setText("" + searchInfo.getData().getAreaList().get(position).getAreaName());
                        areaId = searchInfo.getData().getAreaList().get(position).getAreaId();
                    }
                });
                break;
            case R.id.btn_decorate:
                if (searchInfo == null || searchInfo.getRet() != 1) {
                    break;
                }
                LoadingDialogHelper.getInstance().showList(this, buildOptions(searchInfo, 1), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        decorationButton.setText("" + searchInfo.getData().getDecorationDegreeList().get(position).getKey());
                        decorationDegreeId = searchInfo.getData().getDecorationDegreeList().get(position).getValue();
                    }
                });
                break;
            case R.id.btn_from:
                // Uses the fixed fromOptions, so this picker works before the filter data arrives.
                LoadingDialogHelper.getInstance().showList(this, fromOptions, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        fromButton.setText("" + fromOptions[position]);
                        fromIndex = position;
                    }
                });
                break;
            case R.id.btn_perch:
                if (searchInfo == null || searchInfo.getRet() != 1) {
                    break;
                }
                LoadingDialogHelper.getInstance().showList(this, buildOptions(searchInfo, 2), new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LoadingDialogHelper.getInstance().dismiss();
                        perchButton.setText("" + searchInfo.getData().getAgencySeatList().get(position).getKey());
                        agencySeatId = searchInfo.getData().getAgencySeatList().get(position).getValue();
                    }
                });
                break;
            case R.id.btn_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // Each input is trimmed, so an untouched or blank field sends an empty string.
        keyword = searchEdit.getText().toString().trim() + "";
        lowPrice = lowPriceEdit.getText().toString().trim() + "";
        highPrice = highPriceEdit.getText().toString().trim() + "";
        lowArea = lowAreaEdit.getText().toString().trim() + "";
        highArea = highAreaEdit.getText().toString().trim() + "";

        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("lowPrice", lowPrice);
        bundle.putString("highPrice", highPrice);
        bundle.putString("lowArea", lowArea);
        bundle.putString("highArea", highArea);
        bundle.putString("areaId", areaId);
        // The key here is agencySeat, not agencySeatId.
        bundle.putInt("agencySeat", agencySeatId);
        bundle.putInt("decorationDegreeId", decorationDegreeId);

        // fromIndex picks the screen: 0 opens AllHouseActivity, 1 MyPerchActivity, 2
        // MyLookActivity; any other value launches nothing.
        switch (fromIndex) {
            case 0:
                launchActivity(this, AllHouseActivity.class, bundle);
                break;
            case 1:
                launchActivity(this, MyPerchActivity.class, bundle);
                break;
            case 2:
                launchActivity(this, MyLookActivity.class, bundle);
                break;
        }
    }
}
