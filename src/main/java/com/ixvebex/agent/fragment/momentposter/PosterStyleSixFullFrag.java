/*
 * Builds a house poster entirely in code inside an inflated scroll view and fills it with house
 * and agent data taken from the fragment arguments. onCreateView reads the arguments, buildLayout
 * creates and nests every view with sizes passed through scaleSize, and bindHouseData then
 * bindPosterInfo set the texts and start three Glide image loads. In bitmap mode each load, failed
 * or not, sets a flag and calls captureWhenReady. Once all three flags are set, it captures the
 * scroll view, saves the image and publishes the saved path through TextViewModel. In the other
 * mode the agent data is refreshed from HousePosterViewModel instead.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

//海报风格6 全属性
public class PosterStyleSixFullFrag extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy, which nulls mRLMain
     * and mScrollView.
     */
    private Unbinder unbinder;
    /**
     * Root container for every view built in buildLayout; its size is forced to posterWidth by
     * posterHeight.
     */
    @BindView(R.id.poster_style_one_new_main_rl)
    RelativeLayout mRLMain;
    /**
     * The view whose whole content is captured as the poster bitmap; captureWhenReady treats null
     * here as the view being gone.
     */
    @BindView(R.id.poster_style_scroll_view)
    ScrollView mScrollView;
    /**
     * House fields shown on the poster; when null every house view stays empty because
     * bindHouseData returns at once.
     */
    private HouseSpreadData houseData;
    /**
     * Selects the bindHouseData branch: 3, 2 and 1 are handled, and any other value fills only the
     * floor line and the agent data.
     */
    private int houseType;
    /**
     * Agent name, mobile, avatar and QR source; when null at bind time the avatar and QR flags are
     * set without any load being started.
     */
    private HousePosterInfoData posterInfo;
    /**
     * True when the fragment only renders and saves a bitmap: it then shows a loading dialog,
     * sizes from the screen width and never observes HousePosterViewModel.
     */
    private boolean bitmapMode;
    /**
     * This and the other view fields below are created in buildLayout and are null until it has
     * run.
     */
    TextView floorText;
    ImageView houseImage;
    TextView titleText;

    TextView buildAreaText;//建筑面积
    TextView houseFrameText;//户型
    TextView priceText;//价格
    TextView addressText;//地址
    TextView decorationText;//装修
    TextView directionText;//朝向
    TextView houseUseText;//房屋用途
    CircleImageView avatarImage;//用户头像

    TextView userNameText;
    TextView mobileText;
    CircleImageView qrCodeImage;

    /**
     * Poster pixel size read from the arguments, but overwritten in buildLayout when bitmapMode is
     * set.
     */
    private int posterHeight;
    private int posterWidth;
    /**
     * Multiplier applied to every dp value outside bitmap mode; a missing argument reads as 0,
     * which sizes every scaled value to 0.
     */
    private float posterScale;
    /**
     * Row holding decoration, direction and house use with the two dividers; hidden for house type
     * 3.
     */
    LinearLayout detailLayout;
    View firstDivider;
    View secondDivider;

    /**
     * Completion flags for the three image loads; they only ever go from false to true, and
     * captureWhenReady needs all three.
     */
    private boolean avatarLoaded;
    private boolean qrLoaded;
    private boolean imageLoaded;


    /**
     * Reads the arguments before buildLayout, because buildLayout and scaleSize depend on
     * bitmapMode, posterWidth, posterHeight and posterScale. Without arguments all of these keep
     * their defaults and houseData stays null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_style_one_new, container, false);
        // Binding must come first, since buildLayout adds its views to mRLMain.
        unbinder = ButterKnife.bind(this, view);
        Bundle extras = getArguments();
        if (extras != null) {
            houseData = extras.getParcelable("extra_spared_house_data");
            houseType = extras.getInt("extra_house_type", 0);
            posterInfo = extras.getParcelable("EXTRA_POSTER_QR_INFO");
            bitmapMode = extras.getBoolean("extra_get_poster_bitmap_mode", false);
            posterHeight = extras.getInt("poster_height");
            posterWidth = extras.getInt("poster_width");
            posterScale = extras.getFloat("poster_scale");
            // This dialog is dismissed only by the delayed task in captureWhenReady, so bitmap
            // mode relies on all three loads reporting back.
            if (bitmapMode) {
                LoadingDialogHelper.getInstance().show(getActivity(), "海报生成中...");
            } else {
                // Registered before the views exist, but LiveData delivers to this fragment only
                // once it is started, after onCreateView has returned and buildLayout has filled
                // the view fields.
                observePosterInfo();
            }
        }
        buildLayout();//构建画面
        // Must follow buildLayout, since it writes into the views buildLayout creates.
        bindHouseData();
        return view;
    }

    /**
     * Scoped to the activity, so this is the same ViewModel instance any code using this activity
     * receives. Each non-null value replaces posterInfo and rebinds the agent texts and images;
     * null values are ignored.
     */
    private void observePosterInfo() {
        ViewModelProviders.of(getActivity()).get(HousePosterViewModel.class)
                .getHousePosterInfo().observe(this, new Observer<HousePosterInfoData>() {
            @Override
            public void onChanged(HousePosterInfoData data) {
                if (data != null) {
                    posterInfo = data;
                    bindPosterInfo();
                }
            }
        });
    }

    /**
     * Called by every Glide listener and directly by bindHouseData; it does nothing until
     * bitmapMode holds and all three flags are set, so the call that completes the set triggers
     * the capture.
     */
    private void captureWhenReady() {
        if (bitmapMode && imageLoaded && avatarLoaded && qrLoaded) {
            // Glide calls the listeners before the drawable reaches the view, so the capture is
            // posted for later instead of run inside the callback; the Handler posts to the thread
            // that created it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have detached or been unbound during the 2000 ms wait; the
                    // dialog is still dismissed so it does not stay on screen.
                    if (getActivity() == null || mScrollView == null) {
                        LoadingDialogHelper.getInstance().dismiss();
                        return;
                    }
                    Bitmap bitmap = ViewHelper.captureScrollView(mScrollView);
                    String path = ImageHelper.savePoster(getActivity(), bitmap);
                    LoadingDialogHelper.getInstance().dismiss();
                    // The saved path is published through the activity-scoped TextViewModel, which
                    // is how the result leaves this fragment.
                    ViewModelProviders.of(getActivity()).get(TextViewModel.class).setText(path);
                }
            }, 2000);
        }
    }


    /**
     * Starts the house image load and fills the text views according to houseType. It then binds
     * the agent data, or without posterInfo marks the avatar and QR loads as done so the capture
     * waits only for the house image.
     */
    private void bindHouseData() {
        if (houseData == null) {
            return;
        }
        // The first picture is shown, so the picture list must hold at least one entry. Both
        // listener methods set imageLoaded, so a failed load still lets the capture go ahead;
        // returning false lets Glide set the result into houseImage itself.
        Glide.with(getActivity())
                .load(houseData.getPicList().get(0))
                .placeholder(R.drawable.bg_gallery_default)
                .listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageLoaded = true;
                        captureWhenReady();
                        return false;
                    }

                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageLoaded = true;
                        captureWhenReady();
                        return false;
                    }
                })
                .into(houseImage);
        // Type 3: the price goes into the title line, area and layout get text prefixes, the
        // layout label is hidden when empty, and the detail row is hidden. The address shows the
        // area name in brackets, so area "A" and address "B" give "地址：[A]B".
        if (houseType == 3) {
            priceText.setVisibility(View.GONE);
            buildAreaText.setText("面积：" + houseData.getBuildArea());//面积
            if (TextUtils.isEmpty(houseData.getHouseFrame())) {
                houseFrameText.setVisibility(View.GONE);
            } else {
                houseFrameText.setVisibility(View.VISIBLE);
                houseFrameText.setText("户型：" + houseData.getHouseFrame());//户型
            }
            titleText.setText(houseData.getPrice());//售价
            addressText.setVisibility(View.VISIBLE);
            addressText.setText("地址：[" + houseData.getAreaName() + "]" + houseData.getAddress()); //地址
            detailLayout.setVisibility(View.GONE);
        } else if (houseType == 2) {
            priceText.setText(houseData.getPrice());//售价
            buildAreaText.setText(houseData.getBuildArea());//面积
            houseFrameText.setText(houseData.getHouseFrame());//户型
            titleText.setText(houseData.getTitle());//标题
            //装修
            String decorationDegree = houseData.getDecorationDegree();
            // An empty decoration hides it and the divider after it; an empty direction below
            // hides it and the divider after that. With decoration set and direction empty the row
            // reads decoration | use; with both empty only the house use remains, with no divider.
            if (TextUtils.isEmpty(decorationDegree)) {
                firstDivider.setVisibility(View.GONE);
                decorationText.setVisibility(View.GONE);
            } else {
                decorationText.setText(decorationDegree);
            }

            //朝向
            String direction = houseData.getDirection();
            if (TextUtils.isEmpty(direction)) {
                directionText.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
            } else {
                directionText.setText(direction);
            }
            houseUseText.setText(houseData.getHouseUse());//房屋用途
            detailLayout.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
        } else if (houseType == 1) {
            priceText.setText(houseData.getPrice());//售价
            buildAreaText.setText(houseData.getBuildArea());//面积
            houseFrameText.setText(houseData.getHouseFrame());//户型
            titleText.setText(houseData.getTitle());//标题
            //装修
            String decorationDegree = houseData.getDecorationDegree();
            if (TextUtils.isEmpty(decorationDegree)) {
                firstDivider.setVisibility(View.GONE);
                decorationText.setVisibility(View.GONE);
            } else {
                decorationText.setText(decorationDegree);
            }

            //朝向
            String direction = houseData.getDirection();
            if (TextUtils.isEmpty(direction)) {
                directionText.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
            } else {
                directionText.setText(direction);
            }
            houseUseText.setText(houseData.getHouseUse());//房屋用途
            detailLayout.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
        }

        // Applied for every houseType, including values none of the branches handle.
        floorText.setText(houseData.getFloor());
        // With no agent data the two agent image flags are set here, since no load for them will
        // ever report back.
        if (posterInfo == null) {
            avatarLoaded = true;
            qrLoaded = true;
            captureWhenReady();
        } else {
            bindPosterInfo();
        }
    }

    /**
     * Needs a non-null posterInfo, which both callers check. Each image listener sets its own flag
     * on success or failure and calls captureWhenReady, so either load can be the one that
     * completes the set. Outside bitmap mode it can run more than once, from bindHouseData and on
     * each observed value, each time restarting both loads into the same views.
     */
    private void bindPosterInfo() {
        userNameText.setText(posterInfo.getUserName());
        mobileText.setText(posterInfo.getMobile());
        Glide.with(getActivity())
                .load(posterInfo.getPhoto())
                .placeholder(R.drawable.ic_house_poster_head_portrait)//默认头像
                .listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avatarLoaded = true;
                        captureWhenReady();
                        return false;
                    }

                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        avatarLoaded = true;
                        captureWhenReady();
                        return false;
                    }
                })
                .into(avatarImage);
        //二维码
        Glide.with(getActivity())
                .load(posterInfo.getCodeUrl())
                .listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        qrLoaded = true;
                        captureWhenReady();
                        return false;
                    }

                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        qrLoaded = true;
                        captureWhenReady();
                        return false;
                    }
                })
                .into(qrCodeImage);
    }

    /**
     * Creates the whole view tree in code: floor line at the top, bordered house image below it,
     * then a vertical column with title, label strip, address, detail row, separator line and the
     * agent area. That area has the avatar on the left, name, mobile and hint in the middle and
     * the QR code on the right. Every size passes through scaleSize, so one scale value resizes
     * the whole poster, and views are attached to their parents only at the end, after all params
     * are set.
     */
    private void buildLayout() {
        FrameLayout.LayoutParams fragmentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bitmap mode ignores the size arguments: height follows width at 667 to 375, so a 1080 px
        // wide screen gives 1080 * 667 / 375 = 1920 px after integer division.
        if (bitmapMode) {
            posterWidth = ScreenUtils.getScreenWidth();
            posterHeight = ScreenUtils.getScreenWidth() * 667 / 375;
        }
        fragmentParams.height = posterHeight;
        fragmentParams.width = posterWidth;

        // Replaces the inflated id; the binding has already stored mRLMain, so the field still
        // reaches it.
        mRLMain.setId(View.generateViewId());
        mRLMain.setBackgroundColor(Color.parseColor("#FFAE0808"));
        mRLMain.setLayoutParams(fragmentParams);

        floorText = new TextView(getActivity());
        // Ids are generated for the views that other views' RelativeLayout rules point to, such as
        // the image frame placed BELOW this floor line.
        floorText.setId(View.generateViewId());
        floorText.setTextColor(Color.parseColor("#fffef8b0"));
        // scaleSize yields pixels; px2sp turns them back into sp so that setTextSize in sp lands
        // on about that pixel size on this screen.
        floorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(36)));
        floorText.setTypeface(floorText.getTypeface(), Typeface.BOLD);
        floorText.setMaxLines(1);
        floorText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams floorTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floorTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        floorTextParams.topMargin = scaleSize(31);
        floorText.setLayoutParams(floorTextParams);


        RelativeLayout imageLayout = new RelativeLayout(getActivity());
        imageLayout.setId(View.generateViewId());
        imageLayout.setPadding(scaleSize(6), scaleSize(6), scaleSize(6), scaleSize(6));
        imageLayout.setBackgroundResource(R.drawable.ic_poster_style_six_border);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.addRule(RelativeLayout.BELOW, floorText.getId());
        imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The image frame is 250 units high, and houseImage fills it inside the 6-unit padding,
        // cropped to fit.
        imageLayoutParams.height = scaleSize(250);
        imageLayoutParams.topMargin = scaleSize(23);
        imageLayoutParams.leftMargin = scaleSize(19);
        imageLayoutParams.rightMargin = scaleSize(19);
        imageLayout.setLayoutParams(imageLayoutParams);


        houseImage = new ImageView(getActivity());
        houseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams houseImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        houseImage.setLayoutParams(houseImageParams);


        // Vertical column holding every row below the image, in the order the rows are added at
        // the end of this method.
        LinearLayout relativeLayout = new LinearLayout(getActivity());
        relativeLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParams.topMargin = scaleSize(29);
        mainParams.addRule(RelativeLayout.BELOW, imageLayout.getId());
        relativeLayout.setLayoutParams(mainParams);

        titleText = new TextView(getActivity());
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(this.getResources().getColor(R.color.white));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(25)));
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.leftMargin = scaleSize(19);
        titleTextParams.rightMargin = scaleSize(19);
        titleTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setLayoutParams(titleTextParams);

        RelativeLayout relativeLayout1 = new RelativeLayout(getActivity());
        relativeLayout1.setId(View.generateViewId());
        relativeLayout1.setPadding(scaleSize(22), 0, scaleSize(2), 0);
        // Label strip with a drawable background, 50 units high; its padding of 22 left and 2
        // right shifts the row of area, layout and price inside it.
        relativeLayout1.setBackgroundResource(R.drawable.ic_poster_style_six_label);
        LinearLayout.LayoutParams lyRelative1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lyRelative1Params.leftMargin = scaleSize(19);
        lyRelative1Params.rightMargin = scaleSize(19);
        lyRelative1Params.topMargin = scaleSize(36);
        lyRelative1Params.height = scaleSize(50);
        relativeLayout1.setLayoutParams(lyRelative1Params);

        LinearLayout linearLayout1 = new LinearLayout(getActivity());
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT, relativeLayout1.getId());
        linearLayout1.setLayoutParams(linearParams);

        buildAreaText = new TextView(getActivity());
        buildAreaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        buildAreaText.setTextColor(Color.parseColor("#ffae0808"));
        buildAreaText.setMaxLines(1);
        buildAreaText.setGravity(Gravity.CENTER);
        buildAreaText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams buildAreaTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buildAreaTextParams.gravity = Gravity.CENTER;
        buildAreaText.setLayoutParams(buildAreaTextParams);

        houseFrameText = new TextView(getActivity());
        houseFrameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        houseFrameText.setTextColor(Color.parseColor("#ffae0808"));
        houseFrameText.setMaxLines(1);
        houseFrameText.setGravity(Gravity.CENTER);
        houseFrameText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams houseFrameTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        houseFrameTextParams.gravity = Gravity.CENTER;
        houseFrameTextParams.leftMargin = scaleSize(17);
        houseFrameTextParams.gravity = scaleSize(17);
        houseFrameText.setLayoutParams(houseFrameTextParams);

        priceText = new TextView(getActivity());
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(18)));
        priceText.setTextColor(Color.parseColor("#ffae0808"));
        priceText.setMaxLines(1);
        priceText.setGravity(Gravity.CENTER);
        priceText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams priceTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceTextParams.gravity = Gravity.CENTER;
        priceText.setLayoutParams(houseFrameTextParams);


        addressText = new TextView(getActivity());
        addressText.setTextColor(this.getResources().getColor(R.color.white));
        addressText.setMaxLines(1);
        addressText.setGravity(Gravity.CENTER);
        addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(14)));
        addressText.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden by default; only the house type 3 branch of bindHouseData shows it.
        addressText.setVisibility(View.GONE);
        LinearLayout.LayoutParams addressLytParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addressLytParams.leftMargin = scaleSize(19);
        addressLytParams.rightMargin = scaleSize(19);
        addressLytParams.topMargin = scaleSize(29);
        addressText.setLayoutParams(addressLytParams);


        detailLayout = new LinearLayout(getActivity());
        detailLayout.setGravity(Gravity.CENTER);
        detailLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        lineLayoutParams.topMargin = scaleSize(29);
        detailLayout.setLayoutParams(lineLayoutParams);

        decorationText = new TextView(getActivity());
        decorationText.setTextColor(this.getResources().getColor(R.color.white));
        decorationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        LinearLayout.LayoutParams decorationBtnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorationText.setLayoutParams(decorationBtnParams);

        firstDivider = new View(getActivity());
        firstDivider.setBackgroundColor(Color.parseColor("#FFF582"));
        LinearLayout.LayoutParams firstDividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstDividerParams.height = scaleSize(17);
        // The dividers are 1 px wide at any scale, and bindHouseData hides each one together with
        // the text before it.
        firstDividerParams.width = 1;
        firstDividerParams.leftMargin = scaleSize(24);
        firstDividerParams.rightMargin = scaleSize(24);
        firstDivider.setLayoutParams(firstDividerParams);

        directionText = new TextView(getActivity());
        directionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        directionText.setTextColor(this.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams directionTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        directionText.setLayoutParams(directionTextParams);

        secondDivider = new View(getActivity());
        secondDivider.setBackgroundColor(Color.parseColor("#FFF582"));
        LinearLayout.LayoutParams secondDividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondDividerParams.height = scaleSize(17);
        secondDividerParams.width = 1;
        secondDividerParams.leftMargin = scaleSize(24);
        secondDividerParams.rightMargin = scaleSize(24);
        secondDivider.setLayoutParams(secondDividerParams);

        houseUseText = new TextView(getActivity());
        houseUseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(15)));
        houseUseText.setTextColor(this.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams houseUseTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        houseUseText.setLayoutParams(houseUseTextParams);

        // Full-width 1 px separator between the detail row and the agent area.
        View lineView = new View(getActivity());
        lineView.setBackgroundColor(Color.parseColor("#FFF582"));
        LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineViewParams.height = 1;
        lineViewParams.leftMargin = scaleSize(19);
        lineViewParams.topMargin = scaleSize(30);
        lineViewParams.bottomMargin = scaleSize(15);
        lineViewParams.rightMargin = scaleSize(19);
        lineView.setLayoutParams(lineViewParams);

        RelativeLayout bottomLayout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams bottomRelativeDivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomRelativeDivParams.gravity = Gravity.BOTTOM;
        bottomLayout.setLayoutParams(bottomRelativeDivParams);

        RelativeLayout relativeLayout2 = new RelativeLayout(getActivity());
        relativeLayout2.setId(View.generateViewId());
        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rLayoutParams.leftMargin = scaleSize(16);
        rLayoutParams.rightMargin = scaleSize(16);
        relativeLayout2.setLayoutParams(rLayoutParams);

        avatarImage = new CircleImageView(getActivity());
        avatarImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams avatarImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        avatarImageParams.height = scaleSize(43);
        avatarImageParams.width = scaleSize(43);
        avatarImage.setLayoutParams(avatarImageParams);

        LinearLayout infoLyt = new LinearLayout(getActivity());
        infoLyt.setOrientation(LinearLayout.VERTICAL);

        LinearLayout nameLyt = new LinearLayout(getActivity());
        nameLyt.setGravity(Gravity.CENTER_VERTICAL);
        nameLyt.setOrientation(LinearLayout.HORIZONTAL);

        userNameText = new TextView(getActivity());
        userNameText.setTextColor(Color.parseColor("#FFFFFF"));
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(16)));
        userNameText.setTypeface(userNameText.getTypeface(), Typeface.BOLD);

        mobileText = new TextView(getActivity());
        mobileText.setTextColor(Color.parseColor("#FFFFFF"));
        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(16)));
        mobileText.setTypeface(mobileText.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams userNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userNameParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mobileParams.leftMargin = scaleSize(10);
        mobileParams.gravity = Gravity.CENTER_VERTICAL;

        userNameText.setLayoutParams(userNameParams);
        mobileText.setLayoutParams(mobileParams);

        // The only view whose whole text is fixed here rather than set from data.
        TextView identifyText = new TextView(getActivity());
        identifyText.setTextColor(Color.parseColor("#FFFFFF"));
        identifyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.px2sp(scaleSize(12)));
        identifyText.setText("长按识别右侧二维码");
        LinearLayout.LayoutParams identifyTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        identifyTextParams.topMargin = scaleSize(8);
        identifyText.setLayoutParams(identifyTextParams);

        // Like the avatar, the QR image is a CircleImageView; it is 70 units square, pinned to the
        // right edge and vertically centered.
        qrCodeImage = new CircleImageView(getActivity());
        qrCodeImage.setId(View.generateViewId());
        RelativeLayout.LayoutParams qrCodeImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrCodeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qrCodeImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        qrCodeImageParams.topMargin = scaleSize(13);
        qrCodeImageParams.bottomMargin = scaleSize(13);
        qrCodeImageParams.width = scaleSize(70);
        qrCodeImageParams.height = scaleSize(70);
        qrCodeImage.setLayoutParams(qrCodeImageParams);

        RelativeLayout.LayoutParams infoLytParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLytParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoLytParams.leftMargin = scaleSize(16);

        // These rules need the avatar and QR ids generated above, and both images are added to
        // relativeLayout2 below so the rules can resolve.
        infoLytParams.addRule(RelativeLayout.RIGHT_OF, avatarImage.getId());
        infoLytParams.addRule(RelativeLayout.LEFT_OF, qrCodeImage.getId());
        infoLyt.setLayoutParams(infoLytParams);

        // Children are attached only now; mRLMain gets the floor line, the image frame and the
        // column, in that order.
        mRLMain.addView(floorText);
        imageLayout.addView(houseImage);
        mRLMain.addView(imageLayout);

        relativeLayout.addView(titleText);

        relativeLayout.addView(relativeLayout1);
        linearLayout1.addView(buildAreaText);
        linearLayout1.addView(houseFrameText);
        linearLayout1.addView(priceText);
        relativeLayout1.addView(linearLayout1);

        relativeLayout.addView(addressText);

        detailLayout.addView(decorationText);

        detailLayout.addView(firstDivider);

        detailLayout.addView(directionText);

        detailLayout.addView(secondDivider);

        detailLayout.addView(houseUseText);
        relativeLayout.addView(detailLayout);

        relativeLayout.addView(lineView);
        mRLMain.addView(relativeLayout);

        relativeLayout2.addView(avatarImage);

        nameLyt.addView(userNameText);
        nameLyt.addView(mobileText);
        infoLyt.addView(nameLyt);
        infoLyt.addView(identifyText);
        relativeLayout2.addView(infoLyt);

        relativeLayout2.addView(qrCodeImage);
        bottomLayout.addView(relativeLayout2);
        relativeLayout.addView(bottomLayout);
    }

    /**
     * The bundle should carry the keys read in onCreateView; the fragment keeps it as its
     * arguments.
     */
    public static PosterStyleSixFullFrag newInstance(Bundle bundle) {
        PosterStyleSixFullFrag fragment = new PosterStyleSixFullFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Despite the parameter name, this scales margins, paddings and view sizes as well as text
     * sizes. Bitmap mode derives the scale from ScreenUtils.getScreenWidth() and ConvertUtils.dp2px(375). The other mode uses
     * posterScale from the arguments.
     */
    private int scaleSize(int textSize) {
        // Bitmap mode example: a 1080 px screen at density 3 gives dp2px(375) = 1125 and a scale
        // of 1080 / 1125 = 0.96.
        if (bitmapMode) {
            // The product is truncated to int before ConvertUtils.dp2px. For example, a scale of 0.96 turns 36
            // into 34.
            float scale = (float) ScreenUtils.getScreenWidth() / (float) ConvertUtils.dp2px(375);
            return ConvertUtils.dp2px((int) (textSize * scale));
        } else {
            // No truncation here: the float product goes to dp2px directly, so a posterScale of
            // 1.5 turns 17 into 25.5 dp before conversion.
            return ConvertUtils.dp2px(textSize * posterScale);
        }
    }

    /**
     * Unbinding nulls mRLMain and mScrollView, which a capture task still pending after this sees
     * and then skips.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
