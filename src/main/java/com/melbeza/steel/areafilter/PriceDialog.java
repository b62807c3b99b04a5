/*
 * Shows a list-backed bottom sheet as a full-width PopupWindow over the activity. Callers set the
 * title, styling, close image and listeners before calling show. show inflates the layout, applies
 * those settings, attaches the adapter with its header view as a list footer, and posts
 * PriceDialogShowTask. That task sizes the popup, calls onShow, displays the window and starts the
 * enter animation. popupWindow, contentView, parentView, footerOffset and enterAnimation are
 * package-visible so the show task and the click and dismiss listeners can read them.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.BaseHeaderAdapter;
import com.melbeza.steel.libutils.utils.StatusBarUtil;

public class PriceDialog {

    Context context;
    PriceDialogListener listener;
    private BaseHeaderAdapter adapter;
    private String title;
    /**
     * Color resource id for the title; 0 keeps the layout's color.
     */
    private int titleColor;
    /**
     * Passed to setTextSize, which treats it as scaled sp; 0 keeps the layout's size.
     */
    private int titleSize;
    private boolean hideDivider;
    private View footerView;
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Drawable resource for the close button; 0 keeps the layout's image.
     */
    private int imageResource;
    private ListView listView;
    PopupWindow popupWindow;
    private Handler handler = new Handler();
    /**
     * Decor height left after the status bar and content view. PriceDialogShowTask adds it to the
     * bottom offset when not full screen.
     */
    int footerOffset;
    View contentView;
    View parentView;
    Animation enterAnimation;

    public interface PriceDialogListener {
        void onDismiss();

        void onShow();
    }

    public PriceDialog(Context context, BaseHeaderAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
    }

    public void setListener(PriceDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setImageResource(int resId) {
        imageResource = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show(View parentView, boolean canDismiss, boolean fullScreen) {

        // Hides the soft keyboard if any view in the activity has focus; the context must be an
        // Activity or the cast throws.
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }

        View contentView = View.inflate(context, R.layout.order_detail_price_pop_layout, null);
        // Each call creates a new PopupWindow and replaces the reference, so isShowing and dismiss
        // act on the latest one.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        this.parentView = contentView.findViewById(R.id.view_parent);
        // Consumes taps on view_parent so they do not pass through to views behind it.
        this.parentView.setOnClickListener(new PriceDialogEmptyClickListener(this));
        // The default dismiss handling forwards to listener.onDismiss. If setOnDismissListener was
        // called, it is replaced below and listener.onDismiss is no longer called.
        popupWindow.setOnDismissListener(new PriceDialogDismissListener(this));

        // 获取活动窗口的DecorView
        View viewParent = ((Activity) context).getWindow().getDecorView();
        int statusBarHeight = StatusBarUtil.getInstance().getStatusBarHeight(context);
        this.contentView = viewParent.findViewById(android.R.id.content); //这个View就是DecorView里面的内容
        // For example, a 1920 px decor, 72 px status bar and 1722 px content give a footerOffset
        // of 126 px.
        footerOffset = viewParent.getHeight() - statusBarHeight - this.contentView.getHeight();

        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.pop_title);
        View titleDivider = contentView.findViewById(R.id.title_divider);

        if (hideDivider) {
            titleDivider.setVisibility(View.GONE);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(context.getResources().getColor(titleColor));
        }
        if (titleSize != 0) {
            tvTitle.setTextSize(titleSize);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new PriceDialogCloseListener(this));
        if (imageResource != 0) {
            close.setImageResource(imageResource);
        }
        // Tapping the container closes the popup only when canDismiss is true.
        if (canDismiss) {
            contentView.findViewById(R.id.container).setOnClickListener(new PriceDialogContainerListener(this));
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        listView.setAdapter(adapter);
        // The adapter's header view is added as the list footer. adapter is dereferenced here
        // without the null check that notifyDataChanged makes.
        footerView = this.adapter.getHeaderView();
        if (footerView != null) {
            listView.addFooterView(footerView);
        }

        // The 0 ms post moves sizing and showing to a later message on this thread, out of the
        // show() call itself.
        handler.postDelayed(new PriceDialogShowTask(this, fullScreen, parentView), 0);
    }

    /**
     * Shorthand that uses the non-full-screen height.
     */
    public void show(View parentView, boolean canDismiss) {
        show(parentView, canDismiss, false);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void dismiss() {
        // Does nothing if show has never been called.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
