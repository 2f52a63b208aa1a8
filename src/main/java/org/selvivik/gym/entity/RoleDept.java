/*
 * Holds one department's id, name and staff count as plain fields with no checks. count is stored
 * as given, not derived from any staff list.
 */
package org.selvivik.gym.entity;

/**
 * 部门及其员工人数
 */
public class RoleDept {

    private int deptId;
    private String deptName;
    private int count;

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
