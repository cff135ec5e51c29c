/*
 * Binds RetBean's data to DataBean, which holds a page of FjlSaleListBean house entries with
 * PageInfo paging counters. Reading goes getData(), then getFjlSaleList() and getPage(); each step
 * can return null.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fixing T here makes getData() return DataBean with no cast.
 */
public class ShareHouseListBean extends RetBean<ShareHouseListBean.DataBean> {

    public static class DataBean {

        /**
         * Uses PageInfo directly rather than a nested PageBean subclass.
         */
        private PageInfo page;
        private List<FjlSaleListBean> fjlSaleList;

        public PageInfo getPage() {
            return page;
        }

        public List<FjlSaleListBean> getFjlSaleList() {
            return fjlSaleList;
        }

        /**
         * One sale entry in the list; it is Serializable so a single entry can be passed on alone.
         * Only getters are provided, so its values are fixed once filled.
         */
        public static class FjlSaleListBean implements Serializable {

            /**
             * saleId and floorId are the numeric keys; everything from title down to spareseizeDay
             * is text.
             */
            private int saleId;
            private int floorId;
            private String title;
            private String photo;
            private String floor;
            private String price;
            /**
             * Price, area, money and time values are Strings, so sorting or comparing them needs
             * parsing first; string order puts "100" before "9".
             */
            private String averagePrice;
            private String buildArea;
            private String houseFrame;
            private String layer;
            private String decorationdegree;
            private String addtime;
            private String backMoney;
            private String factseizeMoney;
            private String fastestDeadline;
            private String startseizeTime;
            private String spareseizeDay;
            /**
             * The last three fields are int codes. A value that was never filled reads as 0, which
             * cannot be told apart from a real 0.
             */
            private int spareAgencySeize;
            private int checkAge;
            private int isAgency;

            public int getSaleId() {
                return saleId;
            }

            public int getFloorId() {
                return floorId;
            }

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }

            public String getFloor() {
                return floor;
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

            public String getDecorationdegree() {
                return decorationdegree;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getBackMoney() {
                return backMoney;
            }

            public String getFactseizeMoney() {
                return factseizeMoney;
            }

            public String getFastestDeadline() {
                return fastestDeadline;
            }

            public String getStartseizeTime() {
                return startseizeTime;
            }

            public String getSpareseizeDay() {
                return spareseizeDay;
            }

            public int getSpareAgencySeize() {
                return spareAgencySeize;
            }

            public int getCheckAge() {
                return checkAge;
            }

            public int getIsAgency() {
                return isAgency;
            }
        }
    }
}
