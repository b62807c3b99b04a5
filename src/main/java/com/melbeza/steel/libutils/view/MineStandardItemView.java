package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * The type Mine standard item view.
 */
public class MineStandardItemView extends RelativeLayout {

    /**
     * The Title icon view.
     */
    ImageView titleIconView;
    /**
     * The Title label.
     */
    TextView titleLabel;
    /**
     * The Right label.
     */
    TextView rightLabel;

    /**
     * The Right dot view.
     */
    ImageView rightDotView;

    /**
     * Instantiates a new Mine standard item view.
     *
     * @param context the context
     */
    public MineStandardItemView(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * Instantiates a new Mine standard item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MineStandardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * Instantiates a new Mine standard item view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MineStandardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly to this
     * RelativeLayout. Every constructor calls this, so the four view fields are set before any
     * setter runs.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.mine_standard_item_layout, this);
        titleLabel = (TextView) view.findViewById(R.id.item_title);
        rightLabel = (TextView) view.findViewById(R.id.right_tv);
        titleIconView = (ImageView) view.findViewById(R.id.left_icon);
        rightDotView = (ImageView) view.findViewById(R.id.right_dot);
    }

    /**
     * Sets title icon.
     *
     * @param resource the resource
     */
    public void setTitleIcon(int resource) {
        titleIconView.setImageResource(resource);
    }

    /**
     * Sets right icon.
     *
     * @param resource the resource
     */
    public void setRightIcon(int resource) {
        // The resource goes in the end (right) slot. Passing 0 for the other three slots clears
        // any left, top or bottom drawable on the label.
        rightLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
    }

    /**
     * Sets title text.
     *
     * @param title the title
     */
    public void setTitleText(CharSequence title) {
        titleLabel.setText(title);
    }

    /**
     * Sets right text.
     *
     * @param text the text
     */
    public void setRightText(CharSequence text) {
        rightLabel.setText(text);
    }

    /**
     * Sets title text color.
     *
     * @param color the color
     */
    public void setTitleTextColor(int color) {
        titleLabel.setTextColor(color);
    }

    /**
     * Sets righ text color.
     *
     * @param color the color
     */
    public void setRighTextColor(int color) {
        rightLabel.setTextColor(color);
    }

    /**
     * Sets dot shown. Hiding the dot stores a per-account flag so it stays hidden.
     *
     * @param isShow the is show
     */
    public void setDotShown(boolean isShow) {
        // The preference key is the current title text plus the user id, so call setTitleText
        // first; changing the title later points at a different flag.
        if (isShow) {
            AccountHelper accountHelper = AccountHelper.getInstance(getContext());
            String key = titleLabel.getText() + accountHelper.getUserId();
            // Defaults to true, so the dot shows until it has been hidden once for this title and
            // account. If the flag is false, the current visibility is left as it is.
            if (PreferenceStore.getInstance(getContext()).getBoolean(key, true)) {
                rightDotView.setVisibility(View.VISIBLE);
            }
        } else {
            rightDotView.setVisibility(View.GONE);
            AccountHelper accountHelper = AccountHelper.getInstance(getContext());
            String key = titleLabel.getText() + accountHelper.getUserId();
            // Nothing here writes true back, so after one hide, setDotShown(true) no longer shows
            // the dot for this title and account.
            PreferenceStore.getInstance(getContext()).putBoolean(key, false);
        }
    }
}
