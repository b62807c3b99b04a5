// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer not served by Maven Central:
// the view a map is shown in; it draws a blank area and follows the host's lifecycle.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private boolean created;

    public TextureMapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
    }

    public AMap getMap() {
        return map;
    }

    void whenLaidOut(final Runnable action) {
        if (isLaidOut()) {
            post(action);
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(android.view.View v, int l, int t, int r, int b,
                                           int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    post(action);
                }
            });
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
