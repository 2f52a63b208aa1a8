/*
 * Event wrapping one chosen Goods, fixed when the event is built.
 */
package org.selvivik.gym.event.old;

import org.selvivik.gym.entity.Goods;

/** 物品选中 */
public class GoodsChoicsEvent {
    private Goods goods;

    public GoodsChoicsEvent(Goods goods) {
        this.goods = goods;
    }
}
