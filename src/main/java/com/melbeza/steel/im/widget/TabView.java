/*
 * Tab item that inflates view_tab into itself and exposes setters for its title, icon, text color,
 * unread badge, new-feature marker and an animated image. Every constructor calls initViews, so
 * the child views exist before any setter can run.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

public class TabView extends RelativeLayout {
    private RelativeLayout rootView;
    private TextView titleView;
    private TextView unreadView;
    private ImageView newFunctionView;
    private SimpleDraweeView tabImageView;

    public TabView(Context context) {
        super(context);
        initViews();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With this as root, the layout's views are attached to this TabView and the same view is
        // returned, so rootView is the TabView itself.
        rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_tab, this);
        titleView = rootView.findViewById(R.id.tab_content);
        unreadView = rootView.findViewById(R.id.unread);
        newFunctionView = rootView.findViewById(R.id.new_function);
        tabImageView = rootView.findViewById(R.id.tab_img);
    }
    /**
     * Makes the image view visible and loads the resource through Fresco with a res-scheme URI
     * whose path is the resource id; animated images start playing as soon as they load.
     */
    public void setGifImage(int resId){
        tabImageView.setVisibility(VISIBLE);
        Uri uri =  new Uri.Builder().scheme("res")
                .path(String.valueOf(resId))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        tabImageView.setController(controller);

    }
    public void setNewNotifyViewVisible(boolean visible){
        if (visible){
            newFunctionView.setVisibility(VISIBLE);
        }else {
            newFunctionView.setVisibility(GONE);
        }
    }
    public void setTabImage(Drawable res){
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; the drawable appears above the title.
        res.setBounds(0, 0, res.getIntrinsicWidth(), res.getIntrinsicHeight());
        titleView.setCompoundDrawables(null, res, null, null);
    }
    public void setText(String text){
        titleView.setText(text);
    }
    public void setTextColor(ColorStateList color){
        titleView.setTextColor(color);
    }
    public void setUnreadCount(String count){
        // count must not be null. A value that trims to "0", such as " 0 ", hides the badge;
        // anything else, even an empty string, shows the untrimmed text.
        if (TextUtils.equals(count.trim(),"0")){
            unreadView.setVisibility(GONE);
        }else {
            unreadView.setVisibility(VISIBLE);
            unreadView.setText(count);
        }

    }
}
