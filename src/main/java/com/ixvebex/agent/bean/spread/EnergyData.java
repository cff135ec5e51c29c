package com.ixvebex.agent.bean.spread;

import java.io.Serializable;

/**
 * Describes one energy record: its gain type and browse sort codes, a title, remark and visitor
 * name, an int score and two time strings. The three ints read 0 when absent, and time and
 * dateTime stay as received, so callers format or parse them.
 */
public class EnergyData implements Serializable {

    private int gainTypeId;
    private int browseSortId;
    private String title;
    private String remark;
    private String visitorName;
    private int score;
    private String time;
    private String dateTime;

    public int getGainTypeId() {
        return gainTypeId;
    }

    public int getBrowseSortId() {
        return browseSortId;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getDateTime() {
        return dateTime;
    }
}
