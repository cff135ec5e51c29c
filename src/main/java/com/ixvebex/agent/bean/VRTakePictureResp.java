/*
 * Holds the single id string of a take-picture reply.
 */
package com.ixvebex.agent.bean;

public class VRTakePictureResp {

    private String id;

    public String getId() {
        return id;
    }
}
