/*
 * Describes an image with its picture, page and callback URLs, plus optional Share details and a
 * supportShare flag. It is Serializable, so the whole object, including its Share, can be passed
 * as one extra.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String callBackUrl;
    private String pic;
    private Share share;
    private boolean supportShare;
    private String url;

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getPic() {
        return pic;
    }

    public Share getShare() {
        return share;
    }

    public boolean isSupportShare() {
        return supportShare;
    }

    public String getUrl() {
        return url;
    }
}
