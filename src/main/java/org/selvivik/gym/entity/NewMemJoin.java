/*
 * Carries one referral entry: the referred member, the channel code and note, the adviser, a
 * source image and two time strings. Fields are plain and unvalidated.
 */
package org.selvivik.gym.entity;

/**
 * 转介绍类
 */
public class NewMemJoin{
    /**
     * time and createTime are separate text fields; neither is filled from the other.
     */
    private String time;//(String): 操作时间,
    private String sourceImage;
    private int memberId;
    private String memberName;
    private String channelNote;
    private String adviserName;
    /**
     * An int code here, while MemberJoin stores its sourceChannel as a String, so values cannot be
     * copied across without conversion.
     */
    private int sourceChannel;
    private String createTime;

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns this for chaining; setCreateTime and the other setters return void.
     */
    public NewMemJoin setTime(String time) {
        this.time = time;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMemberId() {
        return memberId;
    }
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
    public String getMemberName() {
        return memberName;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
    public String getChannelNote() {
        return channelNote;
    }
    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }
    public String getAdviserName() {
        return adviserName;
    }
    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }
    public int getSourceChannel() {
        return sourceChannel;
    }
    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }
}
