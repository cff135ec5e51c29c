/*
 * Models a paged response: an envelope of ret, errno and msg around a DataBean holding a money
 * total as text, a PageBean of paging counters and a list of SellerSaleCloseListBean rows, one per
 * closed sale. Callers go from the envelope to getData(), read getPage() for paging and iterate
 * getSellerSaleCloseList() for rows. No field is initialised, so each step can return null and
 * needs a check. Every class is a plain holder: setters store their argument, getters return it,
 * and nothing computes, checks or links values across fields.
 */
package com.ixvebex.agent.bean.checktruehousing;

import java.util.List;

public class DealInfoBean {

    /**
     * ret and errno read 0 until set, so these getters alone cannot tell a real 0 from an absent
     * value.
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
     * money, page and the row list all start null; the list returned by getSellerSaleCloseList is
     * the stored object, so edits made through it change this bean.
     */
    public static class DataBean {

        /**
         * money is text, so combining it with row amounts needs parsing first.
         */
        private String money;
        private PageBean page;
        private List<SellerSaleCloseListBean> sellerSaleCloseList;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Returns the stored PageBean reference itself, which is null until setPage runs.
         */
        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<SellerSaleCloseListBean> getSellerSaleCloseList() {
            return sellerSaleCloseList;
        }

        public void setSellerSaleCloseList(List<SellerSaleCloseListBean> sellerSaleCloseList) {
            this.sellerSaleCloseList = sellerSaleCloseList;
        }

        /**
         * Holds paging counters exactly as given: nothing derives pageCount from rowCount and
         * pageSize or checks page against pageCount, so code that pages forward must bound itself
         * by the values it reads.
         */
        public static class PageBean {

            private int page;
            private int pageSize;
            private int pageCount;
            private int rowCount;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getRowCount() {
                return rowCount;
            }

            public void setRowCount(int rowCount) {
                this.rowCount = rowCount;
            }
        }

        /**
         * One closed-sale row with listing details, viewing details, confirm codes and flags such
         * as isPay and isComment; integer codes sit beside text forms, and all money, area, floor
         * and date values are Strings stored as given.
         */
        public static class SellerSaleCloseListBean {

            private String sConfirmBrief;
            private String layer;
            private String community;
            private String pic;
            private int saleCloseId;
            private String saleAgency;
            private String brokerage;
            /**
             * sConfirm pairs with sConfirmBrief, and aConfirm with aBrief, but each is a separate
             * field; setting the code leaves the text unchanged, so the two must be set together.
             */
            private int sConfirm;
            /**
             * lookId, saleId and saleCloseId are separate int ids stored as given; nothing checks
             * that they refer to the same sale.
             */
            private int lookId;
            private int checkage;
            private String aBrief;
            private String houseFrame;

            private String buildArea;
            private String pactDate;
            private int saleId;
            /**
             * state, operate and look each have a text companion in stateStr, operateStr and
             * lookStr; the bean keeps no link, so a row can show text that disagrees with its code
             * if only one side is updated.
             */
            private int state;
            private int operate;
            private String operateStr;
            private String lookInfo;
            private String sName;
            private String buyName;
            private int aConfirm;
            private int isComment;
            private String lookDate;
            /**
             * averagePrice and price are independent Strings, and averagePrice is not computed
             * here from price and buildArea.
             */
            private String averagePrice;
            private String price;
            private String areaName;
            private String floor;
            private String decorationDegree;
            private int look;
            /**
             * isPay and isComment are ints rather than booleans, so any int value can be stored
             * and callers decide how to read nonzero values.
             */
            private int isPay;
            /**
             * picCount is stored independently of pic, which holds a single String, so it is not
             * derived from pic.
             */
            private int picCount;
            private String lookStr;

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

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            public String getLookDate() {
                return lookDate;
            }

            public void setLookDate(String lookDate) {
                this.lookDate = lookDate;
            }

            public String getOperateStr() {
                return operateStr;
            }

            public void setOperateStr(String operateStr) {
                this.operateStr = operateStr;
            }

            public String getAveragePrice() {
                return averagePrice;
            }

            public void setAveragePrice(String averagePrice) {
                this.averagePrice = averagePrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getBuildArea() {
                return buildArea;
            }

            public void setBuildArea(String buildArea) {
                this.buildArea = buildArea;
            }

            public String getLookInfo() {
                return lookInfo;
            }

            public void setLookInfo(String lookInfo) {
                this.lookInfo = lookInfo;
            }

            public String getPactDate() {
                return pactDate;
            }

            public void setPactDate(String pactDate) {
                this.pactDate = pactDate;
            }

            public int getOperate() {
                return operate;
            }

            public void setOperate(int operate) {
                this.operate = operate;
            }

            public String getBuyMobile() {
                return buyMobile;
            }

            public void setBuyMobile(String buyMobile) {
                this.buyMobile = buyMobile;
            }

            /**
             * buyMobile and stateStr are declared after the methods that use them; Java resolves
             * fields anywhere in the class body, so moving these declarations changes nothing.
             */
            private String buyMobile;
            public String getStateStr() {
                return stateStr;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }

            private String stateStr;

            public String getSName() {
                return sName;
            }

            public void setSName(String sName) {
                this.sName = sName;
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

            /**
             * Accessors such as getSConfirmBrief keep the capital letter after get, so JavaBeans
             * introspection names the property SConfirmBrief while mapping by field name uses
             * sConfirmBrief; renaming the field or the accessor changes only one of these names.
             */
            public String getSConfirmBrief() {
                return sConfirmBrief;
            }

            public void setSConfirmBrief(String sConfirmBrief) {
                this.sConfirmBrief = sConfirmBrief;
            }

            public String getLayer() {
                return layer;
            }

            public void setLayer(String layer) {
                this.layer = layer;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getLookId() {
                return lookId;
            }

            public void setLookId(int lookId) {
                this.lookId = lookId;
            }

            public String getHouseFrame() {
                return houseFrame;
            }

            public void setHouseFrame(String houseFrame) {
                this.houseFrame = houseFrame;
            }

            public int getSConfirm() {
                return sConfirm;
            }

            public void setSConfirm(int sConfirm) {
                this.sConfirm = sConfirm;
            }

            public int getPicCount() {
                return picCount;
            }

            public void setPicCount(int picCount) {
                this.picCount = picCount;
            }

            public int getLook() {
                return look;
            }

            public void setLook(int look) {
                this.look = look;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public String getLookStr() {
                return lookStr;
            }

            public void setLookStr(String lookStr) {
                this.lookStr = lookStr;
            }

            public String getDecorationDegree() {
                return decorationDegree;
            }

            public void setDecorationDegree(String decorationDegree) {
                this.decorationDegree = decorationDegree;
            }

            public String getBrokerageSum() {
                return brokerageSum;
            }

            public void setBrokerageSum(String brokerageSum) {
                this.brokerageSum = brokerageSum;
            }

            public String getSMobile() {
                return sMobile;
            }

            public void setSMobile(String sMobile) {
                this.sMobile = sMobile;
            }

            /**
             * brokerageSum and sMobile back accessors defined above and, like buyMobile, need no
             * declaration before their use.
             */
            private String brokerageSum;
            private String sMobile;
            /**
             * agencyLastCount is a plain int with no bound and no link to other fields; it reads 0
             * until set.
             */
            private int agencyLastCount;
            public int getAgencyLastCount() {
                return agencyLastCount;
            }

            public void setAgencyLastCount(int agencyLastCount) {
                this.agencyLastCount = agencyLastCount;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getABrief() {
                return aBrief;
            }

            public void setABrief(String aBrief) {
                this.aBrief = aBrief;
            }


            /**
             * checkage is stored as an int code and is not interpreted anywhere in this bean.
             */
            public int getCheckage() {
                return checkage;
            }

            public void setCheckage(int checkage) {
                this.checkage = checkage;
            }

        }
    }
}
