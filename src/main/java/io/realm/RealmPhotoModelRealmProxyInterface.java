/*
 * Accessor pairs for a String picture and an int raiting.
 */
package io.realm;

public interface RealmPhotoModelRealmProxyInterface {
    public String realmGet$picture();
    public void realmSet$picture(String value);
    public int realmGet$raiting();
    public void realmSet$raiting(int value);
}
