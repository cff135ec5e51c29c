/*
 * Groups push content for display: one notice and one system message as single PushMsg objects, a
 * list of app push messages with its paging data, and separate notice and system-message counts.
 * The counts are stored apart from the message objects, so a count can be nonzero while the
 * matching message field is still null.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class PushList {

	private PushMsg notice; //公告
	private PushMsg sysMsg; //系统消息
	private List<PushMsg> appPushList; //APP消息推送列表
	private int noticeCount;
	private int sysMsgCount;
	
	private PageInfo page; //分页

	public int getNoticeCount() {
		return noticeCount;
	}

	public void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}

	public int getSysMsgCount() {
		return sysMsgCount;
	}

	public void setSysMsgCount(int sysMsgCount) {
		this.sysMsgCount = sysMsgCount;
	}

	public PushMsg getNotice() {
		return notice;
	}

	public void setNotice(PushMsg notice) {
		this.notice = notice;
	}

	public PushMsg getSysMsg() {
		return sysMsg;
	}

	public void setSysMsg(PushMsg sysMsg) {
		this.sysMsg = sysMsg;
	}

	public List<PushMsg> getAppPushList() {
		return appPushList;
	}

	public void setAppPushList(List<PushMsg> appPushList) {
		this.appPushList = appPushList;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}
	
}
