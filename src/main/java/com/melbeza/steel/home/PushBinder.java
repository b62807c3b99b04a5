package com.melbeza.steel.home;

/**
 * The home page a banner or module is bound to; it hands out the page's context and visibility.
 */
interface PushBinder extends HomeTabDelegate {
}
