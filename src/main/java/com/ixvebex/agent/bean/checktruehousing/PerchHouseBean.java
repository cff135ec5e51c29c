/*
 * Models one page of the houses an agent holds agency places on: RetBean carries DataBean, whose
 * PageInfo gives the paging and whose list gives the rows. Each row is a sale row from
 * AllHouseBean with one extra string field.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.PageInfo;
import com.ixvebex.agent.bean.RetBean;

import java.util.List;

public class PerchHouseBean extends RetBean<PerchHouseBean.DataBean> {

    public static class DataBean {

        private PageInfo page;
        private List<SellerSaleAgencyListBean> sellerSaleAgencyList;

        public PageInfo getPage() {
            return page;
        }

        public List<SellerSaleAgencyListBean> getSellerSaleAgencyList() {
            return sellerSaleAgencyList;
        }

        /**
         * A house this agent perches on: a sale row with the agency places left.
         */
        public static class SellerSaleAgencyListBean extends AllHouseBean.DataBean.SellerSaleListBean {

            private String agencySurplus;

            public String getAgencySurplus() {
                return agencySurplus;
            }
        }
    }
}
