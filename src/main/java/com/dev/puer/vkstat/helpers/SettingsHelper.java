/*
 * Stores small app settings and a cached VK user profile in Android SharedPreferences, through one
 * lazily created shared instance. Every accessor first gets the main activity from
 * InstanceActivityHelper and opens the named preferences file it needs, such as Settings, Session,
 * Roboliker or User. It then reads or writes a single key, except for the User methods, which
 * handle the whole profile. Writes go through an editor and apply(), so the in-memory values
 * change at once while the disk write happens later. getMainActivity must return a live activity
 * whenever a method here runs, since each one opens its file from it.
 */
package com.dev.puer.vkstat.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.dev.puer.vkstat.Models.City;
import com.dev.puer.vkstat.Models.Counters;
import com.dev.puer.vkstat.Models.User;

/**
 * Each group of key constants below belongs to one preferences file, so a key name only has to be
 * unique within its own file.
 */
public class SettingsHelper {

    /**
     * Holds whichever preferences file the last call opened; every method reassigns it before use,
     * so no method depends on a value left by another.
     */
    private SharedPreferences mySharedPreferences;

    /**
     * Names of the separate preferences files opened in MODE_PRIVATE; the constants after
     * NOTIFICATION_SETTINGS are keys inside these files.
     */
    private static final String ROBOLIKER = "Roboliker";
    private static final String SESSION = "Session";
    private static final String PR = "pr";
    private static final String DATA = "Settings";
    private static final String USER = "User";
    private static final String ONE_DAY = "one_day";
    /**
     * A file name too, holding only the previous VK id.
     */
    private static final String NOTIFICATION_SETTINGS   = "notification_settings";




    /**
     * Keys of the pr and one_day files, plus PREVIOUS_VK_ID for the notification_settings file.
     */
    private static final String PREVIOUS_VK_ID          = "previous_vk_id";
    private static final String PR_LAUNCH               = "pr_launch";
    private static final String ONE_DAY_STATUS          = "one_day_status";
    private static final String ONE_DAY_TIME            = "one_day_time";

    /**
     * Keys in the Roboliker file.
     */
    private static final String ROBOLIKER_BALANS        = "balans";
    private static final String ROBOLIKER_CASTOM_PRICE_1= "castom_price_1";
    private static final String ROBOLIKER_PREVIEW_USED  = "preview_used";

    /**
     * DATE_CREATED lives in the Session file; the other four keys live in the Settings file, where
     * DATA_ID holds the flag read by isNoDemo.
     */
    private static final String DATE_CREATED            = "date_created";
    private static final String DATA_ID                 = "data_id";
    private static final String FULL                    = "full";
    private static final String START_COUNT             = "start_count";
    private static final String VKID                    = "vkID";

    /**
     * Keys in the User file, written by saveUser and read by getUser; every counter key holds an
     * int.
     */
    private static final String USER_USER_ID            = "id";
    private static final String USER_USER_SEX           = "sex";
    private static final String USER_LAST_NAME          = "last_name";
    private static final String USER_BDATE              = "bdate";
    private static final String USER_CITY               = "city";
    private static final String USER_FIRSTNAME          = "first_name";
    private static final String USER_PHOTO_MAX          = "photo_max";
    private static final String COUNTERS_ONLINE_FRIENDS = "online_friends";
    private static final String COUNTERS_SUBSCRIPTIONS  = "subscriptions";
    private static final String COUNTERS_PAGES          = "pages";

    private static final String COUNTERS_VIDEOS         = "videos";
    private static final String COUNTERS_PHOTOS         = "photos";
    private static final String COUNTERS_AUDIOS         = "audios";
    private static final String COUNTERS_FOLLOWERS      = "followers";
    private static final String COUNTERS_FRIENDS        = "friends";
    private static final String COUNTERS_USER_VIDEOS    = "user_videos";
    private static final String COUNTERS_USER_PHOTOS    = "user_photos";
    private static final String COUNTERS_ALBUMS         = "albums";
    private static final String COUNTERS_GIFTS          = "gifts";

    private static final String COUNTERS_NOTES          = "notes";
    private static final String COUNTERS_GROUPS         = "groups";



    /**
     * Public and writable; getInstance creates it on the first call and returns the same object
     * after that.
     */
    public static SettingsHelper instance;


    /**
     * Private so that instances come only from getInstance; it opens no preferences because each
     * method does that itself.
     */
    private SettingsHelper() {
    }

    /**
     * Creates the object on first use without synchronization, then hands back the same instance.
     */
    public static SettingsHelper getInstance() {
        if (instance == null)
            instance = new SettingsHelper();
        return instance;
    }

    /**
     * Writes into notification_settings, not into the Settings file used by saveVkId, so the
     * previous id and the current id are kept apart.
     */
    public void savePreviousVkId(String vk_user_id) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(NOTIFICATION_SETTINGS,
                Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(PREVIOUS_VK_ID, vk_user_id);
        editor.apply();
    }

    public String getPreviousVkId() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(NOTIFICATION_SETTINGS,
                Activity.MODE_PRIVATE);
        // Gives the literal VK_id_null when nothing was saved, the same marker getVkId uses, so
        // callers test for that string rather than for null.
        return mySharedPreferences.getString(PREVIOUS_VK_ID, "VK_id_null");
    }

    /**
     * False until setOneDayOpen(true) has been saved.
     */
    public boolean isOneDayOpen() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ONE_DAY,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean(ONE_DAY_STATUS, false);
    }

    public void setOneDayOpen(boolean status) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ONE_DAY,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(ONE_DAY_STATUS, status);
        editor.apply();
    }

    public long getOneDayTime() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ONE_DAY,
                Activity.MODE_PRIVATE);
        // Returns 0 when no time was stored; the unit is whatever the caller passed to
        // setOneDayTime.
        return mySharedPreferences.getLong(ONE_DAY_TIME, 0);
    }

    public void setOneDayTime(long time) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ONE_DAY,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(ONE_DAY_TIME, time);
        editor.apply();
    }

    public void saveVkId(String vkId) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(VKID, vkId);
        editor.apply();
    }

    public String getVkId() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        // Falls back to VK_id_null, as getPreviousVkId does, when no id has been saved.
        return mySharedPreferences.getString(VKID, "VK_id_null");
    }

    /**
     * Stores the flag under the data_id key; isNoDemo reads it back and stays false until true has
     * been saved here.
     */
    public void saveIsNoDemo(boolean dataBoolean) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(DATA_ID, dataBoolean);
        editor.apply();
    }

    public boolean isNoDemo() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean(DATA_ID, false);
    }

    public void saveFull(boolean full) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(FULL, full);
        editor.apply();
    }

    public boolean isFull() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean(FULL, false);
    }

    /**
     * Returns 0 before the first save; a caller that reads it, adds one and passes it to
     * setStartCount sees the new value on the next read, because apply updates memory at once.
     */
    public int getStartCount() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getInt(START_COUNT, 0);
    }

    public void setStartCount(int startCount) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(DATA,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(START_COUNT, startCount);
        editor.apply();
    }

    /**
     * Returns 0 when no balance has been saved.
     */
    public int getRobolikerBalance() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ROBOLIKER,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getInt(ROBOLIKER_BALANS, 0);

    }

    /**
     * Reads castom_price_1 with a default of 10; no method in this class writes that key, so 10
     * comes back unless other code stores a value there.
     */
    public int getRobolikerOneDay() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ROBOLIKER,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getInt(ROBOLIKER_CASTOM_PRICE_1, 10);

    }

    /**
     * Defaults to true, so the preview counts as used until saveRobolikerPrewiew(false) is stored.
     */
    public boolean getRobolikerPreview() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ROBOLIKER,
                Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean(ROBOLIKER_PREVIEW_USED, true);

    }

    public void saveRobolikerPrewiew(boolean preview_used) {
        // Logs each save under the test_pref tag before writing.
        Log.d("test_pref", "Save preview: " + preview_used);
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ROBOLIKER,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(ROBOLIKER_PREVIEW_USED, preview_used);
        editor.apply();
    }

    public void saveRobolikerBalance(int dataInt) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(ROBOLIKER,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(ROBOLIKER_BALANS, dataInt);
        editor.apply();
    }

    public void saveDateCreated(String dateCreated) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(SESSION,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(DATE_CREATED, dateCreated);
        editor.apply();
    }

    public String getDateCreated() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(SESSION,
                Activity.MODE_PRIVATE);
        // Returns an empty string, not null, when nothing is stored or after cleanDateCreated.
        return mySharedPreferences.getString(DATE_CREATED, "");
    }

    /**
     * Removes only the date_created key; any other entry in the Session file stays.
     */
    public void cleanDateCreated() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(SESSION,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.remove(DATE_CREATED);
        editor.apply();
    }

    public boolean isFirstPRLaunch() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(PR,
                Activity.MODE_PRIVATE);
        // Defaults to true, so the first call reports a first launch until setFirstPRLaunch(false)
        // is saved.
        return mySharedPreferences.getBoolean(PR_LAUNCH, true);
    }

    public void setFirstPRLaunch(boolean need) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(PR,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(PR_LAUNCH, need);
        editor.apply();
    }

    /**
     * Flattens the user into the User file: id, sex, names, birth date, photo, only the city
     * title, and fourteen counters, all in one batch. user.getCounters() must be non-null, since
     * every counter is read from it.
     */
    public void saveUser(User user) {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(USER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // apply sits inside this branch, so a null user leaves the file unchanged.
        if (user != null) {
            editor.putInt(USER_USER_ID, user.getId());
            editor.putInt(USER_USER_SEX, user.getSex());
            editor.putString(USER_LAST_NAME, user.getLast_name());
            // In SharedPreferences a null string value removes the key, so a null name, birth date
            // or photo makes getUser fall back to that key's default.
            editor.putString(USER_BDATE, user.getBdate());
            // Without a city the key is removed, so getUser gives an empty title and not the
            // city of an earlier saved user.
            if (user.getCity() != null) {
                editor.putString(USER_CITY, user.getCity().getTitle());
            } else {
                editor.remove(USER_CITY);
            }
            editor.putString(USER_FIRSTNAME, user.getFirst_name());
            editor.putString(USER_PHOTO_MAX, user.getPhoto_max());
            editor.putInt(COUNTERS_ONLINE_FRIENDS, user.getCounters().getOnline_friends());
            editor.putInt(COUNTERS_SUBSCRIPTIONS, user.getCounters().getSubscriptions());
            editor.putInt(COUNTERS_PAGES, user.getCounters().getPages());
            editor.putInt(COUNTERS_VIDEOS, user.getCounters().getVideos());
            editor.putInt(COUNTERS_PHOTOS, user.getCounters().getPhotos());
            editor.putInt(COUNTERS_AUDIOS, user.getCounters().getAudios());
            editor.putInt(COUNTERS_FOLLOWERS, user.getCounters().getFollowers());
            editor.putInt(COUNTERS_FRIENDS, user.getCounters().getFriends());
            editor.putInt(COUNTERS_USER_VIDEOS, user.getCounters().getUser_videos());
            editor.putInt(COUNTERS_USER_PHOTOS, user.getCounters().getUser_photos());
            editor.putInt(COUNTERS_ALBUMS, user.getCounters().getAlbums());
            editor.putInt(COUNTERS_GIFTS, user.getCounters().getGifts());
            editor.putInt(COUNTERS_NOTES, user.getCounters().getNotes());
            editor.putInt(COUNTERS_GROUPS, user.getCounters().getGroups());
            // One apply for all fields, so the whole profile is written as a single batch.
            editor.apply();
        }
    }

    /**
     * Clears every key in the User file; getUser then returns a User with id 0, zero counters,
     * null names and photo, and empty city and birth date.
     */
    public void clearUser() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(USER, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Always builds a new User with a non-null City and Counters, even when the file is empty; an
     * id of 0 or null names are the signs that no profile was saved.
     */
    public User getUser() {
        mySharedPreferences = InstanceActivityHelper.getSingletonObject().getMainActivity().getSharedPreferences(USER, Activity.MODE_PRIVATE);
        User user = new User();
        Counters counters = new Counters();
        City city = new City();
        // The city comes back as a new City holding only its title, since saveUser keeps nothing
        // else of it.
        city.setTitle(mySharedPreferences.getString(USER_CITY, ""));
        user.setCity(city);
        user.setBdate(mySharedPreferences.getString(USER_BDATE, ""));
        user.setSex(mySharedPreferences.getInt(USER_USER_SEX, 0));
        user.setId(mySharedPreferences.getInt(USER_USER_ID, 0));
        // Names and photo default to null, while birth date and city default to empty strings.
        user.setLast_name(mySharedPreferences.getString(USER_LAST_NAME, null));
        user.setFirst_name(mySharedPreferences.getString(USER_FIRSTNAME, null));
        user.setPhoto_max(mySharedPreferences.getString(USER_PHOTO_MAX, null));
        counters.setOnline_friends(mySharedPreferences.getInt(COUNTERS_ONLINE_FRIENDS, 0));
        counters.setSubscriptions(mySharedPreferences.getInt(COUNTERS_SUBSCRIPTIONS, 0));
        counters.setPages(mySharedPreferences.getInt(COUNTERS_PAGES, 0));
        counters.setVideos(mySharedPreferences.getInt(COUNTERS_VIDEOS, 0));
        counters.setPhotos(mySharedPreferences.getInt(COUNTERS_PHOTOS, 0));
        counters.setAudios(mySharedPreferences.getInt(COUNTERS_AUDIOS, 0));
        counters.setFollowers(mySharedPreferences.getInt(COUNTERS_FOLLOWERS, 0));
        counters.setFriends(mySharedPreferences.getInt(COUNTERS_FRIENDS, 0));
        counters.setUser_videos(mySharedPreferences.getInt(COUNTERS_USER_VIDEOS, 0));
        counters.setUser_photos(mySharedPreferences.getInt(COUNTERS_USER_PHOTOS, 0));
        counters.setAlbums(mySharedPreferences.getInt(COUNTERS_ALBUMS, 0));
        counters.setGifts(mySharedPreferences.getInt(COUNTERS_GIFTS, 0));
        counters.setNotes(mySharedPreferences.getInt(COUNTERS_NOTES, 0));
        counters.setGroups(mySharedPreferences.getInt(COUNTERS_GROUPS, 0));
        user.setCounters(counters);
        return user;
    }
}
