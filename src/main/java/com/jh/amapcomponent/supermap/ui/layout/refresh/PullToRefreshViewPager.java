package com.jh.amapcomponent.supermap.ui.layout.refresh;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jinher.commonlib.amapcomponent.R;

/**
 * A ViewPager under a load layout, which says the pages are loading while the pager has none.
 */
public class PullToRefreshViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView loadLayout;

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadLayout = new TextView(context);
        loadLayout.setText(R.string.map_loading);
        loadLayout.setGravity(Gravity.CENTER);
        addView(loadLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ViewPager getRefreshableView() {
        return viewPager;
    }

    /** Shows the load layout while the pager has no pages, hides it once it has. */
    public void controlLoadLayout() {
        boolean loaded = viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0;
        loadLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
    }

    /** Pages shrink in height as they move off the centre, down to MIN_SCALE one page away. */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;

        @Override
        public void transformPage(View page, float position) {
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE)));
        }
    }
}
