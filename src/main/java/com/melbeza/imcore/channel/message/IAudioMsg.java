package com.melbeza.imcore.channel.message;

/**
 * 声音消息接口
 */
public interface IAudioMsg extends IMsg {
    /**
     * 获取声音域内容 这个内容需要根据音频文件的实际存储情况
     * 来确定实际的格式 目前格式没有一个很明确的规定。
     *
     * @return 声音引用内容的实体
     */
    @Override
    String getContent();

    /**
     * 播放时间
     *
     * @return 播放的时长 按时间秒计算
     */
    int getPlayTime();

    /**
     * 音频文件大小
     *
     * @return 音频文件的大小 比特
     */
    int getFileSize();

    /**
     * 音频文件的类型 这个异常重要 设置的时候一定要和实际的
     * 存储类型对应。这个由发送端设置 接收端自动获取 不需要额外操作
     *
     * @return 音频文件的类型 3GPP AMR OGG等
     */
    String getMimeType();
}
