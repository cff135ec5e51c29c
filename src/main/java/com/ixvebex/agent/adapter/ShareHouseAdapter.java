/*
 * Fills a list of shared house listings and wires each row's buttons to server calls and screens.
 * getView reuses rows through a holder kept in the row tag. It sets a status panel, the price
 * texts and a placement button whose look depends on whether a placement is held, how many slots
 * are free, and the deadline. Tapping the row opens the detail screen and the look button opens
 * the paid viewing screen. The placement button posts a placement request, while the deal button
 * records its root view as the popup anchor and then posts a close request.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ShareHouseDetailActivity;
import com.ixvebex.agent.activity.ShareHousePerchActionActivity;
import com.ixvebex.agent.activity.PayShareLookActivity;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.net.ApiRequests;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareHouseAdapter extends BaseAdapter {

    private Context context;
    private List<ShareHouseListBean.DataBean.FjlSaleListBean> houses;
    public List<ShareHouseViewHolder> holders = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Built on the first successful close and reused for later ones.
     */
    private PopupWindow popupWindow;
    /**
     * Root view of the last tapped deal button. showDealRemindPopup positions the popup on it, so
     * it must be set before closeSale runs.
     */
    private View dealAnchor;

    public ShareHouseAdapter(Context mContext, List<ShareHouseListBean.DataBean.FjlSaleListBean> houses) {
        this.context = mContext;
        this.houses = houses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShareHouseViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent so the root's layout parameters apply, but not attached,
            // because the list attaches returned rows itself.
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            viewHolder = new ShareHouseViewHolder();

            viewHolder.photoIv = (ImageView) convertView.findViewById(R.id.img_house);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.houseFrameTv = (TextView) convertView.findViewById(R.id.txt_house_frame);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.txt_price);
            viewHolder.areaTv = (TextView) convertView.findViewById(R.id.txt_area);
            viewHolder.dateTv = (TextView) convertView.findViewById(R.id.txt_date);
            viewHolder.seizeMoneyTv = (TextView) convertView.findViewById(R.id.txt_factseizeMoney);
            viewHolder.agencySeizeTv = (TextView) convertView.findViewById(R.id.txt_agencySeize);
            viewHolder.allBtnLayout = (LinearLayout) convertView.findViewById(R.id.llay_all_btn);
            viewHolder.dealBtn = (Button) convertView.findViewById(R.id.btn_deal);
            viewHolder.lookBtn = (Button) convertView.findViewById(R.id.btn_look);
            viewHolder.perchBtn = (Button) convertView.findViewById(R.id.btn_perch);
            viewHolder.doneBtn = (Button) convertView.findViewById(R.id.btn_done);
            viewHolder.returnBtn = (Button) convertView.findViewById(R.id.btn_return);
            viewHolder.doneLayout = (LinearLayout) convertView.findViewById(R.id.llay_done);

            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShareHouseViewHolder) convertView.getTag();
        }
        //上面就是为了得到ViewHolder，没什么要说的

        //下面针对不同的position,进行设置不同的参数
        final ShareHouseListBean.DataBean.FjlSaleListBean house = houses.get(position);
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, viewHolder.photoIv, house.getPhoto());
        int checkAge = house.getCheckAge();
        // Status 0 shows the delisted panel, 2 shows the closed panel, and every other value falls
        // to default, which shows the action buttons. Java matches cases by value, so default
        // sitting before case 2 does not catch 2. Each branch resets visibilities that a recycled
        // row may carry from another status.
        switch (checkAge) {
            case 0://下架
                if (viewHolder.allBtnLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.allBtnLayout.setVisibility(View.GONE);
                }
                viewHolder.doneLayout.setVisibility(View.VISIBLE);
                viewHolder.doneBtn.setText("已下架");
                // The return button belongs only to the closed state, so it is hidden for delisted
                // rows.
                if (viewHolder.returnBtn.getVisibility() == View.VISIBLE) {
                    viewHolder.returnBtn.setVisibility(View.GONE);
                }
                break;
            default:
                if (viewHolder.allBtnLayout.getVisibility() == View.GONE) {
                    viewHolder.allBtnLayout.setVisibility(View.VISIBLE);
                }
                if (viewHolder.doneLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.doneLayout.setVisibility(View.GONE);
                }

                break;
            case 2://   已成交
                if (viewHolder.allBtnLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.allBtnLayout.setVisibility(View.GONE);
                }
                viewHolder.doneLayout.setVisibility(View.VISIBLE);
                viewHolder.doneBtn.setText("已成交");
                // A non-empty back-money value is shown on the return button. Otherwise the button
                // is hidden so a recycled closed row does not keep an old amount.
                if (!TextUtils.isEmpty(house.getBackMoney())) {//如果有回款
                    if (viewHolder.returnBtn.getVisibility() == View.GONE) {
                        viewHolder.returnBtn.setVisibility(View.VISIBLE);
                    }
                    viewHolder.returnBtn.setText(house.getBackMoney() + "");
                } else {//没有回款
                    if (viewHolder.returnBtn.getVisibility() == View.VISIBLE) {
                        viewHolder.returnBtn.setVisibility(View.GONE);
                    }
                }

                break;
        }

        viewHolder.titleTv.setText(house.getFloor());
        viewHolder.houseFrameTv.setText(house.getHouseFrame() + "，" + house.getBuildArea());
        viewHolder.priceTv.setText(house.getPrice());
        viewHolder.areaTv.setText(house.getAveragePrice());
        viewHolder.seizeMoneyTv.setText(house.getFactseizeMoney() + "");
        // With no seize start time, the row shows the add time and the spare slot count. With one,
        // it shows the start time and hides the count.
        if (TextUtils.isEmpty(house.getStartseizeTime())) {
            viewHolder.dateTv.setText(house.getAddtime() + "");
            viewHolder.agencySeizeTv.setVisibility(View.VISIBLE);
            viewHolder.agencySeizeTv.setText("剩余" + house.getSpareAgencySeize() + "个占位");
        } else {
            viewHolder.dateTv.setText(house.getStartseizeTime() + "");
            viewHolder.agencySeizeTv.setVisibility(View.GONE);
        }

        // The not-placed state with free slots invites placing. Not placed with no slots shows a
        // countdown or the full state. Already placed shows the item's spare-day text.
        if (house.getIsAgency() == 0) {//未占位
            if (house.getSpareAgencySeize() > 0) {//有机构占位个数.且非0
                viewHolder.perchBtn.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
                viewHolder.perchBtn.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.perchBtn.setText("我要占位");
            } else {
                if (!TextUtils.isEmpty(house.getFastestDeadline())) {
                    String nowDeadLineDate = house.getFastestDeadline(); //到期时间

                    // Milliseconds from now until the deadline. A deadline that cannot be parsed
                    // gives 0.
                    long timeRemaining = getTimeRemaining(System.currentTimeMillis(), nowDeadLineDate);
                    // Five minutes are added before the split. Example: a deadline 3 h 20 min away
                    // gives 12,000,000 + 300,000 = 12,300,000 ms, so day 0, hour 3, min 25, and
                    // the button reads 3小时25分钟.
                    timeRemaining += 5 * 60 * 1000;

                    try {
                        long day = timeRemaining / 86400000L;
                        long dayRemainder = timeRemaining - 86400000L * day;
                        long hour = dayRemainder / 3600000L;
                        long min = (dayRemainder - 3600000L * hour) / 60000L;
                        long sec = timeRemaining / 1000L;
                        // The countdown needs a positive remainder under one day. A passed
                        // deadline, or one a day or more away, falls to the full state.
                        if (timeRemaining > 0 && day < 1) {//剩余不足一天，显示倒计时
                            viewHolder.perchBtn.setBackgroundResource(R.drawable.shape_solid_orange);
                            viewHolder.perchBtn.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolder.perchBtn.setText(hour + "小时" + min + "分钟");
                        } else {
                            viewHolder.perchBtn.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                            viewHolder.perchBtn.setTextColor(context.getResources().getColor(R.color.black54));
                            viewHolder.perchBtn.setText("占位已满");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    viewHolder.perchBtn.setBackgroundResource(R.drawable.shape_stroke_black_radius2);
                    viewHolder.perchBtn.setTextColor(context.getResources().getColor(R.color.black54));
                    viewHolder.perchBtn.setText("占位已满");
                }
            }
        } else {
            viewHolder.perchBtn.setBackgroundResource(R.drawable.shape_stroke_orange_radius2);
            viewHolder.perchBtn.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.perchBtn.setText(house.getSpareseizeDay());
        }

        // Listeners are set again on every bind, so a recycled row acts on the item now at its
        // position rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareHouseDetailActivity.class);
                intent.putExtra("saleId", house.getSaleId());
                // The whole item travels as an extra next to its id, so its type must be one that
                // putExtra accepts.
                intent.putExtra("Bean", house);
                context.startActivity(intent);
            }
        });

        viewHolder.perchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured item is checked again at click time, so taps on an item that is
                // already placed do nothing.
                if (house.getIsAgency() == 0) {//未占位
                    occupySpot(house.getSaleId(), house.getFloorId());
                }
            }
        });

        viewHolder.dealBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchor is recorded before the request, so the success popup has a view to
                // attach to.
                dealAnchor = v.getRootView();
                closeSale(house.getSaleId(), house.getFloorId());
            }
        });

        viewHolder.lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayShareLookActivity.class);
                intent.putExtra("saleId", house.getSaleId());
                intent.putExtra("floorId", house.getFloorId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 占位 (机构）
     */
    private void occupySpot(final int saleId, final int floorId) {
        // userId and city come from locally stored user info. floorId is sent only when it is
        // non-zero.
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleAgency.do")
                .setParam("userId", localData.getInt(context, "userId"))
                .setParam("city", localData.getInt(context, "city"))
                .setParam("saleId", saleId);
        if (floorId != 0) {
            paramUtils.setParam("floorId", floorId);
        }
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String t) {
                BaseParser baseParser = JsonUtils.getBaseParser(t);
                // A ret of 1 counts as success; any other value shows the server's message as a
                // toast.
                if (baseParser.getRet() == 1) {
                    Intent intent = new Intent(mContext, ShareHousePerchActionActivity.class);
                    intent.putExtra("saleId", saleId);
                    intent.putExtra("floorId", floorId);
                    // The callback's context starts the placement screen with the same sale and
                    // floor ids that were posted.
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable e) {
                ToastUtils.showShort("服务器连接失败");
            }
        });
    }

    /**
     * 成交
     */
    private void closeSale(int saleId, int floorId) {
        LoadingDialogHelper.getInstance().show(context);
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/addFjlSaleClose.do")
                .setParam("userId", localData.getInt(context, "userId"))
                .setParam("city", localData.getInt(context, "city"))
                .setParam("saleId", saleId);
        ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String t) {
                BaseParser baseParser = JsonUtils.getBaseParser(t);
                // On ret 1 the deal reminder popup appears; otherwise the message is toasted, with
                // a null message shown as "null".
                if (baseParser.getRet() == 1) {
                    showDealRemindPopup();
                } else {
                    ToastUtils.showShort("" + baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable e) {
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    /**
     * 显示成交提醒
     */
    private void showDealRemindPopup() {
        // A new view is inflated on every call. On the first call it becomes the popup content;
        // the popup is anchored to the root view of the clicked deal button.
        View dealView = View.inflate(context, R.layout.view_dealremind_pop, null);
        // An existing popup is shown again only when it is not visible, so repeated successes do
        // not stack it.
        if (popupWindow != null) {//如果窗口已经存在
            if (!popupWindow.isShowing()) {//且没显示着
                popupWindow.showAtLocation(dealAnchor, Gravity.CENTER, 0, 0);
                popupWindow.update();
            }
        } else {
            // The first use builds a full-screen, focusable popup that closes on an outside touch,
            // centered over the deal anchor.
            popupWindow = new PopupWindow(context);//初始化窗口
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb2000000));
            popupWindow.setContentView(dealView);
            popupWindow.setFocusable(true);
            popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(dealAnchor, Gravity.CENTER, 0, 0);
            popupWindow.update();
        }

        dealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Returns the deadline minus start in milliseconds, which is negative once the deadline has
     * passed. The text is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone, and a
     * parse failure leaves the result at 0.
     */
    public long getTimeRemaining(long start, String dateTime) {
        long mss = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end = sdf.parse(dateTime);
            mss = end.getTime() - start;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mss;
    }

    /**
     * Holds one row's looked-up views and is kept in that row's tag.
     */
    class ShareHouseViewHolder {
        private TextView titleTv;
        private TextView houseFrameTv;
        private TextView priceTv;
        private TextView areaTv;
        private LinearLayout allBtnLayout;
        private Button dealBtn;
        private Button lookBtn;
        private Button perchBtn;
        private TextView seizeMoneyTv;
        private TextView dateTv;
        private TextView agencySeizeTv;
        private Button doneBtn;
        private Button returnBtn;
        private LinearLayout doneLayout;
        private ImageView photoIv;
    }

}
