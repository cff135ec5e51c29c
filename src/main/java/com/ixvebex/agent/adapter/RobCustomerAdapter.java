/*
 * Binds a list of claimed customers to rows that show name, phone, request text, time and an
 * optional note. The row button asks for confirmation and then dials the customer's number.
 * Tapping the row itself looks up the linked listing by its sale id, using a shared-house search
 * for source type 2 or a seller-listing search for source type 3, and opens the detail screen for
 * the first match. Both lookups post the user id and city stored in local UserInfo data, and they
 * report empty results, error replies and network failures with short toasts.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ShareHouseDetailActivity;
import com.ixvebex.agent.activity.TakelookDetailActivity;
import com.ixvebex.agent.bean.MyRobCustomerBean;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class RobCustomerAdapter extends BaseAdapter {

	/**
	 * The list is held by reference and read directly by getCount and getItem, so changes to it
	 * show only after notifyDataSetChanged.
	 */
	private List<MyRobCustomerBean.MyRobListBean> customers;
	private Context context;
	private LayoutInflater inflater;

	public RobCustomerAdapter(List<MyRobCustomerBean.MyRobListBean> customerList, Context context) {
		customers = customerList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return customers.size();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are inflated only when no recycled row is given. The child views found here are
		// kept in a ViewHolder tag so that reused rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rob_house, parent, false);
			//初始化布局
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.mobileText = (TextView) convertView.findViewById(R.id.txt_mobile);
			viewHolder.helpText = (TextView) convertView.findViewById(R.id.txt_help);
			viewHolder.robButton = (Button) convertView.findViewById(R.id.btn_rob);
			viewHolder.explainText = (TextView) convertView.findViewById(R.id.txt_explain);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
			viewHolder.leftTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_left_time);
			viewHolder.explainLayout = (LinearLayout) convertView.findViewById(R.id.llay_explain);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//进行数据绑定
		final MyRobCustomerBean.MyRobListBean bean = customers.get(position);
		viewHolder.nameText.setText(bean.getName());
		viewHolder.mobileText.setText(bean.getMobile());
		viewHolder.helpText.setText(bean.getInfo());
		viewHolder.timeText.setText(bean.getAddTime());
		// The button label and the hidden time-left block are set on every bind, so rows look the
		// same whether freshly inflated or recycled.
		viewHolder.robButton.setText("马上联系");
		viewHolder.leftTimeLayout.setVisibility(View.GONE);
		// The note block is shown or hidden on each bind; without the else branch, a recycled row
		// could keep showing another customer's note.
		if (TextUtils.isEmpty(bean.getExplain())) {
			viewHolder.explainLayout.setVisibility(View.GONE);
		}else {
			viewHolder.explainLayout.setVisibility(View.VISIBLE);
			viewHolder.explainText.setText("说明：" + bean.getExplain());
		}
		//声明变量
		final int sourceTypeId = bean.getSourceTypeId();
		final int saleId = bean.getSaleId();
		final String phone = bean.getMobile();
		final String name = bean.getName();
		//抢客按钮点击处理
		viewHolder.robButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MaterialDialogHelper.with(context).setTitle("是否联系 " + name + "？").setContent("拨打电话 " + phone)
						.setPositiveCallback(new MaterialDialogHelper.ButtonCallback() {
							@Override
							public void onClick(DialogInterface dialog) {
								// The number is handed to the dial helper only after the user
								// confirms in the dialog.
								DensityUtils.callPhone(context, phone, "call_dial");
							}
						}).setNegativeCallback(new MaterialDialogHelper.ButtonCallback() {
					// The negative button's callback does nothing, so choosing it places no call.
					@Override
					public void onClick(DialogInterface dialog) {

					}
				}).build().show();
			}
		});
		//整体item点击
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Source type 2 opens the shared-house detail and type 3 the seller-listing
				// detail; any other type makes the tap do nothing.
				switch (sourceTypeId){
					case 2:
						openShareHouseDetail(saleId);
						break;
					case 3:
						openTakelookDetail(saleId);
						break;
					default:
						break;
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views; it is stored as the row's tag and read back when the row is
	 * recycled.
	 */
	public class ViewHolder {
		private TextView nameText;
		private TextView mobileText;
		private TextView helpText;
		private TextView explainText;
		private TextView timeText;
		private Button robButton;
		private LinearLayout leftTimeLayout;
		private LinearLayout explainLayout;
	}

	private void openShareHouseDetail(int saleId) {
		LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
		// Searches the shared-house list with the sale id as the keyword, scoped by the user id
		// and city held in local UserInfo data.
		ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/fjl/sale/fjlSaleList.do")
				.setParam("userId", instance.getInt(context, "userId"))
				.setParam("city", instance.getInt(context, "city")).setParam("keyword", saleId);
		ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String json) {
				ShareHouseListBean shareHouseListBean = JsonUtils.getBean(json, ShareHouseListBean.class);
				// A ret of 1 marks a successful reply; any other value shows the server's message
				// instead.
				if (shareHouseListBean.getRet() == 1) {
					if (!EmptyUtils.isEmpty(shareHouseListBean.getData().getFjlSaleList())) {
						// Only the first result is used, and it is passed to the detail screen
						// both as its sale id and as the whole object under "Bean".
						ShareHouseListBean.DataBean.FjlSaleListBean fjlSaleListBean = shareHouseListBean.getData().getFjlSaleList().get(0);
						Intent intent = new Intent(context, ShareHouseDetailActivity.class);
						intent.putExtra("saleId", fjlSaleListBean.getSaleId());
						intent.putExtra("Bean", fjlSaleListBean);
						context.startActivity(intent);
					} else {
						ToastUtils.showShort("没有数据");
					}
				} else {
					ToastUtils.showShort(shareHouseListBean.getMsg());
				}
			}

			@Override
			public void onFailure(Context context, Throwable t) {
				// A network failure shows a generic retry toast and opens nothing.
				ToastUtils.showShort("服务器连接失败，请重试！");
			}
		});
	}

	private void openTakelookDetail(int saleId) {
		LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
		LoadingDialogHelper.getInstance().show(context);
		// Runs the same lookup as openShareHouseDetail, but against the seller-listing endpoint,
		// again with the sale id as the keyword.
		ParamUtils paramUtils = ParamUtils.getInstance().setURL("fcb/seller/sale/sellerSaleList.do")
				.setParam("userId", instance.getInt(context, "userId"))
				.setParam("city", instance.getInt(context, "city")).setParam("keyword", saleId);
		ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, String json) {
				AllHouseBean allHouseBean = JsonUtils.getBean(json, AllHouseBean.class);
				// Checks that data is present as well as that ret is 1. If either check fails, or
				// the list is empty, the server's message is shown.
				if (allHouseBean.getRet() == 1 && allHouseBean.getData() != null) {
					if (!EmptyUtils.isEmpty(allHouseBean.getData().getSellerSaleList())) {
						AllHouseBean.DataBean.SellerSaleListBean sellerSaleListBean = allHouseBean.getData().getSellerSaleList().get(0);
						Intent intent = new Intent(context, TakelookDetailActivity.class);
						// The sale id goes into the bundle as a string while counts and flags stay
						// ints, so the receiving screen has to read each key with the matching
						// type.
						String saleId = sellerSaleListBean.getSaleId() + "";
						String pic = sellerSaleListBean.getPic();
						String price = sellerSaleListBean.getPrice();
						String houseFrame = sellerSaleListBean.getHouseFrame();
						int agencyLastCount = sellerSaleListBean.getAgencyLastCount();
						int isAgency = sellerSaleListBean.getIsAgency();
						String floor = sellerSaleListBean.getFloor();
						String areaName = sellerSaleListBean.getAreaName();
						String buildArea = sellerSaleListBean.getBuildArea();
						int picCount = sellerSaleListBean.getPicCount();
						String layer = sellerSaleListBean.getLayer();
						String decorationDegree = sellerSaleListBean.getDecorationDegree();
						String saleAgency = sellerSaleListBean.getSaleAgency();
						String averagePrice = sellerSaleListBean.getAveragePrice();
						Bundle bundle = new Bundle();
						bundle.putString("saleId", saleId);
						bundle.putString("pic", pic);
						bundle.putString("houseFrame", houseFrame);
						bundle.putString("price", price);
						bundle.putInt("isAgency", isAgency);
						bundle.putInt("agencyLastCount", agencyLastCount);
						bundle.putString("floor", floor);
						bundle.putString("areaName",areaName);
						bundle.putString("buildArea",buildArea);
						bundle.putInt("picCount",picCount);
						bundle.putString("layer",layer);
						bundle.putString("decorationDegree",decorationDegree);
						bundle.putString("saleAgency", saleAgency);
						bundle.putString("averagePrice", averagePrice);
						// Listing fields travel as separate bundle extras rather than as one
						// object, unlike the shared-house path.
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else {
						ToastUtils.showShort(allHouseBean.getMsg());
					}
				} else {
					ToastUtils.showShort(allHouseBean.getMsg());
				}
			}

			@Override
			public void onFailure(Context context, Throwable t) {
				ToastUtils.showShort("服务器连接失败，请重试！");
			}
		});
	}
}
