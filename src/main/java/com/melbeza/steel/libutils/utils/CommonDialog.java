/*
 * Dialog with a fixed layout of title, message, confirm, cancel, a 'more' text and an optional
 * checkbox, set up through a chained DialogBuilder. The builder's create method builds the dialog
 * through a public (Context) constructor of the class it is given, then calls applyBuilder.
 * applyBuilder reads the builder's fields into the inflated views and attaches the click and check
 * listeners. The constructor must inflate the layout before applyBuilder runs, since applyBuilder
 * looks views up in that layout. Subclasses can add their own view at the top of the content by
 * overriding getCustomView.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CommonDialog extends Dialog {

    /**
     * Looked up in applyBuilder, so these stay null until create has applied a builder.
     */
    TextView titleView;
    TextView messageView;
    private ViewGroup contentContainer;
    private View dialogView;
    /**
     * The window's own attributes object. initView and setSize change it and hand it back through
     * setAttributes, which is what makes the change take effect.
     */
    private WindowManager.LayoutParams lp;
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.fullscreenCustomDialogStyle);
        this.context = context;
        Window w = getWindow();
        // Taken before initView, which writes the width and height into it.
        lp = w.getAttributes();
        initView();
    }

    private ViewGroup getContentContainer(){
        return contentContainer;
    }

    private void initView(){
        // Inflated without a parent, so the window size is set below through lp rather than by the
        // layout's root parameters.
        this.dialogView = getLayoutInflater().inflate(R.layout.melbeza_dialog, null);
        setContentView(dialogView);
        // applyBuilder inserts the header and custom views at index 0 of this container.
        contentContainer = (ViewGroup) findViewById(R.id.view_container);
        // 调整dialog背景大小
        lp.width = SystemUtils.pxToDp(270);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Width and height are in pixels or a LayoutParams constant such as WRAP_CONTENT, and they
     * replace the size set in initView.
     */
    public void setSize(int width,int height) {
        this.lp.width = width;
        this.lp.height = height;
        getWindow().setAttributes(lp);

    }

    /**
     * Hook for subclasses; a non-null result is added above the header. applyBuilder calls it
     * twice, once to test and once to add, so an override must return the same View both times.
     */
    public View getCustomView(){
        return null;
    }

    /**
     * Runs once per dialog, from DialogBuilder.create after the constructor. Apart from the 'more'
     * text and the checkbox, views are only ever set to GONE and never back, so a later rule can
     * hide a view an earlier rule left visible but not the reverse.
     */
    void applyBuilder(final DialogBuilder builder){
        if (builder.headerView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With both a header and a custom view, the custom view is added second at index 0 and
            // so ends up first: [custom, header, ...].
            contentContainer.addView(builder.headerView, 0, layoutParams);
        }
        if (getCustomView() != null){
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentContainer.addView(getCustomView(), 0, layoutParams);
        }
        titleView = (TextView) dialogView.findViewById(R.id.title_tv);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        final TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel_tv);
        final TextView positiveBtn = (TextView) dialogView.findViewById(R.id.positive_tv);
        final TextView moreTv = (TextView) dialogView.findViewById(R.id.more_tv);
        final CheckBox notPrompt = (CheckBox) dialogView.findViewById(R.id.not_prompt);
        // The colour fields hold colour resource ids passed to getResources().getColor, and 0
        // means keep the layout's colour. A raw ARGB value would be looked up as an id.
        if (builder.titleColor != 0){
            titleView.setTextColor(context.getResources().getColor(builder.titleColor));
        }
        if (builder.messageColor != 0){
            messageView.setTextColor(context.getResources().getColor(builder.messageColor));
        }
        // The title shows only when showTitle is true and the title is neither null nor empty; the
        // message follows the same rule below.
        if (!builder.showTitle || TextUtils.isEmpty(builder.title)) {
            titleView.setVisibility(View.GONE);
        }
        // Sizes are in sp; 0 keeps the layout's size.
        if (builder.messageSize != 0){
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.messageSize);
        }
        if (builder.titleSize != 0){
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        }
        if (!builder.showMessage|| TextUtils.isEmpty(builder.message)) {
            messageView.setVisibility(View.GONE);
        }
        // A button is hidden here by its show flag and hidden again below when its text is null.
        // Example: setConfirmText(null) hides the confirm button even with showConfirm true, while
        // "" keeps it shown with the layout's own text, because empty text skips setText but is
        // not null.
        if (!builder.showConfirm) {
            positiveBtn.setVisibility(View.GONE);
        }
        if (builder.confirmColor != 0){
            positiveBtn.setTextColor(context.getResources().getColor(builder.confirmColor));
        }
        if (builder.cancelColor != 0){
            cancelBtn.setTextColor(context.getResources().getColor(builder.cancelColor));
        }
        if (builder.moreColor != 0){
            moreTv.setTextColor(context.getResources().getColor(builder.moreColor));
        }
        if (!builder.showCancel) {
            cancelBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.confirmText)){
            positiveBtn.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)){
            cancelBtn.setText(builder.cancelText);
        }
        if (!TextUtils.isEmpty(builder.moreText)){
            moreTv.setText(builder.moreText);
        }
        if (builder.title != null) {
            titleView.setText(builder.title);
            // Only a SpannableString title gets LinkMovementMethod, which lets its clickable
            // spans, such as ColoredClickableSpan, react to taps. Other Spanned types and the
            // String message do not get it.
            if (builder.title instanceof SpannableString) {
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        if (builder.message != null){
            messageView.setText(builder.message);
        }
        if (builder.confirmText == null){
            positiveBtn.setVisibility(View.GONE);
        }
        if (builder.cancelText == null){
            cancelBtn.setVisibility(View.GONE);
        }
        // The 'more' text is set visible or gone explicitly in both cases, so its layout
        // visibility never decides.
        if (!TextUtils.isEmpty(builder.moreText)){
            moreTv.setVisibility(View.VISIBLE);
        } else {
            moreTv.setVisibility(View.GONE);
        }
        // A false flag does not hide the checkbox; the layout's own visibility then decides.
        if (builder.showCheckBox){
            notPrompt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.checkBoxText)){
            notPrompt.setText(builder.checkBoxText);
        }
        // The listeners keep the builder and read callback, checkedListener and dismissOnConfirm
        // when the event happens, so changing the builder after create still changes what a click
        // does.
        notPrompt.setOnCheckedChangeListener(new CheckedChangeListener(this, builder));
        positiveBtn.setOnClickListener(new PositiveClickListener(this, builder));
        cancelBtn.setOnClickListener(new CancelClickListener(this, builder));
        // The 'more' text only dismisses the dialog; no builder callback runs for it.
        moreTv.setOnClickListener(new DismissClickListener(this));
        // Blocking cancellation needs both setCancelable(false) and
        // setCanceledOnTouchOutside(false) on the builder, because
        // Dialog.setCanceledOnTouchOutside(true) turns cancelable back on.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
    }

    /**
     * Confirm and cancel callback used by the click listeners. The two subinterfaces below add
     * nothing, and any of the three can be passed to the builder.
     */
    public interface ButtonListener{
        void onConfirm();
        void onCancel();
    }

    public interface CommonDialogListener extends ButtonListener {
    }

    public interface OnButtonClickListener extends ButtonListener {
    }

    /** 与 DialogBuilder 相同 */
    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Like Builder, a subclass with no behaviour of its own beyond DialogBuilder.
     */
    public static class CommonDialogBuilder extends DialogBuilder {
        public CommonDialogBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Receives the checkbox state on every change, through CheckedChangeListener.
     */
    public interface CheckedListener{
        void onChecked(boolean check);
    }

    /**
     * Mutable settings holder. Each setter stores one value and returns this for chaining, and
     * nothing is checked until create applies the settings.
     */
    public static class DialogBuilder{
        /**
         * A CharSequence, so spans survive. The message is a String, so any spans passed to
         * setContent are lost in toString.
         */
        private CharSequence title;
        private String message;
        private String confirmText;
        private String cancelText;
        private String moreText;
        private String checkBoxText;
        private View headerView;
        private Context context;
        /**
         * Every show flag defaults to true except the checkbox, and cancelling by the back key and
         * by an outside touch are both allowed by default.
         */
        private boolean showMessage = true;
        private boolean cancelable = true;
        private boolean cancelableOnTouchOutside = true;
        /**
         * Colour fields hold resource ids and size fields hold sp; 0 means unset for each.
         */
        private int titleColor;
        private int messageColor;
        private int titleSize;
        private int messageSize;
        /**
         * 是否显示取消键
         */
        private boolean showCancel = true;

        /**
         * 是否显示确定键
         */
        private boolean showConfirm = true;

        /**
         * 是否显示标题
         */
        private boolean showTitle = true;

        /**
         * 是否显示“不在提示”复选框
         */
        private boolean showCheckBox = false;


        /**
         * 是否点击确定键后dismiss，默认true.
         */
        boolean dismissOnConfirm = true;

        private int confirmColor = 0;
        private int cancelColor = 0;
        private int moreColor = 0;

        /**
         * Package-private so the click listeners can read it. One callback serves both confirm and
         * cancel.
         */
        ButtonListener callback;

        CheckedListener checkedListener;

        /**
         * Both button texts start from resources, so the buttons show unless their text is set to
         * null.
         */
        public DialogBuilder(Context context) {
            this.context = context;
            this.confirmText = context.getString(R.string.confirm_text);
            this.cancelText = context.getString(R.string.cancel_text);
        }

        public DialogBuilder setCancelColor(int cancelColor){
            this.cancelColor = cancelColor;
            return this;
        }

        public DialogBuilder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        public DialogBuilder setMoreColor(int moreColor){
            this.moreColor = moreColor;
            return this;
        }

        public DialogBuilder setConfirmColor(int confirmColor){
            this.confirmColor = confirmColor;
            return this;
        }

        public DialogBuilder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public DialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public DialogBuilder setShowCancel(boolean showCancel){
            this.showCancel = showCancel;
            return this;
        }

        public DialogBuilder setCallback(ButtonListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * null stays null, which hides the message; any other text goes through toString.
         */
        public DialogBuilder setContent(CharSequence content) {
            return setMessage(content == null ? null : content.toString());
        }

        public DialogBuilder setMessageSize(int messageSize) {
            this.messageSize = messageSize;
            return this;
        }

        /**
         * setPositiveText, setNegativeText and setShowNegativeButton are aliases for
         * setConfirmText, setCancelText and setShowCancel.
         */
        public DialogBuilder setPositiveText(String text) {
            return setConfirmText(text);
        }

        public DialogBuilder setNegativeText(String text) {
            return setCancelText(text);
        }

        public DialogBuilder setShowNegativeButton(boolean show) {
            return setShowCancel(show);
        }

        /**
         * setButtonListener, setListener, setOnClickListener and setCallback all write the same
         * field, so the last call wins.
         */
        public DialogBuilder setButtonListener(ButtonListener listener) {
            return setCallback(listener);
        }

        public DialogBuilder setListener(ButtonListener listener) {
            return setCallback(listener);
        }

        public DialogBuilder setOnClickListener(ButtonListener listener) {
            return setCallback(listener);
        }

        /**
         * Alias for create, including its null result on failure.
         */
        public <T extends CommonDialog> T build(Class<T> clazz) {
            return create(clazz);
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public DialogBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public DialogBuilder setTitleSize(int titleSize){
            this.titleSize = titleSize;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText){
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public DialogBuilder setMoreText(String moreText){
            this.moreText = moreText;
            return this;
        }

        public DialogBuilder setConfirmText(String confirmText){
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setHeaderView(View headerView){
            this.headerView = headerView;
            return this;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The text is applied only when it is non-empty; an empty text keeps the layout's label.
         */
        public DialogBuilder setCheckBox(boolean show,String text){
            this.showCheckBox = show;
            this.checkBoxText = text;
            return this;
        }

        public DialogBuilder setCheckedListener(CheckedListener checkedListener){
            this.checkedListener = checkedListener;
            return this;
        }

        public DialogBuilder setCheckListener(CheckedListener checkedListener){
            return setCheckedListener(checkedListener);
        }

        /**
         * Writes the same field as setShowMessage.
         */
        public DialogBuilder setMessageEnabled(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        /**
         * clazz needs a public constructor taking exactly one Context, since getConstructor finds
         * only public ones. A missing or failing constructor prints the stack trace and yields
         * null, so callers must check for null. Exceptions from applyBuilder itself are not among
         * the caught types and propagate.
         */
        public <T extends CommonDialog> T create(Class<T> clazz){
            try {
                Constructor<T> constructor = clazz.getConstructor(Context.class);
                // An exception thrown inside the constructor arrives wrapped as
                // InvocationTargetException.
                T result = constructor.newInstance(context);
                ((CommonDialog) result).applyBuilder(this);
                return result;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
