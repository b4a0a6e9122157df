/*
 * Declares accessor pairs for a long id, the Strings photoLink, name, city and age, and two int
 * fields, online and online1.
 */
package io.realm;

public interface HistoryUserInfoRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$photoLink();
    public void realmSet$photoLink(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$online();
    public void realmSet$online(int value);
    public int realmGet$online1();
    public void realmSet$online1(int value);
    public String realmGet$city();
    public void realmSet$city(String value);
    /**
     * age is stored as a String rather than a number, so numeric use needs parsing first.
     */
    public String realmGet$age();
    public void realmSet$age(String value);
}
