/*
 * Event carrying the Goods whose chosen count changed, as the same object reference it was given.
 */
package org.selvivik.gym.event.old;

import org.selvivik.gym.entity.Goods;

/** 物品选中数量变化 */
public class GoodsChoicsCountEvent {
    private Goods goods;

    public GoodsChoicsCountEvent(Goods goods) {
        this.goods = goods;
    }

    public Goods getGoods() {
        return goods;
    }
}
