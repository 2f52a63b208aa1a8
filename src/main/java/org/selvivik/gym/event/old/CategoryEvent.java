/*
 * Event passing the index of the selected category, fixed when the event is built.
 */
package org.selvivik.gym.event.old;

/** 物品分类选中的位置 */
public class CategoryEvent {
    private int position;

    public CategoryEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
