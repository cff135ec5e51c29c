/*
 * Holds five payment configuration strings, each with a getter and setter and no other logic.
 * Every field starts null until set. Nothing checks that a value is present or well formed before
 * a caller reads it.
 */
package com.ixvebex.agent.bean;

public class BeeCloudPayInfo {

    /**
     * The field names keep their underscores, and the accessor names follow them as written.
     */
    private String bc_appId;
    private String bc_testSecret;
    private String bc_appSecret;
    private String bc_masterSecret;
    private String bc_wxappId;

    public String getBc_appId() {
        return bc_appId;
    }

    public void setBc_appId(String bc_appId) {
        this.bc_appId = bc_appId;
    }

    public String getBc_testSecret() {
        return bc_testSecret;
    }

    public void setBc_testSecret(String bc_testSecret) {
        this.bc_testSecret = bc_testSecret;
    }

    public String getBc_appSecret() {
        return bc_appSecret;
    }

    public void setBc_appSecret(String bc_appSecret) {
        this.bc_appSecret = bc_appSecret;
    }

    public String getBc_masterSecret() {
        return bc_masterSecret;
    }

    public void setBc_masterSecret(String bc_masterSecret) {
        this.bc_masterSecret = bc_masterSecret;
    }

    public String getBc_wxappId() {
        return bc_wxappId;
    }

    public void setBc_wxappId(String bc_wxappId) {
        this.bc_wxappId = bc_wxappId;
    }
}
