/*
 * Simple holder for one recording. It is built either empty and filled through setters, or in one
 * step through the three-argument constructor. The date is kept as a string and never parsed here.
 */
package org.selvivik.gym.entity;

/**
 * 录音: 录制时间, 时长(秒), 文件路径(本地或服务器)
 */
public class Tape {

    private String date;
    private int length;
    private String path;

    public Tape() {
    }

    public Tape(String date, int length, String path) {
        this.date = date;
        this.length = length;
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
