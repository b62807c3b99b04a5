/*
 * Vertical panel that shows a title and a flexbox of quick-input tags. The constructors inflate
 * the layout into this view, and onFinishInflate looks up the title and flexbox that addTags
 * fills. Each tag is inflated from an item layout, capped to tagMaxWidth and wired to the caller's
 * click listener.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

public class DemandOrderQuickInputFBView extends LinearLayout {

  private TextView titleView;
  private FlexboxLayout flexbox;
  /**
   * Read when each tag is created, so only tags added after setTagMaxWidth get the new limit.
   */
  private int tagMaxWidth;

  public DemandOrderQuickInputFBView(Context context) {
    super(context);
    initView();
  }

  public DemandOrderQuickInputFBView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public DemandOrderQuickInputFBView(Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public DemandOrderQuickInputFBView(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.view_quick_input_flexbox, this);

    setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    titleView = findViewById(R.id.title);
    flexbox = findViewById(R.id.freq_unit);
  }

  public void setTagMaxWidth(int tagMaxWidth) {
    this.tagMaxWidth = tagMaxWidth;
  }

  /**
   * Inflates without attaching, so addTags can attach the tag with its own flexbox params.
   */
  private TextView createTagItem(ViewGroup viewGroup) {
    TextView tagTextView = (TextView) LayoutInflater.from(getContext())
            .inflate(R.layout.view_quickinput_itemview, viewGroup, false);

    tagTextView.setMaxWidth(tagMaxWidth);

    return tagTextView;
  }

  /**
   * Appends tags without clearing existing ones. All tags share one listener, which can tell them
   * apart by the clicked view's text.
   */
  public void addTags(List<String> tags, View.OnClickListener listener) {
    for (String tag: tags) {
      TextView textView = createTagItem(this);
      textView.setText(tag);
      textView.setOnClickListener(listener);

      FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, SystemUtils.pxToDp(36));

      // The right and bottom margins space tags both along a row and between wrapped rows.
      layoutParams.rightMargin = SystemUtils.pxToDp(8);
      layoutParams.bottomMargin = SystemUtils.pxToDp(8);

      flexbox.addView(textView, layoutParams);
    }
  }
}
