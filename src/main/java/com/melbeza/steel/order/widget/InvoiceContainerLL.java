/*
 * A horizontal strip of up to five AttachImageView items plus, when editable, one extra empty item
 * that serves as the add slot. Item and icon sizes come from XML attributes and are capped so five
 * items fit the screen width. setImages rebuilds everything from a copied URL list. appendImages
 * fills only the remaining capacity, replaces the add slot and notifies invoiceListener.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceContainerLL extends LinearLayout {
    private int addIconWidth;
    private int addIconHeight;
    private int itemWidth;
    private int itemHeight;
    private boolean editable;
    private Drawable background;
    private int containerWidth;
    /**
     * Largest item side, in pixels, that still lets five items and four gaps fit in
     * containerWidth.
     */
    private int maxItemSize;
    public InvoiceListener invoiceListener;

    /**
     * The container's own copy of the shown URLs. Extra entries beyond the fifth are kept in the
     * list but never shown.
     */
    List<String> imageUrls = new ArrayList<>();

    public InvoiceContainerLL(Context context) {
        super(context);
        initDefaults();
    }

    public void setInvoiceViewListener(InvoiceListener listener) {
        this.invoiceListener = listener;
    }

    public InvoiceContainerLL(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        readAttributes(attrs);
    }

    public InvoiceContainerLL(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        readAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InvoiceContainerLL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaults();
        readAttributes(attrs);
    }

    private void initDefaults() {
        setOrientation(HORIZONTAL);
        containerWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        containerWidth -= SystemUtils.pxToDp(16) * 2;
        // Suppose pxToDp(16) returns 48 and pxToDp(4) returns 12. A 1080-pixel screen then gives
        // containerWidth 1080 - 96 = 984 and maxItemSize (984 - 48) / 5 + 1 = 188.
        maxItemSize = (containerWidth -
                SystemUtils.pxToDp(4) * 4) / 5 + 1;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext()
                .obtainStyledAttributes(attrs, R.styleable.InvoiceContainerAttr);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = ta.getIndex(i);
            // The case values are positions in the InvoiceContainerAttr styleable array, as
            // returned by getIndex. They are not resource ids.
            switch (attr) {
                case 0:
                    background = ta.getDrawable(attr);
                    break;
                case 1:
                    addIconHeight = ta.getDimensionPixelSize(attr, SystemUtils.pxToDp(60));
                    break;
                case 2:
                    addIconWidth = ta.getDimensionPixelSize(attr, SystemUtils.pxToDp(60));
                    break;
                case 3:
                    itemHeight = ta.getDimensionPixelSize(attr, SystemUtils.pxToDp(66));
                    break;
                case 4:
                    itemWidth = ta.getDimensionPixelSize(attr, SystemUtils.pxToDp(66));
                    break;

            }
        }
        // Only the width is compared, but both sides are clamped to a square. The icon is then set
        // 6 units smaller so it fits inside the item.
        if (itemWidth > maxItemSize) {
            itemWidth = itemHeight = maxItemSize;
            addIconWidth = addIconHeight = itemWidth - SystemUtils.pxToDp(6);
        }
        ta.recycle();

        // Index 0 is the first attribute of the Editable styleable; editable defaults to false
        // when it is absent.
        ta=getContext().obtainStyledAttributes(attrs,R.styleable.Editable);
        editable=ta.getBoolean(0,false);
        ta.recycle();
    }


    /**
     * The list is cleared before copying, so each call replaces the previous images rather than
     * adding to them. setImages needs a non-null list.
     */
    public void setImages(List<String> imageUrls, boolean editable) {
        this.editable = editable;
        removeAllViews();
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        addImageViews(0);
    }

    private void addImageViews(int start) {
        // Builds items starting from index start and stops at index 4, so at most five images are
        // ever shown.
        for (int i = start;i<imageUrls.size()&&i<5;i++) {
            AttachImageView attachedView = getAttachView();
            attachedView.setImageUrl(imageUrls.get(i));
            addView(attachedView);
        }
        // The add slot is an item with no URL set, and is appended only while fewer than five URLs
        // are stored and the strip is editable.
        if (imageUrls.size() < 5) {
            if (editable) {
                View v = getAttachView();
                addView(v);
            }
        }
    }


    public void appendImages(List<String> imageUrls) {
        int size = this.imageUrls.size();
        // Remaining capacity. For example, with 5 images stored, less is 0 and the call returns
        // without changes.
        int less = 5 - size;
        if (less <= 0) {
            return;
        }
        if (imageUrls!=null&&imageUrls.size()>0) {
            // Example: three images are shown, followed by the add slot, and four URLs are
            // appended. less is 2, so two URLs are copied, giving 5 in total. Child 3, the add
            // slot, is removed, and addImageViews(3) adds items 3 and 4 with no new slot. An empty
            // or null list changes nothing and does not notify the listener.
            this.imageUrls.addAll(imageUrls.subList(0, imageUrls.size() > less ? less : imageUrls.size()));
            // The old add slot follows the shown images; addImageViews appends a new one if room
            // is left.
            if (getChildCount() > size) {
                removeViewAt(size);
            }
            addImageViews(size);
            if (invoiceListener != null) {
                invoiceListener.onImagesAppended();
            }
        }
    }

    private AttachImageView getAttachView(){
        // The view is inflated against this parent but not attached, so addView controls where it
        // goes. Its params are then overwritten with the item size.
        AttachImageView attachedView = (AttachImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_attacheditem,this, false);
        attachedView.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
        attachedView.setEditMode(editable);
        attachedView.setImageSize(addIconWidth,addIconHeight);
        attachedView.setAttachedImageListener(new InvoiceImageListenerAdapter(this));
        return attachedView;
    }
    /**
     * 发票相关监听器
     */
    public interface InvoiceListener {
        void onAddClicked();

        void onImageItemClicked(int position);

        void onImagePreview(String url);

        void onImageDeleted(String url);

        void onImagesAppended();

    }
}
