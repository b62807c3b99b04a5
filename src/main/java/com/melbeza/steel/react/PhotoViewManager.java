/*
 * Exposes PhotoView to React Native under the name EditPhotoView. Each React instance gets a new
 * PhotoView, and the coordinateArray, redRadius and source props are forwarded to it. An onTap
 * bubbling event is also registered for JavaScript.
 */
package com.melbeza.steel.react;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class PhotoViewManager extends SimpleViewManager<PhotoView> {
    public static final String REACT_CLASS = "EditPhotoView";

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Registers onTap as a bubbling event whose JavaScript handler prop is also named onTap.
        return MapBuilder.builder()
                .put(
                        "onTap",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onTap")))
                .build();
    }

    @ReactProp(name = "coordinateArray")
    public void setCoordinateArray(PhotoView photoView, @Nullable ReadableArray coordinates) {
        // A null or empty array is ignored, so the view keeps whatever points it already had.
        if (coordinates == null || coordinates.size() <= 0) return;
        photoView.setCoordinateArray(coordinates);
    }

    @ReactProp(name = "redRadius")
    public void setRedRadius(PhotoView photoView, float redRadius) {
        photoView.setRedRadius(redRadius);
    }

    @ReactProp(name = "source")
    public void setSource(PhotoView photoView, @Nullable ReadableMap source) {
        if (source == null) return;
        // Only the uri key of the source map is used; a map without it leaves the image unchanged.
        if (source.hasKey("uri")) photoView.setSource(source.getString("uri"));
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public PhotoView createViewInstance(ThemedReactContext reactContext) {
        return new PhotoView(reactContext);
    }
}
