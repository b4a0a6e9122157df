/*
 * Declares a realmGet$/realmSet$ pair for each stored field. The ints are online, sex, id and
 * blacklisted_by_me, and the Strings are photo_200, deactivated, the two names and key.
 */
package io.realm;

import com.dev.puer.vkstat.Models.Last_seen;

public interface FanRealmProxyInterface {
    public int realmGet$online();
    public void realmSet$online(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public String realmGet$photo_200();
    public void realmSet$photo_200(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$deactivated();
    public void realmSet$deactivated(String value);
    /**
     * Takes a Last_seen object rather than a primitive value, so this field links to another
     * stored type.
     */
    public Last_seen realmGet$last_seen();
    public void realmSet$last_seen(Last_seen value);
    public int realmGet$blacklisted_by_me();
    public void realmSet$blacklisted_by_me(int value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    public String realmGet$first_name();
    public void realmSet$first_name(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
