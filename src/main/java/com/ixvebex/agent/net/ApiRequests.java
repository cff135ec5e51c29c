/*
 * Sends the app's HTTP calls through OkHttp and hands the results back on the main thread.
 * postParam is the main path: it posts the ParamUtils param as one form field with stored
 * credential and device headers, decrypts the reply with JsonUtils, and routes it by ret and errno
 * to the caller's callback, to logout, or to a token refresh that reruns the same request.
 * postParamSync builds a similar request, but it blocks and returns the decrypted text without
 * routing it. The three upload methods post the param and a file as multipart data and count only
 * ret 1 as success, while downloadFile streams a URL to a local path with optional progress.
 * Results of network calls reach callers through main-looper Handlers, and the request and upload
 * paths dismiss the shared LoadingDialogHelper dialog before each callback.
 */
package com.ixvebex.agent.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.base.lib.activity.AppOpsActivity;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.TokenInfo;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.HttpClientManager;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.progress.ProgressDispatcher;
import com.base.lib.progress.ProgressResponseBody;
import com.ixvebex.agent.api.UserSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequests {
    /**
     * Used by postParam and the upload methods. Runnables posted to it run in order on the UI
     * thread, so an early dismiss posted in onResponse runs before any result runnable posted
     * after it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 发送post请求 传入ParamUtils封装好的URL及参数
     *
     * @param context  上下文
     * @param param    请求参数
     * @param callback 请求回调
     */
    public static void postParam(Context context , ParamUtils param , ResponseCallback callback, Boolean... isBackground) {
        // Asynchronous form POST: build the request, enqueue it, then on the OkHttp thread read
        // and decrypt the body and post the outcome to mainHandler. Passing any isBackground
        // argument marks the call as background. callback must not be null for the failure paths,
        // which call it without a check.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // The whole request payload travels as the single form field "param", whatever
        // ParamUtils.getParam() produced.
        FormBody requestBody = new FormBody.Builder()
                .add("param" , param.getParam())
                .build();
        // Credentials are read from the UserInfo store when the request is built, so a request
        // built after refreshTokenAndRetry saves new tokens carries them. accessToken comes from
        // UserSession.getPhone(), which refreshTokenAndRetry sets to the new access token, and
        // falls back to "" when empty. token-userId is the stored int turned into text, so 42
        // becomes "42".
        Request request = new Request.Builder().url(param.getURL())
                .header("User-Agent", "Android")
                .addHeader("PW-Token",dataUtils.getString(context,"userPassword"))
                .addHeader("fccsRefreshToken", dataUtils.getString(context,"refreshtoken"))
                .addHeader("fccsAccessToken", dataUtils.getString(context,"accesstoken"))
                .addHeader("accessToken", TextUtils.isEmpty(UserSession.getInstance().getPhone())? "": UserSession.getInstance().getPhone())
                .addHeader("token-userId", dataUtils.getInt(context,"userId") +"")
                .addHeader("app-version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addHeader("phone-brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                .addHeader("os-version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                .post(requestBody)
                .build();
        // enqueue returns at once, and both callback methods below run on an OkHttp worker thread,
        // which is why all UI work is posted to mainHandler.
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call , final IOException e) {
                // If the Context is an Activity that is finishing or destroyed, the failure is
                // dropped with no dismiss and no callback, so an open loading dialog is not closed
                // here.
                if (context instanceof Activity) {
                    Activity activi = (Activity) context;
                    if (activi.isFinishing() || activi.isDestroyed()) {
                        return;
                    }
                }
                //回调在主线程，不能在此出现繁杂的逻辑
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This dismiss runs whether or not isBackground was passed.
                        LoadingDialogHelper.getInstance().dismiss();
                        callback.onError(context , e);
                        call.cancel();
                    }
                });
            }

            @Override
            public void onResponse(Call call , Response response) throws IOException {
                // Same finishing or destroyed check as onFailure; when it returns, the response
                // body is never read.
                if (context instanceof Activity) {
                    Activity activi = (Activity) context;
                    if (activi.isFinishing() || activi.isDestroyed()) {
                        return;
                    }
                }
                //取消加载提示
                if (isBackground.length == 0) {
                    // Only the array length is tested, so any argument, even Boolean.FALSE, skips
                    // this early dismiss. The result and error runnables below still call dismiss
                    // themselves.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.getInstance().dismiss();
                        }
                    });
                }
                // With a null callback the body is not read and nothing else happens for this
                // response.
                if (callback != null) {
                    try {
                        // string() consumes the body, so it is read only once here and the text is
                        // reused below.
                        String json = response.body().string();
                        int code = response.code();
                        // Needed only by the 512 branch, to exempt the log analytics endpoint from
                        // opening the error screen.
                        HttpUrl httpUrl = response.request().url();
                        /**
                         * 当接口返回预期的code时，调用错误监控界面
                         */
                        if (code == 512) {
                            /**
                             * log日志接口，不再跳转错误界面
                             */
                            if (!httpUrl.toString().contains("siteanalytic/logAnalytic.do")) {
                                // HTTP 512 opens AppOpsActivity with the raw, undecrypted body as
                                // the "url" extra.
                                Intent i = new Intent(context , AppOpsActivity.class);
                                i.putExtra("url" , json);
                                context.startActivity(i);
                                call.cancel();
                            }
                            // A 512 reply ends here whichever branch ran, so the caller gets
                            // neither onResult nor onError.
                            return;
                        }
                        // An empty body produces no callback at all; only the early dismiss runs,
                        // and only when no isBackground argument was passed.
                        if (!TextUtils.isEmpty(json)) {
                            // The body is decrypted before parsing. Callers and
                            // refreshTokenAndRetry receive the decrypted text, not the raw body.
                            final String decrpypJson = JsonUtils.getDecrypt(json);
                            BaseParser parser = JsonUtils.getBaseParser(decrpypJson);
                            // An unparseable reply becomes onError with a null Throwable, so
                            // onError implementations must accept null.
                            if (parser == null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialogHelper.getInstance().dismiss();
                                        callback.onError(context , null);
                                        call.cancel();
                                    }
                                });
                                return;
                            }
                            // With ret 0, errno 1 logs out and errno 2 refreshes the token, and
                            // neither calls this callback directly. Every other case, including
                            // ret 0 with another errno and any nonzero ret, goes to onResult. For
                            // example, ret 0 with errno 5 is delivered as a result, so callers
                            // must check ret themselves.
                            if (parser.getRet() == 0) {
                                if (parser.getErrno() == 1) {
                                    // logout sends its own request and clears data only when that
                                    // request reaches onResult. The original callback is never
                                    // called.
                                    logout(context);
                                } else if (parser.getErrno() == 2) {
                                    // The decrypted reply is handed over so it can still be
                                    // delivered to the callback if the refresh does not succeed.
                                    refreshTokenAndRetry(context , param , callback , decrpypJson);
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogHelper.getInstance().dismiss();
                                            callback.onResult(context , decrpypJson);
                                            call.cancel();
                                        }
                                    });
                                }
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialogHelper.getInstance().dismiss();
                                        callback.onResult(context , decrpypJson);
                                        call.cancel();
                                    }
                                });
                            }
                        }
                    } catch (final Exception e) {
                        //回调在主线程，不能在此出现繁杂的逻辑
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Failures while reading, decrypting or parsing the body, or while
                                // starting the 512 activity, end here. Exceptions thrown inside
                                // the callbacks themselves are not caught, because those run later
                                // on the main thread.
                                LoadingDialogHelper.getInstance().dismiss();
                                callback.onError(context , e);
                                call.cancel();
                            }
                        });
                    }
                }
            }
        });
    }
    /*post同步请求*/
    public static String postParamSync(Context context , ParamUtils param) {
        // Blocking variant: it sends the same form field and stored credentials, but with no
        // accessToken header and with the version headers named using underscores. It does no ret
        // or errno routing, 512 handling, token refresh or dialog handling.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        FormBody requestBody = new FormBody.Builder()
                .add("param" , param.getParam())
                .build();
        Request request = new Request.Builder().url(param.getURL())
                .header("User-Agent", "Android")
                .addHeader("PW-Token",dataUtils.getString(context,"userPassword"))
                .addHeader("fccsRefreshToken", dataUtils.getString(context,"refreshtoken"))
                .addHeader("fccsAccessToken", dataUtils.getString(context,"accesstoken"))
                .addHeader("token-userId", dataUtils.getInt(context,"userId") +"")
                .addHeader("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addHeader("phone_brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                .addHeader("os_version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                .post(requestBody)
                .build();
        OkHttpClient client = HttpClientManager.getInstance().getClient();
        Call call = client.newCall(request);
        try {
            // execute() blocks the calling thread until the reply arrives, so this must not run on
            // Android's main thread, which rejects network access.
            Response response = call.execute();
            if (response != null && response.body() != null) {
                String jsonStr = response.body().string();
                // Callers receive the decrypted text and must parse it themselves.
                return JsonUtils.getDecrypt(jsonStr);
            }
        } catch (IOException e) {
            // An IOException is printed, and the method then returns null, as it also does when
            // there is no response body.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests oauth/getOauthToken.do, sending UserSession.getCityId() as the userId parameter. On
     * ret 1 it saves the new tokens and reposts the original param with the original callback;
     * otherwise that callback receives the reply that triggered the refresh. The refresh goes
     * through postParam, so its reply is routed there first and reaches this inner callback only
     * when it falls through to onResult.
     */
    private static void refreshTokenAndRetry(Context context , ParamUtils param , ResponseCallback callback , String reply) {
        ApiRequests.postParam(context , ParamUtils.getInstance()
                        .setURL("oauth/getOauthToken.do")
                        .setParam("userId" , UserSession.getInstance().getCityId())
                ,
                new ResponseCallback() {
                    @Override
                    public void onResult(Context context , String json) {
                        BaseParser parser = JsonUtils.getBaseParser(json);
                        // Success here is ret 1, unlike the routing in postParam, which bases
                        // logout and refresh on ret 0.
                        if (parser != null && parser.getRet() == 1) {
                            TokenInfo tokenInfo = JsonUtils.getBean(parser.getData() , TokenInfo.class);
                            LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
                            // Saved under the keys postParam reads for the fccsRefreshToken and
                            // fccsAccessToken headers. The + "" turns a null token into the text
                            // "null".
                            dataUtils.putString(context , "refreshtoken" , tokenInfo.getFccsRefreshToken() + "");
                            dataUtils.putString(context , "accesstoken" , tokenInfo.getFccsAccessToken() + "");
                            // setPhone receives the access token, which postParam sends back as
                            // the accessToken header; setNickname receives the refresh token.
                            UserSession.getInstance().setNickname(tokenInfo.getFccsRefreshToken());
                            UserSession.getInstance().setPhone(tokenInfo.getFccsAccessToken());
                            // The retry passes no isBackground flag, so it dismisses the loading
                            // dialog like a foreground call. If it also gets errno 2, another
                            // refresh and retry follow.
                            ApiRequests.postParam(context , param , callback);
                        } else {
                            // When ret is not 1 or the reply does not parse, the caller gets the
                            // original errno-2 reply as a normal result.
                            callback.onResult(context , reply);
                        }
                    }

                    @Override
                    public void onError(Context context , Throwable t) {
                        // Network or parse failures of the refresh request go to the original
                        // caller's onError.
                        callback.onError(context , t);
                    }
                });
    }

    /**
     * Tells the server the user is logging out, then clears local user data and opens the login
     * screen. Nothing changes locally unless the logout request reaches onResult.
     */
    public static void logout(final Context context) {
        ApiRequests.postParam(context , ParamUtils.getInstance()
                        .setURL("appLogin/agentLogout.do")
                        .setParam("userId" , UserSession.getInstance().getCityId())
                ,
                new ResponseCallback() {
                    @Override
                    public void onResult(Context context , String json) {
                        Intent intent = new Intent();
                        // The login screen is resolved by this intent action rather than by class.
                        intent.setAction("com.ixvebex.login");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // CLEAR_TASK together with NEW_TASK replaces the whole task with the login
                        // screen. NEW_TASK is also what allows starting an activity from a
                        // non-Activity Context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Stored user data is removed before the login screen is launched.
                        clearUserData(context);
                        context.startActivity(intent);
                    }

                    // A failed logout request is ignored, so no data is cleared and no screen
                    // changes.
                    @Override
                    public void onError(Context context , Throwable t) {

                    }
                });
    }
    /* 下载文件*/
    public static void downloadFile(String url, final String filePath, final ProgressDispatcher dispatcher) {
        // Downloads url to filePath without any credential headers. Progress and errors go to
        // dispatcher, and this method sends no separate success event. With a null dispatcher
        // nothing is reported.
        Request.Builder requestBuilder = new Request.Builder().url(url)
                .header("User-Agent", "Android")
                .addHeader("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addHeader("phone_brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                .addHeader("os_version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName());
        Request request = requestBuilder
                .build();
        // A fresh client is built for each download, separate from HttpClientManager's, so the
        // progress interceptor and these timeouts (10 s connect, 20 s read and write) apply to
        // this call only.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        OkHttpClient client = null;
        if (dispatcher != null) {
            client = builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Wrapping the body makes every read of the byte stream below go through a
                    // ProgressResponseBody that holds the dispatcher.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(
                            new ProgressResponseBody(originalResponse.body(), dispatcher))
                            .build();
                }
            }).build();
        } else {
            client = builder.build();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call , Response response) {
                try {
                    // Any non-2xx status is reported as an error with an empty message.
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        File file = new File(filePath);
                        // FileOutputStream truncates an existing file. A missing parent directory
                        // makes it throw, and the catch reports that exception's message.
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        // Copies at most 1024 bytes per read and flushes after every write.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer , 0 , len);
                            fos.flush();
                        }
                        fos.close();
                        bis.close();
                        is.close();
                        call.cancel();
                    } else {
                        notifyError(call , "");
                    }
                } catch (Exception e) {
                    // An exception with a null or empty message is reported as ""; otherwise its
                    // message is passed on.
                    if (TextUtils.isEmpty(e.getMessage())) {
                        notifyError(call , "");
                    } else {
                        notifyError(call , e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call call , IOException e) {
                notifyError(call , "");
            }


            // Posts to a new main-looper Handler, so dispatcher.onError runs on the UI thread.
            // With no dispatcher only the Call is cancelled.
            private void notifyError(final Call call , final String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dispatcher != null) {
                            dispatcher.onError(msg);
                        }
                        call.cancel();
                    }
                });
            }
        });
    }

    /**
     * Compresses the image with Luban, then uploads the compressed file as multipart form data
     * with the same stored credential headers as the other uploads. callback must be non-null,
     * because the error paths call it without a check.
     */
    public static void uploadCompressedImage(final Context context , final ParamUtils param , String filePath , final ResponseCallback callback) {
        final LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // An empty path ends at once on the caller's thread: the dialog is dismissed, then onError
        // gets a Throwable with an empty message.
        if (!TextUtils.isEmpty(filePath)) {
            top.zibin.luban.Luban.with(context).load(new File(filePath)).setCompressListener(new top.zibin.luban.OnCompressListener() {
                @Override
                public void onStart() {
                    // 压缩开始前调用
                }

                @Override
                public void onSuccess(File file) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    String fileName;
                    try {
                        // URL-encodes the file name for the multipart part, so "my photo.jpg" is
                        // sent as "my+photo.jpg".
                        fileName = URLEncoder.encode(file.getName() , "utf-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        String type = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
                        // The fallback name is "IMG" plus the current time in milliseconds and the
                        // file's extension, as in IMG<millis>.jpg.
                        fileName = "IMG" + System.currentTimeMillis() + "." + type;
                    }
                    // Two parts: "param" with the encoded request and "file" with the compressed
                    // bytes. create(null, file) sends the file with no content type.
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("param" , param.getParam())
                            .addFormDataPart("file" , fileName ,
                                    RequestBody.create(null , file))
                            .build();
                    Request request = new Request.Builder().url(param.getURL())
                            .header("User-Agent", "Android")
                            .addHeader("PW-Token", dataUtils.getString(context, "userPassword"))
                            .addHeader("fccsRefreshToken", dataUtils.getString(context, "refreshtoken"))
                            .addHeader("fccsAccessToken", dataUtils.getString(context, "accesstoken"))
                            .addHeader("token-userId", dataUtils.getInt(context, "userId") + "")
                            .addHeader("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                            .addHeader("phone_brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                            .addHeader("os_version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                            .post(requestBody)
                            .build();
                    HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call , IOException e) {
                            notifyError(call , "");
                        }

                        @Override
                        public void onResponse(Call call , Response response) {
                            try {
                                // onResult needs both an HTTP 2xx status and ret 1. A 2xx reply
                                // with any other ret goes to onError with the decrypted JSON as
                                // the message, so callers read the server's reply from
                                // getMessage().
                                if (response.isSuccessful()) {
                                    if (callback != null) {
                                        String json = response.body().string();
                                        String jsonDecry = JsonUtils.getDecrypt(json);
                                        // A reply that parses to null makes getRet() throw, and
                                        // the catch below turns that into onError.
                                        BaseParser parser = JsonUtils.getBaseParser(jsonDecry);
                                        if (parser.getRet() == 1) {
                                            notifyResult(call , jsonDecry);
                                        } else {
                                            notifyError(call , jsonDecry);
                                        }
                                    }
                                } else {
                                    notifyError(call , "");
                                }
                            } catch (Exception e) {
                                if (TextUtils.isEmpty(e.getMessage())) {
                                    notifyError(call , "");
                                } else {
                                    notifyError(call , e.getMessage());
                                }
                            }
                        }

                        // Both helpers post to mainHandler, dismiss the dialog, and cancel the
                        // Call after the callback has run.
                        private void notifyResult(final Call call , final String msg) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    callback.onResult(context , msg);
                                    call.cancel();
                                }
                            });
                        }

                        private void notifyError(final Call call , final String msg) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    callback.onError(context , new Throwable(msg));
                                    call.cancel();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // 压缩过程出现问题时调用
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Compression failed before any request was sent, so there is no Call
                            // to cancel. Luban's Throwable is passed to the callback unchanged.
                            LoadingDialogHelper.getInstance().dismiss();
                            callback.onError(context , e);
                        }
                    });
                }
            }).launch();
        } else {
            LoadingDialogHelper.getInstance().dismiss();
            callback.onError(context , new Throwable(""));
        }
    }

    /**
     * 上传文件
     *
     * @param context  上下文
     * @param param    请求参数
     * @param filePath 文件本地地址
     * @param callback 请求回调
     */
    public static void uploadFile(final Context context , ParamUtils param , String filePath , final ResponseCallback callback) {
        // Works like uploadCompressedImage but uploads the file at filePath unchanged, building
        // and enqueuing the request on the caller's thread.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            String fileName;
            try {
                fileName = URLEncoder.encode(file.getName() , "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                String type = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
                fileName = "IMG" + System.currentTimeMillis() + "." + type;
            }
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("param" , param.getParam())
                    .addFormDataPart("file" , fileName ,
                            RequestBody.create(null , file))
                    .build();
            Request request = new Request.Builder().url(param.getURL())
                    .header("User-Agent", "Android")
                    .addHeader("PW-Token", dataUtils.getString(context, "userPassword"))
                    .addHeader("fccsRefreshToken", dataUtils.getString(context, "refreshtoken"))
                    .addHeader("fccsAccessToken", dataUtils.getString(context, "accesstoken"))
                    .addHeader("token-userId", dataUtils.getInt(context, "userId") + "")
                    .addHeader("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                    .addHeader("phone_brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                    .addHeader("os_version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                    .post(requestBody)
                    .build();
            HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call , IOException e) {
                    notifyError(call , "");
                }

                @Override
                public void onResponse(Call call , Response response) {
                    try {
                        // As in the compressed upload, only a 2xx status with ret 1 reaches
                        // onResult. Any other ret sends the decrypted JSON as the error message.
                        if (response.isSuccessful()) {
                            if (callback != null) {
                                String json = response.body().string();
                                String jsonDecry = JsonUtils.getDecrypt(json);
                                BaseParser parser = JsonUtils.getBaseParser(jsonDecry);
                                if (parser.getRet() == 1) {
                                    notifyResult(call , jsonDecry);
                                } else {
                                    notifyError(call , jsonDecry);
                                }
                            }
                        } else {
                            notifyError(call , "");
                        }
                    } catch (Exception e) {
                        if (TextUtils.isEmpty(e.getMessage())) {
                            notifyError(call , "");
                        } else {
                            notifyError(call , e.getMessage());
                        }
                    }
                }

                private void notifyResult(final Call call , final String msg) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.getInstance().dismiss();
                            callback.onResult(context , msg);
                            call.cancel();
                        }
                    });
                }

                private void notifyError(final Call call , final String msg) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogHelper.getInstance().dismiss();
                            callback.onError(context , new Throwable(msg));
                            call.cancel();
                        }
                    });
                }
            });

        } else {
            // An empty path gets an immediate, synchronous dismiss and an onError with an empty
            // message.
            LoadingDialogHelper.getInstance().dismiss();
            callback.onError(context , new Throwable(""));
        }
    }

    /**
     * Upload variant that takes a File, skips the empty-path check, and logs each step under an
     * empty log tag. Its success and error rules match uploadFile.
     */
    public static void uploadFileWithLog(final Context context, final ParamUtils param, File file, final ResponseCallback callback) {
        final LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        String type;
        String fileName;
        try {
            fileName = URLEncoder.encode(file.getName() , "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            type = com.blankj.utilcode.util.FileUtils.getFileExtension(file);
            // This fallback has no "IMG" prefix; the name is just the millisecond time and the
            // extension.
            fileName = System.currentTimeMillis() + "." + type;
        }
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param" , param.getParam())
                .addFormDataPart("file" , fileName , RequestBody.create(null , file))
                .build();
        // File.length() is 0 for a file that does not exist, so a 0 here can also mean a missing
        // file.
        Log.d("" , "uploadFile length ---  " + file.length());
        Request request = new Request.Builder().url(param.getURL())
                .header("User-Agent", "Android")
                .addHeader("PW-Token", dataUtils.getString(context, "userPassword"))
                .addHeader("fccsRefreshToken", dataUtils.getString(context, "refreshtoken"))
                .addHeader("fccsAccessToken", dataUtils.getString(context, "accesstoken"))
                .addHeader("token-userId", dataUtils.getInt(context, "userId") + "")
                .addHeader("app_version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addHeader("phone_brand", com.blankj.utilcode.util.DeviceUtils.getManufacturer())
                .addHeader("os_version", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                .post(requestBody)
                .build();
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call , IOException e) {
                notifyError(call , "");
                Log.d("" , "onFailure: ");
            }

            @Override
            public void onResponse(Call call , Response response) {
                // Logged before the success check, so every status code, including error codes,
                // appears in the log.
                Log.d("" , "onResponse: " + response.code());
                try {
                    if (response.isSuccessful()) {
                        Log.d("" , "onResponse: ");
                        if (callback != null) {
                            String json = response.body().string();
                            String jsonDecry = JsonUtils.getDecrypt(json);
                            // Logs the full decrypted reply text.
                            Log.d("" , "onResponse json --- " + jsonDecry);
                            BaseParser parser = JsonUtils.getBaseParser(jsonDecry);
                            if (parser.getRet() == 1) {
                                notifyResult(call , jsonDecry);
                            } else {
                                notifyError(call , jsonDecry);
                            }
                        }
                    } else {
                        notifyError(call , "");
                    }
                } catch (Exception e) {
                    if (TextUtils.isEmpty(e.getMessage())) {
                        notifyError(call , "");
                    } else {
                        notifyError(call , e.getMessage());
                    }
                }
            }

            private void notifyResult(final Call call , final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogHelper.getInstance().dismiss();
                        callback.onResult(context , msg);
                        call.cancel();
                    }
                });
            }

            private void notifyError(final Call call , final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogHelper.getInstance().dismiss();
                        callback.onError(context , new Throwable(msg));
                        call.cancel();
                    }
                });
            }
        });
    }

    /**
     * 清空用户数据
     *
     * @param context
     */
    public static void clearUserData(Context context) {
        // Removes 17 keys from the UserInfo store. userPassword is not among them, so later
        // requests still send it as PW-Token. UserSession values, such as the phone sent as the
        // accessToken header, are left unchanged.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        dataUtils.remove(context , "userId");
        dataUtils.remove(context , "userType");
        dataUtils.remove(context , "city");
        dataUtils.remove(context , "site");
        dataUtils.remove(context , "houseCommendName");
        dataUtils.remove(context , "wdUrl");
        dataUtils.remove(context , "netShop");
        dataUtils.remove(context , "TITLE");
        dataUtils.remove(context , "CONTENT");
        dataUtils.remove(context , "userName");
        dataUtils.remove(context , "status");
        dataUtils.remove(context , "prompt");
        dataUtils.remove(context , "agencyId");
        dataUtils.remove(context , "sortId");
        dataUtils.remove(context , "trueUsername");
        dataUtils.remove(context , "accesstoken");
        dataUtils.remove(context , "refreshtoken");
    }
}
