/*
 * Accessor pairs for an int prId and a primitive boolean photoShown.
 */
package io.realm;

public interface PhotoStatusRealmProxyInterface {
    public int realmGet$prId();
    public void realmSet$prId(int value);
    public boolean realmGet$photoShown();
    public void realmSet$photoShown(boolean value);
}
