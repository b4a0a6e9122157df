/*
 * Declares a realmGet$/realmSet$ pair for each stored field. The longs are vkId, deviceId,
 * likerUserId, userId, id and promocod, and the ints include balans, allGuestCost, logoutCost,
 * castomPrice1 and promoCoinsCount. The rest are Boolean flags and the Strings createdAt,
 * updatedAt and registeridGcm.
 */
package io.realm;

public interface RobolikerModelRealmProxyInterface {
    public long realmGet$vkId();
    public void realmSet$vkId(long value);
    public int realmGet$balans();
    public void realmSet$balans(int value);
    /**
     * Boxed Boolean, like previewUsed, isUserV2 and usedPromo, so the value may be null, and
     * unboxing it in an if condition then throws NullPointerException.
     */
    public Boolean realmGet$openAllGuest();
    public void realmSet$openAllGuest(Boolean value);
    public int realmGet$allGuestCost();
    public void realmSet$allGuestCost(int value);
    public long realmGet$deviceId();
    public void realmSet$deviceId(long value);
    public long realmGet$likerUserId();
    public void realmSet$likerUserId(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$logoutCost();
    public void realmSet$logoutCost(int value);
    public int realmGet$castomPrice1();
    public void realmSet$castomPrice1(int value);
    /**
     * createdAt and updatedAt are Strings, so comparing or ordering them by value needs parsing
     * first.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$registeridGcm();
    public void realmSet$registeridGcm(String value);
    public Boolean realmGet$previewUsed();
    public void realmSet$previewUsed(Boolean value);
    public Boolean realmGet$isUserV2();
    public void realmSet$isUserV2(Boolean value);
    public long realmGet$promocod();
    public void realmSet$promocod(long value);
    public Boolean realmGet$usedPromo();
    public void realmSet$usedPromo(Boolean value);
    public int realmGet$promoCoinsCount();
    public void realmSet$promoCoinsCount(int value);
}
