/*
 * Holds one adviser's figures as four nested summary objects plus a list of per-channel counts,
 * all read from JSON with unknown keys skipped. The class never parses or computes anything, so
 * rates and averages arrive ready for display, and any arithmetic needs a parse first. NewSaleBean
 * and NextSaleBean declare identical fields but are unrelated types, so neither can be assigned to
 * the other, and a change to one must be copied to the other by hand.
 */
package org.selvivik.gym.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Sales power of one adviser over a month (get_mc_list). Every figure is shown as sent, so all are Strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class McPower {
    /**
     * Each nested object stays null when its key is absent. For example, getNext().getRate()
     * throws NullPointerException if the response had no next key.
     */
    private NewSaleBean newSale;
    private NextBean next;
    private NextSaleBean nextSale;
    private PhoneBean phone;
    /**
     * Stays null rather than empty when the key is absent.
     */
    private List<ChannelBean> channel;

    public NewSaleBean getNewSale() {
        return newSale;
    }

    public void setNewSale(NewSaleBean newSale) {
        this.newSale = newSale;
    }

    public NextBean getNext() {
        return next;
    }

    public void setNext(NextBean next) {
        this.next = next;
    }

    public NextSaleBean getNextSale() {
        return nextSale;
    }

    public void setNextSale(NextSaleBean nextSale) {
        this.nextSale = nextSale;
    }

    public PhoneBean getPhone() {
        return phone;
    }

    public void setPhone(PhoneBean phone) {
        this.phone = phone;
    }

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelBean> channel) {
        this.channel = channel;
    }

    /**
     * count, saleAmount and avg are independent strings. For 4 sales totalling 1000, the class
     * shows whatever avg text arrived and never computes 250 itself.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NewSaleBean {
        private String count;
        private String saleAmount;
        private String avg;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }
    }

    /**
     * rate is received text stored beside nextCount and nextTarget and is not derived from them. A
     * count of 3 against a target of 10 does not produce 30% here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NextBean {
        private String nextCount;
        private String nextTarget;
        private String rate;

        public String getNextCount() {
            return nextCount;
        }

        public void setNextCount(String nextCount) {
            this.nextCount = nextCount;
        }

        public String getNextTarget() {
            return nextTarget;
        }

        public void setNextTarget(String nextTarget) {
            this.nextTarget = nextTarget;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Has the same keys as NewSaleBean but is a distinct type that is filled only from the
     * nextSale key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NextSaleBean {
        private String count;
        private String saleAmount;
        private String avg;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }
    }

    /**
     * As in NextBean, rate is stored as sent rather than computed from ringCount and ringTarget.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PhoneBean {
        private String ringTarget;
        private String ringCount;
        private String rate;

        public String getRingTarget() {
            return ringTarget;
        }

        public void setRingTarget(String ringTarget) {
            this.ringTarget = ringTarget;
        }

        public String getRingCount() {
            return ringCount;
        }

        public void setRingCount(String ringCount) {
            this.ringCount = ringCount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * The count is a String here, unlike the int count in CoachAmount's channel rows. Parse before
     * summing, because "3" + "4" concatenates to "34".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChannelBean {
        private String channel;
        private String count;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
