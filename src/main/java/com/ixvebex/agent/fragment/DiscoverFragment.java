/*
 * Builds the Discover tab: a title bar padded below the status bar, a logo scaled to its own
 * width, a four-column grid of promotion entries, and fixed rows that open other screens.
 * onCreateView binds views and then sets the title, resizes the top bar and fills the grid, in
 * that order. Grid entries are chosen from stored user data and the session, and a tap is routed
 * by the entry's type number to the matching activity. The fixed rows go through onViewClick; two
 * of them open a web-page activity with a URL passed as an extra.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AdvertorialActivity;
import com.ixvebex.agent.activity.BrowserUserActivity;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.activity.JustWebActivity;
import com.ixvebex.agent.activity.NewHouseSpreadActivity;
import com.ixvebex.agent.activity.QAMainActivity;
import com.ixvebex.agent.activity.RentSpreadActivity;
import com.ixvebex.agent.activity.SecondSpreadActivity;
import com.ixvebex.agent.activity.ShareShopPosterNewActivity;
import com.ixvebex.agent.activity.floorcomment.FloorCommentMainActivity;
import com.ixvebex.agent.adapter.DiscoverAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.CommonItem;
import com.ixvebex.agent.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.discover_logo_iv)
    ImageView mIvLogo;
    @BindView(R.id.view_top_bar)
    RelativeLayout topBarView;
    @BindView(R.id.discover_spread_item_rv)
    RecyclerView mRvItems;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Holds the grid's entries; the click listener reads from the same list that was given to it.
     */
    private DiscoverAdapter adapter;

    private Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_discover, null);
        binder = ButterKnife.bind(this, mView);

        initTitleBar();
        adjustTopBarPadding2();
        initSpreadItems();
        return mView;
    }

    /**
     * Variable names do not follow the type numbers (item6 has type 4, item4 has type 5); the type
     * alone drives click routing. The grid order is type 1, 2, optional 3, optional 4, then 5 and
     * 6. With netShop 0 and no project, four entries remain: second-hand, rent, new house and
     * visitors.
     */
    private void initSpreadItems() {
        CommonItem item1 = new CommonItem();
        item1.setType(1);
        item1.setImg(R.drawable.ic_second_house_spread);
        item1.setTitle("二手房推广");

        CommonItem item2 = new CommonItem();
        item2.setType(2);
        item2.setImg(R.drawable.ic_rent_house_spread);
        item2.setTitle("租房推广");

        CommonItem item3 = null;

        //netShop为0时不展示 店铺推广
        int netShop = LocalDataUtils.getInstance(UserInfo.class).getInt(getActivity(), "netShop");
        if (netShop != 0) {
            item3 = new CommonItem();
            item3.setType(3);
            item3.setImg(R.drawable.ic_shop_spread);
            item3.setTitle("店铺推广");
        }

        CommonItem item6 = new CommonItem();
        item6.setType(4);
        item6.setImg(R.drawable.ic_advertorial_spread);
        item6.setTitle("软文推广");

        CommonItem item4 = new CommonItem();
        item4.setType(5);
        item4.setImg(R.drawable.ic_new_house_spread);
        item4.setTitle("新房推广");

        CommonItem item5 = new CommonItem();
        item5.setType(6);
        item5.setImg(R.drawable.ic_my_vistor_spread);
        item5.setTitle("我的访客");

        List<CommonItem> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        if (item3 != null) {
            items.add(item3);
        }
        // The advertorial entry, type 4, appears only for a session project id above zero.
        if (UserSession.getInstance().getProjectId() > 0) {
            items.add(item6);
        }
        items.add(item4);
        items.add(item5);
        adapter = new DiscoverAdapter(getActivity(), R.layout.item_discover);
        // Four columns per row. Nested scrolling is off, so the grid does not take part in nested
        // scrolling with an enclosing scroll view.
        mRvItems.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvItems.setAdapter(adapter);
        mRvItems.setNestedScrollingEnabled(false);
        adapter.setItems(items);
        // The position indexes the same filtered list, so the entry's type, not its slot, picks
        // the screen. In the four-entry case above, position 2 holds type 5 and opens
        // NewHouseSpreadActivity.
        adapter.setOnItemClickListener((view, position) -> {
            CommonItem commonItem = items.get(position);
            Intent intent = new Intent();
            // A type with no case creates an intent but starts nothing.
            switch (commonItem.getType()) {
                case 1:
                    intent.setClass(getActivity(), SecondSpreadActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent.setClass(getActivity(), RentSpreadActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent.setClass(getActivity(), ShareShopPosterNewActivity.class);
                    // Only the shop poster screen opens without the window transition animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    break;
                case 4:
                    intent.setClass(getActivity(), AdvertorialActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent.setClass(getActivity(), NewHouseSpreadActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent.setClass(getActivity(), BrowserUserActivity.class);
                    startActivity(intent);
                    break;
            }
        });
    }

    private void initTitleBar() {
        txtTitle.setText("发现");

        // Posted so the resize runs after layout; before that, getWidth returns 0 and the logo
        // would get zero height.
        mIvLogo.post(() -> adjustLogoHeight());
    }

    private void adjustLogoHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvLogo.getLayoutParams();
        // Keeps a 695:160 width-to-height ratio using integer maths; a 1080 px width gives 172800
        // / 695 = 248 px after truncation. The cast requires the logo's parent to be a
        // LinearLayout.
        layoutParams.height = mIvLogo.getWidth() * 160 / 695;
        mIvLogo.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.discover_community_qa_rl, R.id.discover_community_comment_rl,
            R.id.discover_daily_task_rl, R.id.discover_i_want_spread_rl, R.id.discover_need_expose_rl})
    public void onViewClick(View view) {
        // Each tap builds a fresh intent; ids outside the switch start nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.discover_community_qa_rl:
                //社区问答
                intent.setClass(getActivity(), QAMainActivity.class);
                startActivity(intent);
                break;
            case R.id.discover_community_comment_rl:
                intent.setClass(getActivity(),FloorCommentMainActivity.class);
                startActivity(intent);
                break;
            case R.id.discover_daily_task_rl:
                //每日任务
                intent.setClass(getActivity(), DailyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.discover_i_want_spread_rl:
                //我要推广
                intent.setClass(getActivity(), JustWebActivity.class);
                // JustWebActivity reads the page address from the extra_load_url key.
                intent.putExtra("extra_load_url", "http://app.agency.example/help/app/wytg.html");
                startActivity(intent);
                break;
            case R.id.discover_need_expose_rl:
                intent.setClass(getActivity(), JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://app.agency.example/help/app/wybg.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Arguments are set even though empty, so the fragment carries a bundle that can be added to
     * later.
     */
    public static DiscoverFragment newInstance() {
        Bundle localBundle = new Bundle();
        DiscoverFragment instance = new DiscoverFragment();
        instance.setArguments(localBundle);
        return instance;
    }

    /*
      适配状态栏迭代方法
     */
    private void adjustTopBarPadding2() {
        //设置头布局的pading
        int statusBarHeight;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and then a fixed 35 px is used as
        // the status bar height.
        if (resourceId <= 0) {
            statusBarHeight = 35;
        } else {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }


        // The bar is made taller by the status bar height and pushed down by the same amount
        // through top padding, so its content sits below the status bar.
        if (topBarView != null) {
            //获取头布局的布局参数
            ViewGroup.LayoutParams localLayoutParams = topBarView.getLayoutParams();

            ViewGroup.MarginLayoutParams localMarginLayoutParams;
            // Existing margin params are reused; any other kind is copied into new margin params
            // so the height can be set the same way.
            if ((localLayoutParams instanceof ViewGroup.MarginLayoutParams))
                localMarginLayoutParams = (ViewGroup.MarginLayoutParams) localLayoutParams;
            else
                localMarginLayoutParams = new ViewGroup.MarginLayoutParams(localLayoutParams);
            // For example, a 63 px status bar and a 53 dp bar that converts to 159 px give a 222
            // px bar with 63 px top padding.
            int topBarHeight = ImageHelper.dpToPx(getActivity(), 53.0F);

            //为头布局设置高度
            localMarginLayoutParams.height = (statusBarHeight + topBarHeight);
            topBarView.setLayoutParams(localMarginLayoutParams);
            topBarView.setGravity(Gravity.CENTER_VERTICAL);
            topBarView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding when the view is destroyed nulls the view fields and detaches the row
        // listeners.
        super.onDestroyView();
        if (binder != null) {
            binder.unbind();
        }
    }
}
