/*
 * Static helpers over the system call log. Two formatters turn a millisecond timestamp string into
 * a short display label. The other methods mark new calls as read, count unread missed calls, and
 * delete one or many records by _ID, each using the Context passed in.
 */
package com.eldevan.glauncher.phone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.tool.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class CallLogUtils {
  public static String TAG = "PhoneManager";

  /** 删除已经拨打出的电话后的广播通知 */
  public static String DELETE_UPDATE_ACTION = "com.action.delete_update";

  private static CallLogUtils instance = null;
  private static final Object lock = new Object();

  /**
   * 拨号记录时间格式化.里面包含很多条件场景单独处理.详细TimeUtil.
   * 
   * @param context 上下文环境
   * @param timeMillis 需要格式化的时间戳
   * @return 时间格式化串.
   */
  public static String formatCallTime(Context context, String timeMillis) {
    // Today's yyyy-MM-dd string is the prefix used to recognise calls made today.
    Date nowDate = new Date(System.currentTimeMillis());
    String patternDate = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(patternDate);
    String strDate = sdf.format(nowDate);

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    // timeMillis must be a decimal count of milliseconds; anything else makes Long.parseLong
    // throw.
    Date date = new Date(Long.parseLong(timeMillis));
    String fullDate = format.format(date);

    if (fullDate.startsWith(strDate)) {
      // For a call from today, fullDate is the day string, a space and HH:mm, so skipping the
      // prefix plus one character leaves only the time.
      return fullDate.substring(strDate.length() + 1);
    }

    String formatTime = null;

    try {
      // When TimeUtil.compareDayWith returns 0, the yesterday string resource is filled with the
      // HH:mm part.
      if (TimeUtil.compareDayWith(date, nowDate) == 0) {
        formatTime =
                String.format(context.getString(R.string.yesterday),
                        fullDate.substring(strDate.length() + 1));
      } else {
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        if (fullDate.startsWith(sdfYear.format(nowDate))) {
          sdfYear = new SimpleDateFormat("M/d HH:mm");
          formatTime = sdfYear.format(date);// 今年的拨号记录返回mm/dd
        } else {
          // For an earlier year sdfYear still holds the yyyy pattern, so only the four-digit year
          // is returned.
          formatTime = sdfYear.format(date);
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
      // compareDayWith may throw ParseException; the fallback is the yyyy-MM-dd part before the
      // first space.
      formatTime = fullDate.substring(0, fullDate.indexOf(" "));
    }


    return formatTime;
  }

  /**
   * 拨号记录日期格式化.里面包含很多条件场景单独处理.详细TimeUtil.
   * 
   * @param timeMillis 需要格式化的时间戳
   * @return 日期格式化串.
   */
  public static String formatCallDate(String timeMillis) {
    // Same branching as formatCallTime but needs no context, and only calls from today keep a
    // clock time.
    Date nowDate = new Date(System.currentTimeMillis());
    String patternDate = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(patternDate);
    String strDate = sdf.format(nowDate);

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    Date date = new Date(Long.parseLong(timeMillis));
    String fullDate = format.format(date);

    if (fullDate.startsWith(strDate)) {
      return fullDate.substring(strDate.length() + 1);
    }

    String formatTime = null;

    try {
      if (TimeUtil.compareDayWith(date, nowDate) == 0) {
        // Here a fixed literal label is returned instead of a string resource.
        formatTime = "昨天 ";
      } else {
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        if (fullDate.startsWith(sdfYear.format(nowDate))) {
          sdfYear = new SimpleDateFormat("M/d");
          formatTime = sdfYear.format(date);// 今年的拨号记录返回mm/dd
        } else {
          formatTime = sdfYear.format(date);
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
      formatTime = fullDate.substring(0, fullDate.indexOf(" "));
    }

    return formatTime;
  }

  /**
   * 将所有新的拨号记录标注为已读
   */
  public static void markCallLogsRead(Context context) {
    ContentResolver resolver = context.getContentResolver();

    ContentValues values = new ContentValues();
    values.put(CallLog.Calls.NEW, 0);
    // Every row whose new flag is 1 is set to 0 in a single update.
    resolver.update(CallLog.Calls.CONTENT_URI, values, "new=1", null);
  }

  public static void deleteCallLogs(Context context, Collection<Long> cids) {
    int validCnt = 0;
    int size = cids.size();
    // Ids are written straight into the where clause, joined by or, and -1 entries are skipped, so
    // ids 5, -1 and 9 give _id=5 or _id=9.
    Long[] numberArray = new Long[size];
    cids.toArray(numberArray);
    StringBuffer where = new StringBuffer();
    for (int i = 0; i < size; i++) {
      if (numberArray[i] == -1) {
        continue;
      }
      if (validCnt == 0) {
        where.append(CallLog.Calls._ID + "=" + numberArray[i]);
      } else {
        where.append(" or " + CallLog.Calls._ID + "=" + numberArray[i]);
      }

      validCnt++;
    }

    // With no usable id the delete is skipped and only logged, so an empty collection deletes
    // nothing.
    if (validCnt == 0) {
      Log.e(TAG, "DEL batch: no valid cid for del");
    } else {
      context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, where.toString(), null);
    }
  }

  /**
   * 返回未读的未接电话数目
   */
  public static int getMissedCallCount(Context context) {
    Cursor cursor = null;
    int count = 0;
    try {
      // Counts rows that are both missed and still new; any query failure leaves the count at 0.
      String[] params = new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE)};
      cursor =
              context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                      new String[] {CallLog.Calls._ID}, CallLog.Calls.TYPE + " = ? and "
                              + CallLog.Calls.NEW + " = 1", params, CallLog.Calls.DEFAULT_SORT_ORDER);
      if (cursor != null) {
        count = cursor.getCount();
      }
    } catch (Exception ex) {
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return count;
  }

  public static void deleteCallLog(Context context, String number) {
    // The string is matched against _ID, not against a number column, and failures are only
    // printed.
    String[] args = new String[] {number + ""};
    try {
      context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?",
              args);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


}
