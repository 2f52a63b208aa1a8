/*
 * Holds one staff group: its leader as a Staff object, its members as a Staff list, and the
 * group's totals. The totals are stored as received. memberCount is not computed from the member
 * list, so the two can differ. Fields start at 0 or null until set.
 */
package org.selvivik.gym.entity;

import java.util.List;

/**
 * 员工分组: 负责人, 组员及分组业绩
 */
public class RoleGroup {

    private int groupId;
    private String groupName;
    private Staff leader;
    /**
     * member stays null until set, so a group with no list is different from one with an empty
     * list.
     */
    private List<Staff> member;
    private int memberCount;
    private int studentCount;
    private int customerCount;
    private int courseCount;
    /**
     * saleAmount is a double, while ShopGroupCount and OperateTip keep sale amounts as float.
     */
    private double saleAmount;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }
}
