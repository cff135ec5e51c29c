/*
 * Carries one question with its asker, status, counts and optionally an embedded AnswerBO, and
 * makes it Parcelable so Android can pass it between components. writeToParcel writes all
 * twenty-five fields in a fixed order and the Parcel constructor reads them back in exactly that
 * order; CREATOR is how Android reaches that constructor. The nested answer is laid out by
 * AnswerBO's own parceling and read back by it. The two time fields are encoded differently:
 * addTime is a Date sent as milliseconds, updateTime is plain text.
 */
package com.ixvebex.agent.bean.qa;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QAAskData implements Parcelable {
	private int askId;
	private int cityId;
	private int typeId;
	private int askSource;
	private int view;
	private String ask;
	private String description;
	private String tag;
	private int askUserId;
	private String askUserName;
	private int askUserType;
	private String askUserMobile;
	private int answerCount;
	private int commend;
	private int status;
	private String statusStr;
	private Date addTime;
	private String updateTime;
	private int issueId;
	private String answer;
	/**
	 * May be null; writeParcelable and readParcelable carry a null answer through as null.
	 */
	private AnswerBO answerBO;
	private int askSourcePort;
	/**  1:存在敏感词 0：不存在*/
	private int sensitiveFlag;
	/** 1：问题添加成功 0：问题添加失败*/
	private int future;
	/** 问题回答数 */
	private int userAnswerCount;

	public int getAskId() {
		return askId;
	}

	public void setAskId(int askId) {
		this.askId = askId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getAskSource() {
		return askSource;
	}

	public void setAskSource(int askSource) {
		this.askSource = askSource;
	}

	public int getView() {
		return view;
	}

	public void setView(int view) {
		this.view = view;
	}

	public String getAsk() {
		return ask;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getAskUserId() {
		return askUserId;
	}

	public void setAskUserId(int askUserId) {
		this.askUserId = askUserId;
	}

	public String getAskUserName() {
		return askUserName;
	}

	public void setAskUserName(String askUserName) {
		this.askUserName = askUserName;
	}

	public int getAskUserType() {
		return askUserType;
	}

	public void setAskUserType(int askUserType) {
		this.askUserType = askUserType;
	}

	public String getAskUserMobile() {
		return askUserMobile;
	}

	public void setAskUserMobile(String askUserMobile) {
		this.askUserMobile = askUserMobile;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public int getCommend() {
		return commend;
	}

	public void setCommend(int commend) {
		this.commend = commend;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getIssueId() {
		return issueId;
	}

	public void setIssueId(int issueId) {
		this.issueId = issueId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public AnswerBO getAnswerBO() {
		return answerBO;
	}

	public void setAnswerBO(AnswerBO answerBO) {
		this.answerBO = answerBO;
	}

	public int getAskSourcePort() {
		return askSourcePort;
	}

	public void setAskSourcePort(int askSourcePort) {
		this.askSourcePort = askSourcePort;
	}

	public int getSensitiveFlag() {
		return sensitiveFlag;
	}

	public void setSensitiveFlag(int sensitiveFlag) {
		this.sensitiveFlag = sensitiveFlag;
	}

	public int getFuture() {
		return future;
	}

	/**
	 * Only stores the value; nothing here rejects numbers other than the 1 and 0 described on the
	 * field.
	 */
	public void setFuture(int future) {
		this.future = future;
	}

	public int getUserAnswerCount() {
		return userAnswerCount;
	}

	public void setUserAnswerCount(int userAnswerCount) {
		this.userAnswerCount = userAnswerCount;
	}

	/**
	 * Returns 0 since no field carries a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: the Parcel constructor reads the same 25 values in the
		// same sequence, ints as ints and strings as strings.
		dest.writeInt(this.askId);
		dest.writeInt(this.cityId);
		dest.writeInt(this.typeId);
		dest.writeInt(this.askSource);
		dest.writeInt(this.view);
		dest.writeString(this.ask);
		dest.writeString(this.description);
		dest.writeString(this.tag);
		dest.writeInt(this.askUserId);
		dest.writeString(this.askUserName);
		dest.writeInt(this.askUserType);
		dest.writeString(this.askUserMobile);
		dest.writeInt(this.answerCount);
		dest.writeInt(this.commend);
		dest.writeInt(this.status);
		dest.writeString(this.statusStr);
		// A null addTime is sent as -1 and a set Date as its epoch milliseconds, so Date(90000)
		// goes out as 90000.
		dest.writeLong(this.addTime != null ? addTime.getTime() : -1);
		dest.writeString(this.updateTime);
		dest.writeInt(this.issueId);
		dest.writeString(this.answer);
		// The nested answer's class name and fields are written through AnswerBO.writeToParcel
		// with the same flags.
		dest.writeParcelable(this.answerBO, flags);
		dest.writeInt(this.askSourcePort);
		dest.writeInt(this.sensitiveFlag);
		dest.writeInt(this.future);
		dest.writeInt(this.userAnswerCount);
	}

	/**
	 * Builds an instance to be filled field by field; all ints start at 0, which for sensitiveFlag
	 * and future is the 0 case of their notes.
	 */
	public QAAskData() {
	}

	/**
	 * Mirrors writeToParcel step for step; a new field must be inserted at the same position on
	 * both sides or every value after it lands in the wrong field.
	 */
	protected QAAskData(Parcel in) {
		this.askId = in.readInt();
		this.cityId = in.readInt();
		this.typeId = in.readInt();
		this.askSource = in.readInt();
		this.view = in.readInt();
		this.ask = in.readString();
		this.description = in.readString();
		this.tag = in.readString();
		this.askUserId = in.readInt();
		this.askUserName = in.readString();
		this.askUserType = in.readInt();
		this.askUserMobile = in.readString();
		this.answerCount = in.readInt();
		this.commend = in.readInt();
		this.status = in.readInt();
		this.statusStr = in.readString();
		long tmpAddTime = in.readLong();
		// -1 maps back to null and anything else to a Date of those milliseconds.
		this.addTime = tmpAddTime == -1 ? null : new Date(tmpAddTime);
		this.updateTime = in.readString();
		this.issueId = in.readInt();
		this.answer = in.readString();
		// AnswerBO's class loader lets the nested class be found; the read ends in
		// AnswerBO.CREATOR and its Parcel constructor.
		this.answerBO = in.readParcelable(AnswerBO.class.getClassLoader());
		this.askSourcePort = in.readInt();
		this.sensitiveFlag = in.readInt();
		this.future = in.readInt();
		this.userAnswerCount = in.readInt();
	}

	public static final Creator<QAAskData> CREATOR = new Creator<QAAskData>() {
		@Override
		public QAAskData createFromParcel(Parcel source) {
			return new QAAskData(source);
		}

		@Override
		public QAAskData[] newArray(int size) {
			return new QAAskData[size];
		}
	};
}
