/*
 * Shows a customer list whose source and row content depend on the mode field. Mode 3 reads the
 * FcbList list and shows a commission label with no submit button, while every other mode reads
 * the CrmList list and shows a submit button. In mode 1, a customer whose getFcb() is 1 also lists
 * its nested FcbList entries, each as a floor-and-state line plus a protection-period line. Other
 * customers show their floors text instead. Tapping a row opens CustomerDetailActivity with extras
 * chosen by mode, the dial button dials the row's mobile through DensityUtils, and the submit
 * button opens SubmitCustomerActivity. Both lists are kept as given and replaced through the
 * setters.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CustomerDetailActivity;
import com.ixvebex.agent.activity.SubmitCustomerActivity;
import com.ixvebex.agent.bean.CrmList;
import com.ixvebex.agent.bean.FcbList;
import com.ixvebex.agent.util.ViewHelper;

import java.util.List;

/**
 * 客户列表适配器
 */
public class CustomerListAdapter extends RecyclerView.Adapter {

    private Context context = null;
    private List<CrmList> crmList = null;
    private List<FcbList> fcbList = null;

    /**
     * 3 selects fcbList and any other value selects crmList; only 1 adds the nested entries.
     */
    private int mode = 0;

    public CustomerListAdapter(Context context, int mode, List<CrmList> crmList, List<FcbList> fcbList) {
        this.context = context;
        this.crmList = crmList;
        this.fcbList = fcbList;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only the list for the current mode is read, so the other one is not touched here.
        if (mode == 3) {
            return fcbList.size();
        }
        return crmList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        if (mode == 3) {
            viewHolder.submitButton.setVisibility(View.GONE);
            viewHolder.commissionText.setVisibility(View.VISIBLE);
            final FcbList fcb = fcbList.get(position);

            viewHolder.commissionText.setText("佣金" + fcb.getSaleMoney());


            viewHolder.dialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DensityUtils.dialPhone(context, fcb.getMobile(), "call_dial");
                }
            });

            // Cleared first because intentionLayout belongs to a recycled holder and would
            // otherwise keep the views added for an earlier row.
            viewHolder.intentionLayout.removeAllViews();

            String name = fcb.getCustomerName();

            String text = name + " " + fcb.getSignTime();
            // The name and sign time share one label, and only the range from 0 to name.length(),
            // the name, is passed with color #313131 and size 16.
            ViewHelper.setTextWithColorAndSize(viewHolder.nameText, 0, name.length(), Color.parseColor("#313131"), 16, text);

            TextView textView = new TextView(context);
            textView.setTextSize(12);
            textView.setSingleLine();
            textView.setTextColor(context.getResources().getColor(R.color.orange));
            String floorState = fcb.getFloor() + " " + fcb.getStateStr();
            // The styled range covers only the floor part of "floor state", using #919191 at size
            // 12.
            ViewHelper.setTextWithColorAndSize(textView, 0, fcb.getFloor().length(), Color.parseColor("#919191"), 12, floorState);
            viewHolder.intentionLayout.addView(textView);

            TextView textTime = new TextView(context);
            textTime.setTextSize(12);
            textTime.setSingleLine();
            textTime.setTextColor(context.getResources().getColor(R.color.orange));
            // State 2 shows a protection period from getSignLimitDays() and state 5 one from
            // getSeeHouseLimitDays(). Any other state leaves an empty view with its height set to
            // 0, so it takes no vertical space.
            if (fcb.getState() == 2) {
                textTime.setText("报备保护期：" + fcb.getSignLimitDays() + "天");
            } else if (fcb.getState() == 5) {
                textTime.setText("带看保护期：" + fcb.getSeeHouseLimitDays() + "天");
            } else {
                textTime.setText("");
                textTime.setHeight(0);
            }

            viewHolder.intentionLayout.addView(textTime);

        } else {
            viewHolder.commissionText.setVisibility(View.GONE);
            viewHolder.submitButton.setVisibility(View.VISIBLE);

            final CrmList crm = crmList.get(position);

            final String name = crm.getName();
            // Again only the name gets the styled range, and the source and creation time follow
            // it in the same label.
            String text = name + " " + crm.getSource() + " " + crm.getCreateTime();
            ViewHelper.setTextWithColorAndSize(viewHolder.nameText, 0, name.length(), Color.parseColor("#313131"), 16, text);


            viewHolder.dialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DensityUtils.dialPhone(context, crm.getMobile(), "call_dial");
                }
            });

            // Name and mobile reach SubmitCustomerActivity as bundle strings under the keys "name"
            // and "mobile".
            viewHolder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SubmitCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("mobile", crm.getMobile());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });

            // Only mode 1 looks at a customer's nested entries.
            if(mode==1) {

                // A flag of 1 with a non-empty getFcbList() adds two views per entry. With a null
                // or empty list the layout is just left empty.
                if(crm.getFcb() ==1) {
                    // This local list shadows the field of the same name and holds only this
                    // customer's entries.
                    List<FcbList> fcbList = crm.getFcbList();
                    if(fcbList!=null && fcbList.size()>0) {
                        viewHolder.intentionLayout.removeAllViews();
                        for (int i = 0; i < fcbList.size(); i++) {
                            FcbList fcb = fcbList.get(i);

                            TextView textView = new TextView(context);
                            textView.setTextSize(12);
                            textView.setSingleLine();
                            textView.setTextColor(context.getResources().getColor(R.color.orange));

                            String floorState = fcb.getFloor() + " " + fcb.getStateStr();

                            ViewHelper.setTextWithColorAndSize(textView, 0, fcb.getFloor().length(), Color.parseColor("#919191"), 12, floorState);

                            viewHolder.intentionLayout.addView(textView);

                            TextView textTime = new TextView(context);
                            textTime.setTextSize(12);
                            textTime.setSingleLine();
                            textTime.setTextColor(context.getResources().getColor(R.color.orange));
                            if (fcb.getState() == 2) {
                                textTime.setText("报备保护期：" + fcb.getSignLimitDays() + "天");
                            } else if (fcb.getState() == 5) {
                                textTime.setText("带看保护期：" + fcb.getSeeHouseLimitDays() + "天");
                            } else {
                                textTime.setText("");
                                textTime.setHeight(0);
                            }

                            viewHolder.intentionLayout.addView(textTime);
                        }
                    }else {
                        viewHolder.intentionLayout.removeAllViews();
                    }
                } else {
                    // An unflagged customer shows its floors as one ellipsized line, or an empty
                    // line when getFloors() is null or empty.
                    viewHolder.intentionLayout.removeAllViews();
                    TextView textView = new TextView(context);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(TextUtils.isEmpty(crm.getFloors()) ? "" : crm.getFloors());
                    textView.setTextSize(14);
                    textView.setTextColor(context.getResources().getColor(R.color.black26));
                    viewHolder.intentionLayout.addView(textView);
                }
            }else {

                // Modes other than 1 and 3 always show the floors line, as an unflagged customer
                // does in mode 1.
                viewHolder.intentionLayout.removeAllViews();
                TextView textView = new TextView(context);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(TextUtils.isEmpty(crm.getFloors()) ? "" : crm.getFloors());
                textView.setTextSize(14);
                textView.setTextColor(context.getResources().getColor(R.color.black26));
                viewHolder.intentionLayout.addView(textView);
            }
        }

        // position is captured at bind time but the list is read on click, so the intent uses
        // whatever the current list holds at that index then.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomerDetailActivity.class);
                if (mode == 3) {
                    // Mode 3 passes only the order id, while other modes pass crmId, mobile and
                    // name. Every mode also passes the mode itself as "type".
                    intent.putExtra("dingdanId",fcbList.get(position).getDingdanId());
                } else {
                    CrmList list = crmList.get(position);
                    intent.putExtra("crmId", list.getCrmId());
                    intent.putExtra("mobile", list.getMobile());
                    intent.putExtra("name", list.getName());
                }
                intent.putExtra("type", mode);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Changes which list getItemCount() and onBindViewHolder() read, but unlike the two list
     * setters it does not call notifyDataSetChanged().
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the reference rather than copying items, then redraws every row.
     */
    public void setCrmList(List<CrmList> crmList) {
        this.crmList = crmList;
        notifyDataSetChanged();
    }

    public void setFcbList(List<FcbList> fcbList) {
        this.fcbList = fcbList;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per inflated row; dialButton and submitButton are TextViews used as
     * buttons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView commissionText;
        public LinearLayout intentionLayout;
        public TextView dialButton;
        public TextView submitButton;

        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_name);
            commissionText = (TextView) view.findViewById(R.id.txt_commission);
            intentionLayout = (LinearLayout) view.findViewById(R.id.llay_intention);
            dialButton = (TextView) view.findViewById(R.id.btn_dial);
            submitButton = (TextView) view.findViewById(R.id.btn_submit);
        }
    }
}
