package com.ixvebex.agent.bean.checktruehousing;

import java.util.List;

public class PerchInfo {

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
