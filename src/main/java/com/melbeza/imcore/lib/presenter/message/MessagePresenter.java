/*
 * Sends messages through entry points whose shown bodies are empty. Its inner callback wraps a
 * single send, records the outcome on the message, and posts each result to the caller's callback
 * on the main thread through the shared Handler. Progress is forwarded only for image messages and
 * is throttled. A success report counts as success only if it carries exactly one result object.
 */
package com.melbeza.imcore.lib.presenter.message;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessage;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.IImageMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.utils.LogUtils;

public class MessagePresenter implements IMessagePresenter {
    private static final String TAG = "MessagePresenter";

    /**
     * Bound to the main looper, so every forwarded callback runs on the UI thread, whichever
     * thread reports the send result.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void sendP2PChunkMessage(final String p2pCCode, final YWMessage message, final long tribeId,
                                    final IWxCallback result) {
    }


    @Override
    public void sendAutoReplyRsp(final YWMessage message, final long toContactAccountId, final IWxCallback result) {
    }


    private class SendMessageStateNotify implements IWxCallback {
        private static final int progressStep = 4;

        private YWMessage mMessage;
        private IWxCallback result;
        private long mSendMsgStartTime;
        private long mType;

        public SendMessageStateNotify(final YWMessage message, final int type, final IWxCallback result) {
            this.mMessage = message;
            this.result = result;
            this.mType = type;
            this.mSendMsgStartTime = SystemClock.elapsedRealtime();
        }

        /**
         * Resets a Message's send state to init, then posts the error to the main thread; the
         * wrapped callback may be null.
         */
        @Override
        public void onError(final int errorCode, final String errorString) {
            if (mMessage instanceof Message) {
                Message dbMessage = (Message) mMessage;
                // 如果发送失败，需要设置状态
                dbMessage.setHasSend(YWMessageType.SendState.init);
            }
            handler.post(new Runnable() {
                public void run() {
                    if (result != null) result.onError(errorCode, errorString);
                }
            });
        }

        /**
         * Starts at -100 so the first report always passes the throttle: 0 - (-100) = 100, which
         * is greater than 4.
         */
        protected int preProgress = -100;

        @Override
        public void onProgress(final int progress) {
            LogUtils.d(TAG, "progress" + progress);
            if (mMessage instanceof IImageMessage) {
                // Forwards only jumps larger than progressStep: after 10 is sent, 14 is dropped (a
                // difference of 4) and 15 is forwarded.
                if (progress - preProgress > progressStep) {
                    preProgress = progress;
                    handler.post(new Runnable() {
                        public void run() {
                            if (result != null) result.onProgress(progress);
                        }
                    });
                }
            }
        }

        @Override
        public void onSuccess(final Object... result) {
            // Messages that are not Message instances get no state change and no callback.
            if (mMessage instanceof Message) {
                Message dbMessage = (Message) mMessage;

                // Only a single result object counts as success; an empty array, several objects
                // or a null array is treated as failure and reported as onError(0, "").
                if (result != null && result.length == 1) {

                    dbMessage.setHasSend(YWMessageType.SendState.sended);

                    handler.post(new Runnable() {
                        public void run() {
                            // The parameter named result hides the field, so the field has to be
                            // reached as SendMessageStateNotify.this.result.
                            if (SendMessageStateNotify.this.result != null) {
                                SendMessageStateNotify.this.result.onSuccess(mMessage);
                            }
                        }
                    });
                } else {
                    // 如果发送失败，需要设置状态
                    dbMessage.setHasSend(YWMessageType.SendState.init);

                    handler.post(new Runnable() {
                        public void run() {
                            if (SendMessageStateNotify.this.result != null) {
                                SendMessageStateNotify.this.result.onError(0, "");
                            }
                        }
                    });
                }
            }
        }

    }
}
