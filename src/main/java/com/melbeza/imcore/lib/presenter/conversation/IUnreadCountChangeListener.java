package com.melbeza.imcore.lib.presenter.conversation;

/**
 * 未读数变化的监听类型
 */
public interface IUnreadCountChangeListener {
}
