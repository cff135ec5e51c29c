/*
 * Entry screen for adding a VR panorama, where the user types a title and then either connects a
 * panorama camera or picks images from the local gallery. A boolean intent extra, read before the
 * views are set up, decides whether the title box and photo choices are shown or swapped for an
 * info panel. A list of allowed image sizes is loaded from shared preferences as JSON, and gallery
 * results are checked against it in onActivityResult. Each matching image is stored under the
 * current title, then the album list screen opens and a refresh event is posted.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRPicSortData;
import com.ixvebex.agent.util.GlideImageEngine;
import com.ixvebex.agent.util.VRHouseLocalStore;
import com.ixvebex.agent.util.WifiHelper;
import com.ixvebex.agent.util.ViewHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.MimeType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VRHouseStartActivity extends FCBBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and unusable before that call.
     */
    @BindView(R.id.activity_vr_house_start_title_ll)
    LinearLayout mLLVRHouseTitle;
    @BindView(R.id.activity_vr_house_start_title_et)
    EditText mEtVRTitle;
    @BindView(R.id.activity_vr_house_start_choose_vr_photo_ll)
    LinearLayout mLLChooseVRPhoto;
    @BindView(R.id.activity_vr_house_start_info_ll)
    LinearLayout mLLInfo;
    @BindView(R.id.activity_vr_bg_iv)
    ImageView mIvBg;

    /**
     * Each entry is a "width*height" string; the list can be null, which onActivityResult checks
     * before using it.
     */
    private List<String> pixelSizes;
    /**
     * Defaults to true when the launching intent carries no such extra.
     */
    private boolean vrOpen;
    /**
     * Set by onClick when the connect or gallery button is pressed, and read later by
     * onActivityResult to file the chosen images.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_house_start);
        // Binding must come before setupViews, which touches the bound views, and readIntentExtras
        // must come before setupViews because vrOpen decides the layout.
        ButterKnife.bind(this);
        setTitleText("添加VR");
        readIntentExtras();
        setupViews();
        loadPixelSizes();
    }

    private void setupViews() {
        // Posted to the view's message queue so the resize runs after onCreate has returned.
        mIvBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
                // Multiplying before dividing keeps integer precision; for a 1080-pixel-wide
                // screen, 1080*1204/768 gives 1692 after truncation, a fixed 768:1204 aspect
                // ratio.
                layoutParams.height = ScreenUtils.getScreenWidth() * 1204/768;
                mIvBg.setLayoutParams(layoutParams);
            }
        });
        // With the feature off, the title box and photo choices are hidden and the info panel is
        // shown instead.
        if (!vrOpen){
            /**功能未开启*/
            setTitleText("VR全景");
            mEtVRTitle.setVisibility(View.GONE);
            mLLInfo.setVisibility(View.VISIBLE);
            mLLChooseVRPhoto.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        vrOpen = getIntent().getBooleanExtra("extra_vr_is_open", true);
    }

    @OnClick({R.id.activity_vr_house_start_connect_vr_camera_tv, R.id.activity_vr_house_start_gallery_tv,
            R.id.activity_vr_house_start_contact_tv, R.id.activity_vr_house_start_learn_vr_tv})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.activity_vr_house_start_connect_vr_camera_tv:/**链接VR全景相机*/

                // Trimmed so a title of only spaces counts as empty, and the 20 limit counts
                // UTF-16 chars of the trimmed text.
                title = mEtVRTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)){
                    ToastUtils.showShort("请先输入VR全景标题");
                    return;
                }
                if (title.length() > 20){
                    ToastUtils.showShort("标题超出最大限制20字");
                    return;
                }
                /**判断用户当前Wifi*/
                if (!WifiHelper.isOneXWifiConnected()){

                    // When the phone is not on the camera's Wi-Fi, the positive button opens the
                    // system Wi-Fi settings without continuing, while the negative button still
                    // opens the add screen, so the warning can be skipped.
                    MaterialDialogHelper.with(this).title("友情提示").positiveText("切换网络").content("目前只支持Insta360 ONE X型号相机拍摄。" +
                            "为确保拍摄正常，请把手机WIFI切换到“ONE X”开头的相机WIFI")
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {

                                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(wifiSettingsIntent);
                                }
                            }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {

                                    openAddActivity();
                                    dialog.dismiss();
                                }
                            }).build().show();
                    // Stops the add screen from opening here as well, since in this branch it
                    // opens only from the dialog.
                    return;
                }
                openAddActivity();
                // The title box is cleared only on this direct path, not when the add screen is
                // opened from the dialog.
                mEtVRTitle.setText("");
                break;

            case R.id.activity_vr_house_start_gallery_tv:/**选择本地相册照片*/

                title = mEtVRTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)){
                    ToastUtils.showShort("请先输入VR全景标题");
                    return;
                }
                if (title.length() > 20){
                    ToastUtils.showShort("标题超出最大限制20字");
                    return;
                }
                // The gallery path skips the Wi-Fi check, and the title kept in the member is used
                // once the picker returns.
                openGallery();
                break;

            case R.id.activity_vr_house_start_contact_tv:/**联系售前*/
                // The number is read from locally stored user info on each click and shown in the
                // dialog title before dialing.
                final String phone = LocalDataUtils.getInstance(UserInfo.class).getString(this, "salesman_phone");
                MaterialDialogHelper.with(this).title("是否拨打 " + phone).onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        DensityUtils.callPhone(VRHouseStartActivity.this, phone, "call_phone");
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
                break;

            case R.id.activity_vr_house_start_learn_vr_tv:/**怎么拍VR*/

                Intent intent = new Intent(this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://app.agent-help.example/help/app/vr.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化VR分辨率
     */
    private void loadPixelSizes() {
        // The TypeToken keeps the generic List<String> type so Gson can build the list; only the
        // gallery size check uses the result.
        pixelSizes = new Gson().fromJson(SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pixel_list"), new TypeToken<List<String>>() {}.getType());
    }

    private void openGallery() {
        // Allows up to nine images, numbered in selection order, with the original-file option
        // off; 8792 is the request code that onActivityResult matches.
        com.zhihu.matisse.Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .maxSelectable(9)
                .countable(true)
                .originalEnable(false)
                .imageEngine(new GlideImageEngine())
                .forResult(8792);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started by openGallery, and only when it returned RESULT_OK.
        if (requestCode == 8792 && resultCode == Activity.RESULT_OK){
            List<String> path = com.zhihu.matisse.Matisse.obtainPathResult(data);
            // Becomes true once a chosen image matches an allowed size, and decides whether to go
            // on to the list screen.
            boolean type = false;
            if (path != null && path.size() > 0){
                for (int i = 0; i < path.size(); i++) {

                    String path1 = path.get(i);
                    // 先通过 inJustDecodeBounds=true 获得图片的高度
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the width and height from the file without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path1, options);
                    int heightPic = options.outHeight;
                    int widthPic = options.outWidth;

                    if (pixelSizes != null && pixelSizes.size() > 0){
                        for (String s : pixelSizes) {
                            // The asterisk is escaped because split takes a regex; for example,
                            // "6080*3040" gives width 6080 and height 3040, and the image must
                            // match both exactly.
                            String[] arr= s.split("\\*");
                            int  width = Integer.valueOf(arr[0]);
                            int height = Integer.valueOf(arr[1]);
                            if (heightPic == height && widthPic == width){
                                // The matching image is filed under the title saved in onClick,
                                // and the loop stops at the first matching size.
                                VRHouseLocalStore.addPhoto(title, path1, new VRPicSortData(), 2);
                                type = true;
                                break;
                            }
                        }
                        if (!type){
                            ToastUtils.showShort("您选择的图片分辨率不符合要求，请选择全景相机拍摄的图片上传");
                        }
                    }
                }
            }
            // CLEAR_TOP brings an existing list screen forward and closes the activities above it,
            // and the posted string event tells subscribers to reload the album.
            if (type){
                Intent hou = new Intent(this, VRHouseListPagerActivity.class);
                hou.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(hou);/**添加完成之后，打开二级编辑页**/
                EventBus.getDefault().post("refresh_vr_album");/**刷新一级页面*/
            }
        }
    }

    private void openAddActivity() {
        // Reads the field again instead of the title member, so it sees whatever the box holds
        // when the dialog button is pressed.
        String title = mEtVRTitle.getText().toString().trim();
        Intent last = new Intent(this, VRHouseAddActivity.class);

        last.putExtra("", title);
        startActivity(last);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard when the screen stops so it does not stay up over the next
        // activity.
        ViewHelper.hideKeyboard(this);
        super.onStop();
    }
}
