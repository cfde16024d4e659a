/*
 * Resolves resources by name instead of through R fields, so the library can use layouts, ids and
 * animations that the host app defines.
 */
package com.melsaria.loan;

import android.content.Context;

/**
 * Finds the library's resources by type and name in the host app; 0 when the host has none.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
