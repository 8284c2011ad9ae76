/*
 * Wraps one row view and caches the children it finds by id in a SparseArray, so each id is
 * normally searched once per row. setText returns the holder for chaining.
 */
package com.zl.yx.common.adapter.viewholders;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 查找并缓存 item 中的 view
 */
public class GodViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public GodViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id caches null, which reads back as absent, so that id is searched again
            // on the next call.
            views.put(id, view);
        }
        return (T) view;
    }

    public GodViewHolder setText(int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return this;
    }
}
