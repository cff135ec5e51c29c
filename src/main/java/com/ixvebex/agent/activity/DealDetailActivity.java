/*
 * Shows one sale-close record, chosen by the "saleCloseId" Intent extra, and lets the agent act on
 * it according to the "type" extra: edit transaction progress, confirm the sale, or go on to
 * paying the seller's commission. onCreate binds the views and then calls loadDetail, which posts
 * to the endpoint picked by dealType. A successful reply fills dealDetail and flowList, and
 * fillDetail then writes the text fields and labels and checks the progress checkboxes. Progress
 * travels as dash-separated strings: splitFlow reads the saved step names, and saveFlow builds
 * dash-framed id and name strings from the ticked boxes. The bottom button dispatches on the same
 * dealType, and both save requests open CheckTrueActivity when the returned flag is 1.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.DealDetailBean;
import com.ixvebex.agent.bean.checktruehousing.DealDetailBean.DataBean.TransactionFlowListBean;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 成交详情
 */
public class DealDetailActivity extends FCBBaseActivity implements OnCheckedChangeListener {
	//type 0:进度跟踪  1:确认成交 3:支付卖方佣金
	private int dealType, saleCloseId;
	/**
	 * Seven fixed progress checkboxes; initViews registers each with onCheckedChanged, which
	 * restyles it by view id.
	 */
	private CheckBox contractCheckBox, depositCheckBox, downPaymentCheckBox,
			loanCheckBox, remarkCheckBox, commissionCheckBox,
			fullPaymentCheckBox;
	private TextView nameText, mobileText, priceText, dateText,
			floorText, areaText, roomIdText, allBrokerageText,
			sellerBrokerageText, buyerBrokerageText;
	private Button updateButton;
	/**
	 * Progress steps from the server, matched to checkboxes by index: entries 0 to 3 go to
	 * flowLayout1 and entries from 4 on go to flowLayout2.
	 */
	private List<TransactionFlowListBean> flowList = new ArrayList<TransactionFlowListBean>();
	private LinearLayout flowLayout1, flowLayout2;
	private DealDetailBean dealDetail = null;
	/**
	 * Endpoint chosen by dealType in loadDetail; it stays empty for any type other than 0, 1 or 3.
	 */
	private String url = "";
	/**
	 * Source of the stored "city" and "userId" values sent with every request here.
	 */
	private LocalDataUtils localData = null;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_detail);
		setTitleText("成交详情");
		// Bundle.getInt returns 0 for a missing key, so without a "type" extra the screen opens in
		// progress-tracking mode.
		Bundle bundle = getIntent().getExtras();
		saleCloseId = bundle.getInt("saleCloseId");
		dealType = bundle.getInt("type");
		localData = LocalDataUtils.getInstance(UserInfo.class);
		initViews();
		loadDetail();
	}

	public void initViews() {
		contractCheckBox = (CheckBox) findViewById(R.id.chk_ht);
		depositCheckBox = (CheckBox) findViewById(R.id.chk_dj);
		downPaymentCheckBox = (CheckBox) findViewById(R.id.chk_sf);
		loanCheckBox = (CheckBox) findViewById(R.id.chk_dk);
		remarkCheckBox = (CheckBox) findViewById(R.id.chk_bz);
		commissionCheckBox = (CheckBox) findViewById(R.id.chk_yj);
		fullPaymentCheckBox = (CheckBox) findViewById(R.id.chk_qe);
		flowLayout1 = (LinearLayout) findViewById(R.id.llay_jd1);
		flowLayout2 = (LinearLayout) findViewById(R.id.llay_jd2);
		nameText = (TextView) findViewById(R.id.txt_name);
		mobileText = (TextView) findViewById(R.id.txt_mobile);
		priceText = (TextView) findViewById(R.id.txt_price);
		dateText = (TextView) findViewById(R.id.txt_date);
		floorText = (TextView) findViewById(R.id.txt_floor);
		areaText = (TextView) findViewById(R.id.txt_area);
		roomIdText = (TextView) findViewById(R.id.txt_roomid);
		allBrokerageText = (TextView) findViewById(R.id.txt_all);
		buyerBrokerageText = (TextView) findViewById(R.id.txt_bbrokerage);
		sellerBrokerageText = (TextView) findViewById(R.id.txt_sbrokerage);
		updateButton = (Button) findViewById(R.id.btn_update);

		contractCheckBox.setOnCheckedChangeListener(this);
		depositCheckBox.setOnCheckedChangeListener(this);
		downPaymentCheckBox.setOnCheckedChangeListener(this);
		loanCheckBox.setOnCheckedChangeListener(this);
		commissionCheckBox.setOnCheckedChangeListener(this);
		remarkCheckBox.setOnCheckedChangeListener(this);
		fullPaymentCheckBox.setOnCheckedChangeListener(this);
		// Any other type, such as 2, leaves the button with its layout text.
		switch (dealType) {
		case 0:
			updateButton.setText("修改进度");
			break;
		case 1:
			updateButton.setText("卖方已成交，确认订单");
			break;
		case 3:
			updateButton.setText("支付卖方佣金");
			break;
		default:
			break;
		}
	}

	/** 加载成交详情*/
	private void loadDetail () {
		// The request is still sent when no case matches, with url left as an empty string.
		switch (dealType) {
		case 0:
			url = "fcb/seller/sale/sellerSaleCloseFlow.do";
			break;
		case 1:
			url = "fcb/seller/sale/sellerSaleCloseConfirm.do";
			break;
		case 3:
			url = "fcb/seller/sale/sellerSalePay.do";
			break;
		default:
			break;
		}
		LoadingDialogHelper.getInstance().show(DealDetailActivity.this);
		ApiRequests.postParam(this,
				ParamUtils.getInstance().setURL(url)
				.setParam("city", localData.getInt(this, "city"))
				.setParam("userId", localData.getInt(this, "userId"))
				.setParam("saleCloseId", saleCloseId), new ResponseCallback() {
			@Override public void onSuccess(Context context, String result) {
				dealDetail = JsonUtils.getBean(result, DealDetailBean.class);
				if (dealDetail != null && dealDetail.getRet() == 1) {
					// Entries are appended, not replaced; onCreate is the only caller of
					// loadDetail, so the list is filled once.
					flowList.addAll(dealDetail.getData().getTransactionFlowList());
					fillDetail();
				}
			}

			@Override public void onFailure(Context context, Throwable exception) {
			}
		});

	}

	/** 填充成交详情*/
	private void fillDetail () {
		if (dealDetail != null) {
			nameText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBuyName()));
			mobileText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBuyMobile()));
			priceText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBuyPrice()));
			dateText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getPactDate()));
			floorText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getCommunity()));
			areaText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBuildArea()));
			roomIdText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getRoomNo()));
			allBrokerageText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBrokerageSum()));
			buyerBrokerageText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBrokerageGet()));
			sellerBrokerageText.setText(StringFormatUtils.emptyToDash(dealDetail.getData().getBrokerage()));
		}
		// The saved progress is a dash-separated list of step names, e.g. "-Contract-Deposit-"
		// splits into ["", "Contract", "Deposit"]; a checkbox is ticked when its label equals one
		// of these.
		String[] flows = splitFlow(dealDetail.getData().getTransactionFlow());
		// Each child of flowLayout1 takes the flowList entry with the same index, so the list must
		// hold at least as many entries as that row has children.
		for (int i = 0; i < flowLayout1.getChildCount(); i++) {
			final CheckBox chk = (CheckBox) flowLayout1.getChildAt(i);
			chk.setVisibility(View.VISIBLE);
			chk.setText(flowList.get(i).getName());
			// Only progress mode (type 0) lets the user toggle steps; in the other modes the boxes
			// are display-only.
			if (dealType == 0) {
				chk.setClickable(true);
			} else {
				chk.setClickable(false);
			}
			for (int j = 0; j < flows.length; j++) {
				if (chk.getText().toString().equals(flows[j])) {
					// setChecked fires onCheckedChanged for the registered boxes, which gives a
					// ticked step its selected background and green text.
					chk.setChecked(true);
				}
			}
		}
		// The second row shows the entries beyond the first four, e.g. 7 entries give i = 0..2
		// mapped to entries 4..6; with 4 or fewer entries the loop does not run.
		for (int i = 0; i < flowList.size() - 4; i++) {
			final CheckBox chk = (CheckBox) flowLayout2.getChildAt(i);
			chk.setVisibility(View.VISIBLE);
			chk.setText(flowList.get(i + 4).getName());
			if (dealType == 0) {
				chk.setClickable(true);
			} else {
				chk.setClickable(false);
			}
			for (int j = 0; j < flows.length; j++) {
				if (chk.getText().toString().equals(flows[j])) {
					chk.setChecked(true);
				}
			}
		}
	}

	/**
	 * Only changes appearance: the checked state itself is what saveFlow later reads. Each of the
	 * seven ids switches between the selected drawable with green text and the normal drawable
	 * with black54 text.
	 */
	@Override public void onCheckedChanged (CompoundButton checkBox, boolean isChecked) {
		switch (checkBox.getId()) {
		case R.id.chk_bz:
			if (isChecked) {
				remarkCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				remarkCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				remarkCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				remarkCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_dj:
			if (isChecked) {
				depositCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				depositCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				depositCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				depositCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_dk:
			if (isChecked) {
				loanCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				loanCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				loanCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				loanCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_ht:
			if (isChecked) {
				contractCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				contractCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				contractCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				contractCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_qe:
			if (isChecked) {
				fullPaymentCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				fullPaymentCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				fullPaymentCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				fullPaymentCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_sf:
			if (isChecked) {
				downPaymentCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				downPaymentCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				downPaymentCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				downPaymentCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;
		case R.id.chk_yj:
			if (isChecked) {
				commissionCheckBox.setBackgroundResource(R.drawable.ic_jd_selected);
				commissionCheckBox.setTextColor(getResources().getColor(R.color.green));
			} else {
				commissionCheckBox.setBackgroundResource(R.drawable.ic_jd_normal);
				commissionCheckBox.setTextColor(getResources().getColor(R.color.black54));
			}
			break;

		default:
			break;
		}
	}

	/** 分割数据*/
	public String[] splitFlow (String s) {
		// s must be non-null. Trailing empty pieces are dropped by String.split, but a leading
		// dash yields an empty first element that matches no non-empty label.
		return s.split("-");
	}

	@Override public void onViewClick (View view) {
		// The base handler runs first, before the buttons handled here.
		super.onViewClick(view);
		switch (view.getId()) {
		case R.id.btn_buy: {
			// Ignores the tap until loadDetail has stored a response.
			if (dealDetail == null) {
				break;
			}
			final String phone = dealDetail.getData().getBuyMobile();
			String name = dealDetail.getData().getBuyName();
			// With no buyer phone a toast is shown instead of the call dialog.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showShort("暂无买方联系人！");
			} else {
				MaterialDialogHelper.with(DealDetailActivity.this)
				.title("是否联系 " + name).content("拨打电话 " + phone)
				.onPositive(new MaterialDialogHelper.ButtonCallback() {
					@Override public void onClick (DialogInterface dialogInterface) {
						// Dials only after the positive button; the negative button just closes
						// the dialog.
						DensityUtils.callPhone(DealDetailActivity.this, phone, "call_phone");
					}
				}).onNegative(new MaterialDialogHelper.ButtonCallback() {
					@Override public void onClick (DialogInterface dialogInterface) {
					}
				}).build().show();
			}
			break;
		}
		case R.id.btn_sell: {
			if (dealDetail == null) {
				break;
			}
			// Same flow as the buyer button, using the seller's name and phone.
			final String phone = dealDetail.getData().getSMobile();
			String name = dealDetail.getData().getSName();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showShort("暂无卖方联系人！");
			} else {
				MaterialDialogHelper.with(DealDetailActivity.this)
				.title("是否联系 " + name).content("拨打电话 " + phone)
				.onPositive(new MaterialDialogHelper.ButtonCallback() {
					@Override public void onClick (DialogInterface dialogInterface) {
						DensityUtils.callPhone(DealDetailActivity.this, phone, "call_phone");
					}
				}).onNegative(new MaterialDialogHelper.ButtonCallback() {
					@Override public void onClick (DialogInterface dialogInterface) {
					}
				}).build().show();
			}
			break;
		}
		case R.id.btn_update:
			// The button's action follows the same dealType that set its label in initViews.
			switch (dealType) {
			case 0:
				saveFlow();
				break;
			case 1:
				confirmSale();
				break;
			case 3:
				if (dealDetail != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("saleCloseId", saleCloseId);
					// Passes the seller commission string under "Brokerage", together with the
					// record id, to the payment screen.
					bundle.putString("Brokerage", dealDetail.getData().getBrokerage());
					launchActivity(DealDetailActivity.this, PayBrokerageActivity.class, bundle);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/** 确认成交*/
	private void confirmSale () {
		LoadingDialogHelper.getInstance().show(DealDetailActivity.this);
		// Sends confirm = 1 for the current record together with the user and city.
		ApiRequests.postParam(this,
				ParamUtils.getInstance()
				.setURL("fcb/seller/sale/sellerSaleCloseConfirmSave.do")
				.setParam("userId", localData.getInt(this, "userId"))
				.setParam("city", localData.getInt(this, "city"))
				.setParam("saleCloseId", saleCloseId)
				.setParam("confirm", 1), new ResponseCallback() {
			@Override public void onSuccess (Context context, String result) {
				BaseParser parser = JsonUtils.getBaseParser(result);
				// On ret 1 the data is read as TakeLookInfo; only flag 1 shows the server message
				// and opens CheckTrueActivity, and any other flag leaves the screen unchanged.
				if (parser.getRet() == 1) {
					TakeLookInfo look = JsonUtils.getBean(parser.getData(), TakeLookInfo.class);
					if (look.getFlag() == 1) {
						ToastUtils.showShort("" + look.getMsg());
						switchActivity(DealDetailActivity.this, CheckTrueActivity.class, null);
					}
				} else {
					// The "" prefix turns a null message into the text "null" instead of throwing.
					ToastUtils.showShort("" + parser.getMsg());
				}
			}

			@Override public void onFailure (Context context, Throwable exception) {
				ToastUtils.showShort("确认订单失败！");
			}
		});
	}

	/** 保存进度*/
	private void saveFlow () {
		// Both strings start with "-" and each ticked step adds its value plus "-", e.g. ticked
		// tids 3 and 5 give "-3-5-" and nothing ticked gives "-", the same framing splitFlow reads
		// back.
		StringBuilder id = new StringBuilder("-"), name = new StringBuilder("-");
		for (int i = 0; i < flowLayout1.getChildCount(); i++) {
			CheckBox chk = (CheckBox) flowLayout1.getChildAt(i);
			if (chk.isChecked()) {
				id.append(flowList.get(i).getTid() + "-");
				name.append(flowList.get(i).getName() + "-");
			}
		}
		// Uses the same offset of 4 as fillDetail, so each box maps to the entry whose label it
		// shows.
		for (int i = 0; i < flowList.size() - 4; i++) {
			CheckBox chk = (CheckBox) flowLayout2.getChildAt(i);
			if (chk.isChecked()) {
				id.append(flowList.get(i + 4).getTid() + "-");
				name.append(flowList.get(i + 4).getName() + "-");
			}
		}
		LoadingDialogHelper.getInstance().show(DealDetailActivity.this);
		ApiRequests.postParam(this,
				ParamUtils.getInstance().setURL("fcb/seller/sale/sellerSaleCloseFlowSave.do")
				.setParam("userId", localData.getInt(this, "userId"))
				.setParam("saleCloseId", saleCloseId)
				.setParam("transactionFlowId", id)
				.setParam("transactionFlow", name), new ResponseCallback() {
			@Override public void onSuccess (Context context, String result) {
				BaseParser parser = JsonUtils.getBaseParser(result);
				// Handled the same way as the confirm reply: flag 1 shows the message and opens
				// CheckTrueActivity.
				if (parser.getRet() == 1) {
					TakeLookInfo look = JsonUtils.getBean(parser.getData(), TakeLookInfo.class);
					if (look.getFlag() == 1) {
						ToastUtils.showShort("" + look.getMsg());
						switchActivity(DealDetailActivity.this, CheckTrueActivity.class, null);
					}
				} else {
					ToastUtils.showShort("" + parser.getMsg());
				}
			}

			@Override public void onFailure (Context context, Throwable exception) {
				ToastUtils.showShort("修改进度失败！");
			}
		});
	}
}
