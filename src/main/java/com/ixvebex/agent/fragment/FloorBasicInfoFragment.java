/*
 * Shows a property's basic facts, taken from a FloorDetail shared through a FloorDetailViewModel
 * that is scoped to the hosting activity. onCreateView inflates the layout, binds the TextViews
 * with ButterKnife, and then registers an observer. Each non-null FloorDetail the observer
 * receives is stored in floorDetail, and fillFloorInfo writes its fields into the views. Missing
 * values appear as "-", or as "暂无" for the house price. Views must be bound before the observer is
 * registered, because every update writes straight into them.
 */
package com.ixvebex.agent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.floor.FloorDetail;
import com.ixvebex.agent.floor.FloorDetailViewModel;
import com.ixvebex.agent.util.StringFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 楼盘详情 > 楼盘基本信息
 */
public class FloorBasicInfoFragment extends BaseFragment {

    @BindView(R.id.floor_info_floor_tv)
    TextView mTvFloor;
    @BindView(R.id.floor_info_floorfiling_tv)
    TextView mTvFloorfiling;
    @BindView(R.id.floor_info_address_tv)
    TextView mTvAddress;
    @BindView(R.id.floor_info_price_house_tv)
    TextView mTvPriceHouse;
    @BindView(R.id.floor_info_price_house_unit_tv)
    TextView mTvPriceHouseUnit;
    @BindView(R.id.floor_info_price_ratio_tv)
    TextView mTvPriceRatio;
    @BindView(R.id.floor_info_sale_count_tv)
    TextView mTvSaleCount;
    @BindView(R.id.floor_info_lease_count_tv)
    TextView mTvLeaseCount;
    @BindView(R.id.floor_info_floor_age_tv)
    TextView mTvFloorAge;
    @BindView(R.id.floor_info_house_holds_tv)
    TextView mTvHouseHolds;
    @BindView(R.id.floor_info_buildings_tv)
    TextView mTvBuildings;
    @BindView(R.id.floor_info_build_area_tv)
    TextView mTvBuildArea;
    @BindView(R.id.floor_info_occupy_area_tv)
    TextView mTvOccupyArea;
    @BindView(R.id.floor_info_cubage_rate_tv)
    TextView mTvCubageRate;
    @BindView(R.id.floor_info_virescence_area_tv)
    TextView mTvVirescenceArea;
    @BindView(R.id.floor_info_build_rate_tv)
    TextView mTvBuildRate;
    @BindView(R.id.floor_info_rights_year_tv)
    TextView mTvRightsYear;
    @BindView(R.id.floor_info_floor_use_tv)
    TextView mTvFloorUse;
    @BindView(R.id.floor_info_price_wyf_tv)
    TextView mTvPriceWyf;
    @BindView(R.id.floor_info_price_wu_ye_tv)
    TextView mTvWuYe;
    @BindView(R.id.floor_info_company_tv)
    TextView mTvCompany;
    @BindView(R.id.floor_info_car_barn_tv)
    TextView mTvCarBarn;
    @BindView(R.id.floor_info_school_tv)
    TextView mTvSchool;
    @BindView(R.id.floor_info_brief_tv)
    TextView mTvBrief;

    /**
     * Latest non-null detail delivered by the observer; fillFloorInfo reads only this field, so it
     * must be set before that method runs.
     */
    private FloorDetail floorDetail;

    /**
     * Builds the fragment and stores the floor id in its arguments under "extra_floor_id".
     */
    public static FloorBasicInfoFragment newInstance(int floorId) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_floor_id", floorId);
        FloorBasicInfoFragment fragment = new FloorBasicInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floor_basic_info, container, false);
        // Binding happens before the observer is registered, so the TextView fields are already
        // set when the first update arrives.
        ButterKnife.bind(this, view);
        adjustTopBarPadding();
        return view;

    }

    /**
     * Subscribes this fragment to the shared detail LiveData; LiveData delivers only while the
     * fragment is at least started, so the first fill happens after start, not during this call.
     */
    private void adjustTopBarPadding() {
        // Scoping the view model to the activity means this fragment sees the same LiveData that
        // the activity and its other fragments use.
        ViewModelProviders.of(getActivity()).get(FloorDetailViewModel.class).getFloorDetail().observe(this, new Observer<FloorDetail>() {
            @Override
            public void onChanged(@Nullable FloorDetail detail) {
                // A null detail is ignored, so the views keep whatever the previous detail put in
                // them.
                if (detail == null) {
                    return;
                }
                floorDetail = detail;
                fillFloorInfo();
            }
        });
    }

    private void fillFloorInfo() {
        // TextUtils.isEmpty treats null and "" alike, so both show "-".
        mTvFloor.setText(TextUtils.isEmpty(floorDetail.getFloor()) ? "-" : floorDetail.getFloor());
        // When there is no filing value, the view is not touched and keeps its layout text.
        if (!TextUtils.isEmpty(floorDetail.getFloorFiling())) {
            mTvFloorfiling.setText(String.format("（%s)", floorDetail.getFloorFiling()));
        }

        mTvAddress.setText(TextUtils.isEmpty(floorDetail.getAddress()) ? "-" : floorDetail.getAddress());

        // A zero price shows "暂无" and hides the unit label; any other price goes through
        // StringFormatUtils.formatDouble.
        if (floorDetail.getPriceHouse() == 0) {
            mTvPriceHouse.setText("暂无");
            mTvPriceHouseUnit.setVisibility(View.GONE);
        } else {
            mTvPriceHouse.setText(StringFormatUtils.formatDouble(floorDetail.getPriceHouse()));
        }

        // A zero ratio builds no text, and the view keeps its previous content. Otherwise the line
        // starts with the current device month from pattern "M", e.g. in March a ratio of 2.5
        // gives "3月住宅均价（比上月↑2.5%）"; a negative value keeps its own minus sign after the arrow, so
        // -1.2 gives "↓-1.2%）".
        if (floorDetail.getPriceHouseRatioPrice() != 0) {
            String date = TimeUtils.millis2String(System.currentTimeMillis(),
                    new SimpleDateFormat("M", Locale.getDefault()));
            String ratio = "月住宅均价（比上月";
            String desc = floorDetail.getPriceHouseRatioPrice() > 0 ? "↑" : "↓";
            String percent = floorDetail.getPriceHouseRatioPrice() + "%）";
            String des = date + ratio + desc + percent;
            SpannableString styledText = new SpannableString(des);
            // only the arrow is coloured: red for a rise, green for a fall
            if (floorDetail.getPriceHouseRatioPrice() > 0) {
                // The span runs from the length of date+ratio to one character later, because desc
                // is always a single arrow character; a rise uses a parsed hex colour, a fall uses
                // the green colour resource.
                styledText.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#ff5522")),
                        (date + ratio).length(),
                        (date + ratio + desc).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.green)),
                        (date + ratio).length(),
                        (date + ratio + desc).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mTvPriceRatio.setText(styledText);
        }

        // A zero count shows "-"; any other count gets the "套" suffix, e.g. 12 becomes "12套".
        mTvSaleCount.setText(floorDetail.getSaleCount() == 0 ? "-" : floorDetail.getSaleCount() + "套");
        mTvLeaseCount.setText(floorDetail.getLeaseCount() == 0 ? "-" : floorDetail.getLeaseCount() + "套");

        // Floor age uses the same zero rule but is printed with no unit.
        mTvFloorAge.setText(floorDetail.getFloorAge() == 0 ? "-" : floorDetail.getFloorAge() + "");

        // Each of the following string fields shows "-" when it is null or empty, and shows the
        // raw value otherwise.
        mTvHouseHolds.setText(TextUtils.isEmpty(floorDetail.getHouseHolds()) ? "-" : floorDetail.getHouseHolds());
        mTvBuildings.setText(TextUtils.isEmpty(floorDetail.getBuildings()) ? "-" : floorDetail.getBuildings());
        mTvBuildArea.setText(TextUtils.isEmpty(floorDetail.getBuildArea()) ? "-" : floorDetail.getBuildArea());
        mTvOccupyArea.setText(TextUtils.isEmpty(floorDetail.getOccupyArea()) ? "-" : floorDetail.getOccupyArea());
        mTvCubageRate.setText(TextUtils.isEmpty(floorDetail.getCubageRate()) ? "-" : floorDetail.getCubageRate());
        mTvVirescenceArea.setText(TextUtils.isEmpty(floorDetail.getVirescenceRate()) ? "-" : floorDetail.getVirescenceRate());
        mTvBuildRate.setText(TextUtils.isEmpty(floorDetail.getBuildRate()) ? "-" : floorDetail.getBuildRate());
        mTvRightsYear.setText(TextUtils.isEmpty(floorDetail.getRightsYear()) ? "-" : floorDetail.getRightsYear());
        mTvFloorUse.setText(TextUtils.isEmpty(floorDetail.getFloorUse()) ? "-" : floorDetail.getFloorUse());
        mTvPriceWyf.setText(TextUtils.isEmpty(floorDetail.getPriceWyf()) ? "-" : floorDetail.getPriceWyf());
        mTvWuYe.setText(TextUtils.isEmpty(floorDetail.getWuye()) ? "-" : floorDetail.getWuye());
        mTvCompany.setText(TextUtils.isEmpty(floorDetail.getCompany()) ? "-" : floorDetail.getCompany());
        mTvCarBarn.setText(TextUtils.isEmpty(floorDetail.getCarBarn()) ? "-" : floorDetail.getCarBarn());


        // Schools are collected from nursery to grade to high school, and empty ones are skipped.
        final String school = floorDetail.getHighSchool();
        final String school1 = floorDetail.getGradeSchool();
        final String school2 = floorDetail.getNurserySchool();
        List<String> schools = new ArrayList<>();
        if (!TextUtils.isEmpty(school2)) {
            schools.add(school2);
        }

        if (!TextUtils.isEmpty(school1)) {
            schools.add(school1);
        }

        if (!TextUtils.isEmpty(school)) {
            schools.add(school);
        }

        // Present schools are joined with a full-width comma, e.g. two schools give "A，B" followed
        // by the maintenance note. The update year is appended through string concatenation, so
        // whatever value it holds is printed as is.
        if (schools.size() > 0) {
            String printSchool = TextUtils.join("，", schools);
            mTvSchool.setText(String.format(
                    "%1$s （数据%2$s年维护，以政府最新公布为准）",
                    printSchool,
                    floorDetail.getSchoolUpdateYear() + ""));
        } else {
            mTvSchool.setText("-");
        }

        // The brief is parsed as HTML into plain text. Each "\n\n" is then replaced by "\n" in one
        // non-overlapping pass, so "\n\n\n\n" becomes "\n\n".
        if (TextUtils.isEmpty(floorDetail.getBrief())) {
            mTvBrief.setText("-");
        } else {
            String content = Html.fromHtml(floorDetail.getBrief()).toString().replace("\n\n", "\n");
            mTvBrief.setText(content);
        }
    }

}
