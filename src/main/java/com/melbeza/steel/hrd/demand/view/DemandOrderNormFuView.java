/*
 * Vertical panel of tappable unit chips used while entering a spec. Each constructor inflates the
 * panel's layout into this view, and onFinishInflate looks up the title and the flexbox that
 * addUnits fills. Each chip gets a UnitInsertListener, which inserts the chip's text into
 * whichever InputItemView inside the given container has focus.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

public class DemandOrderNormFuView extends LinearLayout {

  private TextView titleView;
  private FlexboxLayout unitFlexbox;

  public DemandOrderNormFuView(Context context) {
    super(context);
    initView();
  }

  public DemandOrderNormFuView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public DemandOrderNormFuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public DemandOrderNormFuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Shared by all four constructors, so the layout and vertical orientation are set however the
   * view is built.
   */
  private void initView() {
    inflate(getContext(), R.layout.view_norm_unit_frequse, this);

    setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    titleView = findViewById(R.id.title);
    unitFlexbox = findViewById(R.id.freq_unit);
  }

  /**
   * Reuses the favorite product name tag layout. The parent is passed only for layout params, and
   * the chip is not attached here.
   */
  private TextView createUnitItem(ViewGroup viewGroup) {
    return (TextView) LayoutInflater.from(getContext())
            .inflate(R.layout.favorite_productname_item, viewGroup, false);
  }

  /**
   * Appends chips without removing existing ones, so calling this twice shows each unit twice.
   */
  public void addUnits(List<String> units, ViewGroup itemContainer) {
    for (String unit: units) {
      TextView textView = createUnitItem(this);
      textView.setText(unit);
      textView.setOnClickListener(new UnitInsertListener(this, itemContainer, textView));

      // Each chip gets its own params: wrap-content width, a height of pxToDp(36) and a right
      // margin of pxToDp(12).
      FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, SystemUtils.pxToDp(36));

      layoutParams.rightMargin = SystemUtils.pxToDp(12);

      unitFlexbox.addView(textView, layoutParams);
    }
  }
}
