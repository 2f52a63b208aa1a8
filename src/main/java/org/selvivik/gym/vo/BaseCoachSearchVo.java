/*
 * Holds search criteria as mutable fields: single-valued filters such as type, course, adviser,
 * coach, group and category ids, plus many _bg/_end range pairs over counts, days and date
 * strings. Every int starts at -1 and every String at an empty string, and reset() writes those
 * same defaults back, so one instance can be reused across searches. Values pass through the
 * getters and setters unchecked.
 */
package org.selvivik.gym.vo;

/**
 * Not Serializable, unlike BaseAdvisterSearchVo.
 */
public class BaseCoachSearchVo {

	/**
	 * -1 is the shared default for every int filter, and it is also what reset() writes back.
	 */
	private int type = -1;// 会员的类型
	private int courseId = -1;// 私教课程
	private int adviserId = -1;// 所属顾问
	private int coachId = -1;// 所属教练
	private int sourceChannel = -1;// key_member
	private int sourceChannel_ = -1;// key_emp
	private int surplusCount_bg = -1;// 剩余课时
	private int surplusCount_end = -1;

	private int notComeClass_bg = -1;// 逾期未到课天数
	private int notComeClass_end = -1;

	private int overDay_bg = -1;// 有效期天数
	private int overDay_end = -1;

	private int notBodyCheck = -1;// -1 没有0,未检测
	/**
	 * Date bounds here default to an empty string rather than null.
	 */
	private String bodyCheckTime_bg = "";
	private String bodyCheckTime_end = "";

	private int bodyCheckTimes_bg = -1;// 体测次数
	private int bodyCheckTimes_end = -1;

	private String memberHobby = ""; // 会员爱好KEY

	private int categoryId = -1;

	private int notExperience = -1;// 0,不是未体验

	private String experienceTime_bg = "";// 体验
	private String experienceTime_end = "";

	private int experienceTimes_bg = -1;// 体验次数
	private int experienceTimes_end = -1;
	private int bugTimes_bg = -1;// 购课次数
	private int bugTimes_end = -1;

	private int attendClass_bg = -1;// 出席率
	private int attendClass_end = -1;
	/**
	 * endDay_bg/_end and overDay_bg/_end are separate ranges, each stored and reset on its own.
	 */
	private int endDay_bg = -1;// 过期天数
	private int endDay_end = -1;
	private int intoAllday_bg = -1;// 预约间隔
	private int intoAllday_end = -1;

	/**
	 * isExpire and isOverdue are ints rather than booleans and default to -1.
	 */
	private int isExpire = -1;
	private int isOverdue = -1;

	/**
	 * overBg and overTime_bg are ints here, whereas BaseAdvisterSearchVo keeps same-named fields
	 * as Strings.
	 */
	private int overBg = -1;
	private int overTime_bg = -1;

	private int groupId = -1;

	/**
	 * Writes back exactly the defaults from the field declarations for all 37 fields, so a reset
	 * instance matches a new one field by field. A field added above must also be added here, or
	 * it keeps its old value across a reset.
	 */
	public void reset() {
		this.type = -1;// 会员的类型
		this.courseId = -1;// 私教课程
		this.adviserId = -1;// 所属顾问
		this.coachId = -1;// 所属教练
		this.sourceChannel = -1;// key_member
		this.sourceChannel_ = -1;// key_emp
		this.surplusCount_bg = -1;// 剩余课时
		this.surplusCount_end = -1;

		this.notComeClass_bg = -1;// 逾期未到课天数
		this.notComeClass_end = -1;

		this.overDay_bg = -1;// 有效期天数
		this.overDay_end = -1;

		this.notBodyCheck = -1;// -1 没有0,未检测
		this.bodyCheckTime_bg = "";
		this.bodyCheckTime_end = "";

		this.bodyCheckTimes_bg = -1;// 体测次数
		this.bodyCheckTimes_end = -1;

		this.memberHobby = ""; // 会员爱好KEY

		this.categoryId = -1;
		this.notExperience = -1;// 0,不是未体验

		this.experienceTime_bg = "";// 体验
		this.experienceTime_end = "";

		this.experienceTimes_bg = -1;// 体验次数
		this.experienceTimes_end = -1;
		this.bugTimes_bg = -1;// 购课次数
		this.bugTimes_end = -1;

		this.attendClass_bg = -1;// 出席率
		this.attendClass_end = -1;
		this.endDay_bg = -1;// 过期天数
		this.endDay_end = -1;
		this.intoAllday_bg = -1;// 预约间隔
		this.intoAllday_end = -1;

		// These five are reset in a different order than they are declared; the order has no
		// effect because each assignment is independent.
		this.isExpire = -1;
		this.overBg = -1;

		this.overTime_bg = -1;
		this.isOverdue = -1;
		this.groupId = -1;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getOverBg() {
		return overBg;
	}

	public void setOverBg(int overBg) {
		this.overBg = overBg;
	}

	public int getOverTime_bg() {
		return overTime_bg;
	}

	public void setOverTime_bg(int overTime_bg) {
		this.overTime_bg = overTime_bg;
	}

	public int getIsExpire() {
		return isExpire;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	public int getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}

	public int getType() {
		return type;
	}

	/**
	 * This class has no constructor that presets type; it changes only through this setter or
	 * reset().
	 */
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
	 * The trailing underscore is all that separates it from sourceChannel; the two are stored and
	 * reset independently.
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

	/**
	 * Stored as given; it is not checked against the bodyCheckTime or bodyCheckTimes bounds.
	 */
	public void setNotBodyCheck(int notBodyCheck) {
		this.notBodyCheck = notBodyCheck;
	}

	public String getBodyCheckTime_bg() {
		return bodyCheckTime_bg;
	}

	/**
	 * Accepts null, which replaces the empty-string default until reset() runs.
	 */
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

	/**
	 * Stores the key string as given; reset() restores the empty string.
	 */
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

	/**
	 * The text bound is stored unparsed, so its format is up to the caller.
	 */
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
	 * Like every setter here, this makes no ordering check between intoAllday_end and
	 * intoAllday_bg.
	 */
	public void setIntoAllday_end(int intoAllday_end) {
		this.intoAllday_end = intoAllday_end;
	}

}
