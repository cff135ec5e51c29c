package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.SeekBuyData;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.SeekBuyDataDao;

import java.util.List;

/**
 * Lists purchase requests and marks each one read or unread from records stored per user in the
 * local database.
 */
public class SeekBuyAdapter extends RecyclerView.Adapter<SeekBuyAdapter.SeekBuyRentViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<SeekBuyData> seekBuyList;

    private DaoSession daoSession;
    private SeekBuyDataDao seekBuyDataDao;
    private LocalDataUtils localDataUtils;
    private int userId;

    public SeekBuyAdapter(Context context, List<SeekBuyData> seekBuyList) {
        this.context = context;
        this.seekBuyList = seekBuyList;
        daoSession = GreenDaoManager.getInstance().getDaoSession(context);
        seekBuyDataDao = daoSession.getSeekBuyDataDao();
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // userId is read once here, so a change of user only takes effect in a new adapter.
        userId = localDataUtils.getInt(context,"userId");
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SeekBuyRentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seek_buy_rent, parent, false);
        SeekBuyRentViewHolder viewHolder = new SeekBuyRentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SeekBuyRentViewHolder holder, final int position) {
        final SeekBuyData seekBuyData = seekBuyList.get(position);
        holder.mTv_Title.setText(seekBuyData.getTitle());
        // The labels are fixed prefixes followed by the value; a null value prints as "null".
        holder.mTv_LinkMan.setText("求购人：" + seekBuyData.getLinkman());
        holder.mTv_Area.setText("求购区域：" + seekBuyData.getArea());
        // Order is build area, house frame, price. For example, "90 | 3-2-1 | 200".
        holder.mTv_Content.setText(seekBuyData.getBuildArea() + " | " + seekBuyData.getHouseFrame()+ " | " + seekBuyData.getPrice());
        // Read state is stored per user under the key "userId_buyId".
        StringBuilder keyStr = new StringBuilder();
        // For example, userId 12 and buyId 345 give the key "12_345".
        keyStr.append(userId);
        keyStr.append("_");
        keyStr.append(seekBuyData.getBuyId());
        List<SeekBuyData> beanLit = seekBuyDataDao.queryBuilder().where(SeekBuyDataDao.Properties.orderId.eq(keyStr.toString())).list();
        // Only the first matching record decides the label: isRead 1 hides it, and any other value
        // shows it. When no record matches, visibility is not changed here.
        if (beanLit.size() > 0) {
            if (beanLit.get(0).getIsRead() == 1) {
                holder.mTv_ReadState.setVisibility(View.GONE);
            } else {
                holder.mTv_ReadState.setVisibility(View.VISIBLE);
            }
        }

        // position is the index captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, seekBuyData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return null == seekBuyList ? 0 : seekBuyList.size();
    }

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


        SeekBuyRentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index, SeekBuyData bean);
    }
}
