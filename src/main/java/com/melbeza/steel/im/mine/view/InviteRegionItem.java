/*
 * Inflates a region row made of a title and a status icon, and switches its look among selected,
 * loading and normal. setStatus stores the state and sets the icon and activated flag together, so
 * the look changes only through it. getStatus returns the last value set.
 */
package com.melbeza.steel.im.mine.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class InviteRegionItem extends RelativeLayout {

    private View rootView;
    private TextView titleView;
    private ImageView iconView;
    /**
     * Starts as NORMAL without calling setStatus, so the row looks as the layout defines until the
     * first call.
     */
    private RegionStatus status = RegionStatus.NORMAL;



    public enum RegionStatus {
        SELECTED,
        LOADING,
        NORMAL
    }

    public InviteRegionItem(Context context) {
        this(context, null);
    }

    public InviteRegionItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteRegionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this item itself, so setActivated on rootView
        // changes this item's own activated state.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_invite_region_item, this, true);
        titleView = rootView.findViewById(R.id.text);
        iconView = rootView.findViewById(R.id.image);
    }

    public RegionStatus getStatus() {
        return status;
    }

    public void setStatus(RegionStatus status) {
        this.status = status;
        if (status == RegionStatus.SELECTED) {
            // Resource 0 clears the icon; the selected look comes from the activated state, not
            // from an image.
            iconView.setImageResource(0);
            rootView.setActivated(true);
        } else if (status == RegionStatus.LOADING) {
            iconView.setImageResource(R.drawable.loading_small_animation);
            // The cast needs loading_small_animation to be an animation drawable, and the
            // animation must be started explicitly.
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            rootView.setActivated(false);
        } else if (status == RegionStatus.NORMAL) {
            iconView.setImageResource(0);
            rootView.setActivated(false);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, keeping the current text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
