/*
 * Holds one bill summary as twenty-eight independent double amounts, laid out in three blocks
 * separated by blank lines: twenty general amounts, five deposit and mortgage amounts, and three
 * charge, resume and recharge amounts. Each field is exposed only through a plain getter and
 * setter. The class has only the implicit constructor, no JSON annotation and no method that sums
 * or checks the fields. A total such as saleAmount is therefore never derived from the parts here,
 * so whoever fills the object must set it, and any parts it should agree with, separately.
 */
package org.selvivik.gym.entity;

public class OperationBill {

    /**
     * Every amount starts at 0.0 and stays there until its setter runs, so a zero read back may
     * mean an unset field or a real zero. Adding these doubles can carry binary rounding, since
     * 0.1 + 0.2 gives 0.30000000000000004, so any sum needs rounding before it is shown.
     */
    private double saleAmount;
    private double adviserMoney;
    private double serviceMoney;
    private double cardMoney;
    /**
     * These amounts sit beside saleAmount, but no code here adds them up or compares them with it,
     * so a difference between them is not detected.
     */
    private double cashMoney;
    private double bankCardMoney;
    private double weiXinMoney;
    private double aliMoney;
    /**
     * The card amounts are independent fields too; setting newCardMoney, for example, changes
     * nothing in cardMoney.
     */
    private double newCardMoney;
    private double reNewalCardMoney;
    private double commonCardMoney;
    private double addCardMoney;
    private double changeCardMoney;
    private double goodsMoney;
    private double braceletMoney;
    /**
     * Named coachAmount rather than with the Money suffix its neighbours use, so its accessors are
     * getCoachAmount and setCoachAmount.
     */
    private double coachAmount;
    /**
     * The three course amounts are separate fields. No relation is enforced between them or to
     * coachAmount.
     */
    private double timeCourseMoney;
    private double termCourseMoney;
    private double timingCourseMoney;
    /**
     * depositAmount sits in the first block while the other deposit figures follow in the second.
     * None of them is derived from the others.
     */
    private double depositAmount;

    /**
     * Second block. receiveDeposit and backDeposit are stored as given, with no sign convention
     * applied, so a negative value is kept as it is.
     */
    private double adviserDepositMoney;
    private double coachDepositMoney;
    private double mortgageAmount;
    private double receiveDeposit;
    private double backDeposit;

    /**
     * Third block. The accessors for rechargeMoney are declared before those of chargeAmount and
     * resumeAmount, which is only declaration order and has no effect on behaviour.
     */
    private double chargeAmount;
    private double resumeAmount;
    private double rechargeMoney;

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public double getAdviserMoney() {
        return adviserMoney;
    }

    public void setAdviserMoney(double adviserMoney) {
        this.adviserMoney = adviserMoney;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public double getBankCardMoney() {
        return bankCardMoney;
    }

    public void setBankCardMoney(double bankCardMoney) {
        this.bankCardMoney = bankCardMoney;
    }

    public double getWeiXinMoney() {
        return weiXinMoney;
    }

    public void setWeiXinMoney(double weiXinMoney) {
        this.weiXinMoney = weiXinMoney;
    }

    public double getAliMoney() {
        return aliMoney;
    }

    public void setAliMoney(double aliMoney) {
        this.aliMoney = aliMoney;
    }

    public double getNewCardMoney() {
        return newCardMoney;
    }

    public void setNewCardMoney(double newCardMoney) {
        this.newCardMoney = newCardMoney;
    }

    public double getReNewalCardMoney() {
        return reNewalCardMoney;
    }

    public void setReNewalCardMoney(double reNewalCardMoney) {
        this.reNewalCardMoney = reNewalCardMoney;
    }

    public double getCommonCardMoney() {
        return commonCardMoney;
    }

    public void setCommonCardMoney(double commonCardMoney) {
        this.commonCardMoney = commonCardMoney;
    }

    public double getAddCardMoney() {
        return addCardMoney;
    }

    public void setAddCardMoney(double addCardMoney) {
        this.addCardMoney = addCardMoney;
    }

    public double getChangeCardMoney() {
        return changeCardMoney;
    }

    public void setChangeCardMoney(double changeCardMoney) {
        this.changeCardMoney = changeCardMoney;
    }

    public double getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(double goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public double getBraceletMoney() {
        return braceletMoney;
    }

    public void setBraceletMoney(double braceletMoney) {
        this.braceletMoney = braceletMoney;
    }

    public double getCoachAmount() {
        return coachAmount;
    }

    public void setCoachAmount(double coachAmount) {
        this.coachAmount = coachAmount;
    }

    public double getTimeCourseMoney() {
        return timeCourseMoney;
    }

    public void setTimeCourseMoney(double timeCourseMoney) {
        this.timeCourseMoney = timeCourseMoney;
    }

    public double getTermCourseMoney() {
        return termCourseMoney;
    }

    public void setTermCourseMoney(double termCourseMoney) {
        this.termCourseMoney = termCourseMoney;
    }

    public double getTimingCourseMoney() {
        return timingCourseMoney;
    }

    public void setTimingCourseMoney(double timingCourseMoney) {
        this.timingCourseMoney = timingCourseMoney;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getAdviserDepositMoney() {
        return adviserDepositMoney;
    }

    public void setAdviserDepositMoney(double adviserDepositMoney) {
        this.adviserDepositMoney = adviserDepositMoney;
    }

    public double getCoachDepositMoney() {
        return coachDepositMoney;
    }

    public void setCoachDepositMoney(double coachDepositMoney) {
        this.coachDepositMoney = coachDepositMoney;
    }

    public double getMortgageAmount() {
        return mortgageAmount;
    }

    public void setMortgageAmount(double mortgageAmount) {
        this.mortgageAmount = mortgageAmount;
    }

    public double getReceiveDeposit() {
        return receiveDeposit;
    }

    public void setReceiveDeposit(double receiveDeposit) {
        this.receiveDeposit = receiveDeposit;
    }

    public double getBackDeposit() {
        return backDeposit;
    }

    public void setBackDeposit(double backDeposit) {
        this.backDeposit = backDeposit;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public double getResumeAmount() {
        return resumeAmount;
    }

    public void setResumeAmount(double resumeAmount) {
        this.resumeAmount = resumeAmount;
    }
}
