/*
 * Base for the talk-list adapters: it holds the row list of DynamicBean and rebinds the whole list
 * whenever that list is replaced.
 */
package com.zl.yx.dynamic.adapter;

import android.support.v7.widget.RecyclerView;

import com.zl.yx.dynamic.DynamicBean;

import java.util.List;

/**
 * 说说列表适配器的基类：行数据为 DynamicBean
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<DynamicBean> datas;

    public List<DynamicBean> getDatas() {
        return datas;
    }

    /** 设置数据并刷新 */
    public void setDatas(List<DynamicBean> datas) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list appear
        // only after another notify call.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
