// Stand-in for Facebook Stetho (com.facebook.stetho:stetho), not served to this build: the app only
// turns it on in debug builds, and with no desktop inspector to serve there is nothing to start.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    /**
     * Does nothing in this stub, unlike Stetho, which starts its dumpapp and DevTools inspector
     * servers.
     */
    public static void initializeWithDefaults(Context context) {
    }
}
