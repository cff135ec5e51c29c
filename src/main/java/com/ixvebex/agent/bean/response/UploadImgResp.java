/*
 * Holds the file name an image upload replies with, null when absent.
 */
package com.ixvebex.agent.bean.response;

public class UploadImgResp {

    private String filename;

    public String getFilename() {
        return filename;
    }
}
