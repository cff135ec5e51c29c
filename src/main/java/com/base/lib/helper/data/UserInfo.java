/*
 * Has no setters or constructor arguments, so it is filled only by reflection-based
 * deserialization such as JsonUtils.getBean. Being Serializable lets an instance travel as an
 * Intent or Bundle extra. Numeric fields are primitives, so keys missing from the JSON read as 0,
 * while missing text fields read as null. The getters return these values unchanged.
 */
package com.base.lib.helper.data;

import java.io.Serializable;

/**
 * 登录经纪人信息
 */
public class UserInfo implements Serializable {

    /**
     * String fields also accept JSON numbers and booleans, which Gson stores as their text.
     */
    private String address;
    /**
     * int fields take JSON numbers only. A non-numeric value, or a fraction such as 2.5, fails the
     * whole parse, and getBean then returns null for the object.
     */
    private int agencyId;
    private String agencyMobile;
    private int agencyReceipt;
    private String appUrl;
    private String areaName;
    private int brokerPayModel;
    private int city;
    /**
     * The only float field, so a fractional value such as 2.5 is kept here.
     */
    private float cityLevel;
    private String cityName;
    private String commonPoints;
    private String companyName;
    private String content;
    private String deadLine;
    private String email;
    /**
     * Amounts are kept as text. Convert them with NumberUtils.parseDouble, which gives 0 for empty
     * or invalid text.
     */
    private String fcMoney;
    /**
     * Same field names as TokenInfo, so the same token JSON can fill either class.
     */
    private String fccsAccessToken;
    private String fccsRefreshToken;
    private String houseCommendName;
    private int liftDay;
    private int limitModifyMobile;
    private String mobile;
    private int mobileVerify;
    private String myMoney;
    private int netShop;
    private String packageName;
    private String password;
    private String photo;
    private String prompt;
    private String receiptMoney;
    private int serviceGrade;
    private String shareWdUrl;
    private String site;
    private int sortId;
    private int status;
    private String tips;
    private String title;
    private String trueUsername;
    private String twoCode;
    private int userId;
    private String userName;
    private int userType;
    private int usersTypeCount;
    private String verifyAgencyNumber;
    private String verifyIdCard;
    private int verifyState;
    private String wdUrl;
    private String weChatImg;
    private String wxTwoCode;

    public String getAddress() {
        return address;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public String getAgencyMobile() {
        return agencyMobile;
    }

    public int getAgencyReceipt() {
        return agencyReceipt;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getBrokerPayModel() {
        return brokerPayModel;
    }

    public int getCity() {
        return city;
    }

    public float getCityLevel() {
        return cityLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCommonPoints() {
        return commonPoints;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getEmail() {
        return email;
    }

    public String getFcMoney() {
        return fcMoney;
    }

    public String getFccsAccessToken() {
        return fccsAccessToken;
    }

    public String getFccsRefreshToken() {
        return fccsRefreshToken;
    }

    public String getHouseCommendName() {
        return houseCommendName;
    }

    public int getLiftDay() {
        return liftDay;
    }

    public int getLimitModifyMobile() {
        return limitModifyMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileVerify() {
        return mobileVerify;
    }

    public String getMyMoney() {
        return myMoney;
    }

    public int getNetShop() {
        return netShop;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getReceiptMoney() {
        return receiptMoney;
    }

    public int getServiceGrade() {
        return serviceGrade;
    }

    public String getShareWdUrl() {
        return shareWdUrl;
    }

    public String getSite() {
        return site;
    }

    public int getSortId() {
        return sortId;
    }

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getTrueUsername() {
        return trueUsername;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public int getUsersTypeCount() {
        return usersTypeCount;
    }

    public String getVerifyAgencyNumber() {
        return verifyAgencyNumber;
    }

    public String getVerifyIdCard() {
        return verifyIdCard;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public String getWdUrl() {
        return wdUrl;
    }

    public String getWeChatImg() {
        return weChatImg;
    }

    public String getWxTwoCode() {
        return wxTwoCode;
    }
}
