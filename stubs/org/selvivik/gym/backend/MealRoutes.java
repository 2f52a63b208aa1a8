// Stand-in for the app's backend: plans on sale and their orders (V). Families: meals (mealId, mealName, mealNum, mealPrice,
// mealType), orders (orderId, shopId, mealId, count, days, beginTime, totalPrice, orderStatus,
// paymentTime), shopMeals (the plans a shop holds).
package org.selvivik.gym.backend;

class MealRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
