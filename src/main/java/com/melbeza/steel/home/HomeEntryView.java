/*
 * Makes a card shrink to 96% of its size while pressed and return to full size when released, each
 * change taking 100 ms. Construction registers two animator sets with a ViewStateAnimator that
 * targets the card: a pressed one and a normal one. drawableStateChanged passes each new drawable
 * state to that animator. jumpDrawablesToCurrentState asks it to jump to the current state instead
 * of animating there.
 */
package com.melbeza.steel.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.melbeza.steel.libview.pickerview.animation.ViewStateAnimator;

public class HomeEntryView extends CardView {
    public static final float PRESSED_SCALE = 0.96f;
    public static final int ANIMATION_DURATION = 100;

    private ViewStateAnimator stateAnimator;

    public HomeEntryView(Context context) {
        this(context, null);
    }

    public HomeEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        stateAnimator = new ViewStateAnimator();
        // The pressed entry needs both the pressed and enabled flags in its key, and the empty
        // state set is registered second as the normal look.
        stateAnimator.addState(PRESSED_ENABLED_STATE_SET, createPressedAnimator());
        stateAnimator.addState(EMPTY_STATE_SET, createNormalAnimator());
        stateAnimator.setTarget(this);
    }

    @NonNull
    private AnimatorSet createPressedAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = new ObjectAnimator();
        scaleXAnimator.setDuration(ANIMATION_DURATION);
        scaleXAnimator.setProperty(View.SCALE_X);
        // With only one value given, the ObjectAnimator starts from the card's current scale, so a
        // release partway through a shrink continues from wherever it stopped.
        scaleXAnimator.setFloatValues(PRESSED_SCALE);

        ObjectAnimator scaleYAnimator = new ObjectAnimator();
        scaleYAnimator.setDuration(ANIMATION_DURATION);
        scaleYAnimator.setProperty(View.SCALE_Y);
        scaleYAnimator.setFloatValues(PRESSED_SCALE);

        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);

        return animatorSet;
    }

    @NonNull
    private AnimatorSet createNormalAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = new ObjectAnimator();
        scaleXAnimator.setDuration(ANIMATION_DURATION);
        scaleXAnimator.setProperty(View.SCALE_X);
        scaleXAnimator.setFloatValues(1.0f);

        ObjectAnimator scaleYAnimator = new ObjectAnimator();
        scaleYAnimator.setDuration(ANIMATION_DURATION);
        scaleYAnimator.setProperty(View.SCALE_Y);
        scaleYAnimator.setFloatValues(1.0f);

        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);

        return animatorSet;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs after super has updated the card's own drawables, and getDrawableState()
        // supplies the pressed and enabled flags that decide which animator runs.
        stateAnimator.setState(getDrawableState());
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        stateAnimator.jumpToCurrentState();
    }
}
