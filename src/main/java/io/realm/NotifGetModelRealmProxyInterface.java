/*
 * Declares getter and setter pairs for an int type, a long date and an int user_id.
 */
package io.realm;

public interface NotifGetModelRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$user_id();
    public void realmSet$user_id(int value);
}
