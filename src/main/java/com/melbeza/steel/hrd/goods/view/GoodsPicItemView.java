/*
 * Wraps one drawee image view for a picture page of the goods pager. The inner view is found in
 * onFinishInflate, so an instance must come from inflating its layout, as the pager adapter does,
 * before setImageUrl is called.
 */
package com.melbeza.steel.hrd.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

public class GoodsPicItemView extends FrameLayout {

    private SimpleDraweeView picView;

    public GoodsPicItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * The string goes straight to the drawee view, which parses it as a URI; the pager adapter
     * passes an empty string for the no-image placeholder.
     */
    public void setImageUrl(String imageUrl){
        this.picView.setImageURI(imageUrl);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.picView = (SimpleDraweeView)findViewById(R.id.actual_img);
    }

    public GoodsPicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoodsPicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
