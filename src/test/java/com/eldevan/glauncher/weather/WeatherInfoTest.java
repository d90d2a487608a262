package com.eldevan.glauncher.weather;

import static org.junit.Assert.assertEquals;

import com.eldevan.glauncher.tool.CalendarText;
import com.eldevan.glauncher.tool.DateTextFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest {

    private DateTextFormatter formatter;
    private final WeatherInfo info = WeatherInfo.getInstance();

    @Before
    public void setUp() {
        formatter = new DateTextFormatter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lunarDatesOfKnownDays() {
        // Spring Festival 2024: the first day shows as 初一 in the month 正月.
        assertEquals("初一", formatter.getLunarDayName(2024, 2, 10));
        assertEquals("正月", info.getLunarMonth());
        // Lantern Festival 2024, Dragon Boat Festival 2023, Mid-Autumn Festival 2024.
        assertEquals("十五", formatter.getLunarDayName(2024, 2, 24));
        assertEquals("初五", formatter.getLunarDayName(2023, 6, 22));
        assertEquals("五月", info.getLunarMonth());
        assertEquals("十五", formatter.getLunarDayName(2024, 9, 17));
        assertEquals("八月", info.getLunarMonth());
        // 2023 had a leap second month; 22 March 2023 was its first day.
        assertEquals("初一", formatter.getLunarDayName(2023, 3, 22));
        assertEquals("闰二月", info.getLunarMonth());
        // New Year's Eve 2024 was the 30th of the 12th month (of the year 2023).
        assertEquals("三十", formatter.getLunarDayName(2024, 2, 9));
        assertEquals("腊月", info.getLunarMonth());
    }

    @Test
    public void yearNames() {
        assertEquals("甲辰", info.getYearTitle(2024));
        assertEquals("龙", info.getYearName(2024));
        assertEquals("庚子", info.getYearTitle(2020));
        assertEquals("鼠", info.getYearName(2020));
        // The eve of the Spring Festival 2024 still belongs to the year 癸卯.
        assertEquals("癸卯年腊月三十", new CalendarText(new GregorianCalendar(2024, Calendar.FEBRUARY, 9)).getText());
    }
}
