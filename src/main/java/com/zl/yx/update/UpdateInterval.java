/*
 * Records the date an update reminder was last given and reports whether that date is today. Both
 * methods share one lazily created preference store for the update file.
 */
package com.zl.yx.update;

import android.content.Context;

import com.zl.yx.util.Const;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

public class UpdateInterval {
    private static PreferenceUtil preferenceUtil;
    public static void recordRemindTime(Context context){
        // The store is built from whichever context reaches either method first, then kept in the
        // static field.
        if(preferenceUtil == null) preferenceUtil = new PreferenceUtil(context, Const.UPDATE_FILE);
        preferenceUtil.setStringPref("update_date", StringUtils.getCurrentDate());
    }

    public static boolean isUpdateDate(Context context){
        if(preferenceUtil == null) preferenceUtil = new PreferenceUtil(context, Const.UPDATE_FILE);
        // This is a plain string comparison, which works because recordRemindTime wrote the value
        // with the same getCurrentDate call.
        return StringUtils.getCurrentDate().equals(preferenceUtil.getStringPref("update_date", ""));
    }


}
