package com.melbeza.steel.im.mine;

/**
 * Posts the scroll of the Mine page after the page has laid out its content.
 */
class ScrollTaskPoster implements Runnable {
    final MineFragment host;

    ScrollTaskPoster(MineFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.scrollView != null) {
            host.scrollView.post(new ScrollToTopTask(this));
        }
    }
}
