/*
 * Holds an adviser's display name and head picture as strings for a FloorComment; either reads
 * null when absent.
 */
package com.ixvebex.agent.bean.comment;

import java.io.Serializable;

public class CommentAdviser implements Serializable {

    private String headPic;
    private String trueName;

    public String getHeadPic() {
        return headPic;
    }

    public String getTrueName() {
        return trueName;
    }
}
