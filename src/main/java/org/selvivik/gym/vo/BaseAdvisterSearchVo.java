/*
 * Carries search criteria as a serializable value object: ids and types, a hobby string, and
 * paired lower and upper bounds named …Bg/…End or _bg/_end. Integer criteria default to -1, the
 * hobby to an empty string, and the text bounds to null. Each setter replaces one value as given.
 * The second constructor presets only type.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

/**
 * 搜索的封装
 */
class BaseAdvisterSearchVo  implements Serializable{

	/**
	 * Every int criterion in this class starts at -1, never 0, so 0 stays a settable value
	 * distinct from the default.
	 */
	private int advisterId = -1;
	private int type = -1;
	private int channel = -1;
	/**
	 * The only String field with a non-null default; all the other String fields start null.
	 */
	private String hobby = "";
	private int level = -1;
	private int cardId = -1;
	private int tongdian = -1;
	private int notCome = -1;
	private int weihuBg = -1;
	private int weihuEnd = -1;
	/**
	 * Text bounds are kept as plain strings; this class does no parsing or format check on them.
	 */
	private String overTime_bg;// 有效期开始日期
	private String overTime_end;// 有效期结束日期
	private String overBg;// 过期时间差
	private String overEnd;// 过期时间差
	private String gatherTime_bg;// 收卡日期
	/**
	 * Upper bound paired with gatherTime_bg.
	 */
	private String gatherTime_end;

	/**
	 * Lower and upper int bounds of one range.
	 */
	private int publicBg = -1;
	private int publicEnd = -1;

	private String signTimeBg;
	private String signTimeEnd;

	private int intoPublicBg = -1;// 进入公共池天数
	private int intoPublicEnd = -1;

	private String birthStart;
	private String birthEnd;

	/**
	 * Int range like the weihu, public, intoPublic, sign, unSign and cardCount pairs, while the
	 * overTime, over, gatherTime, signTime and birth pairs are Strings.
	 */
	private int balanceBg = -1;
	private int balanceEnd = -1;

	/**
	 * signBg/signEnd and unSignBg/unSignEnd are separate int ranges, distinct from the String
	 * signTimeBg/signTimeEnd pair.
	 */
	private int signBg = -1;
	private int signEnd = -1;
	private int unSignBg = -1;
	private int unSignEnd = -1;
	
	private int cardCountBg = -1;
	private int cardCountEnd = -1;
	
	

	/**
	 * Leaves every criterion at its declared default.
	 */
	public BaseAdvisterSearchVo() {

	}

	/**
	 * Presets only type; every other criterion keeps its default.
	 */
	public BaseAdvisterSearchVo(int type) {
		this.type = type;
	}

	public void reset() {
		
	}

	public int getIntoPublicBg() {
		return intoPublicBg;
	}

	/**
	 * Setters store values as given; nothing checks that a …Bg bound does not exceed its …End
	 * bound.
	 */
	public void setIntoPublicBg(int intoPublicBg) {
		this.intoPublicBg = intoPublicBg;
	}

	public int getIntoPublicEnd() {
		return intoPublicEnd;
	}

	public void setIntoPublicEnd(int intoPublicEnd) {
		this.intoPublicEnd = intoPublicEnd;
	}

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

	public int getAdvisterId() {
		return advisterId;
	}

	public void setAdvisterId(int advisterId) {
		this.advisterId = advisterId;
	}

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

	public String getHobby() {
		return hobby;
	}

	/**
	 * Accepts null, which replaces the empty-string default.
	 */
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNotCome() {
		return notCome;
	}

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

	public void setNotCome(int notCome) {
		this.notCome = notCome;
	}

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

	public String getOverTime_bg() {
		return overTime_bg;
	}

	public void setOverTime_bg(String overTime_bg) {
		this.overTime_bg = overTime_bg;
	}

	public String getOverTime_end() {
		return overTime_end;
	}

	public void setOverTime_end(String overTime_end) {
		this.overTime_end = overTime_end;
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
	 * Returns text here, unlike the int overBg of BaseCoachSearchVo.
	 */
	public String getOverBg() {
		return overBg;
	}

	public void setOverBg(String overBg) {
		this.overBg = overBg;
	}

	public String getOverEnd() {
		return overEnd;
	}

	public void setOverEnd(String overEnd) {
		this.overEnd = overEnd;
	}

}
