/*
 * Copies date, length and path from a Tape once, at construction. Only path has a setter, so it
 * can be replaced while date and length keep the recorded values.
 */
package org.selvivik.gym.vo;

import org.selvivik.gym.entity.Tape;

/**
 * 上传到 audioInfo 的录音: 与 Tape 同样的字段, path 为服务器路径
 */
public class UploadTape {

    private String date;
    private int length;
    private String path;

    public UploadTape(Tape tape) {
        this.date = tape.getDate();
        this.length = tape.getLength();
        this.path = tape.getPath();
    }

    public String getDate() {
        return date;
    }

    public int getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
