package com.sylevel.library.adapter.entity;

/**
 * 可在同一列表中显示的数据项的标记
 */
public interface ItemEntity {
}
