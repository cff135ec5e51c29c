/*
 * Builds a property poster entirely in code inside the inflated ScrollView and fills it with
 * listing data, agent details and a QR image. onCreateView reads the arguments first, then
 * buildLayout creates every view, then bindHouseData writes text into those views; the two fill
 * steps would hit null views if run in another order. Glide loads the background photo and the QR
 * image, and each callback sets one of two load flags. In bitmap mode, shareWhenLoaded waits for
 * both flags, captures the ScrollView, saves the image and publishes its path through an
 * activity-scoped TextViewModel. Outside bitmap mode, agent and QR data also arrive from the
 * activity's HousePosterViewModel.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HousePosterInfoData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.poster.HousePosterViewModel;
import com.ixvebex.agent.poster.TextViewModel;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 海报样式五的碎片
 */
public class PosterStyleFiveFullFrag extends Fragment {
    //region *************************** 控制属性 ****************************
    // 楼类型
    private int houseType;
    // 房源的详情数据
    private HouseSpreadData houseData;
    // region 总布局
    private boolean bitmapMode;
    /**
     * Read from the arguments; in bitmap mode buildLayout replaces both dimensions with values
     * derived from the screen width.
     */
    private int posterHeight;
    private int posterWidth;
    /**
     * Design-size multiplier that scaleSize uses outside bitmap mode only; with no arguments it
     * stays 0, and every scaled size becomes 0.
     */
    private float posterScale;
    //endregion
    //region 控件
    LinearLayout decorationLayout;
    /**
     * These views are created in buildLayout, not inflated, so they stay null until it runs;
     * bindHouseData hides the decoration and house-frame columns when their text is empty.
     */
    TextView decorationText;
    TextView decorationLabel;
    TextView houseFrameText;
    TextView houseFrameLabel;
    LinearLayout houseFrameLayout;
    ImageView labelImage;
    //endregion
    ImageView headerImage;
    // 海报背景图
    ImageView background;
    // 楼层
    TextView floorText;
    // 标题
    TextView titleText;
    // 面积标题
    TextView areaLabel;
    // 面积
    TextView areaText;
    // 楼价
    TextView priceText;
    // 二维码提示文字
    TextView qrHintText;
    // 二维码图片控件
    CircleImageView qrImage;
    // 经纪人标签
    TextView agentLabel;
    // 经纪人姓名
    TextView userNameText;
    // 手机
    TextView mobileText;
    /**
     * Bound by ButterKnife in onCreateView; buildLayout resizes it and adds every generated view
     * to it.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;
    /**
     * This is the view that the delayed capture turns into the saved poster bitmap.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;
    /**
     * 需要验证是否加载完成
     * 生成二维码和背景
     */
    // 海报背景是否已加载完成
    private boolean backgroundLoaded;
    // 二维码是否已加载完成
    private boolean qrLoaded;
    /**
     * Set in onCreateView and released in onDestroy, which clears both bound fields.
     */
    private Unbinder unbinder;
    // Runs the delayed capture; its pending callbacks are dropped in onDestroy.
    private final Handler captureHandler = new Handler(Looper.getMainLooper());
    /**
     * Comes from the arguments and is replaced by each non-null LiveData value; while it is null,
     * no agent or QR data is bound and both load flags are forced true.
     */
    private HousePosterInfoData posterInfo;
    //endregion

    // 房源类型
    private static final int HOUSE_SECOND_HAND = 1;
    /**
     * houseType is compared against these three values; any other value, including the default 0
     * when the argument is missing, leaves the title, decoration text and label image unset.
     */
    private static final int HOUSE_RENT = 2;
    private static final int HOUSE_NEW = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        // Fills mRLMain and mScrollView, which buildLayout needs before it can size and populate
        // the poster.
        unbinder = ButterKnife.bind(this, rootView);
        // 接收参数
        Bundle args = getArguments();
        if (args != null) {
            // 楼详情数据
            houseData = args.getParcelable("extra_spared_house_data");
            // 楼类型
            houseType = args.getInt("extra_house_type", 0);
            // 获取 海报二维码信息
            posterInfo = args.getParcelable("EXTRA_POSTER_QR_INFO");
            // 是否获取海报的bitmap
            bitmapMode = args.getBoolean("extra_get_poster_bitmap_mode", false);
            // 海报高度
            posterHeight = args.getInt("poster_height");
            // 海报宽度
            posterWidth = args.getInt("poster_width");
            // 海报缩放比例
            posterScale = args.getFloat("poster_scale");
            // In bitmap mode the LiveData is not observed, so agent and QR data come only from the
            // arguments; the loading dialog is dismissed by the capture runnable in
            // shareWhenLoaded.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().showLoading(getActivity(), "海报生成中...");
            } else {
                loadPosterInfo();
            }
        }
        // Must follow the argument reads, because sizes depend on bitmapMode, posterHeight and
        // posterScale, and must precede bindHouseData, which writes into the views built here.
        // With null arguments, houseData stays null and bindHouseData returns at once.
        buildLayout();
        bindHouseData();
        return rootView;
    }

    /**
     * 拿到海报二维码信息
     */
    private void loadPosterInfo() {
        // Scoped to the activity so the value is shared with whatever else in that activity sets
        // it; observe is tied to this fragment's lifecycle.
        HousePosterViewModel model = ViewModelProviders.of(getActivity()).get(HousePosterViewModel.class);
        model.getHousePosterInfo().observe(this, new Observer<HousePosterInfoData>() {
            @Override
            public void onChanged(HousePosterInfoData posterInfo) {
                // Null emissions are ignored and keep the previous info; each non-null value
                // rebinds the agent text and restarts both image loads.
                if (posterInfo != null) {
                    PosterStyleFiveFullFrag.this.posterInfo = posterInfo;
                    bindPosterInfo();
                }
            }
        });
    }

    /**
     * 验证图片是否加载完成
     * 截图并传出海报地址
     */
    private void shareWhenLoaded() {
        // Reached from every Glide callback and from bindHouseData; it does nothing outside bitmap
        // mode or while either image is still pending. For example, if the background arrives
        // first, that call fails the check and the later QR callback schedules the capture.
        if (bitmapMode && backgroundLoaded && qrLoaded) {
            // The capture runs 2000 ms after the last flag is set, not immediately, on the main
            // thread.
            captureHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after the delay, so the captured views have had time
                    // to draw the loaded drawables; the path is then handed to the host through
                    // the activity-scoped TextViewModel.
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    // 海报存在本地
                    String posterPath = ImageHelper.savePoster(getActivity(), bitmap);
                    LoadingDialogHelper.getInstance().dismissLoading();
                    TextViewModel model = ViewModelProviders.of(getActivity()).get(TextViewModel.class);
                    // 设置海报地址
                    model.setText(posterPath);
                }
            }, 2000);
        }
    }

    /**
     * 绑定楼数据
     */
    private void bindHouseData() {
        // 没有楼数据
        if (houseData == null) return;
        // 楼类型
        if (houseType == HOUSE_NEW) {
            // For new houses the decoration column is relabelled and shows the house use instead
            // of the decoration degree, and the title becomes the area name in brackets followed
            // by the address.
            decorationLabel.setText("类型");
            titleText.setText("地址：[" + houseData.getAreaName() + "]" + houseData.getAddress());
            decorationText.setText(houseData.getHouseUse());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_five_new_label));
        } else if (houseType == HOUSE_SECOND_HAND) {
            // 标题
            titleText.setText(houseData.getTitle());
            decorationText.setText(houseData.getDecorationDegree());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_five_second_label));
        } else if (houseType == HOUSE_RENT) {
            decorationText.setText(houseData.getDecorationDegree());
            titleText.setText(houseData.getTitle());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_five_rent_label));
        }

        // 楼层
        floorText.setText(houseData.getFloor());
        // 面积
        areaText.setText(houseData.getBuildArea());
        // 户型
        String houseFrame = houseData.getHouseFrame();
        // A null or empty frame hides the whole column; because the three columns share width by
        // weight, the remaining two then split it in halves instead of thirds.
        if (TextUtils.isEmpty(houseFrame)) {
            houseFrameLayout.setVisibility(View.GONE);
        } else {
            houseFrameText.setText(houseFrame);
        }
        // 价格
        priceText.setText(houseData.getPrice());
        // The check reads the decoration degree for every house type, including new houses, whose
        // column shows the usage text.
        if (TextUtils.isEmpty(houseData.getDecorationDegree())) {
            decorationLayout.setVisibility(View.GONE);
        }
        // With no poster info, neither image is requested, so both flags are set here to let a
        // bitmap-mode capture proceed without them.
        if (posterInfo == null) {
            qrLoaded = true;
            backgroundLoaded = true;
            shareWhenLoaded();
        } else {
            bindPosterInfo();
        }
    }

    /**
     * 经纪人与二维码信息
     */
    private void bindPosterInfo() {
        // 经纪人姓名
        userNameText.setText(posterInfo.getUserName());
        // 经纪人手机
        mobileText.setText(posterInfo.getMobile());
        //背景图
        Glide.with(getActivity()).load(houseData.getPicList().get(0)).placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure sets the flag too, so a broken image URL never blocks the
                        // capture; returning false leaves Glide's own handling of the target in
                        // place.
                        backgroundLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        backgroundLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(background);
        //二维码
        Glide.with(getActivity()).load(posterInfo.getCodeUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Same rule as the background: success or failure both count as loaded,
                        // and false keeps Glide's default handling.
                        qrLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        qrLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(qrImage);

    }

    /**
     * 搭建布局
     */
    private void buildLayout() {
        // p is MATCH_PARENT and w is WRAP_CONTENT; both are reused as shorthand for every layout
        // parameter below.
        int p = FrameLayout.LayoutParams.MATCH_PARENT;
        int w = FrameLayout.LayoutParams.WRAP_CONTENT;
        /**
         * 绑定主布局的尺寸
         */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(p, w);
        // Bitmap mode ignores the passed size and uses a 375:667 design ratio; for example, a
        // screen width of 1080 gives a height of 1080 * 667 / 375 = 1920 after integer division.
        if (bitmapMode) {
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = ScreenUtils.getScreenWidth() * 667 / 375;
        }
        params.height = posterHeight;
        params.width = posterWidth;
        mRLMain.setLayoutParams(params);

        /**
         * 楼栋图片
         */
        RelativeLayout layoutImage = new RelativeLayout(getActivity());
        // A generated id lets the header and the main container refer to this view in their
        // RelativeLayout rules.
        layoutImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutImageParams = new RelativeLayout.LayoutParams(p, w);
        // ALIGN_PARENT_TOP is a true/false rule, so the id passed here only counts as a nonzero
        // value meaning true.
        layoutImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, mRLMain.getId());
        // The image area takes 46% of the height and the body below takes 54%; for a height of
        // 1920 this gives 883 and 1036 px after truncation.
        layoutImageParams.height = (int) (0.46 * posterHeight);
        layoutImage.setLayoutParams(layoutImageParams);

        // 背景
        background = new ImageView(getActivity());
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams backImageParams = new RelativeLayout.LayoutParams(p, p);
        background.setLayoutParams(backImageParams);

        // 头部图
        headerImage = new ImageView(getActivity());
        headerImage.setBackgroundResource(R.drawable.ic_poster_style_five_header);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(p, w);
        // Pins the header strip to the bottom of the image area, where it overlays the photo.
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, layoutImage.getId());
        headerParams.height = scaleSize(114);
        headerImage.setLayoutParams(headerParams);

        // 标签
        labelImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams labelImageParams = new RelativeLayout.LayoutParams(w, w);
        labelImageParams.width = scaleSize(89);
        labelImageParams.height = scaleSize(108);
        labelImageParams.topMargin = scaleSize(14);
        labelImageParams.leftMargin = scaleSize(19);
        labelImage.setLayoutParams(labelImageParams);

        /**
         * Main Container
         * 标题图片下面的海报信息
         */
        LinearLayout layoutMainContainer = new LinearLayout(getActivity());
        layoutMainContainer.setBackgroundResource(R.drawable.ic_poster_style_five_body);
        layoutMainContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutMainContainer.setOrientation(LinearLayout.VERTICAL);
        // 背景图片下面的图
        RelativeLayout.LayoutParams layoutMainContainerParams = new RelativeLayout.LayoutParams(p, p);
        layoutMainContainerParams.addRule(RelativeLayout.BELOW, layoutImage.getId());
        layoutMainContainerParams.height = (int) (0.54 * posterHeight);
        layoutMainContainer.setLayoutParams(layoutMainContainerParams);

        // 楼层
        floorText = new TextView(getActivity());
        floorText.setTextColor(Color.parseColor("#ffffeeb0"));
        // The scaled pixel size is converted back to sp, so text scales by the same factor as the
        // layout sizes.
        floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(36)));
        floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);
        floorText.setMaxLines(1);
        floorText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams floorTextParams = new LinearLayout.LayoutParams(w, w);
        floorTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        floorTextParams.topMargin = scaleSize(24);
        floorText.setLayoutParams(floorTextParams);

        // 标题
        titleText = new TextView(getActivity());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        titleText.setTextColor(Color.parseColor("#ffffeeb0"));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(w, w);
        titleTextParams.topMargin = scaleSize(19);
        titleTextParams.leftMargin = scaleSize(16);
        titleTextParams.rightMargin = scaleSize(16);
        titleText.setLayoutParams(titleTextParams);
        // Floor and title go in before the bordered row and the bottom container, which fixes the
        // vertical order of the body.
        layoutMainContainer.addView(floorText);
        layoutMainContainer.addView(titleText);

        /**
         * 画一个圈的容器
         */
        LinearLayout layoutCycle = new LinearLayout(getActivity());
        layoutCycle.setBackgroundResource(R.drawable.ic_poster_style_five_border);
        layoutCycle.setOrientation(LinearLayout.HORIZONTAL);
        layoutCycle.setGravity(Gravity.CENTER_VERTICAL);
        layoutCycle.setPadding(scaleSize(6), 0, scaleSize(6), 0);
        LinearLayout.LayoutParams layoutCycleParams = new LinearLayout.LayoutParams(p, w);
        layoutCycleParams.topMargin = scaleSize(28);
        layoutCycleParams.leftMargin = scaleSize(30);
        layoutCycleParams.rightMargin = scaleSize(30);
        layoutCycleParams.height = scaleSize(105);
        layoutCycle.setLayoutParams(layoutCycleParams);

        /**
         * 面积所在的Container
         */
        LinearLayout layoutArea = new LinearLayout(getActivity());
        layoutArea.setOrientation(LinearLayout.VERTICAL);
        layoutArea.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutArea.setPadding(0, 0, 0, scaleSize(8));
        // Zero width with weight 1, shared with the other two columns, splits the bordered row
        // into equal parts.
        LinearLayout.LayoutParams layoutAreaParams = new LinearLayout.LayoutParams(0, w, 1);
        layoutArea.setLayoutParams(layoutAreaParams);

        // 面积标题
        areaLabel = new TextView(getActivity());
        areaLabel.setText("面积");
        areaLabel.setTextColor(Color.parseColor("#ffffeeb0"));
        areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(12)));
        LinearLayout.LayoutParams areaLabelParams = new LinearLayout.LayoutParams(w, w);
        areaLabelParams.gravity = Gravity.CENTER_HORIZONTAL;
        areaLabel.setLayoutParams(areaLabelParams);

        // 面积
        areaText = new TextView(getActivity());
        areaText.setTextColor(Color.parseColor("#ffffeeb0"));
        areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        areaText.setTypeface(areaText.getTypeface(), Typeface.BOLD);
        areaText.setMaxLines(1);
        areaText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams areaTextParams = new LinearLayout.LayoutParams(w, w);
        areaTextParams.topMargin = scaleSize(8);
        areaText.setLayoutParams(areaTextParams);


        /**
         * 户型
         */
        // 布局
        houseFrameLayout = new LinearLayout(getActivity());
        houseFrameLayout.setOrientation(LinearLayout.VERTICAL);
        houseFrameLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        houseFrameLayout.setPadding(0, 0, 0, scaleSize(8));
        LinearLayout.LayoutParams houseFrameLayoutParams = new LinearLayout.LayoutParams(0, w, 1);
        houseFrameLayout.setLayoutParams(houseFrameLayoutParams);

        // 标题
        houseFrameLabel = new TextView(getActivity());
        houseFrameLabel.setText("户型");
        houseFrameLabel.setTextColor(Color.parseColor("#ffffeeb0"));
        houseFrameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(12)));
        LinearLayout.LayoutParams houseFrameLabelParams = new LinearLayout.LayoutParams(w, w);
        houseFrameLabelParams.gravity = Gravity.CENTER_HORIZONTAL;
        houseFrameLabel.setLayoutParams(houseFrameLabelParams);

        // 文本
        houseFrameText = new TextView(getActivity());
        houseFrameText.setTextColor(Color.parseColor("#ffffeeb0"));
        houseFrameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        houseFrameText.setTypeface(areaText.getTypeface(), Typeface.BOLD);
        houseFrameText.setMaxLines(1);
        houseFrameText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams houseFrameTextParams = new LinearLayout.LayoutParams(w, w);
        houseFrameTextParams.topMargin = scaleSize(8);
        houseFrameText.setLayoutParams(houseFrameTextParams);

        /**
         * 装修
         */
        // 布局
        decorationLayout = new LinearLayout(getActivity());
        decorationLayout.setOrientation(LinearLayout.VERTICAL);
        decorationLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        decorationLayout.setPadding(0, 0, 0, scaleSize(8));
        LinearLayout.LayoutParams layoutDecorationParams = new LinearLayout.LayoutParams(0, w, 1);
        decorationLayout.setLayoutParams(layoutDecorationParams);

        // 标题
        decorationLabel = new TextView(getActivity());
        decorationLabel.setText("装修");
        decorationLabel.setTextColor(Color.parseColor("#ffffeeb0"));
        decorationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(12)));
        LinearLayout.LayoutParams decorationLabelParams = new LinearLayout.LayoutParams(w, w);
        decorationLabelParams.gravity = Gravity.CENTER_HORIZONTAL;
        decorationLabel.setLayoutParams(decorationLabelParams);

        // 装修程度
        decorationText = new TextView(getActivity());
        decorationText.setTextColor(Color.parseColor("#ffffeeb0"));
        decorationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        decorationText.setTypeface(areaText.getTypeface(), Typeface.BOLD);
        decorationText.setMaxLines(1);
        decorationText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams decorationTextParams = new LinearLayout.LayoutParams(w, w);
        decorationTextParams.topMargin = scaleSize(8);
        decorationText.setLayoutParams(decorationTextParams);

        /**
         * 底部容器
         */
        RelativeLayout layoutBottomContainer = new RelativeLayout(getActivity());
        // Horizontal padding of 30 matches the bordered row's margins above, so the bottom section
        // lines up with it.
        layoutBottomContainer.setPadding(scaleSize(30), scaleSize(10), scaleSize(30), scaleSize(20));
        LinearLayout.LayoutParams layoutBottomContainerParams = new LinearLayout.LayoutParams(p, w);
        layoutBottomContainerParams.gravity = Gravity.BOTTOM;
        layoutBottomContainer.setLayoutParams(layoutBottomContainerParams);

        /**
         * 二维码容器
         */
        LinearLayout layoutQr = new LinearLayout(getActivity());
        layoutQr.setOrientation(LinearLayout.VERTICAL);
        layoutQr.setGravity(Gravity.CENTER_HORIZONTAL);

        // 二维码
        qrImage = new CircleImageView(getActivity());
        LinearLayout.LayoutParams qrImageParams = new LinearLayout.LayoutParams(w, w);
        qrImageParams.height = scaleSize(65);
        qrImageParams.width = scaleSize(65);
        qrImage.setLayoutParams(qrImageParams);

        //二维码字-长按二维码
        qrHintText = new TextView(getActivity());
        qrHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(9)));
        qrHintText.setText("长按识别二维码");
        qrHintText.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams qrHintTextParams = new LinearLayout.LayoutParams(w, w);
        qrHintTextParams.topMargin = scaleSize(7);
        qrHintText.setLayoutParams(qrHintTextParams);

        /**
         * 经纪人信息 所在的容器
         * 经纪人信息栏 包括 标签, 姓名, 手机号
         */
        LinearLayout layoutAgentDetail = new LinearLayout(getActivity());
        layoutAgentDetail.setId(View.generateViewId());
        layoutAgentDetail.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        layoutAgentDetail.setOrientation(LinearLayout.HORIZONTAL);
        layoutAgentDetail.setPadding(scaleSize(3), 0, 0, 0);
        RelativeLayout.LayoutParams layoutAgentDetailParams = new RelativeLayout.LayoutParams(w, w);
        layoutAgentDetailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, layoutBottomContainer.getId());
        layoutAgentDetailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, layoutBottomContainer.getId());
        layoutAgentDetail.setLayoutParams(layoutAgentDetailParams);


        // 经纪人标签
        agentLabel = new TextView(getActivity());
        agentLabel.setText("经纪人：");
        agentLabel.setTextColor(Color.parseColor("#ffffeeb0"));
        agentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(14)));

        // 姓名
        userNameText = new TextView(getActivity());
        userNameText.setTextColor(Color.parseColor("#ffffeeb0"));
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(14)));

        // 手机号
        mobileText = new TextView(getActivity());
        mobileText.setPadding(scaleSize(5), 0, 0, 0);
        mobileText.setTextColor(Color.parseColor("#ffffeeb0"));
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(14)));

        /**
         * 价格所在的容器
         */
        LinearLayout layoutPriceContainer = new LinearLayout(getActivity());
        // Price sits above the agent row in this vertical container, and both take their placement
        // from its bottom-right gravity.
        layoutPriceContainer.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        layoutPriceContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutPriceContainerParams = new RelativeLayout.LayoutParams(w, w);
        layoutPriceContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutPriceContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutPriceContainer.setLayoutParams(layoutPriceContainerParams);

        // 价格
        priceText = new TextView(getActivity());
        priceText.setTextColor(Color.parseColor("#ffffeeb0"));
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(36)));
        RelativeLayout.LayoutParams priceTextParams = new RelativeLayout.LayoutParams(w, w);
        priceTextParams.bottomMargin = scaleSize(10);
        priceText.setLayoutParams(priceTextParams);

        /**
         * 1.背景图片和文本
         */
        layoutImage.addView(background);
        // Adding order sets drawing order: the background is drawn first, then the header and the
        // label image over it.
        layoutImage.addView(headerImage);
        layoutImage.addView(labelImage);
        mRLMain.addView(layoutImage);
        mRLMain.addView(layoutMainContainer);

        /**
         * 画一个圈的容器
         */
        layoutMainContainer.addView(layoutCycle);

        /**
         * 添加面积
         */
        layoutArea.addView(areaLabel);
        layoutArea.addView(areaText);
        layoutCycle.addView(layoutArea);

        /**
         * 户型
         */
        houseFrameLayout.addView(houseFrameLabel);
        houseFrameLayout.addView(houseFrameText);
        layoutCycle.addView(houseFrameLayout);

        /**
         * 装修
         */
        decorationLayout.addView(decorationLabel);
        decorationLayout.addView(decorationText);
        layoutCycle.addView(decorationLayout);

        /**
         * 添加 底部容器
         */
        layoutMainContainer.addView(layoutBottomContainer);
        /**
         * 添加 二维码
         */
        layoutQr.addView(qrImage);
        layoutQr.addView(qrHintText);
        layoutBottomContainer.addView(layoutQr);
        /**
         * 添加 经纪人信息
         */
        layoutAgentDetail.addView(agentLabel);
        layoutAgentDetail.addView(userNameText);
        layoutAgentDetail.addView(mobileText);
        /**
         * 添加 价格
         */
        layoutPriceContainer.addView(priceText);
        // The agent row is nested under the price inside the price container, not added directly
        // to the bottom container.
        layoutPriceContainer.addView(layoutAgentDetail);
        /**
         * 底布局
         */
        layoutBottomContainer.addView(layoutPriceContainer);

    }

    /**
     * 自动决定尺寸
     */
    private int scaleSize(int p) {
        // Bitmap mode scales by screen width over a 375 dp design width, truncates the result to
        // whole dp, then converts it to px. For example, at 1080 px wide and density 3, the factor
        // is 1080 / 1125 = 0.96, so 114 becomes 109 dp, which is 327 px. Otherwise the value is p
        // * posterScale in dp.
        if (bitmapMode) {
            return ConvertUtils.dp2px((int) (p * ((float) ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375.0F))));
        } else {
            return ConvertUtils.dp2px(p * posterScale);
        }
    }

    /**
     * The bundle becomes the fragment arguments and must carry the keys read in onCreateView.
     */
    public static PosterStyleFiveFullFrag newInstance(Bundle savedInstanceState) {
        PosterStyleFiveFullFrag fragment = new PosterStyleFiveFullFrag();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    @Override
    public void onDestroy() {
        captureHandler.removeCallbacksAndMessages(null);
        // Runs after the pending capture is removed, so that runnable can never reach mScrollView
        // once unbinding has nulled it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
