/*
 * Declares accessor pairs for long online, sex, id and blacklistedByMe, String photo200,
 * deactivated, names and key, and a LastSeen object. It matches FanRealmProxyInterface field for
 * field, but uses camelCase names, long where Fan uses int, and LastSeen instead of Last_seen.
 */
package io.realm;

import com.dev.puer.vkstat.mvp.realmModels.LastSeen;

public interface ItemRealmProxyInterface {
    public long realmGet$online();
    public void realmSet$online(long value);
    public long realmGet$sex();
    public void realmSet$sex(long value);
    public String realmGet$photo200();
    public void realmSet$photo200(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$deactivated();
    public void realmSet$deactivated(String value);
    public LastSeen realmGet$lastSeen();
    public void realmSet$lastSeen(LastSeen value);
    public long realmGet$blacklistedByMe();
    public void realmSet$blacklistedByMe(long value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
