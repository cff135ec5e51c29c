/*
 * Holds a page of MyRobListBean customer entries, two separate counts, a type code and the paging
 * counters. The outer object is not Serializable; only the list items are.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MyRobCustomerBean {

    private int fjlCustomerCount;
    private int helpCustomerCount;
    /**
     * May be null when no list was received, so callers should check it before iterating.
     */
    private List<MyRobListBean> myRobList;
    private PageBean page;
    private int type;

    public int getFjlCustomerCount() {
        return fjlCustomerCount;
    }

    public int getHelpCustomerCount() {
        return helpCustomerCount;
    }

    public List<MyRobListBean> getMyRobList() {
        return myRobList;
    }

    public PageBean getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    /**
     * One customer entry. It is Serializable on its own, so a single entry can be handed on
     * without its enclosing reply.
     */
    public static class MyRobListBean implements Serializable {

        private String addTime;
        private String explain;
        private String info;
        private String mobile;
        private String name;
        private int saleId;
        private int sourceTypeId;

        public String getAddTime() {
            return addTime;
        }

        public String getExplain() {
            return explain;
        }

        public String getInfo() {
            return info;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getSaleId() {
            return saleId;
        }

        public int getSourceTypeId() {
            return sourceTypeId;
        }
    }

    /**
     * Adds nothing to PageInfo; it only gives this reply its own named paging type.
     */
    public static class PageBean extends PageInfo {
    }
}
