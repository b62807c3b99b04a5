/*
 * A title bar that switches between two header views, packUpView and expandView, with a 200 ms
 * cross-fade. The expanded flag guards expand() and packUp(), so repeated calls in the same state
 * do nothing. The right side shows either a text or an image, and the setters switch between the
 * two. Click handling is delegated to listener objects built with this bar, while the callback
 * fields hold whatever the host registers through the setters.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;

/**
 * 我的询价详情 自定义标题栏
 */
public class InquireInfoTitleBar extends FrameLayout {

    ObjectAnimator fadeOutAnimator;
    private View backIcon;
    private View packUpView;
    private View expandView;
    private TextView expandMoreText;
    private TextView rightButtonText;
    private TextView packUpMoreText;
    private ImageView expandMoreImage;
    private ImageView expandBackIcon;
    /**
     * Starts false, so the first expand() call animates and the first packUp() call is ignored.
     */
    private boolean expanded;

    private ObjectAnimator fadeInAnimator;

    RightClickListener rightClickListener;
    TitleButtonListener titleButtonListener;
    BackCallback backCallback;

    public InquireInfoTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public void setBackCallback(BackCallback backCallback) {
        this.backCallback = backCallback;
    }

    public void setRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * Shows the image and hides expandMoreText. setRightText and setExpandMoreTextAndIcon do the
     * opposite, so only one of the two is visible after any of these calls.
     */
    public void setRightIv(Drawable drawable) {
        expandMoreImage.setImageDrawable(drawable);
        expandMoreImage.setVisibility(VISIBLE);
        expandMoreText.setVisibility(GONE);
    }

    public void setRightText(String text) {
        expandMoreText.setText(text);
        expandMoreText.setVisibility(VISIBLE);
        expandMoreImage.setVisibility(GONE);
    }

    public void setTitleButtonClick(TitleButtonListener listener) {
        this.titleButtonListener = listener;
    }

    /**
     * Both constructors end here and inflate the bar's layout into this view, binding each child
     * and its click listener.
     */
    public InquireInfoTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.inquire_detail_title_bar, this, true);
        packUpView = view.findViewById(R.id.title_bar_pack_up);
        expandView = view.findViewById(R.id.title_bar_expand);
        expandMoreText = (TextView) view.findViewById(R.id.title_bar_expand_more_tv);
        expandMoreText.setOnClickListener(new HideFilterClickListener(this));
        rightButtonText = (TextView) view.findViewById(R.id.title_bar_button);
        rightButtonText.setOnClickListener(new TitleActionClickListener(this));
        expandMoreImage = (ImageView) view.findViewById(R.id.title_bar_expand_more_img);
        expandMoreImage.setOnClickListener(new HideStateClickListener(this));
        packUpMoreText = (TextView) view.findViewById(R.id.title_bar_pack_up_more);
        packUpMoreText.setOnClickListener(new ShowStateClickListener(this));
        expandBackIcon = (ImageView) view.findViewById(R.id.back_iv_expand);
        expandBackIcon.setOnClickListener(new BackOrFinishClickListener(this, context));
        backIcon = view.findViewById(R.id.back_iv);
        backIcon.setOnClickListener(new BackOrFinishAltClickListener(this, context));
    }

    /**
     * Loads the fade-in and fade-out animators on the first call. On later calls it ends any
     * running animator so that it is at its final values before being retargeted for the next
     * switch.
     */
    private void prepareAnimators(){
        if(fadeInAnimator == null) {
            Context context = getContext();
            fadeInAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, android.R.animator.fade_in);
            fadeInAnimator.setDuration(200);
            fadeOutAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, android.R.animator.fade_out);
            fadeOutAnimator.setDuration(200);
        } else {
            if(fadeInAnimator.isStarted()){
                fadeInAnimator.end();
            }

            if(fadeOutAnimator.isStarted()){
                fadeOutAnimator.end();
            }
        }
    }

    public void setExpandMoreVisibility(int visibility){
        expandMoreText.setVisibility(visibility);
    }

    public void setActionVisibility(int visibility){
        rightButtonText.setVisibility(visibility);
    }

    public void setRightButtonTextAndIcon(String text,int iconId){
        rightButtonText.setText(text);
        rightButtonText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    /**
     * Restyles expandView, the expand back icon and the more-text colour. backgroundRes may be any
     * background resource here, and retTextColorRes must be a color resource.
     */
    public void setExpandStyle(int backgroundRes,int backIconRes,int retTextColorRes){
        expandView.setBackgroundResource(backgroundRes);
        expandBackIcon.setImageResource(backIconRes);
        expandMoreText.setTextColor(getResources().getColor(retTextColorRes));
    }

    /**
     * Fades packUpView in and expandView out, because animateSwitch takes the view to show first.
     */
    public void expand() {
        if (expanded) return;
        expanded = true;
        animateSwitch(packUpView, expandView);
    }

    public void setExpandMoreTextAndIcon(String text,int iconRes){
        expandMoreText.setText(text);
        expandMoreText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        expandMoreText.setVisibility(VISIBLE);
        expandMoreImage.setVisibility(GONE);
    }

    public void setExpandMoreImageVisibility(int visibility){
        expandMoreImage.setVisibility(visibility);
    }

    /**
     * Also restyles expandView rather than packUpView. Unlike setExpandStyle, backgroundRes must
     * be a color resource because it is resolved with getColor.
     */
    public void setPackUpStyle(int backgroundRes,int backIconRes,int retTextColorRes){
        expandView.setBackgroundColor(getResources().getColor(backgroundRes));
        expandBackIcon.setImageResource(backIconRes);
        expandMoreText.setTextColor(getResources().getColor(retTextColorRes));
    }

    /**
     * Fades expandView in and packUpView out. It does nothing unless expand() ran before.
     */
    public void packUp() {
        if (!expanded) return;
        expanded = false;
        animateSwitch(expandView, packUpView);
    }

    /**
     * The shown view is made visible before its fade-in starts so that the animation is seen. The
     * hidden view is passed to a HideViewAnimatorListener that is added to the shared fade-out
     * animator on every call.
     */
    private void animateSwitch(final View showView, final View hideView) {
        prepareAnimators();
        showView.setVisibility(VISIBLE);
        fadeInAnimator.setTarget(showView);
        fadeOutAnimator.setTarget(hideView);
        fadeOutAnimator.addListener(new HideViewAnimatorListener(this, hideView));
        fadeInAnimator.start();
        fadeOutAnimator.start();
    }

    public interface RightClickListener {
        void onRightClick(boolean isExpanded);
    }

    public interface BackCallback {
        void onBack();
    }

    public interface TitleButtonListener {
        void onTitleButtonClick();
    }
}
