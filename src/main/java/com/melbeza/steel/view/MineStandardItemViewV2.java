/*
 * A variant of the settings row with a top icon and no right text. Its dot is backed by the same
 * title-plus-user-id boolean in PreferenceStore: isTitleFlagSet reads it, with a default of true,
 * and consumeRedDot hides the dot and stores false. The title text must be set before those calls,
 * because it forms the preference key.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

@SuppressWarnings("deprecation")
public class MineStandardItemViewV2 extends RelativeLayout {

    private ImageView topIcon;

    private TextView titleView;

    private ImageView rightDot;

    private View rightIcon;

    private Context context;

    public MineStandardItemViewV2(Context context) {
        this(context, null);
    }

    /**
     * Private here, so it runs only from the constructor, once per view.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views directly to the row, so
        // findViewById on the result reaches them.
        View view = inflater.inflate(R.layout.mine_standard_item_layout_v2,
                this);
        topIcon = (ImageView) view.findViewById(R.id.top_icon);
        titleView = (TextView) view.findViewById(R.id.item_title);
        rightDot = (ImageView) view.findViewById(R.id.right_dot);
        rightIcon = view.findViewById(R.id.right_icon);
    }

    public void setTopIconVisible(boolean visible) {
        if (visible) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }
    }

    public boolean isTitleFlagSet() {
        // For a title "Orders" and user id 7 the key is "Orders7". A key that was never stored
        // reads as true.
        return PreferenceStore.getDefaultInstanceCompat(context).getBoolean(titleView.getText() + AccountHelper.getInstance(context).getUserId(), true);
    }

    public void setRightIconVisible(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public void setTitleIcon(int resId) {
        // Title icon calls go to the top icon, the only ImageView this row sets from a resource.
        topIcon.setImageResource(resId);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public MineStandardItemViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRightDotVisible(boolean visible) {
        if (visible) {
            rightDot.setVisibility(View.VISIBLE);
        } else {
            rightDot.setVisibility(View.GONE);
        }
    }

    public MineStandardItemViewV2(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // All three constructors end here, so the child views are bound before any public method
        // can be called.
        initViews();
    }

    public boolean consumeRedDot() {
        // The dot is hidden first, then the flag is saved, and saveBoolean's result is returned as
        // it is.
        rightDot.setVisibility(View.GONE);
        PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(context);
        return preferenceStore.saveBoolean(titleView.getText() + AccountHelper.getInstance(context).getUserId(), false);
    }

    public boolean isRightIconVisible() {
        return rightIcon.getVisibility() == View.VISIBLE;
    }
}
