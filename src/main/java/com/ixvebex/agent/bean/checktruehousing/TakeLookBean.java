/*
 * Holds a nested result made of plain mutable objects. An outer record with two int status codes
 * and a message wraps one DataBean. That DataBean carries a PageBean of paging counters and a list
 * of per-sale SellerSaleLookListBean rows. No method computes anything: each setter stores its
 * argument and each getter returns that same reference, so nested objects and lists are shared
 * with whoever set them. All four classes implement Serializable so the whole tree can pass
 * through Java serialization together.
 */
package com.ixvebex.agent.bean.checktruehousing;

import java.io.Serializable;
import java.util.List;

/**
 * A fresh instance has ret and errno at 0 and data and msg at null until the setters run, so
 * readers of data should expect null when nothing was assigned.
 */
public class TakeLookBean implements Serializable
{
    /**
     * ret and errno are two separate integer codes; nothing here ties one to the other, so each
     * has to be checked on its own.
     */
    private int ret;
    private int errno;
    /**
     * Null until setData is called; it is the only path from this object to the paging info and
     * the row list.
     */
    private DataBean data;
    private String msg;

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getErrno()
    {
        return errno;
    }

    public void setErrno(int errno)
    {
        this.errno = errno;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result change
     * this object.
     */
    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    /**
     * Declared static, so a DataBean exists without an enclosing TakeLookBean and holds no hidden
     * reference to one; serializing a DataBean alone therefore does not pull the outer object
     * along.
     */
    public static class DataBean implements Serializable
    {
        /**
         * This field is a PageBean object, not the int page inside it; the page number is read as
         * getPage().getPage().
         */
        private PageBean page;
        /**
         * Held by reference and may be null or empty. For Java serialization to succeed, the list
         * implementation assigned here must itself be serializable, as well as its elements.
         */
        private List<SellerSaleLookListBean> sellerSaleLookList;

        public PageBean getPage()
        {
            return page;
        }

        public void setPage(PageBean page)
        {
            this.page = page;
        }

        /**
         * Hands back the live list, so adding or removing rows through it edits this DataBean's
         * contents directly.
         */
        public List<SellerSaleLookListBean> getSellerSaleLookList()
        {
            return sellerSaleLookList;
        }

        public void setSellerSaleLookList(List<SellerSaleLookListBean> sellerSaleLookList)
        {
            this.sellerSaleLookList = sellerSaleLookList;
        }

        /**
         * Four independent counters with no derivation between them. For example, the sample
         * values page 1, pageSize 10, rowCount 0 and pageCount 0 are stored exactly as given, and
         * nothing recomputes pageCount from rowCount and pageSize.
         */
        public static class PageBean implements Serializable
        {
            /**
             * page : 1
             * pageSize : 10
             * pageCount : 0
             * rowCount : 0
             */


            private int page;
            /**
             * Like the other ints here, this defaults to 0 when never set, so an unset pageSize
             * reads as 0 rather than the sample 10.
             */
            private int pageSize;
            private int pageCount;
            private int rowCount;

            public int getPage()
            {
                return page;
            }

            public void setPage(int page)
            {
                this.page = page;
            }

            public int getPageSize()
            {
                return pageSize;
            }

            public void setPageSize(int pageSize)
            {
                this.pageSize = pageSize;
            }

            public int getPageCount()
            {
                return pageCount;
            }

            public void setPageCount(int pageCount)
            {
                this.pageCount = pageCount;
            }

            public int getRowCount()
            {
                return rowCount;
            }

            public void setRowCount(int rowCount)
            {
                this.rowCount = rowCount;
            }
        }

        /**
         * One flat record per row. Ints hold codes and counts, and Strings hold display text.
         * Prices, areas, floors and dates are also kept as text and never parsed here, so any
         * arithmetic or date handling needs the caller to parse them first and to cope with null.
         */
        public static class SellerSaleLookListBean implements Serializable
        {
            private int checkage;
            private String sName;
            /**
             * aConfirm is an int and aBrief a separate String; setting one does not touch the
             * other.
             */
            private int aConfirm;
            private String sMobile;
            /**
             * state and stateStr are stored independently; changing state leaves stateStr as it
             * was, so both must be set to keep them matching.
             */
            private int state;
            private String aBrief;
            /**
             * averagePrice and price are text, so a value such as an empty string or non-numeric
             * text is stored without complaint.
             */
            private String averagePrice;
            private String price;
            private int saleId;
            /**
             * pic and picCount are unrelated fields; picCount is not derived from pic and may
             * disagree with it.
             */
            private String pic;
            /**
             * look, lookId and lookStr are three separate values; none is computed from the
             * others.
             */
            private int look;
            private int lookId;
            private int agencyLastCount;
            private String houseFrame;
            private int saleCloseId;
            private int isComment;
            /**
             * Kept as a plain String with no format enforced, so the text arrives exactly as set.
             */
            private String lookDate;
            private String operateStr;
            private String buyName;
            private String buyMobile;
            /**
             * operate and operateStr, like state and stateStr, have no link in code and must be
             * kept in step by whoever fills the row.
             */
            private int operate;
            private String areaName;
            private String floor;
            private String saleAgency;
            private String buildArea;
            private String decorationDegree;
            private int picCount;
            private String lookInfo;
            private String layer;
            private String community;
            /**
             * An int rather than a boolean, so any integer is accepted and stored unchanged;
             * nothing limits it to two values.
             */
            private int isPay;
            private String lookStr;
            /**
             * sConfirm and sConfirmBrief mirror the aConfirm and aBrief pair and are likewise set
             * independently.
             */
            private int sConfirm;
            private String sConfirmBrief;
            private String stateStr;

            /**
             * JavaBeans introspection turns this accessor name into the property name SMobile,
             * while the field itself is sMobile; both refer to the same value.
             */
            public String getSMobile()
            {
                return sMobile;
            }

            public void setSMobile(String sMobile)
            {
                this.sMobile = sMobile;
            }

            public int getCheckage()
            {
                return checkage;
            }

            public void setCheckage(int checkage)
            {
                this.checkage = checkage;
            }

            public int getSaleId()
            {
                return saleId;
            }

            public void setSaleId(int saleId)
            {
                this.saleId = saleId;
            }

            public int getState()
            {
                return state;
            }

            public void setState(int state)
            {
                this.state = state;
            }

            public String getABrief()
            {
                return aBrief;
            }

            public void setABrief(String aBrief)
            {
                this.aBrief = aBrief;
            }

            public int getAConfirm()
            {
                return aConfirm;
            }

            public void setAConfirm(int aConfirm)
            {
                this.aConfirm = aConfirm;
            }

            public int getAgencyLastCount()
            {
                return agencyLastCount;
            }

            public void setAgencyLastCount(int agencyLastCount)
            {
                this.agencyLastCount = agencyLastCount;
            }

            public String getHouseFrame()
            {
                return houseFrame;
            }

            public void setHouseFrame(String houseFrame)
            {
                this.houseFrame = houseFrame;
            }

            public String getDecorationDegree()
            {
                return decorationDegree;
            }

            public void setDecorationDegree(String decorationDegree)
            {
                this.decorationDegree = decorationDegree;
            }

            public int getSConfirm()
            {
                return sConfirm;
            }

            public void setSConfirm(int sConfirm)
            {
                this.sConfirm = sConfirm;
            }

            public int getPicCount()
            {
                return picCount;
            }

            public void setPicCount(int picCount)
            {
                this.picCount = picCount;
            }

            public int getLook()
            {
                return look;
            }

            public void setLook(int look)
            {
                this.look = look;
            }

            public int getLookId()
            {
                return lookId;
            }

            public void setLookId(int lookId)
            {
                this.lookId = lookId;
            }

            public int getIsPay()
            {
                return isPay;
            }

            public void setIsPay(int isPay)
            {
                this.isPay = isPay;
            }

            public String getLookStr()
            {
                return lookStr;
            }

            public void setLookStr(String lookStr)
            {
                this.lookStr = lookStr;
            }

            public String getSConfirmBrief()
            {
                return sConfirmBrief;
            }

            public void setSConfirmBrief(String sConfirmBrief)
            {
                this.sConfirmBrief = sConfirmBrief;
            }

            public String getLayer()
            {
                return layer;
            }

            public void setLayer(String layer)
            {
                this.layer = layer;
            }

            public String getCommunity()
            {
                return community;
            }

            public void setCommunity(String community)
            {
                this.community = community;
            }

            public String getPic()
            {
                return pic;
            }

            public void setPic(String pic)
            {
                this.pic = pic;
            }

            public int getSaleCloseId()
            {
                return saleCloseId;
            }

            public void setSaleCloseId(int saleCloseId)
            {
                this.saleCloseId = saleCloseId;
            }

            public String getSaleAgency()
            {
                return saleAgency;
            }

            public void setSaleAgency(String saleAgency)
            {
                this.saleAgency = saleAgency;
            }

            public int getIsComment()
            {
                return isComment;
            }

            public void setIsComment(int isComment)
            {
                this.isComment = isComment;
            }

            public String getLookDate()
            {
                return lookDate;
            }

            public void setLookDate(String lookDate)
            {
                this.lookDate = lookDate;
            }

            public String getOperateStr()
            {
                return operateStr;
            }

            public void setOperateStr(String operateStr)
            {
                this.operateStr = operateStr;
            }

            public String getAveragePrice()
            {
                return averagePrice;
            }

            public void setAveragePrice(String averagePrice)
            {
                this.averagePrice = averagePrice;
            }

            public String getPrice()
            {
                return price;
            }

            public void setPrice(String price)
            {
                this.price = price;
            }

            public String getAreaName()
            {
                return areaName;
            }

            public void setAreaName(String areaName)
            {
                this.areaName = areaName;
            }

            public String getFloor()
            {
                return floor;
            }

            public void setFloor(String floor)
            {
                this.floor = floor;
            }

            public String getBuildArea()
            {
                return buildArea;
            }

            public void setBuildArea(String buildArea)
            {
                this.buildArea = buildArea;
            }

            public String getLookInfo()
            {
                return lookInfo;
            }

            public void setLookInfo(String lookInfo)
            {
                this.lookInfo = lookInfo;
            }

            public int getOperate()
            {
                return operate;
            }

            public void setOperate(int operate)
            {
                this.operate = operate;
            }

            public String getBuyMobile()
            {
                return buyMobile;
            }

            public void setBuyMobile(String buyMobile)
            {
                this.buyMobile = buyMobile;
            }

            public String getStateStr()
            {
                return stateStr;
            }

            public void setStateStr(String stateStr)
            {
                this.stateStr = stateStr;
            }

            public String getSName()
            {
                return sName;
            }

            public void setSName(String sName)
            {
                this.sName = sName;
            }

            public String getBuyName()
            {
                return buyName;
            }

            public void setBuyName(String buyName)
            {
                this.buyName = buyName;
            }
        }
    }
}
