/*
 * Date helpers that produce strings in the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" pattern and epoch
 * milliseconds for now, week bounds and month end. Several methods move a Calendar back by the
 * local zone and DST offset and then format it in the default zone, so the printed wall time is
 * UTC behind the literal 'Z'. converTime and stringChangeDate instead pair a UTC parse with a
 * GMT+08:00 format and parse. Each method builds its own formatter and shares no state.
 */
package com.altator.navigator.utils;

import android.annotation.SuppressLint;

import com.altator.navigator.model.entity.Week;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    // 获取当前时间
    @SuppressLint("SimpleDateFormat")
    public String getDates(){
        Calendar calendar=Calendar.getInstance();
        // Moving back by the zone plus DST offset makes the default-zone formatter print UTC wall
        // time; at 10:00 in UTC+8, with an offset of 28,800,000 ms, it prints 02:00.
        calendar.add(Calendar.MILLISECOND,-(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        long millis = calendar.getTimeInMillis();
        Date date=new Date();
        date.setTime(millis);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return sdf.format(date);
    }


    /**
     * Turns a UTC pattern string, or a string of digits read as epoch milliseconds, into the same
     * pattern rendered in GMT+08:00. For example, input "0" comes out eight hours after the epoch
     * start.
     */
    public static String converTime(String time){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long nowdate;
        try {
            // The input is parsed as UTC; a string of digits is taken as epoch milliseconds.
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
            Date nowdate2 = time.matches("\\d+") ? new Date(Long.parseLong(time)) : sdf1.parse(time);
            nowdate = nowdate2.getTime();
        } catch (Exception e) {
            // Any failure, including a null input that throws inside matches, falls back to the
            // current time. This fallback is formatted in the device zone, not +08:00.
            nowdate = System.currentTimeMillis();
            sdf2.setTimeZone(TimeZone.getDefault());
            return sdf2.format(nowdate);

        }
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sdf2.format(nowdate);
    }

    // 获取当前时间
    @SuppressLint("SimpleDateFormat")
    public static long getCurDates(){
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND,-(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        // The result is the current epoch value minus the local offset, for example 8 hours less
        // in UTC+8, which is the same shifted instant that getDates prints.
        return calendar.getTimeInMillis();
    }
    /**
     * 比较当前日期和目标日期是否为同一天
     * @param stardate 当前时间
     * @param endate 结束时间
     * @return 0，同一天，1，结束时间比开始时间大一天
     */
    public static int isToday(String stardate,String endate ) {
        // Both strings must fit this pattern and are read in the default zone. If a parse fails,
        // that Date stays null and the format call below throws.
        SimpleDateFormat oldFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        SimpleDateFormat newFmt = new SimpleDateFormat("yyyyMMdd");
        String old = null;
        String nsw = null;
        Date date_a = null;
        Date date_b = null;
        try {
            date_a = oldFmt.parse(stardate);
            date_b = oldFmt.parse(endate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        old = newFmt.format(date_a);
        nsw = newFmt.format(date_b);
        // Turning yyyyMMdd into an int makes two days equal only when year, month and day all
        // match.
        int i = Integer.valueOf(old);
        int s = Integer.valueOf(nsw);
        if (i == s) {
            return 0;
        }
        // The day after the start is taken from the calendar, so ...0131 to ...0201 also gives 1.
        Calendar next = Calendar.getInstance();
        next.setTime(date_a);
        next.add(Calendar.DATE, 1);
        if (Integer.valueOf(newFmt.format(next.getTime())) == s) {
            return 1;
        }
        // 99 covers every other case, including an end before the start or more than one day after
        // it.
        return 99;
    }
    // 获取当前周的第一天
    public static String getWeekStartTime2() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND,-(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so moving back dayOfWeek-1 days lands on this
        // week's Sunday at the same time of day; for Wednesday (4) that is 3 days back.
        calendar.add(Calendar.DATE, -dayOfWeek + 1);

        long millis = calendar.getTimeInMillis();

        Date date=new Date();
        date.setTime(millis);

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        return sdf.format(date);
    }

    // 获取今天0点0分0秒的时间戳
    public static long getTodayZero(){
        Date todayDate = new Date();
        // This truncates to a multiple of 86,400,000 ms, which is UTC midnight rather than local
        // midnight. At 07:00 local in UTC+8 it gives 08:00 local on the previous day.
        long todayZeroTimeStamp = todayDate.getTime() - (todayDate.getTime() % (60 * 60 * 24 * 1000));

        return todayZeroTimeStamp;
    }
    // 获取当前周的第一天
    public static long getWeekStartTime() {
        Calendar calendar = Calendar.getInstance();

        int dzOffset = calendar.get(Calendar.DST_OFFSET);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);

        long todayZero = getTodayZero();
        // The milliseconds elapsed since UTC midnight, measured before the offset shift.
        int millisOfDay = (int) (calendar.getTimeInMillis() - todayZero);

        // After this shift, the default-zone day of week below is the UTC day of week.
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dzOffset));

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;

        calendar.add(Calendar.DATE, -dayOfWeek + 1);
        // Removing the time since UTC midnight leaves that Sunday's UTC midnight minus the local
        // offset; in UTC+8 this is 00:00 local on Sunday.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - millisOfDay);
        return calendar.getTimeInMillis();
    }


    // 获取当前周的最后一天
    public static String getWeekEndTime2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND,-(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;

        // The extra 7 days gives next Sunday at the current time, so the end is the start plus one
        // week.
        calendar.add(Calendar.DATE, -dayOfWeek + 1 + 7);

        long millis = calendar.getTimeInMillis();

        Date date=new Date();
        date.setTime(millis);

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        return sdf.format(date);
    }

    // 获取当前周的最后一天
    public static long getWeekEndTime() {
        Calendar calendar = Calendar.getInstance();
        int dzOffset = calendar.get(Calendar.DST_OFFSET);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);

        long todayZero = getTodayZero();
        int millisOfDay = (int) (calendar.getTimeInMillis() - todayZero);

        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dzOffset));

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;

        calendar.add(Calendar.DATE, -dayOfWeek + 1 + 7);
        // Next Sunday's start minus 1 ms, for example 23:59:59.999 local on Saturday in UTC+8.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - millisOfDay - 1);
        return calendar.getTimeInMillis();
    }
    public static Week getWeek( Date date){
        SimpleDateFormat y = new SimpleDateFormat("yyyy");
        SimpleDateFormat m = new SimpleDateFormat("MM");
        SimpleDateFormat d = new SimpleDateFormat("dd");
        Calendar calendar = null;
        String s= "";
        String e= "";
        // 获取当前星期几
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        int week = calendar.get(calendar.DAY_OF_WEEK);
        // 获取当前年，用于判断平年闰年
        int year = Integer.valueOf(y.format(date));
        // 获取月份，用于判断31号还是30号还是28号
        int month = Integer.valueOf(m.format(date));
        // 获取日号，用于首尾范围控制
        int day = Integer.valueOf(d.format(date));
        // 获取公历闰年情况（如果是闰年返回true，平年false）
        boolean judgeType = false;
        if(year%4==0){
            judgeType = true;
        }
        // monthLong存放当前要处理月份情况（返回值true：31号；false：判断类型）
        boolean monthLong = false;
        if (month == 1 || month== 3  ||month == 5 ||month == 7 || month == 8 ||month ==10 ||month==12){
            monthLong = true;
        }
        // monthShort存放用于记载判断类型（返回值true：28号；false：30号）
        boolean monthShort = false;
        if (month == 2){
            monthShort = true;
        }
        // 判断2月用
        boolean isLeapYear = false;
        if (monthShort){
            if (judgeType){
                isLeapYear = true;
            }
        }
        // 构建每个月最后一天
        int end = 30;
        if (monthLong){
            end = 31;
        }
        if (monthShort){
            if (isLeapYear){
                end = 29;
            }else {
                end = 28;
            }
        }
        // 平年2月的处理
        if (end == 28){
            if (week == 1){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }
            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }
            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }

            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }
            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }

            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }

            }else if(week ==2){
                if (day>=23){
                    s = year + "" + month + "" +day;
                    e = year + "" + "030" + "" +  (day+6-end);
                }else if (day < 23){
                    s = year + "" + month + "" +day;
                    e = year + "" + month + "" +  (day+6);
                }

            }
        }
        // 按星期几计算本周首尾日号
        if (week == 1){
            s = day + "";
            e = (day+6) + "";
        }
        if (week == 2){
            s = (day-1) + "";
            e = (day+5) + "";
        }
        if (week == 3){
            s = (day-2) + "";
            e = (day+4) + "";
        }
        if (week == 4){
            s = (day-3) + "";
            e = (day+3) + "";
        }
        if (week == 5){
            s = (day-4) + "";
            e = (day+2) + "";
        }
        if (week == 6){
            s = (day-5) + "";
            e = (day+1) + "";
        }
        if (week == 7){
            s = (day-6) + "";
            e = (day+1) + "";
        }


        return null;
    }

    public static String dateChangeString(Date date) {
        // Formats in the device zone with a space separator and no milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    // converTime 的结果（东八区）转成时间
    public static Date stringChangeDate(String time) {
        // Parsing with the same +08:00 zone returns the instant that a non-fallback converTime
        // result was built from. A parse failure returns the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            return sdf.parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static long stringChangeLong(String time) {
        // Because stringChangeDate falls back to now, unparsable input gives the current epoch
        // instead of throwing.
        return stringChangeDate(time).getTime();
    }

    // 所在月的最后一毫秒，同 getDates 一样减去时区偏移
    public static long getMonthDateStartEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient, so December's month index 11 plus 1 rolls over to January 1 of the
        // next year.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1, 0, 0, 0);
        // The six-field set leaves milliseconds untouched, so they are zeroed here to hit the
        // exact month boundary.
        calendar.set(Calendar.MILLISECOND, 0);
        // The offset is read at the first of next month, so a DST change at the month boundary is
        // taken into account.
        calendar.add(Calendar.MILLISECOND, -1 - (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        return calendar.getTimeInMillis();
    }

    public static long getMonthDateStartEnd(long time) {
        return getMonthDateStartEnd(new Date(time));
    }

    public static String getDate(Date date){
        // Formats only the calendar date, in the device zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
