/*
 * Holds one page of a user's personal listings: a list of PersonalHouseListBean rows, its paging
 * data, a package name and two rob counts. The outer and inner classes are Serializable holders
 * with no logic, whose setters store what they are given and whose getters return it unchanged.
 * Each row is a short summary of one listing, with id, price, area, floor, status ints, and view
 * and picture counts. Rows are a static nested type, so they can be built without an outer
 * instance.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

//我的个人房源实体
public class PersonalHouseBean implements Serializable{


    /**
     * Version tag checked on deserialization; changing it breaks loading of streams written with
     * 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference without copying and null until set; page holds the paging data that goes
     * with it.
     */
    private List<PersonalHouseListBean> personalHouseList;  //个人房源列表
    private PageInfo page;   //分页
    private String     myPackageName; //我的套餐
    /**
     * Both counts are independent ints defaulting to 0. Nothing here derives one from the other or
     * resets them.
     */
    private int      personalRobCount;//本月个人房源消抢量
    private int      robCountLast;     //上月消抢量

    public String getMyPackageName() {
        return myPackageName;
    }

    public void setMyPackageName(String myPackageName) {
        this.myPackageName = myPackageName;
    }

    public int getPersonalRobCount() {
        return personalRobCount;
    }

    public void setPersonalRobCount(int personalRobCount) {
        this.personalRobCount = personalRobCount;
    }

    public int getRobCountLast() {
        return robCountLast;
    }

    public void setRobCountLast(int robCountLast) {
        this.robCountLast = robCountLast;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<PersonalHouseListBean> getPersonalHouseList() {
        return personalHouseList;
    }

    public void setPersonalHouseList(List<PersonalHouseListBean> personalHouseList) {
        this.personalHouseList = personalHouseList;
    }

    /**
     * Serializable row type. Since it is static, serializing a row does not pull in an enclosing
     * PersonalHouseBean.
     */
    public static class PersonalHouseListBean implements Serializable{

        private int saleId;            //个人房源Id
        private String phone;

        private String addTime;         //发布日期
        private String price;           //房源单价
        private String buildArea;       //构建面积
        private String areaName;        //楼盘地址
        /**
         * A single text value, unlike the detail bean, which carries a list of pictures.
         */
        private String housePic;        //户型图
        private String floor;           //楼层
        private String houseFrame;      //户型框
        /**
         * Both this and sourceType are ints with no range check, so whatever the setter receives
         * is kept.
         */
        private int robFlag;            //是否已抢
        private String dataSource;      //个人房源状态
        private int      sourceType;     //抢动作状态
        private String decorationDegree;
        private String layer;           //层数
        private int lookTimes;      //已浏览次数
        /**
         * Not derived from housePic. It holds exactly what setPicCount received, or 0 if it was
         * never called.
         */
        private int picCount;  //图片数量
        /**
         * Text like price and buildArea. No arithmetic between price, area and average price is
         * done in this class.
         */
        private String averagePrice;

        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        public String getDecorationDegree() {
            return decorationDegree;
        }

        public void setDecorationDegree(String decorationDegree) {
            this.decorationDegree = decorationDegree;
        }

        public int getRobFlag() {
            return robFlag;
        }

        public void setRobFlag(int robFlag) {
            this.robFlag = robFlag;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }

        public int getLookTimes() {
            return lookTimes;
        }

        public void setLookTimes(int lookTimes) {
            this.lookTimes = lookTimes;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public String getHouseFrame() {
            return houseFrame;
        }

        public void setHouseFrame(String houseFrame) {
            this.houseFrame = houseFrame;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHousePic() {
            return housePic;
        }

        public void setHousePic(String housePic) {
            this.housePic = housePic;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }

}
