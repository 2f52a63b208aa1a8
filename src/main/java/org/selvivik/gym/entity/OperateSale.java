/*
 * Holds one sale record as plain fields: adviser and coach ids with their names, an item name and
 * count, type and typeName, payType, a float amount and a time string. The first seven setters
 * return this so calls can be chained, as in new OperateSale().setName(n).setCount(2). setPayType,
 * setType, setSaleTime and setSaleAmount return void, so a chain can end with one of them but
 * nothing can follow.
 */
package org.selvivik.gym.entity;

public class OperateSale {

    private int adviserId;
    private String adviserName;
    private int coachId;
    private String coachName;
    private int count;
    private String name;
    private int payType;
    /**
     * Held as float, unlike the double saleAmount in OperateIndex. Widening float to double is
     * exact, but narrowing a double into this field may round.
     */
    private float saleAmount;
    /**
     * Kept as a String, so no date parsing or format check happens here, and any comparison on it
     * is a text comparison.
     */
    private String saleTime;
    private int type;
    private String typeName;

    public String getName() {
        return name;
    }

    /**
     * Returns this for chaining. The setters that do so are setName, setCount, setCoachName,
     * setCoachId, setAdviserName, setAdviserId and setTypeName.
     */
    public OperateSale setName(String name) {
        this.name = name;
        return this;
    }

    public int getCount() {
        return count;
    }

    public OperateSale setCount(int count) {
        this.count = count;
        return this;
    }

    public String getCoachName() {
        return coachName;
    }

    public OperateSale setCoachName(String coachName) {
        this.coachName = coachName;
        return this;
    }

    public int getCoachId() {
        return coachId;
    }

    public OperateSale setCoachId(int coachId) {
        this.coachId = coachId;
        return this;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public OperateSale setAdviserName(String adviserName) {
        this.adviserName = adviserName;
        return this;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public OperateSale setAdviserId(int adviserId) {
        this.adviserId = adviserId;
        return this;
    }

    public String getTypeName() {
        return typeName;
    }

    public OperateSale setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Returns void, unlike the setters above, so setTypeName(t).setPayType(1) compiles only as the
     * last call of a chain.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public float getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        this.saleAmount = saleAmount;
    }
}
