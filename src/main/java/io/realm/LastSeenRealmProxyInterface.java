/*
 * Accessors for time and platform as boxed Long, so either may be null.
 */
package io.realm;

public interface LastSeenRealmProxyInterface {
    public Long realmGet$time();
    public void realmSet$time(Long value);
    public Long realmGet$platform();
    public void realmSet$platform(Long value);
}
