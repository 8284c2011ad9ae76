package com.zl.yx.util;

import com.zl.yx.common.view.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#"（非字母开头）排在最后；首字母相同时按姓名的拼音
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters()), other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        return StringUtils.transformPinYin(o1.getName()).compareTo(StringUtils.transformPinYin(o2.getName()));
    }
}
