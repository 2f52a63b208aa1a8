/*
 * Holds the filter criteria for a member search across shops as one mutable bean, with the chosen
 * ids and values kept beside the display names for the adviser, coach, card, course and shops. The
 * no-argument constructor fills every field with a reset value. Callers then set only the filters
 * they use through the setters. initShop puts the adviser, coach, card type and course filters,
 * and their names, back to those reset values and leaves the rest as it is.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

/**
 * 店铺查询封装
 */
public class ShopSearch implements Serializable {

	// 搜索
	private String searchVal;
	// 会员性别
	private int memberGender;
	// 会员年龄查询begin
	private int memberAge_bg;
	// 会员年龄 end
	private int memberAge_end;
	// 未到店 day
	private int notComeDay;
	// 未到店 time
	private int notVisitTime;
	// 会员过期 bg
	private Integer overDayBg = null;
	// 会员过期 end
	private Integer overDayEnd = null;
	// 服务人员-顾问
	private int adviserId;
	// 会员类型
	private int cardType;
	// 通用卡
	private int globalUseOn;
	// 待教练离场
	private int exitCoach;
	// 剩余课数
	private int surplusCount;
	// 教练
	private int coachId;
	// 来店次数
	private int comeCount;
	// 店铺Ids
	private String shopIds;
	/**
	 * Has no label of its own; like the other int filters, it starts at -1 from the public
	 * constructor.
	 */
	private int leave;
	private String adviserName;
	private String coachName;
	private String shopNames;
	private String cardName;
	private String courseName;
	private int courseId;

	/**
	 * Assigns every field in declaration order. Because it is private, the only way in is the
	 * no-argument constructor below, so a new field must be added both here and to the argument
	 * list there.
	 */
	private ShopSearch(String searchVal, int memberGender, int memberAge_bg,
			int memberAge_end, int notComeDay, int notVisitTime,
			Integer overDayBg, Integer overDayEnd, int adviserId, int cardType,
			int globalUseOn, int exitCoach, int surplusCount, int coachId,
			int comeCount, String shopIds, int leave, String adviserName,
			String coachName, String shopNames, String cardName,
			String courseName, int courseId) {
		super();
		this.searchVal = searchVal;
		this.memberGender = memberGender;
		this.memberAge_bg = memberAge_bg;
		this.memberAge_end = memberAge_end;
		this.notComeDay = notComeDay;
		this.notVisitTime = notVisitTime;
		this.overDayBg = overDayBg;
		this.overDayEnd = overDayEnd;
		this.adviserId = adviserId;
		this.cardType = cardType;
		this.globalUseOn = globalUseOn;
		this.exitCoach = exitCoach;
		this.surplusCount = surplusCount;
		this.coachId = coachId;
		this.comeCount = comeCount;
		this.shopIds = shopIds;
		this.leave = leave;
		this.adviserName = adviserName;
		this.coachName = coachName;
		this.shopNames = shopNames;
		this.cardName = cardName;
		this.courseName = courseName;
		this.courseId = courseId;
	}

	public ShopSearch() {
		// Arguments follow the private constructor's order: -1 for each int filter, an empty
		// string for the search text, shop ids and each name, and null for the two expiry bounds,
		// which as Integer can hold null where the int fields cannot.
		this("", -1, -1,-1, -1, -1, null, null, -1, -1, -1, -1, -1, -1, -1, "",
				-1, "", "", "", "", "", -1);
	}
	
	// 重置顾问、教练、卡类型和课程筛选
	public void initShop() {
		// Ids and their names are reset together, so after this call an id of -1 is never shown
		// beside a name left from an earlier choice. Search text, gender, age, shop and count
		// filters are kept.
		this.setAdviserId(-1);
		this.setCoachId(-1);
		this.setCardType(-1);
		this.setCourseId(-1);
		
		this.setAdviserName("");
		this.setCoachName("");
		this.setCardName("");
		this.setCourseName("");
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getShopNames() {
		return shopNames;
	}

	public void setShopNames(String shopNames) {
		this.shopNames = shopNames;
	}

	public String getCoachName() {
		return coachName;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public String getAdviserName() {
		return adviserName;
	}

	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}

	public String getSearchVal() {
		return searchVal;
	}

	public void setSearchVal(String searchVal) {
		this.searchVal = searchVal;
	}

	public int getMemberGender() {
		return memberGender;
	}

	public void setMemberGender(int memberGender) {
		this.memberGender = memberGender;
	}

	public int getMemberAge_bg() {
		return memberAge_bg;
	}

	/**
	 * Stores any value. Nothing here checks it against memberAge_end, so a range whose begin is
	 * above its end reaches the caller unchanged.
	 */
	public void setMemberAge_bg(int memberAge_bg) {
		this.memberAge_bg = memberAge_bg;
	}

	public int getMemberAge_end() {
		return memberAge_end;
	}

	public void setMemberAge_end(int memberAge_end) {
		this.memberAge_end = memberAge_end;
	}

	public int getNotComeDay() {
		return notComeDay;
	}

	public void setNotComeDay(int notComeDay) {
		this.notComeDay = notComeDay;
	}

	public int getNotVisitTime() {
		return notVisitTime;
	}

	public void setNotVisitTime(int notVisitTime) {
		this.notVisitTime = notVisitTime;
	}

	/**
	 * May return null, which is the default; unboxing it straight into an int throws
	 * NullPointerException.
	 */
	public Integer getOverDayBg() {
		return overDayBg;
	}

	public void setOverDayBg(Integer overDayBg) {
		this.overDayBg = overDayBg;
	}

	public Integer getOverDayEnd() {
		return overDayEnd;
	}

	public void setOverDayEnd(Integer overDayEnd) {
		this.overDayEnd = overDayEnd;
	}

	public int getAdviserId() {
		return adviserId;
	}

	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public int getGlobalUseOn() {
		return globalUseOn;
	}

	public void setGlobalUseOn(int globalUseOn) {
		this.globalUseOn = globalUseOn;
	}

	public int getExitCoach() {
		return exitCoach;
	}

	public void setExitCoach(int exitCoach) {
		this.exitCoach = exitCoach;
	}

	public int getSurplusCount() {
		return surplusCount;
	}

	public void setSurplusCount(int surplusCount) {
		this.surplusCount = surplusCount;
	}

	public int getCoachId() {
		return coachId;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public int getComeCount() {
		return comeCount;
	}

	public void setComeCount(int comeCount) {
		this.comeCount = comeCount;
	}

	public String getShopIds() {
		return shopIds;
	}

	public void setShopIds(String shopIds) {
		this.shopIds = shopIds;
	}

	public int getLeave() {
		return leave;
	}

	public void setLeave(int leave) {
		this.leave = leave;
	}

}
