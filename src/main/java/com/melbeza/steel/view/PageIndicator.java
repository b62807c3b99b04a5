package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melbeza.steel.R;

import java.util.ArrayList;

/**
 * Row of markers. The markers list and the child views are kept in the same order, so index i in
 * one is index i in the other.
 */
public class PageIndicator extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "PageIndicator";

    /**
     * provides drawable resource IDs for active/inactive markers
     */
    public static class MarkerStyle {
        int activeRes;
        int inactiveRes;

        public MarkerStyle() {
            activeRes = R.drawable.pageindicator_current;
            inactiveRes = R.drawable.pageindicator_default;
        }

        public MarkerStyle(int activeRes, int inactiveRes) {
            this.activeRes = activeRes;
            this.inactiveRes = inactiveRes;
        }

    }

    private ArrayList<PageIndicatorMarker> markers = new ArrayList<>();
    private LayoutInflater inflater;

    private int activeIndex;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * adds a marker to the indicator
     *
     * @param index desired position of the marker
     * @param ms    style of the marker to add to the indicator
     */
    void addMarker(int index, MarkerStyle ms) {
        // normalize index
        index = Math.max(0, Math.min(index, markers.size()));

        // create and style the item
        PageIndicatorMarker m = (PageIndicatorMarker) inflater.inflate(
                R.layout.page_indicator_marker, this, false);
        // Relies on the inflated marker layout containing R.id.active and R.id.inactive images.
        m.setImages(ms.activeRes, ms.inactiveRes);

        // add the item
        this.markers.add(index, m);
        // Inserting into the list and the view group at the same index keeps them aligned.
        this.addView(m, index);

        // make sure the active item remains active
        updateActiveMarker(activeIndex);

    }

    /**
     * updates the style of the marker at given index of the indicator
     *
     * @param index desired position of the marker
     * @param ms    style to update the marker to
     */
    void updateMarker(int index, MarkerStyle ms) {

        // style existing view
        PageIndicatorMarker marker = markers.get(index);
        // No clamping here; an index outside the list makes ArrayList.get throw
        // IndexOutOfBoundsException.
        marker.setImages(ms.activeRes, ms.inactiveRes);
    }

    /**
     * adds multiple markers to the indicator
     */
    void addMarkers(ArrayList<MarkerStyle> ms) {
        for (int i = 0; i < ms.size(); i++) {
            // Integer.MAX_VALUE is clamped to markers.size(), so each style is appended in list
            // order.
            addMarker(Integer.MAX_VALUE, ms.get(i));
        }
    }

    /**
     * removes a marker from the indicator
     *
     * @param index index of marker desired to remove
     */
    void removeMarker(int index) {
        // An empty indicator is left untouched. Otherwise the index is clamped: -1 removes the
        // first marker and a too-large index removes the last.
        if (markers.size() > 0) {
            // clamp the given index
            index = Math.max(0, Math.min(markers.size() - 1, index));

            // activeIndex keeps its number after removal, so whichever marker now sits at that
            // position shows as active.
            markers.remove(index);
            removeViewAt(index);

            // let the active item remain active
            updateActiveMarker(activeIndex);
        }
    }

    /**
     * Removes all markers from the indicator.
     */
    void clearMarkers(boolean animate) {
        markers.clear();
        removeAllViews();
        activeIndex = 0;
    }

    /**
     * Debug dump to stdout of the marker list next to the child views, for comparing the two.
     */
    void printState(String who) {
        System.out.println(who);

        System.out.println("\t" + "mMarkers: " + markers.size());
        for (int i = 0; i < markers.size(); i++) {
            PageIndicatorMarker marker = markers.get(i);
            System.out.println("\t\t" + "(" + i + ") " + marker);
        }

        System.out.println("\t" + "children: " + getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            PageIndicatorMarker pim = (PageIndicatorMarker) getChildAt(i);
            System.out.println("\t\t" + "(" + i + ") " + pim);
        }

        System.out.println("\t" + "active: " + activeIndex);
    }

    /**
     * force the active marker to update its state (based on given index)
     *
     * @param activeIndex index of active marker
     */
    void updateActiveMarker(int activeIndex) {
        // A negative index only prints a stack trace and carries on; no marker then matches, so
        // every marker is set inactive.
        if (activeIndex < 0) {
            new Throwable().printStackTrace();
        }
        for (int i = 0; i < markers.size(); i++) {
            PageIndicatorMarker nextMarker = markers.get(i);
            if (i == activeIndex) {
                nextMarker.setActive(false);
            } else {
                nextMarker.setInactive(false);
            }
        }
    }

    /**
     * marks given index to become the active marker
     *
     * @param activeIndex index of new active marker
     */
    void setActiveMarker(int activeIndex) {
        // Not checked against the marker count; an index past the end leaves every marker
        // inactive.
        this.activeIndex = activeIndex;
        updateActiveMarker(activeIndex);
    }

}
