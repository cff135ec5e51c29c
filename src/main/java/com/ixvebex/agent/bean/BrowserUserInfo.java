/*
 * Groups one visitor's name, mobile number, remark and photo with a list of BrowserUserData
 * entries. All fields use plain get and set, with no validation.
 */
package com.ixvebex.agent.bean;

import java.util.List;

/**
 *  @function 浏览用户实体
 *
 */
public class BrowserUserInfo {

    private String visitorName;//姓名

    private String visitorMobile;//手机号

    private String visitorRemark;//备注

    private String visitorPhoto;//头像

    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getBrowseList. The field stays null if never set.
     */
    private List<BrowserUserData> browseList;


    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public void setVisitorMobile(String visitorMobile) {
        this.visitorMobile = visitorMobile;
    }

    public String getVisitorRemark() {
        return visitorRemark;
    }

    public void setVisitorRemark(String visitorRemark) {
        this.visitorRemark = visitorRemark;
    }

    public String getVisitorPhoto() {
        return visitorPhoto;
    }

    public void setVisitorPhoto(String visitorPhoto) {
        this.visitorPhoto = visitorPhoto;
    }

    public List<BrowserUserData> getBrowseList() {
        return browseList;
    }

    public void setBrowseList(List<BrowserUserData> browseList) {
        this.browseList = browseList;
    }

}
