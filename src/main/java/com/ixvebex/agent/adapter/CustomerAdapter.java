/*
 * Renders a customer list whose rows come from one of two lists chosen by type. Type 3 reads the
 * FcbList list and shows commission, sign time and one floor/state entry; every other type reads
 * the CrmList list and shows name, source, creation time and a submit button. Type 1 rows whose
 * getFcb() is 1 list each nested FcbList entry as a floor line plus a period line, and other
 * CrmList rows show a single floors line. Each bind rebuilds the intention area and re-attaches
 * every click listener, so recycled rows never keep another item's children or targets. A row tap
 * opens the detail screen with extras picked by the same type.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.lib.utils.CommonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CustomerDetailActivity;
import com.ixvebex.agent.activity.SubmitCustomerActivity;
import com.ixvebex.agent.bean.CrmList;
import com.ixvebex.agent.bean.FcbList;
import com.ixvebex.agent.util.ViewHelper;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {

    private Context context;
    private List<CrmList> list;
    private List<FcbList> fcbList;

    /**
     * Fixed at construction and read by getCount, getItem, getView and the row click, so one
     * adapter always indexes the same list. For type 3 the CrmList field is never read, and for
     * other types the FcbList field is never read.
     */
    private int type;
    public CustomerAdapter(Context context,int type, List<CrmList> list,List<FcbList> fcbList) {
        this.context = context;
        this.list = list;
        this.fcbList=fcbList;
        this.type=type;
    }

    public class CustomerViewHolder {
        public TextView nameText;
        public TextView commissionText;
        public LinearLayout intentionLayout;
        public Button dialButton;
        public Button submitButton;
    }

    @Override
    public int getCount() {
        // Positions index fcbList for type 3 and list otherwise, so that list must be non-null.
        return type==3?fcbList.size():list.size();
    }

    @Override
    public Object getItem(int position) {
        return type==3?fcbList.get(position):list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CustomerViewHolder customerViewHolder;
        if (convertView == null) {
            customerViewHolder = new CustomerViewHolder();
            convertView = View.inflate(context, R.layout.item_customer_list, null);
            customerViewHolder.nameText= (TextView) convertView.findViewById(R.id.txt_name);
            customerViewHolder.commissionText = (TextView) convertView.findViewById(R.id.txt_commission);
            customerViewHolder.intentionLayout = (LinearLayout) convertView.findViewById(R.id.llay_intention);
            customerViewHolder.dialButton = (Button) convertView.findViewById(R.id.btn_dial);
            customerViewHolder.submitButton = (Button) convertView.findViewById(R.id.btn_submit);
            convertView.setTag(customerViewHolder);
        } else {
            customerViewHolder = (CustomerViewHolder) convertView.getTag();
        }

        if (type == 3) {
            customerViewHolder.submitButton.setVisibility(View.GONE);
            customerViewHolder.commissionText.setVisibility(View.VISIBLE);
            final FcbList fcb = fcbList.get(position);

            // The commission text is a label, a line break, and then the sale money.
            customerViewHolder.commissionText.setText("佣金\n" + fcb.getSaleMoney());

            // A fresh listener per bind captures this row's fcb, so a recycled view dials the
            // current item's mobile.
            customerViewHolder.dialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.callPhone(context, fcb.getMobile(), "call_dial");
                }
            });

            // Cleared before adding because a recycled view's layout still holds the children
            // added for its previous item.
            customerViewHolder.intentionLayout.removeAllViews();
            String name = fcb.getCustomerName();
            // The range 0 to name.length() covers only the name inside the combined string, so
            // only that part gets the given color and size; the sign time follows after two
            // spaces.
            ViewHelper.setTextWithColorAndSize(customerViewHolder.nameText, 0, name.length(), Color.parseColor("#5BA71B"), 14, name + "  " + fcb.getSignTime());

            TextView floorText=new TextView(context);
            floorText.setTextSize(12F);
            floorText.setSingleLine();
            floorText.setTextColor(context.getResources().getColor(R.color.orange));
            // Same pattern: only the floor prefix of "floor - stateStr" falls inside the styled
            // range.
            ViewHelper.setTextWithColorAndSize(floorText, 0, fcb.getFloor().length(), Color.parseColor("#BDBDBD"), 14, fcb.getFloor() + " - " + fcb.getStateStr());
            customerViewHolder.intentionLayout.addView(floorText);

            TextView timeText=new TextView(context);
            timeText.setTextSize(12F);
            timeText.setSingleLine();
            timeText.setTextColor(context.getResources().getColor(R.color.orange));
            // State 2 shows the sign limit days and state 5 shows the see-house limit days. Any
            // other state leaves an empty line with height 0, so it takes no vertical space.
            if (fcb.getState() == 2) {
                timeText.setText("报备保护期：" + fcb.getSignLimitDays() + "天");
            } else if (fcb.getState() == 5) {
                timeText.setText("带看保护期：" + fcb.getSeeHouseLimitDays() + "天");
            } else {
                timeText.setText("");
                timeText.setHeight(0);
            }
            customerViewHolder.intentionLayout.addView(timeText);
        } else {
            customerViewHolder.commissionText.setVisibility(View.GONE);
            customerViewHolder.submitButton.setVisibility(View.VISIBLE);
            final CrmList crm = list.get(position);
            final String name = crm.getName();
            // The combined text is the name, " - ", the source, four spaces and the creation time;
            // the styled range covers the name only.
            ViewHelper.setTextWithColorAndSize(customerViewHolder.nameText, 0, name.length(), Color.parseColor("#5BA71B"), 14,
                    name + " - " + crm.getSource() + "    " + crm.getCreateTime());

            customerViewHolder.dialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.callPhone(context, crm.getMobile(), "call_dial");
                }
            });

            // Submit opens SubmitCustomerActivity with this row's name and mobile in a Bundle
            // under the keys "name" and "mobile".
            customerViewHolder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubmitCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("mobile", crm.getMobile());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            if (type == 1) {
                if (crm.getFcb() == 1) {
                    // This local shadows the field of the same name, so the loop reads the
                    // customer's own nested list, not the adapter's type-3 list.
                    List<FcbList> fcbList = crm.getFcbList();
                    if (fcbList != null && fcbList.size() > 0) {
                        customerViewHolder.intentionLayout.removeAllViews();
                        // Each nested entry adds two children, a floor/state line and then a
                        // period line, so n entries give 2n children.
                        for (FcbList item : fcbList) {
                            TextView floorText=new TextView(context);
                            floorText.setTextSize(12F);
                            floorText.setSingleLine();
                            floorText.setTextColor(context.getResources().getColor(R.color.orange));
                            ViewHelper.setTextWithColorAndSize(floorText, 0, item.getFloor().length(), Color.parseColor("#BDBDBD"), 14, item.getFloor() + " - " + item.getStateStr());
                            customerViewHolder.intentionLayout.addView(floorText);


                            TextView timeText=new TextView(context);
                            timeText.setTextSize(12F);
                            timeText.setSingleLine();
                            timeText.setTextColor(context.getResources().getColor(R.color.orange));
                            if (item.getState() == 2) {
                                timeText.setText("报备保护期：" + item.getSignLimitDays() + "天");
                            } else if (item.getState() == 5) {
                                timeText.setText("带看保护期：" + item.getSeeHouseLimitDays() + "天");
                            } else {
                                timeText.setText("");
                                timeText.setHeight(0);
                            }
                            customerViewHolder.intentionLayout.addView(timeText);
                        }
                    } else {
                        // A type 1 customer flagged fcb with a null or empty nested list ends up
                        // with an empty intention area.
                        customerViewHolder.intentionLayout.removeAllViews();
                    }

                } else {
                    customerViewHolder.intentionLayout.removeAllViews();
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    // TextUtils.isEmpty treats null as empty, so a null or empty floors value
                    // becomes an empty single line.
                    tv.setText(TextUtils.isEmpty(crm.getFloors()) ? "" : crm.getFloors());
                    tv.setTextSize(14F);
                    tv.setTextColor(context.getResources().getColor(R.color.black26));
                    customerViewHolder.intentionLayout.addView(tv);
                }
            }else {
                customerViewHolder.intentionLayout.removeAllViews();
                TextView tv = new TextView(context);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setText(TextUtils.isEmpty(crm.getFloors()) ? "" : crm.getFloors());
                tv.setTextSize(14F);
                tv.setTextColor(context.getResources().getColor(R.color.black26));
                customerViewHolder.intentionLayout.addView(tv);
            }
        }

        // The listener captures position and reads the lists at tap time, so it uses whatever item
        // sits at that index when tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, CustomerDetailActivity.class);
                // Type 3 passes only dingdanId, and other types pass crmId, mobile and name. The
                // type itself is added in every case.
                if(type==3) {
                    intent.putExtra("dingdanId",fcbList.get(position).getDingdanId());
                }else {
                    CrmList crmList=list.get(position);
                    intent.putExtra("crmId",crmList.getCrmId());
                    intent.putExtra("mobile",crmList.getMobile());
                    intent.putExtra("name",crmList.getName());
                }
                intent.putExtra("type",type);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
