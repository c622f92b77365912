/*
 * Runs the app's screens one after another in a single Robolectric run against one stub server.
 * Each step starts a screen and then calls Screens.opened, which takes the intent of the last
 * start, so every open must directly follow its own start. Each step waits for the screen's answer
 * before it prints and saves that screen.
 */
package com.jh.start;

import android.support.v7.widget.RecyclerView;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jh.amapcomponent.supermap.ui.activity.CategoryMapActivity;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Component;
import com.jh.component.Components;
import com.jh.component.Configuration;
import com.jh.live.livegroup.activity.LiveStoreActivity;
import com.jh.live.storeenter.activity.MoringMachineHistoryActivity;
import com.jinher.commonlib.livecom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * The start command: the app under Robolectric against the stub server, opening each screen the
 * way the app opens it, printing its texts and saving its screenshot under target/screens.
 * Run through README's start command; the store and app id come from -Dstore.id and -Dapp.id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // This must come first because it sets jh.server.address. HttpUtils reads that property on
        // each call, and AdsCommonData reads it once, when the class is first loaded.
        System.out.println("server: " + Screens.startServer());
        String storeId = System.getProperty("store.id", "store-001");
        String appId = System.getProperty("app.id", AppSystem.getInstance().getAppId());

        MoringMachineHistoryActivity.startActivity(storeId, "", appId);
        final MoringMachineHistoryActivity history = Screens.opened(MoringMachineHistoryActivity.class);
        // waitFor gives up after ten seconds and its result is not checked here, so a slow answer
        // still leads to a screenshot of whatever is shown.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView days = history.findViewById(R.id.recyclerView);
                // Rows in the list end the wait, and so does a visible no-data view, so an empty
                // history still gets its screenshot.
                return days.getChildCount() > 0 || history.findViewById(R.id.rl_no_data).isShown();
            }
        });
        Screens.show(history, "morning_check_history");

        StringBuilder names = new StringBuilder();
        for (Component component : Configuration.getInstance(RuntimeEnvironment.getApplication()).getComponents()) {
            names.append(component.getName()).append(' ');
        }
        System.out.println("== component framework started: components " + names + "init classes " + Components.ComponentsHas());

        LiveStoreActivity.startActivity(history, storeId, 1);
        final LiveStoreActivity store = Screens.opened(LiveStoreActivity.class);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until Glide has put an image into the ad view; no drawable, or a drawable
                // of any other class, keeps it waiting.
                return ((ImageView) store.findViewById(R.id.live_img_ad)).getDrawable() instanceof GlideDrawable;
            }
        });
        Screens.show(store, "live_store");

        // The map screen: a category's stores near a place, both from -Dmap.category and
        // -Djh.location.*.
        System.setProperty("jh.location.lat", System.getProperty("jh.location.lat", "39.9087"));
        // Each property keeps any value given on the command line and gets the default only when
        // it has none.
        System.setProperty("jh.location.lng", System.getProperty("jh.location.lng", "116.3975"));
        System.setProperty("jh.location.address", System.getProperty("jh.location.address", "东城区前门大街1号"));
        CategoryMapActivity.startActivity(AppSystem.getInstance().getContext(), System.getProperty("map.category", "food"));
        final CategoryMapActivity map = Screens.opened(CategoryMapActivity.class);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the map's title no longer equals the app name.
                return !map.getString(R.string.app_name).equals(map.getTitle().toString());
            }
        });
        Screens.show(map, "category_map");
    }
}
