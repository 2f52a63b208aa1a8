package org.selvivik.gym.entity;

/**
 * 会员赠送
 */
public class MemberGift{

	/**
	 * Plain data holder with no constructor, so every int reads 0 and every String null until a
	 * setter runs. 0 lies outside the listed codes of memberType, giveReason and recordType, so
	 * there it can only mean not set.
	 */
	private String time;//(String): 操作时间,
	private int memberId;//(int): 会员ID,
	private String goodsName;// (String): 商品名称,
	private int giveDays;// (int): 赠送天数,
	private int adviserId;// (int): 跟进人ID,
	private int recordId;//(int): 记录ID,
	private String adviserName;// (String): 跟进人名,
	private int goodsId;//(int): 商品ID,
	private int memberType;// (int): 会员类型 1 私教 2 员工 3 普通,
	/**
	 * Kept as a String, not a number, so any arithmetic on it must parse it first and handle null.
	 */
	private String givePrice;//(String): 进馆原价,
	private String memberAvator;//(String): 会员头像,
	private String memberName;//(String): 会员昵称,
	private int giveReason;//(int): 赠送原因 1 朋友 2 老生 3 转介 4 投诉 5 回片 6 客户,
	private int giveTimes;//(int): 赠送次数时,
	/**
	 * The unit of this count comes from unitName, so read the two together. A count of 3 means
	 * nothing without its unit.
	 */
	private int goodsCount;//(int): 商品数量 项目m月 时间m月 次数m月 私教项目m节,
	private String recordDesc;//(String): 记录描述,
	private String recordTime;//(String): 操作时间 '-' 表示当前,
	private int recordType;//(int): 记录类型 1 跟进 2 课程 3 转让 4 赠送 5 价格 6 其它,
	private String unitName;//(String): 商品单位 项目 时间 次数 私教项目,

	public String getGivePrice() {
		return givePrice;
	}

	public void setGivePrice(String givePrice) {
		this.givePrice = givePrice;
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMemberAvator() {
		return memberAvator;
	}

	public void setMemberAvator(String memberAvator) {
		this.memberAvator = memberAvator;
	}

	public void setGiveDays(int giveDays) {
		this.giveDays = giveDays;
	}
	public void setGiveReason(int giveReason) {
		this.giveReason = giveReason;
	}
	public void setGiveTimes(int giveTimes) {
		this.giveTimes = giveTimes;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setRecordDesc(String recordDesc) {
		this.recordDesc = recordDesc;
	}
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public int getGiveDays() {
		return giveDays;
	}
	public int getGiveReason() {
		return giveReason;
	}
	public int getGiveTimes() {
		return giveTimes;
	}
	public int getGoodsCount() {
		return goodsCount;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getRecordDesc() {
		return recordDesc;
	}
	public int getRecordId() {
		return recordId;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public int getRecordType() {
		return recordType;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}
	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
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
