/*
 * Gets a virtual phone number for calling another user and shows it in a confirm dialog.
 * requestFakeNumber stores the caller's tracking tag in the shared static trackingTag, rejects
 * calls to the logged-in number, shows a loader and sends the request. FakeNumberCallback then
 * calls showFakeNumberDialog, whose confirm button, a CallNumberListener, reads trackingTag and
 * starts the call. setLinkText turns part of a text into a link whose TrackingClickSpan starts the
 * same request.
 */
package com.melbeza.steel.hrd.demand.data;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

public class FakeNumberHelper {

    /**
     * Shared by all requests: each requestFakeNumber call overwrites it, so the confirm button
     * tracks with the tag of the latest request.
     */
    static String trackingTag;

    /**
     * Calls the number directly through PhoneCallHelper, with no virtual number.
     */
    public static void dialNumber(final Activity activity, final String phone) {
        PhoneCallHelper.showCallDialog(phone, activity);
    }

    static void showFakeNumberDialog(final Activity activity, final String phone) {
        Dialog dialog = new Dialog(activity, R.style.customDialogStyle);
        dialog.setContentView(R.layout.fake_number_dialog_layout);
        TextView phoneTxt = (TextView)dialog.findViewById(R.id.phone_number);
        TextView phoneTip = (TextView)dialog.findViewById(R.id.phone_number_tip);

        // Eleven-digit numbers are split 3-4-4 with double spaces, so "12345678901" shows as "123
        // 4567  8901"; numbers of any other length are shown unchanged.
        if (phone.length() != 11){
            phoneTxt.setText(phone);
        }else {
            phoneTxt.setText(phone.substring(0, 3) + "  " + phone.substring(3, 7) + "  " + phone.substring(7));
        }

        // The tip names the phone number of the logged-in account.
        phoneTip.setText("需使用登录手机 " + AccountHelper.getInstance(activity).getAccount().getPhone() + " 进行拨打");

        dialog.findViewById(R.id.cancle).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.ok).setOnClickListener(new CallNumberListener(dialog, activity, phone));
        dialog.show();
    }

    /**
     * The range [colorEndIndex, underLineEndIndex) gets the blue color and the click span, the
     * rest from underLineEndIndex is drawn at 12dp, and text before colorEndIndex keeps the assist
     * color of the view. The indexes must satisfy 0 ≤ colorEndIndex ≤ underLineEndIndex ≤
     * content.length(), or setSpan throws. Example: with 10 characters, 2 and 6, characters 2–5
     * are the link and 6–9 are small.
     */
    public static void setLinkText(final BaseActivity baseActivity, final String content, final int colorEndIndex, final int underLineEndIndex,
                                   final TextView textView, final String sourceTag, final String targetId) {
        SpannableString spannableString;
        spannableString = new SpannableString(content);
        textView.setTextColor(baseActivity.getResources().getColor(R.color.assist_color));
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(baseActivity.getResources().getColor(R.color.common_blue));
        TrackingClickSpan linkClickSpan = new TrackingClickSpan(baseActivity, sourceTag, targetId);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), underLineEndIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundSpan, colorEndIndex, underLineEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(linkClickSpan, colorEndIndex, underLineEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void requestFakeNumber(final BaseActivity host, final String remoteNumber,
                                         final String demandId, String fromTag) {

        // The tag is set before the same-number check, so even a rejected request replaces it.
        trackingTag = fromTag;

        final PreferenceStore ps = PreferenceStore.getDefaultInstanceCompat(host);
        String localNumber = ps.getString("login_user_name", "");

        // The caller is the value saved under "login_user_name", compared as it is; an exact match
        // stops the request with a toast and shows no loader.
        if(localNumber.equals(remoteNumber))
        {
            ToastUtils.showToastOnce(host, "主叫与被叫是同一号码");
            return ;
        }

        // The loader opens before the request is sent, and FakeNumberCallback dismisses it.
        final LoadingDialogHelper loader = new LoadingDialogHelper();
        final ImNetService service = ServiceFactory.create(ImNetService.class);
        final String loginKey = AccountHelper.getInstance(host).getLoginKey();
        loader.show(host, "");

        // The request is sent asynchronously, and its result arrives in FakeNumberCallback, which
        // holds this host and loader.
        service.getFakeNumber(ApiEndpoints.VIRTUAL_AXB_PHONE_URL, loginKey,
                localNumber, remoteNumber, demandId)
                .enqueue(new FakeNumberCallback(host, loader));
    }

}
