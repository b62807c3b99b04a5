/*
 * Shows the attachment list in a full-screen PopupWindow that slides in from the bottom and slides
 * out before closing. The first show() builds the window and its title bar, and later calls reuse
 * them. Showing is posted through a Handler to ShowPopupTask. Closing, by dismiss() or the title
 * bar's back action, runs the hide animation, and HideAnimationListener dismisses the window when
 * it ends. The context is cast to Activity, so it must be one.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabAttachmentAdapter;
import com.melbeza.steel.hrd.ordermanager.model.GrabAttachmentInfo;
import com.melbeza.steel.libutils.utils.StatusBarUtil;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class AttachmentPopup {
    View contentView;
    ListView listView;
    GrabAttachmentAdapter adapter;
    PopupWindow popupWindow;
    View contentRoot;
    /**
     * Owned list whose contents are replaced in place. The adapter wraps this same instance, so
     * new contents appear after notifyDataSetChanged.
     */
    List<GrabAttachmentInfo> attachments = new ArrayList<>();
    int statusBarHeight;
    int popupHeight;
    Animation showAnimation;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the popup must be
     * created on such a thread, normally the main thread.
     */
    Handler handler = new Handler();
    Context context;
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Passed through to AttachmentOpener on each item click.
     */
    boolean pendingDismiss;

    /**
     * Copies the caller's items, so later changes to the caller's list do not reach the popup.
     */
    public AttachmentPopup(Context context, List<GrabAttachmentInfo> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        this.context = context;
    }

    /**
     * The window is not dismissed here. HideAnimationListener dismisses it once the slide-out
     * finishes, so the animation stays visible.
     */
    final void startHideAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_to_bottom);
        contentView.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this));
    }

    public List<GrabAttachmentInfo> getAttachments() {
        return attachments;
    }

    public boolean isShowing() {
        // False until show() has first built the window.
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    /**
     * Takes effect on screen at the next show(), which refreshes the existing adapter.
     */
    public void setAttachments(List<GrabAttachmentInfo> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
    }

    public void show(View anchorView, boolean justView) {
        // Hides the soft keyboard of the focused view so it does not cover the popup.
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
        // One-time construction: the views, size, background, animation and title bar are kept for
        // later shows.
        if (popupWindow == null) {
            contentView = View.inflate(context, R.layout.order_attachment_layout, null);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translate));
            statusBarHeight = StatusBarUtil.getInstance().getStatusBarHeight(context);
            final View decorView = ((Activity) context).getWindow().getDecorView();
            contentRoot = decorView.findViewById(android.R.id.content);
            popupHeight = decorView.getHeight() - statusBarHeight;
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_to_top);
            listView = (ListView) contentView.findViewById(R.id.list_view);
            // The dismiss listener is attached only here, so setDismissListener must be called
            // before the first show() to take effect.
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            Titlebar titlebar = (Titlebar) contentView.findViewById(R.id.title_bar);
            titlebar.setTitleLeftText(context.getResources().getString(R.string.text_close));
            titlebar.setTitle("附件");
            View todo_back_iv = contentView.findViewById(R.id.back_iv);
            todo_back_iv.setVisibility(View.GONE);
            titlebar.setBackClickListener(new PopupBackListener(this));
        }

        // The first call creates the adapter over the shared list. Later calls only notify it of
        // changes.
        if (adapter == null) {
            adapter = new GrabAttachmentAdapter(context, attachments);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A new click listener replaces the previous one on each show.
        listView.setOnItemClickListener(new AttachmentItemClickListener(this));
        // Waits 300 ms when justView is true. With 0 the task is still posted, so the window
        // appears after the current message finishes.
        int delay = justView ? 300 : 0;
        handler.postDelayed(new ShowPopupTask(this, anchorView), delay);
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void dismiss() {
        // Does nothing if the popup was never shown.
        if (popupWindow != null) {
            startHideAnimation();
        }
    }
}
