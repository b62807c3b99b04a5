/*
 * A tab text view whose look depends on two flags. When canUse is set, it uses the selector
 * background and dark text, and draws a tag bitmap in the bottom-right corner while selected and
 * enough is true. When canUse is not set, it switches to a gray background and light text. Every
 * draw reapplies these, so setCanUse and setEnough take effect on the next draw.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melbeza.steel.R;

import androidx.annotation.Nullable;

public class TradeTabView extends TextView {

    private boolean canUse;

    private Bitmap tagBitmap;
    /**
     * Defaults to true, so a selected usable tab shows the tag until setEnough(false) is called.
     */
    private boolean enough = true;
    private int tabIndex;

    public TradeTabView(Context context) {
        super(context);
        loadTagBitmap();
    }

    private void loadTagBitmap() {
        BitmapDrawable tagDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.trade_mode_selected_tag_icon);
        tagBitmap = tagDrawable.getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setTextColor(Color.parseColor("#353535"));
        setBackground(getResources().getDrawable(R.drawable.trade_tab_bg_selector));
        if (canUse) {
            if (isSelected() && enough) {
                // Aligns the bitmap's bottom-right corner with the view's; a 100x40 view with a
                // 20x20 tag draws it at (80, 20). It is drawn before super.onDraw, so the text
                // paints over it.
                canvas.drawBitmap(tagBitmap, getWidth() - tagBitmap.getWidth(), getHeight() - tagBitmap.getHeight(), getPaint());
            }
        } else {
            setBackground(getResources().getDrawable(R.drawable.bg_gray_solid_conner2));
            setTextColor(Color.parseColor("#a9abb1"));
        }
        super.onDraw(canvas);
    }


    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    public TradeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadTagBitmap();
    }

    public TradeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTagBitmap();
    }
}
