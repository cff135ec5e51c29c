/*
 * Sends two POST requests through ApiRequests, both carrying values taken from UserSession.
 * uploadShare records a share and reports the outcome through Callback2. addEnergy posts a remark
 * and ignores the reply.
 */
package com.ixvebex.agent.util;

import android.content.Context;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.net.ApiRequests;

public class ShareRequests {

    public static void uploadShare(Context context, int photoId, int shareType, int addressId,
                                    String str, String shortUrl, Callback2 callback2){
        // housePic is always sent as an empty string.
        ApiRequests.postParam(context, ParamUtils.getInstance()
                .setURL("fcb/discover/shareUp.do")
                .setParam("browseSortId", photoId)
                .setParam("shareType", shareType)
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("numberId", addressId)
                .setParam("housePic", "")
                .setParam("content", str)
                .setParam("url", shortUrl)
                .setParam("userId", UserSession.getInstance().getCityId()), new ResponseCallback() {
            @Override public void onSuccess(Context context, String content) {
                BaseParser bp = JsonUtils.getBaseParser(content);
                // Only ret 1 counts as success. Any other ret shows the server's message and calls
                // neither callback method, so a caller waiting on Callback2 gets no answer.
                if (bp.getRet() == 1) {
                    FlagData flagData = JsonUtils.getBean(bp.getData(), FlagData.class);
                    callback2.onSuccess();
                } else {
                    ToastUtils.showShort(bp.getMsg());
                }
            }

            // On a request failure the caller receives onFailure before the generic retry toast is
            // shown.
            @Override public void onFailure(Context context, Throwable throwable) {
                callback2.onFailure();
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    public static void addEnergy(Context context, int numberId, String content, int photoType, Callback2 callback2){
        ApiRequests.postParam(context, ParamUtils.getInstance()
                .setURL("fcb/discover/addEnergy.do")
                .setParam("city", UserSession.getInstance().getCompanyId())
                .setParam("userId", UserSession.getInstance().getCityId())
                .setParam("numberId", numberId)
                .setParam("remark", content)
                .setParam("browseSortId", photoType), new ResponseCallback() {
            // Both outcomes have empty handlers, so nothing reacts to the reply.
            @Override public void onSuccess(Context context, String content) {}
            @Override public void onFailure(Context context, Throwable throwable) {}
        });
    }

    /**
     * Result hooks for uploadShare; they carry no data, only whether the server accepted the
     * share.
     */
    public interface Callback2 {

        void onSuccess();
        void onFailure();

    }
}
