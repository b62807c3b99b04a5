package com.melbeza.imcore.channel.service;

import android.graphics.Rect;

/**
 * @description: 图片消息大小接口 Image信息
 */

public interface IImageMsgPacker {
    /**
     * 获取原图大小
     *
     * @return
     */
    Rect getOriImageSize();


    /**
     * 获取预览图大小
     *
     * @param originSize 原图大小
     * @return
     */
    Rect getPreImageSize(Rect originSize);

    /**
     * 获取默认预览图格式
     *
     * @return
     */
    String getDefaultImageFormat();
}
