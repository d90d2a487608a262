package com.eldevan.glauncher.weather;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import com.eldevan.glauncher.R;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Chinese lunar calendar for the date texts: the lunar month and day of a Gregorian date (names
 * from the arrays LunarMonths and LunarDays) and the sexagenary name and zodiac animal of a year.
 * The names are read once through init(Context), which DateTextFormatter calls.
 */
public class WeatherInfo {
	private static final String[] STEMS = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] BRANCHES = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	private static final String LEAP = "闰";

	private static WeatherInfo instance;

	private String[] monthNames;
	private String[] dayNames;
	/** Month name of the date last given to getLunarDate. */
	private String lunarMonth = "";

	public static synchronized WeatherInfo getInstance() {
		if (instance == null) {
			instance = new WeatherInfo();
		}
		return instance;
	}

	public static void init(Context context) {
		WeatherInfo info = getInstance();
		if (info.monthNames == null) {
			info.monthNames = context.getResources().getStringArray(R.array.LunarMonths);
			info.dayNames = context.getResources().getStringArray(R.array.LunarDays);
		}
	}

	/**
	 * Lunar day name of the Gregorian date year-month-day (month 1..12), e.g. 初八. On the first
	 * day of a lunar month, with monthOnFirstDay, the month name (e.g. 正月) is returned instead.
	 * Also keeps the lunar month name for getLunarMonth().
	 */
	public synchronized String getLunarDate(int year, int month, int day, boolean monthOnFirstDay) {
		ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		int lunarMonthIndex = lunar.get(ChineseCalendar.MONTH);
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		lunarMonth = (leap ? LEAP : "") + monthNames[lunarMonthIndex];
		if (monthOnFirstDay && lunarDay == 1) {
			return lunarMonth;
		}
		return dayNames[lunarDay - 1];
	}

	public synchronized String getLunarMonth() {
		return lunarMonth;
	}

	/**
	 * The Gregorian year in which the lunar year of the given day began, e.g. 2023 for 9 February
	 * 2024, the eve of the Spring Festival.
	 */
	public int getLunarYear(Date date) {
		return new ChineseCalendar(date).get(ChineseCalendar.EXTENDED_YEAR) - 2637;
	}

	/** Sexagenary (stem and branch) name of the year, e.g. 2024 gives 甲辰. */
	public String getYearTitle(int year) {
		int offset = year - 4;
		return STEMS[Math.floorMod(offset, 10)] + BRANCHES[Math.floorMod(offset, 12)];
	}

	/** Zodiac animal of the year, e.g. 2024 gives 龙. */
	public String getYearName(int year) {
		return ANIMALS[Math.floorMod(year - 4, 12)];
	}
}
