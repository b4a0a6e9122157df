// Stand-in for Fabric (crash-report service start-up): accepts the kits and does nothing; only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
