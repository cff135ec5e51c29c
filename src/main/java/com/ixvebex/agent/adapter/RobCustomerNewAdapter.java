/*
 * Shows a list of customer leads that an agent can claim ("rob") and runs the network calls behind
 * each row. onBindViewHolder fills a row from one list entry and wires two clicks. The rob button
 * first asks the server for the agent's remaining coupon count, then either asks for confirmation
 * and calls robCustomer, or offers the page that explains coupons. Tapping the row searches by
 * sale id and opens a detail page chosen by the entry's source type. Every request reads city and
 * userId from the locally stored UserInfo and posts through ApiRequests with the adapter's
 * context.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RobHouseStateActivity;
import com.ixvebex.agent.activity.ShareHouseDetailActivity;
import com.ixvebex.agent.activity.TakelookDetailActivity;
import com.ixvebex.agent.bean.RobCustomerBean;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.bean.checktruehousing.AllHouseBean;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class RobCustomerNewAdapter extends RecyclerView.Adapter<RobCustomerNewAdapter.RobCustomerViewHolder> {

    private Context mContext;

    /**
     * The caller's list is kept by reference, so changes to it appear only after the caller
     * notifies the adapter. getItemCount treats null as empty.
     */
    private List<RobCustomerBean.RobCustomerListBean> mRobCustomers;


    /**
     * mContext is used to send every request and to read stored user data. Dialogs and activities
     * started from callbacks use the context that the callback supplies.
     */
    public RobCustomerNewAdapter(Context context, List<RobCustomerBean.RobCustomerListBean> robCustomers) {
        this.mContext = context;
        this.mRobCustomers = robCustomers;
    }

    @Override
    public RobCustomerViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false: the row gets its layout params from the
        // RecyclerView, and the RecyclerView still does the attaching, which it needs to do
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rob_house,
                viewGroup, false);
        return new RobCustomerViewHolder(view);
    }

    /**
     * Binding in the constructor means each row view is looked up once per holder and then reused
     * on every rebind.
     */
    static class RobCustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_mobile)
        TextView txtMobile;
        @BindView(R.id.txt_help)
        TextView txtInfo;
        @BindView(R.id.btn_rob)
        Button btnRob;
        @BindView(R.id.txt_explain)
        TextView txtExplain;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_left_time)
        TextView txtLeftTime;
        @BindView(R.id.llay_explain)
        LinearLayout mLl_Explain;

        RobCustomerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RobCustomerViewHolder holder, final int position) {
        // Each two-state view (name, explanation block, button) is set in both branches. Holders
        // are recycled, so a view set in only one branch would keep the previous row's state.
        final RobCustomerBean.RobCustomerListBean robCustomer = mRobCustomers.get(position);
        String name = robCustomer.getName();
        // A null or empty name is shown as a fixed placeholder.
        if (TextUtils.isEmpty(name)) {
            holder.txtName.setText("匿名用户");
        } else {
            holder.txtName.setText(name);
        }
        holder.txtMobile.setText(robCustomer.getMobile());
        holder.txtInfo.setText(robCustomer.getInfo());
        // With no explanation, the whole explanation block is hidden rather than just its text, so
        // no empty label is left behind.
        if (TextUtils.isEmpty(robCustomer.getExplain())) {
            holder.mLl_Explain.setVisibility(View.GONE);
        } else {
            holder.mLl_Explain.setVisibility(View.VISIBLE);
            holder.txtExplain.setText("说明：" + robCustomer.getExplain());
        }
        holder.txtTime.setText(robCustomer.getAddTime());
        // These are copied into finals so the listeners below can capture them. They are read at
        // bind time, so if the list changes without a rebind, the listeners keep the old values.
        final int robFlag = robCustomer.getRobFlag();
        final int sourceTypeId = robCustomer.getSourceTypeId();
        final int buyId = robCustomer.getBuyId();
        final int saleId = robCustomer.getSaleId();
        // Only robFlag 1 enables the button. Any other value, such as 0 or 2, shows it disabled in
        // the finished style, and a disabled button delivers no clicks to the listener below.
        if (robFlag == 1) {
            holder.btnRob.setEnabled(true);
            holder.btnRob.setText("抢");
            holder.btnRob.setBackgroundResource(R.drawable.shape_stroke_rob_btn);
        } else {
            holder.btnRob.setEnabled(false);
            holder.btnRob.setText("完");
            holder.btnRob.setBackgroundResource(R.drawable.shape_stroke_rob_over_btn);
        }
        // Appending an empty string turns the int into text. Passing the int alone would make
        // setText treat it as a string resource id.
        holder.txtLeftTime.setText(robCustomer.getLookTimes() + "");

        // Looks up the remaining rob coupons before asking to confirm the rob
        holder.btnRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // City and user id come from local storage, so they reflect whatever was last
                // saved there.
                LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                ParamUtils instance = ParamUtils.getInstance()
                        .setURL("fcb/rob/robCustomerList.do")
                        .setParam("city", localDataUtils.getInt(mContext, "city"))
                        .setParam("userId", localDataUtils.getInt(mContext, "userId"));
                // This request only reads the current coupon count. Nothing is claimed until the
                // user confirms in the dialog.
                ApiRequests.postParam(mContext, instance, new ResponseCallback() {
                    @Override
                    public void onSuccess(final Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        // ret 1 marks success. If the data fails to parse into a bean, nothing at
                        // all is shown.
                        if (parser.getRet() == 1) {
                            String data = parser.getData();
                            RobCustomerBean customerBean = JsonUtils.getBean(data, RobCustomerBean.class);
                            if (customerBean != null) {
                                int robCouponCount = customerBean.getRobCouponCount();
                                // For example, with 3 coupons the dialog says 3 remain and that
                                // one will be used. At 0 or below, the user is offered the
                                // explanation page instead.
                                if (robCouponCount > 0) {

                                    MaterialDialogHelper.create(context)
                                            .setTitle("是否抢客？")
                                            .setMessage("您还剩" + customerBean.getRobCouponCount()
                                                    + "张抢客券，抢客需要消耗一张抢客券。")
                                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                                @Override
                                                public void onClick(DialogInterface dialog) {
                                                    // Confirming starts the actual claim with this row's
                                                    // source type and buy id. Cancelling does nothing.
                                                    robCustomer(sourceTypeId, buyId);
                                                }
                                            })
                                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                                @Override
                                                public void onClick(DialogInterface dialog) {

                                                }
                                            }).build().show();
                                } else {
                                    MaterialDialogHelper.create(context)
                                            .setTitle(R.string.tip)
                                            .setMessage("您目前没有抢客券，无法进行抢客。")
                                            .setPositiveText("如何获得抢客券")
                                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                                @Override
                                                public void onClick(DialogInterface dialog) {
                                                    // The activity is started from the callback's
                                                    // context, not from mContext.
                                                    Intent intent = new Intent(context, RobHouseStateActivity.class);
                                                    context.startActivity(intent);
                                                }
                                            })
                                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                                @Override
                                                public void onClick(DialogInterface dialog) {

                                                }
                                            }).build().show();
                                }
                            }

                        } else {
                            // Any code other than 1 shows the server's message and no dialog.
                            ToastUtils.showShort(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
            }
        });
        // The source type decides which detail page opens for the sale
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sale id is the search key for both pages. Source types other than 2 and 3
                // fall to default, so tapping the row does nothing.
                switch (sourceTypeId) {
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
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        return mRobCustomers == null ? 0 : mRobCustomers.size();
    }

    /**
     * Searches the shared-house sale list with the sale id as keyword. The first match opens the
     * detail page, which gets both its id and the whole bean; an empty result shows a toast.
     */
    private void openShareHouseDetail(int saleId) {

        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils instance = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleList.do")
                .setParam("userId", localDataUtils.getInt(mContext, "userId"))
                .setParam("city", localDataUtils.getInt(mContext, "city"))
                .setParam("keyword", saleId);

        ApiRequests.postParam(mContext, instance, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {

                // The whole response is parsed straight into the list bean, unlike the rob calls,
                // which read it through BaseParser.
                ShareHouseListBean bean = JsonUtils.getBean(result, ShareHouseListBean.class);
                if (bean.getRet() == 1) {
                    if (!EmptyUtils.isEmpty(bean.getData().getFjlSaleList())) {
                        // Only the first match is used, so if the keyword search returns several
                        // sales, the server's order decides which one opens.
                        ShareHouseListBean.DataBean.FjlSaleListBean data = bean.getData().getFjlSaleList().get(0);
                        Intent intent = new Intent(context, ShareHouseDetailActivity.class);
                        intent.putExtra("saleId", data.getSaleId());
                        intent.putExtra("Bean", data);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShort("没有数据");
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Follows the same search-then-open flow as openShareHouseDetail, but against the seller sale
     * list. The detail page receives individual fields in a Bundle rather than the bean.
     */
    private void openTakelookDetail(int saleId) {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // A loading dialog is shown before the request is sent.
        LoadingDialogHelper.getInstance().show(mContext);
        ParamUtils instance = ParamUtils.getInstance()
                .setURL("fcb/seller/sale/sellerSaleList.do")
                .setParam("userId", localDataUtils.getInt(mContext, "userId"))
                .setParam("city", localDataUtils.getInt(mContext, "city"))
                .setParam("keyword", saleId);
        ApiRequests.postParam(mContext, instance, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                AllHouseBean allHouseBean = JsonUtils.getBean(result, AllHouseBean.class);
                // A success code with null data falls through to the same toast as a failure code.
                if (allHouseBean.getRet() == 1 && allHouseBean.getData() != null) {
                    if (!EmptyUtils.isEmpty(allHouseBean.getData().getSellerSaleList())) {
                        AllHouseBean.DataBean.SellerSaleListBean bean = allHouseBean.getData().getSellerSaleList().get(0);
                        Intent intent = new Intent(context, TakelookDetailActivity.class);
                        // The sale id is put in as a String, while isAgency, agencyLastCount and
                        // picCount stay ints. The receiving page must read each key with the same
                        // type.
                        String saleId = bean.getSaleId() + "";
                        String pic = bean.getPic();
                        String price = bean.getPrice();
                        String houseFrame = bean.getHouseFrame();
                        int agencyLastCount = bean.getAgencyLastCount();
                        String floor = bean.getFloor();
                        String areaName = bean.getAreaName();
                        String buildArea = bean.getBuildArea();
                        int picCount = bean.getPicCount();
                        String layer = bean.getLayer();
                        String decorationDegree = bean.getDecorationDegree();
                        String saleAgency = bean.getSaleAgency();
                        String averagePrice = bean.getAveragePrice();
                        int isAgency = bean.getIsAgency();
                        Bundle bundle = new Bundle();
                        bundle.putString("saleId", saleId);
                        bundle.putString("pic", pic);
                        bundle.putString("houseFrame", houseFrame);
                        bundle.putString("price", price);
                        bundle.putInt("isAgency", isAgency);
                        bundle.putInt("agencyLastCount", agencyLastCount);
                        bundle.putString("floor", floor);
                        bundle.putString("areaName", areaName);
                        bundle.putString("buildArea", buildArea);
                        bundle.putInt("picCount", picCount);
                        bundle.putString("layer", layer);
                        bundle.putString("decorationDegree", decorationDegree);
                        bundle.putString("saleAgency", saleAgency);
                        bundle.putString("averagePrice", averagePrice);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShort(allHouseBean.getMsg());
                    }
                } else {
                    ToastUtils.showShort(allHouseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Sends the claim for one customer, identified by source type and buy id, together with the
     * stored city and user id.
     */
    private void robCustomer(int sourceTypeId, int buyId) {
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/rob/robCustomer.do")
                .setParam("city", localDataUtils.getInt(mContext, "city"))
                .setParam("userId", localDataUtils.getInt(mContext, "userId"))
                .setParam("sourceTypeId", sourceTypeId)
                .setParam("buyId", buyId);
        ApiRequests.postParam(mContext, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser.getRet() == 1) {
                    ToastUtils.showShort("抢客成功");
                    // On success, a broadcast with the rob action lets any receiver registered for
                    // it react. This adapter does not update its own list or the button state.
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_ROB_CUSTOMER);
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // This failure message differs from the retry prompt that the other requests show.
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }
}
