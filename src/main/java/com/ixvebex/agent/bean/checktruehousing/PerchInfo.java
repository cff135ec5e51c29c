/*
 * Models a reply whose DataBean holds two amounts kept as strings, fcMoney and seizeSalePrice, and
 * a list of integer day values. The list may be null when absent, and the strings need parsing
 * before arithmetic.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.RetBean;

import java.util.List;

public class PerchInfo extends RetBean<PerchInfo.DataBean> {

    public static class DataBean {

        private String fcMoney;
        private String seizeSalePrice;
        private List<Integer> seizeDayList;

        public String getFcMoney() {
            return fcMoney;
        }

        public String getSeizeSalePrice() {
            return seizeSalePrice;
        }

        public List<Integer> getSeizeDayList() {
            return seizeDayList;
        }
    }
}
