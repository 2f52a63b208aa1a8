/*
 * Represents one entry in a member's membership history, covering operation entries and payment
 * entries in a single shape told apart by type. Every field is an independent property with no
 * validation. Which fields carry data for a given type is decided by whoever fills the object;
 * this class never clears or checks the others.
 */
package org.selvivik.gym.entity;

/**
 * 会籍信息
 */
public class MemberShip {

	/**
	 * beginTime and endTime stay as text; no ordering between them is checked.
	 */
	private String beginTime;//": 操作时间,
	private String fromMember;//": 新同学,
	private String endTime;//(String): 结束时间,
	/**
	 * An int, so an amount with a fractional part cannot be held here; the setter takes int too.
	 */
	private int recordAmount;//(任意): 记账金额,
	private int recordId;//(int): 记录ID,
	private String recordTime;//(String): 操作时间 - 表示当前,
	private int surplusTimes;//(int): 剩余次数,
	/**
	 * type, recordType and cardType are three separate code fields; setting one never changes the
	 * others.
	 */
	private int type;//": 1 操作记录 2 付款记录,
	private int recordType;// (int): 记录类型 1 跟进 2 课程 3 转让 4 赠送 5 价格 6 其它,
	private int cardType;//": 1 私教卡 2 会籍卡 3 其它,
	private String cardName;//": 卡券名,
	/**
	 * dealSerial and receiptSerial are kept as Strings, so leading zeros or letters survive
	 * unchanged.
	 */
	private String dealSerial;//": 交易流水,
	private String adviserName;//": 操作人,
	private String channelNote;//": 转介绍操作人,
	private String fromAdviser;//": 转让人,
	private String receiptSerial;//": 收据号,

	public String getChannelNote() {
		return channelNote;
	}

	public void setChannelNote(String channelNote) {
		this.channelNote = channelNote;
	}

	public String getFromAdviser() {
		return fromAdviser;
	}

	public void setFromAdviser(String fromAdviser) {
		this.fromAdviser = fromAdviser;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getSurplusTimes() {
		return surplusTimes;
	}

	/**
	 * Takes any int, including negative values; nothing clamps the remaining count.
	 */
	public void setSurplusTimes(int surplusTimes) {
		this.surplusTimes = surplusTimes;
	}

	public String getFromMember() {
		return fromMember;
	}
	public void setFromMember(String fromMember) {
		this.fromMember = fromMember;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public int getRecordAmount() {
		return recordAmount;
	}
	public void setRecordAmount(int recordAmount) {
		this.recordAmount = recordAmount;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getCardType() {
		return cardType;
	}
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getDealSerial() {
		return dealSerial;
	}
	public void setDealSerial(String dealSerial) {
		this.dealSerial = dealSerial;
	}
	public String getAdviserName() {
		return adviserName;
	}
	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public String getReceiptSerial() {
		return receiptSerial;
	}
	public void setReceiptSerial(String receiptSerial) {
		this.receiptSerial = receiptSerial;
	}
}
