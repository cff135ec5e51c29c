/*
 * Lets the user manage two groups of verification pictures for one sale, entrust pictures and
 * real-estate pictures, and then submit them. On start it fetches the pictures already stored for
 * saleId. It fills two parallel lists per group: image paths and server ids. Each grid tap either
 * opens the multi-image picker or offers to delete a picture. Picked files are uploaded one by one
 * and appended with id "0", deletions of stored pictures collect their ids, and isChanged records
 * whether either happened. The submit button posts every list as indexed parameters, or just
 * closes the screen when nothing changed.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ImageGridAdapter;
import com.ixvebex.agent.bean.ValidateHousePicBean;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.widget.ScrollWithGridView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Apply true
 */
public class ApplyTrueActivity extends FCBBaseActivity implements View.OnClickListener {

    private ScrollWithGridView gvEntrust;
    private ScrollWithGridView gvRealEstate;

    private Button btnSubmit;

    private ImageGridAdapter adapterEntrust;
    private ImageGridAdapter adapterRealEstate;

    private TextView txtEntrustCurrent;  //委托数
    private TextView txtRealEstateCurrent; //权证数

    private List<String> entrustImages;   // 界面上委托图片
    private List<String> realEstateImages; // 界面上权证图片

    /**
     * Kept index-aligned with entrustImages: every add and remove touches both lists at the same
     * index, and "0" marks a picture uploaded in this session rather than one loaded from the
     * server.
     */
    private List<String> entrustIds;      // 界面上委托图片的Id list
    private List<String> delEntrustIds;   // 需要删除的委托图片Id list
    /**
     * Index-aligned with realEstateImages in the same way as entrustIds.
     */
    private List<String> realEstateIds;   // 界面上权证图片的Id list
    private List<String> delRealEstateIds;// 需要删除的权证图片Id list

    /**
     * Read from the "ValidateState" extra; submitValidate maps it to the request type.
     */
    private int validateState;//房源验真状态
    private String saleId;

    /**
     * Remaining picks for the real-estate picker, passed as max_select_count. Each successful
     * upload lowers it by one and each deletion raises it by one, so from 5, two uploads leave 3.
     */
    private int realEstateMaxCount = 5;
    /**
     * Same bookkeeping as realEstateMaxCount, for the entrust group.
     */
    private int entrustMaxCount = 5;

    /**
     * Set by a successful upload or by deleting a picture that has a server id; onClick uses it to
     * choose between submitting and just finishing.
     */
    private boolean isChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_true);
        saleId = getIntent().getStringExtra("saleId");
        // Defaults to -1 when the extra is absent, which matches neither branch in submitValidate,
        // so no type parameter is sent.
        validateState = getIntent().getIntExtra("ValidateState", -1);
        setTitleText("申请验真");
        initViews();
    }

    public void initViews() {
        gvEntrust = (ScrollWithGridView) findViewById(R.id.gv_entrust_images);
        gvRealEstate = (ScrollWithGridView) findViewById(R.id.gv_realestate_images);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        txtEntrustCurrent = (TextView) findViewById(R.id.txt_entrust_current);
        txtRealEstateCurrent = (TextView) findViewById(R.id.txt_real_estate_current);

        entrustImages = new ArrayList<>();
        delEntrustIds = new ArrayList<>();
        realEstateImages = new ArrayList<>();
        realEstateIds = new ArrayList<>();
        delRealEstateIds = new ArrayList<>();
        entrustIds = new ArrayList<>();


        // Each adapter is given the list that later code appends to and removes from, and the
        // grids are refreshed through notifyDataSetChanged.
        adapterEntrust = new ImageGridAdapter(this, entrustImages);
        adapterRealEstate = new ImageGridAdapter(this, realEstateImages);
        gvEntrust.setAdapter(adapterEntrust);
        gvRealEstate.setAdapter(adapterRealEstate);
        // Each grid gets its own listener, and each listener starts the picker with its own
        // request code: 0 for real estate and 1 for entrust.
        gvRealEstate.setOnItemClickListener(new RealEstateItemClickListener());
        gvEntrust.setOnItemClickListener(new EntrustItemClickListener());

        btnSubmit.setOnClickListener(this);

        // Runs only after the lists and adapters exist, because the success callback appends to
        // the lists and notifies both adapters.
        loadValidatePics();

    }

    /**
     * Routes picker results into uploads. Request code 1 came from the entrust grid and 0 from the
     * real-estate grid, and the code is passed on as the upload type. Results other than RESULT_OK
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An empty network type stops the uploads, and the loading dialog opened just before is
        // dismissed at once.
        String ip = NetworkUtils2.getNetworkType(this);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (!EmptyUtils.isEmpty(paths)) {
                LoadingDialogHelper.getInstance().showLoading(ApplyTrueActivity.this, "正在上传...");
                if (!TextUtils.isEmpty(ip)) {
                    // Only the call for the final path gets last = true, and only that call's
                    // callback closes the loading dialog. For three paths the flags are false,
                    // false, true.
                    boolean last = false;
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == paths.size() - 1) {
                            last = true;
                        }
                        uploadPic(paths.get(i), requestCode, last);
                    }
                } else {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            } else {
                // Reached when the picker returns OK but with no paths.
                ToastUtils.showShort("图片选取失败，请重新选取");
            }

        }

        else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Same flow as the entrust branch above, for the real-estate grid.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (!EmptyUtils.isEmpty(paths)) {
                LoadingDialogHelper.getInstance().showLoading(ApplyTrueActivity.this, "正在上传...");
                if (!TextUtils.isEmpty(ip)) {
                    boolean last = false;
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == paths.size() - 1) {
                            last = true;
                        }
                        uploadPic(paths.get(i), requestCode, last);
                    }
                } else {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }

        }
    }

    /**
     * 加载验真图片
     */
    private void loadValidatePics() {
        // Fetches the stored pictures for this sale, using the user's id and city from the local
        // user store. On ret 1 it sets both counters and appends to both image and id lists in
        // server order, so index i of each image lines up with its id. Any other ret, or a network
        // failure, leaves the grids empty with no message.
        LocalDataUtils userStore = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this,
                ParamUtils.getInstance()
                        .setURL("fcb/second/getValidateHousePic.do")
                        .setParam("userId", userStore.getInt(this, "userId"))
                        .setParam("city", userStore.getInt(this, "city"))
                        .setParam("saleId", saleId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context mContext, String jsonData) {
                        BaseParser parser = JsonUtils.getBaseParser(jsonData);
                        if (parser.getRet() == 1) {
                            ValidateHousePicBean data = JsonUtils.getBean(parser.getData(), ValidateHousePicBean.class);
                            txtEntrustCurrent.setText(data.getEntrustPicList().size() + "");
                            txtRealEstateCurrent.setText(data.getRealEstatePicList().size() + "");
                            for (int i = 0; i < data.getEntrustPicList().size(); i++) {
                                entrustImages.add(data.getEntrustPicList().get(i).getPic());
                                // The numeric picId is stored as a string so that loaded ids and
                                // the "0" marker for new uploads share one list.
                                entrustIds.add(data.getEntrustPicList().get(i).getPicId() + "");
                            }
                            for (int i = 0; i < data.getRealEstatePicList().size(); i++) {
                                realEstateImages.add(data.getRealEstatePicList().get(i).getPic());
                                realEstateIds.add(data.getRealEstatePicList().get(i).getPicId() + "");
                            }
                            adapterEntrust.notifyDataSetChanged();
                            adapterRealEstate.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable error) {
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadPic(String path, final int type, final boolean last) {
        // Uploads one file. On ret 1 it appends the returned filename to the group chosen by type
        // (1 entrust, 0 real estate) with id "0", lowers that group's remaining-pick count, and
        // refreshes its counter and grid. Every outcome (success, server error, unparsable reply
        // or network failure) closes the loading dialog when last is true.
        Log.e("sss", path + "---");
        ApiRequests.uploadFile(this, ParamUtils.getInstance()
                .setURL("fcb/second/uploadValidateHousePic.do"), path, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String jsonData) {
                BaseParser uploadParser = JsonUtils.getBaseParser(jsonData);
                if (uploadParser != null) {
                    if (uploadParser.getRet() == 1) {
                        isChanged = true;
                        // The kept value is the "filename" field of the response data; the grid
                        // shows it and submit sends it.
                        String pic = JsonUtils.getString(uploadParser.getData(), "filename");
                        Log.e("sss", pic + "====");
                        if (type == 1) {
                            entrustMaxCount--;
                            entrustImages.add(pic);
                            // Ids of "0" are never put on the delete list, so removing this
                            // picture later only drops it locally.
                            entrustIds.add("0");
                            txtEntrustCurrent.setText(entrustImages.size() + "");
                            adapterEntrust.notifyDataSetChanged();
                        } else if (type == 0) {
                            realEstateMaxCount--;
                            realEstateImages.add(pic);
                            realEstateIds.add("0");
                            txtRealEstateCurrent.setText(realEstateImages.size() + "");
                            adapterRealEstate.notifyDataSetChanged();
                        }
                        if (last) {
                            LoadingDialogHelper.getInstance().dismiss();
                        }
                    } else {
                        ToastUtils.showShort(uploadParser.getMsg());
                        if (last) {
                            LoadingDialogHelper.getInstance().dismiss();
                        }
                    }
                } else {
                    ToastUtils.showShort("解析图片地址失败");
                    if (last) {
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("上传图片失败");
                if (last) {
                    LoadingDialogHelper.getInstance().dismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // With nothing uploaded and no stored picture deleted, there is nothing to save, so the
        // screen closes without a request.
        if (v.getId() == R.id.btn_submit) {
            // 提交申请
            if (isChanged) {
                submitValidate();
            } else {
                finish();
            }
        }
    }

    /**
     * 提交验真申请
     */
    private void submitValidate() {
        // Builds one post holding the full current state of both groups, not a diff: the id and
        // path of every shown picture, plus the ids chosen for deletion.
        LocalDataUtils userStore = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/second/saveValidateHousePic.do")
                .setParam("userId", userStore.getInt(this, "userId"))
                .setParam("city", userStore.getInt(this, "city"))
                .setParam("saleId", saleId);
        // validateState 0 sends type 1 and -3 sends type 2; any other state posts without a type.
        if (validateState == 0) {
            params.setParam("type", 1);
        } else if (validateState == -3){
            params.setParam("type", 2);
        }
        // Each list becomes numbered keys from 0. With entrustIds ["12", "0"] this sends
        // entrustPicId0=12 and entrustPicId1=0, and entrustPic0 and entrustPic1 carry the matching
        // paths because both lists share indexes.
        for (int i = 0; i < entrustIds.size(); i++) {
            params.setParam("entrustPicId" + i, entrustIds.get(i));
        }

        for (int i = 0; i < entrustImages.size(); i++) {
            params.setParam("entrustPic" + i, entrustImages.get(i));
        }

        for (int i = 0; i < delEntrustIds.size(); i++) {
            params.setParam("entrustPicDel" + i, delEntrustIds.get(i));
        }

        for (int i = 0; i < realEstateIds.size(); i++) {
            params.setParam("realEstatePicId" + i, realEstateIds.get(i));
        }

        for (int i = 0; i < realEstateImages.size(); i++) {
            params.setParam("realEstatePic" + i, realEstateImages.get(i));
        }

        for (int i = 0; i < delRealEstateIds.size(); i++) {
            params.setParam("realEstatePicDel" + i, delRealEstateIds.get(i));
        }

        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String jsonData) {
                BaseParser baseParser = JsonUtils.getBaseParser(jsonData);
                if (baseParser.getRet() == 1) {
                    ToastUtils.showShort("验真保存成功");
                    // ACTION_SECOND_LIST_REFRESH listeners are notified before the screen closes. On any other
                    // ret the screen stays open and shows the server message.
                    BroadcastHelper.sendBroadcast(ApplyTrueActivity.this, BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                    finish();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // On a network failure the screen stays open with the edits intact, so submit can
                // be tried again.
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    private class RealEstateItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            // Position 0 acts as the add action and opens the picker; any other position n refers
            // to list index n - 1, so tapping position 2 deletes the second picture.
            if (position == 0) {
                Intent intent = new Intent(ApplyTrueActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Caps this pick at the group's remaining count.
                intent.putExtra("max_select_count", realEstateMaxCount);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, 0);
            } else {
                MaterialDialogHelper.with(ApplyTrueActivity.this)
                        .title("删除这张图片")
                        .content("当前图片将被删除")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // Only a picture with a server id is recorded for deletion and
                                // marks the screen changed. Removing one uploaded in this session
                                // (id "0") just drops it locally.
                                if (!realEstateIds.get(position - 1).equals("0")) {
                                    isChanged = true;
                                    delRealEstateIds.add(realEstateIds.get(position - 1));
                                }
                                realEstateMaxCount++;
                                // Image and id are removed at the same index to keep the two lists
                                // aligned for submit.
                                realEstateImages.remove(position - 1);
                                realEstateIds.remove(position - 1);
                                txtRealEstateCurrent.setText(realEstateImages.size() + "");
                                adapterRealEstate.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            // Cancelling leaves the lists untouched.
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * Mirror of RealEstateItemClickListener for the entrust grid, using request code 1 with the
     * entrust lists and count.
     */
    private class EntrustItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            if (position == 0) {
                Intent intent = new Intent(ApplyTrueActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", entrustMaxCount);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, 1);
            } else {
                MaterialDialogHelper.with(ApplyTrueActivity.this)
                        .title("删除这张图片？")
                        .content("当前图片将被删除")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                if (!entrustIds.get(position - 1).equals("0")) {
                                    isChanged = true;
                                    delEntrustIds.add(entrustIds.get(position - 1));
                                }
                                entrustMaxCount++;
                                entrustImages.remove(position - 1);
                                entrustIds.remove(position - 1);
                                txtEntrustCurrent.setText(entrustImages.size() + "");
                                adapterEntrust.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
            }
        }
    }
}
