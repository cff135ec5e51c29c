/*
 * Models one comment on an estate: the author's name, face picture, content and time, plus four
 * optional author profiles and an estate Model. It implements Serializable, so every nested type
 * it holds, AgentInfo, CommentAdviser, DesignerInfo, HomeCompanyInfo and Model, must be
 * serialisable too, or serialising a comment fails.
 */
package com.ixvebex.agent.bean.comment;

import com.ixvebex.agent.bean.floor.Model;

import java.io.Serializable;

public class FloorComment implements Serializable {

    private String addTime;
    private AgentInfo agentInfo;
    /**
     * anonymity and userType are int codes that read 0 when unset; commentPics is a single string,
     * not a list.
     */
    private int anonymity;
    private CommentAdviser commentAdviser;
    private String commentPics;
    private String content;
    private DesignerInfo designerInfo;
    private HomeCompanyInfo homeCompanyInfo;
    private String myFace;
    private String userName;
    private int userType;
    private Model xiaoquModelInfo;

    public String getAddTime() {
        return addTime;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public CommentAdviser getCommentAdviser() {
        return commentAdviser;
    }

    public String getCommentPics() {
        return commentPics;
    }

    public String getContent() {
        return content;
    }

    public DesignerInfo getDesignerInfo() {
        return designerInfo;
    }

    public HomeCompanyInfo getHomeCompanyInfo() {
        return homeCompanyInfo;
    }

    public String getMyFace() {
        return myFace;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public Model getXiaoquModelInfo() {
        return xiaoquModelInfo;
    }
}
