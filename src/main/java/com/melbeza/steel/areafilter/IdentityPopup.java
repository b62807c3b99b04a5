/*
 * Shows a PopupWindow with a title, an optional description and an optional action text. These are
 * set through setters before showDelayed is called. showDelayed posts showAtAnchor to a Handler on
 * the calling thread. showAtAnchor inflates the layout, wires the action and close taps, and
 * places the window using the decor, status bar and content heights. dismiss closes the window
 * created by the latest show. The context must be an Activity because the placement code casts it.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.StatusBarUtil;

public class IdentityPopup {
    Context context;
    String desc;
    String title;
    /**
     * Holds the most recently shown window. Each show creates a new one and overwrites this field,
     * so dismiss reaches only the latest.
     */
    PopupWindow popupWindow;
    View.OnClickListener openListener;
    View.OnClickListener cancelListener;
    String openText;

    public IdentityPopup(Context context) {
        this.context = context;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any exception raised while building or showing is caught and dropped, so a failure leaves no
     * popup on screen, for instance when context is not an Activity.
     */
    private void showAtAnchor(View parent) {
        try {
            final PopupWindow window = new PopupWindow(context);
            popupWindow = window;
            View view = View.inflate(context, R.layout.bank_identity_pop_layout, null);
            popupWindow.setContentView(view);
            TextView txtTitle = (TextView) view.findViewById(R.id.order_count_pop_title);
            TextView txtDesc = (TextView) view.findViewById(R.id.desc);
            TextView txtOpen = (TextView) view.findViewById(R.id.open);
            txtTitle.setText(title);
            txtDesc.setText(desc);
            // An empty or null description hides its text view so it takes no space.
            if (TextUtils.isEmpty(desc)) {
                txtDesc.setVisibility(View.GONE);
            } else {
                txtDesc.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(openText)) {
                txtOpen.setText(openText);
                txtOpen.setVisibility(View.VISIBLE);
            } else {
                txtOpen.setVisibility(View.GONE);
            }

            // The action listener is attached only when the action text is shown and a listener
            // was set. Setters called after showing do not change a window already on screen.
            if(txtOpen.getVisibility() == View.VISIBLE && openListener != null) {
                txtOpen.setOnClickListener(openListener);
            }

            // Close dismisses the local window rather than the field, so it closes its own window
            // even after a later show has replaced popupWindow.
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });

            View decorView = ((Activity)context).getWindow().getDecorView();
            // 设置后根布局的margin
            int statusBarHeight = StatusBarUtil.getInstance().getStatusBarHeight(context);
            View contentView = decorView.findViewById( android.R.id.content );
            int contentViewHeight = contentView.getHeight();
            // The part of the decor covered by neither the status bar nor the content view. For
            // example, decor 2000, status bar 60 and content 1840 give 100 px, which is added to
            // the bottom offset.
            int rootViewMargin =  decorView.getHeight() - statusBarHeight - contentViewHeight;
            popupWindow.setWidth(decorView.getWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translate));
            // With BOTTOM|RIGHT gravity the offsets count from the bottom-right corner. The popup
            // sits 16dp in from the right, with its bottom edge raised by the anchor's measured
            // height plus the margin.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM|Gravity.RIGHT, DensityUtils.dpToPx(context, 16), parent.getMeasuredHeight() + rootViewMargin);
        } catch (Exception e) {

        }

    }

    public void setOpenText(String text) {
        this.openText = text;
    }

    /**
     * Even with a zero delay, showAtAnchor runs on a later pass of this thread's message queue
     * rather than inline. new Handler() needs a thread with a Looper.
     */
    public void showDelayed(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAtAnchor(view);
            }
        }, 0);
    }

    /**
     * Does nothing when no window was shown or it is already closed; exceptions from dismissing
     * are dropped.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public void setOpenClickListener(View.OnClickListener openListener) {
        this.openListener = openListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
