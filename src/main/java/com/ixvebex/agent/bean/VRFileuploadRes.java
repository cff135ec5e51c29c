/*
 * Holds an upload reply's status code and vrId; both read 0 when unset.
 */
package com.ixvebex.agent.bean;

public class VRFileuploadRes {

    private int statusCode;
    private int vrId;

    public int getStatusCode() {
        return statusCode;
    }

    public int getVrId() {
        return vrId;
    }
}
