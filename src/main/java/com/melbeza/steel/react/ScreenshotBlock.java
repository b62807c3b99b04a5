/*
 * Runs as a React Native UI block. It finds the view whose nativeId is given in args, draws it to
 * a bitmap through ReactNativeBridge and writes it as a JPEG to a new snapshot file. It then
 * resolves the promise with the file's absolute path under uri. A missing view or a failed write
 * rejects the promise instead.
 */
package com.melbeza.steel.react;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.util.ReactFindViewUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 按nativeId查找视图并截图，保存为JPEG文件后通过Promise返回文件路径。
 */
final class ScreenshotBlock implements UIBlock {
    final ReadableMap args;
    final Activity activity;
    final ReactApplicationContext context;
    final Promise promise;

    ScreenshotBlock(ReadableMap args, Activity activity, ReactApplicationContext context, Promise promise) {
        this.args = args;
        this.activity = activity;
        this.context = context;
        this.promise = promise;
    }

    @Override
    public void execute(NativeViewHierarchyManager manager) {
        String nativeId = args.getString("nativeId");
        // The search starts from the window's decor view, so it covers the whole window and not
        // only the React root.
        View root = activity.getWindow().getDecorView();
        View view = ReactFindViewUtil.findView(root, nativeId);
        if (view == null) {
            promise.reject("E_VIEW_NOT_FOUND", "No view found with nativeId " + nativeId);
            return;
        }
        // A PhotoView's displayMatrix is replaced with a new identity Matrix before the bitmap is
        // drawn.
        if (view instanceof PhotoView) {
            ((PhotoView) view).displayMatrix = new Matrix();
        }

        Bitmap bitmap = ReactNativeBridge.captureViewBitmap(view);
        try {
            File temp = ReactNativeBridge.createSnapshotFile(context, "jpg");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                // Writes at JPEG quality 100. The try-with-resources closes the stream even when
                // compress or flush throws, and the outer catch then rejects the promise.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            WritableMap result = Arguments.createMap();
            result.putString("uri", temp.getAbsolutePath());
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject("E_SCREENSHOT_FAILED", e);
        }
    }
}
