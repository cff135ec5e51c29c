/*
 * Shows a bottom-anchored dialog with one row of share buttons and passes the tapped one to a
 * ShareActionListener. onCreateView reads the without_save_img argument, builds the item list with
 * type codes 1 to 4, and gives it to a grid adapter. The click handler maps the tapped item's type
 * back to one listener call and then dismisses. onStart places the window at the bottom at full
 * width once the dialog exists. setShareListener should be called before the user taps, since with
 * a null listener each tap only closes the dialog.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ShareBottomAdapter;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.bean.ShareBottomItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表样式的分享内容弹窗
 */
public class ShareBottomListFrag extends DialogFragment {

    /**
     * Built fresh in each onCreateView; the click handler looks items up by adapter position, so
     * it must stay the same list that was handed to the adapter.
     */
    private List<ShareBottomItem> items;
    private ShareBottomAdapter adapter;
    private ShareActionListener listener;
    private Unbinder unbinder;
    /**
     * Read from the without_save_img argument; when true, type 1 is left out and the grid shrinks
     * from four columns to three.
     */
    private boolean withoutSaveImg = false; // 不包括保存到相册按钮(默认包括)

    @BindView(R.id.share_list_rv)
    RecyclerView rvList;

    public void setShareListener(ShareActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_share_bottom_list, container, false);
        // Fills rvList and wires the cancel click; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (null != bundle) {
            withoutSaveImg = bundle.getBoolean("without_save_img", false);
        }

        // data
        items = new ArrayList<>();
        // These type codes must match the cases in the click switch; the labels are display text
        // only.
        if (!withoutSaveImg) {
            items.add(new ShareBottomItem(1, R.drawable.ic_share_save_image, "存到相册"));
        }
        items.add(new ShareBottomItem(2, R.drawable.ic_share_moment, "微信朋友圈"));
        items.add(new ShareBottomItem(3, R.drawable.ic_share_wechat, "微信好友"));
        items.add(new ShareBottomItem(4, R.drawable.ic_share_link, "复制链接"));

        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new ShareBottomAdapter(getActivity(), R.layout.item_share_bottom);
        // The span count equals the item count and each item takes one span, so all buttons sit in
        // a single row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), items.size());
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        adapter.setItems(items);

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switches on the item's type rather than its position, so leaving out the save
                // item, which shifts every later position down by one, still routes each tap
                // correctly; for example, with saving excluded, position 0 is type 2 and calls
                // shareToMoment.
                switch (items.get(position).getType()) {
                    case 1:
                        if (null != listener) {
                            listener.saveImage();
                        }
                        break;
                    case 2:
                        if (null != listener) {
                            listener.shareToMoment();
                        }
                        break;
                    case 3:
                        if (null != listener) {
                            listener.shareToWechat();
                        }
                        break;
                    case 4:
                        if (null != listener) {
                            listener.copyLink();
                        }
                        break;
                }
                // Runs after every tap, even when no listener is set.
                dismiss();
            }
        });


    }

    @OnClick({R.id.share_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window may be
        // absent, so styling is skipped in those cases.
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();

        // Pins the dialog to the bottom edge at full screen width, with its height fitted to the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置window背景
        window.setWindowAnimations(R.style.animate_dialog);
        setCancelable(true);  //false设置不能取消，即不响应back
    }


    @Override
    public void onDestroy() {
        // unbinder stays null if onCreateView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    /**
     * Implemented by the host to carry out each action; one method is called per tap, just before
     * the dialog dismisses.
     */
    public interface ShareActionListener {
        /**
         * 保存图片
         */
        void saveImage();

        /**
         * 分享到微信朋友圈
         */
        void shareToMoment();

        /**
         * 分享到微信好友
         */
        void shareToWechat();

        /**
         * 复制链接
         */
        void copyLink();
    }
}
