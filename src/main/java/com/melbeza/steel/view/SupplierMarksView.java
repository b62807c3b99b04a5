/*
 * Lays out a supplier's badges in a flex row: partner or leading badge, buyer guarantee, credit,
 * credit quota, a credit-level label, an identity tag and an evaluation count. The child views are
 * looked up only in onFinishInflate, so the setters work only on an instance inflated from XML.
 * Every partner entry point ends in showPartnerBadge, which picks one badge and fills it with text
 * from buildLevelSpan or buildStarText. Both builders cover placeholder characters with ImageSpans
 * so that drawables render inline with the text.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.CenteredImageSpan;
import com.melbeza.steel.hrd.supplier.model.ZhimaLevel;

public class SupplierMarksView extends FlexboxLayout {


    /**
     * Container shown for the leading badge; its text goes into leadingTextView.
     */
    private View leadingView;
     private TextView leadingTextView;
    private View buyerGuaranteeView;
    private View creditView;
    private TextView partnerView;
    private TextView zhimaCreditView;
    private TextView identityTagView;
    private LinearLayout evaluateContainer;
    private TextView evaluateCountView;
    private View evaluateLineView;

    private TextView creditSellerQuotaView;



    /**
     * Makes the given view visible but always writes the text to leadingTextView. showPartnerBadge
     * passes leadingTextView itself after making leadingView visible.
     */
    private void setLeadingBadge(View view, int leadingMarkRes, int years, int starsCount, int starImg) {
        view.setVisibility(VISIBLE);
        CharSequence leadingText = buildLevelSpan(this.getResources(), leadingMarkRes, years, starsCount, starImg);
        leadingTextView.setText(leadingText);
    }

    private void setBadgeText(TextView badgeView, int leadingMarkRes, int years, int starsCount, int starImg, int color) {
        badgeView.setVisibility(VISIBLE);
        badgeView.setTextColor(color);
        CharSequence levelSpan = buildStarText(this.getResources(), leadingMarkRes, years, starsCount, starImg);
        badgeView.setText(levelSpan);
    }

    /**
     * Index 0 holds a 'p' covered by the leading mark, and years add their digits plus the year
     * character. Each star adds a space covered by the divider image and an 's' covered by the
     * centered star. Example: years 3 and stars 2 give "p3年 s s", of length 7, with image spans at
     * 0, 3, 4, 5 and 6. One star drawable and one divider drawable are shared by every span.
     */
    private static CharSequence buildStarText(Resources resources, int leadingMarkRes, int years, int starNumber, int starImg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("p");
        Drawable leadingDrawable = ResourcesCompat.getDrawable(resources, leadingMarkRes, null);
        setBoundsAsIntrinsicSize(leadingDrawable);
        CenteredImageSpan leadingSpan = new CenteredImageSpan(leadingDrawable);
        spannableStringBuilder.setSpan(leadingSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (years > 0)
            spannableStringBuilder.append(Integer.toString(years)).append('年');
        if (starNumber > 0) {
            Drawable star = ResourcesCompat.getDrawable(resources, starImg, null);
            setBoundsAsIntrinsicSize(star);
            Drawable starDiv = ResourcesCompat.getDrawable(resources, R.drawable.partner_star_divider, null);
            setBoundsAsIntrinsicSize(starDiv);
            for (int i = 0; i < starNumber; ++i) {
                spannableStringBuilder.append(' ');

                int starDivPos  = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new ImageSpan(starDiv), starDivPos-1 , starDivPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append('s');

                int starPos = spannableStringBuilder.length();
                CenteredImageSpan span = new CenteredImageSpan(star);
                spannableStringBuilder.setSpan(span, starPos - 1, starPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableStringBuilder;
    }


    public SupplierMarksView(Context context) {
        super(context);
    }

    public SupplierMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both views are hidden first so that at most one badge remains: leading beats distinguished,
     * which beats excellent. Leading fills leadingTextView through buildLevelSpan. The other two
     * fill partnerView through buildStarText, each with its own mark, star and text color.
     */
    private void showPartnerBadge(boolean isLeadingPartner, boolean isExcellentPartner, boolean isDistinguished, int years, int starNumber) {
        partnerView.setVisibility(GONE);
        leadingView.setVisibility(GONE);
        if (isLeadingPartner) {
            leadingView.setVisibility(VISIBLE);
            setLeadingBadge(leadingTextView, R.drawable.leading_text_small, years, starNumber, R.drawable.leading_star);
        } else if (isDistinguished) {
            setBadgeText(partnerView, R.drawable.brand_partener, years, starNumber, R.drawable.brand_partner_star, getResources().getColor(R.color.brand_partner_text_color));
        } else if (isExcellentPartner) {
            setBadgeText(partnerView, R.drawable.steell_partener, years, starNumber, R.drawable.steel_partner_star, getResources().getColor(R.color.steel_partner_text_color));
        } else {
            partnerView.setVisibility(GONE);
        }
    }

    /**
     * Image spans draw a drawable within its bounds, so each drawable needs bounds before use; the
     * resource has to resolve to a drawable.
     */
    private static void setBoundsAsIntrinsicSize(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Goes through setLeadingBadges and setCreditBadges, so the leading badge never shows on this
     * path. Example: setPartnerBadges(true, false, 2, 3) ends as showPartnerBadge(false, false,
     * true, 2, 3), which shows the distinguished badge.
     */
    public void setPartnerBadges(boolean isLeadingPartner, boolean isExcellentPartner, int years, int starNumber) {
        setLeadingBadges(false, isLeadingPartner, isExcellentPartner, years, starNumber);
    }

    /**
     * Maps creditGoodBusiness to the excellent badge and isBrandPartner to the distinguished
     * badge.
     */
    public void setBadges(boolean leadingPartner, boolean creditGoodBusiness, boolean isBrandPartner, int years, int starNumber) {
        showPartnerBadge(leadingPartner, creditGoodBusiness, isBrandPartner, years, starNumber);
    }

    /**
     * Every field below is filled here by id. The casts assume each of those ids names a TextView
     * where a TextView field receives it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Declared in XML without children: the default badges of supplier_marks_children.
        if (findViewById(R.id.partner) == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.supplier_marks_children, this, true);
        }
        partnerView = (TextView) findViewById(R.id.partner);
        leadingView = findViewById(R.id.leading_view);
        leadingTextView = (TextView) findViewById(R.id.leading_text);
        buyerGuaranteeView = findViewById(R.id.buyer_guarantee);
        creditView = findViewById(R.id.credit);
        zhimaCreditView = (TextView) findViewById(R.id.zhima_credit);
        creditSellerQuotaView = (TextView) findViewById(R.id.credit_seller_quota);
        identityTagView = (TextView)findViewById(R.id.identity_tag);
        evaluateContainer = findViewById(R.id.evaluate_container);
        evaluateCountView = (TextView)findViewById(R.id.evaluate_count);
        evaluateLineView = findViewById(R.id.evaluate_line);

    }

    public void setBuyerGuarantee(boolean buyerGuarantee) {
        this.buyerGuaranteeView.setVisibility(buyerGuarantee ? VISIBLE : GONE);
    }

    public void setCredit(boolean credit) {
        creditView.setVisibility(credit ? VISIBLE : GONE);
    }

    /**
     * Shows the divider before the count only if some child other than the last is visible; with 8
     * children, indices 0 to 6 are checked. Call it after the other setters so the check sees
     * their final state. An empty or null count hides the container and leaves the divider as it
     * was.
     */
    public void setEvaluateCount(String evaluateCount) {
        if(!TextUtils.isEmpty(evaluateCount)){
            int childCount = getChildCount();
            boolean hasPre = false;
            for (int i = 0; i < childCount-1; i++) {
                if(getChildAt(i).getVisibility()==VISIBLE){
                    hasPre =true;
                    break;
                }
            }
            if(hasPre){
                evaluateLineView.setVisibility(VISIBLE);
            }else {
                evaluateLineView.setVisibility(GONE);
            }
            evaluateContainer.setVisibility(VISIBLE);
            evaluateCountView.setText(evaluateCount);
       }else {
            evaluateContainer.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text hides the label; any other text is shown as given.
     */
    public void setZhimaCredit(String zhimaCredit) {
        if (TextUtils.isEmpty(zhimaCredit)){
            zhimaCreditView.setVisibility(GONE);
        } else {
            zhimaCreditView.setVisibility(VISIBLE);
            zhimaCreditView.setText(zhimaCredit);
        }
    }

    /**
     * A null level, or one without a label, ends as null and so hides the label.
     */
    public void setZhimaLevel(ZhimaLevel zhimaLevel) {
        setZhimaCredit(zhimaLevelLabel(zhimaLevel));
    }

    /**
     * Gives a fixed label for AAA, AA, A, BBB and BB, and null for any other level.
     */
    private static String zhimaLevelLabel(ZhimaLevel zhimaLevel) {
        if (zhimaLevel == null)
            return null;
        switch (zhimaLevel) {
            case AAA:
                return "芝麻信用极好";
            case AA:
                return "芝麻信用优秀";
            case A:
                return "芝麻信用良好";
            case BBB:
                return "芝麻信用中等";
            case BB:
                return "芝麻信用较差";
            default:
                return null;
        }
    }

    /**
     * Builds the same layout as buildStarText, except that years become a space, the digits and
     * the year character padded by spaces, and stars have no dividers. Example: years 5 and stars
     * 3 give "p 5 年 sss", with the leading span at 0 and one star span on each trailing 's'. Years
     * or stars of zero or less add nothing.
     */
    private static CharSequence buildLevelSpan(Resources resources, int leadingMarkRes, int years, int starNumber,
                                               int starImg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append("p");

        Drawable leadingDrawable = ResourcesCompat.getDrawable(resources, leadingMarkRes, null);
        setBoundsAsIntrinsicSize(leadingDrawable);
        CenteredImageSpan leadingSpan = new CenteredImageSpan(leadingDrawable);
        spannableStringBuilder.setSpan(leadingSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (years > 0)
            spannableStringBuilder.append(" " + years).append(" 年 ");
        if (starNumber > 0) {
            Drawable star = ResourcesCompat.getDrawable(resources, starImg, null);
            setBoundsAsIntrinsicSize(star);
            for (int i = 0; i < starNumber; ++i) {
                spannableStringBuilder.append('s');
                int start = spannableStringBuilder.length();
                CenteredImageSpan span = new CenteredImageSpan(star);
                spannableStringBuilder.setSpan(span, start - 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * id and bg are color values passed straight to setTextColor and setBackgroundColor, not
     * resource ids. The tag is always made visible.
     */
    public void setIdentityTag(String text,int id,int bg) {
        identityTagView.setVisibility(VISIBLE);
        identityTagView.setText(text);
        identityTagView.setTextColor(id);
        identityTagView.setBackgroundColor(bg);

    }

    /**
     * A non-empty quota text replaces the credit badge. Otherwise the quota is hidden and the
     * credit badge follows the flag.
     */
    public void setCreditSellerQuota(boolean creddit, String creditSellerQuota) {
        if(!TextUtils.isEmpty(creditSellerQuota)){
            creditSellerQuotaView.setVisibility(VISIBLE);
            creditSellerQuotaView.setText(creditSellerQuota);
            creditView.setVisibility(GONE);
        }else{
            creditSellerQuotaView.setVisibility(GONE);
            setCredit(creddit);
        }
    }

    /**
     * Uses the same level mapping as zhimaLevelLabel with shorter labels, and returns null for a
     * null or unlisted level.
     */
    public static String creditLevelLabel(ZhimaLevel zhimaLevel) {
        if (zhimaLevel == null)
            return null;
        switch (zhimaLevel) {
            case AAA:
                return "信用极好";
            case AA:
                return "信用优秀";
            case A:
                return "信用良好";
            case BBB:
                return "信用中等";
            case BB:
                return "信用较差";
            default:
                return null;
        }
    }


    public void setLeadingBadges(boolean industryLeadingPartner, boolean isLeadingPartner, boolean isExcellentPartner, int years,
                                 int starNumber) {
        setCreditBadges(isLeadingPartner, isExcellentPartner, years, starNumber);
    }

    /**
     * Shifts arguments: isLeadingPartner reaches showPartnerBadge as isDistinguished, and
     * isExcellentPartner as isExcellentPartner, with the leading flag fixed at false.
     */
    public void setCreditBadges(boolean isLeadingPartner, boolean isExcellentPartner, int years, int starNumber) {
        showPartnerBadge(false


                /* isLeadingPartner */, isExcellentPartner, isLeadingPartner, years, starNumber);
    }

    /**
     * Appends creditText, then for each credit a space covered by the divider and an 's' covered
     * by the centered drawable. Example: credits 2 gives creditText followed by " s s", with four
     * image spans. If resId yields no drawable, or credits is zero or less, only the text is
     * returned.
     */
    public static CharSequence buildCreditText(int credits, String creditText, int resId, Resources
            resources) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(creditText);
        Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
        if (drawable == null)
            return spannableStringBuilder;
        else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
            Drawable starDiv = ResourcesCompat.getDrawable(resources, R.drawable.partner_star_divider, null);
            starDiv.setBounds(0, 0, starDiv.getIntrinsicWidth(), starDiv.getIntrinsicHeight());

            for (int i = 0; i < credits; ++i) {
                spannableStringBuilder.append(' ');
                int starDivPos  = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new ImageSpan(starDiv), starDivPos-1 , starDivPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append('s');
                int start = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), start - 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        }
    }
}
