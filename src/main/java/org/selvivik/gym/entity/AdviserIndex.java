/*
 * Mirrors a JSON summary of an adviser's figures: seven integer counters plus three lists of
 * nested rows for sales and two shapes of work data. Jackson maps it with ignoreUnknown, so
 * payload keys with no matching property are dropped instead of failing the read. Each nested row
 * class carries the same annotation because Jackson applies it per class. Keys missing from the
 * payload leave counters at 0 and lists at null, so callers must check a list before iterating it.
 */
package org.selvivik.gym.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Without this annotation Jackson would throw on any payload key that has no setter here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdviserIndex {

    private int giveCount;
    private int leaveCount;
    private int newCardCount;
    private int nextCardCount;
    private int reserveCount;
    private int signCount;
    private int trunCardCount;
    private List<SaleListBean> saleList;
    private List<WorkListBean> workList;
    /**
     * Jackson names this property workList_ from getWorkList_ and setWorkList_, so it binds a
     * different JSON key from workList and holds a different row shape.
     */
    private List<WorkListBeanX> workList_;

    public int getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getNewCardCount() {
        return newCardCount;
    }

    public void setNewCardCount(int newCardCount) {
        this.newCardCount = newCardCount;
    }

    public int getNextCardCount() {
        return nextCardCount;
    }

    public void setNextCardCount(int nextCardCount) {
        this.nextCardCount = nextCardCount;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getTrunCardCount() {
        return trunCardCount;
    }

    public void setTrunCardCount(int trunCardCount) {
        this.trunCardCount = trunCardCount;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    public List<WorkListBeanX> getWorkList_() {
        return workList_;
    }

    public void setWorkList_(List<WorkListBeanX> workList_) {
        this.workList_ = workList_;
    }

    /**
     * One sales row: an amount held as a float and an integer type code; unknown keys are skipped
     * as in the outer class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SaleListBean {

        /**
         * A float keeps about seven significant digits, so 123456.78 read from JSON is stored as
         * 123456.78125.
         */
        private float saleAmount;
        private int saleType;

        public float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(float saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }
    }

    /**
     * A work row keyed by typeId with two integer counts; nothing here checks finishNum against
     * workNum or against zero.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkListBean {

        private int finishNum;
        private int typeId;
        private int workNum;

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getWorkNum() {
            return workNum;
        }

        public void setWorkNum(int workNum) {
            this.workNum = workNum;
        }
    }

    /**
     * The row shape bound to workList_: it adds a count and keeps avgNum as a String, so the
     * average arrives as text and must be parsed before any arithmetic.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkListBeanX {

        private String avgNum;
        private int count;
        private int typeId;
        private int workNum;

        public String getAvgNum() {
            return avgNum;
        }

        public void setAvgNum(String avgNum) {
            this.avgNum = avgNum;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getWorkNum() {
            return workNum;
        }

        public void setWorkNum(int workNum) {
            this.workNum = workNum;
        }
    }
}
