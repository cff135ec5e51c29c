/*
 * Shows one floor-plan model. onCreate binds the views, reads the model and floor ids from the
 * intent, then requests the model through AgentApi for the session's company. The reply is handled
 * on the main thread and fills the title, image, house number, area and use views; a null model
 * leaves the screen unchanged. When the subscription starts, its Disposable is passed to
 * disposeOnDestroy. The comment view opens FloorEditCommentActivity with type 7 and both ids.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.floorcomment.FloorEditCommentActivity;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.ixvebex.agent.util.StringFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * 描述：楼盘户型信息
 */
public class FloorModelDetailActivity extends FCBBaseActivity {

    @BindView(R.id.model_detail_house_pic_iv)
    ImageView mIvPic;
    @BindView(R.id.model_detail_house_no_tv)
    TextView mTvHouseNo;
    @BindView(R.id.model_detail_house_frame_tv)
    TextView mTvHouseFrame;
    @BindView(R.id.model_detail_house_area_tv)
    TextView mTvHouseArea;
    @BindView(R.id.model_detail_house_use_tv)
    TextView mTvHouseUse;

    private int modelId;
    private int floorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_model_detail);
        bindViews();
        // Missing extras default to 0. A modelId of 0 is still sent in the request, and a floorId
        // of 0 is passed on to the comment screen.
        modelId = getIntent().getIntExtra("modelId", 0);
        floorId = getIntent().getIntExtra("extra_floor_id", 0);
        // Runs after bindViews, so the view fields the callback writes to are already assigned.
        loadModelDetail();
    }

    private void loadModelDetail() {
        BackupServiceFactory.createService(AgentApi.class)
                .getFloorModel(UserSession.getInstance().getCompanyId(), modelId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::disposeOnDestroy)
                .subscribe(new ApiObserver<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if (model == null) {
                            return;
                        }
                        // The parts are joined with no separator: a floor "T1" and a frame "3B"
                        // give the title "T13B户型".
                        setTitleText(model.getFloor() + model.getHouseFrame() + "户型");
                        Glide.with(FloorModelDetailActivity.this).load(model.getPic())
                                .apply(new RequestOptions().placeholder(R.drawable.bg_gallery_default)).into(mIvPic);
                        mTvHouseNo.setText(model.getHouseNo() + "户型");
                        // The area goes through StringFormatUtils.formatDouble before the
                        // square-metre sign is appended.
                        mTvHouseArea.setText(StringFormatUtils.formatDouble(model.getHouseArea()) + "㎡");
                        mTvHouseUse.setText(model.getHouseUse());
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String message, int code) {

                    }
                });
    }

    @Override
    @OnClick({R.id.model_detail_comment_tv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.model_detail_comment_tv) {
            // 点击评论
            Intent intent = new Intent(this, FloorEditCommentActivity.class);
            intent.putExtra("type", 7);
            // Uses the same extra_floor_id key this screen reads its own floorId from in onCreate.
            intent.putExtra("extra_floor_id", floorId);
            intent.putExtra("modelId", modelId);
            startActivity(intent);
        }
    }
}
