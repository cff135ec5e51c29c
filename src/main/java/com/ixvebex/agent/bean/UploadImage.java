/*
 * Holds the single picture string of an uploaded image; it can be read and replaced.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class UploadImage implements Serializable {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
