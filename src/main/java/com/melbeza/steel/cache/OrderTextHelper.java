/*
 * Builds styled TextView content for order lists by appending placeholder characters to plain text
 * and covering them with image or tag spans. Each method first assembles the string and records
 * the index of every placeholder it adds, with -1 meaning absent. It then wraps the string in a
 * SpannableString and attaches one span per recorded index. The visiting-card icon is wired for
 * taps through VisitingCardSpan and LinkMovementMethod, and setCompanyName can attach a click
 * handler that opens the buyer card.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.im.widget.CachedImageSpan;
import com.melbeza.steel.im.widget.TagSpan;

public class OrderTextHelper {

    public static void setVisitingCardText(Context context, String beforeVC, int vrz, int cardType, TextView textView, String name, String phone, String company) {
        // 对方是大买家
        String beforeB;
        // Only vrz equal to 1 adds the B marker.
        if (vrz == 1) {
            beforeB = " B";
        } else {
            beforeB = "";
        }
        String str = beforeVC;

        // Each pos holds the index of a marker's letter, which an ImageSpan then replaces; -1
        // means that marker was not added.
        int posVC = -1;
        int posTAB = -1;
        int posB = -1;
        int posA = -1;
        int posC = -1;

        // Example with beforeVC "X", cardType 1 and vrz 1: the string is "X V | B A", with posVC
        // 2, posTAB 4, posB 6 and posA 8.
        if (cardType == 1) {
            str += (" V");
            posVC = str.length() - 1;

            str += (" |");
            posTAB = str.length() - 1;

            if (!TextUtils.isEmpty(beforeB)) {
                // Computed before beforeB is appended, so it lands on the B once the text is
                // added.
                posB = str.length() + beforeB.length() - 1;
            }
            str += beforeB;

            str += (" A");
            posA = str.length() - 1;

        } else if (cardType == 2) {
            // cardType 2 builds the same text as cardType 1 plus a trailing C credit marker.
            str += (" V");
            posVC = str.length() - 1;

            str += (" |");
            posTAB = str.length() - 1;

            if (!TextUtils.isEmpty(beforeB)) {
                posB = str.length() + beforeB.length() - 1;
            }
            str += beforeB;

            str += (" A");
            posA = str.length() - 1;

            str += (" C");
            posC = str.length() - 1;
        } else {
            // Any other cardType adds only the B marker, with no card, divider or A icon.
            if (!TextUtils.isEmpty(beforeB)) {
                str += beforeB;

                posB = str.length() - 1;
            }
        }

        SpannableString sp = new SpannableString(str);
        if (posVC != -1) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.visiting_card);
            sp.setSpan(imageSpan, posVC, posVC + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new VisitingCardSpan(context, name, phone, company), posVC, posVC + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod passes taps to spans, so it is set only when the VisitingCardSpan
            // is attached.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (posTAB != -1) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.grab_hall_divider);
            sp.setSpan(imageSpan, posTAB, posTAB + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (posB != -1) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.bigbuyer_icon);
            sp.setSpan(imageSpan, posB, posB + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (posA != -1) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.authed);
            sp.setSpan(imageSpan, posA, posA + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (posC != -1) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.credit_icon);
            sp.setSpan(imageSpan, posC, posC + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // An empty string means an empty beforeVC, a cardType other than 1 or 2, and vrz other
        // than 1.
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(sp);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 邀请和登陆名
     */
    public static void setInvitedText(Context context, TextView tv_order_invited, String beforeInvited,
                                      int isInviter, String inviter, boolean isOrderByCharge) {
        String strInvite = "";
        int startInviteInviter = -1;
        int endInviteInviter = -1;

        // isInviter 0 prepends the invited string and a space, and the tag span always covers
        // indices 0 to 2.
        if (isInviter == 0) {
            strInvite += context.getResources().getString(R.string.invited) + " ";
            startInviteInviter = 0;
            endInviteInviter = 2;
        }

        int startInviter = -1;
        int endInviter = -1;
        if (!TextUtils.isEmpty(inviter)) {
            strInvite += inviter + " ";
            // The inviter starts at index 3 after the invited text, or at 0 without it; for
            // example, inviter "ab" after the invited text spans 3 to 5.
            startInviter = (endInviteInviter == -1 ? 0 : endInviteInviter + 1);
            endInviter = startInviter + inviter.length();
        }

        int startCharge = -1;
        int endCharge = -1;
        if (isOrderByCharge) {
            strInvite += "c ";
            // The c sits two from the end because a space follows it.
            startCharge = strInvite.length() - 2;
            endCharge = startCharge + 1;
        }

        String str = strInvite;
        // beforeInvited is appended after every tag, so it shifts no recorded index.
        if (!TextUtils.isEmpty(beforeInvited)) {
            str = strInvite + beforeInvited;
        }


        SpannableString ss = new SpannableString(str);
        //对邀请/邀请人设置背景色
        if (startInviteInviter != -1) {
            // The invited label and the inviter name get tags built with the same colors and size
            // 12.
            TagSpan invitedSpan = new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg), context.getResources().getColor(R.color.invited_blue_color), 12);
            ss.setSpan(invitedSpan, startInviteInviter, endInviteInviter, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (endInviter != -1) {
            TagSpan inviterSpan = new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg), context.getResources().getColor(R.color.invited_blue_color), 12);
            ss.setSpan(inviterSpan, startInviter, endInviter, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //对c设置小图片
        if (startCharge != -1) {
            CachedImageSpan invitedSpan = new CachedImageSpan(context, R.drawable.credit_order_icon);
            ss.setSpan(invitedSpan, startCharge, endCharge, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_order_invited.setText(ss);
    }

    /**
     * 标题前加标签，收费单在标题后加c图标。tagType不影响显示。
     */
    public static void setTitleWithTag(Context context, TextView textView, String title, int tagType, String tagName,
                                       boolean isOrderByCharge) {
        String str = "";
        int endTag = -1;
        if (!TextUtils.isEmpty(tagName)) {
            str += tagName + " ";
            // The tag covers the tag name without its trailing space.
            endTag = tagName.length();
        }
        // A null title adds nothing, so the tag and the charge icon can still appear.
        str += title == null ? "" : title;
        int startCharge = -1;
        if (isOrderByCharge) {
            str += " c";
            // For example, title "ab" with no tag gives "ab c" and startCharge 3.
            startCharge = str.length() - 1;
        }
        SpannableString ss = new SpannableString(str);
        if (endTag != -1) {
            TagSpan tagSpan = new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg), context.getResources().getColor(R.color.invited_blue_color), 12);
            ss.setSpan(tagSpan, 0, endTag, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (startCharge != -1) {
            ss.setSpan(new CachedImageSpan(context, R.drawable.credit_order_icon), startCharge, startCharge + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * 买家公司名，认证买家后加认证图标（1 认证，2 深度认证）；在BaseActivity中点击公司名打开买家名片。
     * cardType不影响显示。
     */
    public static void setCompanyName(final Context context, String companyName, int cardType, int buyerAuthFlag,
                                      TextView textView, final String buyerMemberId, final String demandId, final String source) {
        String str = companyName == null ? "" : companyName;
        int posA = -1;
        // Any positive flag adds the A icon; flag 2 uses authed_buyer and any other positive value
        // uses authed.
        if (buyerAuthFlag > 0) {
            str += " A";
            posA = str.length() - 1;
        }
        SpannableString sp = new SpannableString(str);
        if (posA != -1) {
            ImageSpan imageSpan = new ImageSpan(context, buyerAuthFlag == 2 ? R.drawable.authed_buyer : R.drawable.authed);
            sp.setSpan(imageSpan, posA, posA + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sp);
        // Attached only for a BaseActivity context with a non-empty member id; otherwise any
        // listener set earlier on the view stays in place.
        if (context instanceof BaseActivity && !TextUtils.isEmpty(buyerMemberId)) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuyerCardHelper.showBuyerCard((BaseActivity) context, buyerMemberId, demandId, source);
                }
            });
        }
    }

}
