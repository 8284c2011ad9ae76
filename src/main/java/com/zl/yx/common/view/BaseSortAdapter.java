/*
 * Base ListView adapter over SortModel entries that also acts as a SectionIndexer keyed by
 * characters. A section value is the character code of an entry's first sort letter.
 * getPositionForSection and getSectionNums scan the list for entries whose upper-cased first
 * letter equals that code. getAlpha reduces a string to such a letter, either A to Z or '#'.
 * getView returns null and getSections is empty here.
 */
package com.zl.yx.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * 可排序适配器基类
 */
public class BaseSortAdapter extends BaseAdapter implements SectionIndexer {

    public List<SortModel> list = new ArrayList<SortModel>();

    private int preLetterPosition = 0;

    public void setLetterPosition(int preLetterPosition){
        this.preLetterPosition = preLetterPosition;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and the section lookups still index into it
        // directly.
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        return null;
    }


    @Override
    public int getSectionForPosition(int position) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        // Returns the first sort character unchanged as its code, e.g. "B" gives 66, while the two
        // lookups below compare upper-cased letters; an empty sort string throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first match, so in a list sorted by letter this is the start of that
        // letter's group; -1 when no entry starts with it.
        for (int i = 0; i < getCount(); i++) {
            char sortStr = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortStr == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取sectionIndex开头的文本个数
     * @param sectionIndex
     * @return
     */
    public int getSectionNums(int sectionIndex) {
        int num = 0;
        // Counts matches anywhere in the list, not only in one contiguous group; e.g. entries A,
        // B, A give 2 for 'A'.
        for (int i = 0; i < getCount(); i++) {
            char sortStr = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortStr == sectionIndex) {
                num++;
            }
        }
        return num;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    public String getAlpha(String str) {
        // Example: "  zhang " gives "Z", while a string starting with a digit or Chinese character
        // gives "#"; an empty or all-space string makes substring throw
        // StringIndexOutOfBoundsException.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }
}
