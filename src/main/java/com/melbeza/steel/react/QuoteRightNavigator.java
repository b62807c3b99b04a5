/*
 * Opens the React Native QuoteRightPage component in a full-screen activity, but only when the
 * requested page equals QUOTE_RIGHT_PAGE; any other name, or null, does nothing.
 */
package com.melbeza.steel.react;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.melbeza.steel.rn.ReactFullscreenActivity;

public class QuoteRightNavigator {
    public static String QUOTE_RIGHT_PAGE = "QuoteRightPage";

    public static void openPage(Context context, String page, ReadableMap param) {
        if (QUOTE_RIGHT_PAGE.equals(page)) {
            Intent intent = new Intent(context, ReactFullscreenActivity.class);
            intent.putExtra("componentName", "QuoteRightPage");
            context.startActivity(intent);
        }
    }
}
