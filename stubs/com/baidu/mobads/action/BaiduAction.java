// Stand-in for Baidu action tracking (com.baidu.mobads.action), an ad-conversion service not
// served by Maven Central: actions are written to the log and sent nowhere.
package com.baidu.mobads.action;

import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {

    private static String oaid;

    public static void setOaid(String value) {
        oaid = value;
    }

    public static void logAction(String actionType) {
        Log.d("BaiduAction", actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.d("BaiduAction", actionType + " " + actionParam);
    }
}
