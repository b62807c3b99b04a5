package com.melbeza.steel.react;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可标点的图片视图（RN "EditPhotoView"）：图片可拖动、双指缩放，单击图片处加一个红点，
 * 点集合变化时以onTap事件把坐标数组发给JS。点的坐标取未经displayMatrix变换的视图坐标。
 */
public class PhotoView extends SimpleDraweeView {
    /** 拖动、缩放的显示矩阵，绘制时作用于图片和红点 */
    Matrix displayMatrix = new Matrix();
    /** 当前缩放倍数；图片加载完成前为0 */
    float scale;
    final List<PointF> points = new ArrayList<>();
    private float redRadius = 10;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public PhotoView(ThemedReactContext context) {
        super(context);
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL);
        gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scale == 0) return false;
                float factor = detector.getScaleFactor();
                scale *= factor;
                displayMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                refreshDisplay();
                invalidate();
                return true;
            }
        });
    }

    public void setSource(String uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri))
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, android.graphics.drawable.Animatable animatable) {
                        displayMatrix.reset();
                        scale = 1;
                        invalidate();
                    }
                })
                .build());
    }

    /** 元素为{x, y} */
    public void setCoordinateArray(ReadableArray coordinates) {
        points.clear();
        for (int i = 0; i < coordinates.size(); i++) {
            ReadableMap point = coordinates.getMap(i);
            points.add(new PointF((float) point.getDouble("x"), (float) point.getDouble("y")));
        }
        invalidate();
    }

    public void setRedRadius(float redRadius) {
        this.redRadius = redRadius;
        invalidate();
    }

    /** 点在某个红点之内 */
    boolean hasPointAt(float x, float y) {
        return findPoint(x, y, redRadius);
    }

    /** 点离某个红点不足两个半径，新点会与之重叠 */
    boolean hasNearPointAt(float x, float y) {
        return findPoint(x, y, redRadius * 2);
    }

    private boolean findPoint(float x, float y, float distance) {
        for (PointF point : points) {
            if (Math.hypot(point.x - x, point.y - y) <= distance) {
                return true;
            }
        }
        return false;
    }

    void notifyPointsChanged() {
        WritableArray array = Arguments.createArray();
        for (PointF point : points) {
            WritableMap map = Arguments.createMap();
            map.putDouble("x", point.x);
            map.putDouble("y", point.y);
            array.pushMap(map);
        }
        WritableMap event = Arguments.createMap();
        event.putArray("coordinateArray", array);
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onTap", event);
    }

    /** 缩放不小于原始大小；回到原始大小时复位平移 */
    void refreshDisplay() {
        if (scale != 0 && scale <= 1) {
            scale = 1;
            displayMatrix.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(displayMatrix);
        super.onDraw(canvas);
        for (PointF point : points) {
            canvas.drawCircle(point.x, point.y, redRadius, pointPaint);
        }
        canvas.restoreToCount(count);
    }
}
