/*
 * Declares the backend endpoints as a Retrofit interface, so each method is a request description
 * rather than code: Retrofit builds the implementation, fills `{...}` segments from `@Path`
 * arguments, and adds `@Query`, `@Field`, `@Part` and `@Header` values to the request. Every call
 * returns an RxJava Observable that emits the parsed body. Member endpoints carry the caller's
 * identity in `userId` and `accessToken` headers, while the public listing calls take only query
 * values. The caller chooses which keys go into each `@QueryMap`.
 */
package com.ixvebex.agent.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.ixvebex.agent.bean.AdvertorialData;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.bean.comment.FloorCommentList;
import com.ixvebex.agent.bean.floor.FloorDetail;
import com.ixvebex.agent.bean.floor.Model;
import com.ixvebex.agent.bean.qa.AnswerBO;
import com.ixvebex.agent.bean.qa.QAAskData;
import com.ixvebex.agent.bean.response.AskDetailResp;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.bean.response.BaseResp;
import com.ixvebex.agent.bean.response.UploadImgResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Agent 后台Api
 */
public interface AgentApi {


    // 获取问答详情信息
    @GET("api/ask/detail.do")
    Observable<AskDetailResp> getAskDetail(@Query("askId") int askId);

    /**
     * Both ids are placed into the path, so cityId 1 and floorId 20 request xiaoqu/floor/1/20. The
     * body is parsed straight into FloorDetail, not into a BaseResp wrapper.
     */
    @GET("xiaoqu/floor/{cityId}/{floorId}")
    Observable<FloorDetail> getFloorDetail(@Path("cityId") int cityId, @Path("floorId") int floorId);


    /**
     * Same path as the floor detail plus /models. Room and page are appended as query values, and
     * the result is a paged list wrapper.
     */
    @GET("xiaoqu/floor/{cityId}/{floorId}/models")
    Observable<BaseListResp<Model>> getFloorModels(@Path("cityId") int cityId, @Path("floorId") int floorId, @Query("room") int room, @Query("page") int page);

    /**
     * Looks a model up by city and model id alone, so no floor id is needed.
     */
    @GET("xiaoqu/floor/{cityId}/model/{modelId}")
    Observable<Model> getFloorModel(@Path("cityId") int cityId, @Path("modelId") int modelId);

    // 获取我的回答列表
    @GET("api/member-ask/answerList.do")
    Observable<BaseListResp<AnswerBO>> getMyAnswerList(
            @Query("page") int page
            , @Header("userId") int userId
            , @Header("accessToken") String accessToken);

    // 回答问题接口
    @FormUrlEncoded
    @POST("api/ask/answer.do")
    Observable<BaseResp<List<String>>> submitAnswer(
            @Field("cityId") int cityId
            , @Field("askId") int askId
            , @Field("answerContent") String answerContent
            , @Header("userId") int userId
            , @Header("accessToken") String accessToken
            , @Header("userType") int userType);

    @FormUrlEncoded
    @POST("newhouse/api/comment/save")
    Observable<BaseResp<Object>> saveComment(
            @Field("cityId") int cityId
            , @Field("content") String content
            , @Field("dataId") int dataId
            , @Field("data2Id") int data2Id
            , @Field("typeId") int typeId
            , @Field("source") int source
            , @Field("commentPics") String commentPics
            , @Header("accessToken") String accessToken
            , @Header("userId") int userId);

    // 上传评论图片
    @Multipart
    @POST("upload/newhouse/api/comment/uploadPic")
    Observable<BaseResp<UploadImgResp>> uploadCommentPic(
            @Part MultipartBody.Part file
            , @Header("userId") int userId
            , @Header("accessToken") String accessToken);

    /**
     * Each map entry becomes one query parameter. No identity headers are sent.
     */
    @GET("api/ask/answerlist.do")
    Observable<BaseListResp<AnswerBO>> getAskAnswerList(@QueryMap Map<String, Object> maps);

    /**
     * Takes the same kind of query map as the answer list, plus a `userId` header.
     */
    @GET("api/ask/indexlist.do")
    Observable<BaseListResp<QAAskData>> getAskIndexList(@QueryMap Map<String, Object> maps,
                                               @Header("userId") int userId);

    // 获取小程序二维码
    @GET("member/mp/qr-code")
    Observable<ResponseBody> getMpQrCode(@Query("userId") int userId);

    // 获取楼盘楼栋评论分页列表
    @GET("xiaoqu/floor/comment/floor-list-all")
    Observable<BaseListResp<FloorCommentInfo>> getFloorCommentListAll(@QueryMap Map<String, Object> maps);

    // 获取楼盘楼栋评论
    @GET("xiaoqu/floor/comment/floor-list")
    Observable<List<FloorCommentInfo>> getFloorCommentList(@QueryMap Map<String, Object> maps);

    // 获取楼盘评论
    @GET("newhouse/api/comment/list")
    Observable<FloorCommentList> getCommentList(@QueryMap Map<String, Object> maps);

    // 获取资讯集合
    @GET("second/news/list")
    Observable<BaseListResp<AdvertorialData>> getAdvertorialList(@QueryMap Map<String, Object> maps);
}
