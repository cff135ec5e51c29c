/*
 * The result of a counselor listing: fcMoney, a page of floors and userAdviserCountLast. Each
 * FloorListBean carries its sale and lease counts, an applyFlag and a list of PriceListBean terms.
 * Each PriceListBean holds days, a discount, a price and a term. Only the nested classes are
 * Serializable, so a single floor or price can go into a Bundle while the whole result cannot.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class CounselorInfo {

    private String fcMoney;
    private List<FloorListBean> floorList;
    private PageInfo page;
    private int userAdviserCountLast;

    public String getFcMoney() {
        return fcMoney;
    }

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public PageInfo getPage() {
        return page;
    }

    public int getUserAdviserCountLast() {
        return userAdviserCountLast;
    }

    /**
     * Read-only. lastDays and pic are strings, while floorId and the counts are ints. priceList
     * stays null when the data has none.
     */
    public static class FloorListBean implements Serializable {

        private int applyFlag;
        private String floor;
        private int floorId;
        private String lastDays;
        private int leaseCount;
        private String pic;
        private List<PriceListBean> priceList;
        private int saleCount;

        public int getApplyFlag() {
            return applyFlag;
        }

        public String getFloor() {
            return floor;
        }

        public int getFloorId() {
            return floorId;
        }

        public String getLastDays() {
            return lastDays;
        }

        public int getLeaseCount() {
            return leaseCount;
        }

        public String getPic() {
            return pic;
        }

        public List<PriceListBean> getPriceList() {
            return priceList;
        }

        public int getSaleCount() {
            return saleCount;
        }
    }

    public static class PriceListBean implements Serializable {

        private int days;
        /**
         * discount is a double, while price stays a string exactly as received.
         */
        private double discount;
        private String price;
        private String term;

        public int getDays() {
            return days;
        }

        public double getDiscount() {
            return discount;
        }

        public String getPrice() {
            return price;
        }

        public String getTerm() {
            return term;
        }
    }
}
