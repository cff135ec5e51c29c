/*
 * Lets the user score and comment on a viewing identified by the LookId extra, with the Name and
 * Community extras shown in the header. The rating bar keeps score up to date as it changes. The
 * submit button posts lookId, userId, score and the trimmed comment. When the server confirms, the
 * activity toasts the message, broadcasts ACTION_EV_REFRESH so listeners can reload, and finishes.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.checktruehousing.TakeLookInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

/**
 * 用户评价
 */
public class EvaluateActivity extends FCBBaseActivity implements RatingBar.OnRatingBarChangeListener {

    private RoundedImageView photoView;

    private TextView nameView;

    private TextView companyView;

    private RatingBar ratingBar;

    private EditText commentEdit;

    private Button submitButton;

    /**
     * Display values taken from the launching intent's extras; name falls back to an empty string
     * when the Name extra is absent.
     */
    private String name;
    private String community;

    /**
     * Identifies which viewing the comment is saved against; it is sent unchanged as lookId.
     */
    private int lookId;
    /**
     * Holds the whole-star score; it stays 0 if the user submits without touching the rating bar.
     */
    private int score = 0;
    private String comment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        setTitleText("");

        // The screen expects the Name, Community and LookId extras from whoever starts it.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("Name", "");
        community = bundle.getString("Community");
        lookId = bundle.getInt("LookId");
        initViews();
    }

    private void submitComment() {
        LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // The comment is read and trimmed only at submit time, so edits made up to the button
        // press are included.
        comment = commentEdit.getText().toString().trim();
        LoadingDialogHelper.getInstance().showLoading(this);
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/seller/sale/usersAgencyCommentSave.do")
                        .setParam("lookId", lookId)
                        .setParam("userId", localData.getInt(this, "userId"))
                        .setParam("commentScore", score)
                        .setParam("comments", comment)
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser parser = JsonUtils.getBaseParser(result);
                        if (parser.getRet() == 1) {
                            TakeLookInfo info = JsonUtils.getBean(parser.getData(), TakeLookInfo.class);
                            // Both ret 1 and a TakeLookInfo flag of 1 are needed; with ret 1 and
                            // any other flag nothing is shown and the screen stays open.
                            if (info.getFlag() == 1) {
                                ToastUtils.showShort("" + info.getMsg());
                                // The broadcast goes out before finish so screens registered for
                                // ACTION_EV_REFRESH can reload the evaluated item.
                                BroadcastHelper.sendBroadcast(EvaluateActivity.this, BroadcastHelper.ACTION_EV_REFRESH);
                                finish();
                            }
                        } else {
                            ToastUtils.showShort("" + parser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                        ToastUtils.showShort("");
                    }
                });
    }

    public void initViews() {

        photoView = (RoundedImageView) findViewById(R.id.img_person_photo);

        nameView = (TextView) findViewById(R.id.txt_name);

        companyView = (TextView) findViewById(R.id.txt_company);

        ratingBar = (RatingBar) findViewById(R.id.rtb_comment);

        commentEdit = (EditText) findViewById(R.id.edt_pj);

        submitButton = (Button) findViewById(R.id.btn_pj);

        companyView.setText("" + community);
        nameView.setText("" + name);


        // This activity is the listener, so every rating change updates score through
        // onRatingChanged.
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // The float rating is truncated toward zero, so a half-star value such as 3.5 is stored
        // and sent as 3.
        score = (int) rating;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.btn_pj:
                submitComment();
                break;
        }
    }
}
