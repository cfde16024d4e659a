// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid): its native loader. There is no
// native part here, so it only checks it was given a context.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    /** 0 on success, like the SDK's init codes; -1 without a context. */
    public static int InitEntry(Context context) {
        return context == null ? -1 : 0;
    }
}
