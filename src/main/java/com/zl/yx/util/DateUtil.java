package com.zl.yx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 
 *
 * 日期相关辅助类
 *
 */
public class DateUtil {
	
	/**
	 * 获取当前时间的字符串格式
	 *
	 * @return 当前时间的字符串格式，e.g:"yyyy-MM-dd HH:mm:ss"
	 */
	public static String getTime() {
		// A new SimpleDateFormat is built on every call because SimpleDateFormat instances are not
		// thread-safe; do not hoist it into a shared static field.
		long nowTime = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(nowTime));
	}
	
	/**
	 * 获取时间的秒数
	 *
	 * @param strtimes e.g:"01:00:00"
	 * @return 秒数，e.g:string_time=01:00:00,获取到的结果是3600
	 */
	public static long getSeconds(String strtimes){
		// Null or empty input, and any string that fails to parse, both return 0.
		if(!StringUtils.isEmpty(strtimes)){
		    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		    try {
				Date d = sdf.parse(strtimes);
				// Worked example: "01:30:15" gives 1*3600 + 30*60 + 15 = 5415.
				int hour=d.getHours()*60*60;
				int min = d.getMinutes()*60;
				int second = d.getSeconds();
				return hour+min+second;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	    return 0;
	}
	
	/**
	 * 得到当前日期字符串 格式（yyyyMMddHHmmss）
	 * 
	 * @return String
	 */
	public static String getCurrentTimeStr() {
		Date date = new Date();
		// Gives a fixed-width 14-digit stamp, so for four-digit years string order matches time
		// order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String currentTime = sdf.format(date);
		return currentTime;
	}
	/**
	 * 判断当前时间与字符串时间对比
	 *
	 * @param begin 开始时间 yyyy-MM-dd HH:mm:ss
	 * @param end 结束时间 yyyy-MM-dd HH:mm:ss
	 * @return
	 * 	true 在时间段内
	 * 	false 不在时间段内
	 */
	public static boolean betweenTime(String begin,String end)  {
		Calendar now = Calendar.getInstance();
		Calendar calendarStart = null;
		Calendar calendarEnd = null;
		// Set true only after both strings parse, so it serves as the parse-success flag and as
		// the value returned on a match.
		boolean is_between=false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			calendarStart = Calendar.getInstance();
			Date d = sdf.parse(begin);
			calendarStart.setTime(d);

			Date d1 = sdf.parse(end);
			calendarEnd = Calendar.getInstance();
			calendarEnd.setTime(d1);
			is_between=true;
		} catch (Exception e) {
		}
		// 解析失败时不在时间段内
		if(!is_between){
			return false;
		}
		// Reached only when both parses succeeded, so calendarStart and calendarEnd are non-null
		// here.
		if(!now.before(calendarStart)&&!now.after(calendarEnd)){
			return is_between;
		}else {
			return false;
		}
	}
	/**
	 * 判断获取时间是否在某个时间段内
	 *
	 * @param map
	 * @return
	 */
	public static Boolean judgeCourseTime(Map map) {
		// A null map, or a missing or empty start_time or end_time, counts as outside the period.
		if(map==null){
			return false;
		}
		String start_time = StringUtils.getMapKeyVal(map, "start_time");
		String end_time = StringUtils.getMapKeyVal(map, "end_time");
		if(!StringUtils.isEmpty(start_time)&&!StringUtils.isEmpty(end_time)){
            return betweenTime(start_time,end_time);
		}
		return false;
	}
	
	/**
	 * 毫秒转换为xx月xx日hh:mm的时间格式
	 *
	 * @param str
	 * @return
	 */
	public static String formatDateTime(String str) {
		Date date = new Date(Long.parseLong(str));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 hh:mm");
		String time = simpleDateFormat.format(date);
		return time;
	}
	/**
	 * 获取时间 格式为老的时间月日时分明
	 * @param time_str yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getFormatTime(String time_str){
		// Empty input returns an empty string without parsing; input that doesn't parse is returned
		// as given.
		if (StringUtils.isEmpty(time_str)) {
			return "";
		}
		Date date = null;
		SimpleDateFormat curSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = curSDF.parse(time_str);
		} catch (Exception e){
			e.printStackTrace();
			return time_str;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		return sdf.format(date);
	}
}
