package com.zl.yx.util;

import com.zl.yx.common.view.SortModel;

import java.util.Comparator;

/**
 * 按拼音排序联系人：先按首字母，"#"（非字母开头）排在最后；同一字母内按全拼
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return StringUtils.transformPinYin(o1.getName()).compareTo(StringUtils.transformPinYin(o2.getName()));
        }
        if ("#".equals(o1.getSortLetters())) return 1;
        if ("#".equals(o2.getSortLetters())) return -1;
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
