/*
 * A Serializable, read-only CRM record: crmId, name, mobile, source, floors, createTime, an int
 * fcb and a list of FcbList. Serializing it writes every fcbList element too, so each element must
 * itself be serializable.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class CrmList implements Serializable {

    private String createTime;
    private int crmId;
    private int fcb;
    private List<FcbList> fcbList;
    private String floors;
    private String mobile;
    private String name;
    private String source;

    public String getCreateTime() {
        return createTime;
    }

    public int getCrmId() {
        return crmId;
    }

    public int getFcb() {
        return fcb;
    }

    public List<FcbList> getFcbList() {
        return fcbList;
    }

    public String getFloors() {
        return floors;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
