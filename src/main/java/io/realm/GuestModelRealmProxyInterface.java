/*
 * Declares getter and setter pairs for the Strings photo_100, last_name, first_name and key, and
 * the ints id, online and sex. GuestFullModelRealmProxyInterface repeats all seven with the same
 * types.
 */
package io.realm;

public interface GuestModelRealmProxyInterface {
    public String realmGet$photo_100();
    public void realmSet$photo_100(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$online();
    public void realmSet$online(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    public String realmGet$first_name();
    public void realmSet$first_name(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
