/*
 * Lets an agent enter a customer's name, mobile, wanted estate, price and area ranges, districts,
 * house models, remark and (when editing) status, then posts them to an add or a modify endpoint.
 * onCreate loads the district and house-model option lists, defaults the sort type to 1, and then
 * initFromIntent pre-fills the form according to the "from" extra. An existing customer is fetched
 * from the detail endpoint; IM, seek-buy/rent and plain launches copy values straight from extras.
 * onViewClick runs the pickers and the confirm button, which validates name and mobile and builds
 * the request from the shared fields sortType, areaIds, houseModel, status and customerId.
 */
package com.ixvebex.agent.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.AddCustomerOption;
import com.ixvebex.agent.bean.SeekBuyDetailData;
import com.ixvebex.agent.bean.SeekRentDetailData;
import com.ixvebex.agent.bean.UsersAgencyCrm;
import com.ixvebex.agent.bean.condition.KeyValue;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DialogUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class AddCustomerActivity extends FCBBaseActivity {
    @BindView(R.id.txt_customer_type)
    TextView txtCustomerType;
    @BindView(R.id.txt_price_text)
    TextView txtPriceText;
    @BindView(R.id.txt_price_unit_1)
    TextView txtPriceUnit1;
    @BindView(R.id.txt_price_unit_2)
    TextView txtPriceUnit2;
    @BindView(R.id.txt_areas)
    TextView txtAreas;
    @BindView(R.id.txt_house_models)
    TextView txtHouseModels;
    @BindView(R.id.txt_state)
    TextView txtState;

    @BindView(R.id.edt_khxm)
    EditText edtCustomerName;
    @BindView(R.id.edt_sjhm)
    EditText edtMobile;
    @BindView(R.id.edt_yxxq)
    EditText edtEstate;
    @BindView(R.id.edt_price_low)
    EditText edtPriceLow;
    @BindView(R.id.edt_price_high)
    EditText edtPriceHigh;
    @BindView(R.id.edt_area_low)
    EditText edtAreaLow;
    @BindView(R.id.edt_area_high)
    EditText edtAreaHigh;
    @BindView(R.id.edt_mark)
    EditText edtMak;
    @BindView(R.id.rlay_state)
    RelativeLayout rlayState;
    /**
     * Holds only 1 or 2 once setSortType has run. It is sent as "sort" on confirm and selects
     * which status list the detail response fills in.
     */
    private int sortType = 0;  //1=出售 2=出租
    /**
     * Both option lists stay null until the customerOption request succeeds, and the pickers
     * receive them as they are at click time.
     */
    private List<AddCustomerOption> houseModelOptions = null;
    private List<AddCustomerOption> areaOptions = null;
    /**
     * Created empty in onCreate before initFromIntent, because the detail callback appends to it.
     * Outside detail mode it stays empty, so the status picker has no items.
     */
    private List<KeyValue> statusOptions = null;
    /**
     * Comma-joined selection from the district picker, or the string returned by the detail
     * request. It is sent as "areaIds" and shown raw in txtAreas.
     */
    private String areaIds = "";
    /**
     * crmId extra in detail mode, otherwise 0. Sent with confirm and passed to the relaunched
     * detail screen.
     */
    private int customerId = 0;
    /**
     * Set from the detail response or the status picker. Confirm in detail mode refuses to submit
     * while it is still -2; add requests send -2 as is.
     */
    private int status = -2;      //状态默认为-2，表示未选择
    private String houseModel = "";
    /**
     * "c_user_id" extra, 0 when absent. Only a positive value adds the extra agent parameters and
     * sourceId 7 on confirm.
     */
    private int agentUserId;
    /**
     * The "from" extra. It decides how the form is pre-filled, which controls are locked, which
     * endpoint confirm calls and what happens after success.
     */
    private String fromSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        initViews();
        setTitleText("");
        statusOptions = new ArrayList<>();
        LoadingDialogHelper.getInstance().showLoading(this);
        agentUserId = getIntent().getIntExtra("c_user_id", 0);
        loadCustomerOptions();
        txtCustomerType.setText("");
        setSortType(1);

        initFromIntent();
    }


    /**
     * Posts the company id as "city". When ret is 1, it parses the houseModelList and areaList
     * strings inside data into option lists. Any other ret toasts the server message and leaves
     * the lists unchanged.
     */
    private void loadCustomerOptions() {
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/customer/customerOption.do")
                .setParam("city", UserSession.getInstance().getCompanyId()), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                if (baseParser.getRet() == 1) {
                    String houseModels = JsonUtils.getString(baseParser.getData(), "houseModelList");
                    String areas = JsonUtils.getString(baseParser.getData(), "areaList");
                    houseModelOptions = JsonUtils.getList(houseModels, AddCustomerOption.class);
                    areaOptions = JsonUtils.getList(areas, AddCustomerOption.class);
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Does nothing when the intent has no extras, leaving the sort-1 defaults from onCreate.
     */
    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            fromSource = bundle.getString("from", "");
            // Detail mode edits an existing customer: name and mobile are locked, the contact-book
            // button is hidden, the type arrow is removed and the status row is shown.
            if ("customer_add_from_detail".equals(fromSource)) {
                findViewById(R.id.btn_addressBook).setVisibility(View.GONE);
                edtCustomerName.setEnabled(false);
                edtMobile.setEnabled(false);
                txtCustomerType.setCompoundDrawables(null, null, null, null);
                // With the drawable gone, the text keeps a right padding of lr_padding.
                txtCustomerType.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.lr_padding), 0);
                rlayState.setVisibility(View.VISIBLE);
                setTitleText("");
                customerId = bundle.getInt("crmId", 0);
                String mobile = bundle.getString("mobile", "");
                // Missing "sort" means 1; any value other than 1 is treated as rent, type 2.
                sortType = bundle.getInt("sort", 1);
                if (sortType == 1) {
                    txtCustomerType.setText("");
                    setSortType(1);
                } else {
                    txtCustomerType.setText("");
                    setSortType(2);
                }
                ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/customer/customerDetail.do")
                        .setParam("crmId", customerId)
                        .setParam("mobile", mobile)
                        .setParam("userId", UserSession.getInstance().getCityId())
                        .setParam("city", UserSession.getInstance().getCompanyId())
                        .setParam("sort", sortType), new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        // On ret 1 it reads both status lists and the usersAgencyCrm object from
                        // data, and then fills every form field from that object.
                        if (baseParser.getRet() == 1) {
                            String rentStatuses = JsonUtils.getString(baseParser.getData(), "rentStatusList");
                            String saleStatuses = JsonUtils.getString(baseParser.getData(), "saleStatusList");
                            String crmInfo = JsonUtils.getString(baseParser.getData(), "usersAgencyCrm");
                            UsersAgencyCrm usersAgencyCrm = JsonUtils.getBean(crmInfo, UsersAgencyCrm.class);
                            // Sort 1 takes saleStatusList and sort 2 takes rentStatusList, so the
                            // status picker offers only the list for this customer's type.
                            if (sortType == 1) {
                                statusOptions.addAll(JsonUtils.getList(saleStatuses, KeyValue.class));
                            } else {
                                statusOptions.addAll(JsonUtils.getList(rentStatuses, KeyValue.class));
                            }
                            status = usersAgencyCrm.getStatus();
                            // Matches the numeric status against each option's string value, e.g.
                            // status 3 matches value "3". The first match sets the label; with no
                            // match txtState keeps its current text.
                            for (KeyValue keyValue : statusOptions) {
                                if (keyValue.getValue().equals(status + "")) {
                                    txtState.setText(keyValue.getKey());
                                    break;
                                }
                            }
                            edtCustomerName.setText(usersAgencyCrm.getName());
                            edtMobile.setText(usersAgencyCrm.getMobile());
                            edtEstate.setText(usersAgencyCrm.getFloors());
                            // A zero bound is shown as an empty field rather than "0", e.g.
                            // priceLow 0 gives "" and 120 gives "120". The same holds for the
                            // other three bounds.
                            edtPriceLow.setText(usersAgencyCrm.getPriceLow() == 0 ? "" : (usersAgencyCrm.getPriceLow() + ""));
                            edtPriceHigh.setText(usersAgencyCrm.getPriceHeight() == 0 ? "" : (usersAgencyCrm.getPriceHeight() + ""));
                            edtAreaLow.setText(usersAgencyCrm.getAreaLow() == 0 ? "" : (usersAgencyCrm.getAreaLow() + ""));
                            edtAreaHigh.setText(usersAgencyCrm.getAreaHeight() == 0 ? "" : (usersAgencyCrm.getAreaHeight() + ""));
                            // Kept in the fields so confirm resends them unchanged unless the user
                            // opens a picker.
                            areaIds = usersAgencyCrm.getAreaIds();
                            houseModel = usersAgencyCrm.getHouseModel();
                            if (TextUtils.isEmpty(areaIds)) {
                                txtAreas.setText("");
                            } else {
                                txtAreas.setText(areaIds);
                            }
                            if (TextUtils.isEmpty(houseModel)) {
                                txtHouseModels.setText("");
                            } else {
                                txtHouseModels.setText(houseModel);
                            }
                            edtMak.setText(usersAgencyCrm.getBrief());
                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                }, false);
            } else if ("customer_add_from_im".equals(fromSource)) {
                // 从即时通讯页面跳转而来
                String memoName = bundle.getString("extra_im_memo_name");
                String mobile = bundle.getString("extra_im_mobile");
                edtCustomerName.setText(memoName);
                edtMobile.setText(mobile);

            } else if ("customer_add_from_seek_buy_rent".equals(fromSource)) {
                // Missing "type" becomes "" and falls into the final else, which selects sort 1.
                String type = bundle.getString("type", "");
                if (type.equals("seekBuy")) {
                    // The fields are filled only when the parcelable is present, but the sort type
                    // is set either way.
                    SeekBuyDetailData buyDetailData = bundle.getParcelable("buyDetail");
                    if (buyDetailData != null) {
                        edtCustomerName.setText(buyDetailData.getLinkman()); //联系人
                        edtMobile.setText(buyDetailData.getPhone());   //联系电话
                        String priceStr = buyDetailData.getPrice();
                        // Each piece is followed by a space, and an empty piece becomes a single
                        // space. For example price "80", empty area and address "A" start the
                        // remark as "80 " + " " + "A ".
                        String price = TextUtils.isEmpty(priceStr) ? " " : priceStr + " ";
                        String areaStr = buyDetailData.getArea();
                        String area = TextUtils.isEmpty(areaStr) ? " " : areaStr + " ";
                        String addressStr = buyDetailData.getAddress();
                        String address = TextUtils.isEmpty(addressStr) ? " " : addressStr + " ";
                        String houseFrameStr = buyDetailData.getHouseFrame();
                        String houseFrame = TextUtils.isEmpty(houseFrameStr) ? " " : houseFrameStr + " ";
                        String layerStr = buyDetailData.getLayer();
                        String layer = TextUtils.isEmpty(layerStr) ? " " : layerStr + " ";
                        String buildAreaStr = buyDetailData.getBuildArea();
                        String buildArea = TextUtils.isEmpty(buildAreaStr) ? " " : buildAreaStr + " ";
                        int houseAge = buyDetailData.getHouseAge();//房龄
                        String directionStr = buyDetailData.getDirection();
                        String direction = TextUtils.isEmpty(directionStr) ? " " : directionStr + " ";
                        String explainStr = buyDetailData.getExplain();
                        String explain = TextUtils.isEmpty(explainStr) ? " " : explainStr + " ";
                        // A house age of 0 adds just a space; 15 adds "15 ".
                        String brief = price + area + address + houseFrame + layer + buildArea + (houseAge == 0 ? " " : houseAge + " ") + direction + explain;
                        edtMak.setText(brief);
                    }
                    txtCustomerType.setText("");
                    setSortType(1);
                } else if (type.equals("seekRent")) {
                    SeekRentDetailData rentDetailData = bundle.getParcelable("rentDetail");
                    if (rentDetailData != null) {
                        edtCustomerName.setText(rentDetailData.getLinkman()); //联系人
                        edtMobile.setText(rentDetailData.getPhone());   //联系电话
                        String priceStr = rentDetailData.getPrice();
                        String price = TextUtils.isEmpty(priceStr) ? " " : priceStr + " ";
                        String areaStr = rentDetailData.getArea();
                        String area = TextUtils.isEmpty(areaStr) ? " " : areaStr + " ";
                        String addressStr = rentDetailData.getAddress();
                        String address = TextUtils.isEmpty(addressStr) ? " " : addressStr + " ";
                        String houseFrameStr = rentDetailData.getHouseFrame();
                        String houseFrame = TextUtils.isEmpty(houseFrameStr) ? " " : houseFrameStr + " ";
                        String layerStr = rentDetailData.getLayer();
                        String layer = TextUtils.isEmpty(layerStr) ? " " : layerStr + " ";
                        String buildAreaStr = rentDetailData.getBuildArea();
                        String buildArea = TextUtils.isEmpty(buildAreaStr) ? " " : buildAreaStr + " ";
                        // The rent remark uses the rent type where the buy remark uses house age.
                        String rentType = rentDetailData.getRentType();
                        String rentStr = TextUtils.isEmpty(rentType) ? " " : rentType + " ";
                        String directionStr = rentDetailData.getDirection();
                        String direction = TextUtils.isEmpty(directionStr) ? " " : directionStr + " ";
                        String explainStr = rentDetailData.getExplain();
                        String explain = TextUtils.isEmpty(explainStr) ? " " : explainStr + " ";
                        String brief = price + area + address + houseFrame + layer + buildArea + rentStr + direction + explain;
                        edtMak.setText(brief);
                    }
                    setSortType(2);
                    txtCustomerType.setText("");
                } else {
                    txtCustomerType.setText("");
                    setSortType(1);
                }
            } else {
                // For any other source only the "extra_name" extra is copied, into the name field.
                String name = bundle.getString("extra_name");
                edtCustomerName.setText(name);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        // super runs first, then the click is dispatched on the view id.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.llay_customer_type: {
                // The type picker is skipped in detail mode, where the sort type comes from the
                // record. Position 0 selects sort 1 and any other position selects sort 2.
                if (!"customer_add_from_detail".equals(fromSource)) {
                    final String[] items = {"", ""};
                    LoadingDialogHelper.getInstance().showListDialog(this, items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            txtCustomerType.setText(items[position]);
                            if (position == 0) {
                                setSortType(1);
                            } else {
                                setSortType(2);
                            }
                            LoadingDialogHelper.getInstance().dismiss();
                        }
                    });
                }
            }
            break;
            case R.id.rlay_state: {
                // Labels are built in statusOptions order, so the clicked position maps straight
                // back to the option whose value becomes status.
                final String[] items = new String[statusOptions.size()];
                for (int i = 0; i < statusOptions.size(); i++) {
                    items[i] = statusOptions.get(i).getKey();
                }
                LoadingDialogHelper.getInstance().showListDialog(this, items, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // The option value must be a numeric string, or parseInt throws
                        // NumberFormatException.
                        status = Integer.parseInt(statusOptions.get(position).getValue());
                        txtState.setText(items[position]);
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                });
            }
            break;
            case R.id.rlay_areas: {
                DialogUtils.showCustomerDialog(this, areaOptions, new SelectListener() {
                    @Override
                    public void onSelect(String keys, String values) {
                        // The picker returns the chosen values joined by "/", which become commas,
                        // e.g. "1/4/7" gives "1,4,7".
                        areaIds = values.replace("/", ",");
                        txtAreas.setText(areaIds);
                    }
                }, 1);
            }
            break;
            case R.id.rlay_house_models: {
                DialogUtils.showCustomerDialog(this, houseModelOptions, new SelectListener() {
                    @Override
                    public void onSelect(String keys, String values) {
                        // Same "/"-to-comma conversion as the district picker, stored for the
                        // houseModel parameter.
                        houseModel = values.replace("/", ",");
                        txtHouseModels.setText(houseModel);
                    }
                }, 2);
            }
            break;
            case R.id.btn_addressBook: {
                if (!"customer_add_from_detail".equals(fromSource)) {
                    // Asks for READ_CONTACTS at runtime. When granted it opens the contact picker
                    // with request code 1, which onActivityResult checks; when denied it only
                    // shows a toast.
                    AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permCodes) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("vnd.android.cursor.dir/contact");
                                    startActivityForResult(intent, 1);
                                }
                            }).onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permCodes) {
                                    ToastUtils.showShort("");
                                }
                            }).start();
                }

            }
            break;
            case R.id.btn_confirm: {
                // Inputs are trimmed, then checked in order: name present, mobile present, mobile
                // format per ValidateUtils.isMobile. The first failure toasts and returns before
                // any request.
                final String name = edtCustomerName.getText().toString().trim();
                final String mobile = edtMobile.getText().toString().trim();
                String estate = edtEstate.getText().toString().trim();
                String priceLow = edtPriceLow.getText().toString().trim();
                String priceHigh = edtPriceHigh.getText().toString().trim();
                String areaLow = edtAreaLow.getText().toString().trim();
                String areaHigh = edtAreaHigh.getText().toString().trim();
                String mark = edtMak.getText().toString().trim();
                String url;
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号码！");
                    return;
                }
                if (!ValidateUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                // Detail mode posts to modifyCustomer and also needs a chosen status. Every other
                // source posts to addCustomer.
                if ("customer_add_from_detail".equals(fromSource)) {
                    url = "fcb/customer/modifyCustomer.do";
                    if (status == -2) {
                        ToastUtils.showShort("");
                        return;
                    }
                } else {
                    url = "fcb/customer/addCustomer.do";
                }
                LoadingDialogHelper.getInstance().showLoading(this);
                // The same parameter set goes to both endpoints, so an add also carries customerId
                // 0 and the current status.
                ParamUtils paramUtils = ParamUtils.getInstance()
                        .setURL(url)
                        .setParam("userId", UserSession.getInstance().getCityId())
                        .setParam("city", UserSession.getInstance().getCompanyId())
                        .setParam("sort", sortType)
                        .setParam("name", name)
                        .setParam("mobile", mobile)
                        .setParam("floors", estate)
                        .setParam("areaIds", areaIds)
                        .setParam("", areaLow)
                        .setParam("areaHeight", areaHigh)
                        .setParam("priceLow", priceLow)
                        .setParam("priceHeight", priceHigh)
                        .setParam("houseModel", houseModel)
                        .setParam("", customerId)
                        .setParam("status", status)
                        .setParam("brief", mark);
                // Only a positive agentUserId appends these two parameters.
                if (agentUserId > 0) {
                    paramUtils.setParam("", agentUserId).setParam("sourceId", 7);
                }
                ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        // Only ret 1 counts as success; otherwise the server message is toasted
                        // and the screen stays open.
                        if (baseParser.getRet() == 1) {
                            if ("customer_add_from_detail".equals(fromSource)) {
                                ToastUtils.showShort("");
                                // The old detail screen is closed through its static instance and
                                // a new one is started with type, crmId and mobile.
                                if (CustomerDetailActivity.instance != null) {
                                    CustomerDetailActivity.instance.finish();
                                }
                                //客户修改后，重新启动客户详情
                                Intent intent = new Intent(AddCustomerActivity.this, CustomerDetailActivity.class);
                                intent.putExtra("type", sortType);
                                intent.putExtra("crmId", customerId);
                                intent.putExtra("mobile", mobile);
                                startActivity(intent);
                                finish();
                            } else {
                                // IM and seek-buy/rent launches just close. Other launches toast
                                // and report RESULT_OK to the caller.
                                if ("customer_add_from_im".equals(fromSource) || "customer_add_from_seek_buy_rent".equals(fromSource)) {
                                    finish();//从即时通讯或求购求租跳转过来时直接关闭
                                } else {
                                    ToastUtils.showShort("新增客户成功！");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                        } else {
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
            }
            break;
        }
    }

    /**
     * Maps 1 and 2 to themselves and any other value to 1, then updates the price caption and both
     * unit labels to match.
     */
    private void setSortType(int sortType) {
        if (sortType == 1) {
            this.sortType = 1;
            txtPriceText.setText("");
            txtPriceUnit1.setText("");
            txtPriceUnit2.setText("");
        } else if (sortType == 2) {
            this.sortType = 2;
            txtPriceText.setText("");
            txtPriceUnit1.setText("");
            txtPriceUnit2.setText("");
        } else {
            this.sortType = 1;
            txtPriceText.setText("");
            txtPriceUnit1.setText("");
            txtPriceUnit2.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the contact pick started by the address-book button. The data and both
        // text fields go to fillContactInfo without checking resultCode.
        if (requestCode == 1) {
            fillContactInfo(data, edtCustomerName, edtMobile);
        }
    }


}
