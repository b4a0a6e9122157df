/*
 * Declares a realmGet$/realmSet$ pair per stored field. It has the same photo_100, names, key, id,
 * online and sex as GuestModelRealmProxyInterface, plus a long date and the int counts wall,
 * likes, coments, other and mentions.
 */
package io.realm;

public interface GuestFullModelRealmProxyInterface {
    public String realmGet$photo_100();
    public void realmSet$photo_100(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * date is long, while every other numeric field here is int.
     */
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$online();
    public void realmSet$online(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public int realmGet$wall();
    public void realmSet$wall(int value);
    public int realmGet$likes();
    public void realmSet$likes(int value);
    public int realmGet$coments();
    public void realmSet$coments(int value);
    public int realmGet$other();
    public void realmSet$other(int value);
    public int realmGet$mentions();
    public void realmSet$mentions(int value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    public String realmGet$first_name();
    public void realmSet$first_name(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
