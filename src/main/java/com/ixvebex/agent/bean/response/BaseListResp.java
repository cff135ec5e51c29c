/*
 * Generic page of results: the items of type T with their PageInfo; either reads null when absent.
 */
package com.ixvebex.agent.bean.response;

import com.ixvebex.agent.bean.PageInfo;

import java.util.List;

public class BaseListResp<T> {

    private List<T> items;
    private PageInfo page;

    public List<T> getItems() {
        return items;
    }

    public PageInfo getPage() {
        return page;
    }
}
