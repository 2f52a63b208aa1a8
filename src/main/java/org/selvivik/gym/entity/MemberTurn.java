/*
 * Describes a membership transfer from one member to another: who gave it and who received it, the
 * receiver's adviser and avatar, and how many times and days moved. Only the receiving side has an
 * id; the giver is known by name alone. Fields are independent setters and getters with no checks.
 */
package org.selvivik.gym.entity;

/**
 * 会员转让
 */
public class MemberTurn {

	//转让人姓名 , 转让人头像 ,跟进人 , 转让次数 ,转让天数
	private String time;//(String): 操作时间,
	private String toMemberName;//(String): 新同学,
	private int recordId;//(int): 记录ID,
	/**
	 * recordTimes and recordDays are separate ints; neither is derived from the other, and
	 * negative values are stored as given.
	 */
	private int recordTimes;
	private String fromMemberName;
	private int toMemberId;
	private int recordDays;
	private String toMemberAvator;
	private String toAdviser;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setFromMemberName(String fromMemberName) {
		this.fromMemberName = fromMemberName;
	}
	public void setRecordDays(int recordDays) {
		this.recordDays = recordDays;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public void setRecordTimes(int recordTimes) {
		this.recordTimes = recordTimes;
	}
	public void setToAdviser(String toAdviser) {
		this.toAdviser = toAdviser;
	}
	public void setToMemberAvator(String toMemberAvator) {
		this.toMemberAvator = toMemberAvator;
	}
	public void setToMemberId(int toMemberId) {
		this.toMemberId = toMemberId;
	}
	public void setToMemberName(String toMemberName) {
		this.toMemberName = toMemberName;
	}
	public String getFromMemberName() {
		return fromMemberName;
	}
	public int getRecordDays() {
		return recordDays;
	}
	public int getRecordId() {
		return recordId;
	}
	public int getRecordTimes() {
		return recordTimes;
	}
	public String getToAdviser() {
		return toAdviser;
	}
	public String getToMemberAvator() {
		return toMemberAvator;
	}
	public int getToMemberId() {
		return toMemberId;
	}
	public String getToMemberName() {
		return toMemberName;
	}
}
