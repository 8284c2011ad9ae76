/*
 * Generic ListView adapter that owns its item list. Rows are inflated from one layout, each row
 * keeps a GodViewHolder in its tag, and subclasses fill rows in onBindData; addItems appends and
 * clear empties, and both refresh the list.
 */
package com.zl.yx.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zl.yx.common.adapter.viewholders.GodViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器：每行用同一个布局，由 onBindData 填充
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {
    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    public ListViewAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void onBindData(GodViewHolder holder, int position, T item);

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Notifies even when list is null, so a null page simply redraws the current rows.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GodViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // Reused rows bring their holder back through the tag, which avoids repeated view
            // lookups.
            holder = new GodViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GodViewHolder) convertView.getTag();
        }
        onBindData(holder, position, getItem(position));
        return convertView;
    }
}
