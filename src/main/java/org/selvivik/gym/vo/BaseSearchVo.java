/*
 * Holds the serializable filter values for one search, one field per criterion, most of them
 * paired Bg/End bounds. Every int field starts at -1 and hobby at "". reset puts every field
 * except advisterId and type back to those values, so a caller can clear the filters and still
 * keep the adviser and the list type. The date-like String fields start as null, but reset sets
 * them to "", so a new instance and a reset one differ there. Callers fill the fields through the
 * setters and read them back through the getters, and nothing here validates or cross-checks the
 * values.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

public class BaseSearchVo implements Serializable{
    /**
     * reset does not touch this field, so an adviser chosen before a reset stays set after it.
     */
    private int advisterId = -1;
    /**
     * The one-argument constructor sets this field, and like advisterId it keeps its value across
     * reset.
     */
    private int type = -1;
    private int channel = -1;
    private String hobby = "";
    private int level = -1;
    private int cardId = -1;
    private int tongdian = -1;
    private int notCome = -1;
    /**
     * Starts as null, while reset gives it "", so a reader sees null on a new instance and ""
     * after a reset.
     */
    private String gatherTime_bg; // 最近见面时间-开始
    private String gatherTime_end;//最近见面时间-结束
    /**
     * Has no End partner, so the remaining count has only this lower bound.
     */
    private int overTime_bg = -1; // 剩余次数-开始
    private int weihuBg =-1; // 付费维护时间
    private int weihuEnd =-1;
    private int publicBg =-1;// 创建公海次数-天
    private int publicEnd =-1;
    private int  intoPublicBg = -1; // 进入公海
    private int  intoPublicEnd = -1; // 进入公海

    /**
     * -1 is the cleared value, outside the two listed states.
     */
    private int isExpire = -1;// 是否过期 1 过期  2 未过期
    private int isOverdue = -1;// 是否逾期  1 逾期  2 未逾期

    private int balanceBg = -1;// 账户余额
    private int balanceEnd = -1;

    /**
     * Like the other date Strings, this is null before the first reset and "" after it.
     */
    private String signTimeBg;// 签约时间
    private String signTimeEnd;

    private String birthStart;// 生日
    private String birthEnd;


    /**
     * Each Bg/End pair is stored as given, and nothing here checks that Bg is not above End, so a
     * range such as 5 to 2 passes through unchanged.
     */
    private int signBg = -1;// 已签约次数-bg
    private int signEnd = -1;// 已签约次数-end
    private int unSignBg = -1;// 待签约次数-bg
    private int unSignEnd = -1;// 待签约次数-end
    private int cardCountBg = -1;// 有效卡总数
    private int cardCountEnd = -1;// 有效卡总数
    private int overBg = -1;// 未咨询天数
    private int groupId = -1;

    /**
     * Leaves every field at its declared default, so type stays -1 here.
     */
    public BaseSearchVo() {
    }

    public BaseSearchVo(int type) {
        this.type = type; //  -1 全部  1 未咨询  2有效 3潜在
    }

    /**
     * Clears every filter field except advisterId and type, which keep the last values set. For
     * example, after setAdvisterId(7), setLevel(3) and reset, advisterId is still 7 and level is
     * back to -1.
     */
    public void reset(){
        this.channel = -1;//渠道
        this.hobby = "";//工作
        this.level = -1;//成员等级
        // From here on, the cleared value for the String bounds is the empty string, not null.
        this.birthStart = "";//年龄区间
        this.birthEnd = "";
        this.cardId = -1;//有效卡ID
        this.tongdian = -1;//同店
        this.notCome = -1;//未到店
        this.gatherTime_bg = "";// 最近见面时间
        this.gatherTime_end = "";
        this.overTime_bg = -1;//剩余次数
        this.weihuBg = -1;// 付费维护时间
        this.weihuEnd = -1;
        this.publicBg = -1;//公海
        this.publicEnd = -1;
        this.intoPublicBg = -1;// 分配进入公海次数
        this.intoPublicEnd = -1;
        this.isExpire = -1;// 是否过期 1 过期  2 未过期
        this.isOverdue = -1;// 是否逾期 1 逾期  2 未逾期

        this.balanceBg = -1;// 账户余额
        this.balanceEnd = -1;
        this.signTimeBg = ""; // 签约时间
        this.signTimeEnd = "";

        this.signBg = -1;// 已签约次数-bg
        this.signEnd = -1;// 已签约次数-end
        this.unSignBg = -1;// 待签约次数-bg
        this.unSignEnd = -1;// 待签约次数-end
        this.cardCountBg = -1;// 有效卡总数
        this.cardCountEnd = -1;// 有效卡总数
        this.overBg = -1;// 未咨询天数
        // groupId is cleared as well, so a group selection does not survive a reset.
        this.groupId = -1;
    }



    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public int getOverTime_bg() {
        return overTime_bg;
    }

    public void setOverTime_bg(int overTime_bg) {
        this.overTime_bg = overTime_bg;
    }

    public void setOverBg(int overBg) {
        this.overBg = overBg;
    }

    public int getOverBg() {
        return overBg;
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
}
