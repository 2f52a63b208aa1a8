// Stand-in for the app's backend: sales, cards held and money (L): what the app never writes, from the seed. Family: bills
// (billId, shopId, memberId, adviserId, coachId, operatorId, type, saleType, courseType, payType,
// saleAmount, saleTime, cardName, courseName, goodsName, notes, depositStatus, recordDays, recordTimes).
// type: 0 办卡, 1 续卡, 2 升级, 3 补卡, 4 转卡, 5 充值, 6 课程销售, 7 商品销售, 8 定金, 9 手环租金, 10 手环押金;
// payType: 0 cash, 1 member card, 2 bank card, 3 Alipay, 4 WeChat, 5 mixed.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

class BillRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The sum of the key over the rows. */
    static double sum(List<ObjectNode> rows, String key) {
        double sum = 0;
        for (ObjectNode r : rows) {
            sum += r.path(key).asDouble();
        }
        return sum;
    }

    /** The bills of these types. */
    static List<ObjectNode> ofType(List<ObjectNode> bills, int... types) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : bills) {
            for (int type : types) {
                if (r.path("type").asInt() == type) found.add(r);
            }
        }
        return found;
    }
}
