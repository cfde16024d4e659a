/*
 * Returns a new array on each call, holding the fine and coarse location permissions.
 */
package com.qihoo.miaojie.utils;

import android.Manifest;

public class PermissionManager {
    public static String[] getPermissionsNeededForAMap() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
