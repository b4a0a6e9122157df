/*
 * Primitive long time and int platform, so neither can hold null.
 */
package io.realm;

public interface Last_seenRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public int realmGet$platform();
    public void realmSet$platform(int value);
}
