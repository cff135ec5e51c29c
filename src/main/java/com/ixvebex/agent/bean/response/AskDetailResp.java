/*
 * Response wrapper around a single QAAskData in ask, which stays null until setAsk is called.
 */
package com.ixvebex.agent.bean.response;

import com.ixvebex.agent.bean.qa.QAAskData;

/**
 * 问答详情
 */
public class AskDetailResp {
    private QAAskData ask;

    public QAAskData getAsk() {
        return ask;
    }

    public void setAsk(QAAskData ask) {
        this.ask = ask;
    }
}
