package com.melbeza.imcore.conversation;

import com.melbeza.imcore.conversation.custommsg.YWDegradeStrategy;

/**
 * 自定义消息体，另带透传标志和降级策略。
 */
public class YWCustomMessageBody extends YWMessageBody {
    private int transparentFlag;
    private transient YWDegradeStrategy degradeStrategy;

    public int getTransparentFlag() {
        return transparentFlag;
    }

    public void setTransparentFlag(int transparentFlag) {
        this.transparentFlag = transparentFlag;
    }

    public YWDegradeStrategy getDegradeStrategy() {
        return degradeStrategy;
    }

    public void setDegradeStrategy(YWDegradeStrategy degradeStrategy) {
        this.degradeStrategy = degradeStrategy;
    }
}
