/*
 * A table header cell that holds only its text. Every instance reports view type 0.
 */
package org.selvivik.gym.vo;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 休息表的表头格子(类型 0)
 */
public class RestHeader implements MultiItemEntity {

    private String content;

    public RestHeader(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
