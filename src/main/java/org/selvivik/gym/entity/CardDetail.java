/*
 * Holds a course time as text and an integer course unit, each with a plain getter and setter.
 */
package org.selvivik.gym.entity;

public class CardDetail {
    private String courseTime;

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public int getCourseUnit() {
        return courseUnit;
    }

    public void setCourseUnit(int courseUnit) {
        this.courseUnit = courseUnit;
    }

    private int courseUnit;
}
