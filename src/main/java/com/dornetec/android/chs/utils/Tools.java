/*
 * Shows message dialogs through AlertDialog and turns a date into a weekday label taken from the
 * weekStrings string array.
 */
package com.dornetec.android.chs.utils;

import android.content.Context;
import android.view.View;

import com.dornetec.android.chs.InnjiaApplication;
import com.dornetec.android.chs.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Tools {

    public static void showTips(Context context, String msg) {
        // The empty listener gives the confirm button no action of its own.
        new AlertDialog(context).builder().setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Here msg is a string resource id, resolved through the application's resources rather than
     * the passed context.
     */
    public static void showTips(Context context,int msg) {
        new AlertDialog(context).builder().setMsg(InnjiaApplication.getInstance().getResources().getString(msg))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Labels and listeners for both buttons are passed through unchanged, so the caller decides
     * what each button does.
     */
    public static void showTips(Context context, String msg, String okButName, String cancelButName, View.OnClickListener okClick, View.OnClickListener cancelClick) {
        new AlertDialog(context).builder().setMsg(msg)
                .setPositiveButton(okButName, okClick)
                .setNegativeButton(cancelButName, cancelClick)
                .show();
    }

    /**
     * 根据年月日得出星期, 星期天开始为第一天  星期1,2,3,4,5,6,7
     *
     * @param year
     * @param month 实际月份-1
     * @param day
     * @return
     */
    public static int dayForWeek(int year, int month, int day) {
        // A new GregorianCalendar starts at the current time, and set changes only the year, month
        // and day, so month is 0-based as Calendar expects.
        Calendar cal = new GregorianCalendar();
        cal.set(year, month, day);

        // DAY_OF_WEEK gives 1 for Sunday up to 7 for Saturday.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        if (week < 0) {
            week = 0;
        }
        return week;
    }

    public static String getWeekStr(int year, int month, int day) {
        return getWeekStr(dayForWeek(year, month, day));
    }

    public static String getWeekStr(int week) {
        String[] weekStrings = InnjiaApplication.getInstance().getResources().getStringArray(R.array.weekStrings);
        // week is used directly as the array index, so a null array or an index outside 0 to
        // length-1 yields an empty string.
        return weekStrings == null || week < 0 || week >= weekStrings.length ? "" : weekStrings[week];
    }
}
