/*
 * Builds a house poster from views created in code inside a bound RelativeLayout, fills them from
 * house data and agent poster info, and in bitmap mode saves a screenshot of the scroll view.
 * onCreateView reads the arguments, then buildLayout creates every view, then bindHouseData fills
 * the house rows. After that it either starts the image loads through bindPosterInfo or marks both
 * images as already loaded. Each Glide listener sets avatarLoaded or qrLoaded and calls
 * generateBitmapWhenReady, which posts the capture once both are set. scaleSize turns design sizes
 * into pixels for every margin, view size and text size.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class PosterStyleFourFullFrag extends Fragment {

    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;

    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;

    private Unbinder unbinder;
    /**
     * Agent name, phone, avatar and QR code URLs; when null, no images are loaded and both load
     * flags are set at once.
     */
    private HousePosterInfoData posterInfo;
    private HouseSpreadData houseData;
    /**
     * Chooses which rows bindHouseData shows: 1 and 2 show the direction and floor rows and put
     * the price in the label box, 3 hides them and shows the average price row, and any other
     * value takes no branch.
     */
    private int houseType;
    /**
     * When true, the poster is sized to the screen, poster info comes only from the arguments, and
     * the finished view is captured and saved as an image.
     */
    private boolean bitmapMode;
    /**
     * Pixel size of the poster root and background; read from the arguments, then replaced in
     * buildLayout when bitmapMode is set.
     */
    private int posterHeight;
    private int posterWidth;
    /**
     * Set when the avatar load succeeds or fails, or when there is no poster info; the capture
     * waits for this flag and qrLoaded together.
     */
    private boolean avatarLoaded;
    private boolean qrLoaded;
    /**
     * Created on the first ready call; onDestroy clears its pending callbacks.
     */
    private Handler captureHandler;
    /**
     * Multiplier used by scaleSize outside bitmap mode; read with getFloat, so a missing key gives
     * 0 and every scaled size becomes 0.
     */
    private float posterScale;
    /**
     * Vertical gap between info rows in design units, passed through scaleSize like every other
     * size.
     */
    private int spacing = 24;
    /**
     * These views are created in buildLayout rather than bound, so they are null until
     * onCreateView has called it.
     */
    TextView floorView;
    TextView priceView;
    LinearLayout decorationRow;
    LinearLayout directionRow;
    LinearLayout layerRow;
    LinearLayout featureRow;
    TextView decorationLabel;
    TextView directionLabel;
    TextView decorationView;
    TextView directionView;
    TextView frameView;
    LinearLayout frameRow;
    TextView floorLabel;
    TextView layerView;
    TextView featureLabel;
    TextView featureView;
    TextView frameLabel;
    TextView areaView;
    LinearLayout areaRow;
    TextView areaLabel;
    TextView priceLabel;
    TextView deputyPriceView;
    LinearLayout priceRow;
    CircleImageView avatarView;
    TextView userNameView;
    TextView mobileView;
    CircleImageView qrCodeView;
    TextView qrHintView;

    public PosterStyleFourFullFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        // Binding has to come first because buildLayout adds its views to mRLMain.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones the caller puts into the Bundle given to newInstance.
            houseData = bundle.getParcelable("extra_spared_house_data");
            houseType = bundle.getInt("extra_house_type", 0);
            posterInfo = bundle.getParcelable("EXTRA_POSTER_QR_INFO");
            this.bitmapMode = bundle.getBoolean("extra_get_poster_bitmap_mode", false);
            posterHeight = bundle.getInt("poster_height");
            posterWidth = bundle.getInt("poster_width");
            posterScale = bundle.getFloat("poster_scale");
            // In bitmap mode poster info comes only from the arguments, and the dialog is
            // dismissed by the capture in generateBitmapWhenReady or in onDestroy. Otherwise
            // poster info is also taken from the shared ViewModel.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().show(getActivity(), "海报生成中...");
            } else {
                loadPosterInfo();
            }
        }
        // buildLayout must run before bindHouseData, which writes to the views it creates; both
        // run even when there are no arguments.
        buildLayout();
        bindHouseData();
        return view;
    }

    /**
     * Observes the activity-scoped HousePosterViewModel so poster info set elsewhere in the
     * activity reaches this poster; each non-null value replaces posterInfo and starts the avatar
     * and QR loads again. The observer is tied to the fragment's lifecycle.
     */
    private void loadPosterInfo() {
        HousePosterViewModel viewModel =
                ViewModelProviders.of(getActivity()).get(HousePosterViewModel.class);
        viewModel.getHousePosterInfo().observe(this, new Observer<HousePosterInfoData>() {
            @Override
            public void onChanged(HousePosterInfoData housePosterInfoData) {
                // Null values are skipped, so posterInfo keeps its previous value.
                if (housePosterInfoData != null) {
                    posterInfo = housePosterInfoData;
                    bindPosterInfo();
                }
            }
        });
    }

    // Captures the poster once both the avatar and the QR code have finished loading
    private void generateBitmapWhenReady() {
        if (bitmapMode && avatarLoaded && qrLoaded) {
            // The capture is posted 2000 ms later on the calling thread's looper, and the loading
            // dialog stays up until it runs or onDestroy drops it.
            if (captureHandler == null) {
                captureHandler = new Handler();
            }
            captureHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads mScrollView and getActivity only when it fires, so
                    // onDestroy must remove it first. savePoster returns the saved path, which is
                    // then published through the activity-scoped TextViewModel.
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    String path = ImageHelper.savePoster(getActivity(), bitmap);
                    LoadingDialogHelper.getInstance().dismiss();
                    TextViewModel viewModel =
                            ViewModelProviders.of(getActivity()).get(TextViewModel.class);
                    viewModel.setText(path);
                }
            }, 2000L);
        }
    }

    /**
     * Fills the house rows from houseData, then starts the poster-info stage; with houseData null
     * nothing is bound, and no image load or capture starts from here.
     */
    private void bindHouseData() {
        if (houseData == null) {
            return;
        }
        floorView.setText(houseData.getFloor());
        // An empty build area shows a dash instead.
        areaView.setText(TextUtils.isEmpty(houseData.getBuildArea()) ? "-" : houseData.getBuildArea());
        String frame = houseData.getHouseFrame();
        // An empty layout value hides the whole row rather than showing the dash default.
        if (TextUtils.isEmpty(frame)) {
            frameRow.setVisibility(View.GONE);
        } else {
            frameRow.setVisibility(View.VISIBLE);
            frameView.setText(frame);
        }
        // For type 3 the feature, decoration, floor and direction rows are hidden here, and
        // nothing below sets them visible again, so their data does not appear. Only the average
        // price row is shown, with fixed text in the label box.
        if (houseType == 3) {
            featureRow.setVisibility(View.GONE);
            decorationRow.setVisibility(View.GONE);
            layerRow.setVisibility(View.GONE);
            directionRow.setVisibility(View.GONE);
            priceView.setText("优质新房");
            priceRow.setVisibility(View.VISIBLE);
            String deputyPrice = houseData.getDeputyPrice();
            if (TextUtils.isEmpty(deputyPrice)) {
                deputyPriceView.setText("售价待定");
            } else {
                deputyPriceView.setText(deputyPrice);
            }
        } else if (houseType == 1) {
            priceView.setText(houseData.getPrice());
            bindDirectionAndLayer();
            priceRow.setVisibility(View.GONE);
        } else if (houseType == 2) {
            priceRow.setVisibility(View.GONE);
            priceView.setText(TextUtils.isEmpty(houseData.getPrice()) ? "暂无" : houseData.getPrice());
            bindDirectionAndLayer();
        }
        String decoration = houseData.getDecorationDegree();
        String character = houseData.getCharacter();
        // Rows below are only ever hidden, never shown, so a row hidden for type 3 stays hidden
        // even when its value is present.
        if (TextUtils.isEmpty(decoration)) {
            decorationRow.setVisibility(View.GONE);
        } else {
            decorationView.setText(decoration);
        }
        if (TextUtils.isEmpty(character)) {
            featureRow.setVisibility(View.GONE);
        } else {
            // Only the part before the first slash is shown, so a value with three slash-separated
            // parts shows just the first. A value made only of slashes splits to an empty array
            // because split drops trailing empty strings, and then the raw value is shown.
            String[] splitArray = character.split("/");
            if (splitArray.length > 0) {
                featureView.setText(splitArray[0]);
            } else {
                featureView.setText(character);
            }
        }
        // Without poster info there are no images to wait for, so both flags are set and in bitmap
        // mode the capture can start at once.
        if (posterInfo == null) {
            avatarLoaded = true;
            qrLoaded = true;
            generateBitmapWhenReady();
        } else {
            bindPosterInfo();
        }
    }

    /**
     * Used by types 1 and 2; an empty direction or floor value hides its row, otherwise the value
     * replaces the dash default.
     */
    private void bindDirectionAndLayer() {
        String direction = houseData.getDirection();
        String layer = houseData.getLayerFormat();
        if (TextUtils.isEmpty(direction)) {
            directionRow.setVisibility(View.GONE);
        } else {
            directionView.setText(direction);
        }
        if (TextUtils.isEmpty(layer)) {
            layerRow.setVisibility(View.GONE);
        } else {
            layerView.setText(layer);
        }
    }

    /**
     * Sets the agent name and phone, then loads the avatar and the QR image. Success and failure
     * both set the matching flag, so a failed download still lets the capture run, showing the
     * placeholder or an empty view. Returning false lets Glide go on to put the image into the
     * target view.
     */
    private void bindPosterInfo() {
        userNameView.setText(posterInfo.getUserName());
        mobileView.setText(posterInfo.getMobile());
        Glide.with(getActivity())
                .load(posterInfo.getPhoto())
                .placeholder(R.drawable.ic_house_poster_head_portrait)

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avatarLoaded = true;
                        generateBitmapWhenReady();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avatarLoaded = true;
                        generateBitmapWhenReady();
                        return false;
                    }
                }).into(avatarView);
        Glide.with(getActivity())
                .load(posterInfo.getCodeUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        qrLoaded = true;
                        generateBitmapWhenReady();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        qrLoaded = true;
                        generateBitmapWhenReady();
                        return false;
                    }
                }).into(qrCodeView);
    }

    /**
     * Creates every poster view in code and adds them to mRLMain in this order: background, title,
     * price label box, the column of info rows, then the footer with the agent column and the QR
     * column. Views later used as anchors get generated ids so that other views can be placed
     * below them.
     */
    private void buildLayout() {
        FrameLayout.LayoutParams rootParams;
        RelativeLayout.LayoutParams bgParams;
        RelativeLayout.LayoutParams floorParams;
        RelativeLayout.LayoutParams priceParams;
        RelativeLayout.LayoutParams labelParams;
        RelativeLayout.LayoutParams footerParams;
        LinearLayout.LayoutParams qrParams;
        LinearLayout.LayoutParams avatarParams;
        LinearLayout.LayoutParams rowParams;

        // Both dimensions are replaced just below by the poster size.
        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // In bitmap mode the poster fills the screen width at a 375 by 667 ratio; on a 1080 px
        // screen the height is 1080 * 667 / 375 = 1920 after integer division.
        if (bitmapMode) {
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = ScreenUtils.getScreenWidth() * 667 / 375;
        }
        // The root and the background both take these sizes.
        rootParams.height = posterHeight;
        rootParams.width = posterWidth;
        mRLMain.setLayoutParams(rootParams);

        LinearLayout bgContainer = new LinearLayout(getActivity());
        bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bgParams.height = posterHeight;
        bgParams.width = posterWidth;
        bgContainer.setBackgroundResource(R.drawable.ic_poster_style_four_bg);
        bgContainer.setLayoutParams(bgParams);

        floorView = new TextView(getActivity());
        // The generated id lets the price box be placed below this view.
        floorView.setId(View.generateViewId());
        floorView.setMaxLines(1);
        floorView.setEllipsize(TextUtils.TruncateAt.END);
        floorView.setTextColor(getResources().getColor(R.color.white));
        // Every text size here goes through scaleSize first.
        floorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(34)));
        floorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        floorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        floorParams.topMargin = scaleSize(53);
        floorParams.leftMargin = scaleSize(20);
        floorParams.rightMargin = scaleSize(20);
        floorView.setLayoutParams(floorParams);

        LinearLayout priceContainer = new LinearLayout(getActivity());
        priceContainer.setId(View.generateViewId());
        priceContainer.setGravity(Gravity.CENTER);
        priceContainer.setBackgroundResource(R.drawable.ic_poster_style_four_label);
        labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.BELOW, floorView.getId());
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParams.topMargin = scaleSize(20);
        labelParams.height = scaleSize(68);
        labelParams.width = scaleSize(197);
        priceContainer.setLayoutParams(labelParams);

        priceView = new TextView(getActivity());
        priceView.setTextColor(Color.parseColor("#ffea451e"));
        // px2sp turns the scaled pixel value back into sp, so after setTextSize in SP units the
        // text is drawn at about scaleSize pixels.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(25)));
        priceView.setTypeface(priceView.getTypeface(), Typeface.BOLD);
        priceView.setIncludeFontPadding(false);

        LinearLayout infoLayout = new LinearLayout(getActivity());
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.BELOW, priceContainer.getId());
        // The info column starts at 40 percent of the poster width, for example 432 px on a 1080
        // px poster.
        priceParams.leftMargin = (int) (posterWidth * 0.40);
        priceParams.topMargin = scaleSize(35);
        infoLayout.setLayoutParams(priceParams);

        priceRow = new LinearLayout(getActivity());
        priceRow.setOrientation(LinearLayout.HORIZONTAL);
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = scaleSize(spacing);
        priceRow.setLayoutParams(rowParams);
        // Hidden by default; only type 3 shows it.
        priceRow.setVisibility(View.GONE);

        priceLabel = new TextView(getActivity());
        priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        priceLabel.setTextColor(getResources().getColor(R.color.white));
        priceLabel.setText("均价：");

        deputyPriceView = new TextView(getActivity());
        deputyPriceView.setMaxLines(1);
        deputyPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        deputyPriceView.setTextColor(getResources().getColor(R.color.white));
        deputyPriceView.setText("-");

        areaRow = new LinearLayout(getActivity());
        areaRow.setOrientation(LinearLayout.HORIZONTAL);
        areaLabel = new TextView(getActivity());
        areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        areaLabel.setTextColor(getResources().getColor(R.color.white));
        areaLabel.setText("面积：");

        areaView = new TextView(getActivity());
        areaView.setMaxLines(1);
        areaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        areaView.setTextColor(getResources().getColor(R.color.white));
        areaView.setText("-");

        frameRow = new LinearLayout(getActivity());
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = scaleSize(spacing);
        frameRow.setOrientation(LinearLayout.HORIZONTAL);
        frameRow.setLayoutParams(rowParams);

        frameLabel = new TextView(getActivity());
        frameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        frameLabel.setTextColor(getResources().getColor(R.color.white));
        frameLabel.setText("户型：");

        frameView = new TextView(getActivity());
        frameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        frameView.setTextColor(getResources().getColor(R.color.white));
        frameView.setText("-");

        layerRow = new LinearLayout(getActivity());
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = scaleSize(spacing);
        layerRow.setOrientation(LinearLayout.HORIZONTAL);
        layerRow.setLayoutParams(rowParams);

        floorLabel = new TextView(getActivity());
        floorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        floorLabel.setTextColor(getResources().getColor(R.color.white));
        floorLabel.setText("楼层：");

        layerView = new TextView(getActivity());
        layerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        layerView.setTextColor(getResources().getColor(R.color.white));
        layerView.setText("-");

        decorationRow = new LinearLayout(getActivity());
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = scaleSize(spacing);
        decorationRow.setOrientation(LinearLayout.HORIZONTAL);
        decorationRow.setLayoutParams(rowParams);

        decorationLabel = new TextView(getActivity());
        decorationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        decorationLabel.setTextColor(getResources().getColor(R.color.white));
        decorationLabel.setText("装修：");

        decorationView = new TextView(getActivity());
        decorationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        decorationView.setTextColor(getResources().getColor(R.color.white));
        decorationView.setText("-");

        directionRow = new LinearLayout(getActivity());
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = scaleSize(spacing);
        directionRow.setOrientation(LinearLayout.HORIZONTAL);
        directionRow.setLayoutParams(rowParams);

        directionLabel = new TextView(getActivity());
        directionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        directionLabel.setTextColor(getResources().getColor(R.color.white));
        directionLabel.setText("朝向：");

        directionView = new TextView(getActivity());
        directionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        directionView.setTextColor(getResources().getColor(R.color.white));
        directionView.setText("-");

        featureRow = new LinearLayout(getActivity());
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = scaleSize(spacing);
        featureRow.setOrientation(LinearLayout.HORIZONTAL);
        featureRow.setLayoutParams(rowParams);

        featureLabel = new TextView(getActivity());
        featureLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        featureLabel.setTextColor(getResources().getColor(R.color.white));
        featureLabel.setText("特色：");

        featureView = new TextView(getActivity());
        featureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        featureView.setTextColor(getResources().getColor(R.color.white));
        featureView.setText("-");

        LinearLayout footerRow = new LinearLayout(getActivity());
        // The avatar and QR columns align on their bottom edges.
        footerRow.setGravity(Gravity.BOTTOM);
        footerRow.setOrientation(LinearLayout.HORIZONTAL);
        footerRow.setPadding(scaleSize(32), 0, 0, scaleSize(26));
        footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the footer row to the bottom of the poster root.
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mRLMain.getId());
        footerRow.setLayoutParams(footerParams);

        LinearLayout avatarLayout = new LinearLayout(getActivity());
        avatarLayout.setOrientation(LinearLayout.VERTICAL);
        // With weights 182 and 126 the agent column takes 182/308 of the width left after the left
        // padding, and the QR column takes the rest.
        avatarLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 182.0F));

        avatarView = new CircleImageView(getActivity());
        avatarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.height = scaleSize(60);
        avatarParams.width = scaleSize(60);
        avatarView.setLayoutParams(avatarParams);

        userNameView = new TextView(getActivity());
        userNameView.setTextColor(getResources().getColor(R.color.white));
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(20)));
        userNameView.setTypeface(userNameView.getTypeface(), Typeface.BOLD);
        avatarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.topMargin = scaleSize(12);
        userNameView.setLayoutParams(avatarParams);

        mobileView = new TextView(getActivity());
        mobileView.setTextColor(getResources().getColor(R.color.white));
        mobileView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(21)));
        avatarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.topMargin = scaleSize(12);
        mobileView.setLayoutParams(avatarParams);

        LinearLayout qrLayout = new LinearLayout(getActivity());
        qrLayout.setOrientation(LinearLayout.VERTICAL);
        qrLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 126.0F));

        qrCodeView = new CircleImageView(getActivity());
        qrParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The QR image is 103 design units square; at scale 1 and density 3 that is 309 px.
        qrParams.height = scaleSize(103);
        qrParams.width = scaleSize(103);
        qrParams.bottomMargin = scaleSize(8);
        qrCodeView.setLayoutParams(qrParams);

        qrHintView = new TextView(getActivity());
        qrHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        qrHintView.setTextColor(getResources().getColor(R.color.white));
        qrHintView.setText("长按识别二维码");

        // Added first so the background sits beneath the children added after it.
        mRLMain.addView(bgContainer);
        mRLMain.addView(floorView);
        priceContainer.addView(priceView);
        mRLMain.addView(priceContainer);

        priceRow.addView(priceLabel);
        priceRow.addView(deputyPriceView);
        areaRow.addView(areaLabel);
        areaRow.addView(areaView);
        frameRow.addView(frameLabel);
        frameRow.addView(frameView);
        layerRow.addView(floorLabel);
        layerRow.addView(layerView);
        decorationRow.addView(decorationLabel);
        decorationRow.addView(decorationView);
        directionRow.addView(directionLabel);
        directionRow.addView(directionView);
        featureRow.addView(featureLabel);
        featureRow.addView(featureView);

        infoLayout.addView(priceRow);
        infoLayout.addView(areaRow);
        infoLayout.addView(frameRow);
        infoLayout.addView(layerRow);
        infoLayout.addView(decorationRow);
        infoLayout.addView(directionRow);
        infoLayout.addView(featureRow);
        mRLMain.addView(infoLayout);

        avatarLayout.addView(avatarView);
        avatarLayout.addView(userNameView);
        avatarLayout.addView(mobileView);
        qrLayout.addView(qrCodeView);
        qrLayout.addView(qrHintView);
        footerRow.addView(avatarLayout);
        footerRow.addView(qrLayout);
        mRLMain.addView(footerRow);
    }

    /**
     * Creates the fragment with the given arguments; the Bundle needs the keys that onCreateView
     * reads, or the poster size and scale fall back to 0.
     */
    public static PosterStyleFourFullFrag newInstance(Bundle args) {
        PosterStyleFourFullFrag fragment = new PosterStyleFourFullFrag();
        fragment.setArguments(args);
        return fragment;
    }

    // Scales a size from the 375-wide design to the screen (bitmap mode) or by the poster scale
    private int scaleSize(int sizePx) {
        float scale;
        // The bitmap branch truncates the scaled value to int before calling ConvertUtils.dp2px, while the other
        // branch passes the float. For example, 20 with posterScale 0.5 gives ConvertUtils.dp2px(10.0f).
        if (bitmapMode) {
            // In bitmap mode the factor is the screen width divided by 375 dp in pixels. On a 1080
            // px screen at density 3, 375 dp is 1125 px, so 20 becomes 19.2, truncates to 19 and
            // returns 57 px.
            scale = (sizePx * ((float) ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375.0f)));
            return ConvertUtils.dp2px((int) scale);
        }
        scale = (sizePx * posterScale);
        return ConvertUtils.dp2px(scale);
    }

    /**
     * Drops a pending capture so it cannot run after the fragment is gone, dismisses the loading
     * dialog shown in bitmap mode, and clears the ButterKnife bindings.
     */
    @Override
    public void onDestroy() {
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        if (bitmapMode) {
            LoadingDialogHelper.getInstance().dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
