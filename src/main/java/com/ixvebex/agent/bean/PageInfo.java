package com.ixvebex.agent.bean;

import com.ixvebex.agent.bean.checktruehousing.DealInfoBean;

import java.io.Serializable;

/**
 * Paging counters of a list reply: {page, pageSize, pageCount, rowCount}, as DealInfoBean's PageBean
 * holds them. Serializable for the lists that hold it; a serialized copy does not carry the counters.
 */
public class PageInfo extends DealInfoBean.DataBean.PageBean implements Serializable {
}
