/*
 * A Serializable, read-only pair of a title and a url, both strings.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class DynamicInfo implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
