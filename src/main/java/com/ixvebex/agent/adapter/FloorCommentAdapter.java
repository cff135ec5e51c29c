/*
 * Renders FloorComment entries in a RecyclerView: an avatar, a name and role label chosen by user
 * type, expandable content, a timestamp, a picture grid and an optional link to the reviewed floor
 * plan. Expand and collapse states are kept per adapter position in a SparseArray. The
 * ExpandStateListener callbacks fill it and each bind reads it back, so a recycled view restores
 * the state of the item it now shows. The content width is measured once after layout and then
 * passed to later setExpandableText calls. setComments replaces the list and redraws all rows.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.JsonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.GridImageInfo;
import com.ixvebex.agent.bean.comment.AgentInfo;
import com.ixvebex.agent.bean.comment.CommentAdviser;
import com.ixvebex.agent.bean.comment.DesignerInfo;
import com.ixvebex.agent.bean.comment.FloorComment;
import com.ixvebex.agent.bean.comment.HomeCompanyInfo;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.util.StringFormatUtils;
import com.ixvebex.agent.view.OnImageLoadListener;
import com.ixvebex.agent.view.ExpandableTextView;
import com.ixvebex.agent.view.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FloorCommentAdapter extends RecyclerView.Adapter  implements ExpandableTextView.ExpandStateListener {

    /**
     * The list is kept by reference as passed to setComments. It is null before that call, and
     * getItemCount then reports 0.
     */
    private List<FloorComment>  comments;
    private OnModelClickListener modelClickListener;

    private Context context;
    /**
     * Width of the content text, 0 until it has been measured after layout. It is passed to
     * setExpandableText on every bind.
     */
    private int itemWidth;

    /**
     * Maps an adapter position to the last state its content view reported. A position with no
     * entry binds as state 0. Entries are keyed only by position and persist across setComments
     * calls.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();
    /**
     * Built once in the constructor and shared by every avatar load, so each avatar shows the
     * default head portrait while it loads.
     */
    private com.bumptech.glide.request.RequestOptions placeholderOptions;

    private OnImageLoadListener imageListener;

    public FloorCommentAdapter(Context context) {
        this.context = context;
        placeholderOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_house_poster_head_portrait);
    }

    public void setImageListener(OnImageLoadListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setModelClickListener(OnModelClickListener listener) {
        this.modelClickListener = listener;
    }

    public interface OnModelClickListener {
        void onModelClick(int position);
    }

    /**
     * Inflates item_floor_comment without attaching it to parent. viewType is not used.
     */
    public FloorCommentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_floor_comment, parent, false);
        return new FloorCommentViewHolder(view);
    }

    /**
     * Every field of the row is set on each bind, because a recycled holder still shows whatever
     * the previous item set.
     */
    public void bindItem(FloorCommentViewHolder holder, final int position) {
        FloorComment comment = comments.get(position);
        int userType = comment.getUserType();
        String userName = comment.getUserName();
        String uUrl = comment.getMyFace();
        // The user's own face is loaded first. Some user-type branches below start a second load
        // into the same view, and Glide replaces the earlier request with it.
        com.bumptech.glide.Glide.with(context).load(uUrl).apply(placeholderOptions).into(holder.mIvMyFace);
        //匿名评论：1-是
        if(comment.getAnonymity()==1){
            holder.mTvUserType.setVisibility(View.GONE);
        }else{
            holder.mTvUserType.setVisibility(View.VISIBLE);
        }
        // Types 2, 4, 6 and 9 take the name and avatar from an attached info object when one is
        // present, and fall back to userName otherwise. Types 1, 3, 5 and 8 use userName. Types 2
        // and 9 show a bracketed role label, and the other listed types clear it. Any unlisted
        // type leaves the name and label from the previous bind.
        switch (userType){
            case 1:
                holder.mTvUserType.setText("");
                // An empty or null name falls back to a generic user label.
                if(TextUtils.isEmpty(userName)){
                    holder.mTvUserName.setText("Acme网友");
                    com.bumptech.glide.Glide.with(context).load(comment.getMyFace()).apply(placeholderOptions).into(holder.mIvMyFace);
                }else{
                    holder.mTvUserName.setText(userName);
                }
                break;
            case 2:
                holder.mTvUserType.setText("（经纪人）");
                AgentInfo agentInfo = comment.getAgentInfo();
                if (agentInfo != null) {
                    holder.mTvUserName.setText(agentInfo.getName());
                    com.bumptech.glide.Glide.with(context).load(agentInfo.getPhoto()).apply(placeholderOptions).into(holder.mIvMyFace);
                } else {
                    holder.mTvUserName.setText(userName);
                }
            break;
            case 3:
            case 5:
            case 8:
                holder.mTvUserType.setText("");
                holder.mTvUserName.setText(userName);
                break;
            case 4:
                holder.mTvUserType.setText("");
                HomeCompanyInfo homeCompanyInfo = comment.getHomeCompanyInfo();
                if (homeCompanyInfo != null) {
                    holder.mTvUserName.setText(  homeCompanyInfo.getCompanyName());
                    com.bumptech.glide.Glide.with(context).load(homeCompanyInfo.getCompanyLogo()).apply(placeholderOptions).into(holder.mIvMyFace);
                } else {
                    holder.mTvUserName.setText(userName);
                }
                break;
            case 6:
                holder.mTvUserType.setText("");
                //装修公司
                DesignerInfo designerInfo = comment.getDesignerInfo();
                if (designerInfo != null) {
                    holder.mTvUserName.setText(  designerInfo.getCompanyNameShort());
                    com.bumptech.glide.Glide.with(context).load(designerInfo.getCompanyLogo()).apply(placeholderOptions).into(holder.mIvMyFace);
                } else {
                    holder.mTvUserName.setText(userName);
                }
                break;
            case 9:
                holder.mTvUserType.setText("（置业顾问）");
            CommentAdviser commentAdviser = comment.getCommentAdviser();
            if (commentAdviser != null) {
                holder.mTvUserName.setText(commentAdviser.getTrueName());
                com.bumptech.glide.Glide.with(context).load(commentAdviser.getHeadPic()).apply(placeholderOptions).into(holder.mIvMyFace);
            } else {
                holder.mTvUserName.setText(userName);
            }
            break;
        }
        //设置用户的评论内容
        holder.mExpandTvContent.setText(comment.getContent());
        //设置评论时间
        holder.mTvAddTime.setText(com.blankj.utilcode.util.TimeUtils.millis2String(Long.parseLong(comment.getAddTime()),
                new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())));

        // The measurement runs only while no width is known, and it is posted so it happens after
        // the view has been laid out. Rows bound before then pass width 0 to setExpandableText;
        // later binds pass the stored width.
        if (itemWidth == 0) {
            holder.mExpandTvContent.post(() -> measureContentWidth(holder));
        }
        //针对ExpandableTextView的展开收起状态记录，使用SparseArray而不是Map。
        //按位置保存状态，View被复用时恢复。
        holder.mExpandTvContent.setTag(position);
        // The adapter is the single listener for every row. It relies on the position tag set just
        // above to know which entry a callback belongs to.
        holder.mExpandTvContent.setExpandListener(this);
        // A missing entry returns null, which is mapped to 0 below. For example, a row that was
        // never expanded binds with state 0.
        final Integer integer = expandStates.get(position);
        holder.mExpandTvContent.setExpandableText(comment.getContent(), itemWidth, integer == null ? 0 : integer);


        //设置用户的评论图片
        List<String> pics = JsonUtils.getList(comment.getCommentPics(), String.class);
        // Each picture URL becomes one grid entry, used as both the thumbnail and the large image.
        ArrayList<GridImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            String picUrl = pics.get(i);
            GridImageInfo info = new GridImageInfo();
            info.setThumbnailUrl(picUrl);
            info.setBigImageUrl(picUrl);
            imageInfo.add(info);
        }
        // A new grid adapter is set on each bind, so a recycled grid never keeps the previous
        // row's pictures.
        holder.mNineGridView.setAdapter(new ImagePreviewGridAdapter(context, imageInfo));

        //设置被点评的户型信息
        Model xiaoquModelInfo = comment.getXiaoquModelInfo();
        // The floor-plan line is shown only when the comment carries model info, with the house
        // frame and formatted area filled into the text. Otherwise it is hidden.
        if(xiaoquModelInfo!=null){
            holder.mTvModel.setVisibility(View.VISIBLE);
            holder.mTvModel.setText(String.format("查看被点评的户型：%1$s，约%2$s㎡", xiaoquModelInfo.getHouseFrame(),
                    StringFormatUtils.formatDouble(xiaoquModelInfo.getHouseArea())));
        }else{
            holder.mTvModel.setVisibility(View.GONE);
        }
        // The click listener is attached even when the line is hidden. It passes the bind-time
        // position to the optional listener.
        holder.mTvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(modelClickListener!=null){
                    modelClickListener.onModelClick(position);
                }
            }
        });
    }

    /**
     * Copies the content view's laid-out width into the shared itemWidth, which every later bind
     * reuses instead of measuring again.
     */
    private void measureContentWidth(FloorCommentViewHolder holder) {
        itemWidth = holder.mExpandTvContent.getWidth();
    }


    @Override
    public int getItemCount() {
        if (comments == null) {
            return 0;
        }
        return comments.size();
    }



    /**
     * The field views are filled by ButterKnife.bind in the constructor, so they can be used as
     * soon as the holder exists.
     */
    static class FloorCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_floor_comment_myface_iv)
        CircleImageView mIvMyFace;
        @BindView(R.id.item_floor_comment_user_name_tv)
        TextView mTvUserName;
        @BindView(R.id.item_floor_comment_user_type_tv)
        TextView mTvUserType;
        @BindView(R.id.item_floor_comment_content_tv)
        ExpandableTextView mExpandTvContent;
        @BindView(R.id.item_floor_comment_pic_grid_view)
        NineGridView      mNineGridView;
        @BindView(R.id.item_floor_comment_model_tv)
        TextView mTvModel;
        @BindView(R.id.item_floor_comment_add_time_tv)
        TextView mTvAddTime;


        FloorCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list and redraws all rows. Saved expand states keyed by position are kept.
     */
    public void setComments(List<FloorComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof Integer) {
            expandStates.put((Integer) obj, view.getExpandState());
        }
    }

    @Override
    public void onCollapse(ExpandableTextView view) {
        // Same as onExpand. Both events store whatever getExpandState now reports.
        Object obj = view.getTag();
        if (obj != null && obj instanceof Integer) {
            expandStates.put((Integer) obj, view.getExpandState());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FloorCommentViewHolder.
        bindItem((FloorCommentViewHolder) holder, position);
    }
}
