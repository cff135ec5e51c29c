/*
 * Renders a house-sharing poster whose content is created in code inside the inflated layout, then
 * either shows it as a preview or turns it into a saved image. onCreateView reads the arguments,
 * buildViews creates and sizes every view, and bindHouseData fills the house text and starts the
 * Glide loads, handing off to bindAgentData for the avatar and QR code when agent info exists.
 * Four load flags are set by the image callbacks on success or failure and checked by
 * shareWhenReady, which acts only in bitmap mode. The view fields are null until buildViews runs.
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
 * Poster laid out in code inside the bound RelativeLayout. Preview mode sizes it from the
 * arguments and takes agent info from an activity ViewModel. Bitmap mode sizes it from ScreenUtils.getScreenWidth(),
 * waits for all four images, captures the ScrollView and publishes the saved path.
 */
public class PosterStyleThreeFullFrag extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView; buildViews replaces its layout params with the poster
     * size and adds every generated view to it.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;
    /**
     * Captured whole by ViewHelper.captureScrollView in shareWhenReady.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;
    private Unbinder unbinder;

    /**
     * Poster size in pixels. Preview mode reads it from the arguments; in bitmap mode buildViews
     * overwrites both values from the screen width, so the argument values are ignored there.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Multiplier used by toPx in preview mode only; bitmap mode derives its own factor from the
     * screen width.
     */
    private float posterScale;

    private HouseSpreadData houseData;
    private HousePosterInfoData posterInfo;
    /**
     * Selects the price label and corner badge in bindHouseData: 1, 2 and 3 each have their own,
     * and any other value keeps the default label text and leaves the badge empty.
     */
    private int houseType;
    /**
     * When true, the poster is captured once all images settle; when false it is a live preview
     * that can be updated from the ViewModel.
     */
    private boolean bitmapMode;
    /**
     * Each flag is set when the matching Glide load finishes, whether it succeeded or failed, so a
     * broken image does not hold back the capture. The avatar and QR flags are also set directly
     * when there is no agent info, because those loads never start.
     */
    private boolean topImageLoaded;
    private boolean houseImageLoaded;
    private boolean avatarLoaded;
    private boolean qrCodeLoaded;

    /**
     * Created in buildViews rather than bound from the layout, so bindHouseData and bindAgentData
     * must run after buildViews.
     */
    ImageView topImage;
    TextView floorText;
    TextView priceLabel;
    TextView priceText;
    TextView areaText;
    TextView frameText;
    CircleImageView qrCodeImage;
    TextView qrHintText;
    ImageView houseImage;
    CircleImageView avatarImage;
    TextView agentNameText;
    TextView agentPhoneText;
    ImageView labelImage;
    RelativeLayout agentInfoBar;
    LinearLayout frameRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Arguments are read before buildViews because view sizes, toPx and the capture logic all
        // depend on bitmapMode and the size fields.
        Bundle args = getArguments();
        if (args != null) {
            houseData = args.getParcelable("extra_spared_house_data");
            houseType = args.getInt("extra_house_type", 0);
            posterInfo = args.getParcelable("EXTRA_POSTER_QR_INFO");
            bitmapMode = args.getBoolean("extra_get_poster_bitmap_mode", false);

            posterHeight = args.getInt("poster_height");
            posterWidth = args.getInt("poster_width");
            posterScale = args.getFloat("poster_scale");

            // Bitmap mode shows a loading dialog that stays up until the delayed capture dismisses
            // it. It does not subscribe to the ViewModel, so agent info comes only from the
            // arguments.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().showLoading(getActivity(), "海报生成中...");
            } else {
                // LiveData delivers to this observer only once the fragment is started, which
                // comes after onCreateView has built the views, so bindAgentData finds its fields
                // ready.
                observePosterInfo();
            }
        }

        // Must come before bindHouseData, which writes into the views created here.
        buildViews();

        bindHouseData();
        return view;
    }

    private void observePosterInfo() {
        // Scoped to the activity, so the value is shared with other components of that activity
        // that use the same ViewModel.
        HousePosterViewModel viewModel = ViewModelProviders.of(getActivity()).get(HousePosterViewModel.class);
        viewModel.getHousePosterInfo().observe(this, new Observer<HousePosterInfoData>() {
            @Override
            public void onChanged(HousePosterInfoData housePosterInfo) {
                // Null emissions are ignored and keep the previous info; each non-null one
                // rewrites the agent text and restarts the avatar and QR loads.
                if (housePosterInfo != null) {
                    posterInfo = housePosterInfo;
                    bindAgentData();
                }
            }
        });
    }

    /**
     * Called from every image callback and from bindHouseData. It does nothing until bitmap mode
     * is on and all four flags are set, so the last load to finish triggers the capture.
     */
    private void shareWhenReady() {
        //等待图片加载完成
        if (bitmapMode && topImageLoaded && houseImageLoaded && avatarLoaded && qrCodeLoaded) {
            // The capture is posted to the current thread's looper with a 2000 ms delay, so the
            // views get further layout passes with the last image set before they are drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By then the fragment may be detached, or unbound by onDestroy; either case
                    // only closes the dialog and publishes nothing.
                    if (getActivity() == null || mScrollView == null) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        return;
                    }
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    //海报存到本地
                    String url = ImageHelper.savePoster(getActivity(), bitmap);
                    // The dialog is closed before publishing, and the path returned by savePoster
                    // goes to an activity-scoped TextViewModel whose observers receive it.
                    LoadingDialogHelper.getInstance().dismissLoading();
                    TextViewModel textViewModel = ViewModelProviders.of(getActivity()).get(TextViewModel.class);
                    textViewModel.setText(url);
                }
            }, 2000);
        }
    }

    /**
     * Fills the house text and starts the two house image loads. With no house data it returns
     * before any flag is set, so bitmap mode never reaches the capture.
     */
    private void bindHouseData() {
        if (houseData == null)
            return;

        // Index 0 of the picture list fills the top image, and a placeholder shows until it loads.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(0))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The raw RequestListener receives Object, so the resource is cast to
                        // Drawable and routed to handleReady.
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // A failed load still counts as finished. Returning false lets Glide
                        // handle the failure display as usual.
                        topImageLoaded = true;
                        shareWhenReady();
                        return false;
                    }

                    public boolean handleReady(Drawable resource, Object model, Target<Drawable> target
                            , DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on and set the drawable into the target
                        // view.
                        topImageLoaded = true;
                        shareWhenReady();
                        return false;
                    }
                })
                .into(topImage);


        // Index 1 fills the smaller house image, so the list must hold at least two entries.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(1))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        houseImageLoaded = true;
                        shareWhenReady();
                        return false;
                    }

                    public boolean handleReady(Drawable resource, Object model, Target<Drawable> target
                            , DataSource dataSource, boolean isFirstResource) {
                        houseImageLoaded = true;
                        shareWhenReady();
                        return false;
                    }
                })
                .into(houseImage);

        if (houseType == 3) {
            priceLabel.setText("均价");
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_three_new_label));
        } else if (houseType == 2) {
            priceLabel.setText("租金");
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_three_rent_label));
        } else if (houseType == 1) {
            priceLabel.setText("总价");
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_three_second_label));
        }

        priceText.setText(houseData.getPrice());
        floorText.setText(houseData.getFloor());
        areaText.setText(houseData.getBuildArea());

        // INVISIBLE rather than GONE keeps the row's height, so the QR and house image block below
        // does not move up when there is no layout text.
        if (TextUtils.isEmpty(houseData.getHouseFrame())) {
            frameRow.setVisibility(View.INVISIBLE);
        } else {
            frameRow.setVisibility(View.VISIBLE);
            frameText.setText(houseData.getHouseFrame());
        }

        // Without agent info the avatar and QR loads never start, so their flags are set here and
        // bitmap mode captures with just the two house images; in preview mode the ViewModel may
        // still supply the info later.
        if (posterInfo == null) {
            avatarLoaded = true;
            qrCodeLoaded = true;
            shareWhenReady();
        } else {
            bindAgentData();
        }
    }

    /**
     * Fills the name and phone and starts the avatar and QR loads, each of which sets its flag
     * when done. Called from bindHouseData and again on each non-null ViewModel emission.
     */
    private void bindAgentData() {
        agentNameText.setText(posterInfo.getUserName());
        agentPhoneText.setText(posterInfo.getMobile());

        Glide.with(getActivity())
                .load(posterInfo.getPhoto())
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        avatarLoaded = true;
                        shareWhenReady();
                        return false;
                    }

                    public boolean handleReady(Drawable resource, Object model, Target<Drawable> target
                            , DataSource dataSource, boolean isFirstResource) {
                        avatarLoaded = true;
                        shareWhenReady();
                        return false;
                    }
                })
                .into(avatarImage);

        // No placeholder here, so the QR view stays empty until the code image arrives.
        Glide.with(getActivity())
                .load(posterInfo.getCodeUrl())
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        qrCodeLoaded = true;
                        shareWhenReady();
                        return false;
                    }

                    public boolean handleReady(Drawable resource, Object model, Target<Drawable> target
                            , DataSource dataSource, boolean isFirstResource) {
                        qrCodeLoaded = true;
                        shareWhenReady();
                        return false;
                    }
                })
                .into(qrCodeImage);
    }

    /**
     * Builds the whole poster tree: a top picture over a body panel that holds the info row, the
     * QR and house image row and the agent bar, plus a badge added last. RelativeLayout rules such
     * as BELOW and RIGHT_OF refer to view ids, which is why those views get generated ids.
     */
    private void buildViews() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (bitmapMode) {
            // Keeps a 375:667 aspect at full screen width. Multiplying before dividing keeps
            // integer precision, e.g. width 1080 gives 1080 * 667 / 375 = 1920.96, truncated to
            // 1920.
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = posterWidth * 667 / 375;
        }
        layoutParams.height = posterHeight;
        layoutParams.width = posterWidth;

        mRLMain.setLayoutParams(layoutParams);

        topImage = new ImageView(getActivity());
        topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The picture takes 40% of the height and the body panel below it 60%, e.g. 768 and 1152
        // px of a 1920 px poster. The casts truncate, so the two parts can add up to one pixel
        // less than the poster, e.g. 400 + 600 of 1001.
        imageParam.height = (int) (posterHeight * 0.4);
        topImage.setLayoutParams(imageParam);

        RelativeLayout topLayout = new RelativeLayout(getActivity());
        topLayout.setBackgroundResource(R.drawable.ic_poster_style_three_body);
        topLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams topParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        topParam.addRule(RelativeLayout.BELOW, topImage.getId());
        topParam.height = (int) (posterHeight * 0.6);
        topImage.setLayoutParams(imageParam);
        topLayout.setLayoutParams(topParam);

        LinearLayout infoLayout = new LinearLayout(getActivity());
        infoLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams infoParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setLayoutParams(infoParam);

        {
            LinearLayout leftLayout = new LinearLayout(getActivity());
            // An empty spacer of weight 41 makes the text column start at 41% of the width. The QR
            // row below uses the same 41:59 split, so its columns line up with this one.
            LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 41);
            leftLayout.setLayoutParams(leftParam);

            infoLayout.addView(leftLayout);

            LinearLayout descLayout = new LinearLayout(getActivity());
            descLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams descParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 59);
            descParam.gravity = Gravity.LEFT;
            descLayout.setLayoutParams(descParam);

            infoLayout.addView(descLayout);
            {
                floorText = new TextView(getActivity());
                floorText.setTextColor(Color.parseColor("#fff9e2c0"));
                // Sizes go through toPx and then px2sp so that, set as SP, the text renders at
                // roughly the scaled pixel size toPx returns.
                floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(23)));
                floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);
                floorText.setMaxLines(1);
                floorText.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.topMargin = toPx(24);
                floorText.setLayoutParams(param);
                descLayout.addView(floorText);

                {
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = toPx(20);
                    layout.setLayoutParams(params);

                    priceLabel = new TextView(getActivity());
                    priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(12)));
                    // Default label, replaced in bindHouseData for house types 2 and 3.
                    priceLabel.setText("总价");
                    priceLabel.setTextColor(getResources().getColor(R.color.white));
                    layout.addView(priceLabel);

                    priceText = new TextView(getActivity());
                    priceText.setIncludeFontPadding(false);
                    priceText.setTextColor(getResources().getColor(R.color.white));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(18)));
                    priceText.setTypeface(priceText.getTypeface(), Typeface.BOLD);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = toPx(20);
                    priceText.setLayoutParams(params);
                    layout.addView(priceText);

                    descLayout.addView(layout);
                }

                {
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = toPx(14);
                    layout.setLayoutParams(params);

                    TextView areaLabel = new TextView(getActivity());
                    areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(12)));
                    areaLabel.setText("面积");
                    areaLabel.setTextColor(getResources().getColor(R.color.white));
                    layout.addView(areaLabel);

                    areaText = new TextView(getActivity());
                    areaText.setIncludeFontPadding(false);
                    areaText.setTextColor(getResources().getColor(R.color.white));
                    areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(18)));
                    areaText.setTypeface(areaText.getTypeface(), Typeface.BOLD);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = toPx(20);
                    areaText.setLayoutParams(params);
                    layout.addView(areaText);

                    descLayout.addView(layout);
                }

                {
                    frameRow = new LinearLayout(getActivity());
                    frameRow.setGravity(Gravity.CENTER_VERTICAL);
                    frameRow.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = toPx(14);
                    frameRow.setLayoutParams(params);

                    TextView frameLabel = new TextView(getActivity());
                    frameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(12)));
                    frameLabel.setText("户型");
                    frameLabel.setTextColor(getResources().getColor(R.color.white));
                    frameRow.addView(frameLabel);

                    frameText = new TextView(getActivity());
                    frameText.setIncludeFontPadding(false);
                    frameText.setTextColor(getResources().getColor(R.color.white));
                    frameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(18)));
                    frameText.setTypeface(frameText.getTypeface(), Typeface.BOLD);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = toPx(20);
                    // shares the layout params object of the area value
                    frameText.setLayoutParams(areaText.getLayoutParams());
                    frameRow.addView(frameText);

                    descLayout.addView(frameRow);
                }
            }
        }

        LinearLayout avatarLayout = new LinearLayout(getActivity());
        avatarLayout.setId(View.generateViewId());
        avatarLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams avatarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed below the info row, whose height depends on its texts, so this block shifts with
        // them.
        avatarParam.topMargin = toPx(30);
        avatarParam.addRule(RelativeLayout.BELOW, infoLayout.getId());
        avatarLayout.setLayoutParams(avatarParam);
        {
            LinearLayout avatarImageLayout = new LinearLayout(getActivity());
            avatarImageLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 41);
            // Bottom gravity aligns the QR column with the bottom of the house image column beside
            // it.
            param1.gravity = Gravity.BOTTOM;
            avatarImageLayout.setLayoutParams(param1);

            {
                // CircleImageView draws the code clipped to a circle, 67 scaled units square.
                qrCodeImage = new CircleImageView(getActivity());

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.width = toPx(67);
                param.height = toPx(67);
                param.gravity = Gravity.CENTER;
                qrCodeImage.setLayoutParams(param);
                avatarImageLayout.addView(qrCodeImage);

                qrHintText = new TextView(getActivity());
                qrHintText.setText("长按识别二维码");
                qrHintText.setTextColor(getResources().getColor(R.color.white));
                qrHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(12)));
                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.topMargin = toPx(15);
                param.gravity = Gravity.CENTER_HORIZONTAL;
                qrHintText.setLayoutParams(param);

                avatarImageLayout.addView(qrHintText);

            }
            avatarLayout.addView(avatarImageLayout);

            LinearLayout houseImageLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 59);
            houseImageLayout.setOrientation(LinearLayout.VERTICAL);
            houseImageLayout.setLayoutParams(param2);

            {
                houseImage = new ImageView(getActivity());
                houseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.width = toPx(186);
                param.height = toPx(125);
                houseImage.setLayoutParams(param);
                houseImageLayout.addView(houseImage);

            }
            avatarLayout.addView(houseImageLayout);
        }

        agentInfoBar = new RelativeLayout(getActivity());
        // ARGB color with partial alpha, so the panel background shows through the bar.
        agentInfoBar.setBackgroundColor(Color.parseColor("#4D450000"));
        agentInfoBar.setPadding(0, toPx(9), 0, toPx(9));
        // WRAP_CONTENT with CENTER_HORIZONTAL sizes the bar to the avatar, name and phone and
        // centers it, so its width follows the text lengths.
        RelativeLayout.LayoutParams barParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParam.topMargin = toPx(25);
        barParam.addRule(RelativeLayout.BELOW, avatarLayout.getId());
        barParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        agentInfoBar.setLayoutParams(barParam);
        {
            avatarImage = new CircleImageView(getActivity());
            avatarImage.setId(View.generateViewId());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.height = toPx(27);
            param.width = toPx(27);
            param.leftMargin = toPx(25);
            param.addRule(RelativeLayout.CENTER_VERTICAL);
            avatarImage.setLayoutParams(param);
            agentInfoBar.addView(avatarImage);

            agentNameText = new TextView(getActivity());
            agentNameText.setId(View.generateViewId());
            agentNameText.setTextColor(getResources().getColor(R.color.white));
            agentNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(16)));
            agentNameText.setTypeface(agentNameText.getTypeface(), Typeface.BOLD);
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.leftMargin = toPx(17);
            param.addRule(RelativeLayout.CENTER_VERTICAL);
            param.addRule(RelativeLayout.RIGHT_OF, avatarImage.getId());
            agentNameText.setLayoutParams(param);
            agentInfoBar.addView(agentNameText);

            agentPhoneText = new TextView(getActivity());
            agentPhoneText.setTextColor(getResources().getColor(R.color.white));
            agentPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toPx(21)));
            agentPhoneText.setTypeface(agentPhoneText.getTypeface(), Typeface.BOLD);
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.leftMargin = toPx(10);
            param.rightMargin = toPx(20);
            param.addRule(RelativeLayout.CENTER_VERTICAL);
            param.addRule(RelativeLayout.RIGHT_OF, agentNameText.getId());
            agentPhoneText.setLayoutParams(param);
            agentInfoBar.addView(agentPhoneText);

        }

        {
            labelImage = new ImageView(getActivity());
            RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligned to the body panel's top and pulled up by a negative margin, so the badge
            // overlaps the lower edge of the top picture. It is a sibling of both in mRLMain, not
            // a child of the panel.
            avatarParams.addRule(RelativeLayout.ALIGN_TOP, topLayout.getId());
            avatarParams.topMargin = -toPx(40);
            avatarParams.leftMargin = toPx(15);
            avatarParams.width = toPx(115);
            avatarParams.height = toPx(214);
            labelImage.setLayoutParams(avatarParams);
        }

        // topLayout's BELOW rule names topImage's id, which resolves because both are children of
        // mRLMain.
        mRLMain.addView(topImage);
        mRLMain.addView(topLayout);
        topLayout.addView(infoLayout);
        topLayout.addView(avatarLayout);
        topLayout.addView(agentInfoBar);
        //上面的要盖住下面的
        mRLMain.addView(labelImage);
    }

    /**
     * The arguments carry the keys read in onCreateView: house data, house type, QR info, the
     * bitmap mode flag and, for preview, the poster width, height and scale.
     */
    public static PosterStyleThreeFullFrag newInstance(Bundle args) {
        PosterStyleThreeFullFrag instance = new PosterStyleThreeFullFrag();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Scales a layout value. Bitmap mode uses the factor ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375f) and truncates the
     * product to int before ConvertUtils.dp2px. Otherwise posterScale from the arguments is used, which is 0 when
     * absent.
     */
    private int toPx(int value) {
        if (bitmapMode) {
            // Example: a 1080 px screen at density 3 gives 1080 / 1125 = 0.96, so toPx(24)
            // truncates 23.04 to 23 and returns dp2px(23), about 69 px. The result is always
            // treated as dp.
            return ConvertUtils.dp2px((int) (value * ((float) ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375.0F))));
        } else {
            // Here the product stays a float, e.g. toPx(24) with scale 0.5 becomes dp2px(12).
            return ConvertUtils.dp2px(value * posterScale);
        }
    }


    @Override
    public void onDestroy() {
        // Unbinding nulls mRLMain and mScrollView; a capture still pending in the Handler sees the
        // null ScrollView and stops.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
