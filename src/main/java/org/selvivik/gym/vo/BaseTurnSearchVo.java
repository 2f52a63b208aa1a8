/*
 * Holds the serializable filter values for a second kind of search, with paired Bg/End bounds for
 * expiry days, join date, days without a meeting and day counts. Ints start at -1, and hobby,
 * joinDayBg and joinDayEnd start at "", while birthStart and birthEnd start as null. reset returns
 * every field to -1 or "", advisterId and type included, so nothing of the previous query remains
 * afterwards. Only the implicit no-argument constructor exists, so callers create an instance and
 * then fill it through the setters.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

public class BaseTurnSearchVo implements Serializable {

    private int advisterId = -1;
    private int needLeave = -1;
    private int sourceChannel = -1; // 潜在会员来源

    /**
     * Starts as null, unlike the other Strings, and reset turns it into "", so an unset birthday
     * bound can read as either.
     */
    private String birthStart; // 生日选择器查询时-开始时间
    private String birthEnd;   // 生日选择器查询时-结束时间
    private int memberGender = -1; // 1主会员 2陪同会员
    private String hobby = ""; // 工作、爱好
    private int cardId = -1;

    /**
     * The Bg/End pairs are stored as given, with no check that the start is not above the end.
     */
    private int endDayBg = -1; // 会籍到期天数-开始
    private int endDayEnd = -1; // 会籍到期天数-结束
    /**
     * Starts as "", which matches the value reset gives it, so this bound reads the same before
     * and after a reset.
     */
    private String joinDayBg = ""; // 入会时间bg
    private String joinDayEnd = "";
    private int gatherDayBg = -1; // 几天未见面 bg
    private int gatherDayEnd = -1; // 几天未见面 end
    private int intoAlldayBg = -1; // 生成公海次数天 bg
    private int intoAlldayEnd = -1; // 生成公海次数天 end


    /**
     * -1 is the cleared value and lies outside the three listed values.
     */
    private int type = -1; // (1, "全部"),(2, "已到店"),(3, "未到店");
    private int overBg = -1; // 未咨询天数

    /**
     * Unlike BaseSearchVo.reset, this one also clears advisterId and type. For example, after
     * setAdvisterId(7) and reset, getAdvisterId returns -1.
     */
    public void reset(){
        this.advisterId = -1; // 顾问
        this.needLeave = -1;
        this.sourceChannel = -1;
        // From here on, the cleared birthday bound is the empty string, not null.
        this.birthStart = ""; // 生日选择器查询时-开始时间
        this.birthEnd = "";   // 生日选择器查询时-结束时间
        this.memberGender = -1;
        this.hobby = ""; // 工作、爱好
        this.cardId = -1;

        this.endDayBg = -1; // 会籍到期天数-开始
        this.endDayEnd = -1; // 会籍到期天数-结束
        this.joinDayBg = ""; // 入会时间bg
        this.joinDayEnd = "";
        this.gatherDayBg = -1; // 几天未见面 bg
        this.gatherDayEnd = -1; // 几天未见面 end
        this.intoAlldayBg = -1; // 生成公海次数天 bg
        this.intoAlldayEnd = -1; // 生成公海次数天 end


        this.type = -1; // (1, "全部"),(2, "已到店"),(3, "未到店");
        this.overBg = -1; // 未咨询天数
    }


    public String getJoinDayBg() {
        return joinDayBg;
    }

    public String getJoinDayEnd() {
        return joinDayEnd;
    }

    public void setJoinDayBg(String joinDayBg) {
        this.joinDayBg = joinDayBg;
    }

    public void setJoinDayEnd(String joinDayEnd) {
        this.joinDayEnd = joinDayEnd;
    }

    public int getOverBg() {
        return overBg;
    }

    public void setOverBg(int overBg) {
        this.overBg = overBg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getEndDayBg() {
        return endDayBg;
    }

    public void setEndDayBg(int endDayBg) {
        this.endDayBg = endDayBg;
    }

    public int getEndDayEnd() {
        return endDayEnd;
    }

    public void setEndDayEnd(int endDayEnd) {
        this.endDayEnd = endDayEnd;
    }

    public int getGatherDayBg() {
        return gatherDayBg;
    }

    public void setGatherDayBg(int gatherDayBg) {
        this.gatherDayBg = gatherDayBg;
    }

    public int getGatherDayEnd() {
        return gatherDayEnd;
    }

    public void setGatherDayEnd(int gatherDayEnd) {
        this.gatherDayEnd = gatherDayEnd;
    }

    public int getIntoAlldayBg() {
        return intoAlldayBg;
    }

    public void setIntoAlldayBg(int intoAlldayBg) {
        this.intoAlldayBg = intoAlldayBg;
    }

    public int getIntoAlldayEnd() {
        return intoAlldayEnd;
    }

    public void setIntoAlldayEnd(int intoAlldayEnd) {
        this.intoAlldayEnd = intoAlldayEnd;
    }

    public int getAdvisterId() {
        return advisterId;
    }

    public void setAdvisterId(int advisterId) {
        this.advisterId = advisterId;
    }

    public int getNeedLeave() {
        return needLeave;
    }

    public void setNeedLeave(int needLeave) {
        this.needLeave = needLeave;
    }

    public int getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }
}
