/*
 * Static date helpers for relative day labels and duration text. formatRelativeTime relies on
 * compareDayWith to detect the previous day. formatDuration reuses one static StringBuilder,
 * Formatter and argument array across calls.
 */
package com.eldevan.glauncher.tool;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

@SuppressLint({ "NewApi", "SimpleDateFormat" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD)  
public class TimeUtil {
	
	private static StringBuilder formatBuffer = new StringBuilder();
	private static Formatter formatter = new Formatter(formatBuffer,
			Locale.getDefault());
	private static final Object[] formatArgs = new Object[5];
	
	// Truncates compareDate, or now if it is null, to midnight by formatting and reparsing
	// yyyy-MM-dd, then subtracts date. Returns 0 when date lies in the 24 hours before that
	// midnight, -1 when it is at or after midnight, and 1 when it is older. Example: 15:00 on the
	// previous day gives a 9-hour diff, so 0.
	public static int compareDayWith(Date date, Date compareDate)
			throws ParseException {

		Date curDate = (compareDate == null) ? new Date() : compareDate;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String dateNowStr = df.format(curDate);
		Date d2 = df.parse(dateNowStr);
		long diff = d2.getTime() - date.getTime();
		if (diff > 0 && diff <= 1440 * 60 * 1000) {
			
			return 0;
			
		} else if (diff <= 0) {
			
			return -1;
		} else {
			
			return 1;
		}
	}
	
    // duration is whole seconds as a decimal string. Null or 0 returns a fixed string resource,
    // and values under 3600 seconds use the shorter format. For 3725 the args are 1, 62, 2, 3725
    // and 5.
    public static String formatDuration(Context context,String duration) {
    	
        if (duration == null) {
            return context.getResources().getString(2131362522);
        }
        
        int durationValue = ((int) Long.parseLong(duration));

        if (durationValue == 0) {
            return context.getResources().getString(2131362522);
        }

        String durationformat = context.getString(
                        durationValue < 3600  ? 2131362523 : 2131362524);

        // Clears text left in the shared buffer by the previous call, because the Formatter
        // appends into it.
        formatBuffer.setLength(0);

        final Object[] timeArgs = formatArgs;
        timeArgs[0] = durationValue / 3600;
        timeArgs[1] = durationValue / 60;
        timeArgs[2] = durationValue / 60 % 60;
        timeArgs[3] = durationValue;
        timeArgs[4] = durationValue % 60;

        return formatter.format(durationformat, timeArgs).toString();
    }
	
	
	
	// timeStr is epoch milliseconds. The date part of "yyyy-MM-dd HH:mm" is 10 characters plus a
	// space, so substring at todayStr.length()+1 keeps only HH:mm.
	public static String formatRelativeTime(String timeStr) {
		String relativeTimeStr = null;
		
		Date date = new java.util.Date(System.currentTimeMillis());
		String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date time = new Date(Long.parseLong(timeStr));
		String timeStrYMd = format.format(time);
		
		Boolean isToday = timeStrYMd.startsWith(todayStr);
		if (isToday) {
			relativeTimeStr = "今天 "
					+ timeStrYMd.substring(todayStr.length() + 1);
		} else {
			try {
				Boolean isTomorrow = (compareDayWith(time, date) == 0);
				if (isTomorrow) {
					relativeTimeStr = "昨天 "
							+ timeStrYMd.substring(todayStr.length() + 1);
				} else {

					String nowYear = new SimpleDateFormat("yyyy")
							.format(date);
					String year = new SimpleDateFormat("yyyy").format(time);
					
					if (timeStrYMd.startsWith(nowYear)) {
						relativeTimeStr = new SimpleDateFormat("MM-dd HH:mm")
								.format(time);
					} else {
						relativeTimeStr = year;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
				relativeTimeStr = timeStrYMd.substring(0, timeStrYMd.indexOf(" "));
			}

		}
		return relativeTimeStr;
	}
	
	

}
