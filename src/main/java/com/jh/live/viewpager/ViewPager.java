/*
 * Adds nothing to the support ViewPager except its two constructors, one for code and one for
 * layout inflation.
 */
package com.jh.live.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pager of pages.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
