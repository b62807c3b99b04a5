/*
 * Holds a draggable image. When the first child is a SimpleDraweeView it becomes the image, gets a
 * click listener and is moved by a ViewDragHelper that receives both intercepted and own touch
 * events. dispatchTouchEvent reports only touches inside the image as handled. setImageUrl loads
 * the image through Fresco, and resetImage puts it back by its layout params and hides the view.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.libutils.utils.UrlUtils;

public class SlidingSmallView extends RelativeLayout {

    SimpleDraweeView imageView;
    private ViewDragHelper dragHelper;
    private RelativeLayout.LayoutParams imageLayoutParams;

    private String imageUrl;

    public interface OnImageClickListener{
       void onImageClick(View view);
    }

    OnImageClickListener clickListener;
    public SlidingSmallView(Context context) {
        super(context);
        initChild();
    }

    /**
     * Children get the event first, but the returned result depends only on the image bounds.
     * Example: an image at left 100, top 200, measured 80 by 80 gives the rectangle 100..180 by
     * 200..280. A touch at (150, 250) returns true, while one at (50, 50) returns false and stays
     * unconsumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean b = super.dispatchTouchEvent(ev);
        if(imageView == null)
            return b;
        Rect rect = new Rect();
        rect.left = imageView.getLeft();
        rect.top = imageView.getTop();

        rect.right = imageView.getLeft()+imageView.getMeasuredWidth();
        rect.bottom = imageView.getTop()+imageView.getMeasuredHeight();

        if(rect.contains((int)ev.getX(),(int)ev.getY())){
            return true;
        }

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChild();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * When an image exists, every event goes to the drag helper and is consumed, so the rest of
     * the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(imageView == null)
            return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * An empty or null URL hides the whole view, and a URL equal to the last loaded one is
     * skipped. The URL is stored as given, while Fresco gets its https form. Nothing here makes
     * the view visible again.
     */
    public void setImageUrl(String imageUrl) {

        if(imageView == null)
            return;
        if(!TextUtils.isEmpty(imageUrl)){
            if(imageUrl.equals(this.imageUrl))
                return;
            this.imageUrl = imageUrl;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(UrlUtils.ensureHttps(imageUrl))
                    .setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnclick(OnImageClickListener onclick){
          this.clickListener = onclick;
    }

    /**
     * Runs from every constructor, when no children exist yet and only the drag helper is made. It
     * runs again from onFinishInflate once the XML children are attached, which replaces that
     * helper.
     */
    private void initChild() {
        View view  = getChildAt(0);
        if(view != null && view instanceof SimpleDraweeView){
            imageView = (SimpleDraweeView) view;
            imageLayoutParams = (LayoutParams)imageView.getLayoutParams();
            view.setOnClickListener(new SlidingSmallClickListener(this));
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new SlidingSmallDragCallback(this));
    }

    /**
     * Re-adding the image with its saved params makes the next layout place it by those params.
     * addView appends it while initChild reads index 0, so this relies on the image being the only
     * child.
     */
    public void resetImage() {
        if(imageView!=null){
            removeView(imageView);
            addView(imageView,imageLayoutParams);
            setVisibility(GONE);
            initChild();
        }
    }

    public SlidingSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChild();
    }

    public SlidingSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChild();
    }

}
