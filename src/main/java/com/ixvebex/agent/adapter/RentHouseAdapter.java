/*
 * Binds a list of rental listings into list rows and tracks which listings the user has ticked, so
 * that list-level actions can query the selection. The constructor stores the list and a fresh,
 * empty id list in static fields, so the static query methods always read whatever the most
 * recently constructed adapter holds. getView fills each row, keeps the listing's checked flag and
 * the id list in step through the checkbox listener, and opens an edit screen chosen by house sort
 * when the photo is tapped. getIds, getSort, getValidateState and getHurrySaleState then summarise
 * the ticked listings by matching each stored id against the lease ids in the list.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.helper.data.CollectionUtils;
import com.base.lib.helper.image.ImageLoadHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;
import com.ixvebex.agent.activity.RentOfficePublishActivity;
import com.ixvebex.agent.activity.RentOtherPublishActivity;
import com.ixvebex.agent.activity.RentShopPublishActivity;
import com.ixvebex.agent.bean.rent.RentHouse;
import com.ixvebex.agent.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RentHouseAdapter extends BaseAdapter {

    private Context context; // 运行上下文
    // 存储所有的租房
    private static List<RentHouse> rentList = null;
    // ViewHolder静态类
    private RentHouseViewHolder holder = null;
    // 存储Id的数组
    private static List<String> idsList;
    // 布局装载器对象
    private LayoutInflater inflater = null;

    //返回要删除或刷新的ID串
    public static String getIds() {
        // Joins ids in tick order with commas, e.g. ids "12" and "34" give "12,34"; an empty
        // selection gives an empty string.
        String idsValue = "";
        for (int i = 0; i < idsList.size(); i++) {
            idsValue += idsList.get(i);

            if (i < idsList.size() - 1)
                idsValue += ",";
        }

        return idsValue;
    }

    /**
     * Returns 1 if at least one ticked listing has house sort 1, otherwise 0; matching compares
     * the lease id as a string against each stored id.
     */
    public static int getSort() {
        int index = 0;
        if (!CollectionUtils.isEmpty(rentList)) {
            for (int i = 0; i < rentList.size(); i++) {
                String str = rentList.get(i).getLeaseId() + "";
                for (int j = 0; j < idsList.size(); j++) {
                    if (idsList.get(j).equals(str)) {
                        if (rentList.get(i).getHouseSort() == 1) {
                            index = 1;
                        }
                    }
                }
            }
        }
        return index;
    }

    //返回房源的审核状态
    public static int getValidateState() {
        // If several ticked listings match, the result is the validate state of the last one in
        // list order; 0 when nothing matches or the list is empty.
        int index = 0;
        if (!CollectionUtils.isEmpty(rentList)) {
            for (int i = 0; i < rentList.size(); i++) {
                String str = rentList.get(i).getLeaseId() + "";
                for (int j = 0; j < idsList.size(); j++) {
                    if (idsList.get(j).equals(str)) {
                        index = rentList.get(i).getValidateState();
                    }
                }
            }
        }
        return index;
    }

    //清空选定的租房编号
    public static void clearIds() {
        if (idsList != null) idsList.clear();
    }

    // 构造方法
    public RentHouseAdapter(Context context, List<RentHouse> list) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        // Written through the instance, but this sets the shared static list.
        this.rentList = list;
        // Replacing the list rather than clearing it starts every new adapter with no selection.
        idsList = new ArrayList<String>();
    }

    public static int getHurrySaleState() {
        //	0：都急售；1：都没急售；2：混合。
        int state = 0;
        // Counts ticked listings whose term is 1; e.g. 3 ticked ids with 1 such listing gives site
        // 1, which differs from 3, so state 2; all 3 give state 0; none, or an empty selection,
        // give state 1.
        int site = 0;// 急售出租的个数
        // 循环遍历
        for (int i = 0; i < rentList.size(); i++) {
            String str = rentList.get(i).getLeaseId() + "";
            for (int j = 0; j < idsList.size(); j++) {
                if (idsList.get(j).equals(str)) {
                    if (rentList.get(i).getTerm() == 1) {
                        site++;
                    }
                }
            }
        }
        if (site == 0) {
            state = 1;
        } else if (site != idsList.size()) {
            state = 2;
        }
        return state;
    }

    @Override
    public int getCount() {
        return rentList.size();
    }

    @Override
    public Object getItem(int position) {
        return rentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id; lease ids are not used here.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // 加载布局管理器,设置listview的item布局文件
        if (view == null) {
            holder = new RentHouseViewHolder();
            // Inflated only for a new row; recycled rows reuse their views through the holder
            // stored in the tag.
            view = inflater.inflate(R.layout.item_second_list, null);
            // 向ViewHolder中存入控件
            holder.title = (TextView) view.findViewById(R.id.txt_title);
            holder.houseType = (TextView) view.findViewById(R.id.txt_house_type);
            holder.totalPrice = (TextView) view.findViewById(R.id.txt_total_price);
            holder.houseFloor = (TextView) view.findViewById(R.id.txt_house_floor);
            holder.serialNo = (TextView) view.findViewById(R.id.txt_no);
            holder.recommend = (TextView) view.findViewById(R.id.txt_recommend);
            holder.hurry = (TextView) view.findViewById(R.id.txt_hurry);
            holder.newTag = (TextView) view.findViewById(R.id.txt_new);
            holder.time = (TextView) view.findViewById(R.id.txt_time);
            holder.price = (TextView) view.findViewById(R.id.txt_price);
            holder.imageCount = (TextView) view.findViewById(R.id.txt_image_count);
            holder.houseImage = (ImageView) view.findViewById(R.id.img_house);
            holder.houseCheckBox = (CheckBox) view.findViewById(R.id.cb_house);
            holder.real = (TextView) view.findViewById(R.id.txt_real);
            // 设置标签
            view.setTag(holder);
        } else {
            holder = (RentHouseViewHolder) view.getTag();
        }

        // 获取当前对象
        final RentHouse rentHouse = rentList.get(i);

        // The real-listing tag is hidden for every row here.
        holder.real.setVisibility(View.GONE);
        //设置标题
        holder.title.setText(rentHouse.getFloor() + "-[" + rentHouse.getAreaName() + "]");
        // 月租
        holder.totalPrice.setText(rentHouse.getPrice() + "元/月");
        // 设置户型、面积、楼层
        if (rentHouse.getHouseSort() == 1) {
            // Sort 1 shows layout and area, then floor and decoration; sorts 2, 3 and any other
            // value show area and floor first and then a shop, office or usage label.
            holder.houseType.setText(rentHouse.getHouseFrame() + "，" +
                    StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²");
            holder.houseFloor.setText(rentHouse.getLayer() + "，" + rentHouse.getDecorationDegree());
        } else if (rentHouse.getHouseSort() == 2) {
            holder.houseType.setText(StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea()) + "m²，"
                    + rentHouse.getLayer());
            holder.houseFloor.setText("商铺，" + rentHouse.getHouseStatus());
        } else if (rentHouse.getHouseSort() == 3) {
            holder.houseType.setText(StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea())
                    + "m²，" + rentHouse.getLayer());
            // An empty office type drops the trailing separator so the label reads just "写字楼".
            if (TextUtils.isEmpty(rentHouse.getOfficeType())) {
                holder.houseFloor.setText("写字楼");
            } else {
                holder.houseFloor.setText("写字楼，" + rentHouse.getOfficeType());
            }
        } else {
            holder.houseType.setText(StringFormatUtils.trimTrailingZeros(rentHouse.getBuildArea())
                    + "m²，" + rentHouse.getLayer());
            if (TextUtils.isEmpty(rentHouse.getHouseHigh())) {
                holder.houseFloor.setText(rentHouse.getHouseuse());
            } else {
                holder.houseFloor.setText(rentHouse.getHouseuse() + "，层高"
                        + rentHouse.getHouseHigh() + "米");
            }
        }
        // 更新时间
        holder.time.setText(rentHouse.getUpdateTime() + " | " + rentHouse.getHits()
                + "点击");
        holder.price.setText(rentHouse.getPaymentMethods());
        // 图片数量
        holder.imageCount.setText(rentHouse.getPicCount() + "");
        // 显示
        if (rentHouse.getHouseCommend() == 1) {
            holder.recommend.setVisibility(View.VISIBLE);
        } else {
            holder.recommend.setVisibility(View.GONE);
        }
        if (rentHouse.getTerm() == 1) {
            holder.hurry.setVisibility(View.VISIBLE);
        } else {
            holder.hurry.setVisibility(View.GONE);
        }
        if (rentHouse.getNewhouse() == 1) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.GONE);
        }
        // 显示小图
        int loadingImage = R.drawable.bg_list_loading;
        // The loading drawable serves as both placeholders, so recycled rows never show the
        // previous listing's photo while loading.
        ImageLoadHelper.getInstance().setPlaceholders(loadingImage, loadingImage).loadImage(context, holder.houseImage, rentHouse.getPic());
        // 房间勾选

        holder.houseCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean check) {
                        // Keeps the listing's checked flag in step with the checkbox, so the box
                        // is restored correctly when the row is rebound after scrolling.
                        rentHouse.setChecked(check);
                        // 获取新的ID
                        String strTemp = String.valueOf(rentHouse
                                .getLeaseId());

                        if (check) {
                            // The contains checks keep each id at most once, even when setChecked
                            // below fires the listener again for an already ticked row.
                            if (!idsList.contains(strTemp))
                                idsList.add(strTemp);
                        } else {
                            // strTemp is a String, so remove drops the matching element by
                            // equality, not by index.
                            if (idsList.contains(strTemp))
                                idsList.remove(strTemp);
                        }
                    }
                });
        // 设置选中的状态
        holder.houseCheckBox.setChecked(rentList.get(i).isChecked());
        // The listener must be replaced before this call: on a recycled row, setChecked would
        // otherwise fire the previous row's listener and change that other listing's flag and id.
        holder.houseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sort 1 sends leaseId as a String extra while the other screens get an int, so
                // each target screen must read the matching type.
                if (rentHouse.getHouseSort() == 1) {
                    intent.setClass(context,
                            RentHouseUpdateActivity.class);
                    bundle.putString("leaseId", rentHouse.getLeaseId() + "");
                } else if (rentHouse.getHouseSort() == 2) {
                    intent.setClass(context,
                            RentShopPublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                } else if (rentHouse.getHouseSort() == 3) {
                    intent.setClass(context,
                            RentOfficePublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                } else {
                    intent.setClass(context,
                            RentOtherPublishActivity.class);
                    bundle.putInt("leaseId", rentHouse.getLeaseId());
                }
                intent.putExtras(bundle);
                // Started from the adapter's context rather than from the row view.
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches the row's child views once per inflated row so getView avoids repeated findViewById
     * calls.
     */
    static class RentHouseViewHolder {
        // 标题
        public TextView title;
        // 房型
        public TextView houseType;
        // 价格
        public TextView totalPrice;
        // 楼层
        public TextView houseFloor;
        // 编号
        public TextView serialNo;
        // 推荐
        public TextView recommend;
        // 急售
        public TextView hurry;
        // 新房
        public TextView newTag;
        // 单价  --> 也就是押付方式
        public TextView price;
        // 图片总数
        public TextView imageCount;
        // 时间
        public TextView time;
        // 房源图片
        public ImageView houseImage;
        // 房源Checkbox
        public CheckBox houseCheckBox;
        //是否真房源
        public TextView real;
    }

}
