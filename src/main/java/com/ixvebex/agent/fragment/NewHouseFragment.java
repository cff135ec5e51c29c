/*
 * Shows a paged list of new houses with a local/all tab pair and a keyword search. The first page
 * loads once the activity exists. Further pages load one at a time when the user pulls up from the
 * end of the list. Each request sends the user id, a city value chosen by the tab, the page number
 * and the current keyword. Results are appended to one list shared with the adapter. Switching tab
 * or searching clears that list, resets the page counter and re-enables paging before loading page
 * one again.
 */
package com.ixvebex.agent.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.notice.NoticeHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.NewHouseAdapter;
import com.ixvebex.agent.bean.NewHouseList;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.util.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewHouseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView ptrNewhouse;
    private LinearLayout llayLocal;
    private LinearLayout llayAll;
    private TextView txtLocal, txtAll;
    private ListView lv;

    private int type = 0;//0:本地，1:全部

    /**
     * Last page requested; 0 means nothing loaded yet. getData increments it before sending, so
     * the first request asks for page 1.
     */
    private int currentPage = 0;
    private String keyword = "";
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended in
     * place, never reassigned.
     */
    private List<NewHouseList.NewHouseInfo> newHouseList = null;
    private NewHouseAdapter adapter = null;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newhouse, null);
        //标题
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setText("");
        //查询
        Button btnSearch = (Button) view.findViewById(R.id.btn_right_r);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setBackgroundResource(R.drawable.img_search2);
        btnSearch.setOnClickListener(this);
        llayLocal = (LinearLayout) view.findViewById(R.id.llay_local);
        llayAll = (LinearLayout) view.findViewById(R.id.llay_all);
        txtLocal = (TextView) view.findViewById(R.id.txt_local);
        txtAll = (TextView) view.findViewById(R.id.txt_all);
        ptrNewhouse = (PullToRefreshListView) view
                .findViewById(R.id.ptr_lv_newhouse);
        // Only pulling up at the bottom triggers onRefresh, and onRefresh loads the next page
        // rather than reloading, so there is no pull-down refresh.
        ptrNewhouse.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv = ptrNewhouse.getRefreshableView();

        ptrNewhouse.setOnRefreshListener(this);
        llayLocal.setOnClickListener(this);
        llayAll.setOnClickListener(this);

        newHouseList = new ArrayList<NewHouseList.NewHouseInfo>();
        adapter = new NewHouseAdapter(getActivity(), newHouseList);
        lv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取新房列表
        getData(type);
    }

    /**
     * 获取新房列表
     *
     * @param type 0:本地，1:全部
     */
    private void getData(int type) {
        PreferenceHelper userPrefs = PreferenceHelper
                .getInstance(UserInfo.class);
        int nOrder = 0;
        if (type == 0) {
            // The local tab sends the user's stored city value as the city parameter, while the
            // all tab sends -2 instead.
            nOrder = userPrefs.getInt(getActivity(), "city");
            txtLocal.setTextColor(getActivity().getResources().getColor(R.color.green));
            txtLocal.setBackgroundResource(R.drawable.layer_bottom_green);

            txtAll.setTextColor(getActivity().getResources().getColor(R.color.black87));
            txtAll.setBackgroundResource(R.drawable.layer_bottom_transparent);
        } else {
            nOrder = -2;
            txtLocal.setTextColor(getActivity().getResources().getColor(R.color.black87));
            txtLocal.setBackgroundResource(R.drawable.layer_bottom_transparent);

            txtAll.setTextColor(getActivity().getResources().getColor(R.color.green));
            txtAll.setBackgroundResource(R.drawable.layer_bottom_green);
        }
        // The page advances before the reply arrives; onFailure steps it back. For example, if
        // loading page 2 fails, currentPage returns to 1, and the next pull asks for page 2 again.
        currentPage++;
        NoticeHelper.getInstance().showLoading(getActivity());
        RequestBuilder requestBuilder = RequestBuilder.create()
                .setUrl("fcb/newHouse/newHouseList.do")
                .addParam("userId", userPrefs.getInt(getActivity(), "userId"))
                .addParam("city", nOrder)
                .addParam("page", currentPage).addParam("keyword", keyword);
        RequestHelper.request(getActivity(), requestBuilder,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Context context, String result) {
                        // Ends the pull indicator first, whatever the reply contains.
                        ptrNewhouse.onRefreshComplete();
                        BaseParser baseParser = JsonParser.toBaseParser(result);
                        if (baseParser.getRet() == 1) {
                            NewHouseList nhl = JsonParser.fromJson(
                                    baseParser.getData(),
                                    NewHouseList.class);
                            if (nhl.getHouseList() != null
                                    && nhl.getHouseList().size() > 0) {
                                // An empty or missing page adds nothing but still notifies the
                                // adapter below.
                                newHouseList.addAll(nhl.getHouseList());
                            }
                            adapter.notifyDataSetChanged();
                            //判断当前页数是否已经等于总页数
                            if (currentPage == nhl.getPage().getPageCount()) {
                                ptrNewhouse.setMode(PullToRefreshBase.Mode.DISABLED);

                            }
                        } else {
                            NoticeHelper.showToast(
                                    getActivity(),
                                    baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        //显示提示，保留已加载的列表，退回页码以便重新加载该页
                        NoticeHelper.showToast(context, "");
                        ptrNewhouse.onRefreshComplete();
                        // Items already loaded are kept, so only the failed page is requested
                        // again on the next pull.
                        currentPage--;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the field type, so a pull continues in whichever tab is active.
        getData(type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right_r://搜索
                DialogUtils.showSearchDialog(getActivity(), "", new TextListener() {
                    @Override
                    public void onText(String search) {
                        // Search keeps the current tab and only replaces the keyword, starting
                        // again from page 1.
                        currentPage = 0;
                        //重置参数
                        keyword = search;
                        newHouseList.clear();
                        // Paging may have been disabled after the last page of the previous
                        // results, so it is turned back on for the new query.
                        ptrNewhouse.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        //重新获取列表
                        getData(type);
                    }
                });
                break;
            case R.id.llay_local://本地
                // Tapping the tab that is already active does nothing, keeping the loaded pages
                // and the current page number.
                if (type != 0) {
                    ptrNewhouse.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    currentPage = 0;
                    type = 0;
                    // Switching tab drops any search keyword, so the new tab shows its full list.
                    keyword = "";
                    newHouseList.clear();
                    getData(type);
                }
                break;
            case R.id.llay_all://全部
                if (type != 1) {
                    // Same reset as the local tab, with type 1, which sends -2 as the city value.
                    ptrNewhouse.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    currentPage = 0;
                    type = 1;
                    keyword = "";
                    newHouseList.clear();
                    getData(type);
                }
                break;
            default:
                break;
        }
    }
}
