/*
 * Tests the history screen of morning checks against the local stub server. open() starts the
 * screen for a store, takes the started activity through Screens.opened and waits until the day
 * list has rows or the no-data layout shows. One test checks the totals, a day's summary,
 * expanding and collapsing a day's sign-ins with their text colors, and back. The other shows the
 * empty layout for an answer without days, a failed request and no network.
 */
package com.jh.live.storeenter.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.start.Screens;
import com.jinher.commonlib.livecom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoringMachineHistoryActivityTest {

    private String appId;

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        // Read once so every open passes the app's own id.
        appId = AppSystem.getInstance().getAppId();
    }

    private MoringMachineHistoryActivity open(String storeId) throws Exception {
        MoringMachineHistoryActivity.startActivity(storeId, "门店", appId);
        final MoringMachineHistoryActivity activity = Screens.opened(MoringMachineHistoryActivity.class);
        // Rows and the no-data layout both end the wait, so the empty cases don't run to the
        // timeout; the result isn't checked here, and callers assert the layout.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 0
                        || activity.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    private static void assertEmptyLayout(MoringMachineHistoryActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void showsTotalsAndDaysAndExpandsADay() throws Exception {
        MoringMachineHistoryActivity activity = open("store-001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_data).getVisibility());
        assertEquals("9人", ((TextView) activity.findViewById(R.id.tv_check_count)).getText().toString());
        assertEquals("6人", ((TextView) activity.findViewById(R.id.tv_qualified_count)).getText().toString());
        assertEquals("3人", ((TextView) activity.findViewById(R.id.tv_unqualified_count)).getText().toString());

        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // Three days in the adapter; child 0 is the first day, and its summary counts of 4 = 3 + 1
        // match its rows.
        assertEquals(3, days.getAdapter().getItemCount());
        final View today = days.getChildAt(0);
        assertEquals(Arrays.asList("2026-12-17", "晨检4人", "合格3人", "不合格1人"), Screens.texts(today));

        // Expanding a day loads its sign-ins, so the test waits for the four rows.
        today.findViewById(R.id.iv_arrow).performClick();
        final RecyclerView signIns = today.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signIns.getChildCount() == 4;
            }
        }));
        TextView first = signIns.getChildAt(0).findViewById(R.id.tv_name_time);
        TextView last = signIns.getChildAt(3).findViewById(R.id.tv_name_time);
        assertEquals("张伟 07:40", first.getText().toString());
        assertEquals(Color.parseColor("#FF5E637B"), first.getCurrentTextColor());
        assertEquals("赵敏 08:10", last.getText().toString());
        assertEquals(Color.parseColor("#FFFE5454"), last.getCurrentTextColor());

        // Rebound rows, the expanded one among them, show their day collapsed and open its sign-ins.
        days.getAdapter().notifyDataSetChanged();
        // Running the queued rebind before checking that no day is still expanded.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < days.getChildCount(); i++) {
            assertEquals(View.GONE, days.getChildAt(i).findViewById(R.id.recyclerView).getVisibility());
        }
        // Taken by adapter position rather than child index, since the rebind need not keep child
        // order.
        final View yesterday = days.findViewHolderForAdapterPosition(1).itemView;
        yesterday.findViewById(R.id.iv_arrow).performClick();
        assertTrue(Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView signIns = yesterday.findViewById(R.id.recyclerView);
                return signIns.getVisibility() == View.VISIBLE && signIns.getChildCount() == 2;
            }
        }));
        // A second click on the same arrow collapses the day at once.
        yesterday.findViewById(R.id.iv_arrow).performClick();
        assertEquals(View.GONE, yesterday.findViewById(R.id.recyclerView).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheEmptyLayoutWithoutNetworkOrAnswerOrDays() throws Exception {
        // A store without sign-ins: the answer has totals but no days.
        assertEmptyLayout(open("store-003"));

        // The server fails the request.
        System.setProperty("jh.server.address", Screens.startServer() + "missing/");
        // The stub server's address with a "missing/" path, so the request fails.
        assertEmptyLayout(open("store-001"));

        // No network: a toast, and no request at all.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network; the screen shows a toast instead of sending the request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEmptyLayout(open("store-001"));
        assertEquals("无网络连接，请检查网络！", ShadowToast.getTextOfLatestToast());
    }
}
