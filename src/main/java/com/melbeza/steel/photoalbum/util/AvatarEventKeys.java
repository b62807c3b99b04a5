/*
 * Holds two string key constants used by the avatar page.
 */
package com.melbeza.steel.photoalbum.util;

/**
 * 头像页面用到的常量
 */
public class AvatarEventKeys {
    public static final String PORTRAIT_PAGE_OPEN_COUNT = "portrait_page_opencount";
    public static final String CHANGE_PORTRAIT_EVENT = "change_portrait_event";
}
