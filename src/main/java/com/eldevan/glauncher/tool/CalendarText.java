/*
 * Builds a day's lunar date as year name, the 年 sign, month name and day name, all taken from
 * WeatherInfo.
 */
package com.eldevan.glauncher.tool;

import com.eldevan.glauncher.weather.WeatherInfo;

import java.util.Calendar;

/**
 * The full lunar date of a day, e.g. 甲辰年正月初一 for 10 February 2024.
 */
public class CalendarText {
	private final Calendar calendar;

	public CalendarText(Calendar calendar) {
		this.calendar = calendar;
	}

	public String getText() {
		int year = calendar.get(Calendar.YEAR);
		WeatherInfo info = WeatherInfo.getInstance();
		// This call must come first: it stores the month that getLunarMonth returns below, and
		// WeatherInfo.init must already have loaded the names.
		String day = info.getLunarDate(year, calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), false);
		return info.getYearTitle(info.getLunarYear(calendar.getTime())) + "年" + info.getLunarMonth() + day;
	}
}
