package com.qihoo.qihooloannavigation.sdkInterface

import android.app.Activity

interface ILivePageLauncher {
    fun launchFaceRecognitionPage(activity: Activity, requestCode: Int)

    fun launchIdRecognitionPage(activity: Activity, requestCode: Int, side: Int)
}
