/*
 * A Runnable that holds the listener which posts it to the home screen's handler after a banner
 * loads.
 */
package com.lorvedex.ledboard.leddigital.ui.home;

class BannerCollapseTask implements Runnable {
    final BannerCollapseListener listener;

    BannerCollapseTask(BannerCollapseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
