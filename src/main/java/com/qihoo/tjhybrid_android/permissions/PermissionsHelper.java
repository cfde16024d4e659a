/*
 * Checks every requested permission and answers at once when none is missing. Otherwise it adds a
 * view-less RequestFragment, tagged with requester, to the FragmentActivity and lets it ask for
 * the missing ones only. The fragment carries the callback and both lists in plain fields, asks in
 * onCreate, reports in onRequestPermissionsResult, then clears its callback and removes itself. A
 * context that is not a FragmentActivity fails immediately with the missing list.
 */
package com.qihoo.tjhybrid_android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qihoo.tcutils.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a job once its permissions are granted: at once when they are, else after asking the user
 * through a fragment without a view in the calling activity.
 */
public class PermissionsHelper {
    private final Context context;

    private PermissionsHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates a new helper on every call; it holds the context only to check permissions and to
     * reach the fragment manager.
     */
    public static PermissionsHelper get(Context context) {
        return new PermissionsHelper(context);
    }

    /**
     * onSuccess gets the permissions asked for; onFailure gets those refused, and all of them when
     * there is no activity to ask from.
     */
    public void ensurePermissionsAndDo(String requester, Callback<List<String>> callback, String... permissions) {
        // Only permissions not yet granted are collected, so an empty permissions array leaves
        // missing empty and success comes back with an empty list.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Success always reports every permission asked for, not just the ones granted now.
            callback.onSuccess(Arrays.asList(permissions));
        } else if (context instanceof FragmentActivity) {
            // The fields are set before the fragment is added because commitNowAllowingStateLoss
            // runs the transaction synchronously, and onCreate reads them straight away.
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            fragment.permissions = permissions;
            fragment.missing = missing.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, requester).commitNowAllowingStateLoss();
        } else {
            callback.onFailure(missing);
        }
    }

    public static class RequestFragment extends Fragment {
        /**
         * Lets the fragment ignore permission results that belong to other requests.
         */
        private static final int REQUEST_CODE = 0x7a1;
        /**
         * Plain fields rather than arguments: a fragment the system recreates has them null, and
         * onCreate checks for that.
         */
        Callback<List<String>> callback;
        String[] permissions;
        String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // recreated by the system without its job: nothing to answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                // A results array shorter than asked counts the unanswered ones as refused, e.g.
                // asked {A, B} with results {GRANTED} refuses B; a cancelled request delivers an
                // empty array and refuses all.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            if (refused.isEmpty()) {
                // Reports the full original list, the same as the path where nothing was missing.
                callback.onSuccess(Arrays.asList(permissions));
            } else {
                callback.onFailure(refused);
            }
            // Cleared before removal so any repeated delivery finds no callback and returns early.
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
