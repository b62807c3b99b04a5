/*
 * Collects dialog options through setters, then builds and shows a DismissAwareDialog from the
 * dialog_finish layout, applying each stored option to the title, message and two button views.
 * Options are read only inside buildDialog, so setters must run before showConfirm or
 * showCustomView builds the dialog; a reused dialog picks up only a changed message. The built
 * dialog and dismissOnPositive are package-visible so the confirm and cancel click listeners can
 * call the DialogListener and then dismiss through DialogUtils. Many public setters are aliases
 * that forward to another setter.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;

@Deprecated
public class DialogBuilder {

    /**
     * Set from the confirm_text and cancel_text resources in the constructor; null hides the
     * matching button.
     */
    private String positiveText;
    private String cancelText;
    TextView titleView;
    TextView messageView;
    /**
     * Replaced on every buildDialog call, so after showCustomView the builder and its click
     * listeners refer only to the newest dialog.
     */
    DismissAwareDialog dialog;

    private Context context;
    private ViewGroup contentContainer;
    private ViewGroup.LayoutParams containerParams;

    /**
     * Zero keeps the layout's size; any other value is applied in sp.
     */
    private int titleTextSize;
    /**
     * These and the button color fields hold color resource IDs, not ARGB values; 0 keeps the
     * layout's color.
     */
    private int titleColor, messageColor;

    private DialogInterface.OnDismissListener dismissListener;

    private boolean messageCentered;

    private boolean showMessage = true;
    boolean dismissOnPositive = true;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean showCancel = true;
    private boolean showPositive = true;
    private int positiveColor = 0;
    private int cancelColor = 0;
    boolean showTitle = true;

    public DialogBuilder(Context context) {
        this.context = context;
        this.positiveText = context.getString(R.string.confirm_text);
        this.cancelText = context.getString(R.string.cancel_text);
    }

    /**
     * 设置确定按钮的文本
     *
     * @param positiveText
     */
    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /*
       设置用户点击范围外是否取消 dialog，默认 true.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        this.canceledOnTouchOutside=canceledOnTouchOutside;
    }

    /**
     * 设置title 颜色
     *
     * @param titleColor
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * 设置是否显示取消按钮
     *
     * @param showCancel
     */
    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * 设置是否显示文本，默认显示
     *
     * @param showMessage
     */
    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * 设置是否显示确定按钮
     *
     * @param showPositive
     */
    public void setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
    }

    /**
     * 设置是否显示Title
     *
     * @param showTitle
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * 点击"确定"按钮，是否自动关闭Dialog
     *
     * @param dismissOnPositive
     */
    public DialogBuilder setDismissOnPositive(boolean dismissOnPositive) {
        this.dismissOnPositive = dismissOnPositive;
        return this;
    }

    /*
       设置用户是否能通过按手机的返回键取消 dialog，默认 true.
     */
    public DialogBuilder setCancelable(boolean cancelable){
        this.cancelable=cancelable;
        return this;
    }

    /**
     * 设置确定按钮颜色
     *
     * @param positiveColor
     */
    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }

    /**
     * 设置消息文本是否居中显示
     *
     * @param messageCentered
     */
    public void setMessageCentered(boolean messageCentered) {
        this.messageCentered = messageCentered;
    }

    /**
     * 设置 Title 文本字体大小
     *
     * @param titleSize
     */
    public void setTitleSize(int titleSize) {
        this.titleTextSize = titleSize;
    }

    /**
     * 设置“取消”按钮文字
     *
     * @param cancelText
     */
    public DialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 设置文本颜色
     *
     * @param messageColor
     */
    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public DialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.dismissListener=dismissListener;
        return this;
    }

    /**
     * 显示确认框
     *
     * @param title
     * @param message
     */
    public void showConfirm(String title, String message, final DialogListener listener) {
       // Reuse keeps the first title and listener. Only the message text and its visibility are refreshed.
       if(dialog!=null){
           // Visibility is recomputed only when the text differs, so calling setShowMessage
           // between two calls with the same message keeps the old visibility; a null message
           // never equals the current text, so it is always reapplied and hidden.
           if(!messageView.getText().toString().equals(message)){
               messageView.setText(message);
               messageView.setVisibility(!showMessage || TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
           }
           // Showing the existing dialog skips buildDialog, so option setters called since the
           // first build, including new button texts and colors, are not applied.
           dialog.show();
       }else{
           buildDialog(title,message,null,listener);
       }
    }

    /*
        @param view 添加自定义内容View到容器中
        @param listener 弹窗事件的监听函数
     */
    public Dialog showCustomView(View view, final DialogListener listener){
        // Always builds a fresh dialog, even when one exists, and overwrites the dialog field that
        // showConfirm reuses.
        Dialog dialog =buildDialog(null,null,view,listener);
        return dialog;
    }

    /**
     * 设置容器的布局样式, 必须在 showCustomView 函数调用前设置
     *
     * @param params view 相关样式
     */
    public DialogBuilder setContainerParams(ViewGroup.LayoutParams params) {
        this.containerParams = params;
        return this;
    }

    private Dialog buildDialog(String title,String msg,View view ,final DialogListener listener){
        dialog = new DismissAwareDialog(context,R.style.customDialogStyle);
        View rootView = View.inflate(context, R.layout.dialog_finish, null);
        dialog.setContentView(rootView);
        if(view!=null){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The custom view goes in at index 0, ahead of any children view_container already
            // has, and fills the width while wrapping its height; the container itself takes
            // containerParams.
            contentContainer = rootView.findViewById(R.id.view_container);
            contentContainer.setLayoutParams(containerParams);
            contentContainer.addView(view, 0, params);
        }
        titleView = rootView.findViewById(R.id.title_tv);
        messageView = rootView.findViewById(R.id.message);
        TextView cancelView = rootView.findViewById(R.id.cancel_tv);
        TextView positiveView = rootView.findViewById(R.id.positive_tv);

        // Resources.getColor throws Resources.NotFoundException for an unknown ID, so any nonzero
        // color field must name a color resource.
        if (titleColor != 0) {
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }
        if (messageColor != 0) {
            messageView.setTextColor(context.getResources().getColor(messageColor));
        }
        // A null or empty title hides the title view even when showTitle is true; the message
        // below is hidden the same way.
        if (!showTitle || TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }
        if (titleTextSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);//设置 title 字体大小
        }
        if (!showMessage || TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        }
        if (!showPositive) {
            positiveView.setVisibility(View.GONE);
        }
        if (positiveColor != 0) {
            positiveView.setTextColor(context.getResources().getColor(positiveColor));
        }
        if (cancelColor != 0) {
            cancelView.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (buttonTextSize != 0) {
            positiveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        }
        if (!showCancel) {
            cancelView.setVisibility(View.GONE);
        }

        // Empty text keeps the layout's default label because only null hides a button further
        // down, so setPositiveText("") still shows the positive button.
        if(!TextUtils.isEmpty(positiveText)){
            positiveView.setText(positiveText);
        }
        if(!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }
        if (title != null) {
            titleView.setText(title);
        }
        if (msg != null) {
            messageView.setText(msg);
        }
        if (messageCentered) {
            messageView.setGravity(Gravity.CENTER);
        }
        // These null checks run after the show flags, so null text hides a button even when
        // showPositive or showCancel is true.
        if (positiveText == null) {
            positiveView.setVisibility(View.GONE);
        }
        if (cancelText == null) {
            cancelView.setVisibility(View.GONE);
        }
        // Each listener keeps this builder rather than the new dialog, and reads dialog and
        // dismissOnPositive at click time.
        positiveView.setOnClickListener(new DialogBuilderConfirmClickListener(DialogBuilder.this, listener));
        cancelView.setOnClickListener(new DialogBuilderCancelClickListener(DialogBuilder.this, listener));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The dismiss listener goes through setDismissCallback, so it fires from the overridden
        // dismiss() before the window closes rather than through Dialog.setOnDismissListener.
        dialog.setDismissCallback(dismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * 设置"取消"颜色
     * @param cancelColor
     */
    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    private int buttonTextSize;

    /** 按钮文字大小（sp） */
    public void setButtonTextSize(int size) {
        this.buttonTextSize = size;
    }

    public void setButtonText(String text) {
        setPositiveText(text);
    }

    /**
     * Forwards to setPositiveColor, so only the positive button changes; the cancel button keeps
     * cancelColor.
     */
    public void setButtonTextColor(int colorRes) {
        setPositiveColor(colorRes);
    }

    public void setPositiveTextColor(int colorRes) {
        setPositiveColor(colorRes);
    }

    public DialogBuilder setConfirmColor(int colorRes) {
        setPositiveColor(colorRes);
        return this;
    }

    public DialogBuilder setConfirmText(String text) {
        return setPositiveText(text);
    }

    public DialogBuilder setNegativeText(String text) {
        return setCancelText(text);
    }

    public void setNegativeVisible(boolean visible) {
        setShowCancel(visible);
    }

    public void setShowNegativeButton(boolean show) {
        setShowCancel(show);
    }

    /** 只显示确定按钮 */
    public void setSingleButton(boolean single) {
        // true hides the cancel button and false shows it again, overwriting any earlier
        // setShowCancel or setNegativeVisible call.
        setShowCancel(!single);
    }

    public void setMessageCenter(boolean center) {
        setMessageCentered(center);
    }

    public void show(String title, String message, DialogListener listener) {
        showConfirm(title, message, listener);
    }

    /**
     * Returns false until showConfirm or showCustomView has built a dialog.
     */
    public boolean isShowing(){
        if(dialog!=null){
            return dialog.isShowing();
        }
        return false;
    }

    /*
        补充扩展Dialog消失时的回调
     */
    public static class DismissAwareDialog extends Dialog {

        public DialogInterface.OnDismissListener dismissListener;

        protected DismissAwareDialog(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

         public void setDismissCallback(DialogInterface.OnDismissListener dismissListener){
            this.dismissListener=dismissListener;
         }

        @Override
        public void dismiss() {
            // The callback runs before super.dismiss(), while the dialog is still showing, and on
            // every dismiss() call, even when the dialog was already dismissed.
            if(dismissListener!=null){
                dismissListener.onDismiss(this);
            }
            super.dismiss();
        }

        public DismissAwareDialog(@androidx.annotation.NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        public DismissAwareDialog(@androidx.annotation.NonNull Context context) {
            super(context);
        }
    }

    /**
     * Both callbacks run from the button click listeners before any dismiss; onCancel fires only
     * from the cancel button, not from a back press or an outside touch.
     */
    public interface DialogListener {
        void onConfirm();

        /**
         * 点击取消按钮时
         */
        void onCancel();
    }

}
