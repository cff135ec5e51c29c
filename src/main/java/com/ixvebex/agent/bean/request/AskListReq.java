/*
 * Request bean that adds three int values to whatever BaseReq carries: an ask id, a page number
 * and an answer count, each 0 until its setter is called.
 */
package com.ixvebex.agent.bean.request;

/**
 * 问答详情
 */
public class AskListReq extends BaseReq {
    private int askId;
    private int page;
    private int answerCount;

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }
}
