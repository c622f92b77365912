/*
 * Builds one card per store for the bottom pager and keeps the attached cards by position, so the
 * current page's card can be looked up. setData supplies the list, the reference point for
 * distances and the pager whose current position getCurViewItem reads. instantiateItem and
 * destroyItem keep the card map in step with the pages the pager holds. The static card method
 * also serves MapBottomComLayout for a single store.
 */
package com.jh.amapcomponent.supermap.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jinher.commonlib.amapcomponent.R;

import java.util.List;
import java.util.Locale;

/**
 * The bottom store pager's pages: one card a store.
 */
public class BottomStorePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Keyed by page position and filled only between instantiateItem and destroyItem, so it holds
     * just the cards currently attached.
     */
    private final SparseArray<View> cards = new SparseArray<>();
    private List<MapDataSourceBean> stores;
    private LatLng latLng;
    private ViewPager viewPager;

    public BottomStorePagerAdapter(Context context) {
        this.context = context;
    }

    /** The cards measure each store's distance from latLng; the category and address are not shown. */
    public void setData(List<MapDataSourceBean> stores, CategoryMapData.ContentBean.MapInfoListBean mapInfo,
            LatLng latLng, RegeocodeAddress address, ViewPager viewPager) {
        // The list is kept as given, and getCount reads its size on each call.
        this.stores = stores;
        this.latLng = latLng;
        this.viewPager = viewPager;
    }

    /** The card of the pager's current page, or null while it is not built. */
    public View getCurViewItem() {
        // Also null when the current position's card has been destroyed or not yet instantiated.
        return viewPager == null ? null : cards.get(viewPager.getCurrentItem());
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the card view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Relies on setData having supplied a list; getCount reports zero without one, so the
        // pager asks only for positions within the list.
        View card = card(context, container, stores.get(position), latLng);
        container.addView(card);
        cards.put(position, card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.remove(position);
    }

    /** A store's card: its name, address and distance from latLng (none without latLng). */
    public static View card(Context context, ViewGroup parent, MapDataSourceBean store, LatLng latLng) {
        View card = LayoutInflater.from(context).inflate(R.layout.map_store_card, parent, false);
        ((TextView) card.findViewById(R.id.store_name)).setText(store.getName());
        ((TextView) card.findViewById(R.id.store_address)).setText(store.getAddress());
        // Without a reference point the distance view keeps whatever text the layout gives it.
        if (latLng != null) {
            // Example: 850.4 m shows as 850m; 1234 m shows as 1.2km; 999.6 m is still below 1000
            // and rounds to 1000m. Locale.US keeps the decimal point a dot.
            float meters = AMapUtils.calculateLineDistance(latLng, new LatLng(store.getLatitude(), store.getLongitude()));
            ((TextView) card.findViewById(R.id.store_distance)).setText(meters < 1000
                    ? Math.round(meters) + "m" : String.format(Locale.US, "%.1fkm", meters / 1000));
        }
        return card;
    }
}
