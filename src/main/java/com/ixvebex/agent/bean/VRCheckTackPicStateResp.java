/*
 * Holds a state string and a ResultsBean with a file URL and a local file URL. results may be
 * null, so callers should check it before reading either URL.
 */
package com.ixvebex.agent.bean;

public class VRCheckTackPicStateResp {

    private String state;
    private ResultsBean results;

    public String getState() {
        return state;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String fileUrl;
        /**
         * The underscore-prefixed field is read through get_localFileUrl, which keeps the field
         * name.
         */
        private String _localFileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public String get_localFileUrl() {
            return _localFileUrl;
        }
    }
}
