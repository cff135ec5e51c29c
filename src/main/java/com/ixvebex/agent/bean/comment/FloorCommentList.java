/*
 * Holds a page of comments with its page count; comments and commentIds are typed as Object, so
 * callers must check and cast them.
 */
package com.ixvebex.agent.bean.comment;

public class FloorCommentList {

    private Object comments;
    private Object commentIds;
    private int pageCount;

    public Object getComments() {
        return comments;
    }

    public Object getCommentIds() {
        return commentIds;
    }

    public int getPageCount() {
        return pageCount;
    }
}
