/*
 * Shows a floating PopupWindow holding a title, a description and an optional check-task link,
 * placed bottom-right relative to a given view. Callers pass the text to the constructor, set
 * listeners with the setters, and then call showPopup directly or showDelayed, which posts
 * DelayedShowTask 100 ms later. dismiss closes the window only while it is showing. Positioning
 * reads the activity's decor view, so the context must be an Activity.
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
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.StatusBarUtil;

public class OrderCountPopup {

    Context context;
    View.OnClickListener checkTaskListener;
    View.OnClickListener confirmListener;
    String title;
    String description;
    String checkTaskText;
    PopupWindow popupWindow;
    String extra;

    public OrderCountPopup(Context context, String title, String description,String checkTaskText) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.checkTaskText = checkTaskText;
    }

    void showPopup(View parentView) {
        // If the context is a BaseActivity whose resetTouchState returns true, nothing is built or
        // shown.
        if (context instanceof BaseActivity) {
            if (((BaseActivity) context).resetTouchState()) {
                return;
            }
        }
        // The ((Activity) context) cast further down sits inside this try, so a non-Activity
        // context ends in the catch instead of crashing.
        try {
            popupWindow = new PopupWindow(context);
            View contenView = View.inflate(context, R.layout.order_count_pop_layout, null);
            popupWindow.setContentView(contenView);

            TextView orderCountPopTitle = (TextView) contenView.findViewById(R.id.order_count_pop_title);
            TextView orderCountPopDesc = (TextView) contenView.findViewById(R.id.order_count_pop_desc);
            TextView checkTaskTip = (TextView) contenView.findViewById(R.id.check_task);

            // A non-empty checkTaskText shows the link and strips the description's compound
            // drawables. Otherwise the link is hidden, and the drawables are stripped only when
            // the title is 今日已无可用报价次数.
            if (!TextUtils.isEmpty(checkTaskText)) {
                checkTaskTip.setText(checkTaskText);
                checkTaskTip.setVisibility(View.VISIBLE);
                orderCountPopDesc.setCompoundDrawables(null, null, null, null);
            } else {
                if ("今日已无可用报价次数".equals(title)) {
                    orderCountPopDesc.setCompoundDrawables(null, null, null, null);
                }
                checkTaskTip.setVisibility(View.GONE);
            }

            // The check-task listener is attached only when the link is visible and
            // setCheckTaskListener was called before showPopup.
            if (checkTaskTip.getVisibility() == View.VISIBLE && checkTaskListener != null) {
                checkTaskTip.setOnClickListener(checkTaskListener);
            }

            if (!TextUtils.isEmpty(title)) {
                orderCountPopTitle.setText(title);
            }

            // An empty description hides the description view, while an empty title keeps the
            // layout's default title text.
            if (!TextUtils.isEmpty(description)) {
                orderCountPopDesc.setText(description);
            } else {
                orderCountPopDesc.setVisibility(View.GONE);
            }
            contenView.findViewById(R.id.close_order_count_pop).setOnClickListener(new ConfirmClickListener(this));
            orderCountPopDesc.setOnClickListener(new ForwardClickListener(this));

            View viewParent = ((Activity) context).getWindow().getDecorView();
            int statusBarHeight = StatusBarUtil.getInstance().getStatusBarHeight(context);
            View contentView = viewParent.findViewById(android.R.id.content); //这个View就是DecorView里面的内容

            // This is the decor height not covered by the status bar or content. For example, a
            // 1920 px decor, 72 px status bar and 1722 px content leave 126 px, which is added to
            // the bottom offset below.
            int dialogContentTop2Bottom = viewParent.getHeight() - statusBarHeight - contentView.getHeight();
            // The width is the decor width minus a 16 dp margin on each side.
            popupWindow.setWidth(viewParent.getWidth() - DensityUtils.dp2px(context, 16.0F) * 2);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translate));
            // With RIGHT|BOTTOM gravity, x is a 16 dp right margin, and y lifts the popup by the
            // anchor's measured height plus the extra decor height plus 12 dp.
            popupWindow.showAtLocation(parentView, Gravity.RIGHT | Gravity.BOTTOM, DensityUtils.dp2px(context, 16.0F),
                    parentView.getMeasuredHeight() + dialogContentTop2Bottom + DensityUtils.dp2px(context, 12.0F));
        } catch (Exception e) {
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void showDelayed(View parentView) {
        // The Handler is created on the calling thread, which must have a Looper.
        new Handler().postDelayed(new DelayedShowTask(this, parentView), 100);
    }

    public void dismiss() {
        // The guard makes dismiss do nothing before showPopup or after the popup is already
        // closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public void setCheckTaskListener(View.OnClickListener li) {
        checkTaskListener = li;
    }

    public void setConfirmListener(View.OnClickListener li) {
        confirmListener = li;
    }

}
