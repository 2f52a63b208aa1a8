/*
 * A header row that holds only its title. getItemType is constant, so every instance gets the same
 * view type.
 */
package org.selvivik.gym.vo;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 列表分组标题 (item type 0)
 */
public class ListGroup implements MultiItemEntity {

    private String name;

    public ListGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
