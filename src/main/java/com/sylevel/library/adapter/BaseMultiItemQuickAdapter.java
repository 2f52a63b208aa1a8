package com.sylevel.library.adapter;

import android.util.SparseIntArray;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 多类型列表的适配器，每种getItemType对应一个布局
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getItemType();
    }
}
