/*
 * Declares accessor pairs for the Strings photoLink, name and city, the ints prId and sex, and the
 * longs vkID and age.
 */
package io.realm;

public interface PRUserModelRealmProxyInterface {
    public String realmGet$photoLink();
    public void realmSet$photoLink(String value);
    public int realmGet$prId();
    public void realmSet$prId(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public long realmGet$vkID();
    public void realmSet$vkID(long value);
    /**
     * age is a long here, whereas HistoryUserInfoRealmProxyInterface keeps age as a String.
     */
    public long realmGet$age();
    public void realmSet$age(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
}
