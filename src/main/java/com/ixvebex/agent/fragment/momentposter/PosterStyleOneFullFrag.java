/*
 * Builds a poster for one house listing entirely in code: a picture block taking 45% of the poster
 * height above a body taking 55%. The body holds the floor, title, two sub-pictures, a bracketed
 * price row, and the agent's avatar, name, mobile and QR code. onCreateView reads the arguments,
 * builds the view tree, then fills it from HouseSpreadData and, when present, HousePosterInfoData.
 * In bitmap mode the poster is sized from the screen width, and five flags track the Glide loads.
 * When the last load succeeds or fails, the scroll view is captured after a delay, saved, and its
 * path is posted to the activity-scoped TextViewModel. Outside bitmap mode, agent data can also
 * arrive later from the activity-scoped HousePosterViewModel.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.HousePosterInfoData;
import com.ixvebex.agent.bean.spread.HouseSpreadData;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.poster.HousePosterViewModel;
import com.ixvebex.agent.poster.TextViewModel;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description: 海报样式1 动态生成
 */

public class PosterStyleOneFullFrag extends BaseFragment {

    /**
     * Created in code by buildLayout, not bound by ButterKnife, so they stay null until
     * buildLayout runs; bindHouseData and bindAgentData write into them and must come after it.
     */
    ImageView mainPicture, labelImage, subPicture1, subPicture2;
    TextView floorText, titleText, priceText, areaText, frameText,
            agentNameText, mobileText;
    /**
     * Both use the circular view, so the QR code is drawn inside a circle of 70 scaled units and
     * the avatar inside one of 43.
     */
    CircleImageView avatarImage, qrImage;

    /**
     * Set by the generated binding in onCreateView and cleared in onDestroy; buildLayout sizes it
     * and adds the picture block and body to it.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;

    /**
     * The view captured into the saved bitmap; the delayed capture checks it for null because
     * unbinding clears it.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;

    private int viewHeight;
    /**
     * Chooses the label image and price-row order in bindHouseData: 3 is a new house, 1
     * second-hand, 2 rental; any other value leaves the title, price row and label empty.
     */
    private int houseType;
    private Unbinder unbinder;
    /**
     * When null, bindHouseData returns at once, so no picture loads start and no house text is
     * set.
     */
    private HouseSpreadData houseData;
    /**
     * Agent name, mobile, photo and QR code URL; read from the arguments and, outside bitmap mode,
     * replaced by each non-null value the view model emits.
     */
    private HousePosterInfoData posterInfo;

    /**
     * When true, loadPosterInfo is skipped and buildLayout takes the poster size from the screen
     * width instead of the arguments.
     */
    private boolean bitmapMode; // 海报存图模式
    /**
     * Each flag turns true when its Glide request either succeeds or fails; the capture starts
     * only once all five are true. avatarLoaded and qrLoaded are also forced true when there is no
     * agent info.
     */
    private boolean mainPicLoaded;
    private boolean subPicLoaded1;
    private boolean subPicLoaded2;
    private boolean avatarLoaded;
    private boolean qrLoaded;

    /**
     * Poster size in pixels. Outside bitmap mode both come from the arguments and default to 0; in
     * bitmap mode buildLayout replaces them with the screen width and width * 667 / 375, e.g. a
     * width of 1080 gives 720360 / 375 = 1920 after integer division.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Multiplier used by scaledPx outside bitmap mode; it reads as 0 when the argument is absent,
     * which turns every scaled size into 0.
     */
    private float posterScale;

    /**
     * Order matters: the arguments are read first because buildLayout needs bitmapMode and the
     * poster size, and buildLayout must run before bindHouseData, which writes into the views it
     * creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        // Binds mRLMain and mScrollView; the Unbinder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this, view);

        Bundle data = getArguments();
        // Without arguments every field keeps its default: bitmap mode off, size 0 and no data, so
        // only an empty layout is built.
        if (data != null) {
            viewHeight = data.getInt("extra_poster_view_height");
            houseData = data.getParcelable("extra_spared_house_data");
            houseType = data.getInt("extra_house_type", 0);
            posterInfo = data.getParcelable("EXTRA_POSTER_QR_INFO");

            // 海报存图模式
            bitmapMode = data.getBoolean("extra_get_poster_bitmap_mode", false);

            posterHeight = data.getInt("poster_height");
            posterWidth = data.getInt("poster_width");
            posterScale = data.getFloat("poster_scale");
            // In bitmap mode the loading dialog stays up until the delayed capture dismisses it,
            // and the view model is not observed, so agent data can only come from the arguments.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().showLoading(getActivity(), "海报生成中...");
            } else {
                // Registered before the views exist; LiveData delivers to this fragment only once
                // its lifecycle is started, and by then buildLayout has already created the agent
                // views.
                loadPosterInfo();
            }
        }

        buildLayout();
        bindHouseData();
        return view;
    }

    /**
     * 存图模式下，所有图片加载完成后截图保存海报
     */
    private void adjustTopBarPadding() {
        // 存图模式的话
        if (bitmapMode && mainPicLoaded && subPicLoaded1 && subPicLoaded2 && avatarLoaded && qrLoaded) {
            // 延迟保存
            new Handler().postDelayed(new Runnable() {
                // Posted on the calling thread's looper, which is the main thread for Glide
                // listener callbacks, and run 2000 ms after the last of the five loads completes.
                @Override
                public void run() {
                    // mScrollView is null after unbind, so if the fragment is destroyed within the
                    // delay the capture and save are skipped.
                    if (mScrollView != null) {
                        // Captures the whole scroll content as one bitmap, saves it, dismisses the
                        // dialog and hands the saved path to observers of the activity's
                        // TextViewModel.
                        Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                        String posterPath = ImageHelper.savePoster(getActivity(), bitmap);
                        LoadingDialogHelper.getInstance().dismiss();
                        ViewModelProviders.of(getActivity())
                                .get(TextViewModel.class)
                                .setText(posterPath);
                    }
                }
            }, 2000);
        }
    }

    /**
     * The view model is scoped to the hosting activity, so the same LiveData of agent data is
     * shared with every other user of that activity's provider.
     */
    private void loadPosterInfo() {
        ViewModelProviders.of(getActivity())
                .get(HousePosterViewModel.class)
                .getHousePosterInfo()
                .observe(this, new Observer<HousePosterInfoData>() {
                    @Override
                    public void onChanged(HousePosterInfoData info) {
                        // Null emissions are ignored, so the last bound agent data stays on
                        // screen.
                        if (null != info) {
                            posterInfo = info;
                            // Each emission overwrites the name and mobile text and starts new
                            // avatar and QR requests.
                            bindAgentData();
                        }
                    }
                });
    }

    private void bindHouseData() {
        if (houseData == null) {
            return;
        }

        String houseFrame = houseData.getHouseFrame();
        String buildArea = houseData.getBuildArea();
        // The picture list must hold at least three entries, because the loads below read indexes
        // 0, 1 and 2 directly.
        String price = houseData.getPrice();

        // Load main picture
        Glide.with(getActivity())
                .load(houseData.getPicList().get(0))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide still set the drawable into the target view after
                    // the listener runs.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The flag is set before the check, so whichever of the five loads
                        // finishes last is the one that triggers the capture.
                        mainPicLoaded = true;
                        adjustTopBarPadding();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mainPicLoaded = true; // just handle it if exception is thrown
                        adjustTopBarPadding();
                        return false;
                    }
                })
                .into(mainPicture);

        // Load sub pic 1
        Glide.with(getActivity())
                .load(houseData.getPicList().get(1))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        subPicLoaded1 = true;
                        adjustTopBarPadding();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        subPicLoaded1 = true; // just handle it if exception is thrown
                        adjustTopBarPadding();
                        return false;
                    }
                })
                .into(subPicture1);

        // Load sub pic 2
        Glide.with(getActivity())
                .load(houseData.getPicList().get(2))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        subPicLoaded2 = true;
                        adjustTopBarPadding();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        subPicLoaded2 = true; // just handle it if exception is thrown
                        adjustTopBarPadding();
                        return false;
                    }
                })
                .into(subPicture2);

        // The price row spans three views. For a new house with price P, area A and frame F it
        // reads [P A F]; with an empty frame the bracket closes on the area as [P A], and
        // frameText is hidden.
        if (houseType == 3) { //新房

            // The title line is the area name in brackets, followed by the address.
            titleText.setText("地址：[" + houseData.getAreaName() + "]" + houseData.getAddress());
            priceText.setText("[" + price);

            if (TextUtils.isEmpty(houseFrame)) {
                areaText.setText(buildArea + "]");
                frameText.setVisibility(View.GONE);
            } else {
                areaText.setText(buildArea);
                frameText.setText(houseFrame + "]");
            }

            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_one_new_label));
        } else if (houseType == 1) { //二手房
            titleText.setText(houseData.getTitle());
            // Second-hand and rental share one order, leading with the frame and closing with the
            // price: [F A P]. Only the label image differs.
            priceText.setText("[" + houseFrame);
            areaText.setText(buildArea);
            frameText.setText(price + "]");
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_one_second_label));
        } else if (houseType == 2) { //租房

            titleText.setText(houseData.getTitle());
            priceText.setText("[" + houseFrame);
            areaText.setText(buildArea);
            frameText.setText(price + "]");
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_one_rent_label));
        }

        // Floor text is set for every house type, including values other than 1, 2 and 3.
        floorText.setText(houseData.getFloor());

        // With no agent info, no avatar or QR request is made, so both flags are set here;
        // otherwise the capture would wait on loads that never start.
        if (posterInfo == null) {
            avatarLoaded = true;
            qrLoaded = true;
            adjustTopBarPadding();
        } else { // 绑定经纪人信息
            bindAgentData();
        }
    }

    /**
     * 绑定经纪人信息
     */
    private void bindAgentData() {
        // Needs a non-null posterInfo and the views created by buildLayout.
        agentNameText.setText(posterInfo.getUserName());
        mobileText.setText(posterInfo.getMobile());

        Glide.with(getActivity())
                .load(posterInfo.getPhoto())
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avatarLoaded = true;
                        adjustTopBarPadding();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avatarLoaded = true; // just handle it if exception is thrown
                        adjustTopBarPadding();
                        return false;
                    }
                })
                .into(avatarImage);

        // The QR request has no placeholder, so the view stays empty until the image arrives.
        Glide.with(getActivity())
                .load(posterInfo.getCodeUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        qrLoaded = true;
                        adjustTopBarPadding();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        qrLoaded = true; // just handle it if exception is thrown
                        adjustTopBarPadding();
                        return false;
                    }
                })
                .into(qrImage);

    }

    /**
     * 搭建布局
     */
    private void buildLayout() {

        // These params size the root container; in bitmap mode the poster size is recomputed from
        // the screen width before being applied.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        if (bitmapMode) {
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = ScreenUtils.getScreenWidth() * 667 / 375;
        }
        // Outside bitmap mode the size comes straight from the arguments, 0 if absent.
        params.height = posterHeight;
        params.width = posterWidth;
        mRLMain.setLayoutParams(params);

        RelativeLayout rl_picture = new RelativeLayout(getActivity());
        // A generated id is required so that rl_body can be placed BELOW this block.
        rl_picture.setId(View.generateViewId());
        RelativeLayout.LayoutParams rl_picture_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The picture block gets 45% of the poster height and the body 55%, e.g. a height of 1920
        // splits into 864 and 1056.
        rl_picture_params.height = (int) (posterHeight * 0.45);
        rl_picture.setLayoutParams(rl_picture_params);

        mainPicture = new ImageView(getActivity());
        mainPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainPicture.setId(View.generateViewId());

        RelativeLayout rl_picture_header = new RelativeLayout(getActivity());
        // The header overlays the main picture at the same size and carries the house-type label
        // at its top left.
        rl_picture_header.setBackground(getResources().getDrawable(R.drawable.ic_poster_style_one_header));

        labelImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams labelImageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The label is 83 by 83 scaled units, set 21 units in from the left.
        labelImageParams.width = scaledPx(83);
        labelImageParams.height = scaledPx(83);
        labelImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labelImageParams.leftMargin = scaledPx(21);
        rl_picture_header.addView(labelImage, labelImageParams);

        // Both children use rl_picture_params, so each fills the 45% block; the header is added
        // later and is drawn over the picture.
        rl_picture.addView(mainPicture, rl_picture_params);
        rl_picture.addView(rl_picture_header, rl_picture_params);

        RelativeLayout rl_body = new RelativeLayout(getActivity());
        rl_body.setBackground(getResources().getDrawable(R.drawable.ic_poster_style_one_body));
        // Leaves 18 scaled units below the agent row inside the body background.
        rl_body.setPadding(0, 0, 0, scaledPx(18));

        RelativeLayout.LayoutParams rl_body_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl_body_params.height = (int) (posterHeight * 0.55);
        // Places the body under the picture block using the id generated above.
        rl_body_params.addRule(RelativeLayout.BELOW, rl_picture.getId());

        // Vertical column holding, in order: floor, title, the two sub-pictures, the price row, a
        // separator and the agent row.
        LinearLayout cameraView = new LinearLayout(getActivity());
        cameraView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams cameraViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cameraViewParams.gravity = Gravity.CENTER_HORIZONTAL;

        floorText = new TextView(getActivity());
        floorText.setId(View.generateViewId());
        floorText.setGravity(Gravity.CENTER);
        floorText.setMaxLines(1);
        floorText.setEllipsize(TextUtils.TruncateAt.END);
        floorText.setTextColor(Color.parseColor("#ff564d07"));
        // Sizes are computed in pixels through scaledPx and turned back into sp, so text scales
        // with the poster the same way margins and image sizes do.
        floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(36)));
        floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);

        titleText = new TextView(getActivity());
        titleText.setId(View.generateViewId());
        titleText.setMaxLines(1);
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(Color.parseColor("#ff564d07"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(15)));

        LinearLayout ll_pic = new LinearLayout(getActivity());
        ll_pic.setId(View.generateViewId());
        ll_pic.setGravity(Gravity.CENTER);
        ll_pic.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams ll_pic_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        ll_pic_params.topMargin = scaledPx(20);
        ll_pic_params.leftMargin = scaledPx(25);
        ll_pic_params.rightMargin = scaledPx(25);

        // Each sub-picture has width MATCH_PARENT and weight 1, so in the horizontal row the two
        // split the width equally, less the 10-unit gap; the 0 height is replaced by 103 scaled
        // units.
        LinearLayout.LayoutParams subPicParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1
        );
        subPicParams.height = scaledPx(103);

        LinearLayout.LayoutParams subPicParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1
        );
        subPicParams2.height = scaledPx(103);
        subPicParams2.leftMargin = scaledPx(10);
        subPicture1 = new ImageView(getActivity());
        subPicture1.setId(View.generateViewId());
        subPicture1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        subPicture2 = new ImageView(getActivity());
        subPicture2.setId(View.generateViewId());
        subPicture2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ll_pic.addView(subPicture1, subPicParams);
        ll_pic.addView(subPicture2, subPicParams2);

        LinearLayout priceLL = new LinearLayout(getActivity());
        priceLL.setGravity(Gravity.CENTER);
        priceLL.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams priceLl_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        priceLl_params.topMargin = scaledPx(22);
        priceLL.setLayoutParams(priceLl_params);

        priceText = new TextView(getActivity());
        priceText.setId(View.generateViewId());
        priceText.setTextColor(Color.parseColor("#ffc20000"));
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(15)));
        // priceText, areaText and frameText all take floorText's typeface, made bold.
        priceText.setTypeface(floorText.getTypeface(), Typeface.BOLD);

        areaText = new TextView(getActivity());
        areaText.setId(View.generateViewId());
        areaText.setTextColor(Color.parseColor("#ffc20000"));
        areaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(15)));
        areaText.setTypeface(floorText.getTypeface(), Typeface.BOLD);

        frameText = new TextView(getActivity());
        frameText.setId(View.generateViewId());
        frameText.setTextColor(Color.parseColor("#ffc20000"));
        frameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(16)));
        frameText.setTypeface(floorText.getTypeface(), Typeface.BOLD);

        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Area and frame each sit 15 scaled units after the previous view; priceText is added with
        // default params.
        priceParams.leftMargin = scaledPx(15);

        priceLL.addView(priceText);
        priceLL.addView(areaText, priceParams);
        priceLL.addView(frameText, priceParams);

        LinearLayout.LayoutParams floorTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        floorTextParams.topMargin = scaledPx(17);
        floorTextParams.leftMargin = scaledPx(16);
        floorTextParams.rightMargin = scaledPx(16);

        cameraView.addView(floorText);
        // Only the title gets the 17-unit top margin and 16-unit side margins; the floor line uses
        // default params.
        cameraView.addView(titleText, floorTextParams);
        cameraView.addView(ll_pic, ll_pic_params);
        cameraView.addView(priceLL);

        View sep = new View(getActivity());
        sep.setBackgroundColor(Color.parseColor("#564D07"));
        // The separator is a fixed 1 pixel tall and is not scaled, unlike its margins.
        LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        sepParams.leftMargin = scaledPx(19);
        sepParams.rightMargin = scaledPx(19);
        sepParams.topMargin = scaledPx(24);
        sepParams.bottomMargin = scaledPx(12);

        RelativeLayout rl_agent_info = new RelativeLayout(getActivity());
        rl_agent_info.setId(View.generateViewId());

        RelativeLayout.LayoutParams rl_agent_info_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl_agent_info_params.leftMargin = scaledPx(16);
        rl_agent_info_params.rightMargin = scaledPx(16);
        rl_agent_info.setLayoutParams(rl_agent_info_params);

        // Agent Avatar
        avatarImage = new CircleImageView(getActivity());
        avatarImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams avatarImageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The avatar sits at the left, the QR code at the right, and the name block between them
        // through RIGHT_OF and LEFT_OF, which rely on the generated ids.
        avatarImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarImageParams.addRule(RelativeLayout.CENTER_VERTICAL);

        avatarImageParams.height = scaledPx(43);
        avatarImageParams.width = scaledPx(43);
        rl_agent_info.addView(avatarImage, avatarImageParams);

        LinearLayout nameLL = new LinearLayout(getActivity());
        nameLL.setOrientation(LinearLayout.VERTICAL);

        LinearLayout nameLayout = new LinearLayout(getActivity());
        nameLayout.setGravity(Gravity.CENTER_VERTICAL);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        agentNameText = new TextView(getActivity());
        agentNameText.setTextColor(Color.parseColor("#ff564d07"));
        agentNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(16)));
        agentNameText.setTypeface(agentNameText.getTypeface(), Typeface.BOLD);

        mobileText = new TextView(getActivity());
        mobileText.setTextColor(Color.parseColor("#ff564d07"));
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(16)));
        mobileText.setTypeface(mobileText.getTypeface(), Typeface.BOLD);

        LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        nameTextParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams mobileTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mobileTextParams.leftMargin = scaledPx(10);
        mobileTextParams.gravity = Gravity.CENTER_VERTICAL;

        nameLayout.addView(agentNameText, nameTextParams);
        nameLayout.addView(mobileText, mobileTextParams);

        TextView temp = new TextView(getActivity());
        temp.setTextColor(Color.parseColor("#ff564d07"));
        temp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                com.blankj.utilcode.util.ConvertUtils.px2sp(scaledPx(12)));
        temp.setText("长按识别右侧二维码");

        LinearLayout.LayoutParams tempParm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tempParm.topMargin = scaledPx(8);

        nameLL.addView(nameLayout);
        nameLL.addView(temp, tempParm);

        qrImage = new CircleImageView(getActivity());
        qrImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams qrImageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        qrImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qrImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        qrImageParams.width = scaledPx(70);
        qrImageParams.height = scaledPx(70);
        qrImage.setLayoutParams(qrImageParams);

        RelativeLayout.LayoutParams nameLLParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        nameLLParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nameLLParams.leftMargin = scaledPx(16);
        // RelativeLayout resolves these rules by id, so adding qrImage after nameLL still places
        // the name block to the left of it.
        nameLLParams.addRule(RelativeLayout.RIGHT_OF, avatarImage.getId());
        nameLLParams.addRule(RelativeLayout.LEFT_OF, qrImage.getId());
        nameLL.setLayoutParams(nameLLParams);

        rl_agent_info.addView(nameLL);
        rl_agent_info.addView(qrImage);

        cameraView.addView(sep, sepParams);
        cameraView.addView(rl_agent_info);

        // The column is centred horizontally in the body, which rl_body_params places under the
        // picture block.
        rl_body.addView(cameraView, cameraViewParams);
        mRLMain.addView(rl_picture);
        mRLMain.addView(rl_body, rl_body_params);
    }

    /**
     * In bitmap mode sizes scale by the ratio of ScreenUtils.getScreenWidth() to ConvertUtils.dp2px(375). In other modes they are
     * multiplied by posterScale from the arguments, which is 0 when absent.
     */
    private int scaledPx(int px) {
        if (bitmapMode) {
            // With a 1080-pixel screen at density 3, dp2px(375) is 1125, so radio is 0.96;
            // scaledPx(83) truncates 79.68 to 79 and returns dp2px(79), which is 237.
            float radio = (float) ScreenUtils.getScreenWidth() / (float) com.blankj.utilcode.util.ConvertUtils.dp2px(375);
            return com.blankj.utilcode.util.ConvertUtils.dp2px((int) (px * radio));
        } else {
            // The product stays a float, e.g. posterScale 0.5 turns 83 into 41.5 dp, which dp2px
            // makes about 125 pixels at density 3.
            return com.blankj.utilcode.util.ConvertUtils.dp2px(px * posterScale);
        }
    }

    /**
     * The bundle is read in onCreateView under keys such as extra_spared_house_data,
     * extra_house_type, EXTRA_POSTER_QR_INFO and extra_get_poster_bitmap_mode.
     */
    public static PosterStyleOneFullFrag newInstance(Bundle data) {
        PosterStyleOneFullFrag fragment = new PosterStyleOneFullFrag();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Clears the two bound views; the delayed capture checks mScrollView for null afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
