/*
 * Serves a list of T to an AdapterView through BaseAdapter, keeping the rows in a public
 * ArrayList. Every mutating method changes items and then calls notifyDataSetChanged, so the
 * attached view redraws from the new contents. getView asks the subclass for a new row only when
 * no recycled view is passed, but it always calls bindView. So bindView must set every field of
 * the row, because a recycled view still holds the previous row's data.
 */
package com.sylevel.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义的ListAdapter的基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
    public List<T> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;

    /**
     * The LayoutInflater is built once here so subclasses can inflate rows in createView.
     */
    public BaseListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addAll(T[] es)
    {
        Collections.addAll(this.items, es);
        this.notifyDataSetChanged();
    }

    public void addAll(List<T> lists)
    {
        this.items.addAll(lists);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the contents by copying. The passed list is not kept, so later changes to it are
     * not seen.
     */
    public void setData(List<T> lists)
    {
        this.items.clear();
        this.items.addAll(lists);
        this.notifyDataSetChanged();
    }

    public void add(T t)
    {
        this.items.add(t);
        this.notifyDataSetChanged();
    }

    public void set(T item, int position)
    {
        this.items.set(position, item);
        this.notifyDataSetChanged();
    }

    public void clear()
    {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void removeAt(int position)
    {
        // remove(int) removes by index, and an index outside 0 to size-1 throws.
        this.items.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Uses the position as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = createView(position);
        }

        bindView(view, position);
        return view;
    }

    protected abstract View createView(int position);

    public abstract void bindView(View view, int position);
}
