/*
 * Declares accessor pairs for a long date, the ints user_id, out, read_state and id, and the
 * Strings title and body.
 */
package io.realm;

public interface MesModelRealmProxyInterface {
    public long realmGet$date();
    public void realmSet$date(long value);
    public int realmGet$user_id();
    public void realmSet$user_id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * out and read_state are int, not boolean, so callers compare them as numbers.
     */
    public int realmGet$out();
    public void realmSet$out(int value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public int realmGet$read_state();
    public void realmSet$read_state(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
}
