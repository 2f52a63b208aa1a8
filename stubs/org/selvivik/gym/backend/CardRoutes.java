// Stand-in for the app's backend: card categories (K). Family: cardCategories (categoryId, shopId, cardName, cardType, cardPrice,
// cardDays, cardTimes, itemList, effectiveDays, maxLeaveDays, minOnceLeaveDays, cardLimitRule,
// commonUseOn, commonUseFee, truansformPrice, repairPrice).
package org.selvivik.gym.backend;

class CardRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
