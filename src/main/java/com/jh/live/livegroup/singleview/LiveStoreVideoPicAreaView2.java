/*
 * Shows a store's pictures as pages of a pager, with one ImageView for each ImageListBean. It
 * tells the ILiveStorePlay given at construction each time a page is selected. setPicIndex turns
 * the pager from outside, so the pager and whatever play drives can follow each other by index. An
 * empty list gives a pager with no pages.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.adapter.AllVideoTopAdapter;
import com.jh.live.livegroup.impl.ILiveStorePlay;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel.ImageListBean;
import com.jh.live.viewpager.ViewPager;
import com.jinher.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture area: one page a picture. Turning to another page tells the list.
 */
public class LiveStoreVideoPicAreaView2 extends ViewPager {

    public LiveStoreVideoPicAreaView2(Context context, List<ImageListBean> pictures, final ILiveStorePlay play) {
        super(context);
        List<View> pages = new ArrayList<>();
        for (ImageListBean picture : pictures) {
            ImageView page = new ImageView(context);
            // Loading and a failed load both show the same placeholder, so a bad getLibUrl address
            // leaves a placeholder page, not an empty one.
            JHImageLoader.with(context).url(picture.getLibUrl()).placeHolder(R.drawable.ic_entity_placeholder)
                    .error(R.drawable.ic_entity_placeholder).into(page);
            pages.add(page);
        }
        setAdapter(new AllVideoTopAdapter(context, null, pages));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and also for setCurrentItem calls that change the page; setting
                // the current index again fires nothing, which stops any loop through play.
                play.setPicIndex(position);
            }
        });
    }

    public void setPicIndex(int index) {
        setCurrentItem(index);
    }
}
