/*
 * Models the search options reply: RetBean carries DataBean with a list of areas and two key-value
 * lists for the decoration degree and agency seat choices. Any of the three lists may be null when
 * absent.
 */
package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.RetBean;

import java.util.List;

public class SearchInfoBean extends RetBean<SearchInfoBean.DataBean> {

    public static class DataBean {

        private List<AreaListBean> areaList;
        private List<KeyValueBean> decorationDegreeList;
        private List<KeyValueBean> agencySeatList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public List<KeyValueBean> getDecorationDegreeList() {
            return decorationDegreeList;
        }

        public List<KeyValueBean> getAgencySeatList() {
            return agencySeatList;
        }

        public static class AreaListBean {

            private String areaId;
            private String areaName;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }
        }

        /**
         * Unlike condition.KeyValue, whose value is a String, value here is an int and reads as 0
         * when unset.
         */
        public static class KeyValueBean {

            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
