/*
 * Holds one adviser's id, name, avatar string, phone and two integer counts as a plain mutable
 * bean. It implements Serializable, so instances can go through Java serialization. Each field is
 * read and written only through its matching getter and setter, with no checks or derived values.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;

public class Adviser implements Serializable{
    private int adviserId;
    private String adviserName;
    private String adviserAvator;
    private String adviserPhone;
    /**
     * Member and patient totals default to 0 until set, and nothing here ties them to any list of
     * members or patients.
     */
    private int memberCount;
    private int patientCount;

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserAvator(String adviserAvator) {
        this.adviserAvator = adviserAvator;
    }

    public void setAdviserPhone(String adviserPhone) {
        this.adviserPhone = adviserPhone;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public String getAdviserAvator() {
        return adviserAvator;
    }

    public String getAdviserPhone() {
        return adviserPhone;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getPatientCount() {
        return patientCount;
    }
}
