/*
 * Carries a wider set of member search filters: card, level, birthday, balance, signing and
 * shared-pool criteria, followed by the same course and coach filters that BaseCoachTurnSearchVo
 * uses, with identical names and defaults. Int filters start at -1, the course-related String
 * filters start as "", and the remaining String filters start as null. reset() writes -1 or ""
 * into every field except type, so after a reset some String filters read "" where a new instance
 * would give null. Pairs named with Bg/End or _bg/_end hold the two bounds of a range, and the
 * class itself never compares or validates them.
 */
package org.selvivik.gym.vo;

/**
 * 长期未到系列Vo
 */
public class BaseOperateSearchVo {
	// 营销分类
	private int type = -1;
	// 来源渠道
	private int channel = -1;
	// 等级
	private int level = -1;
	// 起始生日
	private String birthStart;
	// 结束生日
	private String birthEnd;
	// 会员卡
	private int cardId = -1;
	// 未通店开关
	private int tongdian = -1;
	// 长期未到
	private int notCome = -1;
	// 未到时间bg
	private String gatherTime_bg;
	// 未到时间end
	private String gatherTime_end;
	// 即将到未到时间
	private int overTime_bg = -1;
	// 固定值到期开关
	private int isOverdue = -1;
	// 建档时间bg
	private int weihuBg = -1;
	// 建档时间end
	private int weihuEnd = -1;
	// 公共库bg
	private int publicBg = -1;
	// 公共库end
	private int publicEnd = -1;
	// 进公共时间bg
	private int intoPublicBg = -1;
	// 进公共时间end
	private int intoPublicEnd = -1;
	// 会员余额bg
	private int balanceBg = -1;
	// 会员余额end
	private int balanceEnd = -1;
	// 签约时间bg
	private String signTimeBg;
	// 签约时间end
	private String signTimeEnd;
	// 签约天数bg
	private int signBg = -1;
	// 签约天数end
	private int signEnd = -1;
	// 未签约天数bg
	private int unSignBg = -1;
	// 未签约天数end
	private int unSignEnd = -1;
	// 卡数量bg
	private int cardCountBg = -1;
	// 卡数量end
	private int cardCountEnd = -1;
	// 过期
	private int	isExpire = -1;
	// 即将过期
	private int overBg = -1;
	// 选择门店
	private String shopIds;

	// 课程id
	private int courseId = -1;

	// 课程顾问ID
	private int adviserId = -1;

	// 上课会籍制ID
	private int coachId = -1;

	// *来源渠道(多选)
	private int sourceChannel_ = -1;
	// 来源渠道
	private int sourceChannel = -1;
	// *剩余天数
	private int surplusCount_bg = -1;
	/**
	 * From courseId down, the fields copy BaseCoachTurnSearchVo by name and default but inherit
	 * nothing from it, so a change in one class is not reflected in the other.
	 */
	private int surplusCount_end = -1;
	// *未上课
	private int notComeClass_bg = -1;
	/**
	 * As elsewhere, -1 is both the default and the reset value, so -1 cannot be told apart from no
	 * filter.
	 */
	private int notComeClass_end = -1;
	// *超天
	private int overDay_bg = -1;
	/**
	 * Upper bound of the overDay range; stored as given even when below overDay_bg.
	 */
	private int overDay_end = -1;
	// *未体测
	private int notBodyCheck = -1;
	// *体测时间
	private String bodyCheckTime_bg = "";
	/**
	 * Unlike birthStart, gatherTime_bg and signTimeBg above, these copied String bounds start as
	 * "" instead of null.
	 */
	private String bodyCheckTime_end = "";
	// *体测次数
	private int bodyCheckTimes_bg = -1;
	/**
	 * Count range bound with the shared -1 default.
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
	 * Pairs with experienceTime_bg; raw string, no date parsing here.
	 */
	private String experienceTime_end = "";
	// *未体验次数
	private int experienceTimes_bg = -1;
	/**
	 * Upper bound for the experienceTimes range; reset() clears both ends.
	 */
	private int experienceTimes_end = -1;
	// *未爽约次数
	private int bugTimes_bg = -1;
	/**
	 * Range bound with the same default and reset handling as the other copied int pairs.
	 */
	private int bugTimes_end = -1;
	// *参加人数
	private int attendClass_bg = -1;
	/**
	 * Upper bound paired with attendClass_bg.
	 */
	private int attendClass_end = -1;
	// *剩余天数到期
	private int endDay_bg = -1;
	/**
	 * Upper bound paired with endDay_bg.
	 */
	private int endDay_end = -1;
	// *包场
	private int intoAllday_bg = -1;
	/**
	 * Last copied range pair; these two fields are reset near the end of reset().
	 */
	private int intoAllday_end = -1;


	/**
	 * 重置
	 */
	public void reset() {
		// type is the only field reset() skips, so a value set through setType stays in place
		// after a reset while every other filter is cleared.
		this.channel = -1;
		this.level = -1;
		// birthStart and birthEnd start as null but become "" here; code that checks for null
		// alone will see a reset instance differently from a new one.
		this.birthStart = "";
		this.birthEnd = "";
		this.cardId = -1;
		this.tongdian = -1;
		this.notCome = -1;
		// gatherTime_bg and gatherTime_end follow the same null-to-"" change as the birthday
		// bounds.
		this.gatherTime_bg = "";
		this.gatherTime_end = "";
		this.overTime_bg = -1;
		this.isOverdue = -1;
		this.weihuBg = -1;
		this.weihuEnd = -1;
		this.publicBg = -1;
		this.publicEnd = -1;
		this.intoPublicBg = -1;
		this.intoPublicEnd = -1;
		this.balanceBg = -1;
		this.balanceEnd = -1;
		// signTimeBg and signTimeEnd also start as null and become "" here.
		this.signTimeBg = "";
		this.signTimeEnd = "";
		this.signBg = -1;
		this.signEnd = -1;
		this.unSignBg = -1;
		this.unSignEnd = -1;
		this.cardCountBg = -1;
		this.cardCountEnd = -1;
		// isExpire is cleared further down, after the copied course block; the order has no effect
		// because each line writes a different field.
		this.overBg = -1;

		// From here to intoAllday_end the lines match BaseCoachTurnSearchVo.reset(), except that
		// this block has no type reset.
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
		// isExpire returns to -1 here, its starting value.
		this.isExpire = -1;
        // shopIds starts as null and becomes "" here; any list of shop ids lives in this one
        // string, and nothing here splits or checks it.
        this.shopIds = "";
	}

	/**
	 * isOverdue defaults to -1 and is reset together with the other top filters.
	 */
	public int getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}

	/**
	 * Returns null on a new instance and "" after reset(), unless a setter stored another value in
	 * between.
	 */
	public String getShopIds() {
		return shopIds;
	}

	/**
	 * Stores the string exactly as passed, including null.
	 */
	public void setShopIds(String shopIds) {
		this.shopIds = shopIds;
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
	 * Accessors keep the trailing underscore of the property name and are independent of
	 * getSourceChannel.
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
	 * Returns "" on a new or reset instance, since this copied bound starts as "" rather than
	 * null.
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

	public void setIntoAllday_end(int intoAllday_end) {
		this.intoAllday_end = intoAllday_end;
	}

	/**
	 * The value returned here is not cleared by reset(), so it holds whatever was last set, or -1
	 * if setType was never called.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Returns null on a new instance but "" after reset().
	 */
	public String getBirthStart() {
		return birthStart;
	}

	public void setBirthStart(String birthStart) {
		this.birthStart = birthStart;
	}

	public String getBirthEnd() {
		return birthEnd;
	}

	public void setBirthEnd(String birthEnd) {
		this.birthEnd = birthEnd;
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getTongdian() {
		return tongdian;
	}

	public void setTongdian(int tongdian) {
		this.tongdian = tongdian;
	}

	public int getNotCome() {
		return notCome;
	}

	public void setNotCome(int notCome) {
		this.notCome = notCome;
	}

	/**
	 * Like getBirthStart, this gives null before any reset and "" after one.
	 */
	public String getGatherTime_bg() {
		return gatherTime_bg;
	}

	public void setGatherTime_bg(String gatherTime_bg) {
		this.gatherTime_bg = gatherTime_bg;
	}

	public String getGatherTime_end() {
		return gatherTime_end;
	}

	public void setGatherTime_end(String gatherTime_end) {
		this.gatherTime_end = gatherTime_end;
	}

	public int getOverTime_bg() {
		return overTime_bg;
	}

	public void setOverTime_bg(int overTime_bg) {
		this.overTime_bg = overTime_bg;
	}

	public int getWeihuBg() {
		return weihuBg;
	}

	public void setWeihuBg(int weihuBg) {
		this.weihuBg = weihuBg;
	}

	public int getWeihuEnd() {
		return weihuEnd;
	}

	public void setWeihuEnd(int weihuEnd) {
		this.weihuEnd = weihuEnd;
	}

	public int getPublicBg() {
		return publicBg;
	}

	public void setPublicBg(int publicBg) {
		this.publicBg = publicBg;
	}

	public int getPublicEnd() {
		return publicEnd;
	}

	public void setPublicEnd(int publicEnd) {
		this.publicEnd = publicEnd;
	}

	public int getIntoPublicBg() {
		return intoPublicBg;
	}

	public void setIntoPublicBg(int intoPublicBg) {
		this.intoPublicBg = intoPublicBg;
	}

	public int getIntoPublicEnd() {
		return intoPublicEnd;
	}

	public void setIntoPublicEnd(int intoPublicEnd) {
		this.intoPublicEnd = intoPublicEnd;
	}

	/**
	 * The balance bounds are whole ints; a fractional amount has to be rounded by the caller
	 * before it is stored here.
	 */
	public int getBalanceBg() {
		return balanceBg;
	}

	public void setBalanceBg(int balanceBg) {
		this.balanceBg = balanceBg;
	}

	public int getBalanceEnd() {
		return balanceEnd;
	}

	public void setBalanceEnd(int balanceEnd) {
		this.balanceEnd = balanceEnd;
	}

	/**
	 * Returns null on a new instance and "" after reset().
	 */
	public String getSignTimeBg() {
		return signTimeBg;
	}

	public void setSignTimeBg(String signTimeBg) {
		this.signTimeBg = signTimeBg;
	}

	public String getSignTimeEnd() {
		return signTimeEnd;
	}

	public void setSignTimeEnd(String signTimeEnd) {
		this.signTimeEnd = signTimeEnd;
	}

	/**
	 * signBg and signEnd are int day counts, separate from the String signTime bounds above, and
	 * each pair is stored and reset independently.
	 */
	public int getSignBg() {
		return signBg;
	}

	public void setSignBg(int signBg) {
		this.signBg = signBg;
	}

	public int getSignEnd() {
		return signEnd;
	}

	public void setSignEnd(int signEnd) {
		this.signEnd = signEnd;
	}

	public int getUnSignBg() {
		return unSignBg;
	}

	public void setUnSignBg(int unSignBg) {
		this.unSignBg = unSignBg;
	}

	public int getUnSignEnd() {
		return unSignEnd;
	}

	public void setUnSignEnd(int unSignEnd) {
		this.unSignEnd = unSignEnd;
	}

	/**
	 * Card count range bound with the -1 default.
	 */
	public int getCardCountBg() {
		return cardCountBg;
	}

	public void setCardCountBg(int cardCountBg) {
		this.cardCountBg = cardCountBg;
	}

	public int getCardCountEnd() {
		return cardCountEnd;
	}

	public void setCardCountEnd(int cardCountEnd) {
		this.cardCountEnd = cardCountEnd;
	}

	/**
	 * Both a new instance and reset() leave -1 here.
	 */
	public int getIsExpire() {
		return isExpire;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	/**
	 * overBg has no End partner, so it is a single value rather than a range bound.
	 */
	public int getOverBg() {
		return overBg;
	}

	/**
	 * Last setter; it overwrites overBg with no check, like every setter in the class.
	 */
	public void setOverBg(int overBg) {
		this.overBg = overBg;
	}
}
