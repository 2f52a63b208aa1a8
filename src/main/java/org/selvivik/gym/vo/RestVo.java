/*
 * A mutable bean for one staff member's rest schedule, filled through setters. courseList stays
 * null until it is set.
 */
package org.selvivik.gym.vo;

import java.util.Map;

import org.selvivik.gym.entity.GroupCourse;

/**
 * 员工休息: 姓名, 按日期("yyyy-MM-dd")的休息安排
 */
public class RestVo {

    private int coachId;
    private String userName;
    /**
     * Keys are date strings, so a lookup must use exactly the same format. A date with no key has
     * no entry.
     */
    private Map<String, GroupCourse> courseList;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Map<String, GroupCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(Map<String, GroupCourse> courseList) {
        this.courseList = courseList;
    }
}
