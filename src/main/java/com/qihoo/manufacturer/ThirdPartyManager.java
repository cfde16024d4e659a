/*
 * Singleton whose queryPushStatus returns at once, with no effect.
 */
package com.qihoo.manufacturer;

import android.content.Context;

/** Push state of other apps' channels; with no maker channel there is nothing to query. */
public class ThirdPartyManager {
    private static final ThirdPartyManager instance = new ThirdPartyManager();

    public static ThirdPartyManager getInstance() {
        return instance;
    }

    public void queryPushStatus(Context context) {
    }
}
