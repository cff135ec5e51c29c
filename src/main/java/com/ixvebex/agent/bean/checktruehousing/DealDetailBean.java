/*
 * Models one response as an envelope of ret, errno and msg around a DataBean that carries a single
 * sale-close record and its list of flow steps. Nothing here parses, validates or converts: each
 * setter stores its argument and each getter returns the same value or reference. Reading a deal
 * therefore means checking getData() for null before using its fields. Prices, areas, dates,
 * phones and brokerage arrive as Strings, while ids and confirm markers are ints.
 */
package com.ixvebex.agent.bean.checktruehousing;

import java.util.List;

public class DealDetailBean {

    /**
     * ret and errno read 0, and data and msg read null, until their setters run, so a 0 here may
     * be either a real zero or a value that was never set.
     */
    private int ret;
    private int errno;
    private DataBean data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flat record for one sale close in which ids and confirm values are ints and every money,
     * area, date and phone field is text; a non-numeric brokerage or buyPrice is stored without
     * complaint, so callers must parse these themselves.
     */
    public static class DataBean {

        private int saleId;
        private String saleAgency;
        private String brokerage;
        private String community;
        private String roomNo;
        private String sconfirmBrief;
        private String transactionFlow;
        private String transactionFlowId;
        /**
         * saleId and saleCloseId are separate int ids; the bean does not check that either is
         * positive or that the two belong together.
         */
        private int saleCloseId;
        private String buildArea;
        private String buyMobile;
        private String pactDate;
        private String buyPrice;
        /**
         * sConfirm and sconfirmBrief are separate fields, and setting one never updates the other,
         * so code that shows both must set both.
         */
        private int sConfirm;
        private String sName;
        private String brokerageGet;
        private String buyName;
        private int aConfirm;
        private String brokerageSum;
        private String sMobile;

        public String getBrokerageSum() {
            return brokerageSum;
        }

        public void setBrokerageSum(String brokerageSum) {
            this.brokerageSum = brokerageSum;
        }

        /**
         * Accessors such as getSMobile keep the capital S, so JavaBeans introspection names the
         * property SMobile, while anything mapping by field name sees sMobile.
         */
        public String getSMobile() {
            return sMobile;
        }

        public void setSMobile(String sMobile) {
            this.sMobile = sMobile;
        }

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(String brokerage) {
            this.brokerage = brokerage;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getSconfirmBrief() {
            return sconfirmBrief;
        }

        public void setSconfirmBrief(String sconfirmBrief) {
            this.sconfirmBrief = sconfirmBrief;
        }

        public String getTransactionFlow() {
            return transactionFlow;
        }

        public void setTransactionFlow(String transactionFlow) {
            this.transactionFlow = transactionFlow;
        }

        public String getTransactionFlowId() {
            return transactionFlowId;
        }

        public void setTransactionFlowId(String transactionFlowId) {
            this.transactionFlowId = transactionFlowId;
        }

        public int getSaleCloseId() {
            return saleCloseId;
        }

        public void setSaleCloseId(int saleCloseId) {
            this.saleCloseId = saleCloseId;
        }

        public String getSaleAgency() {
            return saleAgency;
        }

        public void setSaleAgency(String saleAgency) {
            this.saleAgency = saleAgency;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getBuyMobile() {
            return buyMobile;
        }

        public void setBuyMobile(String buyMobile) {
            this.buyMobile = buyMobile;
        }

        public String getPactDate() {
            return pactDate;
        }

        public void setPactDate(String pactDate) {
            this.pactDate = pactDate;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
        }

        public int getSConfirm() {
            return sConfirm;
        }

        public void setSConfirm(int sConfirm) {
            this.sConfirm = sConfirm;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public String getBrokerageGet() {
            return brokerageGet;
        }

        public void setBrokerageGet(String brokerageGet) {
            this.brokerageGet = brokerageGet;
        }

        public String getBuyName() {
            return buyName;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        public int getAConfirm() {
            return aConfirm;
        }

        public void setAConfirm(int aConfirm) {
            this.aConfirm = aConfirm;
        }

        private List<TransactionFlowListBean> transactionFlowList;//成交交易流程
        /**
         * One step in the flow list, holding a display name and an int tid; nothing ties tid to
         * transactionFlowId, which is stored separately as text.
         */
        public static class TransactionFlowListBean {

            private String name;
            private int tid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean; it stays null until setTransactionFlowList runs.
         */
        public List<TransactionFlowListBean> getTransactionFlowList() {
            return transactionFlowList;
        }

        public void setTransactionFlowList(List<TransactionFlowListBean> transactionFlowList) {
            this.transactionFlowList = transactionFlowList;
        }
    }
}
