/*
 * Declares accessor pairs for an int prId and two primitive boolean flags, winkPressed and
 * superPressed.
 */
package io.realm;

public interface PhotoEmotionStatusRealmProxyInterface {
    public int realmGet$prId();
    public void realmSet$prId(int value);
    public boolean realmGet$winkPressed();
    public void realmSet$winkPressed(boolean value);
    public boolean realmGet$superPressed();
    public void realmSet$superPressed(boolean value);
}
