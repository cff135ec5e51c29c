/*
 * Backs a ListView of second-hand property listings and tracks which listings the user has ticked.
 * The ticked sale ids live in a static list, and static query methods read it: getIds joins them,
 * and the others match them against the static listing list to report sort, validation or
 * hurry-sale state. getView binds each row, keeps the check box and the id list in step, and opens
 * the edit screen that matches the house sort. Row buttons dismiss a failed-verification notice on
 * the server, and a successful reply triggers a list-refresh broadcast.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.CollectionUtils;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.http.HttpRequestHelper;
import com.base.lib.helper.image.ImageLoadHelper;
import com.base.lib.helper.notice.ToastHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.SecondOfficePublishActivity;
import com.ixvebex.agent.activity.SecondOtherPublishActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;
import com.ixvebex.agent.bean.second.SecondHouse;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房房源列表适配器
 */
public class SecondHouseAdapter extends BaseAdapter {
    /**
     * Single holder slot shared by every getView call; each call reassigns it before binding, so
     * it only ever refers to the row currently being bound.
     */
    private ViewHolder holder = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Static, so the static query methods can read it without an adapter instance; each
     * constructor call replaces it for all instances.
     */
    private static List<SecondHouse> secondList;
    /**
     * Sale ids of ticked rows, stored as strings and kept without duplicates by the check box
     * listener; shared statically like secondList.
     */
    private static List<String> idsList;
    /**
     * Passed on to SecondHouseUpdateActivity only when a house-sort-1 row is opened; stays -1
     * unless setType is called.
     */
    private int type = -1;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public SecondHouseAdapter(Context context, List<SecondHouse> secondList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.secondList = secondList;
        // Starting a fresh id list here drops any selection made through a previously built
        // adapter.
        idsList = new ArrayList<>();
    }

    /**
     * Must be set before a row image is clicked to take effect, because the click handler reads
     * this field at click time.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     *      获得选中的房源id，以逗号分隔
     */
    public static String getIds() {
        // Appends a comma after every id except the last, so ids 12 and 34 give "12,34"; with
        // nothing ticked the loop never runs and s is returned as it was initialised.
        String s="";
        for(int i=0;i<idsList.size();i++){
            s+=idsList.get(i);
            if(i<idsList.size()-1){
                s+=",";
            }
        }
        return s;
    }

    /**
     *      获得选中房源的类型
     */
    public static int getSort(){
        // Scans listings in list order and overwrites num on each match, so the sort of the last
        // ticked listing in list order wins; with nothing ticked, or an empty list, it stays 0.
        int num = 0;
        if (!CollectionUtils.isEmpty(secondList)) {
            for (int j = 0; j < secondList.size(); j++) {
            String saleId = secondList.get(j).getSaleId() + "";
            for (int i = 0; i < idsList.size(); i++) {
                if(idsList.get(i).equals(saleId)){
                    num=secondList.get(j).getHouseSort();
                }
            }
        }

    }
        return  num;
}

    /**
     *      获得选中房源的验真状态
     */
    public static int getValidateState(){
        // Same scan as getSort: the validation state of the last ticked listing in list order is
        // returned, and 0 when nothing matches.
        int num=0;
        if (!CollectionUtils.isEmpty(secondList)) {
            for (int j = 0; j < secondList.size(); j++) {
                String saleId = secondList.get(j).getSaleId() + "";
                for (int i = 0; i < idsList.size(); i++) {
                    if(idsList.get(i).equals(saleId)){
                        num=secondList.get(j).getValidateState();
                    }
                }
            }

        }
   return  num;
}

    /**
     * 清空选中的房源id
     */
    public static void clearIds(){
        // Clears in place, so the list object shared by the check box listeners stays the same
        // one.
        if(idsList!=null){
            idsList.clear();
        }
    }

    /**
     *      获得选中房源的急售状态：1 都不是急售，0 都是急售，2 部分急售
     */
    public static int getHurrySaleState(){
        // Counts ticked listings whose term is 1, then compares that count with the number of
        // ticked ids.
        int num=0;
        int isHurrysale = 0;
        if (!CollectionUtils.isEmpty(secondList)) {
            for (int j = 0; j < secondList.size(); j++) {
                String saleId = secondList.get(j).getSaleId() + "";
                for (int i = 0; i < idsList.size(); i++) {
                    if(idsList.get(i).equals(saleId) && secondList.get(j).getTerm() == 1){
                        isHurrysale++;
                    }
                }
            }
        }
        // For example, with three ticked ids: no hurry-sale match gives 1, three matches give 0,
        // and two matches give 2; with nothing ticked the count is 0, so the result is 1.
        if(isHurrysale == 0) {
            num =1;
        }else if(isHurrysale == idsList.size()){
            num = 0;
        }else{
            num = 2;
        }
        return  num;
    }

    @Override
    public int getCount() {
        // Row count follows the shared static list, not a per-instance copy.
        return secondList.size();
    }

    @Override
    public Object getItem(int position) {
        return secondList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and looks up the views only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating without a parent means layout params from the item root are not applied by
            // the parent.
            convertView = inflater.inflate(R.layout.item_second_list, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.txt_title);
            holder.houseType = (TextView) convertView
                    .findViewById(R.id.txt_house_type);
            holder.totalPrice = (TextView) convertView
                    .findViewById(R.id.txt_total_price);
            holder.houseFloor = (TextView) convertView
                    .findViewById(R.id.txt_house_floor);
            holder.no = (TextView) convertView
                    .findViewById(R.id.txt_no);
            holder.recommend = (TextView) convertView
                    .findViewById(R.id.txt_recommend);
            holder.hurry = (TextView) convertView
                    .findViewById(R.id.txt_hurry);
            holder.newTag = (TextView) convertView
                    .findViewById(R.id.txt_new);
            holder.time = (TextView) convertView
                    .findViewById(R.id.txt_time);
            holder.price = (TextView) convertView
                    .findViewById(R.id.txt_price);
            holder.imageCount = (TextView) convertView
                    .findViewById(R.id.txt_image_count);
            holder.houseImage = (ImageView) convertView
                    .findViewById(R.id.img_house);
            holder.houseCheckBox = (CheckBox) convertView
                    .findViewById(R.id.cb_house);
            holder.validateNotLayout = (RelativeLayout)convertView
                    .findViewById(R.id.rlay_validateNot);
            holder.validateNot = (TextView)convertView
                    .findViewById(R.id.txt_validateNot);
            holder.validateButton = (ImageButton)convertView
                    .findViewById(R.id.btn_validate);
            holder.realShotNotLayout = (RelativeLayout)convertView
                    .findViewById(R.id.rlay_realshotNot);
            holder.realShotNot = (TextView) convertView
                    .findViewById(R.id.txt_realshotNot);
            holder.realShotButton = (ImageButton)convertView
                    .findViewById(R.id.btn_real_shot);
            holder.real = (TextView)convertView
                    .findViewById(R.id.txt_real);
            holder.shot = (TextView)convertView
                    .findViewById(R.id.txt_shot);
            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // calls on recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listeners created below can capture this row's listing instead of reading
        // the position later.
        final SecondHouse secondHouse = secondList.get(position);
        holder.title.setText(secondHouse.getFloor() + "-[" + secondHouse.getAreaName() + "]");
        holder.totalPrice.setText(secondHouse.getPrice() + "");
        // House sort picks the two detail lines: sort 1 shows frame and area, then layer and
        // decoration; sort 2 shows area and layer, then house status.
        if (secondHouse.getHouseSort() == 1) {
            holder.houseType.setText(secondHouse.getHouseFrame() + "" + StringFormatUtils.trimTrailingZeros(secondHouse.getBuildArea()) + "");
            holder.houseFloor.setText(secondHouse.getLayer() + "" + secondHouse.getDecorationDegree());
        } else if (secondHouse.getHouseSort() == 2) {
            holder.houseType.setText((StringFormatUtils.trimTrailingZeros(secondHouse.getBuildArea()) + "") + (secondHouse.getLayer() + ""));
            holder.houseFloor.setText(secondHouse.getHouseStatus() + "");
        } else if (secondHouse.getHouseSort() == 3) {
            holder.houseType.setText((StringFormatUtils.trimTrailingZeros(secondHouse.getBuildArea()) + "") + (secondHouse.getLayer() + ""));
            if (TextUtils.isEmpty(secondHouse.getOfficeType())) {
                holder.houseFloor.setText("");
            } else {
                holder.houseFloor.setText(secondHouse.getOfficeType() + "");
            }
        } else {
            // Any other sort shows house use, with house height appended only when it is not
            // empty.
            holder.houseType.setText((StringFormatUtils.trimTrailingZeros(secondHouse.getBuildArea()) + "") + (secondHouse.getLayer() + ""));
            if (TextUtils.isEmpty(secondHouse.getHouseHigh())) {
                holder.houseFloor.setText(secondHouse.getHouseuse());
            } else {
                holder.houseFloor.setText(secondHouse.getHouseuse() + "" + ("" + secondHouse.getHouseHigh() + ""));
            }
        }
        holder.time.setText(secondHouse.getUpdateTime() + " | " + secondHouse.getHits() + "");
        holder.price.setText(secondHouse.getAveragePrice() + "");
        holder.imageCount.setText(secondHouse.getPicCount() + "");
        // Each flag sets the view to VISIBLE or GONE in both branches, so recycled rows always
        // lose a badge from their previous listing.
        if (secondHouse.getHouseCommend() == 1) {
            holder.recommend.setVisibility(View.VISIBLE);
        } else {
            holder.recommend.setVisibility(View.GONE);
        }
        if (secondHouse.getTerm() == 1) {
            holder.hurry.setVisibility(View.VISIBLE);
        } else {
            holder.hurry.setVisibility(View.GONE);
        }
        if (secondHouse.getNewhouse() == 1) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.GONE);
        }
        if(secondHouse.getValidateState() == 1){
            holder.real.setVisibility(View.VISIBLE);
        }else{
            holder.real.setVisibility(View.GONE);
        }
        if(secondHouse.getRealShotVerifyState() == 1){
            holder.shot.setVisibility(View.VISIBLE);
        }else{
            holder.shot.setVisibility(View.GONE);
        }
        // Both placeholder slots use the same loading drawable while the listing picture is
        // fetched.
        ImageLoadHelper.getInstance().setPlaceholders(R.drawable.bg_list_loading, R.drawable.bg_list_loading)
                .loadImage(context, holder.houseImage, secondHouse.getPic());
        // The listener is replaced before setChecked below, so that call runs this row's listener
        // and not the one left from the row's previous listing.
        holder.houseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                secondHouse.setChecked(isChecked);
                String saleId = secondHouse.getSaleId() + "";
                if (isChecked) {
                    // The contains check keeps ids unique, since setChecked fires this listener
                    // again each time the row is rebound.
                    if (!idsList.contains(saleId)) {
                        idsList.add(saleId);
                    }
                } else {
                    // Removes by object, so the String overload of remove drops the matching id
                    // rather than an index.
                    if (idsList.contains(saleId)) {
                        idsList.remove(saleId);
                    }
                }
            }
        });
        // Restores the tick from the listing's stored flag; through the listener just set, this
        // also adds or removes its id in idsList.
        holder.houseCheckBox.setChecked(secondList.get(position).isChecked());
        // Tapping the picture opens an edit screen chosen by house sort, and the extras differ
        // between screens.
        holder.houseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sort 1 puts saleId as a String along with the adapter type; the other screens
                // get saleId as an int and no type.
                if (secondHouse.getHouseSort() == 1) {
                    intent.setClass(context, SecondHouseUpdateActivity.class);
                    bundle.putString("saleId", secondHouse.getSaleId() + "");
                    bundle.putInt("type", type);
                } else if (secondHouse.getHouseSort() == 2) {
                    intent.setClass(context, SecondShopPublishActivity.class);
                    bundle.putInt("saleId", secondHouse.getSaleId());
                } else if (secondHouse.getHouseSort() == 3) {
                    intent.setClass(context, SecondOfficePublishActivity.class);
                    bundle.putInt("saleId", secondHouse.getSaleId());
                } else {
                    intent.setClass(context, SecondOtherPublishActivity.class);
                    bundle.putInt("saleId", secondHouse.getSaleId());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //二手房实拍未通过原因
        if(secondHouse.getRealShotVerifyState() == -3 && secondHouse.getRealShotVerifyNotClose() == 0){
            // The notice row shows only when the real-shot check failed (state -3) and its reason
            // has not been dismissed (flag 0); otherwise it is hidden, which also resets recycled
            // rows.
            holder.realShotNotLayout.setVisibility(View.VISIBLE);
            holder.realShotNot.setText("实拍未通过："+secondHouse.getRealShotVerifyNot());
        }else {
            holder.realShotNotLayout.setVisibility(View.GONE);
        }
        //二手房验真未通过原因
        if(secondHouse.getValidateState() == -3 && secondHouse.getValidateNotClose() == 0){
            // Same rule for validation: state -3 with the dismissed flag still 0 shows the reason
            // text.
            holder.validateNotLayout.setVisibility(View.VISIBLE);
            holder.validateNot.setText("验真未通过："+secondHouse.getValidateNot());
        }else {
            holder.validateNotLayout.setVisibility(View.GONE);
        }
        //二手房实拍未通过不再提示
        holder.realShotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the real-shot notice sends the verification id with type 2.
                closeSaleRealNotReason(secondHouse.getVerifyId(),2);
            }
        });
        //二手房验真未通过不再提示
        holder.validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the validation notice sends the validation id with type 1.
                closeSaleRealNotReason(secondHouse.getValidateId(),1);
            }
        });
        return convertView;
    }

    /**
     * Caches the views of one list row so that recycled rows skip findViewById; one instance is
     * made per inflated row and kept in the row view's tag.
     */
    static class ViewHolder {
        public TextView title;
        public TextView houseType;
        public TextView totalPrice;
        public TextView houseFloor;
        public TextView no;
        public TextView recommend;
        public TextView hurry;
        public TextView newTag;
        public TextView time;
        public TextView price;
        public TextView imageCount;
        public ImageView houseImage;
        public CheckBox houseCheckBox;
        public RelativeLayout validateNotLayout;
        public RelativeLayout realShotNotLayout;
        public TextView validateNot;
        public TextView realShotNot;
        public ImageButton validateButton;
        public ImageButton realShotButton;
        public TextView real;
        public TextView shot;
    }

    /**
     * 验真或实拍未通过不再提示
     * @param reasonId 未通过原因id
     * @param type 1 验真，2 实拍
     */
    private void closeSaleRealNotReason(int reasonId,final int type){
         // The city sent with the request is read as an int from the UserInfo preferences.
         PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(UserInfo.class);
        RequestBuilder requestBuilder = RequestBuilder.create()
                .setUrl("fcb/public/closeSaleRealNotReason.do")
                .addParam("city", preferenceHelper.getInt(context, "city"))
                .addParam("reasonId", reasonId)
                .addParam("type", type);

        // The request is asynchronous; the row stays as it is until the list is refreshed from
        // elsewhere.
        HttpRequestHelper.request(context, requestBuilder, new RequestCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                // Only a ret of 1 counts as success; any other value is dropped without notice.
                if (JsonParser.parse(response).getRet() == 1){
                    BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // Failures only show a toast; nothing is retried and no refresh broadcast is sent.
                ToastHelper.show(context, "");
            }
        });
    }
}
