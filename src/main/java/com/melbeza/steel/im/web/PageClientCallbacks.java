package com.melbeza.steel.im.web;

/**
 * Marks the page client of WebViewActivity; the page events it handles are those of WebViewClient.
 */
interface PageClientCallbacks {
}
