/*
 * Declares accessor pairs for int id and the counts wall, likes, coments, other and mentions, a
 * long date and a String key. GuestFullModelRealmProxyInterface declares all eight of these with
 * the same types.
 */
package io.realm;

public interface NotifGuestRealmProxyInterface {
    public int realmGet$wall();
    public void realmSet$wall(int value);
    public int realmGet$likes();
    public void realmSet$likes(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$coments();
    public void realmSet$coments(int value);
    public int realmGet$other();
    public void realmSet$other(int value);
    public int realmGet$mentions();
    public void realmSet$mentions(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
