/*
 * Sizes image message thumbnails for the device screen. Base limits are multiplied by the system
 * display density, and default sizes are snapped to the nearest entry of fixed CDN or GIF size
 * tables. Both preview-size methods replace a non-positive original size with the defaults and
 * pass it to getResizedDimensionOfThumbnail. That method stretches narrow images to the minimum
 * width, shrinks tall ones to the maximum height, and handles landscape images by swapping the
 * axes.
 */
package com.melbeza.imcore.channel.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.melbeza.imcore.channel.service.IImageMsgPacker;

public class ImageMsgPacker implements IImageMsgPacker {
    /**
     * Read from system resources when the instance is built; every getter scales its base value by
     * it, e.g. density 2 gives min width 240 and max height 400.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;
    private static final int mMaxWidth = 200;
    private static final int mMaxHeight = 200;
    private static final int mMinWidth = 120;
    private static final int mMinHeight = 120;
    private static final int DEFAULT_WIDTH = 100;
    private static final int DEFAULT_HEIGHT = 100;
    private static final int DEFAULT_GIF_WIDTH = 80;
    private static final int DEFAULT_GIF_HEIGHT = 80;
    private static final int mMaxNeedServerToGiveThumnailWidth = 200;// 需要服务器提供缩略图的图片的最大宽度
    private static final int mMaxNeedServerToGiveThumnailHeight = 200;// 需要服务器提供缩略图的图片的最大高度

    private static int[] CDN_SIZE = new int[] {
            72, 100, 160, 200, 300
    };
    private static int[] GIF_SIZE = new int[] {
            80, 90, 120
    };

    /**
     * Linear scan for the closest entry; the strict comparison keeps the earlier entry on a tie,
     * e.g. 85 is 5 from both 80 and 90 and yields 80.
     */
    private int getNearestGifSize(int width) {
        int index = 0;
        int widthDif = Math.abs(width - GIF_SIZE[0]);

        for (int i = 1; i < GIF_SIZE.length; i++) {
            if (Math.abs(width - GIF_SIZE[i]) < widthDif) {
                index = i;
                widthDif = Math.abs(width - GIF_SIZE[i]);
            }
        }

        return GIF_SIZE[index];
    }

    private int getNearestInt(int width) {
        int index = 0;
        int widthDif = Math.abs(width - CDN_SIZE[0]);

        // Same scan over CDN_SIZE: 275 is 25 from 300 and 75 from 200, so it returns 300; 86 ties
        // 72 and 100 and returns 72.
        for (int i = 1; i < CDN_SIZE.length; i++) {
            if (Math.abs(width - CDN_SIZE[i]) < widthDif) {
                index = i;
                widthDif = Math.abs(width - CDN_SIZE[i]);
            }
        }

        return CDN_SIZE[index];
    }

    /**
     * 获取返回缩略图的大小，返回格式为int[]{width, height}
     *
     * @param width
     * @param height
     * @param minWidth
     * @param maxHeight
     * @return int[]{width, height}
     */
    private int[] getResizedDimensionOfThumbnail(int width, int height, int minWidth, int maxHeight) {
        int[] size = new int[2];

        if (width <= height) {
            if (height > maxHeight) {
                // 尝试以H作为maxHeight的值缩放
                double scaleRate = height * 1.0D / maxHeight;
                // Width after shrinking the height to maxHeight at the same aspect ratio; the int
                // cast truncates.
                int W = (int) (width / scaleRate);

                // 看看尝试后，宽是否满足最小宽度的要求
                if (W > minWidth) {
                    size[0] = W;
                    size[1] = maxHeight;
                }
                else {
                        // The shrunken width is too narrow, so scale to minWidth instead and cap
                        // the height: with density 2, a 300 x 1000 image gives W = 120, then H =
                        // 800, capped to 240 x 400.
                        int H = (int) (height * (minWidth * 1.0D / width));
                        if (H > maxHeight) {
                            // 小图，原图太小，拉伸会猥琐，则用minWidth，maxHeight
                            size[0] = minWidth;
                            size[1] = maxHeight;
                        }
                        else {
                            // 以minWidth作为基准拉伸，并且拉伸高度不超过maxHeight
                            size[0] = minWidth;
                            size[1] = H;
                        }
                    }
            }
            else {
                // Height already fits; only a too-narrow width is stretched, and a width of at
                // least minWidth keeps the original size, which cannot exceed maxHeight because
                // width <= height.
                if (width < minWidth) {
                    // 尝试以minWidth作为宽度拉伸
                    int H = (int) (height * (minWidth * 1.0D / width));
                    if (H > maxHeight) {
                        // 小图，原图太小，拉伸会猥琐，则用minWidth，maxHeight
                        size[0] = minWidth;
                        size[1] = maxHeight;
                    }
                    else {
                        // 以minWidth作为基准拉伸，并且拉伸高度不超过maxHeight
                        size[0] = minWidth;
                        size[1] = H;
                    }
                }
                else {
                    // 原图满足最小大小要求，不需要拉伸
                    size[0] = width;
                    size[1] = height;
                }
            }
        }
        else {
            // Swapping makes width < height, so the recursion ends after one level; minWidth then
            // limits the real height and maxHeight the real width, e.g. 1000 x 300 returns 400 x
            // 240.
            int[] tempSize = getResizedDimensionOfThumbnail(height, width, minWidth, maxHeight);
            size[0] = tempSize[1];
            size[1] = tempSize[0];
        }
        return size;
    }

    public int getDefaultGifHeight() {
        // The larger of the scaled minimum and 80 is snapped to the GIF table; at density 1 or
        // more this is at least 120 and snaps to 120.
        return getNearestGifSize(Math.max(getMinHeight(), DEFAULT_GIF_HEIGHT));
    }

    public int getDefaultGifWidth() {
        return getNearestGifSize(Math.max(getMinWidth(), DEFAULT_GIF_WIDTH));
    }

    public int getDefaultHeight() {
        return  getNearestInt((int) (DEFAULT_HEIGHT * density));
    }

    public int getDefaultWidth() {
        return  getNearestInt((int) (DEFAULT_WIDTH * density));
    }

    public int getMaxHeight() {
        return (int) (density * mMaxHeight);
    }

    public int getMaxNeedServerToGiveThumnailHeight() {
        return (int) (density * mMaxNeedServerToGiveThumnailHeight);
    }

    public int getMaxNeedServerToGiveThumnailWidth() {
        return (int) (density * mMaxNeedServerToGiveThumnailWidth);
    }

    public int getMaxWidth() {
        return (int) (density * mMaxWidth);
    }

    public int getMinHeight() {
        return (int) (density * mMinHeight);
    }

    public int getMinWidth() {
        return (int) (density * mMinWidth);
    }

    public Rect getNeedServerToGivePreImageSize(Rect oriSize) {
        int tempWidth = oriSize.width();
        int tempHeight = oriSize.height();
        Rect fitSize = new Rect(0, 0, tempWidth, tempHeight);

        // A non-positive size falls back to the snapped defaults, which also keeps a zero width
        // out of the division in the resize.
        if (tempWidth <= 0 || tempHeight <= 0) {
            tempWidth = getDefaultWidth();
            tempHeight = getDefaultHeight();
        }
        int[] size = getResizedDimensionOfThumbnail(tempWidth, tempHeight, getMinWidth(), getMaxNeedServerToGiveThumnailHeight());
        // Only right and bottom change; left and top stay 0, so width() and height() return the
        // computed size.
        fitSize.right = size[0];
        fitSize.bottom = size[1];

        return fitSize;
    }

    @Override
    public Rect getOriImageSize() {
        return new Rect(0, 0, getDefaultWidth(), getDefaultHeight());
    }

    @Override
    public Rect getPreImageSize(Rect oriSize) {
        int tempWidth = oriSize.width();
        int tempHeight = oriSize.height();
        Rect fitSize = new Rect(0, 0, tempWidth, tempHeight);

        if (tempWidth <= 0 || tempHeight <= 0) {
            tempWidth = getDefaultWidth();
            tempHeight = getDefaultHeight();
        }
        // Differs from getNeedServerToGivePreImageSize only in the height cap, and both caps scale
        // the same base of 200, so they give the same value.
        int[] size = getResizedDimensionOfThumbnail(tempWidth, tempHeight, getMinWidth(), getMaxHeight());
        fitSize.right = size[0];
        fitSize.bottom = size[1];
        return fitSize;
    }

    @Override
    public String getDefaultImageFormat() {
        return "jpg";
    }

    public ImageMsgPacker(Context ctx) {
    }
}
