/*
 * Shows local VR house albums as RecyclerView rows, each with title, date, a picture grid and a
 * generate button. Holder views are bound by ButterKnife in the holder constructor. bindItem
 * refills the picture layout and wires its callbacks and the generate button to an
 * AlbumActionListener, passing the album position along with any picture index. Nothing happens on
 * a click while no listener is set.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.view.VRHousePicListLayout;

import java.util.List;

public class VRHouseAlbumAdapter extends RecyclerView.Adapter<VRHouseAlbumAdapter.VRHouseAlbumViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<VRHouseLocalInfoData> albums;


    public VRHouseAlbumAdapter(Context context, List<VRHouseLocalInfoData> albums) {
        this.context = context;
        this.albums = albums;
    }

    private AlbumActionListener listener;

    public void setListener(AlbumActionListener listener) {
        this.listener = listener;
    }

    @Override
    public VRHouseAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vr_house_album, parent, false);
        return new VRHouseAlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VRHouseAlbumViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(VRHouseAlbumViewHolder holder, final int position) {
        final VRHouseLocalInfoData data = albums.get(position);
        holder.mTvTitle.setText(data.getTitle());
        holder.mTvDate.setText(data.getDate());
        List<VRHouseLocalSubData> subDataList = data.getSubDataList();
        // Old child views are removed first so a recycled holder does not keep the previous
        // album's pictures before the new list is set and laid out.
        holder.mPicListLayout.removeAllViews();
        holder.mPicListLayout.set(subDataList);
        holder.mPicListLayout.layoutItems();
        // A new callback object is attached on each bind, replacing the one from the holder's
        // earlier position, so events always carry this album's position.
        holder.mPicListLayout.setOnVRHousePicListLayoutListener(new VRHousePicListLayout.OnPicListActionListener() {
            @Override
            public void onItemClick(int index) {
                if (listener != null) {
                    listener.onPicClick(position, index);
                }
            }

            @Override
            public void onAddClick() {
                if (listener != null) {
                    listener.onAddPic(position);
                }
            }

            @Override
            public void onDeleteClick(int index) {
                if (listener != null) {
                    listener.onPicRemove(position, index);
                }
            }
        });
        // The clicked view is passed along with the position, so the listener can anchor UI to the
        // button.
        holder.mTvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGenerateClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (albums == null) {
            return 0;
        }
        return albums.size();
    }

    public interface AlbumActionListener {

        void onGenerateClick(View view, int position);

        void onAddPic(int position);

        void onPicClick(int albumPosition, int picPosition);

        void onPicRemove(int albumPosition, int picPosition);
    }

    /**
     * Fields are package-private and not final because the ButterKnife binding assigns and clears
     * them directly.
     */
    static class VRHouseAlbumViewHolder extends  RecyclerView.ViewHolder {

        @BindView(R.id.item_vr_house_album_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_vr_house_album_date_tv)
        TextView mTvDate;
        @BindView(R.id.item_vr_house_generate_tv)
        TextView mTvGenerate;
        @BindView(R.id.item_vr_house_album_vr_house_pic_list_layout)
        VRHousePicListLayout mPicListLayout;

        VRHouseAlbumViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
