package com.sylevel.library.adapter.entity;

/**
 * 多类型列表的数据项，getItemType决定所用的布局
 */
public interface MultiItemEntity {

    int getItemType();
}
