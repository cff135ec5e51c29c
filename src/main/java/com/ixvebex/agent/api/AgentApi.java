package com.ixvebex.agent.api;

import a.c.c;
import a.c.e;
import a.c.f;
import a.c.i;
import a.c.l;
import a.c.o;
import a.c.q;
import a.c.s;
import a.c.t;
import a.c.u;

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

import io.reactivex.j;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Agent 后台Api
 */
public interface AgentApi {


    // 获取问答详情信息
    @f(a = "api/ask/detail.do")
    j<AskDetailResp> getAskDetail(@t(a = "askId") int askId);

    /**
     * The {cityId} and {floorId} placeholders in the path carry the same names as the two int
     * parameters.
     */
    @f(a = "xiaoqu/floor/{cityId}/{floorId}")
    j<FloorDetail> getFloorDetail(@s(a = "cityId") int cityId, @s(a = "floorId") int floorId);


    @f(a = "xiaoqu/floor/{cityId}/{floorId}/models")
    j<BaseListResp<Model>> getFloorModels(@s(a = "cityId") int cityId, @s(a = "floorId") int floorId, @t(a = "room") int room, @t(a = "page") int page);

    /**
     * One model is looked up by cityId and modelId alone; no floorId is needed.
     */
    @f(a = "xiaoqu/floor/{cityId}/model/{modelId}")
    j<Model> getFloorModel(@s(a = "cityId") int cityId, @s(a = "modelId") int modelId);

    // 获取我的回答列表
    @f(a = "api/member-ask/answerList.do")
    j<BaseListResp<AnswerBO>> getMyAnswerList(
            @t(a = "page") int page
            , @i(a = "userId") int userId
            , @i(a = "accessToken") String accessToken);

    // 回答问题接口
    @e
    @o(a = "api/ask/answer.do")
    j<BaseResp<List<String>>> submitAnswer(
            @c(a = "cityId") int cityId
            , @c(a = "askId") int askId
            , @c(a = "answerContent") String answerContent
            , @i(a = "userId") int userId
            , @i(a = "accessToken") String accessToken
            , @i(a = "userType") int userType);

    /**
     * accessToken and userId use a different annotation from the content fields, as in
     * submitAnswer.
     */
    @e
    @o(a = "newhouse/api/comment/save")
    j<BaseResp<Object>> saveComment(
            @c(a = "cityId") int cityId
            , @c(a = "content") String content
            , @c(a = "dataId") int dataId
            , @c(a = "data2Id") int data2Id
            , @c(a = "typeId") int typeId
            , @c(a = "source") int source
            , @c(a = "commentPics") String commentPics
            , @i(a = "accessToken") String accessToken
            , @i(a = "userId") int userId);

    // 上传评论图片
    @l
    @o(a = "upload/newhouse/api/comment/uploadPic")
    j<BaseResp<UploadImgResp>> uploadCommentPic(
            @q MultipartBody.Part file
            , @i(a = "userId") int userId
            , @i(a = "accessToken") String accessToken);

    /**
     * Every request parameter comes from the caller's map. No name is fixed here, so a misspelt
     * key is sent as given.
     */
    @f(a = "api/ask/answerlist.do")
    j<BaseListResp<AnswerBO>> getAskAnswerList(@u Map<String, Object> maps);

    /**
     * Besides the caller's map, userId uses the same annotation as the userId and accessToken
     * parameters in the other methods.
     */
    @f(a = "api/ask/indexlist.do")
    j<BaseListResp<QAAskData>> getAskIndexList(@u Map<String, Object> maps,
                                               @i(a = "userId") int userId);

    // 获取小程序二维码
    @f(a = "member/mp/qr-code")
    j<ResponseBody> getMpQrCode(@t(a = "userId") int userId);

    // 获取楼盘楼栋评论分页列表
    @f(a = "xiaoqu/floor/comment/floor-list-all")
    j<BaseListResp<FloorCommentInfo>> getFloorCommentListAll(@u Map<String, Object> maps);

    // 获取楼盘楼栋评论
    @f(a = "xiaoqu/floor/comment/floor-list")
    j<List<FloorCommentInfo>> getFloorCommentList(@u Map<String, Object> maps);

    // 获取楼盘评论
    @f(a = "newhouse/api/comment/list")
    j<FloorCommentList> getCommentList(@u Map<String, Object> maps);

    // 获取资讯集合
    @f(a = "second/news/list")
    j<BaseListResp<AdvertorialData>> getAdvertorialList(@u Map<String, Object> maps);
}
