/*
 * A settings-row view that inflates a fixed layout holding a left icon, a title, a right text, a
 * dot and a right icon view, and exposes setters for each of them. The dot is backed by a per-user
 * boolean in PreferenceStore, keyed by the title text joined with the current user id.
 * isTitleFlagSet reads that boolean, which is true when it was never stored, and consumeRedDot
 * hides the dot and stores false. The title must therefore be set before either call, and changing
 * a title starts a new flag.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.text.TextUtils;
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
public class MineStandardItemView extends RelativeLayout {

    private ImageView leftIcon;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightDot;
    private View rightIcon;
    /**
     * Kept for inflation and for the preference and account lookups, which all need a Context.
     */
    private Context context;

    public MineStandardItemView(Context context) {
        this(context, null);
    }

    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            leftIcon.setVisibility(View.VISIBLE);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views straight to this
        // RelativeLayout, so the lookups below find them as descendants.
        View view = inflater.inflate(R.layout.mine_standard_item_layout, this);
        titleView = (TextView) view.findViewById(R.id.item_title);
        rightTextView = (TextView) view.findViewById(R.id.right_tv);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        rightDot = (ImageView) view.findViewById(R.id.right_dot);
        rightIcon = view.findViewById(R.id.right_icon);
    }

    public boolean isTitleFlagSet() {
        // The key is plain concatenation: a title "Wallet" for user id 42 reads key "Wallet42". A
        // missing key reads as true, so a dot is due until consumeRedDot stores false.
        return PreferenceStore.getDefaultInstanceCompat(context).getBoolean(titleView.getText() + AccountHelper.getInstance(context).getUserId(), true);
    }

    public boolean isRightIconVisible() {
        return rightIcon.getVisibility() == View.VISIBLE;
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightIcon(int resource) {
        // The drawable goes at the end of the right text as a compound drawable and is separate
        // from rightIcon. Passing 0 removes it.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
    }

    public void setRightMaxWidth(int maxWidth) {
        rightTextView.setMaxWidth(maxWidth);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setSingleLine(boolean singleLine) {
        rightTextView.setSingleLine(singleLine);
        // End ellipsizing is applied even when singleLine is false.
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitleIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public MineStandardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRightIconVisible(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public MineStandardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Every constructor ends up here, so the child views exist before any setter or getter can
        // run.
        initViews();
    }

    public boolean consumeRedDot() {
        // The dot is hidden before storing, so the view changes whatever saveBoolean returns. That
        // result is passed on to the caller.
        rightDot.setVisibility(View.GONE);
        PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(context);
        return preferenceStore.saveBoolean(titleView.getText() + AccountHelper.getInstance(context).getUserId(), false);
    }

    public void setRightDotVisible(boolean visible) {
        if (visible) {
            rightDot.setVisibility(View.VISIBLE);
        } else {
            rightDot.setVisibility(View.GONE);
        }
    }
}
