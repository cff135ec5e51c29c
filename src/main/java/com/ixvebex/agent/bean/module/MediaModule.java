/*
 * Describes one media entry by name, url and either an icon string or an int iconId. name, url and
 * iconId can be set, but icon has no setter and stays as received, null otherwise.
 */
package com.ixvebex.agent.bean.module;

import java.io.Serializable;

public class MediaModule implements Serializable {

    private String name;
    private String url;
    private String icon;
    private int iconId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
