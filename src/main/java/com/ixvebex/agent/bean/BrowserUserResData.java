/*
 * One page of browse records: the list plus its PageInfo. Unlike its elements, this class is not
 * Serializable.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class BrowserUserResData {

    private List<BrowserUserData> myBrowseUsersList;
    private PageInfo page;

    public List<BrowserUserData> getMyBrowseUsersList() {
        return myBrowseUsersList;
    }

    public PageInfo getPage() {
        return page;
    }
}
