/*
 * Serves a fixed list of ready-made views as pager pages. It adds a view to the container when its
 * page is created and removes it when the page is destroyed.
 */
package com.jh.live.livegroup.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of the given views, in their order.
 */
public class AllVideoTopAdapter extends PagerAdapter {
    private final List<View> views;

    /** titles is not shown. */
    public AllVideoTopAdapter(Context context, List<String> titles, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page's own view, so it can be removed directly.
        container.removeView((View) object);
    }
}
