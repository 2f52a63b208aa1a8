/*
 * Carries one member's leave request: the reason code, the leave window, a description, proof
 * images, and the member and adviser it belongs to. Fields are independent and unvalidated;
 * getters return exactly what the matching setters stored, and String fields that were never set
 * stay null.
 */
package org.selvivik.gym.entity;

public class MemberLeave {
	/**
	 * 1 出差 2 工作 3 探亲 4 旅游 5 生病 6 怀孕 7 家中有事 8 其它
	 */
	private int leaveType;//": 请假类型 ,

	private String time;//(String): 操作时间,
	private int memberId;//(int): 会员ID,
	private String memberName;//(String): 会员昵称,
	/**
	 * Both leave fields are Strings even though their notes describe lengths; nothing here parses
	 * them or relates them to beginTime and endTime.
	 */
	private String leaveBeginTime;//(String): 开始时长(天),
	private int adviserId;//(int): 跟进人ID,
	private String memberAvator;//(String): 会员头像,
	private String leaveDesc;//(String): 请假描述,
	/**
	 * All proof images are held in one String, which this class never splits.
	 */
	private String proveImages;//(String): 请假证明,
	private String adviserName;//(String): 跟进人名,
	private int memberType;//(int): 会员类型 1 私教 2 员工 3 普通,
	private String leaveEndTime;//(String): 结束时长(天),
	private String createTime;//(String): 请假时间,
	/**
	 * beginTime and endTime are set separately; no check keeps the start before the end.
	 */
	private String beginTime;//(String): 开始时间,
	private String endTime;//(String): 结束时间,

	public String getTime() {
		return time;
	}

	/**
	 * time is separate from createTime and from both begin/end pairs; each keeps only what its own
	 * setter was given.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public String getMemberAvator() {
		return memberAvator;
	}

	public void setMemberAvator(String memberAvator) {
		this.memberAvator = memberAvator;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setLeaveDesc(String leaveDesc) {
		this.leaveDesc = leaveDesc;
	}
	/**
	 * Accepts any int; the 1 to 8 reason codes in the field's Javadoc are not enforced.
	 */
	public void setLeaveType(int leaveType) {
		this.leaveType = leaveType;
	}
	public void setProveImages(String proveImages) {
		this.proveImages = proveImages;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getLeaveDesc() {
		return leaveDesc;
	}
	public int getLeaveType() {
		return leaveType;
	}
	public String getProveImages() {
		return proveImages;
	}
	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}
	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}
	public void setLeaveBeginTime(String leaveBeginTime) {
		this.leaveBeginTime = leaveBeginTime;
	}
	public void setLeaveEndTime(String leaveEndTime) {
		this.leaveEndTime = leaveEndTime;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}
	public int getAdviserId() {
		return adviserId;
	}
	public String getAdviserName() {
		return adviserName;
	}
	public String getLeaveBeginTime() {
		return leaveBeginTime;
	}

	public String getLeaveEndTime() {
		return leaveEndTime;
	}

	public int getMemberId() {
		return memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public int getMemberType() {
		return memberType;
	}
}
