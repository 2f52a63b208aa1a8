/*
 * Holds one row of a follow-up list as read from JSON: member id and type code, name, avatar and
 * phone text, the channel, a creation time kept as text, and a days count. Unknown keys are
 * skipped, and absent ints read as 0.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A resource waiting for follow-up, as listed by the maintain screens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintainDetail {
    private int memberId;
    /**
     * A bare int code that this class does not define.
     */
    private int memberType;
    private String memberName;
    private String memberAvator;
    private String memberPhone;
    private String channel;
    private String createTime;
    /**
     * A stored int that nothing here derives from createTime, so the two can disagree if the
     * incoming values do.
     */
    private int days;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvator() {
        return memberAvator;
    }

    public void setMemberAvator(String memberAvator) {
        this.memberAvator = memberAvator;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
