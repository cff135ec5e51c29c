/*
 * Holds a new-house project's detail page: share info plus a FloorDetail with location, sales
 * text, property statistics and four lists (privileges, sale plans, dynamics, house models).
 * FloorDetail is a non-static inner class, so each instance is bound to an enclosing
 * NewHouseDetail and is serialized together with it. Only projectId, city, the two map coordinates
 * and houseModelCount are numeric. Areas, rates, prices and dates are kept as text.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseDetail implements Serializable{
    
    /**
     * Fixed at 1 so stored copies keep loading after compatible field changes. Changing it breaks
     * reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Java serialization writes share and houseDetail along with this object, so a non-null Share
     * must itself be Serializable.
     */
    private Share share;/*分享*/
    private FloorDetail houseDetail;/*数据*/
    
    public Share getShare() {
        return share;
    }
    public void setShare(Share share) {
        this.share = share;
    }
    public FloorDetail getHouseDetail() {
        return houseDetail;
    }
    public void setHouseDetail(FloorDetail houseDetail) {
        this.houseDetail = houseDetail;
    }
    
    /**
     * Inner, not static. Creating one from outside takes newHouseDetail.new FloorDetail(), and
     * serializing it also writes the enclosing NewHouseDetail.
     */
    public class FloorDetail implements Serializable{

        private static final long serialVersionUID = 1L;
        
        private String address;
        /**
         * projectId and city default to 0 when absent, so an unset value and a real 0 look the
         * same.
         */
        private int projectId;
        private int city;
        private String photo;
        private String floor;
        private String floorUse;
        /**
         * Both coordinates default to 0.0. The names alone do not say which one is latitude, so
         * check the callers before swapping them.
         */
        private double mapx;
        private double mapy;
        private String uhuiDetail;
        /**
         * Kept as text, unlike the int amounts in MoneyInfo.MyMoney.
         */
        private String saleMoney;
        private String sellPoint;
        private String propertyType;/*物业类型*/
        private String customerFeature;/*客户特征*/
        private String customerDistribute;/*客户分布*/
        private String wuye;/*物业公司*/
        private String rightsYear;/*产权年限*/
        private String openQuotationDate;/*开盘时间*/
        private String decorationDegree;/*装修程度*/
        /**
         * These rates are Strings, so comparing them directly compares text, not numbers. For
         * example, "30".compareTo("9") is negative, placing 30 before 9. Parse them before
         * ordering.
         */
        private String virescenceRate;/*绿化率*/
        private String buildRate;/*建筑密度*/
        private String cubageRate;/*容积率*/
        private String buildArea;/*建筑面积*/
        private String occupyArea;/*占地面积*/
        private String structure;/*建筑结构*/
        /**
         * Price and the property fee are free text. Any currency or unit stays inside the string.
         */
        private String price;/*发售价格*/
        private String priceWyf;/*物业费*/
        private String schedule; /*工程进度*/
        private String feeDetail;/*费用细则*/
        
        /**
         * houseModelCount is stored apart from houseModelLsit. Neither setter updates the other,
         * so the count can differ from the list's size.
         */
        private int houseModelCount;/*户型数量*/
        
        /**
         * All four lists are null until set. The getters return the stored reference, so callers
         * share and can change the held list.
         */
        private List<Privilege> privilegeList;/*特权*/
        private List<SaleInfo> saleList;/*销售案*/
        private List<DynamicInfo> dynamic;/*动态*/
        /**
         * The accessors below use this exact spelling, so the bean property name matches the
         * field.
         */
        private List<HouseModelInfo> houseModelLsit;/*户型*/

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public List<DynamicInfo> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<DynamicInfo> dynamic) {
            this.dynamic = dynamic;
        }

        public String getCustomerDistribute() {
            return customerDistribute;
        }

        public void setCustomerDistribute(String customerDistribute) {
            this.customerDistribute = customerDistribute;
        }

        public String getFeeDetail() {
            return feeDetail;
        }

        public void setFeeDetail(String feeDetail) {
            this.feeDetail = feeDetail;
        }

        /**
         * The accessors are not in field order. mapy and mapx are handled separately, and no
         * method sets both together.
         */
        public double getMapy() {
            return mapy;
        }

        public void setMapy(double mapy) {
            this.mapy = mapy;
        }

        public String getSellPoint() {
            return sellPoint;
        }

        public void setSellPoint(String sellPoint) {
            this.sellPoint = sellPoint;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getFloorUse() {
            return floorUse;
        }

        public void setFloorUse(String floorUse) {
            this.floorUse = floorUse;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public List<SaleInfo> getSaleList() {
            return saleList;
        }

        public void setSaleList(List<SaleInfo> saleList) {
            this.saleList = saleList;
        }

        public double getMapx() {
            return mapx;
        }

        public void setMapx(double mapx) {
            this.mapx = mapx;
        }

        public String getCustomerFeature() {
            return customerFeature;
        }

        public void setCustomerFeature(String customerFeature) {
            this.customerFeature = customerFeature;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getDecorationDegree() {
            return decorationDegree;
        }

        public void setDecorationDegree(String decorationDegree) {
            this.decorationDegree = decorationDegree;
        }

        public String getOpenQuotationDate() {
            return openQuotationDate;
        }

        public void setOpenQuotationDate(String openQuotationDate) {
            this.openQuotationDate = openQuotationDate;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getOccupyArea() {
            return occupyArea;
        }

        public void setOccupyArea(String occupyArea) {
            this.occupyArea = occupyArea;
        }

        public String getStructure() {
            return structure;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public String getRightsYear() {
            return rightsYear;
        }

        public void setRightsYear(String rightsYear) {
            this.rightsYear = rightsYear;
        }

        public String getBuildRate() {
            return buildRate;
        }

        public void setBuildRate(String buildRate) {
            this.buildRate = buildRate;
        }

        public String getVirescenceRate() {
            return virescenceRate;
        }

        public void setVirescenceRate(String virescenceRate) {
            this.virescenceRate = virescenceRate;
        }

        public String getCubageRate() {
            return cubageRate;
        }

        public void setCubageRate(String cubageRate) {
            this.cubageRate = cubageRate;
        }

        public String getPriceWyf() {
            return priceWyf;
        }

        public void setPriceWyf(String priceWyf) {
            this.priceWyf = priceWyf;
        }

        public String getWuye() {
            return wuye;
        }

        public void setWuye(String wuye) {
            this.wuye = wuye;
        }

        public List<Privilege> getPrivilegeList() {
            return privilegeList;
        }

        public void setPrivilegeList(List<Privilege> privilegeList) {
            this.privilegeList = privilegeList;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the stored list itself, which may be null, so check before calling size() or
         * iterating.
         */
        public List<HouseModelInfo> getHouseModelLsit() {
            return houseModelLsit;
        }

        public void setHouseModelLsit(List<HouseModelInfo> houseModelLsit) {
            this.houseModelLsit = houseModelLsit;
        }

        /**
         * Returns the text as stored. The class does not parse or format it.
         */
        public String getSaleMoney() {
            return saleMoney;
        }

        public void setSaleMoney(String saleMoney) {
            this.saleMoney = saleMoney;
        }

        public String getUhuiDetail() {
            return uhuiDetail;
        }

        public void setUhuiDetail(String uhuiDetail) {
            this.uhuiDetail = uhuiDetail;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        /**
         * Returns the stored count, not houseModelLsit.size(). Code that needs them to agree must
         * set both.
         */
        public int getHouseModelCount() {
            return houseModelCount;
        }

        public void setHouseModelCount(int houseModelCount) {
            this.houseModelCount = houseModelCount;
        }


    }
}
