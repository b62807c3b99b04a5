/*
 * Static helpers that turn inquiry data into display text: dates, prices, trimmed numbers,
 * material summaries, manufacturer names, four-character groups and quote speed. Number output
 * follows Locale.getDefault. fetchMyInquires reads the login key through the application instance
 * and returns a Retrofit Call that has not run yet, so the caller must enqueue or execute it.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresParams;
import com.melbeza.steel.hrd.my_inquire.model.GetMyInquiresResult;
import com.melbeza.steel.hrd.my_inquire.model.InquireBaseInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class InquireFormat {
    /**
     * A single formatter instance is shared by formatDateTimeMinute and formatDateTime, so both
     * produce the same minute-precision text.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static @NonNull
    String formatPublishDate(Context context, Date date) {
        return context.getString(R.string.publish_date_format, formatDateTimeMinute(date));
    }

    static String formatDateTimeMinute(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatGroupedPrice(double originPrice) {
        // The pattern groups thousands and always prints two decimals: 1234567.5 gives
        // "1,234,567.50" with English-style symbols, and the # before the point makes 0.5 give
        // ".50".
        DecimalFormat format = new DecimalFormat("#,###.00");
        return format.format(originPrice);
    }

    public static String formatDateTime(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String formatWanPrice(double price) {
        // From ten million upward the value is shown in units of ten thousand, rounded down:
        // 12345678 becomes 1234.5678, then "1234万". Smaller values keep two decimals, so 9999999
        // gives "9999999.00".
        if (price >= 10000000.0) {
            price /= 10000.0;
            price = Math.floor(price);
            return (long) price + "万";
        } else {
            return String.format(Locale.getDefault(), "%.2f", price);
        }
    }

    public static String formatPrice(double price) {
        return String.format(Locale.getDefault(), "%.2f", price);
    }

    public static String formatMaterialSummary(String material, double spec, String unit, int count) {
        String specStr = formatNumberTrimmed(spec);
        return formatMaterialSummaryCount(material, specStr, unit, count);
    }

    public static String formatMaterialSummaryCount(String material, String spec, String unit, int count) {
        String specUnit = joinMaterialSpec(material, spec, unit);
        // Only a count above one adds the kind count: count 3 appends "  共3种", while 0 or 1 leaves
        // the bare material and spec text.
        return count > 1 ? specUnit + "  共" + count + "种" : specUnit;
    }

    public static double roundHalfUp(double value, int newScale) {
        // Rounding goes through BigDecimal with half-up, so roundHalfUp(1.256, 2) returns 1.26.
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(newScale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String joinMaterialSpec(String material, String spec, String unit) {
        return String.format(Locale.getDefault(), "%s  %s%s", material, spec, unit);
    }

    public static String spaceOutText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // All whitespace is removed first, then a space goes after each group of four:
        // "1234567890" becomes "1234 5678 90". The index steps by 5 because each insertion makes
        // the text one character longer.
        String tmp = text.replaceAll("\\s*", "");
        int idx = 4;
        while (idx < tmp.length()) {
            tmp = new StringBuilder(tmp).insert(idx, " ").toString();
            idx += 5;
        }
        return tmp;
    }

    public static String formatNumberTrimmed(double value) {
        final double epsilon = 0;
        // Because epsilon is 0, only exact whole numbers take this path, so 3.0 gives "3".
        if (Math.abs(value - (long) value) <= epsilon) {
            return Long.toString((long) value);
        }
        // Other values are rounded to three decimals and their trailing zeros stripped: 2.5 gives
        // "2.500" and then "2.5", 2.0004 gives "2.000" and then "2", and 1.234 stays "1.234".
        String strValue = String.format(Locale.getDefault(), "%.3f", value);
        int sepIdx = strValue.indexOf('.');
        // Text with no '.' is returned exactly as formatted.
        if (sepIdx == -1) {
            return strValue;
        } else {
            int endIdx = strValue.length() - 1;
            int idx = endIdx;
            while (idx > sepIdx && strValue.charAt(idx) == '0') {
                --idx;
            }
            if (idx == sepIdx) {
                return strValue.substring(0, sepIdx);
            }
            if (idx < endIdx) {
                return strValue.substring(0, idx + 1);
            }
            return strValue;
        }
    }

    public static String formatFixed(double value, int fixed) {
        return String.format(Locale.getDefault(), "%." + fixed + "f", value);
    }

    public static String formatInquireTitle(InquireBaseInfo inquire) {
        String manufactor = formatManufacturer(inquire.manufactor);
        return String.format(Locale.getDefault(), "%s  %s  %s", inquire.material, inquire.spec, manufactor);
    }

    public static @NonNull
    String formatManufacturer(String manufactor) {
        // "不限" maps to "不限钢厂" and null maps to "". Any other value has its commas replaced by "、".
        return "不限".equals(manufactor) ? "不限钢厂" : manufactor == null ? "" : manufactor.replace(',', '、');
    }

    public static Call<BaseModelIM<GetMyInquiresResult>> fetchMyInquires(int page, int pageSize, String status,
                                                                         String gmtStart, String gmtEnd,
                                                                         String searchContent) {
        Context context = MelbezaBaseApplication.instance;
        // The login key goes both into the params body and as a separate argument to
        // getMyInquires.
        String loginKey = AccountHelper.getInstance(context).getLoginKey();
        GetMyInquiresParams params = new GetMyInquiresParams();
        params.loginKey = loginKey;
        params.page = page;
        params.pageSize = pageSize;
        params.buyerDemandStatus = status;
        params.gmtStart = gmtStart;
        params.gmtEnd = gmtEnd;
        params.searchContent = searchContent;

        return ServiceFactory.getService(ImNetService.class).getMyInquires(
                ApiEndpoints.ORDINARY_BUYER_LIST_URL, loginKey, params);
    }

    public static Call<BaseModelIM<GetMyInquiresResult>> fetchMyInquiresFirstPage(int page, int pageSize) {
        // Sends no status filter and empty strings for the time range and the search text.
        return fetchMyInquires(page, pageSize, null, "", "", "");
    }

    /**
     * Returns a two-item array holding the number and its unit string. Under 60 minutes the
     * minutes are kept as they are, under one day they become whole hours, and otherwise whole
     * days.
     */
    public static String[] formatQuoteSpeed(Resources res, long minutes) {
        String[] speeds = new String[2];
        String unit;

        if (minutes >= 60 && minutes < 60 * 24) {
            long hours = minutes / 60;
            minutes = minutes % 60;
            // Remaining minutes of 30 or more round the hour up: 150 is 2 h 30 and gives "3",
            // while 89 is 1 h 29 and gives "1".
            hours = minutes < 30 ? hours : hours + 1;
            minutes = hours;
            unit = res.getString(R.string.quote_price_speed_hour_unit);
        } else if (minutes >= 60 * 24) {
            long day = minutes / (60 * 24);
            long hour = (minutes % (60 * 24)) / 60;
            // Leftover hours of 12 or more round the day up: 2000 is 1 day 9 h and gives "1",
            // while 2200 is 1 day 12 h and gives "2".
            minutes = hour < 12 ? day : day + 1;
            unit = res.getString(R.string.quote_price_speed_day_unit);
        } else {
            unit = res.getString(R.string.quote_price_speed_unit);
        }

        speeds[0] = String.valueOf(minutes);
        speeds[1] = unit;

        return speeds;
    }
}
