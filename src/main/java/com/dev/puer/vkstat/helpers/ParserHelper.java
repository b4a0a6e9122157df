/*
 * Turns notification JSON arrays into NotifGetModel entries appended to a caller's list, and
 * converts timestamps and date strings into display text. The three notification parsers share one
 * shape. Each array element's date is copied onto every model made from it. from_id is read either
 * from each entry of feedback.items, giving one model per entry, or from the feedback object
 * itself, giving one model. A JSONException ends a parse early, but models already added stay in
 * the list.
 */
package com.dev.puer.vkstat.helpers;

import android.util.Log;

import com.dev.puer.vkstat.Models.NotifGetModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * this class is responsible for data parsing
 */

public class ParserHelper {
    /**
     * getInstance fills this on first use when it is still null and returns the same object after
     * that.
     */
    public static ParserHelper instance;
    private final static String TAG = "myLogs";

    private ParserHelper() {
    }

    public static ParserHelper getInstance() {
        if (instance == null) instance = new ParserHelper();
        return instance;
    }

    /**
     * parse notification depending on the number of data
     *
     * @param kind 1 - many, 2 - one
     * @param type id for distribute data
     * @param mas array for parsing
     */
    public void parseNotif(int kind, int type, JSONArray mas, ArrayList<NotifGetModel> notifList) {
        // kind chooses where from_id lives. 1 reads it from each entry of feedback.items and makes
        // one model per entry; 2 reads it from the feedback object and makes one model per
        // element. Any other kind adds nothing. The type argument is stored unchanged on every
        // model.
        try {
            if (kind == 1) {
                //many
                for (int i = 0; i < mas.length(); i++) {
                    // Every entry shares the outer element's date, so an element whose items array
                    // holds three entries adds three models with the same date.
                    for (int j = 0; j < mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").length(); j++) {
                        NotifGetModel notifGetModel = new NotifGetModel();
                        notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").getJSONObject(j).getInt("from_id"));
                        notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                        notifGetModel.setType(type);
                        Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                        notifList.add(notifGetModel);
                    }
                }
            } else if (kind == 2) {
                //one
                for (int i = 0; i < mas.length(); i++) {
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(type);
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                }
            }
        } catch (JSONException e) {
            // The elements after the failing one are skipped, and models added before it stay in
            // notifList.
            e.printStackTrace();
        }
    }


    /**
     * parse json array to notifList
     *
     * @param mas input array
     * @param notifList output list
     */
    public void parseNotif(JSONArray mas, ArrayList<NotifGetModel> notifList) {
        // Unlike the overload above, this one gives every model type 5; the notification type only
        // decides whether from_id comes from feedback.items or from feedback.
        Log.d(TAG, "notifParse: " + mas.toString());
        try {
            for (int i = 0; i < mas.length(); i++) {
                Log.d(TAG, mas.getJSONObject(i).toString());
                // These five types carry a list of senders in feedback.items, and any other type
                // is read as having one sender in feedback.from_id. A missing type field throws
                // and ends the parse.
                if (mas.getJSONObject(i).getString("type").equals("follow") || mas.getJSONObject(i).getString("type").equals("friend_accepted") ||
                        mas.getJSONObject(i).getString("type").equals("copy_post") || mas.getJSONObject(i).getString("type").equals("copy_photo") || mas.getJSONObject(i).getString("type").equals("copy_video")) {
                    for (int j = 0; j < mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").length(); j++) {
                        NotifGetModel notifGetModel = new NotifGetModel();
                        notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").getJSONObject(j).getInt("from_id"));
                        notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                        notifGetModel.setType(5);  //others
                        Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                        notifList.add(notifGetModel);
                    }
                } else {
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(5); // others
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "JSONException: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * parse unix time format to normal
     *
     * @param unixSeconds unix
     * @return normal time
     */
    public String parseData(long unixSeconds) {
        // For example, 86400 seconds becomes 86400000 ms, one day after the epoch.
        Date date = new Date(unixSeconds * 1000L); // *1000 is to convert seconds to milliseconds
        // Formatting uses the device's default time zone and locale, so one timestamp can print
        // differently on two devices. Three y letters still print the full year, because only
        // exactly two letters truncate it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss"); // the format of your date
        return sdf.format(date);
    }

    /**
     * parse unix time format to normal
     *
     * @param unixSeconds unix
     * @return normal time
     */
    public String parseYear(long unixSeconds) {
        Date date = new Date(unixSeconds * 1000L); // *1000 is to convert seconds to milliseconds
        // Same conversion as parseData(long) but stopping at the day, so it returns year, month
        // and day, not the year alone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd"); // the format of your date
        return sdf.format(date);
    }

    //get age user
    public int getAge(long ageInMillis) {
        Date now = new Date();
        long timeBetween = now.getTime();
        // age is the time elapsed since ageInMillis, which must be in epoch milliseconds for the
        // result to be a count of years.
        long age = timeBetween - ageInMillis;
        int mAge;
        // 0 is treated as no birth date and gives -1, so callers must check for -1 before showing
        // an age.
        if (ageInMillis != 0) {
            Date date = new Date(age);
            // Reading the elapsed span as a moment after the epoch turns it into a year. getYear
            // counts from 1900, so the epoch year is 70 and subtracting 70 leaves the whole years
            // elapsed. For example, about 25.5 years elapsed lands in 1995, getYear gives 95, and
            // the result is 25.
            mAge = date.getYear() - 70;
        } else mAge = -1;
        return mAge;
    }

    /**
     * parse human date in string
     *
     * @param s date str
     * @return parsing result
     */
    public String parseData(String s) {
        // Rewrites text of the form A-B-CTD+E as C-B-A D, reversing the three date parts and
        // dropping everything from '+'. Each loop stops at the end of the text, so missing
        // separators leave the later parts empty. An empty input gives "-- ".
        String year = "";
        String month = "";
        String day = "";
        String time = "";
        int i = 0;
        // year up to the first '-'
        while (i < s.length() && s.charAt(i) != '-') {
            year += s.charAt(i);
            i++;
        }
        // Skips the separator that ended the previous loop; the same step follows each part.
        i++;
        // month up to the second '-'
        while (i < s.length() && s.charAt(i) != '-') {
            month += s.charAt(i);
            i++;
        }
        i++;
        // day up to 'T'
        while (i < s.length() && s.charAt(i) != 'T') {
            day += s.charAt(i);
            i++;
        }
        i++;
        // time up to the zone offset
        while (i < s.length() && s.charAt(i) != '+') {
            time += s.charAt(i);
            i++;
        }
        return day + "-" + month + "-" + year + " " + time;
    }

    /**
     * count of days from now
     *
     * @param s date str
     * @return result
     */
    public String parserDataDays(String s) {
        // Returns, as text, the number of days from the date in s to today. Null or empty input
        // gives "???" instead of a number.
        if (s == null || s.isEmpty())
            return "???";
        String day = "";
        // Only the text before the first 'T' is kept, so a plain date and a date with a time part
        // are both accepted; the kept part must match yyyy-MM-dd.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == 'T') {
                break;
            } else {
                day += s.charAt(i);
            }
        }

        int days = 0;
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Date now = null;
        Date time = null;
        // Both dates are parsed with no time of day, so each is local midnight and the difference
        // is whole days, give or take a daylight-saving hour that the rounding takes out. For
        // example, 259200000 ms / 86400000 gives 3, and so does 255600000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            time = sdf.parse(day);
            // Calendar.MONTH counts from zero, hence the +1. Month and day are not zero padded,
            // which parsing accepts because the letter count in the pattern does not limit digits
            // when parsing.
            now = sdf.parse(c.get(c.YEAR) + "-" + (c.get(c.MONTH) + 1) + "-" + c.get(c.DAY_OF_MONTH));

        } catch (Exception e) {
            // If s does not parse, the exception is only printed and time stays null, so the
            // subtraction below throws NullPointerException.
            e.printStackTrace();
        }

        // now minus time, so a past date gives a positive count and a future date a negative
        // count.
        days = (int) Math.round((now.getTime() - time.getTime()) / (24 * 60 * 60 * 1000.0));


        return days + "";
    }

    /**
     * Parses a date-time in the pattern below, with English day and month names, and returns epoch
     * seconds. When the text does not parse, the initial 0 is returned.
     */
    public long parserUnix(String dateText) {
        long unixTime = 0;
        // "01" is appended before parsing, so dateText must be text that matches the full pattern only
        // after these two characters are added.
        dateText += "01";
        try {
            SimpleDateFormat df = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            Date date = df.parse(dateText);
            unixTime = date.getTime() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return unixTime;
    }

    /**
     * Copies s without its last character and with each 'T' replaced by a space; for example,
     * "ABTCDZ" gives "AB CD". An input of one character or none gives an empty string.
     */
    public String dateHistory(String s) {
        String rezult = "";
        for (int i = 0; i < s.length() - 1; i++) {
            if (s.charAt(i) != 'T') rezult += s.charAt(i);
            else rezult += " ";
        }
        return rezult;
    }

    /**
     * Returns the count, then a word form chosen by its last digit, then '?'. 1 gives " монета", 2
     * to 4 give " монеты", and 0 or 5 to 9 give " монет"; for example, 22 gives "22 монеты?" and 5
     * gives "5 монет?". A negative count has a negative remainder, so every negative count gets "
     * монет".
     */
    public static String parserMany(int many) {
        int k = many % 10;
        String word = "";
        // The labelled block lets each branch leave by break once the word is set, so the last
        // assignment runs only when no test matched.
        rezul:
        {
            if (k == 0) {
                word = " монет";
                break rezul;
            }
            if (k == 1) {
                word = " монета";
                break rezul;
            }
            if (k >= 2 && k <= 4) {
                word = " монеты";
                break rezul;
            }
            word = " монет";

        }
        return (many + "") + word + "?";
    }

    /**
     * parse json array to notifList
     *
     * @param mas input array
     * @param notifList output list
     */
    public void parseNotifAll(JSONArray mas, ArrayList<NotifGetModel> notifList) {
        Log.d(TAG, "notifParse: " + mas.toString());
        try {
            for (int i = 0; i < mas.length(); i++) {
                // Each element gets one of five categories by its type: likes 1, mentions and
                // replies 2, wall posts 3, comments 4, and everything else 5. Like types and the
                // follow, friend and copy types read senders from feedback.items and add one model
                // per entry. All other types read feedback.from_id and add one model.
                if (mas.getJSONObject(i).getString("type").equals("like_post") || mas.getJSONObject(i).getString("type").equals("like_comment") ||
                        mas.getJSONObject(i).getString("type").equals("like_photo") || mas.getJSONObject(i).getString("type").equals("like_video") ||
                        mas.getJSONObject(i).getString("type").equals("like_comment_photo") || mas.getJSONObject(i).getString("type").equals("like_comment_video") ||
                        mas.getJSONObject(i).getString("type").equals("like_comment_topic")) {
                    for (int j = 0; j < mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").length(); j++) {
                        NotifGetModel notifGetModel = new NotifGetModel();
                        notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").getJSONObject(j).getInt("from_id"));
                        notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                        notifGetModel.setType(1);
                        Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                        notifList.add(notifGetModel);
                    }
                } else if (mas.getJSONObject(i).getString("type").equals("mention") || mas.getJSONObject(i).getString("type").equals("mention_comments") ||
                        mas.getJSONObject(i).getString("type").equals("reply_comment") || mas.getJSONObject(i).getString("type").equals("reply_comment_photo") ||
                        mas.getJSONObject(i).getString("type").equals("reply_comment_video") || mas.getJSONObject(i).getString("type").equals("reply_comment_market") ||
                        mas.getJSONObject(i).getString("type").equals("reply_topic") || mas.getJSONObject(i).getString("type").equals("mention_comment_photo") ||
                        mas.getJSONObject(i).getString("type").equals("mention_comment_video")) {
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(2);
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                } else if (mas.getJSONObject(i).getString("type").equals("wall") || mas.getJSONObject(i).getString("type").equals("wall_publish")) {
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(3);
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                } else if (mas.getJSONObject(i).getString("type").equals("comment_post") || mas.getJSONObject(i).getString("type").equals("comment_photo") ||
                        mas.getJSONObject(i).getString("type").equals("comment_video")) {
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(4);
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                } else if (mas.getJSONObject(i).getString("type").equals("follow") || mas.getJSONObject(i).getString("type").equals("friend_accepted") ||
                        mas.getJSONObject(i).getString("type").equals("copy_post") || mas.getJSONObject(i).getString("type").equals("copy_photo") || mas.getJSONObject(i).getString("type").equals("copy_video")) {
                    for (int j = 0; j < mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").length(); j++) {
                        NotifGetModel notifGetModel = new NotifGetModel();
                        notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getJSONArray("items").getJSONObject(j).getInt("from_id"));
                        notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                        notifGetModel.setType(5); // others
                        Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                        notifList.add(notifGetModel);
                    }

                } else {
                    // Unlisted types land here and must have feedback.from_id, or the
                    // JSONException stops the remaining elements.
                    NotifGetModel notifGetModel = new NotifGetModel();
                    notifGetModel.setUser_id(mas.getJSONObject(i).getJSONObject("feedback").getInt("from_id"));
                    notifGetModel.setDate(mas.getJSONObject(i).getLong("date"));
                    notifGetModel.setType(5); // others
                    Log.d(TAG, "id: " + notifGetModel.getUser_id() + " date: " + notifGetModel.getDate() + " type: " + notifGetModel.getType());
                    notifList.add(notifGetModel);
                }

            }
        } catch (JSONException e) {
            Log.d(TAG, "JSONException: " + e.toString());
            e.printStackTrace();
        }
    }
}
