package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.SeekRentData;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.SeekRentDataDao;

import java.util.List;

/**
 * Lists SeekRentData rows and shows an unread badge based on read state stored in greenDAO.
 */
public class SeekRentAdapter extends RecyclerView.Adapter<SeekRentAdapter.SeekBuyRentViewHolder> {

    private Context context;
    private List<SeekRentData> items;
    private SeekRentDataDao dao;
    private SeekRentItemClickListener listener;
    private DaoSession daoSession;
    private LocalDataUtils localData;
    private int userId;

    public SeekRentAdapter(Context context, List<SeekRentData> items) {
        this.context = context;
        this.items = items;
        // The DAO and the user id are fetched once here. A user change after construction is not
        // seen by this adapter.
        daoSession = GreenDaoManager.getInstance().getDaoSession(context);
        dao = daoSession.getSeekRentDataDao();
        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(context, "userId");
    }

    public void setListener(SeekRentItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SeekBuyRentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seek_buy_rent, parent, false);
        return new SeekBuyRentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeekBuyRentViewHolder holder, final int position) {
        final SeekRentData item = items.get(position);
        holder.mTv_Title.setText(item.getTitle());
        holder.mTv_LinkMan.setText("求租人：" + item.getLinkman());
        holder.mTv_Area.setText("求租区域：" + item.getArea());
        // Content line reads "rentType | houseFrame | price".
        holder.mTv_Content.setText(item.getRentType() + " | " + item.getHouseFrame() +
                " | " + item.getPrice());
        // the stored read state is keyed by user id and seek id
        List<SeekRentData> list = dao.queryBuilder().where(SeekRentDataDao.Properties.orderId.eq(userId + "_" + item.getSeekId())).list();
        // Key example: user 12 and seek id 345 give "12_345". Only the first matching row is read.
        // An isRead of 1 hides the badge, and any other value shows it.
        if(list.size() > 0){
            if(list.get(0).getIsRead() == 1){
                holder.mTv_ReadState.setVisibility(View.GONE);
            }else{
                holder.mTv_ReadState.setVisibility(View.VISIBLE);
            }
        }
        // position and item are captured at bind time. The listener is looked up only on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the five text views of item_seek_buy_rent.
     */
    class SeekBuyRentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_seek_buy_rent_title_tv)
        TextView mTv_Title;
        @BindView(R.id.item_seek_buy_rent_linkman_tv)
        TextView mTv_LinkMan;
        @BindView(R.id.item_seek_buy_rent_area_tv)
        TextView mTv_Area;
        @BindView(R.id.item_seek_buy_rent_content_tv)
        TextView mTv_Content;
        @BindView(R.id.item_seek_buy_rent_read_state_tv)
        TextView mTv_ReadState;

        SeekBuyRentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked row's bound position and its data.
     */
    public interface SeekRentItemClickListener {
        void onItemClick(int position, SeekRentData item);
    }
}
