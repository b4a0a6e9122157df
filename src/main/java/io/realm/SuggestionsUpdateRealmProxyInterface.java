/*
 * Same accessor pairs as FriendsUpdateRealmProxyInterface: a long date and a String userId.
 */
package io.realm;

public interface SuggestionsUpdateRealmProxyInterface {
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
