/*
 * Bottom dialog offering photo sources: gallery, real shot, and a link to apply for real shots,
 * each shown or hidden from the arguments. On creation it fetches today's real-shot count.
 * onViewClick later combines that count with realShotVerifyState and a time interval stored in
 * preferences to block or allow the real-shot button. Choices are reported through
 * OnPhotoSelectedListener as an int type after camera and storage permissions are granted, and
 * then the dialog dismisses itself. Images returned under request code 112 are measured before the
 * listener is told.
 */
package com.ixvebex.agent.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.JustWebActivity;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.net.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseTakePhotoDialogFrag extends DialogFragment {
    @BindView(R.id.dialog_house_take_photo_real_shot_rl)
    RelativeLayout mRLRealShot;
    @BindView(R.id.dialog_house_take_photo_photo_gallery_rl)
    RelativeLayout mRLGallery;
    @BindView(R.id.dialog_house_take_photo_apply_for_rl)
    RelativeLayout mRLApplyFor;
    @BindView(R.id.dialog_house_take_photo_photo_gallery_tips_tv)
    TextView mTvTips;

    private Unbinder unbinder;
    private OnPhotoSelectedListener listener;
    /**
     * True only after the count request succeeded and its data parsed; while false, the daily
     * limit is not enforced.
     */
    private boolean countLoaded = false;
    /**
     * Taken from the realShotVerifyState argument, default 0; the daily limit applies only when it
     * is 0.
     */
    private int realShotVerifyState;
    /**
     * Today's count from the server; 0 when the count field is absent.
     */
    private int realShotCount;

    private LocalDataUtils localDataUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_house_take_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Must be set before loadRealShotCount, which reads city and userId from it.
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if (bundle != null) {
            // Missing keys read as false, so a bundle without these flags hides all three buttons;
            // with no bundle at all the layout's own visibility stays.
            boolean btnRealShotVisible = bundle.getBoolean("extra_real_shot_btn_visible");
            boolean btnGalleryVisible = bundle.getBoolean("extra_from_gallery_btn_visible");
            boolean isApplyForVisible = bundle.getBoolean("extra_apply_for_real_shot", false);
            realShotVerifyState = bundle.getInt("realShotVerifyState", 0);
            if (btnRealShotVisible) {
                mRLRealShot.setVisibility(View.VISIBLE);
            } else {
                mRLRealShot.setVisibility(View.GONE);
            }

            if (btnGalleryVisible) {
                mRLGallery.setVisibility(View.VISIBLE);
            } else {
                mRLGallery.setVisibility(View.GONE);
            }

            if (isApplyForVisible) {
                mRLApplyFor.setVisibility(View.VISIBLE);
            } else {
                mRLApplyFor.setVisibility(View.GONE);
            }
        }

        String tipsStr;
        // The agent id is formatted into the upload tip string resource, and the gallery label is
        // put in front of it.
        String format = String.format(getResources().getString(R.string.upload_picture_width_tips), UserSession.getInstance().getAgentId());
        tipsStr = "相册传图 " + format;
        mTvTips.setText(tipsStr);

        // Runs asynchronously; a tap on real shot before the reply arrives finds countLoaded false
        // and skips the limit check.
        loadRealShotCount();

        return view;
    }

    /**
     * Posts city and userId to the daily count endpoint; only a reply with ret 1 whose data parses
     * as a JSON object updates the count, and failures or other replies leave countLoaded false.
     */
    private void loadRealShotCount() {
        int city = localDataUtils.getInt(getActivity(), "city");
        int userId = localDataUtils.getInt(getActivity(), "userId");
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/second/getTodaySaleRealShotVerifyCount.do")
                .setParam("city", city)
                .setParam("userId", userId);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onFailure(Context context, Throwable throwable) {

            }

            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null && baseParser.getRet() == 1) {
                    try {
                        // If data is not a JSON object this throws before countLoaded is set, so
                        // the flag stays false.
                        JSONObject jsonObject = new JSONObject(baseParser.getData());
                        countLoaded = true;
                        realShotCount = jsonObject.optInt("count");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart, once the dialog exists: it sits at the bottom, spans the
        // full width, wraps its height, has a transparent window background and uses the
        // animate_dialog style.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.animate_dialog);
        }

    }

    @OnClick({R.id.dialog_house_take_photo_photo_gallery_rl, R.id.dialog_house_take_photo_real_shot_rl, R.id.dialog_house_take_photo_apply_for_rl, R.id.dialog_house_take_photo_cancel_ll})
    public void onViewClick(View view) {
        // Branches that report a choice call the listener only once permission is granted, and
        // dismiss right after.
        switch (view.getId()) {
            case R.id.dialog_house_take_photo_cancel_ll:
                dismiss();
                break;

            case R.id.dialog_house_take_photo_photo_gallery_rl:
                // Reports type 116 once camera and storage permissions are granted; a denial only
                // shows a toast and leaves the dialog open.
                com.yanzhenjie.permission.AndPermission.with(getContext()).runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> list) {
                                if (listener != null) {
                                    listener.onPhotoSelected(116);
                                }
                                dismiss();
                            }
                        })
                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> list) {
                                ToastUtils.showShort("请允许相关权限");
                            }
                        })
                        .start();
                break;

            case R.id.dialog_house_take_photo_real_shot_rl:
                // Blocked only when the count is known, the verify state is 0 and five or more
                // were used today: count 5 with state 0 is refused, while state 1 or a failed
                // count request lets the tap through.
                if (countLoaded && realShotVerifyState == 0 && realShotCount >= 5) {
                    ToastUtils.showShort("实拍房源今日申请已达5套上限");
                } else {
                    // Next, the interval since the last stored shot time must have passed before
                    // permissions are requested and type 115 is reported.
                    boolean shotIntervalElapsed = isShotIntervalElapsed();
                    if (shotIntervalElapsed) {
                        com.yanzhenjie.permission.AndPermission.with(getContext()).runtime()
                                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> list) {
                                        if (listener != null) {
                                            listener.onPhotoSelected(115);
                                        }
                                        dismiss();
                                    }
                                })
                                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> list) {
                                        ToastUtils.showShort("请允许相关权限");
                                    }
                                })
                                .start();
                    } else {
                        ToastUtils.showShort("操作过于频繁，请稍后再试");
                    }
                }
                break;

            case R.id.dialog_house_take_photo_apply_for_rl:
                // Opens the web page whose URL is stored locally under realShotUrl; the dialog
                // stays open.
                LocalDataUtils data = LocalDataUtils.getInstance(UserInfo.class);
                String realShotUrl = data.getString(getActivity(), "realShotUrl");
                Intent intent = new Intent(getActivity(), JustWebActivity.class);
                intent.putExtra("extra_load_url", realShotUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String imgPath = data.getStringExtra("img_path");
                    }
                }
                break;

            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Paths of the picked images.
                        List<String> strings = com.zhihu.matisse.Matisse.obtainPathResult(data);
                        if (strings != null && strings.size() > 0) {
                            List<String> apis = new ArrayList<>();
                            boolean isFiltered = false;
                            for (int i = 0; i < strings.size(); i++) {
                                String photoPath = strings.get(i);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // 不去真的解析图片，只是获取它的宽高
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(photoPath, options);
                                // 获得图片的宽高
                                int height = options.outHeight;
                                int width = options.outWidth;
                                // A photo passes only when it is at least 1440 wide and 1080 high:
                                // 1920x1080 passes, while a portrait 1080x1920 fails because its
                                // width is below 1440.
                                boolean qualified = width >= 1440 && height >= 1080;
                                if (qualified) {
                                    apis.add(photoPath);
                                } else {
                                    isFiltered = true;
                                }
                            }
                            // One toast covers any number of dropped photos.
                            if (isFiltered) {
                                ToastUtils.showShort("已过滤未满足图片宽高要求的图片");
                            }

                            // Runs whatever the size check dropped, as long as at least one path
                            // came back.
                            if (listener != null) {
                                listener.onPhotoSelected(116);
                            }
                            dismiss();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Reads the last shot time in milliseconds from preferences; with none stored (0) the shot is
     * allowed at once. Otherwise the gap must exceed real_shot_time minutes, or 10 minutes when
     * that is unset: with 10 the limit is 600000 ms, so a gap of exactly 600000 still returns
     * false.
     */
    private boolean isShotIntervalElapsed() {
        SPUtils sp = SPUtils.getInstance();
        String key = "com.ixvebex.agent_sp_real_shot_history_time";
        long valTime = sp.getLong(key, 0L);
        if (valTime <= 0) return true;
        int realShotTime = localDataUtils.getInt(getActivity(), "real_shot_time");
        // 未设置时默认间隔10分钟
        if (realShotTime == 0) realShotTime = 10;
        long currentTimeMillis = System.currentTimeMillis();
        long intervalMills = currentTimeMillis - valTime;
        return intervalMills > realShotTime * 60 * 1000;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbinder is null if binding never ran; unbind also clears the view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * May be null; every call site in this class checks for null before reporting.
     */
    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen type: 116 for gallery picks and measured results, 115 for real shot.
     */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int type);
    }
}
