/*
 * Empty abstract base over PagerAdapter; subclasses supply every paging method.
 */
package com.melbeza.steel.hrd.goods;

import androidx.viewpager.widget.PagerAdapter;

public abstract class  BasePagerAdapter extends PagerAdapter {

}
