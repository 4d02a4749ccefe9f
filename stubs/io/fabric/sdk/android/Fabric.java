/*
 * Stand-in for Fabric's SDK, which no registry here serves: it takes the kits and
 * sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Ignores its kits, unlike Fabric, which starts them.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
