/*
 * Builds one key/value row per OrderRequestInfo and appends it to a container. The value is shown
 * as attachment thumbnails, a FakeNumberHelper link, a clickable phone span, an icon or tag span,
 * or plain text with an optional coloured postfix. Thumbnail taps go through previewImage, which
 * opens images in a gallery, previewable files in a web view and other files through a file
 * opener. The seller tag opens a buyer card and records a tracking event that depends on whether
 * the order already has a quotation.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.BuyerCardHelper;
import com.melbeza.steel.hrd.demand.data.FakeNumberHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdDemand;
import com.melbeza.steel.hrd.ordermanager.model.OrderInfo;
import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.AttachmentOpener;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.widget.CachedImageSpan;
import com.melbeza.steel.im.widget.TagSpan;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;
import com.melbeza.steel.view.SellerTagView;

import java.util.ArrayList;
import java.util.List;

public class RequestItemBuilder {
    /**
     * True when the order has no quotation aggregate or the aggregate's id is empty. Decides which
     * of two tracking events a seller-tag click records.
     */
    static boolean isQuotationMissing(OrderInfo orderInfo) {
        return orderInfo.hrdQuotationAggregate == null || TextUtils.isEmpty(orderInfo.hrdQuotationAggregate.id);
    }

    /**
     * context must be a BaseActivity for the tag-click and FakeNumberHelper paths, since both cast
     * it. The row is inflated without attaching and is added to infoContainerView only at the end
     * of the branch that runs, so every call adds exactly one row.
     */
    public static void addRequestItem(final OrderInfo orderInfo, final Context context, ViewGroup infoContainerView, OrderRequestInfo requestInfo) {
        final HrdDemand orderDemand = orderInfo.hrdDemand;
        View item = LayoutInflater.from(context).inflate(R.layout.request_item_layout_v2, infoContainerView, false);
        TextView keyView = item.findViewById(R.id.left);
        keyView.setText(requestInfo.getKey() + ":");

        // deal with quote attachment
        // 如果有附件需要特殊处理, 按照图标展示
        if (TextUtils.equals(requestInfo.getKey(), "附件补充") &&
                requestInfo.getQuoteAttachmentList() != null
                && requestInfo.getQuoteAttachmentList().size() > 0) {
            // Rows whose key is the literal attachment label and whose list is non-empty show only
            // thumbnails. The value text, tag and more button are skipped by returning right after
            // adding the row.
            List<QuoteImageInfo> quoteAttachments = requestInfo.getQuoteAttachmentList();
            FlexboxLayout imgLayout = item.findViewById(R.id.remark_attach_img_container);
            imgLayout.setVisibility(View.VISIBLE);
            addImageThumbs(quoteAttachments, imgLayout, context);
            infoContainerView.addView(item);
            return;
        }
        final TextView valueView = item.findViewById(R.id.right);

        SellerTagView sellerTagView = item.findViewById(R.id.tag_view);
        // The tag is set up only when at least one identity flag is set. Its visibility is checked
        // after setTagVisibility, so the click listener is attached only if the tag actually
        // shows.
        if (requestInfo.isIdentity() || requestInfo.isCreditIdentity()) {
            sellerTagView.setTagVisibility(requestInfo.isCreditIdentity(), requestInfo.isIdentity());
            if (sellerTagView.getVisibility() == View.VISIBLE) {
                sellerTagView.setVisitCardClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isQuotationMissing(orderInfo)) {
                            UmengTracker.trackBuyerCardWithoutQuote();
                        } else {
                            UmengTracker.trackBuyerCardWithQuote();
                        }
                        UmengTracker.trackBuyerCardClick();
                        // When the demand is absent, an empty demand id is passed rather than
                        // null.
                        BuyerCardHelper.showBuyerCard((BaseActivity) context, orderInfo.buyerAccountId,
                                orderDemand != null ? orderDemand.id : "", "" );
                    }
                });
            }
        } else {
            sellerTagView.setVisibility(View.GONE);
        }

        // The more button is made visible only when the row has value text, and a listener is
        // attached only if one was supplied.
        if (requestInfo.isShowMoreView()) {
            View moreBtn = item.findViewById(R.id.right_more);
            if (!TextUtils.isEmpty(requestInfo.getValues())) {
                moreBtn.setVisibility(View.VISIBLE);
                if (requestInfo.getMoreClickListener() != null) {
                    moreBtn.setOnClickListener(requestInfo.getMoreClickListener());
                }
            }
        }

        // There are three exclusive ways to render the value: a FakeNumberHelper link, a phone
        // span when getPhoneStart is not -1, or plain or spanned text. In the first case nothing
        // is written to valueView when the demand or its contact number is missing.
        if (requestInfo.isFakeNumber()) {
            if (orderDemand != null && !TextUtils.isEmpty(orderDemand.contactTel)) {
                FakeNumberHelper.setLinkText((BaseActivity) context, requestInfo.getValues(), requestInfo.getStartSpan(),
                        requestInfo.getEndSpan(), valueView, orderDemand.contactTel, orderDemand.id);
            }
        } else if (requestInfo.getPhoneStart() != -1) { // 订单的联系方式
            // setPhoneSpan receives the raw values string, not the dash fallback used in the last
            // branch.
            setPhoneSpan(requestInfo, context, requestInfo.getValues(), requestInfo.getPhoneStart(), valueView);
        } else {
            // An empty or null value is shown as a single dash, and any span below is laid over
            // that dash.
            String valueText = requestInfo.getValues();
            if (TextUtils.isEmpty(valueText)) {
                valueText = "-";
            }
            // Span offsets from getStartSpan to getEndSpan must fall inside valueText, or setSpan
            // throws. When the dash replaced the value, only the range 0 to 1 fits.
            if (requestInfo.isSpan()) {
                // Invited rows draw an icon image over the span range. Other span rows draw a tag
                // with a background colour, a text colour and size 11.
                if (requestInfo.isInvited()) {
                    SpannableString spannableString = new SpannableString(valueText);
                    CachedImageSpan span = new CachedImageSpan(context, R.drawable.invited_order_icon);
                    spannableString.setSpan(span, requestInfo.getStartSpan(),
                            requestInfo.getEndSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    valueView.setText(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(valueText);
                    TagSpan tagSpan = new TagSpan(context, context.getResources().getColor(R.color.invited_blue_bg),
                            context.getResources().getColor(R.color.invited_blue_color), 11);
                    spannableString.setSpan(tagSpan, requestInfo.getStartSpan(),
                            requestInfo.getEndSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    valueView.setText(spannableString);
                }
            } else {
                if (!TextUtils.isEmpty(requestInfo.getValuePostfix())) {
                    SpannableString spannableString = new SpannableString(valueText + requestInfo.getValuePostfix());
                    // Only the postfix is coloured. For example, value "50" with postfix " t"
                    // gives "50 t" and colours offsets 2 to 4.
                    spannableString.setSpan(new ForegroundColorSpan(0xFF93969D), valueText.length(),
                            valueText.length() + requestInfo.getValuePostfix().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    valueView.setText(spannableString);
                } else {
                    valueView.setText(valueText);
                }
            }
        }
        infoContainerView.addView(item);
    }

    /**
     * Colours the text from phoneStart to the end and makes it clickable. A tap calls the info's
     * listener and does nothing when none is set. phoneStart must lie between 0 and the string
     * length; for example, "Tel: 123" with phoneStart 5 spans "123".
     */
    private static void setPhoneSpan(final OrderRequestInfo info, final Context context,
                                        String supplymenString, int phoneStart, TextView value) {
        SpannableString ss = new SpannableString(supplymenString);
        ForegroundColorSpan fcspan = new ForegroundColorSpan(Color.parseColor("#316CCB"));
        String phone = supplymenString.substring(phoneStart, supplymenString.length());
        // Keeps the default link drawing from super but switches the underline off.
        ClickableSpan cspan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                View.OnClickListener listener = info.getListener();
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(fcspan, phoneStart, supplymenString.length(), 17);
        ss.setSpan(cspan, phoneStart, supplymenString.length(), 17);
        value.setText(ss);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it
        // onClick never fires.
        value.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebuilds the container with one 80dp thumbnail per attachment, each with 2dp padding and
     * 12dp left and bottom margins. An empty or null list returns early and leaves any existing
     * children in place.
     */
    private static void addImageThumbs(List<QuoteImageInfo> images, FlexboxLayout imgListContainer, Context context) {
        if (images == null || images.size() == 0) {
            return;
        }
        imgListContainer.removeAllViews();
        // The loop walks backwards and inserts each view at index 0, so the views end up in list
        // order and i remains the list index each tap previews. For example, with three items,
        // index 2 is added first and ends up last.
        for (int i = images.size() - 1; i >= 0; --i) {
            SimpleDraweeView imgView = new SimpleDraweeView(context);
            imgView.setBackgroundResource(R.drawable.order_supplement_img_bg);
            int padding = DensityUtils.dpToPx(context, 2);
            imgView.setPadding(padding, padding, padding, padding);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtils.dpToPx(context, 80),
                    DensityUtils.dpToPx(context, 80));
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 12);
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 12);
            imgView.setLayoutParams(layoutParams);

            QuoteImageInfo imageInfo = images.get(i);
            // Images load their resized file. Other types load a preview icon addressed as a
            // resource URI built from RES_BASE_URL and the icon id.
            if (PhotoFileUtils.isImage(imageInfo.getFileType())) {
                imgView.setImageURI(imageInfo.getResizeFilePath());
            } else {
                int iconResId = FilePreviewIcons.getThumbPreviewIcon(context, imageInfo.getFileType());
                imgView.setImageURI(AppConstants.RES_BASE_URL + iconResId);
            }
            imgListContainer.addView(imgView, 0);

            // The tap handler gets ImageInfoBean copies of the whole list, so previewImage can
            // compare types and keys across every attachment, not only the tapped one.
            final ArrayList<DemandOrderForm.ImageInfoBean> nImages = new ArrayList<DemandOrderForm.ImageInfoBean>();
            for (QuoteImageInfo image : images) {
                DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
                imageInfoBean.setFileName(image.getFileName());
                imageInfoBean.setFilePath(image.getFilePath());
                imageInfoBean.setFileType(image.getFileType());
                imageInfoBean.setKey(image.getKey());
                imageInfoBean.setResizeFilePath(image.getResizeFilePath());
                nImages.add(imageInfoBean);
            }

            final int position = i;
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(context, nImages, position);
                }
            });
        }
    }

    /**
     * images and position must form a valid pair. An image opens the gallery with only the image
     * entries, starting at the tapped one. A previewable file opens a web view with just that
     * entry, and anything else goes to the file opener; both of these cast context to Activity.
     */
    public static void previewImage(Context context, List<DemandOrderForm.ImageInfoBean> images, int position) {
        DemandOrderForm.ImageInfoBean clickedImage = images.get(position);
        if (PhotoFileUtils.isImage(clickedImage.getFileType())) {
            List<DemandOrderForm.ImageInfoBean> selectedImages = new ArrayList<DemandOrderForm.ImageInfoBean>();
            int currentPosition = 0;
            for (int i = 0; i < images.size(); ++i) {
                DemandOrderForm.ImageInfoBean image = images.get(i);
                if (PhotoFileUtils.isImage(image.getFileType())) {
                    selectedImages.add(image);
                }
            }
            // Finds the tapped image in the filtered list by key, or by local URL when the key is
            // empty; if nothing matches, the gallery starts at 0. For example, types [image, pdf,
            // image] with a tap on index 2 give two images and currentPosition 1.
            for (int i = 0; i < selectedImages.size(); ++i) {
                DemandOrderForm.ImageInfoBean image = selectedImages.get(i);
                if (!TextUtils.isEmpty(image.getKey()) ? image.getKey().equals(clickedImage.getKey())
                        : image.getLocalUrl().equals(clickedImage.getLocalUrl())) {
                    currentPosition = i;
                }
            }
            AttachmentOpener.showDemandImages(context, selectedImages, currentPosition);
        } else if (FilePreviewIcons.isPreviewSupported(context, clickedImage.getFileType())) {
            ArrayList<DemandOrderForm.ImageInfoBean> imageInfoList = new ArrayList<DemandOrderForm.ImageInfoBean>();
            imageInfoList.add(images.get(position));
            AttachmentOpener.openDemandWeb((Activity) context, imageInfoList, true);
        } else {
            ArrayList<DemandOrderForm.ImageInfoBean> imageInfoList = new ArrayList<DemandOrderForm.ImageInfoBean>();
            imageInfoList.add(images.get(position));
            AttachmentOpener.openDemandFile((Activity) context, imageInfoList);
        }
    }
}
