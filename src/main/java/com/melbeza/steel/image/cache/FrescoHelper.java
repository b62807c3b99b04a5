/*
 * Static entry points around the Fresco image pipeline, where initFresco configures and starts it
 * and the other methods assume that has already happened. Each load variant turns its source
 * (path, URL, File or resource id) into a Uri and hands it to loadUri, which builds an
 * ImageRequest, wraps it in a drawee controller and installs that on the view. Other helpers query
 * or evict the disk cache, pause and resume the pipeline, style the view's hierarchy, and compute
 * a normalized face-centre focus point from a bitmap.
 */
package com.melbeza.steel.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoHelper {

    /**
     * Sub-directory name for the main disk cache, placed under the internal cache directory that
     * CacheDirSupplier provides in initFresco.
     */
    private final static String CACHE_DIR_NAME = "frescocache";

    /**
     * Wraps the path with fileUri and loads it; a width or height of 0 or less means no resizing.
     */
    public static void loadFilePath(String uriPath, SimpleDraweeView draweeView, BasePostprocessor postprocessor,
                                    int targetWidth, int targetHeight, BaseControllerListener listener) {
        loadUri(fileUri(uriPath), draweeView, postprocessor, targetWidth, targetHeight, listener);
    }


    public static void loadUrl(String url, SimpleDraweeView draweeView, BasePostprocessor postprocessor,
                               int targetWidth, int targetHeight,
                               BaseControllerListener listener) {
        loadUri(Uri.parse(url), draweeView, postprocessor, targetWidth, targetHeight, listener);
    }

    /**
     * Pauses request submission on the shared pipeline until resumeDownloads is called.
     */
    public static void resumeDownloads() {
        Fresco.getImagePipeline().resume();
    }

    public static void loadFile(File file, SimpleDraweeView draweeView, BasePostprocessor postprocessor,
                                int targetWidth, int targetHeight, BaseControllerListener listener) {
        loadUri(fileToUri(file), draweeView, postprocessor, targetWidth, targetHeight, listener);
    }

    /**
     * Same result as fileToUri, but starting from a path string.
     */
    public static Uri fileUri(String path) {
        File file = new File(path);
        return Uri.fromFile(file);
    }

    /**
     * Builds the encoded cache key that Fresco uses for a plain request of this URL and checks
     * only the main disk cache, not the small-image cache that ImageSaver.getCachedFile also
     * searches.
     */
    public static boolean isInDiskCache(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    public static void loadResource(int resourceId, SimpleDraweeView draweeView, BasePostprocessor postprocessor,
                                    int targetWidth, int targetHeight, BaseControllerListener listener) {
        loadUri(resourceToUri(resourceId), draweeView, postprocessor, targetWidth, targetHeight, listener);
    }

    public static void pauseDownloads() {
        Fresco.getImagePipeline().pause();
    }

    /**
     * Shared loader behind every load variant; postprocessor and listener may be null, as
     * loadFocusedImage passes.
     */
    public static void loadUri(Uri uri, SimpleDraweeView draweeView, BasePostprocessor postprocessor, int targetWidth, int targetHeight, BaseControllerListener listener) {
        ResizeOptions resizeOptions = null;
        // Resizing applies only when both sizes are positive; for example 300x0 leaves
        // resizeOptions null, so the request carries no resize hint.
        if (targetWidth > 0 && targetHeight > 0) {
            resizeOptions = new ResizeOptions(targetWidth, targetHeight);
        }

        // Progressive rendering lets a partially downloaded progressive JPEG show early, and
        // auto-rotate applies the image's EXIF orientation.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(postprocessor)
                .setResizeOptions(resizeOptions)
                .setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true)
                .build();

        // Passing the view's current controller lets the builder reuse it instead of allocating a
        // new one; the cast matches the pipeline builder that Fresco returns.
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(listener)
                .setOldController(draweeView.getController());
        // Animated images start playing as soon as the final image is set.
        draweeControllerBuilder.setAutoPlayAnimations(true);
        PipelineDraweeController controller = (PipelineDraweeController) draweeControllerBuilder.build();
        draweeView.setController(controller);
    }

    public static Uri fileToUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri resourceToUri(int resourceId) {
        return Uri.parse("res://xxyy/" + resourceId);
    }

    /**
     * Replaces the hierarchy's rounding with a circle whose outside corners are painted with
     * overlayColor, so that color should match whatever lies behind the view.
     */
    public static void setCircleOverlay(SimpleDraweeView draweeView, int overlayColor) {
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setOverlayColor(overlayColor);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Must run once before any other method here, since they all read the pipeline it installs;
     * diskCacheMaxSize is given in megabytes.
     */
    public static void initFresco(Context context, int diskCacheMaxSize) {

        // Megabytes become bytes, so 100 gives 100 * 1024 * 1024 = 104,857,600.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(diskCacheMaxSize * 1024 * 1024)
                .setBaseDirectoryName(CACHE_DIR_NAME)
                .setBaseDirectoryPathSupplier(new CacheDirSupplier(context))
                .build();

        ImageCacheStatsTracker imageCacheStatsTracker = new NoOpCacheStatsTracker();

        // Downsampling and RGB_565 bitmaps, at 2 bytes per pixel instead of 4 for ARGB_8888, cut
        // decoded memory; buffer memory chunks and the Java transcoder are set together with
        // native code disabled.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setImageCacheStatsTracker(imageCacheStatsTracker)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, imagePipelineConfig);
    }

    /**
     * 清空磁盘缓存
     */
    public static void clearDiskCache() {
        // Clears the pipeline's disk caches; the memory caches keep their entries.
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * 清除指定url的图片磁盘缓存
     */
    public static void evictUrl(String url) {
        // Evicts only the disk entry for this URL's Uri; decoded copies held in memory stay.
        ImagePipeline pipeline = Fresco.getImagePipeline();
        pipeline.evictFromDiskCache(Uri.parse(url));
    }

    /**
     * Loads the URL with no resize, postprocessor or listener after setting the focus point.
     */
    public static void loadFocusedImage(String url, SimpleDraweeView view) {
        // Focus point as fractions of the image: centred horizontally and 38% down from the top,
        // used when the hierarchy's scale type crops around a focus point.
        PointF point = new PointF(0.5f, 0.38f);
        view.getHierarchy().setActualImageFocusPoint(point);
        loadUrl(url, view, null, 0, 0, null);
    }

    //检测人脸并返回人脸中点位置
    public static PointF detectFaceCenter(Bitmap bitmap) {
        // Returns the face midpoint as fractions of width and height, averaged over up to 5
        // detected faces, or null when no face is found; the 0.5 default is always overwritten or
        // replaced by null.
        PointF center = new PointF(0.5f, 0.5f);
        // The detector is sized to this bitmap, and the array holds its maximum of 5 faces.
        FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 5);
        FaceDetector.Face[] faces = new FaceDetector.Face[5];
        int numberOfFaceDetected = faceDetector.findFaces(bitmap, faces);
        if (numberOfFaceDetected == 1) {
            FaceDetector.Face face = faces[0];
            PointF pointF = new PointF();
            face.getMidPoint(pointF);
            // For example a 200x100 bitmap with one midpoint at (50, 40) gives (0.25, 0.4).
            center.x = pointF.x / bitmap.getWidth();
            center.y = pointF.y / bitmap.getHeight();
        } else if (numberOfFaceDetected > 1) {
            int sumX = 0;
            int sumY = 0;
            // Two faces at (40, 20) and (60, 40) on a 100x100 bitmap sum to (100, 60) and give
            // (0.5, 0.3).
            for (int i = 0; i < numberOfFaceDetected; i++) {
                FaceDetector.Face face = faces[i];
                PointF pointF = new PointF();
                face.getMidPoint(pointF);
                sumX += pointF.x;
                sumY += pointF.y;
            }
            center.x = (float) sumX / numberOfFaceDetected / bitmap.getWidth();
            center.y = (float) sumY / numberOfFaceDetected / bitmap.getHeight();
        } else {
            center = null;
        }
        return center;
    }

    public interface ProgressDownloadCallback {
        void onSuccess(File file);

        void onProgress(float progress);

        void onFailure();
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);

        void onFailure();
    }

    /**
     * Every tracker hook has an empty body, so the pipeline built in initFresco records no cache
     * hit, miss, put or registration events.
     */
    public static class NoOpCacheStatsTracker implements ImageCacheStatsTracker {

        @Override
        public void onBitmapCacheHit(CacheKey cacheKey) {
        }

        @Override
        public void onBitmapCacheMiss(CacheKey cacheKey) {

        }

        @Override
        public void onBitmapCachePut(CacheKey cacheKey) {

        }

        @Override
        public void onDiskCacheGetFail(CacheKey cacheKey) {

        }

        @Override
        public void onDiskCacheHit(CacheKey cacheKey) {
        }

        @Override
        public void onDiskCacheMiss(CacheKey cacheKey) {

        }

        @Override
        public void onMemoryCacheHit(CacheKey cacheKey) {

        }

        @Override
        public void onMemoryCacheMiss(CacheKey cacheKey) {

        }

        @Override
        public void onMemoryCachePut(CacheKey cacheKey) {

        }

        @Override
        public void onStagingAreaHit(CacheKey cacheKey) {

        }

        @Override
        public void onStagingAreaMiss(CacheKey cacheKey) {

        }

        @Override
        public void onDiskCachePut(CacheKey cacheKey) {

        }

        @Override
        public void registerBitmapMemoryCache(MemoryCache<?, ?> bitmapMemoryCache) {

        }

        @Override
        public void registerEncodedMemoryCache(MemoryCache<?, ?> encodedMemoryCache) {

        }
    }
}
