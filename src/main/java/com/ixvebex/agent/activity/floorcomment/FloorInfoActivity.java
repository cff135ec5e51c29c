/*
 * Shows a floor's detail screen. It reads a floor id and a title from the launching Intent,
 * fetches the detail from AgentApi on an IO thread, and on success builds tabbed pages and loads a
 * header photo. onCreate must call setContentView and bindViews before loadFloorDetail, because
 * the success callback touches mViewPager, mTabLayout and mIvImg. The fetched FloorDetail is kept
 * in a field and also handed to a FloorDetailViewModel obtained with ViewModelProviders.of(this).
 * Whether the floor-plan tab appears depends on the response.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.adapter.FragmentTabAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.floor.FloorDetail;
import com.ixvebex.agent.bean.floor.ModelList;
import com.ixvebex.agent.fragment.FloorBasicInfoFragment;
import com.ixvebex.agent.fragment.FloorCommentFragment;
import com.ixvebex.agent.fragment.FloorModelListFragment;
import com.ixvebex.agent.floor.FloorDetailViewModel;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.项目详情
 */
public class FloorInfoActivity extends FCBBaseActivity {

    @BindView(R.id.floor_info_image_iv)
    ImageView mIvImg;
    @BindView(R.id.floor_info_sliding_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.floor_info_view_pager)
    ViewPager mViewPager;

    /**
     * Defaults to 0 when the Intent has no "extra_floor_id". That 0 is then sent to the API and
     * passed to every fragment unchanged.
     */
    private int floorId;

    private FloorDetail floorDetail;

    private FloorDetailViewModel viewModel;

    /**
     * Starts true and is only set to false in onSuccess, when the response has no model list. It
     * decides whether setupViewPager adds the middle tab.
     */
    private boolean hasModelList = true;

    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_info);
        floorId = getIntent().getIntExtra("extra_floor_id", 0);
        setTitleText(getIntent().getStringExtra("extra_floor"));
        bindViews();
        // The ViewModel exists before the request starts, so onSuccess can always call
        // setFloorDetail on it.
        bindViewModel();
        loadFloorDetail();
    }

    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(FloorDetailViewModel.class);
    }

    private void loadFloorDetail() {
        // The request subscribes on the IO scheduler and delivers on the main thread, because
        // every callback touches views or dialogs. doOnSubscribe passes the subscription's
        // Disposable to disposeOnDestroy.
        BackupServiceFactory.createService(AgentApi.class)
                .getFloorDetail(UserSession.getInstance().getCompanyId(), floorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::disposeOnDestroy)
                .subscribe(new ApiObserver<FloorDetail>() {
                    @Override
                    public void onStart() {
                        // The loading dialog opened here is dismissed in both onSuccess and
                        // onError.
                        showEmptyLoadingDialog();
                    }

                    @Override
                    public void onSuccess(FloorDetail floorDetail) {
                        dismissLoadingDialog();
                        // A null body only dismisses the dialog. The pager then stays empty and no
                        // header image is loaded.
                        if(floorDetail != null) {
                            FloorInfoActivity.this.floorDetail = floorDetail;
                            List<ModelList> modelLists = FloorInfoActivity.this.floorDetail.getModelList();
                            // For example, a model list of size 0 or a null list sets the flag to
                            // false, so the pager gets two pages instead of three.
                            if(modelLists == null || modelLists.size() == 0) {
                                hasModelList = false;
                            }
                            setupViewPager();

                            viewModel.setFloorDetail(FloorInfoActivity.this.floorDetail);

                            // loadHeaderImage reads the floorDetail field, so it must run after
                            // the assignment above.
                            loadHeaderImage();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    private void loadHeaderImage() {
        // Glide.with(this) ties the load to this activity's lifecycle, and bg_gallery_default
        // shows until the default photo arrives.
        Glide.with(this)
                .load(floorDetail.getDefaultPhoto())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.bg_gallery_default))
                .into(mIvImg);
    }

    private void setupViewPager() {
        // Fragments and titles are built with the same hasModelList check, so index i in each list
        // matches. With models this gives basic info, floor plans and comments; without models it
        // gives basic info and comments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FloorBasicInfoFragment.newInstance(floorId));
        if(hasModelList) {
            fragments.add(FloorModelListFragment.newInstance(floorId));
        }
        fragments.add(FloorCommentFragment.newInstance(floorId));

        List<String> titles = new ArrayList<>();
        titles.add("基本信息");
        if(hasModelList) {
            titles.add("户型图");
        }
        titles.add("小区点评");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // The limit equals the page count (2 or 3), so every page stays alive and switching tabs
        // does not recreate fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        // The tab layout builds its tabs from the pager's adapter, so setAdapter has to come
        // first.
        mTabLayout.setViewPager(mViewPager);
    }
}
