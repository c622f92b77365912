/*
 * Tests the category map screen against the stub server. open starts the server, fixes the
 * location through system properties and opens the screen the way the app does. The tests then
 * read the tip, the title, the page texts and the store icon while turning pages, either by swipe
 * or by layout call. The stub data sets the cases: five food stores near one point, a single bank,
 * and no food stores near a second point.
 */
package com.jh.amapcomponent.supermap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.ui.layout.MapViewPagerComLayout;
import com.jh.amapcomponent.supermap.ui.layout.refresh.PullToRefreshViewPager;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.live.livegroup.activity.LiveStoreActivity;
import com.jh.start.Screens;
import com.jinher.commonlib.amapcomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryMapActivityTest {
    private CategoryMapActivity map;
    private MapViewPagerComLayout layout;

    /** Opens the map screen for the category at the point and waits for the stub server's answer. */
    private void open(String category, String lat) throws Exception {
        Screens.startServer();
        System.setProperty("jh.location.lat", lat);
        System.setProperty("jh.location.lng", "116.3975");
        System.setProperty("jh.location.address", "前门大街1号");
        CategoryMapActivity.startActivity(RuntimeEnvironment.getApplication(), category);
        map = Screens.opened(CategoryMapActivity.class);
        // The layout is the content view's first child, and the cast requires it to be a
        // MapViewPagerComLayout.
        layout = (MapViewPagerComLayout) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        // A title that has left its starting text means stores arrived. A toast covers the case
        // with no stores, where the title may not change.
        assertTrue(Screens.waitFor(() -> !"门店".equals(map.getTitle().toString()) || ShadowToast.getLatestToast() != null));
    }

    private <T extends View> T view(int id) {
        return map.findViewById(id);
    }

    private ViewPager pager() {
        return ((PullToRefreshViewPager) view(R.id.stores_info_viewpager)).getRefreshableView();
    }

    private String tip() {
        return ((TextView) view(R.id.view_page_tip)).getText().toString();
    }

    /** Turns the pager to the page as a user's swipe does. */
    private void swipe(int page) {
        // Moves the inner ViewPager without animation and then runs the main looper, so page
        // listeners have fired before the next assertion.
        pager().setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int icon() {
        ImageView icon = view(R.id.img_icon);
        // Gives the resource the shown icon was made from, or 0 while the icon is hidden, so 0
        // means no icon.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void pagerShowsStoresNearestFirstAndReportsSwipesOnly() throws Exception {
        open("food", "39.9087");
        assertEquals("1/5", tip());
        assertEquals(Arrays.asList("老街面馆", "前门东大街8号", "258m"), Screens.texts(pager().getChildAt(0)));
        assertEquals(View.GONE, ((ViewGroup) view(R.id.stores_info_viewpager)).getChildAt(1).getVisibility());

        swipe(1);
        assertEquals("2/5", tip());
        assertEquals("河畔小厨", map.getTitle().toString());
        // After the swipe, the pager's first child is drawn at 0.9 scale.
        assertEquals(0.9f, pager().getChildAt(0).getScaleY(), 0.001f);

        // A page turn by layout call moves the tip to 4/5 but leaves the title on the swiped
        // store, so only swipes change the title.
        layout.setViewPagerFrameContent(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/5", tip());
        assertEquals("河畔小厨", map.getTitle().toString());

        // Hiding the bottom returns true; a later setViewPagerFrameContent shows the tip again for
        // the new page, where index 2 gives 3/5.
        assertTrue(layout.dismisBottomView(false));
        layout.setViewPagerFrameContent(2);
        assertEquals(View.VISIBLE, view(R.id.view_page_tip).getVisibility());
        assertEquals("3/5", tip());
    }

    @Test
    public void oneStoreIsShownAloneAndNoneHidesTheBottom() throws Exception {
        open("bank", "39.9087");
        assertEquals(View.GONE, view(R.id.stores_info_viewpager).getVisibility());
        assertEquals(Arrays.asList("东街储蓄所", "东长安街16号", "644m"), Screens.texts(view(R.id.bottomComLayout)));
        assertEquals(R.drawable.ic_map_type_4, icon());

        // A second open in one test starts the server again and opens a new activity. No food
        // store comes back near this point, so the bottom stays hidden and the toast appears.
        open("food", "31.2304");
        assertEquals(View.GONE, view(R.id.bottom_content_id).getVisibility());
        assertEquals("附近没有门店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeIconOpensTheStoreScreen() throws Exception {
        open("food", "39.9087");
        assertEquals(R.drawable.ic_map_type_0, icon());
        view(R.id.img_icon).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(LiveStoreActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        // Only the extras' values are compared, not their keys: the store id store-102 and the
        // status 1 must both be among them.
        assertTrue(extras.keySet().stream().map(extras::get).collect(Collectors.toList())
                .containsAll(Arrays.asList("store-102", 1)));
    }

    @Test
    public void iconOnlyForListedTypesAndEntityTypesChangeTheirStore() throws Exception {
        open("food", "39.9087");
        List<MapDataSourceBean> reported = new ArrayList<>();
        layout.setOnSelectViewPagerBack((i, mod) -> reported.add(mod));
        swipe(1);
        // reported gets one entry per swipe, so index 0 is the swipe to page 1 and index 2 is the
        // swipe to page 3; the entry for page 2 is not checked.
        assertEquals(33, reported.get(0).getMapDataType());
        assertEquals(R.drawable.ic_map_type_1, icon());
        swipe(2);
        assertEquals(0, icon());
        swipe(3);
        assertEquals(20, reported.get(2).getMapDataType());
        assertEquals(R.drawable.ic_map_type_20, icon());
        swipe(0);
        assertEquals(21, reported.get(3).getMapDataType());
        assertEquals(R.drawable.ic_map_type_21, icon());
    }

    @Test
    public void backHidesTheBottomThenLeavesAndOnlyThenItSlidesIn() throws Exception {
        open("food", "39.9087");
        map.onBackPressed();
        // The first back press only hides the bottom views listed below, and the activity stays
        // open.
        assertFalse(map.isFinishing());
        for (int id : new int[]{R.id.bottom_content_id, R.id.view_page_tip, R.id.img_icon, R.id.frame_layout}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }

        List<Integer> states = new ArrayList<>();
        // Gson reads this text leniently, accepting the unquoted names and single quotes, and
        // gives a store with only a name and data type 4.
        MapDataSourceBean store = new Gson().fromJson("{name:'东街储蓄所',mapDataType:4}", MapDataSourceBean.class);
        layout.setSingletonFrameContent(store, states::add, LocationUtils.getInstance().getLastAddress(), null,
                LocationUtils.getInstance().getLastLatLng());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.bottom_content_id).getVisibility());
        layout.showBottomView(false);
        // showBottomView reports state 1 through the callback passed to setSingletonFrameContent.
        assertEquals(Arrays.asList(1), states);

        assertTrue(layout.dismisBottomView(false));
        // Hiding reports 0. The back press after that finishes the activity and adds no state.
        assertEquals(Arrays.asList(1, 0), states);
        map.onBackPressed();
        assertTrue(map.isFinishing());
        assertEquals(Arrays.asList(1, 0), states);
    }
}
