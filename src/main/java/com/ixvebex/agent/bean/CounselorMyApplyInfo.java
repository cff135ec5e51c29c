/*
 * A page of the user's own applications. Each MyApplyfloorListBean gives a floor, an applyFlag,
 * lastDays and a time, all read-only. Only the nested class is Serializable, so single entries can
 * be passed in a Bundle but the whole page cannot.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class CounselorMyApplyInfo {

    private List<MyApplyfloorListBean> myApplyfloorList;
    private PageInfo page;

    public List<MyApplyfloorListBean> getMyApplyfloorList() {
        return myApplyfloorList;
    }

    public PageInfo getPage() {
        return page;
    }

    public static class MyApplyfloorListBean implements Serializable {

        private int applyFlag;
        private String floor;
        private String lastDays;
        private String time;

        public int getApplyFlag() {
            return applyFlag;
        }

        public String getFloor() {
            return floor;
        }

        public String getLastDays() {
            return lastDays;
        }

        public String getTime() {
            return time;
        }
    }
}
