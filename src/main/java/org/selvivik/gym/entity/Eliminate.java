/*
 * Holds one member's class-consumption record: course, coach, member, time, status and
 * confirmation values, read and written through plain accessors. It is Serializable with a fixed
 * serialVersionUID so saved forms survive compatible changes. Unlike the Jackson-annotated beans,
 * it carries no ignore-unknown setting.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

/**
 * 会员消课记录
 * 
 * 
 */
public class Eliminate implements Serializable {

	/**
	 * A fixed ID keeps earlier serialized records readable; changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1579836465835563029L;
	private String beginTime;
	private String coachName;
	/**
	 * courseEndTime and endTime are separate string fields, each with its own setter, and nothing
	 * keeps them equal.
	 */
	private String courseEndTime;
	private String courseName;
	/**
	 * courseStatus, courseType and courseUnit are raw int codes stored as received.
	 */
	private int courseStatus;
	private int courseType;
	private int courseUnit;
	private int memberId;
	private String memberName;
	private String operationName;
	private int recordId;
	/**
	 * surplusCount is stored exactly as set and is never recomputed here.
	 */
	private int surplusCount;
	private String memberAvator;
	private String endTime;
	/**
	 * coachConf and coachManagerConf are independent ints; setting one never changes the other.
	 */
	private int coachConf;
	private int coachManagerConf;
	public int getCoachManagerConf() {
		return coachManagerConf;
	}
	public void setCoachManagerConf(int coachManagerConf) {
		this.coachManagerConf = coachManagerConf;
	}
	public String getMemberAvator() {
		return memberAvator;
	}
	public void setMemberAvator(String memberAvator) {
		this.memberAvator = memberAvator;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getCoachName() {
		return coachName;
	}
	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}
	public String getCourseEndTime() {
		return courseEndTime;
	}
	public void setCourseEndTime(String courseEndTime) {
		this.courseEndTime = courseEndTime;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public int getCourseStatus() {
		return courseStatus;
	}
	public void setCourseStatus(int courseStatus) {
		this.courseStatus = courseStatus;
	}
	public int getCourseType() {
		return courseType;
	}
	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}
	public int getCourseUnit() {
		return courseUnit;
	}
	public void setCourseUnit(int courseUnit) {
		this.courseUnit = courseUnit;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public int getRecordId() {
		return recordId;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public int getSurplusCount() {
		return surplusCount;
	}
	public void setSurplusCount(int surplusCount) {
		this.surplusCount = surplusCount;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getCoachConf() {
		return coachConf;
	}
	public void setCoachConf(int coachConf) {
		this.coachConf = coachConf;
	}
}
