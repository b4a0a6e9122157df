/*
 * Declares a getter and setter pair for an int id and a String title.
 */
package io.realm;

public interface CityRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
