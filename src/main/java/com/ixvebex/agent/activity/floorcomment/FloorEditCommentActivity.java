/*
 * Lets the user write a comment with up to six pictures and submit it. Pictures picked with
 * Matisse arrive in onActivityResult, where each one is compressed by Luban and uploaded. Every
 * filename the server returns is appended to images and pushed to the adapter. The preview screen
 * can report deleted pictures, which are then removed from images by name. On confirm, the app
 * sends the text, the picture names packed into a JSON object, and a refer id chosen by
 * commentType through saveComment, and it closes the screen once the request succeeds.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.activity.ImagePreviewActivity;
import com.ixvebex.agent.adapter.FloorImageUploadAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.UploadImage;
import com.ixvebex.agent.bean.response.BaseResp;
import com.ixvebex.agent.bean.response.UploadImgResp;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.BackupServiceFactory;
import com.ixvebex.agent.util.GlideImageEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑点评界面
 */
public class FloorEditCommentActivity extends FCBBaseActivity {

    @BindView(R.id.floor_edit_comment_et)
    EditText mEtComment;

    @BindView(R.id.floor_edit_comment_rv)
    RecyclerView mRvList;

    @BindView(R.id.floor_edit_comment_confirm_btn)
    Button mBtnConfirm;

    /**
     * The maximum number of pictures. It is passed to the adapter and also limits each pick to the
     * slots that remain.
     */
    private final int maxImages = 6;
    /**
     * Uploaded pictures in upload order. The same list is passed to the adapter and read when
     * building the preview and the submission.
     */
    private List<UploadImage> images;
    /**
     * 适配器
     */
    private FloorImageUploadAdapter imageAdapter;

    /**
     * Taken from the "type" extra. Values 6 and 7 choose the hint and the referId. Any other value
     * keeps the default hint and a referId of 0.
     */
    private int commentType;
    private int floorId;
    private int modelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_edit_comment);

        bindViews();

        setupCommentInput();

        setTitleText("我来点评");

        Intent intent = getIntent();
        commentType = intent.getIntExtra("type", 0);
        floorId = intent.getIntExtra("extra_floor_id", 0);
        // Any missing extra defaults to 0.
        modelId = intent.getIntExtra("modelId", 0);

        if (commentType == 6) {
            mEtComment.setHint("说说你对这个小区的看法");
        } else if (commentType == 7) {
            mEtComment.setHint("说说你对这个户型的看法");
        }

        setupImageList();
    }

    private void setupCommentInput() {
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty text leaves the button at half opacity and not clickable. Text made
                // only of spaces enables it, but the content is trimmed on submit.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtnConfirm.setClickable(false);
                    mBtnConfirm.setAlpha(0.5f);
                } else {
                    mBtnConfirm.setClickable(true);
                    mBtnConfirm.setAlpha(1f);
                }
            }
        });

        // Setting the text runs afterTextChanged, so the confirm button starts out disabled.
        mEtComment.setText("");
    }

    private void setupImageList() {
        images = new ArrayList<>();

        imageAdapter = new FloorImageUploadAdapter(this);

        // Shows pictures four per row. Nested scrolling is off so the list scrolls together with
        // its parent.
        mRvList.setLayoutManager(new GridLayoutManager(this, 4));
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setAdapter(imageAdapter);

        imageAdapter.setMaxCount(maxImages);

        imageAdapter.setAddClickListener(new FloorImageUploadAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // maxSelectable is the number of remaining slots. With 2 pictures uploaded, at
                // most 4 more can be picked. The result comes back under request code 101.
                Matisse.from(FloorEditCommentActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(maxImages - images.size())
                        .restrictOrientation(-1)
                        .imageEngine(new GlideImageEngine())
                        .forResult(101);
            }
        });

        imageAdapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // The URLs follow the order of images, so position points to the same picture in
                // the preview.
                List<String> urls = new ArrayList<>();
                for (UploadImage img : images) {
                    urls.add(img.getPic());
                }

                Intent intent = new Intent(FloorEditCommentActivity.this, ImagePreviewActivity.class);
                intent.putExtra("extra_image_list", (Serializable) urls);
                intent.putExtra("extra_position", position);
                // The preview shows a delete button and reports deletions back under request code
                // 102.
                intent.putExtra("EXTRA_SHOW_DEL_BTN", true);

                startActivityForResult(intent, 102);
            }
        });
    }

    @Override
    @OnClick({R.id.floor_edit_comment_confirm_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.floor_edit_comment_confirm_btn:
                String content = mEtComment.getText().toString().trim();
                String picJson = "";
                // When there are no pictures, picJson stays empty.
                if (images.size() > 0) {
                    JSONObject picStrJson = new JSONObject();
                    for (int i = 0; i < images.size(); i++) {
                        String pic = images.get(i).getPic();
                        try {
                            // Keys are numbered from 1, so three pictures become pic1, pic2 and
                            // pic3. A JSONException is ignored, and that picture is left out.
                            picStrJson.put("pic" + (i + 1), pic);
                        } catch (JSONException e) {
                        }
                    }
                    // 转化为字符串
                    picJson = picStrJson.toString();
                }

                // Type 6 refers to floorId and type 7 to modelId, while floorId is also sent as
                // its own argument.
                int referId = 0;
                if (commentType == 6) {
                    referId = floorId;
                } else if (commentType == 7) {
                    referId = modelId;
                }

                BackupServiceFactory.createService(AgentApi.class).saveComment(UserSession.getInstance().getCompanyId(), content, referId, floorId, commentType, 3, picJson, UserSession.getInstance().getPhone(), UserSession.getInstance().getCityId()
                ).subscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new ApiObserver<BaseResp<Object>>() {
                    @Override
                    public void onStart() {
                        // The dialog is dismissed on both success and error.
                        showEmptyLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseResp<Object> resp) {
                        dismissLoadingDialog();

                        if (resp != null) {
                            ToastUtils.showShort(resp.getMessage());
                        }

                        // The screen closes after any successful reply and shows the server
                        // message when there is one. An error only closes the dialog, so the typed
                        // text stays for another try.
                        finish();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        dismissLoadingDialog();
                    }
                });

                break;
        }
    }

    /**
     * Compresses one picture file with Luban, uploads the result as the multipart field "file",
     * and appends the returned filename. Each call runs on its own, so with several paths the
     * pictures are appended in the order their replies arrive.
     */
    private void uploadImage(String path) {
        Luban.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                        BackupServiceFactory.createService(AgentApi.class).uploadCommentPic(part, UserSession.getInstance().getCityId(), UserSession.getInstance().getPhone()
                        ).subscribeOn(Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread()
                        ).subscribe(new ApiObserver<BaseResp<UploadImgResp>>() {

                            @Override
                            public void onStart() {
                                showEmptyLoadingDialog();
                            }

                            @Override
                            public void onSuccess(BaseResp<UploadImgResp> resp) {
                                dismissLoadingDialog();

                                if (resp != null && resp.getDataBody() != null) {
                                    UploadImgResp data = resp.getDataBody();

                                    UploadImage imgUrl = new UploadImage();
                                    imgUrl.setPic(data.getFilename());
                                    // The server's filename, not the local path, is stored.
                                    // Preview and submit use these names.
                                    images.add(imgUrl);
                                    imageAdapter.setImages(images);
                                }
                            }

                            @Override
                            public void onError(String msg, int code) {
                                dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure sends no upload and only shows a toast.
                        dismissLoadingDialog();
                        ToastUtils.showShort("图片处理失败");
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.size() == 0) return;

            // The dialog appears once before the loop, and each upload then shows and dismisses it
            // again.
            showEmptyLoadingDialog();

            for (String path : paths) {
                uploadImage(path);
            }

        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null) {
                // The names that were deleted in the preview screen.
                List<String> delImgs = (List<String>) data.getSerializableExtra("EXTRA_DEL_IMG_LIST");

                // Each deleted name removes only the first matching entry, so duplicate entries in
                // images are removed once per occurrence in delImgs.
                for (int i = 0; i < delImgs.size(); i++) {
                    for (int j = 0; j < images.size(); j++) {
                        if (images.get(j).getPic().equals(delImgs.get(i))) {
                            images.remove(j);
                            break;
                        }
                    }
                }

                // Refreshes the grid after the removals.
                imageAdapter.setImages(images);
            }
        }
    }


}
