/*
 * Lets the user supply one QR code image, either passed in by the caller or picked from the
 * gallery or camera, and returns it to the caller. A picked image is decoded to text on a
 * background AsyncTask. The text is then URL-encoded and posted to the server, and the returned
 * code URL replaces the list's single entry. Each change to qrCodes is followed by
 * notifyDataSetChanged on the grid adapter. The OK button hands the list back under
 * "checkQRCodeList" with RESULT_OK.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.UploadImageAdapter;
import com.ixvebex.agent.bean.CodeUrlData;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.GlideImageEngine;
import com.ixvebex.agent.widget.ScrollWithGridView;
import com.zhihu.matisse.MimeType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CheckQRCodeActivity extends FCBBaseActivity {
    @BindView(R.id.activity_check_qr_code_scroll_grid_view)
    ScrollWithGridView mScrollWithGridView;
    @BindView(R.id.activity_check_qr_code_ok_btn)
    Button mBtn_OK;
    /**
     * Holds zero or one entry: the caller's image from "checkQRCode" or the URL the server
     * returned.
     */
    private ArrayList<String> qrCodes;//二维码集合
    private UploadImageAdapter adapter;
    private final int imageLimit = 1;//限制图片上传个数
    /**
     * Kept so onDestroy can cancel a decode that is still running.
     */
    private QrDecodeTask decodeTask;//解码异步任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_qr_code);
        bindViews();
        setTitleText("核验二维码");

        String tempImg = getIntent().getStringExtra("checkQRCode");

        qrCodes = new ArrayList<>();
        // An absent or empty extra starts the list empty, so the picker can be opened.
        if (!TextUtils.isEmpty(tempImg)) {
            qrCodes.add(tempImg);
        }

        adapter = new UploadImageAdapter(this, qrCodes);

        adapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // With one entry already present the picker is refused. Otherwise maxSelectable is
                // 1 - 0 = 1, so only one image can come back.
                if (qrCodes.size() == 1) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    // The picker also allows camera capture, saved through the app's file
                    // provider, and returns under request code 102 to onActivityResult.
                    com.zhihu.matisse.Matisse.from(CheckQRCodeActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                            .maxSelectable((1 - qrCodes.size()))
                            .imageEngine(new GlideImageEngine())
                            .forResult(102);
                }
            }

            @Override
            public void onSelected(final int position) {
                // Removal needs confirmation: only the positive button removes the entry at
                // position and refreshes the grid, and the negative button leaves the list as it
                // is.
                MaterialDialogHelper.with(CheckQRCodeActivity.this)
                        .title("删除图片？")
                        .content("当前图片将被删除")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                qrCodes.remove(position);
                                adapter.notifyDataSetChanged();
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
        });

        mScrollWithGridView.setAdapter(adapter);
    }

    @OnClick(R.id.activity_check_qr_code_ok_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_check_qr_code_ok_btn:
                // An empty list is never returned; the user is told no code has been added and the
                // screen stays open.
                if (qrCodes.size() == 0) {
                    ToastUtils.showShort("当前未添加任何二维码");
                } else {
                    Intent intent = new Intent();
                    //上传图片url地址
                    intent.putStringArrayListExtra("checkQRCodeList", qrCodes);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102 with RESULT_OK is handled. Of the returned paths only the first is
        // decoded, matching the one-image limit.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                decodeTask = new QrDecodeTask();
                decodeTask.execute(paths.get(0));
            }
        }
    }

    /**
     * 上传二维码信息至服务器并且获取新的二维码地址
     *
     * @param qrCode 二维码
     */
    private void uploadQrCode(String qrCode) {
        // The platform always supports UTF-8, so the catch is not expected to run; if it did, the
        // raw text would be sent.
        try {
            qrCode = URLEncoder.encode(qrCode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ParamUtils instance = ParamUtils.getInstance()
                .setURL("fcb/public/getQrCodeUrl.do")
                .setParam("qrCode", qrCode);
        LoadingDialogHelper.getInstance().showLoading(this, "正在生成...");
        ApiRequests.postParam(this, instance, new ResponseCallback() {
            @Override
            public void onSuccess(Context cx, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                // With ret 1 and a parsed body, the list is cleared before the add so it still
                // holds one entry, the new code URL. Any other ret shows the server's message.
                if (baseParser.getRet() == 1) {
                    CodeUrlData codeUrlTemp = JsonUtils.getBean(baseParser.getData(), CodeUrlData.class);
                    if (codeUrlTemp != null) {
                        String codeUrl = codeUrlTemp.getCodeUrl();
                        qrCodes.clear();
                        qrCodes.add(codeUrl);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context cx, Throwable e) {
                // A connection failure leaves the list unchanged and only shows a toast.
                ToastUtils.showShort("服务器连接失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) makes AsyncTask skip onPostExecute, so a decode still running at destroy
        // does not start an upload afterwards.
        if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }


    /**
     * Decodes the image at the given path off the main thread. Back on the main thread it either
     * reports that no code was found or passes the decoded text to uploadQrCode.
     */
    private class QrDecodeTask extends AsyncTask<String, Void, String> {

        protected String decodeQrCode(String... data) {
            return cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(data[0]);
        }

        protected void onDecodeResult(String result) {
            super.onPostExecute(result);
            // TextUtils.isEmpty treats null and empty alike, so a failed decode in either form
            // leads to the toast.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("未识别到二维码");
            } else {
                uploadQrCode(result);
            }
        }

        @Override
        protected String doInBackground(String... data) {
            return decodeQrCode(data);
        }

        @Override
        protected void onPostExecute(String result) {
            onDecodeResult(result);
        }

    }
}
