/*
 * Static helpers that set the enter and exit animations of an activity switch. Each one passes a
 * pair of anim resource ids to applyTransition, which calls the activity's
 * overridePendingTransition through Reflector. overridePendingTransition only affects the
 * transition just started, so these helpers must run right after startActivity or finish. Many
 * public methods are plain aliases for the bottom-slide in or out pair.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.os.Build;

import com.melbeza.steel.libutils.R;

public class ActivityAnimUtils {

    /**
     * An id of 0 on either side means no animation for that side, which the helpers below rely on.
     * Below API level 5 the method does nothing.
     */
    public static void applyTransition(Activity activity, int inAnim, int outAnim) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {

            // Any exception from the reflective call is swallowed, so a missing method or a bad id
            // never reaches the caller.
            try {
                new Reflector().invokeMethodSafely(activity, "overridePendingTransition", //$NON-NLS-1$
                        new Class[]{int.class, int.class}, new Object[]{inAnim, outAnim});
            } catch (Exception e) {
                // Must fail silently
            }

        }

    }


    public static void fadeIn(Activity activity) {
        applyTransition(activity, R.anim.fading_in, R.anim.fade_exit);
    }

    public static void fadeOut(Activity activity) {
        // The entering activity gets 0, so only the leaving one animates; exitToRight,
        // translateBottomOut and zoomOut follow the same pattern.
        applyTransition(activity, 0, R.anim.fading_out);
    }

    public static void noTransition(Activity activity) {
        // Both ids are 0, which suppresses the default window animation in both directions.
        applyTransition(activity, 0, 0);
    }

    public static void enterFromRight(Activity activity) {
        applyTransition(activity, R.anim.enter_right, R.anim.fading_out);
    }

    public static void exitToRight(Activity activity) {
        applyTransition(activity, 0, R.anim.exit_right);
    }

    public static void translateBottomIn(Activity activity) {
        // The new activity slides in from the bottom while the one underneath gets R.anim.identity
        // as its exit animation.
        applyTransition(activity, R.anim.translate_bottom_in, R.anim.identity);
    }

    public static void translateBottomOut(Activity activity) {
        applyTransition(activity, 0, R.anim.translate_bottom_out);
    }

    public static void zoomIn(Activity activity) {
        applyTransition(activity, R.anim.zoom_enter, R.anim.fade_exit);
    }

    public static void zoomOut(Activity activity) {
        applyTransition(activity, 0, R.anim.zoom_exit);
    }

    public static void animateBottomUp(Activity activity) {
        applyTransition(activity, R.anim.enter_bottom, R.anim.exit_down);
    }

    /**
     * This method and the seven after it all delegate to translateBottomIn, so changing that one
     * method changes every open animation.
     */
    public static void applyOpenAnim(Activity activity) {
        translateBottomIn(activity);
    }

    public static void applyEnterAnimation(Activity activity) {
        translateBottomIn(activity);
    }

    public static void overrideEnterAnimation(Activity activity) {
        translateBottomIn(activity);
    }

    public static void playEnterAnim(Activity activity) {
        translateBottomIn(activity);
    }

    public static void playEnterAnimation(Activity activity) {
        translateBottomIn(activity);
    }

    public static void startEnterAnim(Activity activity) {
        translateBottomIn(activity);
    }

    public static void startAnim(Activity activity) {
        translateBottomIn(activity);
    }

    public static void animateOpen(Activity activity) {
        translateBottomIn(activity);
    }

    /**
     * This method and the two after it delegate to translateBottomOut.
     */
    public static void applyCloseAnim(Activity activity) {
        translateBottomOut(activity);
    }

    public static void playExitAnimation(Activity activity) {
        translateBottomOut(activity);
    }

    public static void animateClose(Activity activity) {
        translateBottomOut(activity);
    }
}
