/*
 * Fills two panels that already exist in the activity's layout, a community price detail panel and
 * a search result list, and slides the list in and out. Both views are fetched with
 * activity.findViewById on every call, so each call reuses and overwrites the same widgets rather
 * than inflating new ones. The detail setup closes the loading dialog, writes text fields with a
 * fallback, sets trend arrows, rebuilds the floor-use tag row, draws a comparison chart and routes
 * the close button to the caller's callback. A list item click first slides the list out through
 * hideCommunityList and then forwards the tapped row to the caller.
 */
package com.ixvebex.agent.utils.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.SlideInUnderneathAnimation;
import com.easyandroidanimations.library.SlideOutAnimation;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.adapter.map.MapCommunityListAdapter;
import com.ixvebex.agent.bean.community.AreaCommunity;
import com.ixvebex.agent.bean.community.AreaCommunityPrice;
import com.ixvebex.agent.callback.OnItemClickCallback;
import com.ixvebex.agent.callback.OnMapCallback;
import com.ixvebex.agent.util.ResourceUtils;
import com.ixvebex.agent.utils.StringUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.ixvebex.agent.chart.ChartHelper;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

public class CommunityHelper {
    /**
     * Needs a non-null areaCommunityPrice whose floor-use list is non-null, otherwise the loop
     * below throws; the returned view is the activity's own detail panel.
     */
    public static View setupCommunityDetail(final FCBBaseActivity activity, AreaCommunityPrice areaCommunityPrice, final OnMapCallback callback){
        final View detailView = activity.findViewById(R.id.view_detail);
        TextView txtName = (TextView)detailView.findViewById(R.id.txt_name);
        LinearLayout llayFloorUser = (LinearLayout) detailView.findViewById(R.id.llay_floor_user);
        ImageButton imgClose = (ImageButton) detailView.findViewById(R.id.img_close);
        TextView txtAddress = (TextView)detailView.findViewById(R.id.txt_address);
        TextView textLastYear = (TextView)detailView.findViewById(R.id.txt_last_year);
        TextView txtAveragePrice = (TextView)detailView.findViewById(R.id.txt_average_price);
        TextView txtLastMouth = (TextView)detailView.findViewById(R.id.txt_last_mouth);
        LineChart lcHouse = ChartHelper.initLineChart(activity, R.id.lc_house, detailView);

        // Closes any loading dialog through the static helper before the panel is filled.
        LoadingDialogHelper.dismiss();

        // Each text getter falls back to the given placeholder string through StringUtils, so a
        // missing field still overwrites text left from an earlier community.
        txtName.setText(StringUtils.getStringWithoutNull(areaCommunityPrice.getFloor(), "暂无"));
        txtAddress.setText(StringUtils.getStringWithoutNull(areaCommunityPrice.getAddress(), "暂无"));
        textLastYear.setText(StringUtils.getStringWithoutNull(areaCommunityPrice.getYearRatioPrice(), "暂无"));
        txtAveragePrice.setText(StringUtils.getStringWithoutNull(areaCommunityPrice.getMonthAveragePrice(), "暂无"));
        txtLastMouth.setText(StringUtils.getStringWithoutNull(areaCommunityPrice.getRatioPrice(), "暂无"));

        Drawable drawableUp = ResourceUtils.getDrawable2(activity, R.drawable.ic_up);
        Drawable drawableDown = ResourceUtils.getDrawable2(activity, R.drawable.ic_down);

        // Type 1 shows an up arrow and 2 a down arrow. Any other value shows no arrow on this
        // reused view.
        if(areaCommunityPrice.getYearTypePrice() == 1){
            textLastYear.setCompoundDrawablesWithIntrinsicBounds(drawableUp, null, null, null);
        }
        else if(areaCommunityPrice.getYearTypePrice() == 2){
            textLastYear.setCompoundDrawablesWithIntrinsicBounds(drawableDown, null, null, null);
        }
        else{
            textLastYear.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The month-on-month arrow follows the same 1, 2, other rule but reads getTypePrice
        // instead of getYearTypePrice.
        if(areaCommunityPrice.getTypePrice() == 1){
            txtLastMouth.setCompoundDrawablesWithIntrinsicBounds(drawableUp, null, null, null);
        }
        else if(areaCommunityPrice.getTypePrice() == 2){
            txtLastMouth.setCompoundDrawablesWithIntrinsicBounds(drawableDown, null, null, null);
        }
        else{
            txtLastMouth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }



        // The tag row belongs to the reused panel, so it is cleared first; without this, tags from
        // each earlier community would pile up.
        llayFloorUser.removeAllViews();

        // An empty list leaves the row blank; the list is fetched again on each pass and in the
        // loop body.
        for(int i=0; i<areaCommunityPrice.getFloorUseList().size(); i++){
            TextView text = new TextView(activity);
            text.setText(areaCommunityPrice.getFloorUseList().get(i));
            text.setTextSize(12);
            text.setTextColor(ResourceUtils.getColor2(activity, R.color.green_500));
            text.setBackgroundResource(R.drawable.shape_green_stroke);
            // setPadding and setMargins take raw pixels, while setTextSize(12) uses scaled pixels
            // by default, so tag spacing does not scale with screen density.
            text.setPadding(5, 5, 5, 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            text.setLayoutParams(layoutParams);

            llayFloorUser.addView(text);
        }

        // Passes the time labels together with the community and city price series so the chart
        // can plot the two trends against one axis.
        ChartHelper.showComparisonChart(activity, lcHouse, areaCommunityPrice.getTimeList(), areaCommunityPrice.getPriceTrend(), areaCommunityPrice.getCityPriceTrend());

        // The button does not hide the panel itself; it only tells the caller, and a null callback
        // makes it do nothing. Setting the listener again on each call replaces the previous one.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null){
                    callback.onCallback();
                }
            }
        });

        return detailView;
    }

    /**
     * Needs a non-null list, since its size is read at once; returns the activity's own list panel
     * after starting its slide-in.
     */
    public static  View setupCommunityList(final FCBBaseActivity activity, List<AreaCommunity> areaCommunityList, final OnItemClickCallback callback){
        final View communityListView = activity.findViewById(R.id.view_community_list);
        TextView txtResult = (TextView)communityListView.findViewById(R.id.txt_result);
        ListView lvCommunity = (ListView)communityListView.findViewById(R.id.lv_community);

        txtResult.setText("共搜索到" + areaCommunityList.size() + "个相关小区");

        lvCommunity.setAdapter(new MapCommunityListAdapter(activity, areaCommunityList));

        // The list is hidden before the callback runs, so the caller gets the tapped row view and
        // its position after the slide-out has begun.
        lvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CommunityHelper.hideCommunityList(communityListView);
                if(callback != null){
                    callback.onItemClick(view, i);
                }
            }
        });

        // The panel is marked VISIBLE only in the end listener, after the slide-down animation
        // finishes.
        new SlideInUnderneathAnimation(communityListView).setDirection(Animation.DIRECTION_DOWN).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                communityListView.setVisibility(View.VISIBLE);
            }
        }).animate();

        return communityListView;
    }

    /**
     * A null view is ignored. On finishing, the panel is set INVISIBLE rather than GONE, so it
     * keeps its place in the layout.
     */
    public static void hideCommunityList(final View communityListView){
        if(communityListView != null){
            new SlideOutAnimation(communityListView).setDirection(Animation.DIRECTION_DOWN).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    communityListView.setVisibility(View.INVISIBLE);
                }
            }).animate();
        }
    }
}
