// Stand-in for the chat SDK's IMUtil (com.alibaba.mobileim): a time as chat lists show it, against
// the time now: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
package com.alibaba.mobileim.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IMUtil {
    public static String getFormatTime(long time, long now) {
        if (time <= 0) return "";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        int year = day.get(Calendar.YEAR);
        String pattern;
        if (sameDay(then, day)) {
            pattern = "HH:mm";
        } else {
            day.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(then, day)) pattern = "昨天 HH:mm";
            else pattern = then.get(Calendar.YEAR) == year ? "MM-dd" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
