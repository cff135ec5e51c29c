package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.PageInfo;

import java.io.Serializable;
import java.util.List;

public class PerchHouseBean {

    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PageInfo page;
        private List<SellerSaleAgencyListBean> sellerSaleAgencyList;

        public PageInfo getPage() {
            return page;
        }

        public List<SellerSaleAgencyListBean> getSellerSaleAgencyList() {
            return sellerSaleAgencyList;
        }

        public static class SellerSaleAgencyListBean implements Serializable {

            private int saleId;
            private String pic;
            private String price;
            private String houseFrame;
            private int agencyLastCount;
            private String agencySurplus;
            private String floor;
            private String areaName;
            private String buildArea;
            private int picCount;
            private String layer;
            private String decorationDegree;
            private String saleAgency;
            private String averagePrice;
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

            public String getAgencySurplus() {
                return agencySurplus;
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
