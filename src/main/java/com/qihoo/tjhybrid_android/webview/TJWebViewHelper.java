/*
 * Resumes a URL across the activity stack. It searches activities from the top down for a web
 * activity whose view has already visited toUrl. It then finishes every activity above that one
 * and hands the call to that view's resumeUrl.
 */
package com.qihoo.tjhybrid_android.webview;

import android.app.Activity;

import com.qihoo.tjhybrid_android.base.TJActivityManager;

import java.util.List;

public class TJWebViewHelper {
    public static boolean resumeUrl(String fromUrl,String toUrl, String params){
        boolean canResume = false;
        List<Activity> activities = TJActivityManager.getActivities();
        int count = activities.size();
        // With no activities, or with no web activity that has toUrl in its history, the result is
        // false and nothing is finished.
        if(count == 0){
            canResume = false;
        }else{
            // finish every activity above the topmost web activity that has visited toUrl
            for(int i = count - 1; i >= 0; i--){
                if(activities.get(i) instanceof ITJWebActivity
                        && ((ITJWebActivity)activities.get(i)).getWebView().getHistoryUrls().contains(toUrl)){
                    for(int j = count - 1; j > i; j--){
                        TJActivityManager.getActivities().get(j).finish();
                    }
                    canResume = ((ITJWebActivity)activities.get(i)).getWebView().resumeUrl(fromUrl, toUrl, params);
                    break;
                }
            }
        }
        return canResume;
    }
}
