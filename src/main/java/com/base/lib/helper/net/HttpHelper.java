/*
 * Sends app requests through xUtils with the stored user credentials as headers, and returns
 * replies through RequestCallback. async posts the encoded parameters, hides the shared dialog and
 * inspects the parsed reply. With errno 1 it sends a logout request, clears the stored session and
 * opens the login screen. With errno 2 it fetches new tokens, stores them and repeats the original
 * call. download saves a GET response to a file, and upload compresses an image with Luban before
 * posting it as multipart. All three report a missing network as a failure without sending
 * anything.
 */
package com.base.lib.helper.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.TokenInfo;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.DialogHelper;

import java.io.File;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HttpHelper {

    /**
     * Passing any isHide value keeps the dialog open in onSuccess and onError; with none it is
     * hidden there. The logout, token and retry calls below pass no isHide.
     */
    public static void async(final Context context,final ParamUtils param, final RequestCallback callback, Boolean... isHide){
        // Final so the nested callbacks can read userId from the same store and write new tokens
        // into it.
        final LocalDataUtils ldu = LocalDataUtils.getInstance(context, UserInfo.class);
        RequestParams entity = new RequestParams(param.getURL());

        entity.addHeader("User-Agent", "Android");
        entity.addHeader("PW-Token",ldu.getString("userPassword"));
        entity.addHeader("fccsRefreshToken",ldu.getString("refreshtoken"));
        entity.addHeader("fccsAccessToken",ldu.getString("accesstoken"));
        // getInt is turned into text with +"" because header values are strings; every request
        // carries the password, both tokens and this user ID.
        entity.addHeader("token-userId",ldu.getInt("userId")+"");

        // All request fields travel as a single body parameter named param, built by ParamUtils.
        entity.addBodyParameter("param", param.getParam());
        String network = NetworkUtils2.getNetworkType(context);
        // An empty network type means no connection, so the else branch fails the callback at once
        // and no request is made.
        if(!TextUtils.isEmpty(network))
            x.http().post(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if(isHide.length==0)
                        DialogHelper.getInstance().hideAlert();
                    if(callback!=null){
                        BaseParser bp = JsonUtils.getParser(result);
                        // errno is examined only when ret is 0. Any other ret, and ret 0 with an
                        // errno other than 1 or 2, goes to callback.onSuccess unchanged.
                        if(bp.getRet() == 0){
                            if(bp.getErrno() == 1){//用户异常
                                // The logout request goes back through async, so it gets the same
                                // headers and its own errno handling.
                                ParamUtils params = ParamUtils.getInstance()
                                        .setURL("appLogin/agentLogout.do")
                                        .setParam("userId",ldu
                                                .getInt("userId"));
                                // On this path the original callback is never called; the user is
                                // sent to the login screen instead.
                                async(context, params, new RequestCallback() {
                                    @Override
                                    public void onSuccess(Context context, String result) {
                                        DialogHelper.getInstance().toast(context,"用户信息已变更，请重新登录！");
                                        // The three flags start the login activity in a new task
                                        // and clear the existing one, so pressing back cannot
                                        // return to the old screens.
                                        Intent intent = new Intent();
                                        intent.setAction("com.ixvebex.login");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The session fields, including both tokens, are cleared
                                        // before the login screen starts, so it opens with no
                                        // stored user.
                                        LocalDataUtils ldu = LocalDataUtils.getInstance(context,UserInfo.class);
                                        ldu.remove("userId");
                                        ldu.remove("userType");
                                        ldu.remove("city");
                                        ldu.remove("site");
                                        ldu.remove("houseCommendName");
                                        ldu.remove("wdUrl");
                                        ldu.remove("netShop");
                                        ldu.remove("TITLE");
                                        ldu.remove("CONTENT");
                                        ldu.remove("userName");
                                        ldu.remove("status");
                                        ldu.remove("prompt");
                                        ldu.remove("agencyId");
                                        ldu.remove("sortId");
                                        ldu.remove("trueUsername");
                                        ldu.remove("accesstoken");
                                        ldu.remove("refreshtoken");
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(Context context, Throwable ex) {

                                    }
                                });
                            }else if(bp.getErrno() == 2){//token失效重新请求token
                                // The expired reply is kept so it can still be handed to the
                                // caller if the server refuses the token refresh.
                                final String originalResult = result;
                                ParamUtils params = ParamUtils.getInstance()
                                        .setURL("oauth/getOauthToken.do")
                                        .setParam("userId",ldu
                                                .getInt("userId"));
                                async(context, params, new RequestCallback() {
                                    @Override
                                    public void onSuccess(Context context, String result) {
                                        BaseParser bp = JsonUtils.getParser(result);
                                        // Here ret 1 marks a successful token reply, unlike the
                                        // ret 0 that flags errno cases above.
                                        if(bp.getRet() == 1){
                                            TokenInfo tokenInfo = JsonUtils.getBean(bp.getData(),TokenInfo.class);
                                            ldu.putString("refreshtoken",tokenInfo.getFccsRefreshToken()+"");
                                            ldu.putString("accesstoken",tokenInfo.getFccsAccessToken()+"");
                                            // Repeats the original request with the same param and
                                            // callback. The headers are rebuilt from the store, so
                                            // they carry the tokens just saved. No isHide is
                                            // passed, so the retry hides the dialog.
                                            async(context, param, callback);//重新执行一次原访问
                                        }else
                                            callback.onSuccess(context, originalResult);
                                    }

                                    @Override
                                    public void onFailure(Context context, Throwable ex) {
                                        // A transport failure of the refresh is reported to the
                                        // original caller as a failure of its own request.
                                        callback.onFailure(context, ex);
                                    }
                                });
                            }else
                                callback.onSuccess(context, result);
                        }else
                            callback.onSuccess(context, result);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Same isHide rule as onSuccess; transport errors are passed to the callback
                    // without parsing.
                    if(isHide.length==0)
                        DialogHelper.getInstance().hideAlert();
                    if(callback!=null)
                        callback.onFailure(context, ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancellation, so the dialog is hidden at the
                    // end even when isHide was given.
                    DialogHelper.getInstance().hideAlert();
                }
            });
        else {
            // The dialog is hidden here as well, since no request will reach onFinished.
            DialogHelper.getInstance().hideAlert();
            if(callback!=null)
                callback.onFailure(context, new Exception("network unavailable"));
        }
    }

    /**
     * get 请求下载文件
     * @param context
     * @param url 下载url
     * @param saveFilePath 下载到本地路径
     * @param callback 每次下载结果反馈
     */
    public static void download(final Context context,String url,String saveFilePath, Callback.ProgressCallback<File> callback){
        // Each download gets its own executor instead of the library's default one.
        Executor executor = new PriorityExecutor(2 ,true);
        RequestParams entity = new RequestParams(url);

        entity.addHeader("User-Agent", "Android");
        // xUtils writes the response body to this path and hands the resulting File to the
        // callback's onSuccess.
        entity.setSaveFilePath(saveFilePath);
        entity.setExecutor(executor);
        String network = NetworkUtils2.getNetworkType(context);
        if(!TextUtils.isEmpty(network))
            x.http().get(entity, callback);
        else {
            DialogHelper.getInstance().hideAlert();
            if(callback!=null)
                callback.onError(new Exception("network unavailable"), false);
        }
    }

    /**
     * 上传文件
     * @param context
     * @param param
     * @param filePath
     * @param callback
     */
    public static void upload(final Context context, final ParamUtils param, String filePath, final RequestCallback callback){
        // Final so the compression listener can add the file and param parts after compression
        // finishes.
        final RequestParams entity = new RequestParams(param.getURL());
        LocalDataUtils ldu = LocalDataUtils.getInstance(context, UserInfo.class);

        entity.addHeader("User-Agent", "Android");
        entity.addHeader("PW-Token",ldu.getString("userPassword"));
        entity.addHeader("fccsRefreshToken",ldu.getString("refreshtoken"));
        entity.addHeader("fccsAccessToken",ldu.getString("accesstoken"));
        entity.addHeader("token-userId",ldu.getInt("userId")+"");

        // Multipart lets the file and the param text travel as separate form parts.
        entity.setMultipart(true);

        // With an empty path, only a toast is shown; nothing is sent and the callback is not
        // called.
        if(!TextUtils.isEmpty(filePath))
            Luban.with(context)
                    .load(new File(filePath))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is attached, not the original. Both parts are
                            // added only once Luban reports success, because launch compresses
                            // asynchronously.
                            entity.addBodyParameter("file", file);
                            entity.addBodyParameter("param", param.getParam());
                            x.http().post(entity, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // Unlike async, the raw reply is passed on without checking
                                    // errno, and no dialog is hidden.
                                    if(callback!=null) callback.onSuccess(context, result);
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    if(callback!=null) callback.onFailure(context, ex);
                                }

                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure reaches the caller as a request failure, and
                            // no upload is attempted.
                            if(callback!=null) callback.onFailure(context, e);
                        }
                    }).launch();
        else
            DialogHelper.getInstance().toast(context,"选取图片失败！");
    }

}
