package com.jh.start;

import android.support.v7.widget.RecyclerView;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jh.common.app.application.AppSystem;
import com.jh.live.livegroup.activity.LiveStoreActivity;
import com.jh.live.storeenter.activity.MoringMachineHistoryActivity;
import com.jinher.commonlib.livecom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        System.out.println("server: " + Screens.startServer());
        String storeId = System.getProperty("store.id", "store-001");
        String appId = System.getProperty("app.id", AppSystem.getInstance().getAppId());

        MoringMachineHistoryActivity.startActivity(storeId, "", appId);
        final MoringMachineHistoryActivity history = Screens.opened(MoringMachineHistoryActivity.class);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView days = history.findViewById(R.id.recyclerView);
                return days.getChildCount() > 0 || history.findViewById(R.id.rl_no_data).isShown();
            }
        });
        Screens.show(history, "morning_check_history");

        LiveStoreActivity.startActivity(history, storeId, 1);
        final LiveStoreActivity store = Screens.opened(LiveStoreActivity.class);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) store.findViewById(R.id.live_img_ad)).getDrawable() instanceof GlideDrawable;
            }
        });
        Screens.show(store, "live_store");
    }
}
