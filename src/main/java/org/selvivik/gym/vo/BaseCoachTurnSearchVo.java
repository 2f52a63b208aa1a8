/*
 * Holds the search filters a caller fills in before querying, stored as plain mutable fields with
 * one getter and one setter each. Each int filter starts at -1 and each String filter starts as an
 * empty string. reset() puts every field back to exactly those starting values, so a reset
 * instance matches a newly built one. Most filters come in pairs ending in _bg and _end that hold
 * the two bounds of a range. No method here checks, parses or compares values; whatever a setter
 * receives is what the matching getter returns.
 */
package org.selvivik.gym.vo;

/**
 * The class has no constructor and no superclass, so the field initializers alone set the starting
 * state; BaseOperateSearchVo repeats many of these field names and defaults but is a separate
 * class.
 */
public class BaseCoachTurnSearchVo {
	// 原教练ID
	private int type = -1;
	// 课程ID
	private int courseId = -1;
	// 上课顾问ID
	private int adviserId = -1;
	// 担任教练ID
	private int coachId = -1;
	// *来源渠道
	private int sourceChannel = -1;
	// *来源渠道(多选)
	private int sourceChannel_ = -1;
	// *剩余天数
	private int surplusCount_bg = -1;
	/**
	 * Upper bound paired with surplusCount_bg; neither value is checked against the other, so a
	 * lower bound above the upper bound is stored as given.
	 */
	private int surplusCount_end = -1;
	// *未上课
	private int notComeClass_bg = -1;
	/**
	 * Like every int filter here, this defaults to -1, so a caller who really wants -1 as a bound
	 * cannot tell it apart from the untouched default.
	 */
	private int notComeClass_end = -1;
	// *超天
	private int overDay_bg = -1;
	private int overDay_end = -1;
	// *未体测
	private int notBodyCheck = -1;
	// *体测时间
	private String bodyCheckTime_bg = "";
	/**
	 * Date-like bounds are kept as raw strings; no format is enforced, and the empty-string
	 * default is what reset() restores.
	 */
	private String bodyCheckTime_end = "";
	// *体测次数
	private int bodyCheckTimes_bg = -1;
	/**
	 * Count range bound; only the -1 default and reset value are fixed by this class, and any
	 * other int passes through unchanged.
	 */
	private int bodyCheckTimes_end = -1;
	// *会员爱好
	private String memberHobby = "";
	// *课程类别
	private int categoryId = -1;
	// *未体验
	private int notExperience = -1;
	// *最近体验时间
	private String experienceTime_bg = "";
	/**
	 * Pairs with experienceTime_bg; as with the other String bounds, the value starts as "" rather
	 * than null.
	 */
	private String experienceTime_end = "";
	// *未体验次数
	private int experienceTimes_bg = -1;
	private int experienceTimes_end = -1;
	// *未爽约次数
	private int bugTimes_bg = -1;
	private int bugTimes_end = -1;
	// *参加人数
	private int attendClass_bg = -1;
	private int attendClass_end = -1;
	// *剩余天数到期
	private int endDay_bg = -1;
	private int endDay_end = -1;
	// *包场
	private int intoAllday_bg = -1;
	/**
	 * Last range pair in the class; reset() clears it together with the other pairs.
	 */
	private int intoAllday_end = -1;

	// *加入会所时间
	private String joinTime_bg = "";
	private String joinTime_end = "";

	// *购买私教课时间
	private String buyCourseTime_bg = "";
	private String buyCourseTime_end = "";

	// *购买课程离今天
	private int buyCourseLeave = -1;
	// *性别
	private int memberGender = -1;

	/**
	 * 重置
	 */
	public void reset() {
		// Assigns the same values the field initializers use, field by field; a new field added to
		// the class keeps its old value across reset() unless a matching line is added here.
		this.type = -1;
		this.courseId = -1;
		this.adviserId = -1;
		this.coachId = -1;
		this.sourceChannel = -1;
		this.sourceChannel_ = -1;
		this.surplusCount_bg = -1;
		this.surplusCount_end = -1;
		this.notComeClass_bg = -1;
		this.notComeClass_end = -1;
		this.overDay_bg = -1;
		this.overDay_end = -1;
		this.notBodyCheck = -1;
		// String filters go back to "" rather than null, so after reset() a getter returns null
		// only if a setter was given null afterwards.
		this.bodyCheckTime_bg = "";
		this.bodyCheckTime_end = "";
		this.bodyCheckTimes_bg = -1;
		this.bodyCheckTimes_end = -1;
		this.memberHobby = "";
		this.categoryId = -1;
		this.notExperience = -1;
		this.experienceTime_bg = "";
		this.experienceTime_end = "";
		this.experienceTimes_bg = -1;
		this.experienceTimes_end = -1;
		this.bugTimes_bg = -1;
		this.bugTimes_end = -1;
		this.attendClass_bg = -1;
		this.attendClass_end = -1;
		this.endDay_bg = -1;
		this.endDay_end = -1;
		this.intoAllday_bg = -1;
		this.intoAllday_end = -1;
		this.joinTime_bg = "";
		this.joinTime_end = "";
		this.buyCourseTime_bg = "";
		this.buyCourseTime_end = "";
		// buyCourseLeave and memberGender are single values with no _end partner, so only one line
		// each is needed.
		this.buyCourseLeave = -1;
		this.memberGender = -1;
	}

	/**
	 * Getters and setters store and return the reference or value exactly as passed, with no
	 * trimming or validation.
	 */
	public String getJoinTime_bg() {
		return joinTime_bg;
	}

	public void setJoinTime_bg(String joinTime_bg) {
		this.joinTime_bg = joinTime_bg;
	}

	public String getJoinTime_end() {
		return joinTime_end;
	}

	public void setJoinTime_end(String joinTime_end) {
		this.joinTime_end = joinTime_end;
	}

	public String getBuyCourseTime_bg() {
		return buyCourseTime_bg;
	}

	public void setBuyCourseTime_bg(String buyCourseTime_bg) {
		this.buyCourseTime_bg = buyCourseTime_bg;
	}

	public String getBuyCourseTime_end() {
		return buyCourseTime_end;
	}

	public void setBuyCourseTime_end(String buyCourseTime_end) {
		this.buyCourseTime_end = buyCourseTime_end;
	}

	public int getBuyCourseLeave() {
		return buyCourseLeave;
	}

	public void setBuyCourseLeave(int buyCourseLeave) {
		this.buyCourseLeave = buyCourseLeave;
	}

	public int getMemberGender() {
		return memberGender;
	}

	public void setMemberGender(int memberGender) {
		this.memberGender = memberGender;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getAdviserId() {
		return adviserId;
	}

	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}

	public int getCoachId() {
		return coachId;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public int getSourceChannel() {
		return sourceChannel;
	}

	public void setSourceChannel(int sourceChannel) {
		this.sourceChannel = sourceChannel;
	}

	/**
	 * The trailing underscore is part of the property name, so the accessors are getSourceChannel_
	 * and setSourceChannel_; the field is independent of sourceChannel and each keeps its own
	 * value.
	 */
	public int getSourceChannel_() {
		return sourceChannel_;
	}

	public void setSourceChannel_(int sourceChannel_) {
		this.sourceChannel_ = sourceChannel_;
	}

	public int getSurplusCount_bg() {
		return surplusCount_bg;
	}

	public void setSurplusCount_bg(int surplusCount_bg) {
		this.surplusCount_bg = surplusCount_bg;
	}

	public int getSurplusCount_end() {
		return surplusCount_end;
	}

	public void setSurplusCount_end(int surplusCount_end) {
		this.surplusCount_end = surplusCount_end;
	}

	public int getNotComeClass_bg() {
		return notComeClass_bg;
	}

	public void setNotComeClass_bg(int notComeClass_bg) {
		this.notComeClass_bg = notComeClass_bg;
	}

	public int getNotComeClass_end() {
		return notComeClass_end;
	}

	public void setNotComeClass_end(int notComeClass_end) {
		this.notComeClass_end = notComeClass_end;
	}

	public int getOverDay_bg() {
		return overDay_bg;
	}

	public void setOverDay_bg(int overDay_bg) {
		this.overDay_bg = overDay_bg;
	}

	public int getOverDay_end() {
		return overDay_end;
	}

	public void setOverDay_end(int overDay_end) {
		this.overDay_end = overDay_end;
	}

	public int getNotBodyCheck() {
		return notBodyCheck;
	}

	public void setNotBodyCheck(int notBodyCheck) {
		this.notBodyCheck = notBodyCheck;
	}

	/**
	 * Returns "" on a new or reset instance.
	 */
	public String getBodyCheckTime_bg() {
		return bodyCheckTime_bg;
	}

	public void setBodyCheckTime_bg(String bodyCheckTime_bg) {
		this.bodyCheckTime_bg = bodyCheckTime_bg;
	}

	public String getBodyCheckTime_end() {
		return bodyCheckTime_end;
	}

	public void setBodyCheckTime_end(String bodyCheckTime_end) {
		this.bodyCheckTime_end = bodyCheckTime_end;
	}

	public int getBodyCheckTimes_bg() {
		return bodyCheckTimes_bg;
	}

	public void setBodyCheckTimes_bg(int bodyCheckTimes_bg) {
		this.bodyCheckTimes_bg = bodyCheckTimes_bg;
	}

	public int getBodyCheckTimes_end() {
		return bodyCheckTimes_end;
	}

	public void setBodyCheckTimes_end(int bodyCheckTimes_end) {
		this.bodyCheckTimes_end = bodyCheckTimes_end;
	}

	public String getMemberHobby() {
		return memberHobby;
	}

	public void setMemberHobby(String memberHobby) {
		this.memberHobby = memberHobby;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getNotExperience() {
		return notExperience;
	}

	public void setNotExperience(int notExperience) {
		this.notExperience = notExperience;
	}

	public String getExperienceTime_bg() {
		return experienceTime_bg;
	}

	public void setExperienceTime_bg(String experienceTime_bg) {
		this.experienceTime_bg = experienceTime_bg;
	}

	public String getExperienceTime_end() {
		return experienceTime_end;
	}

	public void setExperienceTime_end(String experienceTime_end) {
		this.experienceTime_end = experienceTime_end;
	}

	public int getExperienceTimes_bg() {
		return experienceTimes_bg;
	}

	public void setExperienceTimes_bg(int experienceTimes_bg) {
		this.experienceTimes_bg = experienceTimes_bg;
	}

	public int getExperienceTimes_end() {
		return experienceTimes_end;
	}

	public void setExperienceTimes_end(int experienceTimes_end) {
		this.experienceTimes_end = experienceTimes_end;
	}

	public int getBugTimes_bg() {
		return bugTimes_bg;
	}

	public void setBugTimes_bg(int bugTimes_bg) {
		this.bugTimes_bg = bugTimes_bg;
	}

	public int getBugTimes_end() {
		return bugTimes_end;
	}

	public void setBugTimes_end(int bugTimes_end) {
		this.bugTimes_end = bugTimes_end;
	}

	public int getAttendClass_bg() {
		return attendClass_bg;
	}

	public void setAttendClass_bg(int attendClass_bg) {
		this.attendClass_bg = attendClass_bg;
	}

	public int getAttendClass_end() {
		return attendClass_end;
	}

	public void setAttendClass_end(int attendClass_end) {
		this.attendClass_end = attendClass_end;
	}

	public int getEndDay_bg() {
		return endDay_bg;
	}

	public void setEndDay_bg(int endDay_bg) {
		this.endDay_bg = endDay_bg;
	}

	public int getEndDay_end() {
		return endDay_end;
	}

	public void setEndDay_end(int endDay_end) {
		this.endDay_end = endDay_end;
	}

	public int getIntoAllday_bg() {
		return intoAllday_bg;
	}

	public void setIntoAllday_bg(int intoAllday_bg) {
		this.intoAllday_bg = intoAllday_bg;
	}

	public int getIntoAllday_end() {
		return intoAllday_end;
	}

	/**
	 * Last setter; like the others it overwrites the field with no range check, so a negative
	 * bound other than -1 is kept as given.
	 */
	public void setIntoAllday_end(int intoAllday_end) {
		this.intoAllday_end = intoAllday_end;
	}

}
