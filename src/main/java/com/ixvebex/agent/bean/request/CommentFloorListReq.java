/*
 * Adds a keyword to the SecondNewsReq fields; the keyword stays null until setKeyword is called.
 */
package com.ixvebex.agent.bean.request;

/**
 * A page of commented estates: the paging, city, type and user of a news list request, and a keyword.
 */
public class CommentFloorListReq extends SecondNewsReq {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
