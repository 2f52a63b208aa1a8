/*
 * Holds one staff member listed under a package: department, staff id, level, status, avatar,
 * name, phone, and a begin and end time. It can be filled by the all-fields constructor, or by the
 * no-argument constructor and then the setters. Nothing here checks or converts the values.
 */
package org.selvivik.gym.entity;

/**
 * 套餐下的员工
 */
public class StaffListBean {

    private int deptId;
    private int staffId;
    private int staffLevel;
    private int staffStatus;// 0 启用, 其他 停用
    private String userAvator;
    private String userName;
    private String userPhone;
    /**
     * Both times stay plain strings. No format is parsed or checked here, so whether beginTime
     * comes before endTime is up to whoever fills them.
     */
    private String beginTime;
    private String endTime;

    /**
     * Leaves the ints at 0 and the strings null, so a bare instance reads as enabled (status 0)
     * until a status is set.
     */
    public StaffListBean() {
    }

    /**
     * Arguments are assigned in the order the fields are declared. Swapping two int or two String
     * arguments at a call site still compiles, so argument order must be checked by eye.
     */
    public StaffListBean(int deptId, int staffId, int staffLevel, int staffStatus, String userAvator,
                         String userName, String userPhone, String beginTime, String endTime) {
        this.deptId = deptId;
        this.staffId = staffId;
        this.staffLevel = staffLevel;
        this.staffStatus = staffStatus;
        this.userAvator = userAvator;
        this.userName = userName;
        this.userPhone = userPhone;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public int getStaffLevel() {
        return staffLevel;
    }

    public void setStaffLevel(int staffLevel) {
        this.staffLevel = staffLevel;
    }

    public int getStaffStatus() {
        return staffStatus;
    }

    public void setStaffStatus(int staffStatus) {
        this.staffStatus = staffStatus;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
