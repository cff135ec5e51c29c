/*
 * Builds a house-listing poster entirely in code inside an inflated scroll view, fills it with
 * listing text, four listing photos and an agent contact row, and in bitmap mode saves a
 * screenshot of it. onCreateView reads the arguments, then buildPosterLayout creates every poster
 * view and stores it in a field, then bindHousePictures sets the text and starts the photo loads,
 * and bindAgentInfo fills the contact row. Six loaded flags are shared state: each Glide listener
 * sets one flag on success or failure and calls savePosterBitmap. Once all six are set in bitmap
 * mode, it waits two seconds, captures the scroll view, saves the image and publishes the file
 * path through TextViewModel.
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
 * Fragment showing one poster style; each instance is configured only through its argument bundle,
 * normally via newInstance.
 */
public class PosterStyleTwoFullFrag extends Fragment {
    private Unbinder unbinder;
    /**
     * Whole poster container; savePosterBitmap captures this view, so everything added under
     * mRLMain ends up in the saved image.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;
    /**
     * Root that buildPosterLayout resizes to the poster dimensions and fills with the generated
     * views; it must be bound before buildPosterLayout runs.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;
    /**
     * Display-mode multiplier read by scaleSize; bitmap mode ignores it and derives its factor
     * from the screen width instead.
     */
    private float posterScale;
    /**
     * Taken from the arguments, but buildPosterLayout overwrites this and posterWidth from the
     * screen size in bitmap mode.
     */
    private int posterHeight;
    private int posterWidth;
    /**
     * When true, the poster is sized to the screen, a loading dialog is shown and a screenshot is
     * saved once every image settles; when false, the poster is only displayed and agent info can
     * be refreshed from HousePosterViewModel.
     */
    private boolean bitmapMode;
    private HouseSpreadData houseData;
    /**
     * These view fields are not bound from XML; buildPosterLayout creates them, so they stay null
     * until it has run.
     */
    ImageView mainImage;
    ImageView labelImage;
    TextView floorText;
    TextView infoFirst;
    TextView infoSecond;
    TextView infoThird;
    LinearLayout pictureRow;
    ImageView thumbnailOne;
    ImageView thumbnailTwo;
    ImageView thumbnailThree;
    TextView titleText;
    CircleImageView avatarImage;
    TextView userNameText;
    TextView mobileText;
    CircleImageView qrCodeImage;
    /**
     * Selects the text mapping in bindHousePictures: 1, 2 and 3 each have a branch; any other
     * value leaves the three info texts, the title and the label image unset.
     */
    private int houseType;
    /**
     * Completion flags for the six image loads (main photo, three thumbnails, avatar, QR code);
     * each is set when its request succeeds or fails, and savePosterBitmap requires all of them.
     */
    private boolean mainPhotoLoaded;
    private boolean picture1Loaded;
    private boolean picture2Loaded;
    private boolean picture3Loaded;
    private boolean avatarLoaded;
    private boolean qrCodeLoaded;
    /**
     * Agent name, mobile, photo and QR code URL; starts from the arguments and is replaced by each
     * non-null HousePosterViewModel value in display mode.
     */
    private HousePosterInfoData posterInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        // Binding must happen before buildPosterLayout, which adds children to mRLMain.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Expected argument keys; a missing int or float key yields 0, so a missing
            // poster_scale makes every display-mode size collapse (see scaleSize).
            houseData = bundle.getParcelable("extra_spared_house_data");
            houseType = bundle.getInt("extra_house_type", 0);
            posterInfo = bundle.getParcelable("EXTRA_POSTER_QR_INFO");
            bitmapMode = bundle.getBoolean("extra_get_poster_bitmap_mode", false);
            posterHeight = bundle.getInt("poster_height");
            posterWidth = bundle.getInt("poster_width");
            posterScale = bundle.getFloat("poster_scale");
            // The loading dialog opened here is dismissed only inside the delayed capture in
            // savePosterBitmap; display mode instead subscribes to agent info updates.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().showLoading(getActivity(), "海报生成中...");
            } else {
                loadPosterInfo();
            }
        }
        // Layout must be built before binding, because bindHousePictures and bindAgentInfo write
        // into the view fields this call creates.
        buildPosterLayout();
        bindHousePictures();
        return view;
    }

    private void loadPosterInfo() {
        // The ViewModel is scoped to the activity, so this fragment sees values posted by anything
        // sharing that activity. LiveData delivers only once this fragment's lifecycle is started,
        // which is after buildPosterLayout has created the views.
        ViewModelProviders.of(getActivity()).get(HousePosterViewModel.class).getHousePosterInfo().observe(this, new Observer<HousePosterInfoData>() {
            @Override
            public void onChanged(HousePosterInfoData housePosterInfoData) {
                // Null values are ignored; each non-null value replaces posterInfo and re-runs
                // bindAgentInfo, reloading the name, mobile, avatar and QR code.
                if (housePosterInfoData != null) {
                    posterInfo = housePosterInfoData;
                    bindAgentInfo();
                }
            }
        });
    }

    // 所有图片加载结束后截图保存海报
    private void savePosterBitmap() {
        // All six flags must be true, so the last listener to finish triggers the capture; in
        // display mode this condition never holds and nothing is saved.
        if (bitmapMode && mainPhotoLoaded && picture1Loaded && picture2Loaded && picture3Loaded && avatarLoaded && qrCodeLoaded)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay; the dialog is still
                    // dismissed so it does not stay on screen.
                    if (getActivity() == null) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        return;
                    }
                    // Renders the whole scroll view content, not just the visible part, into a
                    // bitmap that ImageHelper writes to storage.
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    String path = ImageHelper.savePoster(getActivity(), bitmap);
                    LoadingDialogHelper.getInstance().dismissLoading();
                    // The saved file path is handed back through the activity-scoped TextViewModel
                    // for whatever observes it.
                    ViewModelProviders.of(getActivity()).get(TextViewModel.class).setText(path);
                }
            }, 2000);
    }

    private void bindHousePictures() {
        // Without listing data nothing is bound and none of the image flags are set, so a
        // bitmap-mode capture never starts and the loading dialog stays open.
        if (houseData == null) {
            return;
        }
        // getPicList() must hold at least four entries: index 0 feeds the main photo, and 1 to 3
        // feed the three thumbnails. Returning false from both listener methods lets Glide update
        // the ImageView as usual.
        Glide.with(getActivity()).load(houseData.getPicList().get(0)).placeholder(R.drawable.bg_gallery_default).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mainPhotoLoaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load still counts as finished so that one broken photo cannot block the
                // screenshot.
                mainPhotoLoaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(mainImage);
        Glide.with(getActivity()).load(houseData.getPicList().get(1)).placeholder(R.drawable.bg_gallery_default).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                picture1Loaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                picture1Loaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(thumbnailOne);
        Glide.with(getActivity()).load(houseData.getPicList().get(2)).placeholder(R.drawable.bg_gallery_default).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                picture2Loaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                picture2Loaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(thumbnailTwo);
        Glide.with(getActivity()).load(houseData.getPicList().get(3)).placeholder(R.drawable.bg_gallery_default).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                picture3Loaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                picture3Loaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(thumbnailThree);
        // Type 3 shows the address as the title, for example area "A" and address "B" give
        // "地址：[A]B", followed by area, price and decoration. Types 1 and 2 share the layout, unit
        // frame, area, price and title, and differ only in the label drawable.
        if (houseType == 3) {
            // 新房
            titleText.setText("地址：[" + houseData.getAreaName() + "]" + houseData.getAddress());
            infoFirst.setText(houseData.getBuildArea());
            infoSecond.setText(houseData.getPrice());
            infoThird.setText(houseData.getDecorationDegree());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_two_new_label));
        } else if (houseType == 1) {
            // 二手房
            infoFirst.setText(houseData.getHouseFrame());
            infoSecond.setText(houseData.getBuildArea());
            infoThird.setText(houseData.getPrice());
            titleText.setText(houseData.getTitle());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_two_second_label));
        } else if (houseType == 2) {
            // 租房
            titleText.setText(houseData.getTitle());
            infoFirst.setText(houseData.getHouseFrame());
            infoSecond.setText(houseData.getBuildArea());
            infoThird.setText(houseData.getPrice());
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_two_rent_label));
        }
        // Floor text is set for every house type, including unmatched ones.
        floorText.setText(houseData.getFloor());
        // With no agent info, the avatar and QR flags are set directly so the capture can still
        // proceed with an empty contact row; otherwise bindAgentInfo starts those two loads.
        if (posterInfo == null) {
            avatarLoaded = true;
            qrCodeLoaded = true;
            savePosterBitmap();
        } else
            bindAgentInfo();
    }

    /**
     * Requires a non-null posterInfo. It may run more than once in display mode, once from the
     * arguments and again for each ViewModel update, and each run re-sets the text and restarts
     * both loads.
     */
    private void bindAgentInfo(){
        userNameText.setText(posterInfo.getUserName());
        mobileText.setText(posterInfo.getMobile());
        Glide.with(getActivity()).load(posterInfo.getPhoto()).placeholder(R.drawable.ic_house_poster_head_portrait).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                avatarLoaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                avatarLoaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(avatarImage);
        // Unlike the avatar, the QR code has no placeholder, so its circle stays empty until the
        // load completes.
        Glide.with(getActivity()).load(posterInfo.getCodeUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                qrCodeLoaded = true;
                savePosterBitmap();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                qrCodeLoaded = true;
                savePosterBitmap();
                return false;
            }
        }).into(qrCodeImage);
    }

    /**
     * Builds the full view tree in code: a top block with the main photo and label, then a white
     * bottom block holding the floor title, the info row framed by two flower images, a divider,
     * three thumbnails, the listing title and a dark contact band. All margins and text sizes pass
     * through scaleSize, so they follow the poster size.
     */
    private void buildPosterLayout() {
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (bitmapMode) {
            posterWidth = ScreenUtils.getScreenWidth();
            // Keeps a 375:667 aspect ratio using integer arithmetic: a 1080 px screen width gives
            // 1080*667/375 = 1920 px (1920.96 truncated).
            posterHeight = ScreenUtils.getScreenWidth()*667/375;
        }
        layoutParams1.height = posterHeight;
        layoutParams1.width = posterWidth;
        mRLMain.setLayoutParams(layoutParams1);

        RelativeLayout linearLayout1 = new RelativeLayout(getActivity());
        linearLayout1.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top block takes 38% of the height and the bottom block 62%; with 1920 px these truncate
        // to 729 and 1190, so the sum can fall a pixel short of posterHeight.
        lp1.height = (int) (posterHeight * 0.38);
        linearLayout1.setLayoutParams(lp1);
        mainImage = new ImageView(getActivity());
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainImage.setId(View.generateViewId());
        // The main image reuses the container's params object, so it fills the full width and the
        // same 38% height.
        mainImage.setLayoutParams(lp1);
        labelImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Label pinned to the top-left corner with a 15-unit inset, sized 90 by 109 design units.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = scaleSize(15);
        layoutParams.leftMargin = scaleSize(15);
        layoutParams.height = scaleSize(109);
        layoutParams.width = scaleSize(90);
        labelImage.setLayoutParams(layoutParams);

        linearLayout1.addView(mainImage);
        linearLayout1.addView(labelImage);

        LinearLayout linearLayout2 = new LinearLayout(getActivity());

        linearLayout2.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams linearLayout2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayout2Params.height = (int) (posterHeight * 0.62);
        // BELOW needs the top block's generated id from the setId call above; without it the
        // bottom block would overlap the photo.
        linearLayout2Params.addRule(RelativeLayout.BELOW, linearLayout1.getId());
        linearLayout2.setLayoutParams(linearLayout2Params);

        floorText = new TextView(getActivity());
        floorText.setId(View.generateViewId());
        floorText.setTextColor(Color.parseColor("#ff254452"));
        // scaleSize yields pixels, and px2sp converts them back to sp, so the rendered text size
        // tracks the same scaled pixel value as the margins.
        floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(36)));
        floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);
        floorText.setMaxLines(1);
        floorText.setGravity(Gravity.CENTER);
        floorText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams floorTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        floorTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        floorTextParams.topMargin = scaleSize(28);
        floorTextParams.leftMargin = scaleSize(20);
        floorTextParams.rightMargin = scaleSize(20);
        floorText.setLayoutParams(floorTextParams);

        LinearLayout linearLayout3 = new LinearLayout(getActivity());
        // Default horizontal orientation: flowerLeft, the info row and flowerRight sit side by
        // side, centered vertically.
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams2.topMargin = scaleSize(20);
        layoutParams2.leftMargin = scaleSize(8);
        layoutParams2.rightMargin = scaleSize(8);
        linearLayout3.setLayoutParams(layoutParams2);

        ImageView flowerLeft = new ImageView(getActivity());
        LinearLayout.LayoutParams fLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fLayoutParams.width = scaleSize(18);
        fLayoutParams.width = scaleSize(13);
        flowerLeft.setLayoutParams(fLayoutParams);
        flowerLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_two_flower_left));

        ImageView flowerRight = new ImageView(getActivity());
        LinearLayout.LayoutParams fRightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fRightParams.width = scaleSize(18);
        fRightParams.width = scaleSize(13);
        flowerRight.setLayoutParams(fRightParams);
        flowerRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_poster_style_two_flower_right));

        LinearLayout info = new LinearLayout(getActivity());
        info.setOrientation(LinearLayout.HORIZONTAL);
        info.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams UnderInfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        UnderInfoParams.leftMargin = scaleSize(10);
        UnderInfoParams.rightMargin = scaleSize(10);
        info.setLayoutParams(UnderInfoParams);

        infoFirst = new TextView(getActivity());
        infoFirst.setTextColor(Color.parseColor("#ff254452"));
        infoFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(17)));
        infoFirst.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams infoFirstParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Font padding is disabled on the three info texts so they align tightly between the
        // flower images.
        infoFirst.setIncludeFontPadding(false);
        infoFirst.setLayoutParams(infoFirstParams);

        infoSecond = new TextView(getActivity());
        infoSecond.setTextColor(Color.parseColor("#ff254452"));
        infoSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(17)));
        infoSecond.setIncludeFontPadding(false);
        infoSecond.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams infoSecondParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoSecondParams.leftMargin = scaleSize(10);
        infoSecond.setLayoutParams(infoSecondParams);

        infoThird = new TextView(getActivity());
        infoThird.setTextColor(Color.parseColor("#ff254452"));
        infoThird.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(17)));
        infoThird.setIncludeFontPadding(false);
        infoThird.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams infoThirdParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoThirdParams.leftMargin = scaleSize(10);
        infoThird.setLayoutParams(infoThirdParams);

        ImageView line = new ImageView(getActivity());
        line.setImageDrawable(getResources().getDrawable(R.drawable.ic_grey_line));
        LinearLayout.LayoutParams line1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        line1Params.leftMargin = scaleSize(28);
        // In display mode the divider is forced to a 1-unit height; in bitmap mode it keeps
        // WRAP_CONTENT, so the grey line drawable sets its own height.
        if (!bitmapMode)
            line1Params.height = scaleSize(1);
        line1Params.rightMargin = scaleSize(28);
        line1Params.topMargin = scaleSize(22);
        line1Params.bottomMargin = scaleSize(22);
        line.setLayoutParams(line1Params);

        pictureRow = new LinearLayout(getActivity());

        // Horizontal by default; the row spans the full width minus 25-unit side margins and holds
        // the three thumbnails.
        pictureRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams pictureRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pictureRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        pictureRowParams.leftMargin = scaleSize(25);
        pictureRowParams.rightMargin = scaleSize(25);
        pictureRow.setLayoutParams(pictureRowParams);

        thumbnailOne = new ImageView(getActivity());
        // Equal weight 1 gives each thumbnail the same share of the row; the 0 height from the
        // constructor is replaced by a fixed 78 units, and the 9-unit left margin spaces them
        // apart.
        LinearLayout.LayoutParams pictureRowChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        pictureRowChild.height = scaleSize(78);
        pictureRowChild.leftMargin = scaleSize(9);
        thumbnailOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailOne.setLayoutParams(pictureRowChild);

        thumbnailTwo = new ImageView(getActivity());
        LinearLayout.LayoutParams thumbnailTwoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        thumbnailTwoParams.height = scaleSize(78);
        thumbnailTwoParams.leftMargin = scaleSize(9);
        thumbnailTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailTwo.setLayoutParams(pictureRowChild);

        thumbnailThree = new ImageView(getActivity());
        LinearLayout.LayoutParams thumbnailThreeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        thumbnailThreeParams.height = scaleSize(78);
        thumbnailThreeParams.leftMargin = scaleSize(9);
        thumbnailThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailThree.setLayoutParams(thumbnailTwoParams);

        titleText = new TextView(getActivity());
        // Single line with end ellipsis so long titles or addresses cannot push the contact band
        // down.
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(Color.parseColor("#ff254452"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleTextParams.topMargin = scaleSize(25);
        titleTextParams.leftMargin = scaleSize(25);
        titleTextParams.rightMargin = scaleSize(25);
        titleTextParams.bottomMargin = scaleSize(34);
        titleText.setLayoutParams(titleTextParams);

        RelativeLayout linearLayout3_3 = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // MATCH_PARENT in both directions makes the dark band fill whatever height the bottom
        // block has left below the title.
        linearLayout3_3.setBackgroundColor(Color.parseColor("#254452"));
        linearLayout3_3.setLayoutParams(layoutParams_1);

        RelativeLayout rlContact = new RelativeLayout(getActivity());
        rlContact.setId(View.generateViewId());
        RelativeLayout.LayoutParams rlContactLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlContactLayoutParams.leftMargin = scaleSize(16);
        rlContactLayoutParams.rightMargin = scaleSize(16);
        rlContact.setLayoutParams(rlContactLayoutParams);

        avatarImage = new CircleImageView(getActivity());
        avatarImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams avatarImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        avatarImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


        // Avatar is a 43-unit circle pinned to the left edge and centered vertically in the
        // contact row.
        avatarImageLayoutParams.height = scaleSize(43);
        avatarImageLayoutParams.width = scaleSize(43);
        rlContact.addView(avatarImage, avatarImageLayoutParams);

        LinearLayout contactInfoLL = new LinearLayout(getActivity());
        contactInfoLL.setOrientation(LinearLayout.VERTICAL);

        LinearLayout ll = new LinearLayout(getActivity());
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        userNameText = new TextView(getActivity());
        userNameText.setTextColor(Color.parseColor("#FFFFFF"));
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(16)));
        userNameText.setTypeface(userNameText.getTypeface(), Typeface.BOLD);
        mobileText = new TextView(getActivity());
        mobileText.setTextColor(Color.parseColor("#FFFFFF"));
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(16)));
        mobileText.setTypeface(mobileText.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams userNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        userNameParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mobileParams.leftMargin = scaleSize(10);
        mobileParams.gravity = Gravity.CENTER_VERTICAL;

        ll.addView(userNameText, userNameParams);
        ll.addView(mobileText, mobileParams);

        TextView copywritingText = new TextView(getActivity());
        copywritingText.setTextColor(Color.parseColor("#FFFFFF"));
        copywritingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(12)));
        // Fixed prompt text beneath the name and mobile, pointing the reader to the QR code on the
        // right.
        copywritingText.setText("长按识别右侧二维码");
        LinearLayout.LayoutParams copywritingTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        copywritingTextParams.topMargin = scaleSize(8);

        contactInfoLL.addView(ll);
        contactInfoLL.addView(copywritingText, copywritingTextParams);

        qrCodeImage = new CircleImageView(getActivity());
        qrCodeImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams qrCodeImageParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        qrCodeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qrCodeImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The QR code's 13-unit top and bottom margins set the contact row's height, because the
        // QR code is its tallest child at 70 units.
        qrCodeImageParams.topMargin = scaleSize(13);
        qrCodeImageParams.bottomMargin = scaleSize(13);

        qrCodeImageParams.width = scaleSize(70);
        qrCodeImageParams.height = scaleSize(70);

        // 联系人信息占满头像和二维码之间的宽度
        RelativeLayout.LayoutParams contactInfoLLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF and LEFT_OF refer to the generated ids of the avatar and QR code, both assigned
        // above, so the contact text is constrained between them.
        contactInfoLLParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contactInfoLLParams.leftMargin = scaleSize(16);
        contactInfoLLParams.addRule(RelativeLayout.RIGHT_OF, avatarImage.getId());
        contactInfoLLParams.addRule(RelativeLayout.LEFT_OF, qrCodeImage.getId());

        rlContact.addView(contactInfoLL, contactInfoLLParams);
        rlContact.addView(qrCodeImage, qrCodeImageParams);

        // Attaching the finished subtrees: child order in each vertical LinearLayout is the visual
        // top-to-bottom order of the poster.
        mRLMain.addView(linearLayout1);
        mRLMain.addView(linearLayout2);

        linearLayout2.addView(floorText);

        linearLayout3.addView(flowerLeft);

        info.addView(infoFirst);
        info.addView(infoSecond);
        info.addView(infoThird);

        linearLayout3.addView(info);
        linearLayout3.addView(flowerRight);

        // Bottom block order: floor title, info row, divider, thumbnails, listing title, then the
        // dark contact band, which takes the remaining space.
        linearLayout2.addView(linearLayout3);
        linearLayout2.addView(line);

        pictureRow.addView(thumbnailOne);
        pictureRow.addView(thumbnailTwo);
        pictureRow.addView(thumbnailThree);

        linearLayout2.addView(pictureRow);
        linearLayout2.addView(titleText);

        linearLayout3_3.addView(rlContact);
        linearLayout2.addView(linearLayout3_3);

    }

    /**
     * Keys read in onCreateView: extra_spared_house_data, extra_house_type, EXTRA_POSTER_QR_INFO,
     * extra_get_poster_bitmap_mode, poster_height, poster_width, poster_scale.
     */
    public static PosterStyleTwoFullFrag newInstance(Bundle bundle) {
        PosterStyleTwoFullFrag fragment = new PosterStyleTwoFullFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts a size on the 375-wide design into the unit ConvertUtils.dp2px returns. In bitmap mode the factor
     * is ScreenUtils.getScreenWidth() divided by ConvertUtils.dp2px(375f); if the two are equal, the input reaches ConvertUtils.dp2px unchanged.
     */
    private int scaleSize(int scaleSize) {
        if (bitmapMode) {
            // The scaled dp value is truncated to an int before conversion: with a 1080 px screen
            // and dp2px(375) = 1125, the factor is 0.96, so scaleSize(100) becomes dp2px(96).
            return ConvertUtils.dp2px((int) (scaleSize * ((float) ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375.0f))));
        } else {
            // Display mode uses the poster_scale argument; if the bundle lacks it the factor is 0f
            // and every scaled size becomes ConvertUtils.dp2px(0).
            return ConvertUtils.dp2px(scaleSize * posterScale);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings created in onCreateView; the null check covers an
        // instance whose view was never created.
        if(unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
