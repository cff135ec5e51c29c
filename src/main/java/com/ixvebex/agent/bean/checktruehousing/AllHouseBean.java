/*
 * Binds RetBean's data to DataBean, which holds a page of SellerSaleListBean house entries with
 * PageInfo paging counters. Callers reach the entries through getData(), then getSellerSaleList(),
 * and each step can return null.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.PageInfo;
import com.ixvebex.agent.bean.RetBean;

import java.io.Serializable;
import java.util.List;

/**
 * Fixing T here makes getData() return DataBean with no cast.
 */
public class AllHouseBean extends RetBean<AllHouseBean.DataBean> {

    public static class DataBean {

        private PageInfo page;
        private List<SellerSaleListBean> sellerSaleList;

        public PageInfo getPage() {
            return page;
        }

        public List<SellerSaleListBean> getSellerSaleList() {
            return sellerSaleList;
        }

        /**
         * One house entry, Serializable so it can be passed on alone. checked is the only field
         * with a setter, so it alone can change after the entry is built.
         */
        public static class SellerSaleListBean implements Serializable {

            private int saleId;
            private String pic;
            private String price;
            private String houseFrame;
            /**
             * agencyLastCount and picCount are ints, so a missing value reads as 0.
             */
            private int agencyLastCount;
            private String floor;
            private String areaName;
            private String buildArea;
            private int picCount;
            private String layer;
            private String decorationDegree;
            /**
             * Price and area values are Strings, so comparisons need parsing first.
             */
            private String saleAgency;
            private String averagePrice;
            private int isAgency;
            /**
             * false unless set through setChecked.
             */
            private boolean checked;

            public int getSaleId() {
                return saleId;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getHouseFrame() {
                return houseFrame;
            }

            public int getAgencyLastCount() {
                return agencyLastCount;
            }

            public String getFloor() {
                return floor;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getBuildArea() {
                return buildArea;
            }

            public int getPicCount() {
                return picCount;
            }

            public String getLayer() {
                return layer;
            }

            public String getDecorationDegree() {
                return decorationDegree;
            }

            public String getSaleAgency() {
                return saleAgency;
            }

            public String getAveragePrice() {
                return averagePrice;
            }

            public int getIsAgency() {
                return isAgency;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
