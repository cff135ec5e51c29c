/*
 * Lets the user view and edit a certification profile: a head photo, a business card image, an ID
 * card image and number, and a qualification certificate image with its number, issuing level and
 * year. onCreate binds the views, reads sortId, userId and city from local user storage, and
 * loadIdentification fills the fields and images from the server. Tapping an image row opens the
 * Matisse picker and records pickType; onActivityResult sends the chosen image to square cropping
 * and, when the crop returns, uploads it and stores the returned filename in the matching field.
 * The confirm button validates the fields according to sortId, and submitIdentification posts
 * them, finishing with RESULT_OK on success.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.callback.OnItemClickListener;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Identification;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.GlideImageEngine;
import com.ixvebex.agent.util.ViewHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/**
 * 我的认证
 */
public class MyAuthActivity extends FCBBaseActivity {
    private TextView personPhotoLabel;
    private TextView visitingCardLabel;
    private TextView identityCardLabel;
    private TextView professionalCardLabel;
    private TextView orgLabel;
    private TextView yearLabel;
    private RoundedImageView personPhotoView;
    private RoundedImageView visitingCardView;
    private RoundedImageView identityCardView;
    private RoundedImageView professionalCardView;
    private EditText identityCardInput;
    private EditText professionalCardInput;
    private RelativeLayout visitingCardLayout;
    private LinearLayout goneLayout;
    /**
     * These four values serve both as pickType values and as the picker request codes, so
     * onActivityResult sees the same numbers 1 to 4 arrive as requestCode.
     */
    private final int personPhotoType = 1;//用户头像图片
    private final int visitingCardType = 2;// 名片
    private final int identityCardType = 3;// 身份证
    private final int professionalCardType = 4;// 资格证
    /**
     * Set when a picker is launched and read again in onActivityResult and in the upload callback
     * to know which image a result belongs to; 0 falls into the default branches, which treat it
     * as the head photo.
     */
    private int pickType = 0;// 区分上传的哪一张图片 2 名片    3 身份证   4 资格证
    /**
     * loadImage draws into currentImageView with placeholderResId and takes neither as an
     * argument, so both must be set just before each loadImage call.
     */
    private RoundedImageView currentImageView = null;
    /**
     * Sent as the upload's "type" parameter; it mirrors pickType, with 1 for the default case.
     */
    private int uploadType = 0;
    private String hintText = "";
    private int placeholderResId = 0;
    private Identification identification;

    /**
     * userId and city come from local user storage in onCreate and go with the load and save
     * requests.
     */
    private int userId = 0;
    private int city = 0;
    private int sortId = 0;
    /**
     * These URL and number fields hold what submitIdentification sends; they are seeded by
     * loadIdentification and overwritten by uploads and by the confirm button.
     */
    private String usersFaceUrl = "";//用户头像
    private String postCardUrl = "";//名片的地址
    private String idCardUrl = "";//身份证地址
    private String idCardNumber = "";//身份证号
    private String careerCardUrl = "";//资格证的地址
    private String careerCardNumber = "";//资格证号
    /**
     * 0 means no year chosen: it is not displayed, it blocks confirmation when certificate data is
     * given, and it is left out of the save request.
     */
    private int licenceYear = 0;
    /**
     * licenceLevelId 0 is likewise treated as unset and omitted from the save request.
     */
    private int licenceLevelId = 0;
    private String licenceLevel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auth);
        setTitleText("");

        personPhotoLabel = (TextView) findViewById(R.id.txt_person_photo);
        visitingCardLabel = (TextView) findViewById(R.id.txt_visiting_card);
        identityCardLabel = (TextView) findViewById(R.id.txt_identity_card);
        professionalCardLabel = (TextView) findViewById(R.id.txt_professional_card);
        orgLabel = (TextView) findViewById(R.id.txt_org);
        yearLabel = (TextView) findViewById(R.id.txt_year);
        identityCardInput = (EditText) findViewById(R.id.edt_identity_card);
        professionalCardInput = (EditText) findViewById(R.id.edt_professionalCardNum);
        personPhotoView = (RoundedImageView) findViewById(R.id.img_person_photo);
        visitingCardView = (RoundedImageView) findViewById(R.id.img_visiting_card);
        identityCardView = (RoundedImageView) findViewById(R.id.img_identity_card);
        professionalCardView = (RoundedImageView) findViewById(R.id.img_professional_card);
        visitingCardLayout = (RelativeLayout) findViewById(R.id.rlay_visiting_card);
        goneLayout = (LinearLayout) findViewById(R.id.llay_Gone);

        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);

        // sortId 4 hides the business card row and goneLayout, and onViewClick uses the same value
        // to switch confirmation to requiring only the head photo.
        sortId = localDataUtils.getInt(this, "sortId");
        if (sortId == 4) {
            visitingCardLayout.setVisibility(View.GONE);
            goneLayout.setVisibility(View.GONE);
        } else {
            visitingCardLayout.setVisibility(View.VISIBLE);
            goneLayout.setVisibility(View.VISIBLE);
        }
        String personPhotoStr = "";
        // The four labels below are all set through ViewHelper.setTextWithColor with this one
        // primary text color.
        int personPhotoColor = androidx.core.content.ContextCompat.getColor(this, R.color.text_primary);
        ViewHelper.setTextWithColor(personPhotoLabel, personPhotoStr.length(), personPhotoStr.length() + "".length(), personPhotoColor, personPhotoStr + "");

        String visitingCardStr = "";
        ViewHelper.setTextWithColor(visitingCardLabel, visitingCardStr.length(), visitingCardStr.length() + "".length(), personPhotoColor, visitingCardStr + "");

        String identityCardtr = "";
        ViewHelper.setTextWithColor(identityCardLabel, identityCardtr.length(), identityCardtr.length() + "".length(), personPhotoColor, identityCardtr + "");

        String professionalCardStr = "";
        ViewHelper.setTextWithColor(professionalCardLabel, professionalCardStr.length(), professionalCardStr.length() + "".length(), personPhotoColor, professionalCardStr + "");
        userId = localDataUtils.getInt(this, "userId");
        city = localDataUtils.getInt(this, "city");

        // Called after userId is read, because the request sends it.
        loadIdentification();
    }

    // 加载我的认证信息
    private void loadIdentification() {
        LoadingDialogHelper.getInstance().showLoading(this);
        // Posts userId; on ret 1 the data is parsed into an Identification whose values seed both
        // the views and the fields that submitIdentification later sends.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/member/myIdentification.do").setParam("userId", userId), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                if (baseParser.getRet() == 1) {
                    identification = JsonUtils.getBean(baseParser.getData(), Identification.class);

                    /*个人头像*/
                    currentImageView = personPhotoView;
                    // Each image block sets currentImageView and placeholderResId before calling
                    // loadImage, because loadImage reads those fields; the placeholder also shows
                    // when the URL fails to load.
                    placeholderResId = R.drawable.img_person_phonto;
                    usersFaceUrl = identification.getUsersFace();
                    loadImage(usersFaceUrl);

                    /*名片*/
                    currentImageView = visitingCardView;
                    placeholderResId = R.drawable.img_visiting_card;
                    postCardUrl = identification.getPostCard();
                    loadImage(postCardUrl);

                    /*身份证*/
                    currentImageView = identityCardView;
                    placeholderResId = R.drawable.img_identity_card;
                    idCardUrl = identification.getIdCard();
                    loadImage(idCardUrl);

                    // The number is kept in the field and shown in the input; the confirm button
                    // rereads the input, so edits there replace this value.
                    idCardNumber = identification.getIdCardNumber();
                    identityCardInput.setText(idCardNumber);

                    /*资格证*/
                    currentImageView = professionalCardView;
                    placeholderResId = R.drawable.img_professional;
                    careerCardUrl = identification.getCareerCard();
                    loadImage(careerCardUrl);

                    careerCardNumber = identification.getCareerCardNumber();
                    professionalCardInput.setText(careerCardNumber);

                    // The level text and its id are stored together so the save request can send
                    // both.
                    licenceLevel = identification.getLicenceLevel();
                    licenceLevelId = identification.getLicenceLevelId();
                    orgLabel.setText(licenceLevel);

                    licenceYear = identification.getLicenceYear();
                    // A year of 0 is treated as unset and leaves the label unchanged.
                    if (licenceYear != 0) {
                        yearLabel.setText(licenceYear + "");
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before requestCode is checked, pickType selects the upload type, target view and
        // placeholder; this runs for every result, including the crop result, so the later upload
        // uses the values chosen here.
        switch (pickType) {
            case personPhotoType: //   1,用户头像图片
                uploadType = 1;
                currentImageView = personPhotoView;
                hintText = "";
                placeholderResId = R.drawable.img_person_phonto;
                break;
            case visitingCardType: //   2,名片图片
                uploadType = 2;
                currentImageView = visitingCardView;
                hintText = "";
                placeholderResId = R.drawable.img_visiting_card;
                break;
            case identityCardType: //   3,身份证图片
                uploadType = 3;
                currentImageView = identityCardView;
                hintText = "";
                placeholderResId = R.drawable.img_identity_card;
                break;
            case professionalCardType: //   4,资格证图片
                uploadType = 4;
                currentImageView = professionalCardView;
                hintText = "";
                placeholderResId = R.drawable.img_professional;
                break;
            default:
                uploadType = 1;
                currentImageView = personPhotoView;
                hintText = "";
                placeholderResId = R.drawable.img_person_phonto;
                break;
        }
        // Request codes 1 to 4 are the picker results started in onViewClick.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            // With no result data there is no path to read, so it returns before obtainPathResult
            // is called.
            if (data == null) {
                ToastUtils.showShort("" + hintText + "");
                return;
            }
            // Only the first selected path is used.
            String filePath = Matisse.obtainPathResult(data).get(0);
            // Crops into one fixed cache file that every pick overwrites, as a square of at most
            // 200 by 200 pixels; the crop result comes back through this same method.
            File croppedFile = new File(this.getCacheDir(), "fcb_photo_crop");
            Uri croppedUri = Uri.fromFile(croppedFile);
            Crop.of(Uri.fromFile(new File(filePath)), croppedUri).asSquare().withMaxSize(200, 200).start(this);
        } else if (requestCode == 6709) {// 裁剪返回
            if (data == null) {
                ToastUtils.showShort("" + hintText + "");
                return;
            }
            Uri uri = Crop.getOutput(data);
            final String cropPath = uri != null ? uri.getPath() : null;

            // A missing Uri or path leaves nothing to upload, so it returns without a message.
            if (uri == null || TextUtils.isEmpty(cropPath)) {
                return;
            }

            LoadingDialogHelper.getInstance().showLoading(this);
            // Uploads the cropped file with uploadType as "type".
            ApiRequests.uploadCompressedImage(this, ParamUtils.getInstance().setURL("fcb/member/uploadUserInfoImg.do").setParam("type", uploadType), cropPath, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String s) {
                    BaseParser baseParser = JsonUtils.getBaseParser(s);
                    LoadingDialogHelper.getInstance().dismiss();
                    if (baseParser.getRet() == 1) {
                        // The returned filename replaces the URL field chosen by pickType, so a
                        // later submit sends the new image, and it is loaded into the
                        // currentImageView set earlier in this method.
                        String filename = JsonUtils.getString(baseParser.getData(), "filename");
                        switch (pickType) {
                            case personPhotoType://   1,用户头像图片
                                usersFaceUrl = filename;
                                break;
                            case visitingCardType://   2,名片图片
                                postCardUrl = filename;
                                break;
                            case identityCardType://   3,身份证图片
                                idCardUrl = filename;
                                break;
                            case professionalCardType://   4,资格证图片
                                careerCardUrl = filename;
                                break;
                            default:
                                usersFaceUrl = filename;
                                break;
                        }
                        loadImage(filename);
                        ToastUtils.showShort(hintText + "");
                        // The crop file is deleted only after a successful upload; otherwise it
                        // stays until the next crop overwrites it.
                        new File(cropPath).delete();
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable throwable) {
                    // On failure only the stack trace is printed and the loading dialog closed;
                    // the stored URL keeps its previous value.
                    throwable.printStackTrace();
                    LoadingDialogHelper.getInstance().dismiss();
                }
            });
        }
    }

    /**
     * Loads url into currentImageView with placeholderResId as both the placeholder and the error
     * image; dontAnimate shows the result without Glide's default transition.
     */
    public void loadImage(String url) {
        Glide.with(MyAuthActivity.this).load(url)
                .dontAnimate()
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .into(currentImageView);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rlay_org:
                // An issuing level can be chosen only after a certificate image is set.
                if (TextUtils.isEmpty(careerCardUrl)) {
                    ToastUtils.showShort("");
                    return;
                }
                final String[] options = new String[]{"", "", ""};
                LoadingDialogHelper.getInstance().showListDialog(MyAuthActivity.this, options, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The chosen text is stored and shown; licenceLevelId is derived from it
                        // by text comparison.
                        licenceLevel = options[position];
                        if (licenceLevel.equals("")) {
                            licenceLevelId = 1;
                        } else if (licenceLevel.equals("")) {
                            licenceLevelId = 2;
                        } else if (licenceLevel.equals("")) {
                            licenceLevelId = 3;
                        }
                        orgLabel.setText(licenceLevel);
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                });
                break;
            case R.id.rlay_year:
                // A year can be chosen only after a certificate image is set.
                if (TextUtils.isEmpty(careerCardUrl)) {
                    ToastUtils.showShort("");
                    return;
                }
                // Builds one entry per year from 1990 through the current year, then sorts in
                // descending order; string order matches numeric order because every entry has
                // four digits. After sorting, index p holds currentYear − p, so index 0 is the
                // current year and the last index is 1990.
                final int currentYear = Calendar.getInstance().get(Calendar.YEAR);//当前年
                final int startYear = 1990;
                final String[] years = new String[currentYear - startYear + 1];
                for (int restYear = 0; restYear < years.length; restYear++) {
                    years[restYear] = (startYear + restYear) + "";
                }
                Arrays.sort(years, Collections.<String>reverseOrder());
                LoadingDialogHelper.getInstance().showListDialog(MyAuthActivity.this, years, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The year is computed from the position instead of parsing the string,
                        // which works because of the descending order built above.
                        licenceYear = currentYear - position;
                        yearLabel.setText(years[position]);
                        LoadingDialogHelper.getInstance().dismiss();
                    }
                });
                break;
            case R.id.rlay_person_photo:
                // Launches the picker with camera capture through the app's FileProvider
                // authority, using the type constant as the request code.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                        .imageEngine(new GlideImageEngine())
                        .forResult(personPhotoType); //   1,用户头像图片

                // pickType is assigned after launching; the result arrives later in
                // onActivityResult, by which time this assignment has run.
                pickType = personPhotoType; //   1,用户头像图片
                break;
            // Same picker launch, with request code 2 for the business card.
            case R.id.rlay_visiting_card:
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                        .imageEngine(new GlideImageEngine())
                        .forResult(visitingCardType);//   2,名片图片

                pickType = visitingCardType;//   2,名片图片
                break;
            // Same picker launch, with request code 3 for the ID card.
            case R.id.rlay_identity_card:
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                        .imageEngine(new GlideImageEngine())
                        .forResult(identityCardType);// 3,身份证证图片

                pickType = identityCardType;// 3,身份证证图片
                break;
            // Same picker launch, with request code 4 for the qualification certificate.
            case R.id.rlay_professional_card:
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                        .imageEngine(new GlideImageEngine())
                        .forResult(professionalCardType);// 4,资格证图片

                pickType = professionalCardType;// 4,资格证图片

                break;
            case R.id.btn_confirm:
                // Both numbers are reread from the inputs and trimmed, replacing the values from
                // loadIdentification.
                idCardNumber = identityCardInput.getText().toString().trim();
                careerCardNumber = professionalCardInput.getText().toString().trim();
                // For any sortId other than 4, the ID image and number must be both given or both
                // empty, and a given number must pass isIDCardNumber.
                if (sortId != 4) {

                    if (!TextUtils.isEmpty(idCardUrl) && TextUtils.isEmpty(idCardNumber)) {
                        ToastUtils.showShort("");
                        return;
                    }

                    if (TextUtils.isEmpty(idCardUrl) && !TextUtils.isEmpty(idCardNumber)) {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1");
                        return;
                    }

                    if (!TextUtils.isEmpty(idCardNumber)) {
                        if (!ValidateUtils.isIDCardNumber(idCardNumber)) {
                            ToastUtils.showShort("");
                            return;
                        }
                    }

                    // Giving either the certificate image or its number requires all of number,
                    // image, level and year; with neither, it submits directly.
                    if (!TextUtils.isEmpty(careerCardUrl) || !TextUtils.isEmpty(careerCardNumber)) {
                        if (TextUtils.isEmpty(careerCardNumber)) {
                            ToastUtils.showShort("");
                            return;
                        }

                        if (TextUtils.isEmpty(careerCardUrl)) {
                            ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u8d44\u683c\u8bc1\u4ef6");
                            return;
                        }

                        if (TextUtils.isEmpty(licenceLevel)) {
                            ToastUtils.showShort("\u8bf7\u9009\u62e9\u53d1\u8bc1\u673a\u5173\uff01");
                            return;
                        }

                        if (licenceYear == 0) {
                            ToastUtils.showShort("\u8bf7\u9009\u62e9\u53d1\u8bc1\u5e74\u4efd\uff01");
                            return;
                        }
                        submitIdentification();
                    } else {
                        submitIdentification();
                    }
                } else {
                    // For sortId 4 only the head photo is required.
                    if (TextUtils.isEmpty(usersFaceUrl)) {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u5934\u50cf\uff01");
                        return;
                    }

                    submitIdentification();
                }
                break;
            default:
                break;
        }
    }

    // 提交我的认证信息
    private void submitIdentification() {
        // idCard and idCardNumber are always sent, even when empty; every other value is added
        // only when non-empty or non-zero, so unset fields are left out of the request.
        LoadingDialogHelper.getInstance().showLoading(this);
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/member/saveIdentification.do").setParam("userId", userId).setParam("city", city)
                .setParam("idCard", idCardUrl).setParam("idCardNumber", idCardNumber);

        if (!TextUtils.isEmpty(careerCardUrl)) {
            param.setParam("careerCard", careerCardUrl);
        }

        if (!TextUtils.isEmpty(usersFaceUrl)) {
            param.setParam("usersFace", usersFaceUrl);
        }

        if (!TextUtils.isEmpty(postCardUrl)) {
            param.setParam("postCard", postCardUrl);
        }

        if (!TextUtils.isEmpty(careerCardNumber)) {
            param.setParam("careerCardNumber", careerCardNumber);
        }

        if (licenceYear != 0) {
            param.setParam("licenceYear", licenceYear);
        }

        if (licenceLevelId != 0) {
            param.setParam("licenceLevelId", licenceLevelId);
        }

        if (!TextUtils.isEmpty(licenceLevel)) {
            param.setParam("licenceLevel", licenceLevel);
        }

        // On ret 1 it shows the server's msg, sets RESULT_OK for the caller and closes this
        // screen; otherwise it shows the server's error message and stays.
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String s) {
                BaseParser baseParser = JsonUtils.getBaseParser(s);
                if (baseParser.getRet() == 1) {
                    ToastUtils.showShort(JsonUtils.getString(baseParser.getData(), "msg"));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // A network failure shows a toast and leaves every field as entered.
                ToastUtils.showShort("");
            }
        });
    }
}
