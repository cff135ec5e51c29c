/*
 * Bottom action bar for house listings: a horizontally scrollable row of buttons whose visibility
 * and labels are set through chained setters, and whose clicks either open another screen or send
 * a batch request for the selected house ids. The setters record page type, house type, listing
 * state and house sub type, and setActionState reads the other three, so it should be called after
 * them. Batch clicks collect ids from the list adapters' static selection in LIST mode, or use
 * setSelectedIds in DETAIL mode, then go through requestBatchAction, optionally after a confirm
 * dialog. A successful reply notifies the listener, posts EventBus refresh events and may close
 * the detail page.
 */
package com.ixvebex.agent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ApplyTrueActivity;
import com.ixvebex.agent.activity.RefreshActivity;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;
import com.ixvebex.agent.activity.RentOfficePublishActivity;
import com.ixvebex.agent.activity.RentOtherPublishActivity;
import com.ixvebex.agent.activity.RentShopPublishActivity;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.SecondOfficePublishActivity;
import com.ixvebex.agent.activity.SecondOtherPublishActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;
import com.ixvebex.agent.adapter.RentHouseNewAdapter;
import com.ixvebex.agent.adapter.SecondHouseNewAdapter;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.eventbusdata.RefreshHouseListItemData;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.UploadQueue;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Context given to a constructor must be an Activity whenever the page type is DETAIL, because
 * a successful request casts it to finish the page.
 */
public class ActionView extends LinearLayout implements View.OnClickListener {

    /**
     * LIST reads the current selection from the adapters at click time and shows the refresh-all
     * button; DETAIL relies on setSelectedIds and hides refresh-all.
     */
    public enum PageType {
        LIST, DETAIL
    }

    /**
     * Chooses the endpoint family, the id parameter name (sale or lease), the adapter that
     * supplies the selection and the list type in refresh events.
     */
    public enum HouseType {
        SECOND, RENT
    }

    /**
     * Decides which buttons setActionState hides; TRASH also switches the delete button to a
     * different endpoint.
     */
    public enum ActionState {
        ADDED, WAIT, TRASH, COMPLAIN
    }

    private Context context;
    private PageType pageType;
    private HouseType houseType;
    private ActionState actionState;
    private Button btnEdit, btnRecommend, btnHurry, btnOff, btnOn, btnResend, btnDelete;
    private Button btnAllRefresh;
    private Button btnCheckTrue;
    private ActionListener actionListener;
    private HorizontalScrollView actionScroll;
    /**
     * Comma separated house ids, for example "12,34"; null until setSelectedIds or a LIST click
     * fills it, and batch requests are only sent when it is non-empty.
     */
    private String selectedIds = null;
    /**
     * -1 means unknown, otherwise 0 or 1; any value other than -1 is sent as termType on every
     * later batch request, not only on hurry clicks.
     */
    private int hurryState = -1;
    /**
     * 1 is a residential house, as the check-true code notes; 2, 3 and any other value choose
     * different edit screens that take the id as an int.
     */
    private int subType = 1;
    /**
     * Only 1 lets the check-true button open the apply screen.
     */
    private int qualifyState = -1;
    /**
     * 0 or -3 opens the apply screen, 1 shows the already-passed toast, and anything else shows a
     * generic toast.
     */
    private int validateState = -1;

    /**
     * Each constructor stores the context before initViews because inflation and the stored label
     * lookup both use it.
     */
    public ActionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the button row, registers this view as the click handler for the nine action
     * buttons, applies a stored label and wires the two arrow buttons to scroll the row.
     */
    private void initViews() {
        inflate(context, R.layout.view_bottom_action, this);
        btnEdit = findViewById(R.id.btn_edit);
        btnRecommend = findViewById(R.id.btn_recommend);
        btnHurry = findViewById(R.id.btn_hurry);
        btnOff = findViewById(R.id.btn_off);
        btnOn = findViewById(R.id.btn_on);
        btnResend = findViewById(R.id.btn_resend);
        btnDelete = findViewById(R.id.btn_delete);
        btnAllRefresh = findViewById(R.id.btn_all_refresh);
        btnCheckTrue = findViewById(R.id.btn_check_true);
        actionScroll = findViewById(R.id.hv_action);

        btnEdit.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        btnHurry.setOnClickListener(this);
        btnOff.setOnClickListener(this);
        btnOn.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnAllRefresh.setOnClickListener(this);
        btnCheckTrue.setOnClickListener(this);

        // Edit starts visible; only setPageType(LIST) and setActionState(TRASH) hide it, and
        // nothing here shows it again.
        btnEdit.setVisibility(View.VISIBLE);

        // A non-empty label saved in local user data replaces the layout text of both the
        // recommend and refresh-all buttons; when it is empty, the layout text stays.
        String houseCommendName = LocalDataUtils.getInstance(UserInfo.class).getString(context, "houseCommendName");
        if (!TextUtils.isEmpty(houseCommendName)) {
            btnRecommend.setText(houseCommendName);

            btnAllRefresh.setText("" + houseCommendName);
        }

        // Starts from the all-visible baseline so the bar is usable before any setter runs.
        updateButtonVisibility();

        findViewById(R.id.btn_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // arrowScroll moves focus one button left or right, which scrolls the row just far
                // enough to show it.
                actionScroll.arrowScroll(View.FOCUS_LEFT);
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionScroll.arrowScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Resets the five state-dependent buttons to visible so that setActionState can hide from a
     * known baseline; edit, resend, refresh-all and check-true keep whatever visibility they
     * already had.
     */
    private void updateButtonVisibility() {
        btnRecommend.setVisibility(View.VISIBLE);
        btnHurry.setVisibility(View.VISIBLE);
        btnOff.setVisibility(View.VISIBLE);
        btnOn.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
    }

    /**
     * For RENT the check-true button is hidden, and no later setter shows it for RENT because
     * setActionState(ADDED) only shows it for SECOND.
     */
    public ActionView setHouseType(HouseType type) {
        this.houseType = type;
        if (houseType == HouseType.SECOND) {
            btnHurry.setText("");
        } else {
            btnHurry.setText("");
            btnCheckTrue.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * LIST hides edit and resend and shows refresh-all; DETAIL only hides refresh-all and leaves
     * edit as it was.
     */
    public ActionView setPageType(PageType type) {
        this.pageType = type;
        if (pageType == PageType.LIST) {
            btnEdit.setVisibility(View.GONE);
            btnResend.setVisibility(View.GONE);
            btnAllRefresh.setVisibility(View.VISIBLE);
        } else {
            btnAllRefresh.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Resets visibility, then hides per state; for example ADDED on a SECOND LIST with subType 1
     * hides on and resend and shows refresh-all and check-true, leaving recommend, hurry, off and
     * delete visible.
     */
    public ActionView setActionState(ActionState type) {
        this.actionState = type;
        updateButtonVisibility();
        if (actionState == ActionState.ADDED) {
            btnOn.setVisibility(View.GONE);
            btnResend.setVisibility(View.GONE);

            // Needs pageType to be set first; with a null pageType, refresh-all keeps its earlier
            // visibility.
            if (pageType == PageType.LIST) {
                btnAllRefresh.setVisibility(View.VISIBLE);
            }

            // Check-true only appears for residential sale houses in ADDED state, so houseType and
            // subType must be set before this call.
            if (houseType == HouseType.SECOND && subType == 1) {
                btnCheckTrue.setVisibility(View.VISIBLE);
            }

            btnDelete.setText("");
        } else if (actionState == ActionState.WAIT) {
            btnRecommend.setVisibility(View.GONE);
            btnHurry.setVisibility(View.GONE);
            btnOff.setVisibility(View.GONE);
            btnResend.setVisibility(View.GONE);

            btnCheckTrue.setVisibility(View.GONE);
            btnAllRefresh.setVisibility(View.GONE);

            btnDelete.setText("");
        } else if (actionState == ActionState.TRASH) {
            btnRecommend.setVisibility(View.GONE);
            btnHurry.setVisibility(View.GONE);
            btnOff.setVisibility(View.GONE);
            btnOn.setVisibility(View.GONE);
            btnCheckTrue.setVisibility(View.GONE);
            btnAllRefresh.setVisibility(View.GONE);

            btnEdit.setVisibility(View.GONE);

            btnDelete.setText("");
        } else {
            btnRecommend.setVisibility(View.GONE);
            btnHurry.setVisibility(View.GONE);
            btnOff.setVisibility(View.GONE);
            btnOn.setVisibility(View.GONE);
            btnCheckTrue.setVisibility(View.GONE);
            btnAllRefresh.setVisibility(View.GONE);

            btnDelete.setText("");
        }
        return this;
    }

    public ActionState getActionState() {
        return actionState;
    }

    /**
     * Shows a loading dialog, builds POST params with userId and city from local user data plus
     * the ids under a sale or lease key, and posts them; only the first termType value, when
     * present, is added.
     */
    private void requestBatchAction(String url, String id, final String action, int... termType) {
        LoadingDialogHelper.getInstance().showLoading(context);

        LocalDataUtils luRi = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils param = ParamUtils.getInstance()
                .setURL(url)
                .setParam("userId", luRi.getInt(context, "userId"))
                .setParam("city", luRi.getInt(context, "city"));
        // Sale houses use the saleId or saleIds key and rent houses use leaseId or leaseIds; the
        // singular key is only used in TRASH state.
        if (houseType == HouseType.SECOND) {
            if (actionState == ActionState.TRASH && action.contains("")) {
                param.setParam("saleId", id);
            } else {
                param.setParam("saleIds", id);
            }
        } else {
            if (actionState == ActionState.TRASH && action.contains("")) {
                param.setParam("leaseId", id);
            } else {
                param.setParam("leaseIds", id);
            }
        }
        if (termType.length > 0)
            param.setParam("termType", termType[0]);
        // Clickability is turned back on in both the success and the failure callback.
        setClickable(false);
        ApiRequests.postParam(context, param,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        setClickable(true);
                        // A parsed reply with ret 1 counts as success; any other ret shows the
                        // server message, and an unparseable reply shows a toast built from the
                        // action label.
                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                        if (baseParser != null) {
                            if (baseParser.getRet() == 1) {
                                ToastUtils.showShort(action + "");
                                // The listener hears about the action before any refresh event is
                                // posted.
                                if (actionListener != null)
                                    actionListener.onAction(action);
                                if (action.equals("")) {
                                    deleteLocalVideos(id);
                                }
                                // On a detail page the list is told to refresh its items and the
                                // page may then close; on a list page only the refresh event is
                                // posted.
                                if (pageType == PageType.DETAIL) {
                                    notifyListRefresh(action);
                                    if (!action.contains("") && !action.contains("") && !action.contains(""))
                                        ((Activity) context).finish();
                                    // In TRASH state a matching action also posts the whole-list
                                    // refresh constant for the current house type.
                                    if (actionState == ActionState.TRASH) {
                                        if (action.contains("")) {
                                            if (houseType == HouseType.SECOND) {
                                                EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                                            } else if (houseType == HouseType.RENT) {
                                                EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                                            }
                                        }
                                    }
                                } else {
                                    notifyListRefresh(action);
                                }
                            } else {
                                ToastUtils.showShort(baseParser.getMsg());
                            }
                        } else
                            ToastUtils.showShort(action + "");
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        // A network failure re-enables clicks and shows a toast built from the
                        // action label.
                        setClickable(true);
                        ToastUtils.showShort(action + "");
                    }
                });
    }

    /**
     * Splits the current selectedIds on commas, for example "12,34" into ["12","34"], and posts
     * one RefreshHouseListItemData carrying those ids, the action label and a list type string
     * chosen by houseType.
     */
    private void notifyListRefresh(String action) {
        // selectedIds is non-empty here because onClick only sends a request after checking it.
        String[] ids = selectedIds.split(",");
        ArrayList<String> houseIds = new ArrayList<>(Arrays.asList(ids));
        if (houseType == HouseType.SECOND) {
            RefreshHouseListItemData data = new RefreshHouseListItemData();
            data.setHouseIdList(houseIds);
            data.setRefreshAction(action);
            data.setListType("refresh_house_list_type_second");
            EventBus.getDefault().post(data);
        } else {
            RefreshHouseListItemData data = new RefreshHouseListItemData();
            data.setHouseIdList(houseIds);
            data.setRefreshAction(action);
            data.setListType("refresh_house_list_type_rent");
            EventBus.getDefault().post(data);
        }
    }

    /**
     * For each comma separated id it removes the matching upload queue task and deletes every
     * stored video upload record with that house id; a null or empty id does nothing.
     */
    private void deleteLocalVideos(String id) {
        if (!TextUtils.isEmpty(id)) {
            String[] ids = id.split(",");
            for (int i = 0; i < ids.length; i++) {
                // Each id must be numeric, because Integer.valueOf throws NumberFormatException
                // otherwise; "12,34" removes tasks 12 and 34.
                String houseIdRecords = ids[i];
                //删除任务队列的
                UploadQueue.getInstance().removeTask(Integer.valueOf(houseIdRecords));
                //删除数据库的
                VideoUploadInfoDao videoUploadInfoDao = GreenDaoManager.getInstance().getDaoSession(FCBApplication.getInstance()).getVideoUploadInfoDao();
                List<VideoUploadInfo> videoUploadInfos = videoUploadInfoDao.queryBuilder().where(VideoUploadInfoDao.Properties.HouseId.eq(houseIdRecords)).list();
                if (videoUploadInfos != null && videoUploadInfos.size() > 0) {
                    for (VideoUploadInfo videoInfo : videoUploadInfos) {
                        videoUploadInfoDao.delete(videoInfo);
                    }
                }
            }
        }
    }

    /**
     * Sets the ids used on detail pages; in LIST mode each action click overwrites them from the
     * adapter.
     */
    public ActionView setSelectedIds(String ids) {
        this.selectedIds = ids;
        return this;
    }

    /**
     * Any value other than 1 hides check-true, and setting 1 later does not show it again; only
     * setActionState(ADDED) can.
     */
    public ActionView setSubType(int type) {
        this.subType = type;
        if (subType != 1) {
            // 非住宅,隐藏验真
            btnCheckTrue.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Sets the starting hurry state on a detail page so the hurry button toggles it; leaving it at
     * -1 makes the click read the adapter instead.
     */
    public ActionView setHurryState(int hurryState) {
        this.hurryState = hurryState;
        return this;
    }

    public ActionView setQualifyState(int qualifyState) {
        this.qualifyState = qualifyState;
        return this;
    }

    public ActionView setValidateState(int validateState) {
        this.validateState = validateState;
        return this;
    }

    /**
     * Edit, refresh-all and check-true are handled first; every other button is treated as a batch
     * action whose label becomes the action string.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_edit) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Residential houses pass the id as a String; the other sub types parse it as an int,
            // so selectedIds must hold exactly one numeric id there or parseInt throws.
            if (houseType == HouseType.SECOND) {
                if (subType == 1) {
                    intent.setClass(context, SecondHouseUpdateActivity.class);
                    bundle.putString("saleId", selectedIds);
                    // The extra type flag is only added for listings in ADDED state.
                    if (actionState == ActionState.ADDED)
                        bundle.putInt("type", 1);
                } else if (subType == 2) {
                    intent.setClass(context, SecondShopPublishActivity.class);
                    bundle.putInt("saleId", Integer.parseInt(selectedIds));
                } else if (subType == 3) {
                    intent.setClass(context, SecondOfficePublishActivity.class);
                    bundle.putInt("saleId", Integer.parseInt(selectedIds));
                } else {
                    intent.setClass(context, SecondOtherPublishActivity.class);
                    bundle.putInt("saleId", Integer.parseInt(selectedIds));
                }
            } else {
                if (subType == 1) {
                    intent.setClass(context, RentHouseUpdateActivity.class);
                    bundle.putString("leaseId", selectedIds);
                } else if (subType == 2) {
                    intent.setClass(context, RentShopPublishActivity.class);
                    bundle.putInt("leaseId", Integer.parseInt(selectedIds));
                } else if (subType == 3) {
                    intent.setClass(context, RentOfficePublishActivity.class);
                    bundle.putInt("leaseId", Integer.parseInt(selectedIds));
                } else {
                    intent.setClass(context, RentOtherPublishActivity.class);
                    bundle.putInt("leaseId", Integer.parseInt(selectedIds));
                }
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (v.getId() == R.id.btn_all_refresh) {
            // 全部刷新
            Intent intent = new Intent(context, RefreshActivity.class);
            //1租 2售
            if (houseType == HouseType.SECOND) {
                // The HOUSE extra is 2 for sale and 1 for rent, matching the comment above.
                intent.putExtra("HOUSE", 2);
            } else {
                intent.putExtra("HOUSE", 1);
            }
            context.startActivity(intent);
        } else if (v.getId() == R.id.btn_check_true) {
            // 验真
            if (pageType == PageType.LIST) { // 列表处理
                // In LIST mode the id, sub type and validate state are read from the sale
                // adapter's selection, whatever the house type.
                selectedIds = SecondHouseNewAdapter.getSelectedSaleIds();
                subType = SecondHouseNewAdapter.getSelectedHouseSort();
                validateState = SecondHouseNewAdapter.getSelectedValidateState();
            }
            if (!TextUtils.isEmpty(selectedIds)) {
                // A comma means more than one house is selected, and check-true only accepts one.
                if (selectedIds.contains(","))
                    ToastUtils.showShort("你不能同时选择多个房源验真！");
                else {
                    if (qualifyState != 1) {// whether the user has been qualified
                        ToastUtils.showShort("您还没有申请验真资格");
                    } else {
                        if (subType == 1) {// whether the house is residential
                            // Example: a single residential house with qualifyState 1 and
                            // validateState -3 opens the apply screen with saleId and
                            // ValidateState extras.
                            if (validateState == 0 || validateState == -3) {
                                Intent intent = new Intent(context, ApplyTrueActivity.class);
                                intent.putExtra("saleId", selectedIds);
                                intent.putExtra("ValidateState", validateState);
                                context.startActivity(intent);
                            } else if (validateState == 1)
                                ToastUtils.showShort("该房源验真申请已通过！");
                            else
                                ToastUtils.showShort("");
                        } else
                            ToastUtils.showShort("");
                    }
                }
            } else
                ToastUtils.showShort("您还没有选择房源");
        } else {
            String url = null;
            String action = null;
            boolean needDialog = false;
            // The action string comes from the button's current label, so a stored label flows
            // into the toasts, the listener, the dialog and the refresh events.
            action = ((Button) v).getText().toString();
            // In LIST mode the selection is read again on every click, so any earlier
            // setSelectedIds value is replaced.
            if (houseType == HouseType.SECOND) {
                if (pageType == PageType.LIST) { // 列表处理
                    selectedIds = SecondHouseNewAdapter.getSelectedSaleIds();
                    Log.d("", "second list ids --- " + selectedIds);
                }
            } else {
                if (pageType == PageType.LIST) { // 列表处理
                    selectedIds = RentHouseNewAdapter.joinSelectedLeaseIds();
                    Log.d("", "rent list ids --- " + selectedIds);
                }
            }
            switch (v.getId()) {
                case R.id.btn_recommend:
                    if (houseType == HouseType.SECOND)
                        url = "fcb/second/secondBatchRefresh.do";
                    else
                        url = "fcb/rent/rentBatchRefresh.do";
                    break;
                case R.id.btn_hurry:
                    if (houseType == HouseType.SECOND) {
                        url = "fcb/second/secondBatchTerm.do";
                        // In LIST mode, or when the state is still unknown, the adapter reports
                        // the selection's combined state: 0 sets hurryState to 0 and changes the
                        // action text, 1 sets it to 1, and any other value means a mixed
                        // selection, so a toast is shown and nothing is sent.
                        if (hurryState == -1 || pageType == PageType.LIST) {
                            int state = SecondHouseNewAdapter.getSelectedHurryState();
                            if (state == 0) {   // 未急售
                                hurryState = 0;
                                action = "";
                            } else if (state == 1)
                                hurryState = 1;
                            else {
                                ToastUtils.showShort("你不能同时选择已急售和未急售的房源");
                                return;
                            }
                        } else {
                            // On a detail page with a known state the value flips, so 1 becomes 0
                            // and 0 becomes 1, and the new value is sent as termType.
                            if (hurryState == 1) {
                                hurryState = 0;
                                action = "";
                            } else if (hurryState == 0)
                                hurryState = 1;
                        }
                    } else {
                        url = "fcb/rent/rentBatchTerm.do";
                        if (hurryState == -1 || pageType == PageType.LIST) {
                            int state = RentHouseNewAdapter.getSelectState();
                            if (state == 0) {   // 未急租
                                hurryState = 0;
                                action = "";
                            } else if (state == 1)
                                hurryState = 1;
                            else {
                                ToastUtils.showShort("你不能同时选择已急租和未急租的房源");
                                return;
                            }
                        } else {
                            if (hurryState == 1) {
                                hurryState = 0;
                                action = "";
                            } else if (hurryState == 0) {
                                hurryState = 1;
                            }
                        }
                    }
                    break;
                case R.id.btn_off:
                    // Off and delete need a confirm dialog before the request goes out.
                    needDialog = true;
                    if (houseType == HouseType.SECOND) {
                        url = "fcb/second/secondBatchDown.do";
                    } else {
                        url = "fcb/rent/rentBatchDown.do";
                    }
                    break;
                case R.id.btn_on:
                    if (houseType == HouseType.SECOND)
                        url = "fcb/second/secondBatchUp.do";
                    else
                        url = "fcb/rent/rentBatchUp.do";
                    break;
                case R.id.btn_resend:
                    if (houseType == HouseType.SECOND)
                        url = "fcb/second/secondRepeat.do";
                    else
                        url = "fcb/rent/rentRepeat.do";
                    break;
                case R.id.btn_delete:
                    needDialog = true;
                    if (houseType == HouseType.SECOND) {
                        // In TRASH state delete calls the clean endpoint instead of the delete
                        // one, and the same split applies to rent.
                        if (actionState == ActionState.TRASH)
                            url = "fcb/second/secondBatchClean.do";
                        else
                            url = "fcb/second/secondBatchDelete.do";
                    } else {
                        if (actionState == ActionState.TRASH)
                            url = "fcb/rent/rentBatchClean.do";
                        else
                            url = "fcb/rent/rentBatchDelete.do";
                    }
                    break;
            }
            // Nothing is sent without a selection; confirmed actions go through the dialog, and
            // all others are sent at once.
            if (!TextUtils.isEmpty(selectedIds)) {
                if (needDialog)
                    showConfirmDialog(url, action);
                else
                    sendAction(url, action);
            } else {
                ToastUtils.showShort("您还没有选择房源");
            }
        }
    }

    /**
     * Adds hurryState as termType whenever it is not -1, so after one hurry click later actions
     * carry it too.
     */
    private void sendAction(String url, String action) {
        if (hurryState != -1)
            requestBatchAction(url, selectedIds, action, hurryState);
        else
            requestBatchAction(url, selectedIds, action);
    }

    /**
     * The positive button sends the request with the captured url and action, and the negative
     * button only dismisses the dialog, so nothing is sent on cancel.
     */
    private void showConfirmDialog(String url, String action) {
        String message = String.format("", action);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tip)
                .setMessage(message)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendAction(url, action);
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Holds a single listener that replaces any earlier one; null is allowed because the success
     * path checks for it.
     */
    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Receives the action label after a reply with ret 1, before any refresh events or page
     * finish.
     */
    public interface ActionListener {
        void onAction(String action);
    }
}
