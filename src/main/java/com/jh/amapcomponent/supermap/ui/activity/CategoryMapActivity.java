/*
 * Opens on a category and asks the server for that category's stores around the last known
 * location. It then hands the answer to the bottom layout as either a single card or a pager. The
 * location and address are read once in onCreate and carried through the request callbacks into
 * showStores, which every path ends in: no fix, failure or success. onSelectPager retitles the
 * screen with the chosen store. Back first tries to dismiss the bottom view before leaving.
 */
package com.jh.amapcomponent.supermap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.presenter.MapCommonPresenter;
import com.jh.amapcomponent.supermap.ui.layout.MapViewPagerComLayout;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.util.LogUtil;
import com.jinher.commonlib.amapcomponent.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map screen for a category's stores near the current location, in the bottom store pager.
 * The map itself (a renderer) is not drawn here. Its title is the category, then the store chosen.
 */
public class CategoryMapActivity extends JHFragmentActivity implements MapCommonPresenter.IBottomViewState,
        MapViewPagerComLayout.OnSelectViewPagerBack {

    public static final String INTENT_STRING_CATEGORY = "intent_string_category";

    private MapViewPagerComLayout storesLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
     * start this screen.
     */
    public static void startActivity(Context context, String category) {
        Intent intent = new Intent(context, CategoryMapActivity.class);
        intent.putExtra(INTENT_STRING_CATEGORY, category);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storesLayout = new MapViewPagerComLayout(this);
        setContentView(storesLayout);
        // Registered before showStores can run, so onSelectPager is in place by the time the
        // bottom layout is filled.
        storesLayout.setOnSelectViewPagerBack(this);
        final LatLng latLng = LocationUtils.getInstance().getLastLatLng();
        // Both values are the last ones LocationUtils kept; the address may be present even when
        // the point is null, and it is passed on either way.
        final RegeocodeAddress address = LocationUtils.getInstance().getLastAddress();
        // Without a location fix there is nothing near to ask for.
        if (latLng == null) {
            showStores(null, null, address);
            return;
        }
        // The request body holds the category code from the start intent and the point's
        // coordinates; a missing extra puts null under categoryCode.
        Map<String, Object> param = new HashMap<>();
        param.put("categoryCode", getIntent().getStringExtra(INTENT_STRING_CATEGORY));
        param.put("latitude", latLng.latitude);
        param.put("longitude", latLng.longitude);
        HttpRequestUtils.postHttpData(param, HttpUtils.getCategoryMapData(), new ICallBack<CategoryMapData>() {
            @Override
            public void success(CategoryMapData data) {
                // A null answer is treated like an answer without stores, so showStores hides the
                // bottom view and shows the toast.
                showStores(data == null ? null : data.getContent(), latLng, address);
            }

            @Override
            public void fail(String content, boolean isCacheData) {
                // The failure text and cache flag are not used; failure ends like an empty answer,
                // with the bottom hidden and a toast.
                showStores(null, latLng, address);
            }
        }, CategoryMapData.class);
    }

    /** Several stores go to the pager, one is shown alone; without any the bottom is hidden. */
    private void showStores(CategoryMapData.ContentBean content, LatLng latLng, RegeocodeAddress address) {
        List<MapDataSourceBean> stores = content == null ? null : content.getStores();
        if (stores == null || stores.isEmpty()) {
            storesLayout.dismisBottomView(false);
            Toast.makeText(this, R.string.map_no_stores, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without map info the title stays as it was, and the null map info is still passed on to
        // the layout.
        if (content.getMapInfo() != null) {
            setTitle(content.getMapInfo().getName());
        }
        // Example: one store goes to the singleton frame with this activity passed as its
        // listener; three stores fill the pager, which is then moved to page 0.
        if (stores.size() == 1) {
            storesLayout.setSingletonFrameContent(stores.get(0), this, address, content.getMapInfo(), latLng);
        } else {
            storesLayout.setViewPagerFrameContent(stores, content.getMapInfo(), latLng, address, this);
            storesLayout.setViewPagerFrameContent(0);
        }
    }

    @Override
    public void onStateChange(int state) {
        LogUtil.println("map bottom view state: " + state);
    }

    @Override
    public void onSelectPager(int i, MapDataSourceBean mod) {
        setTitle(mod.getName());
    }

    @Override
    public void onBackPressed() {
        // Only when dismisBottomView returns false does back fall through to the default handling
        // and leave the screen.
        if (!storesLayout.dismisBottomView(false)) {
            super.onBackPressed();
        }
    }
}
