// Stand-in for the app's backend: sales, cards held and money (L): what the app never writes, from the seed. Family: bills
// (billId, shopId, memberId, adviserId, coachId, operatorId, type, saleType, courseType, payType,
// saleAmount, saleTime, cardName, courseName, goodsName, notes, depositStatus, recordDays, recordTimes).
package org.selvivik.gym.backend;

class BillRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
