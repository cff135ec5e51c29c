/*
 * Holds a page of RobCustomerListBean entries with several counts, a money string, a type code and
 * paging counters. Only the nested entries are Serializable, so single entries can be passed on
 * alone.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class RobCustomerBean {

    /**
     * A String, so no numeric parsing or rounding happens here; callers must parse it before doing
     * arithmetic.
     */
    private String fcMoney;
    private int helpCustomerCount;
    private PageBean page;
    private int robCouponCount;
    private List<RobCustomerListBean> robCustomerList;
    private int type;
    private int xqCustomerCount;

    public String getFcMoney() {
        return fcMoney;
    }

    public int getHelpCustomerCount() {
        return helpCustomerCount;
    }

    public PageBean getPage() {
        return page;
    }

    public int getRobCouponCount() {
        return robCouponCount;
    }

    public List<RobCustomerListBean> getRobCustomerList() {
        return robCustomerList;
    }

    public int getType() {
        return type;
    }

    public int getXqCustomerCount() {
        return xqCustomerCount;
    }

    /**
     * Adds nothing to PageInfo; it only gives this reply its own paging type.
     */
    public static class PageBean extends PageInfo {
    }

    /**
     * Parallels MyRobCustomerBean.MyRobListBean but adds buyId, lookTimes and robFlag. It is
     * Serializable, unlike the enclosing reply.
     */
    public static class RobCustomerListBean implements Serializable {

        private String addTime;
        private int buyId;
        private String explain;
        private String info;
        private int lookTimes;
        private String mobile;
        private String name;
        /**
         * An int code; this class gives no meaning to its values.
         */
        private int robFlag;
        private int saleId;
        private int sourceTypeId;

        public String getAddTime() {
            return addTime;
        }

        public int getBuyId() {
            return buyId;
        }

        public String getExplain() {
            return explain;
        }

        public String getInfo() {
            return info;
        }

        public int getLookTimes() {
            return lookTimes;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getRobFlag() {
            return robFlag;
        }

        public int getSaleId() {
            return saleId;
        }

        public int getSourceTypeId() {
            return sourceTypeId;
        }
    }
}
