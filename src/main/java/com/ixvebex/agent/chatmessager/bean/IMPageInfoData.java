package com.ixvebex.agent.chatmessager.bean;

import com.ixvebex.agent.bean.PageInfo;

/**
 * Paging counters of a chat history reply, as PageInfo.
 */
public class IMPageInfoData extends PageInfo {
}
