package com.melbeza.steel.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.home.model.MessageCarouselInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.MainHandler;

import java.util.List;

import retrofit2.Call;

/**
 * Rotates {@link MessageCarouselInfo} entries inside a TextSwitcher.  The list
 * is fetched from {@link ApiEndpoints#BROADCAST_URL} by {@link #loadMessages()}
 * with a {@link CarouselMessagesCallback}; {@link CarouselTicker} advances the
 * text on the main handler and {@link CarouselClickListener} opens the demand
 * detail of the message currently shown.
 */
public class MessageCarouselView {
    /**
     * Delay before the first step after messages arrive or the carousel restarts.
     */
    private static final int DEFAULT_DELAY_MS = 2000;
    /** Parent fragment/activity for lifecycle and context. */
    private final HomeTabDelegate host;

    /** Root container view. */
    private final ViewGroup container;

    /** The text switcher that animates between messages. */
    TextSwitcher switcher;

    /** Animation duration loaded from resources. */
    final int animationDuration;

    /** Pending retrofit call; kept so {@link #cancelRequest()} can cancel it
     *  and so no second request is started while one is running. */
    Call<BaseModelIM<List<MessageCarouselInfo>>> carouselCall;

    /** Messages being rotated. */
    List<MessageCarouselInfo> messages;

    /** Index of the message currently shown; the ticker advances it each step. */
    int index;

    /**
     * Timer task that sits on the main looper; each tick advances the
     * text switcher and reposts itself.
     */
    private Runnable ticker = new CarouselTicker(this);

    /**
     * The container must hold R.id.switcher with first_msg and second_msg inside. Clicks do
     * nothing until messages exist.
     */
    public MessageCarouselView(HomeTabDelegate host, ViewGroup container) {
        this.host = host;
        this.container = container;

        switcher = container.findViewById(R.id.switcher);
        switcher.setOnClickListener(new CarouselClickListener(this));

        // Festival skin: transparent background, an alternate icon and white text on both switcher
        // children, so whichever child is showing has the same color.
        if (ConfigManager.getInstance(container.getContext()).isFestivalSkin()) {
            container.setBackgroundColor(Color.TRANSPARENT);
            ((ImageView) container.findViewById(R.id.msg_loudspeaker))
                    .setImageDrawable(container.getContext().getResources().getDrawable(R.drawable.message_carousel_icon_newyear));
            TextView firstTextView = switcher.findViewById(R.id.first_msg);
            firstTextView.setTextColor(container.getResources().getColor(R.color.white));
            TextView secondTextView = switcher.findViewById(R.id.second_msg);
            secondTextView.setTextColor(container.getResources().getColor(R.color.white));
        }

        // The ticker adds 2000 ms to this value to time each step.
        animationDuration = container.getResources().getInteger(R.integer.text_switcher_animation_duration);
    }

    /**
     * Nulling the field lets the next loadMessages call proceed.
     */
    void cancelRequest() {
        if (carouselCall != null) {
            carouselCall.cancel();
            carouselCall = null;
        }
    }

    /** Stops the carousel rotation. */
    void stopCarousel() {
        // The ticker is only ever posted after messages are set, so before that there is nothing
        // to remove.
        if (messages == null) {
            return;
        }
        MainHandler.getHandler().removeCallbacks(ticker);
    }

    /**
     * Does nothing until the first non-empty list has arrived.
     */
    void startCarousel() {
        if (messages == null) {
            return;
        }
        MainHandler.getHandler().postDelayed(ticker, DEFAULT_DELAY_MS);
    }

    /** Loads carousel messages from the backend. */
    public void loadMessages() {
        // At most one request is in flight; the callback clears the field when it ends.
        if (carouselCall != null) {
            return;
        }
        ImNetService service = ServiceFactory.createService(ImNetService.class);
        Context context = host.getContext();
        carouselCall = service.getCarouselMessages(ApiEndpoints.BROADCAST_URL,
                AccountHelper.getInstance(context).getLoginKey(), 50);
        carouselCall.enqueue(new CarouselMessagesCallback(this));
    }

    /**
     * Null or empty results keep the current messages and rotation.
     */
    final void showMessages(List<MessageCarouselInfo> newMessages) {
        if (newMessages == null || newMessages.size() <= 0) {
            return;
        }

        messages = newMessages;
        // setCurrentText switches without animation, and index is reset to match the shown text.
        switcher.setCurrentText(newMessages.get(0).getContent());
        index = 0;

        // When the host is not visible, rotation waits for startCarousel.
        if (host.isVisibleToUser()) {
            Handler handler = MainHandler.getHandler();
            // Removing first keeps a single pending ticker, so a reload does not double the
            // rotation rate.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, DEFAULT_DELAY_MS);
        }
    }
}
