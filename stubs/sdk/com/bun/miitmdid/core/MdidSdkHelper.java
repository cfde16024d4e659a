// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid). A plain device has no
// manufacturer id service, so the listener is told "not supported", with blank ids, at once.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public final class MdidSdkHelper {
    /** The SDK's code for "this device has no id service". */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * isLogOn is ignored in this stub, unlike the SDK, where it turns on the SDK's logging.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override public boolean isSupported() { return false; }
                @Override public String getOAID() { return ""; }
                @Override public String getVAID() { return ""; }
                @Override public String getAAID() { return ""; }
                @Override public String getUDID() { return ""; }
                @Override public void shutDown() { }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
