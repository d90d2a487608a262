package com.eldevan.common.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 对时间的扩展处理
 *
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
@TargetApi(9)
public class Clock {

	/**
	 * 将 date 与 dtNow 当天零点比较
	 * @param date    对象 
	 * @param dtNow   对象 - 空则取当前日期
	 * @return -1 : date 不早于 dtNow 当天零点
	 * @return  0 : date 在 dtNow 当天零点之前的一天之内
	 * @return  1 : date 更早
	 * @throws ParseException 
	 */
	public static int compareToDay(Date date, Date dtNow) throws ParseException {
		int ret = 0;
		if(dtNow == null) {
			dtNow = new Date();
		}

		/**
		 * 注意：时分秒时间致为0
		 */
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String sTemp_dtNow = sf.format(dtNow);
		// Formatting and parsing back drops the time of day, leaving midnight of dtNow's day in
		// the default time zone.
		dtNow = sf.parse(sTemp_dtNow);
		
		long iSeconds = 3600 * 1000; // 一小时的毫秒数
		long longTime = dtNow.getTime()-date.getTime();
		// One day is 86,400,000 ms; a date 6 hours before that midnight differs by 21,600,000 ms
		// and gives 0.
		if(longTime > 0 && longTime <= iSeconds*24) {
			//前一天之内
			ret = 0;
		} else if(longTime <= 0) {
			//不早于当天零点
			ret = -1;
		} else {
			//更早
			ret = 1;
		}
		return ret;
	}
	
	/**
	 * 获取系统时间，格式 yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String now() {
		String ret = "";
		Date dtNow = new Date();

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ret = sf.format(dtNow);
		return ret;
	}
}
