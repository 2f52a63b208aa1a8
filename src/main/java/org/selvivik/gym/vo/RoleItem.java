/*
 * A placeholder row whose leader flag tells the two roles apart. Every instance reports view type
 * 2.
 */
package org.selvivik.gym.vo;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * "选择分组负责人/成员" 占位行 (item type 2)
 */
public class RoleItem implements MultiItemEntity {

    private boolean leader;

    public RoleItem(boolean leader) {
        this.leader = leader;
    }

    public boolean isLeader() {
        return leader;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
