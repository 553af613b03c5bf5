/*
 * Stand-in for Umeng analytics, a service that can't be had here: only the members that the app
 * calls. An event is written to the log under the tag MobclickAgent instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Scenario type and duration tracking settings have no effect here.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
