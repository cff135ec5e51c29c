/*
 * Models the reply to a house detail query: RetBean carries DataBean as its payload, which holds
 * the listing's text facts, its photos, its agency records and its viewing records. Every field is
 * read through a getter only, and no constructor or setter in the class writes them, so an absent
 * value reads as null, or 0 for carbarnType. The two nested row types hang off the lists at the
 * end of DataBean and are reached only through it.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.RetBean;

import java.util.List;

public class HouseDetailBean extends RetBean<HouseDetailBean.DataBean> {

    public static class DataBean {

        /**
         * All descriptive values, including price, averagePrice, buildArea and the two times, are
         * kept as strings exactly as received, so a caller that needs a number or a date must
         * parse them itself and handle null or empty text.
         */
        private String title;
        private String floor;
        private String addTime;
        private String updateTime;
        private String price;
        private String averagePrice;
        private String buildArea;
        private String houseFrame;
        private String layer;
        private String direction;
        private String decorationDegree;
        private String buildingType;
        private String houseUse;
        private String areaName;
        private String houseAge;
        private String address;
        private String houseAppend;
        private String homeAppend;
        private String explain;
        /**
         * The only numeric field of the listing; an unset value reads as 0, which callers cannot
         * tell apart from a 0 that was sent.
         */
        private int carbarnType;
        private String houseNumber;
        /**
         * Each of the three lists may be null when absent, so check before iterating.
         */
        private List<String> imgList;
        private List<SellerSaleAgencyListBean> sellerSaleAgencyList;
        private List<SellerSaleLookListBean> sellerSaleLookList;

        public String getTitle() {
            return title;
        }

        public String getFloor() {
            return floor;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getPrice() {
            return price;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public String getHouseFrame() {
            return houseFrame;
        }

        public String getLayer() {
            return layer;
        }

        public String getDirection() {
            return direction;
        }

        public String getDecorationDegree() {
            return decorationDegree;
        }

        public String getBuildingType() {
            return buildingType;
        }

        public String getHouseUse() {
            return houseUse;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getHouseAge() {
            return houseAge;
        }

        public String getAddress() {
            return address;
        }

        public String getHouseAppend() {
            return houseAppend;
        }

        public String getHomeAppend() {
            return homeAppend;
        }

        public String getExplain() {
            return explain;
        }

        public int getCarbarnType() {
            return carbarnType;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<SellerSaleAgencyListBean> getSellerSaleAgencyList() {
            return sellerSaleAgencyList;
        }

        public List<SellerSaleLookListBean> getSellerSaleLookList() {
            return sellerSaleLookList;
        }

        /**
         * One agency record of the listing: a name with the time it was added, both strings.
         */
        public static class SellerSaleAgencyListBean {

            private String addTime;
            private String name;

            public String getAddTime() {
                return addTime;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One viewing record: its date and a free-text note, both kept as received.
         */
        public static class SellerSaleLookListBean {

            private String lookDate;
            private String lookInfo;

            public String getLookDate() {
                return lookDate;
            }

            public String getLookInfo() {
                return lookInfo;
            }
        }
    }
}
