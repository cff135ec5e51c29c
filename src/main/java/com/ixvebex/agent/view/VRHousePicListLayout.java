/*
 * Lays out picture tiles three per row inside a FrameLayout, followed by one add tile, and places
 * each child by translation rather than through a custom layout pass. The tile width is computed
 * once in the constructor from the screen width. set() only stores the list until onSizeChanged
 * has run once. After that it sets laidOut and does the first build, and later set() calls rebuild
 * at once. Each build discards every child and inflates fresh ones. Clicks report a tile's index
 * to the listener, which is read at click time, so it may be set before or after a build.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.util.ViewHelper;

import java.util.List;

public class VRHousePicListLayout extends FrameLayout {
    private Context context;
    private int spacing;
    private int itemWidth;
    private int itemHeight;
    /**
     * Stays false until the first onSizeChanged, so set() cannot build tiles before the view has
     * been sized.
     */
    private boolean laidOut;
    private List<VRHouseLocalSubData> picList;
    /**
     * These view fields are reassigned for every tile in layoutItems, so after a build they refer
     * to the last tile of each kind.
     */
    private ImageView picView;
    private TextView houseNameText;
    private ImageView deleteView;
    private LinearLayout addLayout;
    private RelativeLayout houseNameLayout;
    private OnPicListActionListener listener;

    public VRHousePicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The width comes from the default display, not from this view's measured width, so the
        // tiles assume the view spans the screen minus a 32dp margin.
        WindowManager wm = (WindowManager) FCBApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int margin = ViewHelper.dpToPx(context, 32);
        spacing = ViewHelper.dpToPx(context, 5);
        // Two gaps separate three tiles; for example, 1080px wide at density 3 gives margin 96 and
        // spacing 15, so (1080 - 96 - 30) / 3 = 318px per tile.
        itemWidth = (width - margin - spacing * 2) / 3;//每一item的宽度
        itemHeight = ViewHelper.dpToPx(context, 87);
    }

    /**
     * 设置图片数据
     *
     * @param imageUrlList
     */
    public void set(List<VRHouseLocalSubData> imageUrlList) {
        picList = imageUrlList;
        // Before the first size change the list is only kept; onSizeChanged will build it.
        if (laidOut) {
            layoutItems();
        }
    }

    public void setOnVRHousePicListLayoutListener(OnPicListActionListener listener) {
        this.listener = listener;
    }

    /**
     * 按数据添加子View，每行三个排布，末尾为添加按钮
     */
    public void layoutItems() {
        // With no list the current children are left as they are.
        if (picList == null) {
            return;
        }
        removeAllViews();
        // One params object is shared by every tile; in a FrameLayout each child sits at the
        // top-left corner, and the translations below move it to its cell.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//每一item的布局参数
        params.width = itemWidth;//设置每一item的宽度
        params.height = itemHeight;//设置每一item的高度
        // The loop runs size + 1 times, and the extra last pass builds the add tile, so an empty
        // list still shows the add tile alone.
        for (int i = 0; i < picList.size() + 1; i++) {
            View itemView;
            //若是最后一个
            if (i == picList.size()) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_vr_house_album_add, null);
                addLayout = itemView.findViewById(R.id.item_vr_house_album_add_ll);
                addLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_vr_house_album_subitem, null);//先初始化视图，通过布局填充器将布局填充到该View中
                picView = itemView.findViewById(R.id.item_vr_house_album_subitem_iv);
                houseNameText = itemView.findViewById(R.id.item_vr_house_album_subitem_house_name_tv);
                deleteView = itemView.findViewById(R.id.item_vr_house_album_subitem_delete_iv);
                houseNameLayout = itemView.findViewById(R.id.item_vr_house_album_subitem_house_name_rl);
                VRHouseLocalSubData vrHouseLocalSubData = picList.get(i);
                Glide.with(context).load(vrHouseLocalSubData.getPhotoPath()).into(picView);//加载图片
                // A sort id of 0 means no room has been chosen, so a prompt is shown instead of
                // the sort name.
                if (vrHouseLocalSubData.getPicSort().getVrPicSortId() == 0) {
                    houseNameText.setText("请选择房间");
                } else {
                    houseNameText.setText(vrHouseLocalSubData.getPicSort().getVrPicSort());
                }
                // A final copy of the index is captured by both click handlers; it is the tile's
                // index in picList at build time.
                final int position = i;
                houseNameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                deleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(position);
                        }
                    }
                });
            }
            itemView.setLayoutParams(params);//将子view添加到ViewGroup中
            addView(itemView);
            // Column is i % 3 and row is i / 3; for example, i = 4 lands in column 1, row 1, at x
            // = itemWidth + spacing and y = itemHeight + spacing.
            itemView.setTranslationX(i % 3 * (itemWidth + spacing));//设置childView的左上角的X坐标
            itemView.setTranslationY(i / 3 * (itemHeight + spacing));//设置childView的左上角的Y坐标
        }
        //动态设置高度
        int lines = (picList.size() + 1) % 3 == 0 ? (picList.size() + 1) / 3 : (picList.size() + 1) / 3 + 1;
        // Rows are the ceiling of (size + 1) / 3, each counted with one spacing; for example, 5
        // pictures make 6 tiles and 2 rows, while 6 pictures make 7 tiles and 3 rows.
        getLayoutParams().height = lines * (itemHeight + spacing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flag is set before building, so every later set() call rebuilds immediately.
        laidOut = true;
        layoutItems();
    }

    /**
     * Positions passed to onItemClick and onDeleteClick are indices into the list last given to
     * set().
     */
    public interface OnPicListActionListener {
        void onAddClick();

        void onItemClick(int position);

        void onDeleteClick(int position);
    }
}
