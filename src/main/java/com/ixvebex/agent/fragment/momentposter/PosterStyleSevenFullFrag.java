/*
 * Builds a fixed-proportion property poster entirely in code inside an inflated scroll view, then
 * fills it with house details, three photos and agent contact data. In bitmap mode it also saves a
 * screenshot of the finished poster. onCreateView reads the arguments, and buildLayout must run
 * before bindHouseData because it creates every view field that the binding methods write to.
 * Agent data comes either from the arguments or, outside bitmap mode, from an activity-scoped
 * HousePosterViewModel. Five load flags, one per remote image, are shared by the Glide listeners;
 * once all are set in bitmap mode, shareWhenLoaded captures the scroll view, saves it and
 * publishes the file path through TextViewModel.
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

public class PosterStyleSevenFullFrag extends Fragment {

    /**
     * These views are created by buildLayout rather than bound from XML, so they stay null until
     * it runs; bindHouseData and bindAgentData assume it already has.
     */
    ImageView bannerImage, galleryImageOne, galleryImageTwo;

    TextView floorText, houseFrameText, buildAreaText, priceText, titleText, agentNameText, agentMobileText;

    View dividerView;

    /**
     * The QR code also uses a CircleImageView, so it is clipped to a circle like the avatar.
     */
    CircleImageView agentAvatar, qrCodeImage;

    /**
     * Bound by the generated binding; this is the root that buildLayout sizes to the poster and
     * fills with every generated view.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;

    /**
     * Captured as a whole into the saved bitmap; unbind sets it to null, and the delayed capture
     * checks for that.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;

    private Unbinder unbinder;
    private HouseSpreadData houseData;

    /**
     * Taken from the arguments and possibly replaced by the view model's value; while it is null,
     * no agent block is bound.
     */
    private HousePosterInfoData posterInfo;

    /**
     * The value 3 turns the title into an address line and hides the house frame text and its
     * divider; any other value shows the title in bold.
     */
    private int houseType;
    /**
     * Poster size in px, read from the arguments; in bitmap mode buildLayout overwrites both from
     * the screen width.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Multiplier from design dp to poster dp, used by toScaledPx outside bitmap mode;
     * Bundle.getFloat yields 0 when the key is missing, which makes every scaled size 0.
     */
    private float posterScale;
    /**
     * When true, the poster is laid out at full screen width, a loading dialog is shown, and the
     * view is captured to a file once every image request has ended.
     */
    private boolean bitmapMode;

    /**
     * Each flag is set when its Glide request ends, whether it succeeded or failed, so a broken
     * image does not block the capture; none of them is ever reset to false.
     */
    private boolean firstPicLoaded;
    private boolean secondPicLoaded;
    private boolean thirdPicLoaded;
    private boolean avatarLoaded;
    private boolean qrCodeLoaded;

    /**
     * Only attaches the bundle; onCreateView parses all of its keys.
     */
    public static PosterStyleSevenFullFrag newInstance(Bundle bundle) {
        PosterStyleSevenFullFrag fragment = new PosterStyleSevenFullFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments every field keeps its default: bitmapMode is false, posterScale is 0
        // and houseData is null, so bindHouseData returns at once.
        Bundle bundle = getArguments();
        if (bundle != null){
            houseData = bundle.getParcelable("extra_spared_house_data");
            houseType = bundle.getInt("extra_house_type", 0);
            posterInfo = bundle.getParcelable("EXTRA_POSTER_QR_INFO");
            bitmapMode = bundle.getBoolean("extra_get_poster_bitmap_mode", false);
            posterHeight = bundle.getInt("poster_height");
            posterWidth = bundle.getInt("poster_width");
            posterScale = bundle.getFloat("poster_scale");
            // Bitmap mode relies on poster info passed in the bundle and does not observe the view
            // model; the delayed capture in shareWhenLoaded dismisses this dialog.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().showLoading(getActivity(), "海报生成中...");
            } else {
                // The observer is registered before the views exist. LiveData only delivers to an
                // owner that is at least started, which happens after onCreateView returns, so the
                // agent views are built by then.
                loadPosterInfo();
            }
        }
        // Order matters: buildLayout creates the view fields that bindHouseData writes to.
        buildLayout();
        bindHouseData();
        return view;
    }

    private void loadPosterInfo(){
        // Scoped to the activity, so the poster info is shared with whatever else in that activity
        // sets it.
        ViewModelProviders.of(getActivity())
                .get(HousePosterViewModel.class)
                .getHousePosterInfo()
                .observe(this, new Observer<HousePosterInfoData>() {
                    @Override
                    public void onChanged(HousePosterInfoData housePosterInfoData) {
                        // A null value is ignored and leaves any agent data already shown in
                        // place; each non-null value rebinds the agent block and restarts both
                        // agent image loads.
                        if (housePosterInfoData != null){
                            posterInfo = housePosterInfoData;
                            bindAgentData();
                        }
                    }
                });
    }

    private void shareWhenLoaded(){
        // Called after every image callback, but it acts only in bitmap mode once all five flags
        // are true, so whichever load ends last triggers the capture.
        if (bitmapMode && firstPicLoaded && secondPicLoaded && thirdPicLoaded && avatarLoaded && qrCodeLoaded) {
            // A Handler built without a looper uses the calling thread's looper. Glide delivers
            // these callbacks on the main thread, so the runnable runs there too, 2000 ms after
            // the last callback.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By the time the delay ends, the fragment may be detached or unbound. The
                    // dialog is still dismissed here so it does not stay on screen.
                    if (getActivity() == null || mScrollView == null) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        return;
                    }
                    // ViewHelper and ImageHelper do the capture and the save; the resulting path
                    // is then posted to the activity-scoped TextViewModel for its observers.
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    String filePath = ImageHelper.savePoster(getActivity(), bitmap);
                    LoadingDialogHelper.getInstance().dismissLoading();
                    ViewModelProviders.of(getActivity())
                            .get(TextViewModel.class)
                            .setText(filePath);
                }
            }, 2000);
        }
    }

    private void bindHouseData(){
        // Without house data nothing is bound and no flag is set, so no capture is triggered.
        if (houseData == null) return;
        floorText.setText(houseData.getFloor());
        houseFrameText.setText(houseData.getHouseFrame());
        buildAreaText.setText(houseData.getBuildArea());
        priceText.setText(houseData.getPrice());

        // Expects at least three pictures: indices 0, 1 and 2 feed the banner and both gallery
        // images, and List.get throws for a shorter list. Each listener returns false so that
        // Glide still applies the result to the view.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(0))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        firstPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        firstPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(bannerImage);

        // Same pattern as the banner, but this request sets secondPicLoaded and fills the left
        // gallery image.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(1))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        secondPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        secondPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(galleryImageOne);

        // This one sets thirdPicLoaded and fills the right gallery image.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(2))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        thirdPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        thirdPicLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(galleryImageTwo);

        // Type 3 shrinks the title to 15 in normal weight. Like every size in this class, it goes
        // through toScaledPx and then px2sp, so the text follows the poster scale.
        if (houseType == 3){
            dividerView.setVisibility(View.GONE);
            houseFrameText.setVisibility(View.GONE);
            titleText.setTypeface(titleText.getTypeface(), Typeface.NORMAL);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(15)));
            // The text is the label, then the area name in square brackets, then the address.
            titleText.setText("地址：[" + houseData.getAreaName() + "]" + houseData.getAddress());
        } else {
            // Other types show the title in bold at 18, the same size buildLayout set.
            titleText.setText(houseData.getTitle());
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(18)));
        }

        // With no agent info, the two agent image flags are set at once so the capture can still
        // proceed; the name, mobile and both agent images stay empty.
        if (posterInfo == null){
            avatarLoaded = true;
            qrCodeLoaded = true;
            shareWhenLoaded();
        } else {
            // Reached when the arguments carried poster info; outside bitmap mode the observer may
            // later call bindAgentData again with the view model's value.
            bindAgentData();
        }
    }

    /**
     * Requires posterInfo to be non-null, which both callers check first. The name and mobile are
     * set right away, and the avatar and QR images each set their own flag when their load ends.
     */
    private void bindAgentData(){
        agentNameText.setText(posterInfo.getUserName());
        agentMobileText.setText(posterInfo.getMobile());
        Glide.with(getActivity())
                .load(posterInfo.getPhoto())
                .placeholder(R.drawable.ic_house_poster_head_portrait)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avatarLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avatarLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(agentAvatar);
        // The QR request has no placeholder, so its view stays blank until the image arrives.
        Glide.with(getActivity())
                .load(posterInfo.getCodeUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        qrCodeLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        qrCodeLoaded = true;
                        shareWhenLoaded();
                        return false;
                    }
                })
                .into(qrCodeImage);
    }

    private void buildLayout(){

        // The MATCH_PARENT and WRAP_CONTENT values here are overwritten just below with the exact
        // poster size.
        FrameLayout.LayoutParams paramsMain = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bitmap mode ignores the passed size and uses the full screen width with the 375:667
        // design ratio. For a 1080 px screen, the height is 1080 * 667 / 375 = 1920 px after
        // integer division.
        if (bitmapMode){
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = ScreenUtils.getScreenWidth() * 667 / 375;
        }
        paramsMain.height = posterHeight;
        paramsMain.width = posterWidth;
        mRLMain.setLayoutParams(paramsMain);

        RelativeLayout topContainer = new RelativeLayout(getActivity());
        // A generated id is needed so bottomContainer can be placed BELOW this view.
        topContainer.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsTopContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top area takes 55% of the poster and bottomContainer takes the other 45%; for a 1920
        // px poster, that is 1056 px and 864 px.
        paramsTopContainer.height = (int) (posterHeight * 0.55);
        topContainer.setLayoutParams(paramsTopContainer);

        bannerImage = new ImageView(getActivity());
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams paramsBannerImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner height comes from the screen width, not from posterHeight. The ratio part is
        // computed in integers before the doubles apply, so on a 1080 px screen this gives
        // (int)(1920 * 0.55 * 0.8) = 844 px.
        paramsBannerImage.height = (int) (ScreenUtils.getScreenWidth() * 667 /375 * 0.55 * 0.8);
        // Pins the banner to the bottom edge of topContainer.
        paramsBannerImage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, topContainer.getId());
        bannerImage.setLayoutParams(paramsBannerImage);

        RelativeLayout contentContainer = new RelativeLayout(getActivity());
        // Header artwork laid over the banner; its height is the full-width top area, with the
        // same integer-then-double rounding as the banner.
        contentContainer.setBackgroundResource(R.drawable.ic_poster_style_seven_header);
        RelativeLayout.LayoutParams paramsContentContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsContentContainer.height = (int) (ScreenUtils.getScreenWidth() * 667 /375 * 0.55);
        contentContainer.setLayoutParams(paramsContentContainer);

        floorText = new TextView(getActivity());
        floorText.setTextColor(Color.parseColor("#ff18376d"));
        floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(34)));
        floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);
        floorText.setMaxLines(1);
        floorText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams paramsFloorText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The floor text is centered horizontally, 25 scaled units below the top. It is added to
        // topContainer last, so it draws above both the banner and the header.
        paramsFloorText.topMargin = toScaledPx(25);
        paramsFloorText.addRule(RelativeLayout.CENTER_HORIZONTAL);
        floorText.setLayoutParams(paramsFloorText);

        LinearLayout bottomContainer = new LinearLayout(getActivity());
        bottomContainer.setOrientation(LinearLayout.VERTICAL);
        bottomContainer.setBackgroundResource(R.drawable.ic_poster_style_seven_body);
        RelativeLayout.LayoutParams paramsBottomContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsBottomContainer.addRule(RelativeLayout.BELOW, topContainer.getId());
        // The remaining 45% of the poster; for a 1920 px poster, that is (int)(1920 * 0.45) = 864
        // px.
        paramsBottomContainer.height = (int) (posterHeight * 0.45);
        bottomContainer.setLayoutParams(paramsBottomContainer);

        LinearLayout bottomInfoContainer = new LinearLayout(getActivity());
        bottomInfoContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomInfoContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams paramsBottomInfoContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row of frame, area and price wraps its content and is centered in the vertical
        // bottomContainer.
        paramsBottomInfoContainer.gravity = Gravity.CENTER_HORIZONTAL;
        paramsBottomInfoContainer.leftMargin = toScaledPx(16);
        paramsBottomInfoContainer.rightMargin = toScaledPx(16);
        bottomInfoContainer.setLayoutParams(paramsBottomInfoContainer);

        houseFrameText = new TextView(getActivity());
        houseFrameText.setTextColor(Color.parseColor("#18376D"));
        houseFrameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(20)));
        houseFrameText.setTypeface(houseFrameText.getTypeface(), Typeface.BOLD);

        dividerView = new View(getActivity());
        dividerView.setBackgroundColor(Color.parseColor("#18376D"));
        LinearLayout.LayoutParams paramsDividerView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A thin vertical separator, 1 px wide (not scaled) and 16 scaled units tall. Only this
        // divider is hidden for type 3; buildAreaDividerView always stays.
        paramsDividerView.height = toScaledPx(16);
        paramsDividerView.width = 1;
        paramsDividerView.leftMargin = toScaledPx(15);
        paramsDividerView.rightMargin = toScaledPx(15);
        dividerView.setLayoutParams(paramsDividerView);

        buildAreaText = new TextView(getActivity());
        buildAreaText.setTextColor(Color.parseColor("#18376D"));
        buildAreaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(20)));
        buildAreaText.setTypeface(buildAreaText.getTypeface(), Typeface.BOLD);

        View buildAreaDividerView = new View(getActivity());
        buildAreaDividerView.setBackgroundColor(Color.parseColor("#18376D"));
        LinearLayout.LayoutParams paramsBuildAreaDividerView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsBuildAreaDividerView.height = toScaledPx(16);
        paramsBuildAreaDividerView.width = 1;
        paramsBuildAreaDividerView.leftMargin = toScaledPx(15);
        paramsBuildAreaDividerView.rightMargin = toScaledPx(15);
        buildAreaDividerView.setLayoutParams(paramsBuildAreaDividerView);

        priceText = new TextView(getActivity());
        priceText.setTextColor(Color.parseColor("#18376D"));
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(20)));
        priceText.setTypeface(priceText.getTypeface(), Typeface.BOLD);

        LinearLayout galleryContainer = new LinearLayout(getActivity());
        galleryContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsGalleryContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsGalleryContainer.leftMargin = toScaledPx(32);
        paramsGalleryContainer.rightMargin = toScaledPx(32);
        paramsGalleryContainer.topMargin = toScaledPx(16);
        galleryContainer.setLayoutParams(paramsGalleryContainer);

        galleryImageOne = new ImageView(getActivity());
        galleryImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both gallery images use width 0 with weight 1, so they split the row evenly after the
        // 20-unit gap on the second image.
        LinearLayout.LayoutParams paramsGalleryImageOne = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        paramsGalleryImageOne.height = toScaledPx(100);
        galleryImageOne.setLayoutParams(paramsGalleryImageOne);

        galleryImageTwo = new ImageView(getActivity());
        galleryImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams paramsGalleryImageTwo = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        paramsGalleryImageTwo.height = toScaledPx(100);
        paramsGalleryImageTwo.leftMargin = toScaledPx(20);
        galleryImageTwo.setLayoutParams(paramsGalleryImageTwo);

        titleText = new TextView(getActivity());
        // This starting size is replaced in bindHouseData whenever house data is present.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(18)));
        titleText.setTextColor(Color.parseColor("#1D2F4E"));
        titleText.setMaxLines(1);
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams paramsTitleText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTitleText.leftMargin = toScaledPx(32);
        paramsTitleText.rightMargin = toScaledPx(32);
        paramsTitleText.topMargin = toScaledPx(22);
        titleText.setLayoutParams(paramsTitleText);

        ImageView dividerLine = new ImageView(getActivity());
        dividerLine.setBackgroundResource(R.drawable.ic_poster_style_seven_line);
        LinearLayout.LayoutParams paramsDividerLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsDividerLine.leftMargin = toScaledPx(16);
        paramsDividerLine.rightMargin = toScaledPx(16);
        paramsDividerLine.topMargin = toScaledPx(18);
        paramsDividerLine.bottomMargin = toScaledPx(13);
        dividerLine.setLayoutParams(paramsDividerLine);

        RelativeLayout agentContainer = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams paramsAgentContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT height as the last child of the vertical bottomContainer, the agent
        // block takes whatever height is left below the divider line.
        paramsAgentContainer.gravity = Gravity.BOTTOM;
        agentContainer.setLayoutParams(paramsAgentContainer);

        RelativeLayout usrInfoContainer = new RelativeLayout(getActivity());
        usrInfoContainer.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsUsrInfoContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsUsrInfoContainer.leftMargin = toScaledPx(16);
        paramsUsrInfoContainer.rightMargin = toScaledPx(16);
        usrInfoContainer.setLayoutParams(paramsUsrInfoContainer);

        agentAvatar = new CircleImageView(getActivity());
        agentAvatar.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsAgentAvatar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The avatar is 43 scaled units square, pinned to the left and vertically centered.
        paramsAgentAvatar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsAgentAvatar.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsAgentAvatar.height = toScaledPx(43);
        paramsAgentAvatar.width = toScaledPx(43);
        agentAvatar.setLayoutParams(paramsAgentAvatar);

        LinearLayout usrNameMobileContainer = new LinearLayout(getActivity());
        usrNameMobileContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout usrNameMobileContainer_2 = new LinearLayout(getActivity());
        usrNameMobileContainer_2.setGravity(Gravity.CENTER_VERTICAL);
        usrNameMobileContainer_2.setOrientation(LinearLayout.HORIZONTAL);

        agentNameText = new TextView(getActivity());
        agentNameText.setTextColor(Color.parseColor("#18376D"));
        agentNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(16)));
        agentNameText.setTypeface(agentNameText.getTypeface(), Typeface.BOLD);

        agentMobileText = new TextView(getActivity());
        agentMobileText.setTextColor(Color.parseColor("#18376D"));
        agentMobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(16)));
        agentMobileText.setTypeface(agentMobileText.getTypeface(), Typeface.BOLD);

        LinearLayout.LayoutParams paramsAgentNameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsAgentNameText.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams paramsAgentMobileText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsAgentMobileText.leftMargin = toScaledPx(10);
        paramsAgentMobileText.gravity = Gravity.CENTER_VERTICAL;
        agentNameText.setLayoutParams(paramsAgentNameText);
        agentMobileText.setLayoutParams(paramsAgentMobileText);

        TextView tipText = new TextView(getActivity());
        tipText.setTextColor(Color.parseColor("#18376D"));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(toScaledPx(12)));
        tipText.setText("长按识别右侧二维码");
        LinearLayout.LayoutParams paramsTipText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTipText.topMargin = toScaledPx(8);
        tipText.setLayoutParams(paramsTipText);

        qrCodeImage = new CircleImageView(getActivity());
        // A generated id is needed so the name column can be placed LEFT_OF the QR code.
        qrCodeImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsQrCodeImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsQrCodeImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsQrCodeImage.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsQrCodeImage.topMargin = toScaledPx(10);
        paramsQrCodeImage.bottomMargin = toScaledPx(13);
        paramsQrCodeImage.width = toScaledPx(69);
        paramsQrCodeImage.height = toScaledPx(69);
        qrCodeImage.setLayoutParams(paramsQrCodeImage);

        // These params place the name, mobile and tip column between the avatar and the QR code.
        // The RIGHT_OF and LEFT_OF rules resolve only because all three views are children of
        // usrInfoContainer.
        RelativeLayout.LayoutParams paramsUsrInfoContainer_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsUsrInfoContainer_2.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsUsrInfoContainer_2.leftMargin = toScaledPx(16);
        paramsUsrInfoContainer_2.addRule(RelativeLayout.RIGHT_OF, agentAvatar.getId());
        paramsUsrInfoContainer_2.addRule(RelativeLayout.LEFT_OF, qrCodeImage.getId());
        usrNameMobileContainer.setLayoutParams(paramsUsrInfoContainer_2);

        // Views are attached only after all params are set. Within topContainer, the add order
        // sets the drawing order: banner first, then the header, then the floor text on top.
        mRLMain.addView(topContainer);
        topContainer.addView(bannerImage);
        topContainer.addView(contentContainer);
        topContainer.addView(floorText);

        mRLMain.addView(bottomContainer);
        bottomContainer.addView(bottomInfoContainer);
        bottomInfoContainer.addView(houseFrameText);
        bottomInfoContainer.addView(dividerView);
        bottomInfoContainer.addView(buildAreaText);
        bottomInfoContainer.addView(buildAreaDividerView);
        bottomInfoContainer.addView(priceText);
        bottomContainer.addView(galleryContainer);
        galleryContainer.addView(galleryImageOne);
        galleryContainer.addView(galleryImageTwo);
        bottomContainer.addView(titleText);
        bottomContainer.addView(dividerLine);
        agentContainer.addView(usrInfoContainer);
        usrInfoContainer.addView(agentAvatar);
        usrNameMobileContainer_2.addView(agentNameText);
        usrNameMobileContainer_2.addView(agentMobileText);
        usrNameMobileContainer.addView(usrNameMobileContainer_2);
        usrNameMobileContainer.addView(tipText);
        usrInfoContainer.addView(usrNameMobileContainer);
        usrInfoContainer.addView(qrCodeImage);
        // Added last, so the agent block sits below the title and the divider line.
        bottomContainer.addView(agentContainer);
    }

    // Scales a size designed for a 375dp wide poster to the current poster width, in px
    private int toScaledPx(int size){
        // In bitmap mode, the factor is screen px over the px width of 375 dp, and the scaled size
        // is truncated to an int before dp2px. For example, a 1080 px screen at density 3 gives
        // 375 dp = 1125 px and a factor of 0.96, so 25 becomes 24 dp, which is 72 px.
        if (bitmapMode){
            return ConvertUtils.dp2px((int) (size * ((float) ScreenUtils.getScreenWidth() / ConvertUtils.dp2px(375f))));
        }
        // Otherwise the size is multiplied by posterScale with no truncation; with posterScale
        // 0.5, 34 becomes 17 dp.
        return ConvertUtils.dp2px(size * posterScale);
    }

    @Override
    public void onDestroy() {
        // unbinder is null only if onCreateView never ran. Unbinding nulls mScrollView, which the
        // pending capture runnable checks before capturing.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
