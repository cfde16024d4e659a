// Stand-in for the face-recognition SDK's start-up call (not served by any registry): it keeps the
// application, environment and app key the host passes, which the SDK's screens would read.
package com.weshare.android.sdk.facerecognition.fppactivity;

import android.app.Activity;
import android.app.Application;

public class FacePPApplication {
    private static Application application;
    private static String env;
    private static String appKey;

    public static void init(Application app, Activity activity, String environment, String key) {
        application = app;
        env = environment;
        appKey = key;
    }
}
