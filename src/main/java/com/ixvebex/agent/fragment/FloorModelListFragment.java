/*
 * Shows a paged list of floor models for one floor id, with a row of room-count filter chips above
 * it. The chips are rebuilt from the FloorDetail held in the activity-scoped FloorDetailViewModel
 * whenever it changes. Tapping a chip sets selectedRoom, resets page to 1 and marks needReload
 * before fetching again. Every fetch goes through loadModels, which sends floorId, selectedRoom
 * and page, then appends to the shared models list read by both the adapter and the item click
 * handler, or replaces that list after a filter change. Load-more increments page, and the
 * response's page count decides whether load-more stays enabled.
 */
package com.ixvebex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FloorModelDetailActivity;
import com.ixvebex.agent.adapter.FloorModelAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.floor.FloorDetail;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.bean.floor.ModelList;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.floor.FloorDetailViewModel;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FloorModelListFragment extends BaseFragment {

    @BindView(R.id.fragment_floor_model_list_flex_ll)
    FlexboxLayout mFlexSeg;
    @BindView(R.id.fragment_floor_model_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_floor_model_list_rv)
    RecyclerView mRvList;

    /**
     * Chips currently shown in mFlexSeg, replaced on each FloorDetail change; the click handler
     * restyles every chip in this list before highlighting one.
     */
    private List<TextView> filterViews;
    /**
     * Created once in adjustTopBarPadding and afterwards only cleared or appended to, so the
     * adapter and the click lookup by index read the same instance.
     */
    private List<Model> models;
    private FloorModelAdapter adapter;
    /**
     * Set by a filter tap so the next successful response clears models before appending; if that
     * request fails the flag stays set and the following success does the clearing instead.
     */
    private boolean needReload;

    /**
     * Room count of the selected chip, or -1 when no chip is selected; passed unchanged to
     * getFloorModels.
     */
    private int selectedRoom = -1;

    /**
     * 1-based page requested next: load-more adds one, and a filter tap resets it to 1.
     */
    private int page = 1;
    private int floorId;
    /**
     * Stores floorId in the arguments under extra_floor_id, the key onCreateView reads back; a
     * fragment created without this factory keeps floorId at 0.
     */
    public static FloorModelListFragment newInstance(int floorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_floor_id", floorId);
        FloorModelListFragment fragment = new FloorModelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floor_model_list, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            floorId = bundle.getInt("extra_floor_id", 0);
        }
        // Order matters: adjustTopBarPadding creates models and the adapter that the loadModels
        // callback writes to, so it must run before the first request; the observer only delivers
        // once the fragment is started, by which time the list is set up.
        observeFloorDetail();
        adjustTopBarPadding();
        loadModels();
        return view;
    }

    /**
     * Despite its name, creates the models list, adapter and layout manager, turns off
     * pull-to-refresh so only load-more is offered, and wires load-more and item clicks.
     */
    private void adjustTopBarPadding() {
        models = new ArrayList<>();
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        adapter = new FloorModelAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                //加载更多
                page++;
                // page is bumped before the call so the request asks for the next page; the result
                // is appended because needReload is false here unless a filter tap set it.
                loadModels();
            }
        });
        adapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // index is a position in the adapter, which was given this same models list, so it
                // maps straight to a Model; the detail screen receives both the model id and the
                // floor id.
                Model model = models.get(index);
                Intent intent = new Intent(getActivity(), FloorModelDetailActivity.class);
                intent.putExtra("modelId", model.getModelId());
                intent.putExtra("extra_floor_id", floorId);
                startActivity(intent);
            }
        });
    }

    //获取房间类型列表
    private void loadModels() {
        // Fetches one page for the current floorId, selectedRoom and page on the io scheduler and
        // handles the result on the main thread, so the callbacks can touch views.
        BackupServiceFactory.createService(AgentApi.class)
                .getFloorModels(UserSession.getInstance().getCompanyId(), floorId, selectedRoom, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<Model>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseListResp<Model> response) {

                        // Runs on success and on error alike, so the same finishing calls happen
                        // however the request ends.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // A null response leaves the list and the load-more state untouched.
                        if (response != null) {
                            if (needReload) {
                                // Replace instead of append after a filter change: with 8 models
                                // shown and a tap on another chip, the page-1 result takes the
                                // place of those 8 rather than following them.
                                models.clear();
                                needReload = false;
                            }
                            models.addAll(response.getItems());
                            // The adapter receives the same list instance on every response.
                            adapter.setModels(models);
                            // With pageCount 3, the response for page 3 or any later page takes
                            // this branch. An empty result with pageCount 0 takes it as well.
                            if (response.getPage().getPageCount() <= page) {
                                //全部加载完毕
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // Load-more is switched back on here because an earlier last page
                                // may have turned it off; with pageCount 3 and page 1 it stays on.
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        // Only the loading indicators are stopped; models, page and needReload
                        // keep their values.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Observes the FloorDetail shared through the activity-scoped view model, with this fragment
     * as lifecycle owner, and rebuilds the chip row from its model list on each change.
     */
    private void observeFloorDetail() {
        ViewModelProviders.of(getActivity()).get(FloorDetailViewModel.class).getFloorDetail().observe(FloorModelListFragment.this, new Observer<FloorDetail>() {
            @Override
            public void onChanged(FloorDetail floorDetail) {
                // Null values are ignored, so the previous chips stay.
                if (floorDetail == null) return;
                List<ModelList> modelLists = floorDetail.getModelList();

                filterViews = new ArrayList<>();
                // Clearing first keeps chips from piling up when the detail is posted more than
                // once.
                mFlexSeg.removeAllViews();
                for (int i = 0; i < modelLists.size(); i++) {
                    int room = modelLists.get(i).getRoom();
                    // Inflated with no parent, so the layout params on the chip's XML root are not
                    // applied and addView gives it the FlexboxLayout defaults.
                    TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_floor_model_filter, null);
                    // Room counts 0 to 20 get a Chinese label; any other value, negatives
                    // included, shows 其他 but still filters by its own number.
                    switch (room) {
                        case 0:
                            view.setText("零室");
                            break;
                        case 1:
                            view.setText("一室");
                            break;
                        case 2:
                            view.setText("二室");
                            break;
                        case 3:
                            view.setText("三室");
                            break;
                        case 4:
                            view.setText("四室");
                            break;
                        case 5:
                            view.setText("五室");
                            break;
                        case 6:
                            view.setText("六室");
                            break;
                        case 7:
                            view.setText("七室");
                            break;
                        case 8:
                            view.setText("八室");
                            break;
                        case 9:
                            view.setText("九室");
                            break;
                        case 10:
                            view.setText("十室");
                            break;
                        case 11:
                            view.setText("十一室");
                            break;
                        case 12:
                            view.setText("十二室");
                            break;
                        case 13:
                            view.setText("十三室");
                            break;
                        case 14:
                            view.setText("十四室");
                            break;
                        case 15:
                            view.setText("十五室");
                            break;
                        case 16:
                            view.setText("十六室");
                            break;
                        case 17:
                            view.setText("十七室");
                            break;
                        case 18:
                            view.setText("十八室");
                            break;
                        case 19:
                            view.setText("十九室");
                            break;
                        case 20:
                            view.setText("二十室");
                            break;
                        default:
                            view.setText("其他");
                            break;

                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every chip goes back to the unselected style first, so at most one
                            // stays highlighted.
                            for (int i = 0; i < filterViews.size(); i++) {
                                TextView textView = filterViews.get(i);
                                textView.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
                                textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_solid_light_gray_radius5));
                            }
                            TextView textView = (TextView) v;
                            // The tag set below holds the room count as an Integer.
                            int room = (int) v.getTag();
                            // Tapping the selected chip again clears the filter: with selectedRoom
                            // 2, tapping chip 2 sets -1, while tapping chip 3 sets 3 and turns
                            // that chip green.
                            if (room == selectedRoom) {
                                selectedRoom = -1;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
                                textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_solid_light_gray_radius5));
                            } else {
                                selectedRoom = room;
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                                textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_solid_green_radius5));
                            }
                            // Both values change together so the next response replaces the list
                            // starting from its first page.
                            needReload = true;
                            // 切换筛选后从第一页重新加载
                            page = 1;
                            loadModels();
                        }
                    });
                    // Read back by the click handler above; it is set before the chip is added, so
                    // it exists before any tap.
                    view.setTag(room);
                    filterViews.add(view);
                    mFlexSeg.addView(view);
                }
            }
        });
    }
}
