/*
 * Shows a floating tip over the activity at the top of the app's ActivityStack, either for one
 * incoming message or as a reminder about unread messages. Both paths skip the tip when the top
 * screen is ChatActivity, or MainActivity with tab index 3. Both inflate the same layout into the
 * window's decor view and run a shared animation that drops the tip in, holds it about three
 * seconds, then fades and removes it. Message tips get a one-line summary from buildTipText and
 * open the sender's chat on click; unread tips pass the click to a listener.
 */
package com.melbeza.steel.im.chat.Utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melbeza.imcore.lib.model.message.AutoReplyQuestions;
import com.melbeza.imcore.lib.model.message.IMessageInnerContent;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.QuoteMessageBody;
import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.utils.Smileyutils.SmileyTextHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TipUtils {
    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static void showNewMessageTip(final Message msgtContent) {
        // A null message is dropped before any hop to the main thread.
        if (msgtContent == null) {
            return;
        }
        // Pushes arrive on the long link's thread; the tip's views and animators need the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showNewMessageTip(msgtContent));
            return;
        }

        // system senders never get a floating tip
        final String from = msgtContent.getFrom();
        if (Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(from)
                || Constants.SYSTEM_NOTIFICATION.equals(from)
                || Constants.SYSTEM_GRAB_HELPER_ID.equals(from)) {
            return;
        }

        final ActivityStack stack = ActivityStack.getInstance();
        if (stack == null) {
            return;
        }

        final List<Activity> activities = stack.getActivities();
        if (activities == null || activities.size() <= 0) {
            return;
        }

        // The last entry in the stack's list is taken as the foreground activity.
        Activity topActivity = activities.get(activities.size() - 1);
        String className = topActivity.getClass().getName();
        // The match is on the exact class name, so a subclass of ChatActivity is not matched and
        // still gets a tip.
        if (className.equals("com.melbeza.steel.im.chat.ChatActivity")) {
            return;
        }

        // The class name is checked before the cast, so the cast to MainActivity cannot fail here.
        if (className.equals("com.melbeza.steel.im.MainActivity")
                && ((MainActivity) topActivity).getCurrentTab() == 3) {
            return;
        }

        // The tip is added straight into the window's decor view so it floats over the activity's
        // whole layout.
        final FrameLayout container = (FrameLayout) topActivity.getWindow().getDecorView();
        // Inflated with the container as parent so its layout params are resolved, but not
        // attached because addView follows.
        final View tipView = LayoutInflater.from(topActivity).inflate(R.layout.message_show_tip_layout, container, false);
        container.addView(tipView);
        final TextView contentTv = (TextView) tipView.findViewById(R.id.content);
        final TextView nameTv = (TextView) tipView.findViewById(R.id.user_name);
        nameTv.setText(msgtContent.getReceiveDisplayName());
        final String tipString = buildTipText(topActivity, msgtContent);
        // The summary goes through SmileyTextHelper rather than setText, so emoticon text is
        // handled by that helper.
        new SmileyTextHelper(topActivity, tipString, contentTv).show();
        animateTipIn(topActivity, container, tipView);
        tipView.setOnClickListener(new TipClickListener(msgtContent, tipView, topActivity));
    }

    /**
     * Runs the same foreground checks as showNewMessageTip but never hops to the main thread, so
     * callers must already be on it.
     */
    public static void showUnreadTip(UnreadTipListener listener) {
        final ActivityStack stack = ActivityStack.getInstance();
        if (stack == null) {
            return;
        }

        final List<Activity> activities = stack.getActivities();
        if (activities == null || activities.size() <= 0) {
            return;
        }

        Activity topActivity = activities.get(activities.size() - 1);
        String className = topActivity.getClass().getName();
        if (className.equals("com.melbeza.steel.im.chat.ChatActivity")) {
            return;
        }

        if (className.equals("com.melbeza.steel.im.MainActivity")
                && ((MainActivity) topActivity).getCurrentTab() == 3) {
            return;
        }

        final FrameLayout container = (FrameLayout) topActivity.getWindow().getDecorView();
        final View tipView = LayoutInflater.from(topActivity).inflate(R.layout.message_show_tip_layout, container, false);
        container.addView(tipView);
        final TextView contentTv = (TextView) tipView.findViewById(R.id.content);
        final TextView nameTv = (TextView) tipView.findViewById(R.id.user_name);
        nameTv.setText("您有很多消息未读，不要错过重要信息哦！");
        final String tipString = "点击查看 >";
        contentTv.setText(tipString);
        animateTipIn(topActivity, container, tipView);
        // TipDismissListener does not remove the tip; it stays until the fade-out ends and its
        // listener removes it.
        tipView.setOnClickListener(new TipDismissListener(listener));
    }

    /**
     * Fade-in and slide-in run together for 200 ms each, the slide going from -50 dp to 10 dp with
     * acceleration. The fade-out starts with them but is delayed 3000 ms, so the tip is fully
     * shown from about 200 ms to 3000 ms and gone at about 3200 ms.
     */
    private static void animateTipIn(Context context, final ViewGroup container, final View tipView) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tipView, "alpha", 0.f, 1.f);
        animator.setDuration(200);
        final ObjectAnimator transAnimator = ObjectAnimator.ofFloat(tipView, "TranslationY", DensityUtils.dpToPx(context, -50), DensityUtils.dpToPx(context, 10.f));
        transAnimator.setInterpolator(new AccelerateInterpolator());
        transAnimator.setDuration(200);

        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(tipView, "alpha", 1.f, 0.f);
        fadeOutAnimator.setDuration(200);
        fadeOutAnimator.setStartDelay(3000);
        final AnimatorSet set = new AnimatorSet();
        // Stored in the view's tag so TipClickListener can cancel the animation when the tip is
        // tapped.
        tipView.setTag(set);
        set.play(animator).with(transAnimator).with(fadeOutAnimator);
        // The remover is attached to the fade-out only, so the view leaves the container when that
        // last animation ends.
        fadeOutAnimator.addListener(new RemoveViewAnimatorListener(container, tipView));
        set.start();
    }

    /**
     * Maps a message to a one-line summary by subType and returns an empty string for a null
     * message. Branches are tested in order: subTypes 0, 1, 4 and 2 are decided before the
     * fixed-sender check, and that check comes before every later subType.
     */
    private static String buildTipText(Context context, Message msgContent) {
        String tip = "";
        if (msgContent != null) {
            int subType = msgContent.getSubType();
            if (subType == 0) {
                tip = msgContent.getTextContent();
            } else if (subType == 1) {
                tip = context.getString(R.string.show_pic);
            } else if (subType == 4) {
                tip = context.getString(R.string.show_pic);
            } else if (subType == 2) {
                tip = context.getString(R.string.show_voice);
            } else if ("4ltrz1jr".equals(msgContent.getFrom())) {
                final String html = msgContent.getTextContent();
                // Relies on Html.fromHtml returning a SpannableStringBuilder; copying its
                // characters into a String drops all markup spans.
                final SpannableStringBuilder spannable = (SpannableStringBuilder) Html.fromHtml(html, null, null);
                final char[] array = new char[spannable.length()];
                spannable.getChars(0, spannable.length(), array, 0);
                tip = new String(array);
            } else if (subType == 5) {
                tip = context.getString(R.string.file);
            } else if (subType == 20) {
                tip = context.getString(R.string.show_card);
            } else if (subType == 30) {
                tip = context.getString(R.string.already_friend_notify);
            } else if (subType == 69) {
                tip = msgContent.getLinkCardTitle();
            } else if (subType == 70) {
                final IMessageInnerContent innerContent = msgContent.getInnerContent();
                if (innerContent != null) {
                    // Precondition: a subType 70 message carries a SystemMessageBody as its inner
                    // content, or the cast throws ClassCastException.
                    final SystemMessageBody systemMessageBody = (SystemMessageBody) innerContent;
                    tip = systemMessageBody.getDisplayTitle();
                }
            } else if (subType == 3) {
                // Prefers the HTML content rendered to plain text, and falls back to the text
                // content when the HTML is empty.
                tip = msgContent.getHTMLContent();
                if (!TextUtils.isEmpty(tip)) {
                    tip = Html.fromHtml(tip).toString();
                } else {
                    tip = msgContent.getTextContent();
                }
            } else if (subType == 72) {
                QuoteMessageBody quoteMessageBody = msgContent.getQuoteMessageBody();
                // A missing quote body leaves the tip as an empty string.
                if (quoteMessageBody != null) {
                    tip = quoteMessageBody.getHead();
                }
            } else if (subType == 71) {
                IMessageInnerContent innerContent = msgContent.getInnerContent();
                if (innerContent != null) {
                    AutoReplyQuestions msgQuestions = (AutoReplyQuestions) innerContent;

                    // Joins each entry's prefix and text with no separator; for example, prefix
                    // "1." and text "Price?" give "1.Price?". A null text appends "null".
                    List<AutoReplyQuestions.AutoReplyContent> list = msgQuestions.getAutoReplys();
                    if (list != null
                            && list.size() > 0) {
                        StringBuilder textContent = new StringBuilder();
                        for (AutoReplyQuestions.AutoReplyContent content : list) {
                            String prefix = TextUtils.isEmpty(content.getPrefix()) ? "" : content.getPrefix();
                            textContent.append(prefix + content.getText());
                        }
                        // Falls back to the message text only when every entry joined to nothing.
                        // A null or empty list leaves the tip as an empty string.
                        if (!TextUtils.isEmpty(textContent.toString()))
                            tip = textContent.toString();
                        else
                            tip = msgContent.getTextContent();
                    }

                }
            } else {
                // Any subType not listed above shows the message's raw text content.
                tip = msgContent.getTextContent();
            }
        }

        return tip;
    }

    /**
     * Implemented by callers of showUnreadTip to react when the unread tip is tapped.
     */
    public interface UnreadTipListener {
        void onTipClick();
    }
}
