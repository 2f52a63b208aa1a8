/*
 * Holds a user's personal-center profile as one flat bean plus a list of labels. Scalar fields map
 * one to one onto getters and setters. Each label is a separate nested type with its own id and
 * name. Nothing is checked or defaulted, so the strings and the label list stay null until set.
 */
package org.selvivik.gym.entity;

import java.util.List;

/**
 * 个人中心: 姓名, 头像, 简介, 签名, 照片(逗号分隔), 性别, 级别, 标签
 */
public class UserInfo {

    private String userName;
    private String userAvator;
    private String userBrief;
    private String userSign;
    /**
     * All photos share one string. Splitting it on commas, so that "a.jpg,b.jpg" gives two
     * entries, is left to whoever reads this field.
     */
    private String userImages;
    private int userSex;
    private int staffLevel;
    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * the getter.
     */
    private List<UserLabelListBean> userLabelList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserBrief() {
        return userBrief;
    }

    public void setUserBrief(String userBrief) {
        this.userBrief = userBrief;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getUserImages() {
        return userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getStaffLevel() {
        return staffLevel;
    }

    public void setStaffLevel(int staffLevel) {
        this.staffLevel = staffLevel;
    }

    public List<UserLabelListBean> getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(List<UserLabelListBean> userLabelList) {
        this.userLabelList = userLabelList;
    }

    /**
     * Static, so a label can be created without a UserInfo instance, for example by a JSON mapper.
     */
    public static class UserLabelListBean {

        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
