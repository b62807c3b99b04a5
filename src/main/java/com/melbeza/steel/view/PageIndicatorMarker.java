package com.melbeza.steel.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melbeza.steel.R;

/**
 * Two stacked images cross-faded through alpha. selected records which image is meant to be
 * showing.
 */
public class PageIndicatorMarker extends FrameLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "PageIndicator";

    private static final int ANIM_DURATION = 175; // ms

    private boolean selected = false;
    private ImageView activeImage;
    private ImageView inactiveImage;

    public PageIndicatorMarker(Context context) {
        this(context, null);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorMarker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set on/off drawables
     *
     * @param activeResId   drawable resource id
     * @param inactiveResId drawable resource id
     */
    void setImages(int activeResId, int inactiveResId) {
        // Both images are bound in onFinishInflate, so this only works on a marker inflated from a
        // layout that contains them.
        final Resources res = getResources();
        activeImage.setImageDrawable(res.getDrawable(activeResId));
        inactiveImage.setImageDrawable(res.getDrawable(inactiveResId));
    }

    /**
     * set selected
     */
    void setActive(boolean immediate) {
        // ignore request if already selected
        if (selected) {
            return;
        }

        // Running fades are cancelled before alpha is set, so an unfinished animation cannot
        // overwrite the new value.
        if (immediate) {
            // cancel running animations and change drawables at once
            activeImage.animate().cancel();
            activeImage.setAlpha(1.0f);

            inactiveImage.animate().cancel();
            inactiveImage.setAlpha(0.0f);

        } else {
            // fade in "selected" marker, fade out "unselected" marker
            activeImage.animate().alpha(1.0f).setDuration(ANIM_DURATION)
                    .start();
            inactiveImage.animate().alpha(0.0f).setDuration(ANIM_DURATION)
                    .start();
        }

        // selected flips at once, before the fade ends. A later setInactive during the fade
        // animates back from the current alpha.
        selected = true;
    }

    /**
     * set unselected
     */
    void setInactive(boolean immediate) {
        // ignore request if already unselected
        if (!selected) {
            return;
        }

        if (immediate) {
            // cancel running animations and change drawables at once
            inactiveImage.animate().cancel();
            inactiveImage.setAlpha(1.0f);

            activeImage.animate().cancel();
            activeImage.setAlpha(0.0f);

        } else {
            // fade in "unselected" marker, fade out "selected" marker
            inactiveImage.animate().alpha(1.0f).setDuration(ANIM_DURATION)
                    .start();
            activeImage.animate().alpha(0.0f).setDuration(ANIM_DURATION)
                    .start();
        }

        selected = false;
    }

    /**
     * checks whether this marker is currently active
     */
    boolean isActive() {
        return selected;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        activeImage = (ImageView) findViewById(R.id.active);
        inactiveImage = (ImageView) findViewById(R.id.inactive);
    }
}
