/*
 * Models a settings response: an envelope of ret, errno and msg around a DataBean of int switches
 * and counts, one phone number and three String lists. Each setter stores its argument and each
 * getter returns it, with no defaults beyond Java's, so any int not set reads 0 and any list reads
 * null. Code that reads a switch therefore sees 0 both when the value is 0 and when it was never
 * set.
 */
package com.ixvebex.agent.bean.checktruehousing;

import java.util.List;

public class DeployBean {

    private int ret;
    private int errno;
    private DataBean data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Fields split into ints named for features, counts such as floorAdviserCount and
     * adviserFloorCount, and lists; the class interprets none of them, so the meaning of each
     * number lives in the code that reads it.
     */
    public static class DataBean {

        /**
         * salesManPhone is the only single String value and is stored as given, with no format
         * check.
         */
        private String salesManPhone;
        /**
         * entrustCode and checkCode are ints rather than text, so they can hold numeric values
         * only.
         */
        private int entrustCode;
        private int isVerifyAgencyNumber; //是否验证真实经纪人填写
        private int checkCode;
        private int agencyVideo;
        private int fjlClient;
        private int fjl;
        private int seller;
        private int floorAdviser;
        /**
         * floorAdviserCount and adviserFloorCount are separate counters with no relation enforced,
         * so reading one says nothing about the other.
         */
        private int floorAdviserCount;
        private int adviserFloorCount;
        private int fundGet;
        /**
         * housePicSize and realShotTime are raw ints with no unit declared in this class, so the
         * reader must know what each number measures.
         */
        private int housePicSize;
        private int realShotTime;
        private int fccsCommend;
        private int jjrVr;
        private int cityVr;
        private int buySeek;
        private int robCouponPrice;
        private int newsFlag;
        private int personal;
        private int houseHits;
        private int hzCheck;
        private int huZhouMust;
        private int robCouponEnergy;
        /**
         * The three lists are held by reference: getters return the stored list itself and setters
         * keep the caller's list, so later edits on either side show through this bean.
         */
        private List<String> huZhouArea;
        private List<String> checkRealEstateYearList;
        private List<String> checkRealEstateAreaList;

        public int getNewsFlag() {
            return newsFlag;
        }

        public void setNewsFlag(int newsFlag) {
            this.newsFlag = newsFlag;
        }

        public int getRealShotTime() {
            return realShotTime;
        }

        public void setRealShotTime(int realShotTime) {
            this.realShotTime = realShotTime;
        }

        public int getHousePicSize() {
            return housePicSize;
        }

        public void setHousePicSize(int housePicSize) {
            this.housePicSize = housePicSize;
        }

        public int getFccsCommend() {
            return fccsCommend;
        }

        public void setFccsCommend(int fccsCommend) {
            this.fccsCommend = fccsCommend;
        }

        public int getFloorAdviserCount() {
            return floorAdviserCount;
        }

        public void setFloorAdviserCount(int floorAdviserCount) {
            this.floorAdviserCount = floorAdviserCount;
        }

        public int getAdviserFloorCount() {
            return adviserFloorCount;
        }

        public void setAdviserFloorCount(int adviserFloorCount) {
            this.adviserFloorCount = adviserFloorCount;
        }

        public int getFundGet() {
            return fundGet;
        }

        public void setFundGet(int fundGet) {
            this.fundGet = fundGet;
        }

        public int getFloorAdviser() {
            return floorAdviser;
        }

        public void setFloorAdviser(int floorAdviser) {
            this.floorAdviser = floorAdviser;
        }

        public int getHouseHits() {
            return houseHits;
        }

        public void setHouseHits(int houseHits) {
            this.houseHits = houseHits;
        }

        public int getPersonal() {
            return personal;
        }

        public void setPersonal(int personal) {
            this.personal = personal;
        }

        public int getFjlClient() {
            return fjlClient;
        }

        public void setFjlClient(int fjlClient) {
            this.fjlClient = fjlClient;
        }

        public int getFjl() {
            return fjl;
        }

        public void setFjl(int fjl) {
            this.fjl = fjl;
        }

        public int getSeller() {
            return seller;
        }

        public void setSeller(int seller) {
            this.seller = seller;
        }

        public int getBuySeek() {
            return buySeek;
        }

        public void setBuySeek(int buySeek) {
            this.buySeek = buySeek;
        }

        public int getRobCouponPrice() {
            return robCouponPrice;
        }

        public void setRobCouponPrice(int robCouponPrice) {
            this.robCouponPrice = robCouponPrice;
        }

        public int getAgencyVideo() {
            return agencyVideo;
        }

        public void setAgencyVideo(int agencyVideo) {
            this.agencyVideo = agencyVideo;
        }

        public int getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(int checkCode) {
            this.checkCode = checkCode;
        }

        public int getEntrustCode() {
            return entrustCode;
        }

        public void setEntrustCode(int entrustCode) {
            this.entrustCode = entrustCode;
        }

        public int getIsVerifyAgencyNumber() {
            return isVerifyAgencyNumber;
        }

        public void setIsVerifyAgencyNumber(int isVerifyAgencyNumber) {
            this.isVerifyAgencyNumber = isVerifyAgencyNumber;
        }

        public int getJjrVr() {
            return jjrVr;
        }

        public void setJjrVr(int jjrVr) {
            this.jjrVr = jjrVr;
        }

        public String getSalesManPhone() {
            return salesManPhone;
        }

        public void setSalesManPhone(String salesManPhone) {
            this.salesManPhone = salesManPhone;
        }

        public int getCityVr() {
            return cityVr;
        }

        public void setCityVr(int cityVr) {
            this.cityVr = cityVr;
        }

        /**
         * hzCheck and huZhouMust are independent ints, and nothing here requires huZhouArea to be
         * set when either is nonzero.
         */
        public int getHzCheck() {
            return hzCheck;
        }

        public void setHzCheck(int hzCheck) {
            this.hzCheck = hzCheck;
        }

        public int getHuZhouMust() {
            return huZhouMust;
        }

        public void setHuZhouMust(int huZhouMust) {
            this.huZhouMust = huZhouMust;
        }

        /**
         * Returns null rather than an empty list until setHuZhouArea runs, so callers that iterate
         * it must check first.
         */
        public List<String> getHuZhouArea() {
            return huZhouArea;
        }

        public void setHuZhouArea(List<String> huZhouArea) {
            this.huZhouArea = huZhouArea;
        }

        /**
         * The real-estate year and area lists are List<String>, so year and area values arrive as
         * text and need parsing before any numeric use.
         */
        public List<String> getCheckRealEstateYearList() {
            return checkRealEstateYearList;
        }

        public void setCheckRealEstateYearList(List<String> checkRealEstateYearList) {
            this.checkRealEstateYearList = checkRealEstateYearList;
        }

        public List<String> getCheckRealEstateAreaList() {
            return checkRealEstateAreaList;
        }

        public void setCheckRealEstateAreaList(List<String> checkRealEstateAreaList) {
            this.checkRealEstateAreaList = checkRealEstateAreaList;
        }

        /**
         * robCouponEnergy sits beside robCouponPrice as a separate int, and nothing here relates
         * the two.
         */
        public int getRobCouponEnergy() {
            return robCouponEnergy;
        }

        public void setRobCouponEnergy(int robCouponEnergy) {
            this.robCouponEnergy = robCouponEnergy;
        }

    }
}
