package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.im.web.WebViewActivity;

/**
 * Opens quote weekly-report links in a web page of their own task, without the "more" menu.
 */
public class WeeklyReportLinkHandler {

    private static final String WEEKLY_REPORT_PREFIX = "https://app.example/hrdapi/app/quote/weekly/report/view";

    /**
     * Returns true when the url is a weekly report and has been opened.
     */
    public static boolean handleLink(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(WEEKLY_REPORT_PREFIX)) {
            return false;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("more_view_statue", false);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
