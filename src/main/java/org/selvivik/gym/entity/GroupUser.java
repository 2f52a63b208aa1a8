/*
 * Bundles one leader, the member staff and their RoleGroup into a single entry for a multi-item
 * adapter, with getItemType returning the same type code, 1, for every instance.
 */
package org.selvivik.gym.entity;

import com.sylevel.library.adapter.entity.MultiItemEntity;

import java.util.List;

public class GroupUser implements MultiItemEntity{
    private Staff leader;
    private List<Staff> member;
    private RoleGroup group;
    /**
     * Keeps the given references as they are: the member list is not copied and no argument is
     * checked for null.
     */
    public GroupUser(Staff leader, List<Staff> member, RoleGroup group){
        this.leader = leader;
        this.member = member;
        this.group = group;
    }

    public RoleGroup getGroup() {
        return group;
    }

    public void setGroup(RoleGroup group) {
        this.group = group;
    }

    public Staff getLeader() {
        return leader;
    }

    public void setLeader(Staff leader) {
        this.leader = leader;
    }

    public List<Staff> getMember() {
        return member;
    }

    public void setMember(List<Staff> member) {
        this.member = member;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
