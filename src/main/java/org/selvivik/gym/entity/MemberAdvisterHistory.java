/*
 * Holds one change record for a member: an adviser name, a content text and a creation time, all
 * Strings. It implements the adapter library's ItemEntity and declares nothing beyond its three
 * getter and setter pairs.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.ItemEntity;

/**
 * 会员的会籍变更记录
 */
public class MemberAdvisterHistory implements ItemEntity {

    private String advisterName;
    private String content;
    private String createTime;

    public String getAdvisterName() {
        return advisterName;
    }

    public void setAdvisterName(String advisterName) {
        this.advisterName = advisterName;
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
