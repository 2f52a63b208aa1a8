/*
 * Holds one coach-change entry for a member as three text fields, each null until its setter runs,
 * and implements the library's ItemEntity so it can be passed wherever that type is taken.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.ItemEntity;

/**
 * 会员的教练变更记录
 */
public class MemberCoachHistory implements ItemEntity {

    private String coachName;
    private String content;
    /**
     * createTime is kept as text, so sorting or date arithmetic on it needs the caller to parse it
     * first.
     */
    private String createTime;

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
