/*
 * Plays one video, named by the "videoKeyId" intent extra, in an Aliyun VOD player view, with a
 * text watermark built from the signed-in user's profile. onCreate starts two independent
 * requests. The play-authority response fills temporary credentials and calls initPlayerSource to
 * give the player its STS source. The profile response fills the watermark text. Autoplay is
 * enabled in setupPlayerView, and the watermark only becomes visible in the player's prepared
 * callback. Orientation changes switch the player between a 16:9 strip and full screen, and
 * lifecycle calls are forwarded to the player.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VideoPlayAuthorityData;
import com.ixvebex.agent.net.ApiRequests;

public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind through the generated binding and set to null in onDestroy,
     * which is why later methods check it for null.
     */
    @BindView(R.id.my_video_view)
    AliyunVodPlayerView mPlayerView;

    @BindView(R.id.my_video_back_iv)
    ImageView mIv_Back;

    @BindView(R.id.my_video_text)
    TextView mTv_WaterMark;

    /**
     * Read from the intent in onCreate; it is null when the extra is absent.
     */
    private String vid;
    /**
     * This and the next three fields stay null until loadPlayAuthority succeeds; initPlayerSource
     * only runs after they have been copied from that response.
     */
    private String expiration;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * Company name followed by user name, set only from a successful profile response.
     */
    private String waterMarkText;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Must follow setContentView so the bound ids resolve; the three annotated fields are null
        // until this runs.
        ButterKnife.bind(this);
        vid = getIntent().getStringExtra("videoKeyId");

        // The request is asynchronous, so its callback runs after setupPlayerView below has
        // already configured the view.
        loadPlayAuthority();
        setupPlayerView();
        mPlayerView.setVisibility(View.VISIBLE);
        loadUserInfo();

    }

    /**
     * Posts the userId from local UserInfo storage. When ret is 1 and the data parses, it sets the
     * watermark to company name plus user name, so company "A" and user "B" give "AB". Any other
     * ret shows the server message.
     */
    private void loadUserInfo() {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("fcb/member/userInfo.do")
                .setParam("userId", LocalDataUtils.getInstance(UserInfo.class)
                        .getInt(this, "userId")), new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {

                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);
                    if (userInfo != null) {
                        waterMarkText = "" + userInfo.getCompanyName()
                                + userInfo.getUserName() + "";
                        mTv_WaterMark.setText(waterMarkText);
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onError(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }


    /**
     * Configures display behaviour only (screen kept on, autoplay, no title bar); the video source
     * is attached later by initPlayerSource.
     */
    private void setupPlayerView() {

        mPlayerView.setKeepScreenOn(true);
        mPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        mPlayerView.setAutoPlay(true);
        mPlayerView.setTitleBarCanShow(false);

    }

    /**
     * Builds the STS source from vid and the stored credentials. Its only caller is the
     * play-authority success path, so the credential fields are already filled when it runs.
     */
    private void initPlayerSource() {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(accessKeyId);
        vidSts.setAkSceret(accessKeySecret);
        vidSts.setSecurityToken(securityToken);
        if (mPlayerView != null) {
            mPlayerView.setVidSts(vidSts);
        }
        if (mPlayerView != null) {
            // The watermark is revealed only once the player reports it is prepared, so it is not
            // shown over a player with nothing loaded.
            mPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    mTv_WaterMark.setVisibility(View.VISIBLE);
                }
            });
            mPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {

                }
            });
        }

    }

    /**
     * Posts with no parameters. Only a ret of 1 with parseable data copies the four credential
     * fields and attaches the source. Any other successful response leaves the player without a
     * source and shows no message.
     */
    private void loadPlayAuthority() {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("video/getPlayAuthority.do"), new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {

                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    VideoPlayAuthorityData authorityData = JsonUtils.getBean(baseParser.getData(), VideoPlayAuthorityData.class);
                    if (authorityData != null) {
                        expiration = authorityData.getExpiration();
                        accessKeyId = authorityData.getAccessKeyId();
                        accessKeySecret = authorityData.getAccessKeySecret();
                        securityToken = authorityData.getSecurityToken();
                        initPlayerSource();
                    }
                }
            }

            @Override
            public void onError(Context context, Throwable e) {
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Reached through the binding's debouncing listener; the back icon closes the screen.
     */
    @OnClick({R.id.my_video_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_video_back_iv:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the player after the framework has applied the new configuration.
        adjustLayoutForOrientation();
    }

    private void adjustLayoutForOrientation() {
        if (mPlayerView != null) {
            // Reads the current resources configuration, which super.onConfigurationChanged has
            // already updated, instead of newConfig.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE has the value 0, so this clears every system UI flag the landscape
                // branch set.
                mPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerView.getLayoutParams();
                // Gives a 16:9 strip: a 1080 px wide screen gives 1080 × 0.5625 = 607.5, truncated
                // to 607 px.
                lp.height = (int) (ScreenUtils.getWidth(this) * (9.0f / 16));
                lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

                mTv_WaterMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On matched devices the window keeps its bars, but the player is still stretched
                // to fill its parent below.
                if (!isSpecialDevice()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // Larger watermark text in landscape (15 sp, against 13 sp in portrait).
                mTv_WaterMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
    }

    // Devices on which the player is not switched to immersive fullscreen
    private boolean isSpecialDevice() {
        // Compares Build.DEVICE case-insensitively with a fixed list of names; two of the entries
        // also require a matching Build.MANUFACTURER.
        return "".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("".equalsIgnoreCase(Build.DEVICE)
                && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("".equalsIgnoreCase(Build.DEVICE)
                && "".equalsIgnoreCase(Build.MANUFACTURER));
    }

    @Override
    protected void onResume() {
        // Player lifecycle is forwarded so playback pauses and resumes with the screen.
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            // Clearing the field makes the null checks in the other lifecycle and layout methods
            // skip the released player.
            mPlayerView = null;
        }
        super.onDestroy();
    }
}
