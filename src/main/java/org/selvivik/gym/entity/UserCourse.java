/*
 * Two-field bean for a course's name and image, read and written only through getters and setters,
 * both null until set.
 */
package org.selvivik.gym.entity;

/**
 * 课程: 名称, 图片
 */
public class UserCourse {

    private String courseName;
    private String courseImage;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }
}
