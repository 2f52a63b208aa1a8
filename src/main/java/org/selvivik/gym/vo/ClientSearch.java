/*
 * Holds the serializable client-search state: a free-text value, choices of gender, shop, adviser
 * and channel, and display names for the chosen shop, adviser and channel. The public constructor
 * passes -1 for every int and "" for every String to the private full constructor, so no field
 * starts as null. initShop clears only the adviser id and name and leaves the shop, channel and
 * text choices in place.
 */
package org.selvivik.gym.vo;

import java.io.Serializable;

public class ClientSearch implements Serializable{
    private int memberGender ;

    private String shopIds ;
    private int adviserId;
    private int sourceChannel;

    private String adviserName;
    private String shopNames ;
    private String channelName;

    private String searchVal;
    /**
     * The arguments follow the private constructor's order: searchVal, memberGender, shopIds,
     * adviserId, sourceChannel, then the three names.
     */
    public ClientSearch(){
        this("", -1, "", -1, -1, "", "", "");
    }

    /**
     * Resets only the adviser pair. For example, with shopIds "3" and adviserId 9, initShop leaves
     * shopIds at "3" and sets adviserId to -1.
     */
    public void initShop(){
        setAdviserId(-1);
        setAdviserName("");
    }

    /**
     * This constructor is private, so the public no-argument constructor is the only way to create
     * an instance.
     */
    private ClientSearch(String searchVal, int memberGender, String shopIds, int adviserId, int sourceChannel, String adviserName, String shopNames, String channelName) {
        this.searchVal = searchVal;
        this.memberGender = memberGender;
        this.shopIds = shopIds;
        this.adviserId = adviserId;
        this.sourceChannel = sourceChannel;
        this.adviserName = adviserName;
        this.shopNames = shopNames;
        this.channelName = channelName;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getShopNames() {
        return shopNames;
    }

    public void setShopNames(String shopNames) {
        this.shopNames = shopNames;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

    public int getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(int memberGender) {
        this.memberGender = memberGender;
    }

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public int getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(int adviserId) {
        this.adviserId = adviserId;
    }

    public int getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(int sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    @Override
    public String toString() {
        // Lists every field except searchVal, so the text query does not appear in this output.
        return "ClientSearch{" +
                "memberGender=" + memberGender +
                ", shopIds='" + shopIds + '\'' +
                ", adviserId=" + adviserId +
                ", sourceChannel=" + sourceChannel +
                ", adviserName='" + adviserName + '\'' +
                ", shopNames='" + shopNames + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
