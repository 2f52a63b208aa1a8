/*
 * Holds one booking message as Jackson reads it, with unknown keys skipped. readFlag is private
 * and changes only through its setter, and nothing here reports the change back.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 微信预约消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleMsg {
    /**
     * scheduleId is an int here but a long in Schedule, so comparing or copying between them
     * crosses that type boundary.
     */
    private int scheduleId;
    private int messageId;
    private String memberName;
    private String memberAvator;
    private String createTime;
    private String content;
    /**
     * readFlag stays 0 when the key is absent.
     */
    private int readFlag;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
