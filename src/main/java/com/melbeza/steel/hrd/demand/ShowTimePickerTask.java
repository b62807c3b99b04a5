/*
 * Opens the fragment's date picker from a delayed main-handler post.
 */
package com.melbeza.steel.hrd.demand;

class ShowTimePickerTask implements Runnable {

    final QuoteEndTimeCheckListener listener;

    ShowTimePickerTask(QuoteEndTimeCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showTimePicker();
    }
}
