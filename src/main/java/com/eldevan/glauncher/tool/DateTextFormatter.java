/*
 * Produces one piece of date text for the current moment, chosen by a numeric type. getDateText
 * formats the time with several patterns and takes the lunar month, day and year names from
 * WeatherInfo, then returns the one the type selects. The constructor initialises WeatherInfo
 * before any of these lookups use WeatherInfo.getInstance.
 */
package com.eldevan.glauncher.tool;

import android.annotation.SuppressLint;
import android.content.Context;

import com.eldevan.glauncher.weather.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTextFormatter {
	
	private Calendar calendar;
	private Calendar secondCalendar;
	ArrayList<Date> dates = null;
	
	public DateTextFormatter(Context context) {

		super();
		WeatherInfo.init(context);
		this.calendar = Calendar.getInstance();
		this.secondCalendar = Calendar.getInstance();
	}
	
	/**
	 * Types: 0 HH:mm, 1 MM/dd, 2 lunar month plus lunar day, 3 weekday name, 4 morning or
	 * afternoon, 5 day of month, 6 year and month, 7 year, month and day, 9 CalendarText, 10 month
	 * and day with Chinese units, 11 year title with year name, 12 year name. Type 8 and any other
	 * value return null. Every format is computed on each call, whatever the type.
	 */
	@SuppressLint("SimpleDateFormat")
    public String getDateText(int type) {
		
		String output = null;

		java.text.SimpleDateFormat yearFormat = new java.text.SimpleDateFormat(
				"yyyy");

		java.text.SimpleDateFormat yearToMonthFormat = new java.text.SimpleDateFormat(
				"yyyy年M月");
		java.text.SimpleDateFormat monthFormat = new java.text.SimpleDateFormat(
				"MM");
		java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat(
				"dd");
		java.text.SimpleDateFormat monthAndDayFormat = new java.text.SimpleDateFormat(
				"MM/dd");
		java.text.SimpleDateFormat monthAndDayFormat1 = new java.text.SimpleDateFormat(
				"MM月dd日");
		java.text.SimpleDateFormat weekFormat = new java.text.SimpleDateFormat(
				"EEEE");

		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH");

		java.util.Date nowDate = new java.util.Date(System.currentTimeMillis());
		String yearString = yearFormat.format(nowDate);
		String monthString = monthFormat.format(nowDate);
		String dayString = dayFormat.format(nowDate);
		String monthAndDayString = monthAndDayFormat.format(nowDate);
		String monthAndDayString1 = monthAndDayFormat1.format(nowDate);

		String timeString = timeFormat.format(nowDate);
		String weekString = weekFormat.format(nowDate);
		String amAndPmString = timeFormat1.format(nowDate);

		String dateString = yearToMonthFormat.format(nowDate);

		// Two-digit fields parse as plain ints; for example, "03" becomes 3.
		String lunarString = getLunarDayName(
				Integer.parseInt(yearString),
				Integer.parseInt(monthString),
				Integer.parseInt(dayString)
				);

		String weatherData = WeatherInfo.getInstance().getLunarMonth();

		int yearNow = WeatherInfo.getInstance().getLunarYear(nowDate);

		switch (type) {
		case 0:
			output = timeString;
			break;
		case 1:
			output = monthAndDayString;
			break;
		case 2:
			output = weatherData + lunarString;
			break;
		case 3:

			if (weekString != null && weekString.length() != 0) {
				output = weekString;
			} else {
				output = "周一";
			}

			break;
		case 4:
			// Hours 0 to 12 count as morning and 13 to 23 as afternoon; at 12:30 the hour string
			// is 12, which gives 上午.
			int curTime = Integer.parseInt(amAndPmString);
			if (curTime <= 12) {
				output = "上午";
			} else {
				output = "下午";
			}
			break;
		case 5:
			output = dayString;
			break;
		case 6:

			output = dateString;
			break;
		case 7:

			output = dateString + dayString + "日";
			break;

		case 9:
			output = new CalendarText(Calendar.getInstance()).getText();
			break;
		case 10:
			output = monthAndDayString1;
			break;

		case 11:

			output = WeatherInfo.getInstance().getYearTitle(yearNow) + "年" + "["
					+ WeatherInfo.getInstance().getYearName(yearNow) + "]";
			break;
		case 12:

			output = WeatherInfo.getInstance().getYearName(yearNow) + "年";
			break;

		default:
			break;
		}

		return output;
	}
	
	/**
	 * Asks WeatherInfo for the lunar date; any result that contains 月 is replaced by the fixed
	 * text 初一.
	 */
	public String getLunarDayName(int year, int month, int day) {

		String lunarDate = WeatherInfo.getInstance().getLunarDate(year, month, day, true);

		if (lunarDate.contains("月")) {
			lunarDate = "初一";
		}

		return lunarDate;
	}
	
}
