/*
 * Shows toasts built from one layout holding a message and an optional image, at default or
 * centred positions, with optional suppression of repeats. Most show methods funnel into
 * makeCustomToast, which inflates R.layout.toast_text, sets the message, shows the image only for
 * a non-zero imgId and, below API 26, wraps the toast's internal handler so exceptions raised
 * while it dispatches are swallowed. showToastOnce keeps the last message and time in static
 * fields to drop a repeat of the same text within two seconds. SingleToast reuses one platform
 * toast for every message.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.libutils.R;

import java.lang.reflect.Field;

public class ToastUtils {
    /**
     * Within this class, toast, lastShowTime and lastMessage are used only by showToastOnce, which
     * takes no lock.
     */
    protected static Toast toast; // Toast对象
    private static long lastShowTime;
    private static String lastMessage;

    /**
     * Shows text unless it equals the last message and no more than 2000 ms have passed. Example:
     * "Saved" at 0 ms shows, "Saved" at 1500 ms is dropped, "Saved" at 2500 ms shows again, and
     * different text shows at once. Every shown toast is a new object, and the earlier one is not
     * cancelled.
     */
    public static void showToastOnce(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast == null) {
            lastMessage = text;
            toast = makeToastText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            // The y offset of 150 is in pixels.
            toast.setGravity(8, 0, 150);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (text.equals(lastMessage)) {
                if (currentTimeMillis - lastShowTime > 2000) {
                    toast = makeToastText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    toast.setGravity(8, 0, 150);
                    toast.show();
                    lastShowTime = currentTimeMillis;
                }
            } else {
                lastMessage = text;
                toast = makeToastText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(8, 0, 150);
                toast.show();
                lastShowTime = currentTimeMillis;
            }
        }
    }

    /**
     * 显示资源id信息
     *
     * @param context  上下文对象
     * @param resId    字符串资源id
     * @param duration持续时长
     */
    public static void showRes(Context context, int resId, int duration) {
        showToastRes(context, resId, duration);
    }

    public static void showToastRes(Context context, int resId, int duration) {
        Toast toast = makeToast(context, resId, duration);
        toast.show();
    }

    public static void showCenterRes(Context context, int resId, int duration) {
        // Resolves the string resource first; an unknown id throws Resources.NotFoundException.
        showCenterMessage(context, context.getString(resId), duration);
    }

    public static void showCenterResText(Context context, int resId, int duration, int imgId) {
        showCenter(context, context.getString(resId), duration, imgId);
    }

    /**
     * 显示提示框息
     */

    public static void showCenter(Context context, CharSequence message, int duration, int imgId) {
        // setGravity after construction replaces the default position; offsets of 0 place it
        // exactly at the centre.
        Toast toast = makeCustomToast(context, message, duration, imgId);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示提示框
     */
    public static void showCenterText(Context context, CharSequence message, int duration, int imgId) {
        showCenter(context, message, duration, imgId);
    }

    /**
     * 显示toast文字
     *
     * @param context  上下文对象
     * @param message  要显示的文本消息
     * @param duration 持续时长
     */
    public static void showCenterMessage(Context context, CharSequence message, int duration) {
        Toast toast = makeToastText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示toast文字
     *
     * @param context  上下文对象
     * @param message  要显示的文本消息
     * @param duration 持续时长
     */
    public static void showMessage(Context context, CharSequence message, int duration) {
        Toast toast = makeToastText(context, message, duration);
        toast.show();
    }

    public static void show(Context context, String message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        showMessage(context, message, duration);
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        showMessage(context, message, duration);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        showMessage(context, message, duration);
    }

    /**
     * 显示toast
     *
     * @param context  上下文对象
     * @param resId    字符串资源id
     * @param duration持续时长
     * @return 返回Toast对象
     */
    public static Toast makeToast(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // getText keeps any styling in the string resource, unlike the getString calls used by the
        // centre variants.
        return ToastUtils.makeToastText(context, context.getResources().getText(resId), duration);
    }

    /**
     * 显示文本toast
     *
     * @param context        上下文对象
     * @param txt_toast_text 要显示的文本消息
     * @param txt_duration   持续时长
     * @return 返回Toast对象
     */

    public static Toast makeToastText(Context context, CharSequence txt_toast_text, int txt_duration) {
        // 默认情况下展示不带图片的toast
        return ToastUtils.makeCustomToast(context, txt_toast_text, txt_duration, 0);
    }

    /**
     * 生成自定义的toast消息
     *
     * @param context  上下文对象
     * @param text     要显示的字符串
     * @param duration 显示的持续时长
     * @return 返回显示对象
     */
    public static Toast makeCustomToast(Context context, CharSequence text, int duration, int imgId) {
        // The Toast is created on the application context, while the layout is inflated through
        // the caller's context and so with its theme.
        Context mContext = context.getApplicationContext();
        Toast toast = new Toast(mContext);
        // Below API 26 the toast's internal handler is replaced by ToastHandlerProxy; from API 26
        // on, the toast is left as built.
        if (Build.VERSION.SDK_INT < 26)
            patchToastHandler(toast);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.toast_text, null);
        TextView tv    = (TextView) view.findViewById(R.id.toast_message);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // imgId 0 means no image; the image view is hidden only if the layout left it visible.
        if (imgId != 0) {
            img.setImageResource(imgId);
            img.setVisibility(View.VISIBLE);
        } else {
            if (img.getVisibility() == View.VISIBLE) {
                img.setVisibility(View.GONE);
            }
        }
        tv.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Uses reflection to reach Toast's mTN object and its mHandler field, then swaps that handler
     * for a proxy wrapping the original. Any failure, such as a missing field, is printed and the
     * toast keeps its original handler, since the swap is the last step.
     */
    private static void patchToastHandler(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Field tnFieldHandle = tnField.getType().getDeclaredField("mHandler");
            tnFieldHandle.setAccessible(true);
            Object tNObject = tnField.get(toast);
            Handler origins = (Handler) tnFieldHandle.get(tNObject);
            ToastHandlerProxy handler = new ToastHandlerProxy(origins);
            tnFieldHandle.set(tNObject, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards messages to the wrapped handler. The no-argument Handler constructor binds the
     * proxy to the calling thread's Looper, so messages sent through the proxy run on that thread.
     */
    public static class ToastHandlerProxy extends Handler {
        private Handler target;

        public ToastHandlerProxy(Handler baseHandler) {
            target = baseHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Any Exception the target throws is swallowed, so a failing toast message is lost
            // instead of crashing the thread.
            try {
                target.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Reached only if something calls it directly, since dispatchMessage is overridden and
            // never calls super.
            target.handleMessage(msg);
        }
    }

    /**
     * Creates one platform Toast with Toast.makeText on the application context on first use, then
     * reuses it for every later message, updating its text and duration each time. Only the
     * creation is double-checked under lock; the setText, setDuration and show calls that follow
     * are not locked.
     */
    public static class SingleToast {
        private static Toast cachedToast;
        /**
         * An empty byte array serves only as a lock object.
         */
        private static Object lock = new byte[0];

        public static void showText(Context context, String msg) {
            showTextWithGravity(context, msg, Toast.LENGTH_SHORT, -1);
        }

        public static void showRes(Context context, int resId) {
            showResWithGravity(context, resId, Toast.LENGTH_SHORT, -1);
        }

        public static void showResWithGravity(Context context, int resId, int duration, int gravity) {
            showTextWithGravity(context, context.getString(resId), duration, gravity);
        }

        public static void showTextWithGravity(Context context, String msg, int duration, int gravity) {
            if (cachedToast == null) {
                synchronized (lock) {
                    if (cachedToast == null) {
                        cachedToast = Toast.makeText(context.getApplicationContext(), msg, duration);
                    }
                }
            }
            cachedToast.setText(msg);
            cachedToast.setDuration(duration);
            // -1 leaves the gravity as it was: the platform default on first use, or whatever an
            // earlier call set, since gravity is never reset.
            if (gravity != -1) {
                cachedToast.setGravity(gravity, 0, 0);
            }
            cachedToast.show();
        }
    }
}
