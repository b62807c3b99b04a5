package com.melbeza.steel.im.web;

/**
 * Hands the share info a page sent through the JS bridge to the main thread.
 */
class ShareInfoRunnable implements Runnable {
    final WebViewActivity.JsShareBridge bridge;
    final String info;

    ShareInfoRunnable(WebViewActivity.JsShareBridge bridge, String info) {
        this.bridge = bridge;
        this.info = info;
    }

    @Override
    public void run() {
        bridge.onShareInfoReceived(info);
    }
}
