/*
 * Loads images with Fresco, either into a FrescoImageView or as a standalone Bitmap. A Builder
 * collects options, and the private constructor normalises them once into fields that are never
 * changed afterwards; each load turns those fields into an ImageRequest. View loads go through
 * bindImage, which builds a fresh drawee hierarchy and controller for the view. Bitmap loads go
 * through fetchBitmap, BitmapLoadSubscriber and BitmapCopyTask on the shared worker thread, and
 * end in deliverResult on the main thread. Each public Uri method calls super first, so the base
 * null checks run before any request is built.
 */
package com.melbeza.steel.image.loader.fresco;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.melbeza.steel.image.config.FrescoProvider;
import com.melbeza.steel.image.config.ImageDefaults;
import com.melbeza.steel.image.log.ImageLogger;
import com.melbeza.steel.image.FrescoImageView;
import com.melbeza.steel.image.display.ForwardingImageListener;
import com.melbeza.steel.image.loader.callback.BitmapCallback;
import com.melbeza.steel.image.loader.callback.LoadCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FrescoImageLoader extends BaseImageLoader<FrescoImageView> {

    private boolean autoRotate;
    private int fadeDuration;

    /**
     * Clamped to 0 when negative, and 0 turns resizing off.
     */
    private int resizeWidth;
    private int resizeHeight;
    /**
     * Only the exact value 257 maps to Priority.HIGH; every other stored value is requested as
     * MEDIUM.
     */
    private int priority;

    /**
     * Corner radius passed to RoundingParams on every view load; it is 0 when unset or negative.
     */
    private float roundingRadius;

    /* placeholder drawable */
    private Drawable placeholderImage;
    private Drawable retryImage;
    private Drawable failureImage;
    private Drawable progressBarImage;
    private Drawable pressedOverlay;
    private Drawable overlayImage;

    /**
     * Applies to the actual image and also to the placeholder and failure drawables.
     */
    private ScalingUtils.ScaleType actualScaleType;
    /**
     * Lowest pipeline level a request may be served from; ImageDefaults supplies it when unset.
     */
    private ImageRequest.RequestLevel lowestRequestLevel;
    /**
     * Attached to every request when set, for both view and bitmap loads.
     */
    private Postprocessor postprocessor;

    /**
     * 线程池
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Normalises builder values so the rest of the class can rely on them: the fade duration
     * defaults to 300, negative resize and radius values clamp to 0, and a missing scale type or
     * request level falls back to ImageDefaults. For example, setFadeDuration(0) yields 300 and
     * setResizeWidth(-5) yields 0.
     */
    private FrescoImageLoader(Builder builder) {
        this.autoRotate = builder.autoRotate;
        this.fadeDuration = builder.fadeDuration <= 0 ? 300 : builder.fadeDuration;
        this.failureImage = builder.failureImage;
        this.placeholderImage = builder.placeholderImage;
        this.retryImage = builder.retryImage;
        this.progressBarImage = builder.progressBarImage;
        this.overlayImage = builder.overlayImage;
        this.pressedOverlay = builder.pressedOverlay;
        this.resizeWidth = builder.resizeWidth <= 0 ? 0 : builder.resizeWidth;
        this.resizeHeight = builder.resizeHeight <= 0 ? 0 : builder.resizeHeight;
        this.actualScaleType = builder.actualScaleType == null ? ImageDefaults.DEFAULT_SCALE_TYPE : builder.actualScaleType;
        this.roundingRadius = builder.roundingRadius <= 0f ? 0 : builder.roundingRadius;
        // 默认优先级 257, 请求时对应 HIGH
        this.priority = builder.priority <= 0 ? 257 : builder.priority;
        this.lowestRequestLevel = (builder.lowestRequestLevel == null) ? ImageDefaults.DEFAULT_REQUEST_LEVEL : builder.lowestRequestLevel;
        this.postprocessor = builder.postprocessor;
    }

    /**
     * Mutable option holder obtained only through newBuilder. Unset fields stay zero, false or
     * null and are resolved in the FrescoImageLoader constructor, so build works with no setters
     * called.
     */
    public static final class Builder {

        private boolean autoRotate = false;
        private int fadeDuration;
        private Drawable failureImage;
        private Drawable retryImage;
        private Drawable placeholderImage;
        private Drawable progressBarImage;
        private Drawable pressedOverlay;
        private Drawable overlayImage;
        private int resizeWidth;
        private int resizeHeight;
        private int priority;

        private float roundingRadius;

        private ScalingUtils.ScaleType actualScaleType;
        private ImageRequest.RequestLevel lowestRequestLevel;
        private Postprocessor postprocessor;

        private Builder() {

        }

        public Builder setAutoRotate(boolean autoRotate) {
            this.autoRotate = autoRotate;
            return this;
        }

        public Builder setFailureImage(Drawable failureImage) {
            this.failureImage = failureImage;
            return this;
        }

        public Builder setPlaceholderImage(Drawable placeholder) {
            this.placeholderImage = placeholder;
            return this;
        }

        public Builder setPressedOverlay(Drawable pressedOverlay) {
            this.pressedOverlay = pressedOverlay;
            return this;
        }

        public Builder setOverlayImage(Drawable overlayImage) {
            this.overlayImage = overlayImage;
            return this;
        }

        public Builder setProgressBarImage(Drawable progressBarImage) {
            this.progressBarImage = progressBarImage;
            return this;
        }

        public Builder setFadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setResizeHeight(int resizeHeight) {
            this.resizeHeight = resizeHeight;
            return this;
        }

        public Builder setResizeWidth(int resizeWidth) {
            this.resizeWidth = resizeWidth;
            return this;
        }

        public Builder setRetryImage(Drawable retryImage) {
            this.retryImage = retryImage;
            return this;
        }

        public Builder setActualScaleType(ScalingUtils.ScaleType scaleType) {
            this.actualScaleType = scaleType;
            return this;
        }

        public Builder setRoundingRadius(float roundingRadius) {
            this.roundingRadius = roundingRadius;
            return this;
        }

        public Builder setLowestRequestLevel(ImageRequest.RequestLevel requestLevel) {
            this.lowestRequestLevel = requestLevel;
            return this;
        }

        public Builder setPostprocessor(Postprocessor postprocessor) {
            this.postprocessor = postprocessor;
            return this;
        }

        /**
         * Each call creates a new loader from the builder's current values; later setter calls do
         * not change loaders already built.
         */
        public FrescoImageLoader build() {
            return new FrescoImageLoader(this);
        }

    }

    <T> Future<T> submit(Callable<T> task) {
        // Runs the task on the static single-thread executor shared by all loader instances, so
        // tasks run one at a time in submission order; BitmapLoadSubscriber ignores the returned
        // Future.
        return executor.submit(task);
    }

    @Override
    public void load(FrescoImageView target, Uri uri) {
        // The base null checks on target and uri run before logging and binding; a null callback
        // is passed on to bindImage.
        super.load(target, uri);
        ImageLogger.getInstance().log(uri);
        bindImage(target, uri, null);
    }

    @Override
    public void loadWithCallback(FrescoImageView target, Uri uri, LoadCallback<ImageInfo> callback) {
        // Same as load, but forwards the callback, which bindImage wraps as the controller
        // listener.
        super.loadWithCallback(target, uri, callback);
        ImageLogger.getInstance().log(uri);
        bindImage(target, uri, callback);
    }

    @Override
    public void loadBitmap(Uri uri, BitmapCallback<Bitmap> callback) {
        super.loadBitmap(uri, callback);
        ImageLogger.getInstance().log(uri);
        fetchBitmap(uri, callback);
    }

    <T> void deliverResult(T result, Uri uri, BitmapCallback<T> callback) {
        // Can be called from any thread, including the worker thread running BitmapCopyTask. A
        // Handler bound to the main Looper makes onSuccess run on the main thread. A new Handler
        // is created on every call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DeliverResultTask(this, callback, uri, result));
    }

    @Override
    protected Object resolveUri(Uri uri) {
        return null;
    }


    private void fetchBitmap(Uri uri, BitmapCallback<Bitmap> callback) {
        // Builds the same request options as bindImage, so both load paths treat request level,
        // rotation, postprocessor, priority and resize alike.
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(lowestRequestLevel)
                .setAutoRotateEnabled(autoRotate);
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        // For example, a loader built with setPriority(0) or with no priority stores 257 and
        // requests HIGH, while setPriority(5) requests MEDIUM.
        builder.setRequestPriority(priority == 257 ? com.facebook.imagepipeline.common.Priority.HIGH
                : com.facebook.imagepipeline.common.Priority.MEDIUM);
        // Resizing needs both sides: a 200 by 0 setting sends no ResizeOptions.
        if (resizeWidth > 0 && resizeHeight > 0) {
            builder.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
        }
        ImageRequest request = builder.build();
        ImagePipeline imagePipeline = FrescoProvider.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, null);
        // Subscribing on the UI-thread immediate executor makes the subscriber's handlers run on
        // the UI thread; only the success path leaves it, via the worker executor.
        dataSource.subscribe(new BitmapLoadSubscriber(this, callback, uri), UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Builds a new hierarchy and controller on every call and installs both on the view, replacing
     * what it showed before. The view's old controller is handed to the builder so Fresco can
     * reuse it.
     */
    private void bindImage(FrescoImageView target, Uri uri, LoadCallback<ImageInfo> callback) {
        /* init hierarchy */
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(null);
        builder.setFadeDuration(fadeDuration);
        // Rounding params are set even when the radius is 0, giving zero-radius corners.
        builder.setRoundingParams(RoundingParams.fromCornersRadius(roundingRadius));
        builder.setActualImageScaleType(actualScaleType);
        // Each optional drawable is set only when configured; the placeholder and failure images
        // share the actual image's scale type.
        if (placeholderImage != null) {
            builder.setPlaceholderImage(placeholderImage, actualScaleType);
        }
        if (pressedOverlay != null) {
            builder.setPressedStateOverlay(pressedOverlay);
        }
        if (retryImage != null) {
            builder.setRetryImage(retryImage);
        }
        if (overlayImage != null) {
            builder.setOverlay(overlayImage);
        }
        if (failureImage != null) {
            builder.setFailureImage(failureImage, actualScaleType);
        }
        if (progressBarImage != null) {
            builder.setProgressBarImage(progressBarImage);
        }
        GenericDraweeHierarchy hierarchy = builder.build();


		/* init image request */
        ImageRequestBuilder requestBuilder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(lowestRequestLevel)
                .setAutoRotateEnabled(autoRotate);
        if (postprocessor != null) {
            requestBuilder.setPostprocessor(postprocessor);
        }
        requestBuilder.setRequestPriority(priority == 257 ? com.facebook.imagepipeline.common.Priority.HIGH
                : com.facebook.imagepipeline.common.Priority.MEDIUM);
        if (resizeWidth > 0 && resizeHeight > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
        }
        ImageRequest request = requestBuilder.build();

        // Animations start automatically, the last image is kept on failure, and tapping a failed
        // view retries the request; the callback is null on the plain load path.
        PipelineDraweeControllerBuilder controllerBuilder =
                FrescoProvider.getControllerBuilder()
                        .setOldController(target.getController())
                        .setAutoPlayAnimations(true)
                        .setRetainImageOnFailure(true)
                        .setTapToRetryEnabled(true)
                        .setImageRequest(request)
                        .setControllerListener(ForwardingImageListener.wrap(callback));

        AbstractDraweeController draweeController = controllerBuilder.build();
        target.setHierarchy(hierarchy);
        target.setController(draweeController);
    }


}
