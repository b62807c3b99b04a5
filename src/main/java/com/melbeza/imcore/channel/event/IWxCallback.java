package com.melbeza.imcore.channel.event;

/**
 * 回调接口
 *
 */
public interface IWxCallback {
    /**
     * Shared error codes: EMPTY is 401 and DEFAULT is 402. They sit well above the small result
     * codes.
     */
    public class ErrorCode {
        public static final int EMPTY = 401;
        public static final int DEFAULT = 402;
    }

    /**
     * 完成时通知
     *
     * @param result
     */
    void onSuccess(Object... result);

    /**
     * 出错时通知
     *
     * @param errCode
     * @param errInfo
     */
    void onError(int errCode, String errInfo);

    /**
     * 当前进度
     *
     * @param progress
     */
    void onProgress(int progress);
}
