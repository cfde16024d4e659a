// Stand-in for the face-recognition SDK's start-up call (not served by any registry): the host calls
// it before the SDK's screens run; nothing here reads what it is given, so it keeps nothing.
package com.weshare.android.sdk.facerecognition.fppactivity;

import android.app.Activity;
import android.app.Application;

public class FacePPApplication {
    public static void init(Application app, Activity activity, String environment, String key) {
    }
}
