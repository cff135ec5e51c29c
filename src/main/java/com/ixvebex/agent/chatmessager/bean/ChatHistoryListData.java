/*
 * Pairs paging info with a page of ChatRecordListData records from a chat-history search. The
 * class is not Parcelable, and both getters return null until their setter is called.
 */
package com.ixvebex.agent.chatmessager.bean;

import java.util.List;

/**
 * 搜索聊天记录响应数据
 */
public class ChatHistoryListData {
    /**
     * 分页
     */
    private IMPageInfoData page;
    /**
     * 聊天记录集合
     */
    private List<ChatRecordListData> chatRecordList;

    public IMPageInfoData getPage() {
        return page;
    }

    public void setPage(IMPageInfoData page) {
        this.page = page;
    }

    public List<ChatRecordListData> getChatRecordList() {
        return chatRecordList;
    }

    public void setChatRecordList(List<ChatRecordListData> chatRecordList) {
        this.chatRecordList = chatRecordList;
    }
}
