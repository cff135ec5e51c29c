/*
 * Summarises an estate for the comment list: its id, name, area, a picture and the number of
 * comments. The two ints read 0 when absent, so a floorId of 0 cannot be told apart from a missing
 * one.
 */
package com.ixvebex.agent.bean.comment;

import java.io.Serializable;

public class FloorCommentInfo implements Serializable {

    private int floorId;
    private String floor;
    private String areaName;
    private String issuePic;
    private int commentCount;

    public int getFloorId() {
        return floorId;
    }

    public String getFloor() {
        return floor;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getIssuePic() {
        return issuePic;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
