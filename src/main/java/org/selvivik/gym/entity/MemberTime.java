/*
 * Describes a member's gym visit for one day: entry and exit times, member identity, card name,
 * read state and that day's sign-in count. The class annotation makes Jackson skip unknown JSON
 * properties, so extra fields in a payload do not break deserialization. All fields are plain
 * getter/setter pairs with no checks.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 进馆类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTime {
    private String time;
    private String memberAvator;//(String): 会员头像,
    private String intoTime;//(String): 进馆时间,
    private String memberName;//(String): 会员昵称,
    private int memberType;//(int): 会员类型 1 私教 2 员工 3 普通,
    /**
     * Stays null until setOutTime is called; nothing compares it with intoTime.
     */
    private String outTime;//(String): 离馆时间,
    /**
     * Holds whatever the caller sets; it is not derived from intoTime or outTime.
     */
    private int count;//: 该日签到次数
    private int memberId;//(int): 会员ID,
    private String cardName;
    /**
     * An int read marker with no range check; any value set is returned unchanged.
     */
    private int readFlag;

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setIntoTime(String intoTime) {
        this.intoTime = intoTime;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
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
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
    public String getIntoTime() {
        return intoTime;
    }
    public String getMemberAvator() {
        return memberAvator;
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
    public String getOutTime() {
        return outTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
