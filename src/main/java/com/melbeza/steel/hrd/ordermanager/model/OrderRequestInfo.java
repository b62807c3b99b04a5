/*
 * Describes one labelled row of a detail view: a key with either a text value or a list of
 * attachment images. It also holds display options such as a span range, colors, a right-hand
 * button, copy and more toggles, and click listeners. The constructor chosen decides which kind of
 * row it is, and every other option is set afterwards through setters. The object draws nothing
 * itself; it only hands these values to whatever renders the row.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.view.View;

import com.melbeza.steel.hrd.model.QuoteImageInfo;

import java.util.List;

public class OrderRequestInfo {
    private String values;
    private String key;
    private boolean isSpan;
    /**
     * The span bounds are plain ints with no check that start is below end or that either lies
     * inside the value text; when unset, both are 0.
     */
    private int startSpan,endSpan;
    private boolean isLeftBlue;
    private boolean hasLine;
    private String rightBtText;
    private int rightBtBg;
    private int rightBtTextColor;
    private boolean showCopy;
    private boolean isIdentity;
    private boolean isInvited;
    /**
     * Listeners are stored as given, may be null, and are returned unchanged for the renderer to
     * attach.
     */
    private View.OnClickListener listener,moreClickListener;
    /**
     * The field starts at -1 rather than 0, so a caller can tell "no position set" apart from a
     * real position at index 0.
     */
    private int phoneStart = -1;
    private boolean showMoreView;
    private boolean isBig,isCreditIdentity;
    /**
     * Colors are kept as strings in whatever format the renderer parses.
     */
    private String fgColor,bgColor;
    private String valuePostfix;
    private List<QuoteImageInfo> quoteAttachmentList;
    /**
     * These boolean fields carry an is prefix that their setters drop (setBigBuyer, for example),
     * so the bean property names are bigBuyer and fakeNumber.
     */
    private boolean isBigBuyer,isFakeNumber;

    /**
     * This constructor makes a text row, and quoteAttachmentList stays null.
     */
    public OrderRequestInfo(String key, String values) {
        this.key = key;
        this.values = values;
    }

    /**
     * This constructor makes an attachment row; values stays null, so getValues returns null for
     * this row.
     */
    public OrderRequestInfo(String key, List<QuoteImageInfo> quoteAttachmentList){
        this.key = key;
        this.quoteAttachmentList = quoteAttachmentList;
    }


    public String getBgColor() {
        return bgColor;
    }

    public int getEndSpan() {
        return endSpan;
    }

    public String getFgColor() {
        return fgColor;
    }

    public String getKey() {
        return key;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public int getPhoneStart() {
        return phoneStart;
    }

    public List<QuoteImageInfo> getQuoteAttachmentList() {
        return quoteAttachmentList;
    }

    public int getRightBtBg() {
        return rightBtBg;
    }

    public String getRightBtText() {
        return rightBtText;
    }

    public int getRightBtTextColor() {
        return rightBtTextColor;
    }

    public int getStartSpan() {
        return startSpan;
    }

    public String getValuePostfix() {
        return valuePostfix;
    }

    public String getValues() {
        return values;
    }

    public boolean isBig() {
        return isBig;
    }

    public boolean isBigBuyer() {
        return isBigBuyer;
    }

    public boolean isCreditIdentity() {
        return isCreditIdentity;
    }

    public boolean isFakeNumber() {
        return isFakeNumber;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public boolean isIdentity() {
        return isIdentity;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public boolean isLeftBlue() {
        return isLeftBlue;
    }

    public boolean isShowCopy() {
        return showCopy;
    }

    public boolean isShowMoreView() {
        return showMoreView;
    }

    public boolean isSpan() {
        return isSpan;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The setter writes isBig; together with the getter isBig, the bean property name is big.
     */
    public void setBig(boolean big) {
        isBig = big;
    }

    public void setBigBuyer(boolean bigBuyer) {
        isBigBuyer = bigBuyer;
    }

    public void setCreditIdentity(boolean creditIdentity) {
        isCreditIdentity = creditIdentity;
    }

    public void setEndSpan(int endSpan) {
        this.endSpan = endSpan;
    }

    public void setFakeNumber(boolean fakeNumber) {
        isFakeNumber = fakeNumber;
    }

    public void setFgColor(String fgColor) {
        this.fgColor = fgColor;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public void setIdentity(boolean identity) {
        isIdentity = identity;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLeftBlue(boolean leftBlue) {
        isLeftBlue = leftBlue;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Passing -1 returns the field to its initial unset state.
     */
    public void setPhoneStart(int phoneStart) {
        this.phoneStart = phoneStart;
    }

    public void setQuoteAttachmentList(List<QuoteImageInfo> quoteAttachmentList) {
        this.quoteAttachmentList = quoteAttachmentList;
    }

    public void setRightBtBg(int rightBtBg) {
        this.rightBtBg = rightBtBg;
    }

    public void setRightBtText(String rightBtText) {
        this.rightBtText = rightBtText;
    }

    public void setRightBtTextColor(int rightBtTextColor) {
        this.rightBtTextColor = rightBtTextColor;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }

    public void setShowMoreView(boolean showMoreView) {
        this.showMoreView = showMoreView;
    }

    public void setSpan(boolean span) {
        isSpan = span;
    }

    public void setStartSpan(int startSpan) {
        this.startSpan = startSpan;
    }

    public void setValuePostfix(String valuePostfix) {
        this.valuePostfix = valuePostfix;
    }

    /**
     * Replacing the text leaves the span bounds as they are, so bounds set for the old text now
     * apply to the new text.
     */
    public void setValues(String values) {
        this.values = values;
    }
}
