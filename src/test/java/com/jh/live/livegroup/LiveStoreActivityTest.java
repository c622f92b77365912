/*
 * Drives the store's live screen under Robolectric against a local stub server. open() launches
 * the activity through its own startActivity intent, waits for Glide to load the ad image, then
 * idles the main looper briefly. Helpers find views by id, search a view tree depth-first for a
 * given class, and move the paused main looper forward in simulated time, so timers such as the
 * 3-second hide of the device list fire without real waiting. Playback is checked through
 * ShadowVideoView state and paths. Tab clicks are checked against the events the stub server keeps
 * in LiveStoreAnswers.EVENTS, and ad visits against SubmitAdvertise.VISITS.
 */
package com.jh.live.livegroup;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jh.advertisement.SubmitAdvertise;
import com.jh.live.livegroup.activity.LiveStoreActivity;
import com.jh.live.livegroup.adapter.LiveStoreListVideoAdapterNew2;
import com.jh.live.livegroup.singleview.LiveStoreAllPlayAreaAndListView;
import com.jh.live.livegroup.singleview.LiveStoreVideoListViewNew2;
import com.jh.live.livegroup.singleview.LiveStoreVideoLongAreaView2;
import com.jh.live.livegroup.singleview.LiveStoreVideoLongListView2;
import com.jh.live.livegroup.singleview.LiveStoreVideoPicAreaView2;
import com.jh.live.livegroup.singleview.LiveStoreVideoPicListView2;
import com.jh.live.livegroup.videoview.TencentVideoPlayerView;
import com.jh.start.Screens;
import com.jh.stub.LiveStoreAnswers;
import com.jinhe.publicAdvertisementInterface.constants.AdsCommonData;
import com.jinher.commonlib.livecom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's screen against the stub server: one test a job, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStoreActivityTest {
    /**
     * Kept so tests can drive the lifecycle (pause, stop, destroy) after opening; each open
     * replaces it.
     */
    private ActivityController<LiveStoreActivity> controller;
    private LiveStoreActivity screen;

    /** A fresh app each test: the server, and Glide without loads left from an earlier test. */
    @Before
    public void startServer() throws Exception {
        // Also called by a test after it points the server address at a dead port.
        Screens.startServer();
        // Nulls Glide's private static instance through reflection, so the next load builds a new
        // one.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Opens the store's screen as the app does and waits for its material and ad. */
    private void open(String storeId) throws Exception {
        LiveStoreActivity.startActivity(RuntimeEnvironment.getApplication(), storeId, 1);
        // startActivity only records the intent on the shadow application; taking it back gives
        // the screen the same extras the app passes.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(LiveStoreActivity.class, intent).setup();
        screen = controller.get();
        // The ad image holds a GlideDrawable only once Glide has finished loading it; this is the
        // signal that the screen's requests have been answered.
        assertTrue(Screens.waitFor(() -> ((ImageView) find(R.id.live_img_ad)).getDrawable() instanceof GlideDrawable));
        idle(50);
    }

    private <T extends View> T find(int id) {
        return screen.findViewById(id);
    }

    /**
     * Pre-order search that includes the view itself and returns the first match, or null; leaves
     * end the loop through the instanceof check.
     */
    private static <T> T child(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = child(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private LiveStoreAllPlayAreaAndListView area() {
        // Searched from the window's root view rather than from the content view.
        return child(find(R.id.rl_root).getRootView(), LiveStoreAllPlayAreaAndListView.class);
    }

    private ShadowVideoView video(View player) {
        return shadowOf(child(player, VideoView.class));
    }

    private ShadowVideoView live() {
        return video(area().getLiveStoreVideoAreaViewNew());
    }

    /** A row of a list, the list reopened (as the user does) after a choice hid it. */
    private View row(Class<? extends RecyclerView> list, int position) {
        // The device list hides itself 3 s after opening, so a click on the list button brings it
        // back and 250 ms lets it show.
        if (find(R.id.rl_list).getVisibility() != View.VISIBLE) {
            find(R.id.img_list).performClick();
            idle(250);
        }
        idle(50);
        // The holder is null for a position that isn't laid out, so tests scroll to far rows
        // before asking for them.
        return child(find(R.id.viewpagerlist), list).findViewHolderForAdapterPosition(position).itemView;
    }

    private int current(int pager) {
        return ((ViewPager) find(pager)).getCurrentItem();
    }

    private String title() {
        return ((TextView) find(R.id.tv_live_store_select_title)).getText().toString();
    }

    private void tab(int position, String event) throws Exception {
        ((RecyclerView) find(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(50);
        List<com.google.gson.JsonObject> events = LiveStoreAnswers.EVENTS;
        // The click event reaches the stub server asynchronously, so this polls until the newest
        // recorded event carries the expected operation type.
        assertTrue(Screens.waitFor(() -> events.get(events.size() - 1).get("oper_type").getAsString().equals(event)));
    }

    @Test
    public void loadsTheMaterialIntoTabsPagersAndADeviceListThatHidesAfter3s() throws Exception {
        open("store-001");
        // Three tabs in order, each with a page in both the area pager and the list pager.
        assertEquals(Arrays.asList("直播", "视频", "图片"), Screens.texts(find(R.id.recyclerView)));
        assertEquals(3, ((ViewPager) find(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) find(R.id.viewpagerlist)).getAdapter().getCount());
        assertEquals(View.VISIBLE, find(R.id.rl_list).getVisibility());
        assertEquals(View.GONE, find(R.id.img_list).getVisibility());
        // Trace: after 3000 ms the list is gone; clicking the list button hides the button at once
        // and the list is back by 4000 ms later; clicking the list hides it and shows the button
        // again.
        idle(3000);
        assertEquals(View.GONE, find(R.id.rl_list).getVisibility());
        find(R.id.img_list).performClick();
        assertEquals(View.GONE, find(R.id.img_list).getVisibility());
        idle(4000);
        assertEquals(View.VISIBLE, find(R.id.rl_list).getVisibility());
        find(R.id.rl_list).performClick();
        assertEquals(View.GONE, find(R.id.rl_list).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.img_list).getVisibility());
    }

    @Test
    public void tabsOnlyForNonEmptyListsAndNoViewWithoutAnAnswer() throws Exception {
        open("store-002");
        // This store has no videos, so only two tabs appear, and the device list isn't shown.
        assertEquals(Arrays.asList("直播", "图片"), Screens.texts(find(R.id.recyclerView)));
        assertEquals(View.GONE, find(R.id.rl_list).getVisibility());
        // With no material the tab bar is hidden and the area pager has a single page.
        open("store-without-material");
        assertEquals(View.GONE, find(R.id.recyclerView).getVisibility());
        assertEquals(1, ((ViewPager) find(R.id.viewpager)).getAdapter().getCount());
        assertFalse(AdsCommonData.GetJinherAdsNew.isEmpty());
        // Port 1 on the loopback address has nothing listening, so the material request fails; the
        // finally restarts the stub server even if open fails.
        System.setProperty("jh.server.address", "http://127.0.0.1:1/");
        try {
            open("store-001");
        } finally {
            Screens.startServer();
        }
        // Without an answer the play area is hidden.
        assertEquals(View.GONE, area().getVisibility());
    }

    @Test
    public void aTabClickMovesBothPagersSetsTheTitleAndRecordsTheClick() throws Exception {
        open("store-001");
        // The title starts as the name of the device whose stream plays first.
        assertEquals("后厨A", title());
        tab(1, "clk_btn_shipin");
        assertEquals(1, current(R.id.viewpager));
        assertEquals(1, current(R.id.viewpagerlist));
        assertEquals("开店准备", title());
        // Leaving the live tab pauses the stream; coming back to it starts it again.
        assertEquals(ShadowVideoView.PAUSE, live().getCurrentVideoState());
        tab(2, "clk_btn_tupian");
        assertEquals(2, current(R.id.viewpagerlist));
        assertEquals("门头", title());
        tab(0, "clk_btn_zhibo");
        assertEquals("后厨A", title());
        assertEquals(ShadowVideoView.START, live().getCurrentVideoState());
    }

    @Test
    public void choosingFromTheListsFollowsTheAdaptersRules() throws Exception {
        open("store-001");
        Class<LiveStoreVideoListViewNew2> devices = LiveStoreVideoListViewNew2.class;
        // Row 1 is chosen at opening, and row 2 carries the no-device marker.
        assertTrue(row(devices, 1).isSelected());
        assertEquals(View.VISIBLE, row(devices, 2).findViewById(R.id.view_no_shebei).getVisibility());
        assertEquals(View.GONE, row(devices, 0).findViewById(R.id.view_no_shebei).getVisibility());
        assertTrue(Screens.waitFor(() -> ((ImageView) row(devices, 0).findViewById(R.id.lsll_bg_img)).getDrawable() instanceof GlideDrawable));
        // A click on the no-device row doesn't change the stream, and the later click on row 0
        // switches it to cam-1 and sets its name as title.
        row(devices, 2).performClick();
        row(devices, 0).performClick();
        idle(50);
        assertTrue(live().getVideoPath().endsWith("live/cam-1.m3u8"));
        assertEquals("一号操作间", title());
        assertTrue(row(devices, 0).isSelected());
        assertFalse(row(devices, 1).isSelected());
        // This click comes with no time passing since the previous choice, and the stream stays on
        // cam-1.
        row(devices, 1).performClick();
        assertTrue(live().getVideoPath().endsWith("live/cam-1.m3u8"));
        // Row 3 is off screen until this scroll binds it.
        child(find(R.id.viewpagerlist), devices).scrollToPosition(3);
        assertTrue(Screens.waitFor(() -> ((ImageView) row(devices, 3).findViewById(R.id.lsll_bg_img)).getDrawable() instanceof GlideDrawable));
        RecyclerView deviceList = child(find(R.id.viewpagerlist), devices);
        ((LiveStoreListVideoAdapterNew2) deviceList.getAdapter()).refrushData(null);
        idle(50);
        assertEquals(0, deviceList.getChildCount());

        // A second of simulated time passes before each later tab click.
        idle(1000);
        tab(1, "clk_btn_shipin");
        child(find(R.id.viewpagerlist), LiveStoreVideoLongListView2.class).scrollToPosition(2);
        assertTrue(Screens.waitFor(() -> ((ImageView) row(LiveStoreVideoLongListView2.class, 2).findViewById(R.id.lsll_bg_img)).getDrawable() instanceof GlideDrawable));
        row(LiveStoreVideoLongListView2.class, 1).performClick();
        idle(50);
        LiveStoreVideoLongAreaView2 videos = child(find(R.id.viewpager), LiveStoreVideoLongAreaView2.class);
        // Choosing video row 1 moves the video area's pager to page 1 and gives that page's player
        // the matching file.
        assertEquals(1, videos.getCurrentItem());
        assertTrue(video(videos.getVideoViews().get(1)).getVideoPath().endsWith("video/check.mp4"));
        assertEquals("食材验收", title());
        assertTrue(row(LiveStoreVideoLongListView2.class, 1).isSelected());

        idle(1000);
        tab(2, "clk_btn_tupian");
        row(LiveStoreVideoPicListView2.class, 2).performClick();
        idle(50);
        // Choosing picture row 2 moves the picture area to page 2, and the selection moves from
        // row 0 to row 2.
        assertEquals(2, child(find(R.id.viewpager), LiveStoreVideoPicAreaView2.class).getCurrentItem());
        assertEquals("后厨", title());
        assertTrue(row(LiveStoreVideoPicListView2.class, 2).isSelected());
        assertFalse(row(LiveStoreVideoPicListView2.class, 0).isSelected());
    }

    @Test
    public void theAreasPlayTheirItemTellTheListsAndFollowTheScreen() throws Exception {
        open("store-001");
        // At opening the live area plays cam-2, the stream of device row 1.
        assertTrue(live().getVideoPath().endsWith("live/cam-2.m3u8"));
        assertEquals(ShadowVideoView.START, live().getCurrentVideoState());
        TencentVideoPlayerView player = child(area().getLiveStoreVideoAreaViewNew(), TencentVideoPlayerView.class);
        // Tapping the player hides the tabs, a second tap shows them, and 3000 ms later they hide
        // again.
        player.performClick();
        assertEquals(View.GONE, find(R.id.recyclerView).getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, find(R.id.recyclerView).getVisibility());
        idle(3000);
        assertEquals(View.GONE, find(R.id.recyclerView).getVisibility());

        // Paging the video area by hand marks the matching list row and sets the title.
        child(find(R.id.viewpager), LiveStoreVideoLongAreaView2.class).setCurrentItem(1);
        idle(50);
        assertTrue(row(LiveStoreVideoLongListView2.class, 1).isSelected());
        assertEquals("食材验收", title());

        // Pause and stop pause the stream; destroy stops it.
        controller.pause().stop();
        assertEquals(ShadowVideoView.PAUSE, live().getCurrentVideoState());
        controller.destroy();
        assertEquals(ShadowVideoView.STOP, live().getCurrentVideoState());

        // Closed once the material came, before the ad's answer: that answer builds nothing.
        LiveStoreActivity.startActivity(RuntimeEnvironment.getApplication(), "store-001", 1);
        // create() only: the screen isn't started or resumed, so the answers are handled step by
        // step below.
        controller = Robolectric.buildActivity(LiveStoreActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        screen = controller.get();
        // The area's private model is set once the material has been handled, so the loop below
        // watches it through reflection.
        Field material = LiveStoreAllPlayAreaAndListView.class.getDeclaredField("mLiveModel");
        material.setAccessible(true);
        // One task at a time, not Screens.waitFor: an idle could also run the ad's answer before the close.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time for up to 10 s of wall time, sleeping 5 ms when the
        // queue is empty so background answers can post.
        for (long end = System.currentTimeMillis() + 10000; material.get(area()) == null && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(material.get(area()) != null);
        controller.destroy();
        // The real sleep lets the ad's answer arrive, and the idle runs it after the destroy; the
        // loading progress stays visible.
        Thread.sleep(500);
        idle(5000);
        assertEquals(View.VISIBLE, find(R.id.lsdp_ll_load_progress).getVisibility());
    }

    @Test
    public void fullScreenTurnsTheScreenAndBackLeavesItFirst() throws Exception {
        open("store-001");
        View area = area();
        TencentVideoPlayerView player = child(area().getLiveStoreVideoAreaViewNew(), TencentVideoPlayerView.class);
        // Child 2 of the player is the control that enters full screen, here and in the video tab
        // below.
        player.getChildAt(2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, find(R.id.viewpagerlist).getVisibility());
        // In landscape the area's height becomes the display width in pixels; back in portrait it
        // goes back to the pager's height.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, area.getLayoutParams().height);
        assertFalse(screen.getActionBar().isShowing());

        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, find(R.id.viewpagerlist).getVisibility());
        assertEquals(find(R.id.viewpager).getLayoutParams().height, area.getLayoutParams().height);
        // The action bar comes back 500 ms after full screen is left.
        idle(500);
        assertTrue(screen.getActionBar().isShowing());
        assertFalse(screen.isFinishing());

        tab(1, "clk_btn_shipin");
        LiveStoreVideoLongAreaView2 videos = child(find(R.id.viewpager), LiveStoreVideoLongAreaView2.class);
        // Full screen is entered from video 0 while the pager then moves to video 1; the first
        // back still only leaves full screen, and the second finishes the screen.
        videos.getVideoViews().get(0).getChildAt(2).performClick();
        videos.setCurrentItem(1);
        idle(50);
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAdCountsDownThenRecordsAVisitAndSkipClosesIt() throws Exception {
        List<String> visits = SubmitAdvertise.VISITS;
        // Visits from earlier tests stay in the shared list, so only the slice added after this
        // point is compared.
        int before = visits.size();
        open("store-001");
        TextView label = find(R.id.live_tv_ad);
        assertEquals(View.VISIBLE, find(R.id.live_rl_ad).getVisibility());
        // Trace: the countdown shows 3s, then 2s after 1000 ms; by 4000 ms the ad is gone and one
        // visit ending in 1 is recorded.
        assertEquals("3s", label.getText().toString());
        idle(1000);
        assertEquals("2s", label.getText().toString());
        idle(3000);
        assertEquals(View.GONE, find(R.id.live_rl_ad).getVisibility());
        assertEquals(Arrays.asList("ad-001 32 1"), visits.subList(before, visits.size()));

        open("store-001");
        // A click on the ad area leaves it open, and a click on the countdown label closes it;
        // that visit is recorded ending in 0.
        find(R.id.live_rl_ad).performClick();
        find(R.id.live_tv_ad).performClick();
        assertEquals(View.GONE, find(R.id.live_rl_ad).getVisibility());
        idle(5000);
        assertEquals(Arrays.asList("ad-001 32 1", "ad-001 32 0"), visits.subList(before, visits.size()));
    }
}
