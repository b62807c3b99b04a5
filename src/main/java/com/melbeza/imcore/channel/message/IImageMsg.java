package com.melbeza.imcore.channel.message;

/**
 * 图片消息接口
 */
public interface IImageMsg extends IMsg {
    /**
     * 获取内容 这个内容需要根据图片文件的实际存储情况
     * 来确定实际的格式 目前格式没有一个很明确的规定。
     *
     * @return 图片url的实体
     */
    @Override
    String getContent();

    /**
     * 获取预览内容 这个内容需要根据图片文件的实际存储情况
     * 来确定实际的格式 目前格式没有一个很明确的规定。
     * 但是必须同时支持png和jpg两个版本
     * @return 图片url的实体
     */
    String getImagePreUrl();

    /**
     * 获取图片的高度 像素点
     *
     * @return 图片的高
     */
    int getHeight();

    /**
     * 获取图片的宽度 像素点
     *
     * @return 图片的宽
     */
    int getWidth();

    /**
     * 图片文件的类型 这个异常重要 设置的时候一定要和实际的
     * 存储类型对应。这个由发送端设置 接收端自动获取 不需要额外操作
     *
     * @return 图片文件的类型 jpg png等
     */
    String getMimeType();

    /**
     * 图片文件大小
     *
     * @return 图片文件的大小
     */
    int getFileSize();

    /**
     * 设置图片大小子类型
     *
     */
    void setSubType(int subType);
}
