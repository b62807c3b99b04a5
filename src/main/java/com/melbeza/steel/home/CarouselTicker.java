package com.melbeza.steel.home;

import com.melbeza.steel.libutils.utils.MainHandler;

/**
 * Runnable that advances the carousel to the next message (wrapping around)
 * and reschedules itself after each step.
 */
class CarouselTicker implements Runnable {
    /** The owning view. */
    final MessageCarouselView owner;

    CarouselTicker(MessageCarouselView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null or empty list returns without reposting, which ends the rotation.
        if (owner.messages == null || owner.messages.size() == 0) {
            return;
        }
        // Wraps around: with 3 messages, index 2 advances to 0. Each step waits animationDuration
        // plus 2000 ms.
        owner.index = (owner.index + 1) % owner.messages.size();
        owner.switcher.setText(owner.messages.get(owner.index).getContent());
        // Schedule the next step.
        MainHandler.getHandler().postDelayed(this, owner.animationDuration + 2000);
    }
}
