/*
 * Getter and setter pairs for long dates, int like and long guest_id.
 */
package io.realm;

public interface GuestForPackagePRRealmProxyInterface {
    public long realmGet$dates();
    public void realmSet$dates(long value);
    public int realmGet$like();
    public void realmSet$like(int value);
    public long realmGet$guest_id();
    public void realmSet$guest_id(long value);
}
