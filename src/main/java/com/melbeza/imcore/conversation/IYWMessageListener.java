package com.melbeza.imcore.conversation;

public interface IYWMessageListener {
    void onItemComing();

    void onItemUpdated();
}
