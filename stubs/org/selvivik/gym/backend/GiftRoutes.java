// Stand-in for the app's backend: member gifts (O). Family: gifts (recordId, memberId, shopId, staffId, recordType, giveReason,
// giveTimes, giveDays, goodsId, goodsCount, givePrice, recordDesc, recordTime).
package org.selvivik.gym.backend;

class GiftRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
