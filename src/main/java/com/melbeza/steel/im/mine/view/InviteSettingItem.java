/*
 * Inflates a setting row made of a title and a status icon, where the icon alone shows the state:
 * a blue mark when selected, a running animation while loading, and none when normal. setStatus
 * keeps the stored state and the icon in step. getStatus returns the last value set.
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

public class InviteSettingItem extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private SettingStatus status = SettingStatus.NORMAL;

    public enum SettingStatus {
        SELECTED,
        LOADING,
        NORMAL
    }

    public InviteSettingItem(Context context) {
        this(context, null);
    }

    public InviteSettingItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteSettingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.invite_setting_item, this, true);
        titleView = rootView.findViewById(R.id.text_view);
        iconView = rootView.findViewById(R.id.image);
        // Starts with no icon, matching the initial NORMAL status.
        iconView.setImageResource(0);
    }



    public SettingStatus getStatus() {
        return status;
    }

    public void setStatus(SettingStatus status) {
        this.status = status;
        if (status == SettingStatus.SELECTED) {
            iconView.setImageResource(R.drawable.icon_blue_mark);
        } else if (status == SettingStatus.LOADING) {
            iconView.setImageResource(R.drawable.loading_small_animation);
            // The drawable must be an animation drawable for this cast. It is started here because
            // setting the resource does not run it.
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else if (status == SettingStatus.NORMAL) {
            // Resource 0 removes the icon, replacing any running loading animation.
            iconView.setImageResource(0);
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
