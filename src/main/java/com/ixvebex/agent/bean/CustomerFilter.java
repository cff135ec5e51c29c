/*
 * Carries four lists of KeyValue options for filtering a customer list: one for source type and
 * three status lists. The setters store the given lists as they are, and each list is null until
 * set. Because the class is Serializable, it can be written only if KeyValue and the list
 * implementations are serializable as well.
 */
package com.ixvebex.agent.bean;

import com.ixvebex.agent.bean.condition.KeyValue;

import java.io.Serializable;
import java.util.List;

/**
 *  @function 列表客户状态筛选结果集
 *
 */

public class CustomerFilter implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private List<KeyValue> sourceList;  //类型

    private List<KeyValue> saleStatusList;//二手房状态

    private List<KeyValue> rentStatusList;//租房状态

    private List<KeyValue> fcbStateList;//新房备案状态


    public List<KeyValue> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<KeyValue> sourceList) {
        this.sourceList = sourceList;
    }

    public List<KeyValue> getSaleStatusList() {
        return saleStatusList;
    }

    public void setSaleStatusList(List<KeyValue> saleStatusList) {
        this.saleStatusList = saleStatusList;
    }

    public List<KeyValue> getRentStatusList() {
        return rentStatusList;
    }

    public void setRentStatusList(List<KeyValue> rentStatusList) {
        this.rentStatusList = rentStatusList;
    }
    public List<KeyValue> getFcbStateList() {
        return fcbStateList;
    }

    public void setFcbStateList(List<KeyValue> fcbStateList) {
        this.fcbStateList = fcbStateList;
    }
}
