// Stand-in for Fabric (io.fabric.sdk.android.Fabric): the crash-reporting start-up is not served here, so it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return INSTANCE;
    }
}
