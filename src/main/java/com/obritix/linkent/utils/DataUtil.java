/*
 * Formats the current date as text: today in the SimpleDateFormat pattern yyyy年MM月dd日, and
 * tomorrow as year-month-day.
 */
package com.obritix.linkent.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtil {
    public static String getData(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日") ;
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }
    public static String getData2(){
        Calendar c = Calendar.getInstance();
        // The day after today, rolling over into the next month or year.
        c.add(Calendar.DATE, 1);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DATE);
        // Calendar months start at zero, which is why m+1 is used, and neither part is
        // zero-padded, so month index 2 with day 5 gives "-3-5".
        String ymd = y+"-"+(m+1)+"-"+d;
        return ymd;
    }
}
