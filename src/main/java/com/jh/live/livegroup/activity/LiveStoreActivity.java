/*
 * Opens a store's screen from a store id and a status, builds the play-area view in code, and
 * forwards every lifecycle step and the back key to it. As the player callback, it switches the
 * orientation, the full-screen flag and the action bar together whenever the player asks.
 */
package com.jh.live.livegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.livegroup.singleview.LiveStoreAllPlayAreaAndListView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.utils.DisplayUtils;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;

/**
 * A store's screen: its live play area with the device, video and picture lists. It turns
 * landscape and full screen when a player asks.
 */
public class LiveStoreActivity extends JHFragmentActivity implements ILivePlayerViewNewCallback {
    private static final String STORE_ID = "storeId";
    private static final String STATUS = "status";

    private LiveStoreAllPlayAreaAndListView playArea;

    public static void startActivity(Context context, String storeId, int status) {
        Intent intent = new Intent(context, LiveStoreActivity.class);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(STATUS, status);
        // Needed so the screen can be started from a Context that is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveStoreDetailModel model = new LiveStoreDetailModel(getIntent().getStringExtra(STORE_ID),
                getIntent().getIntExtra(STATUS, 0));
        // The play area is 300 dp high, turned into pixels for this screen's density.
        int height = DisplayUtils.dip2px(this, 300);
        // Passes type 0, this activity as the player callback, and no direct-line callback.
        playArea = new LiveStoreAllPlayAreaAndListView(this, 0, height, model, this, null);
        RelativeLayout root = new RelativeLayout(this);
        root.addView(playArea, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playArea.onViewResume();
    }

    @Override
    protected void onStop() {
        // Resume reaches the view after super.onResume, while stop and destroy reach it before
        // their super calls, so the player always acts while the activity is still active.
        playArea.onViewStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        playArea.onViewDestory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the play area; only when it returns false does the default handling
        // close the screen.
        if (!playArea.onKeyGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickShare() {
    }

    @Override
    public void changeFullScreen(boolean full) {
        // full set to true gives landscape with the status bar and action bar hidden; false
        // restores portrait with both shown.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActionBar().hide();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActionBar().show();
        }
    }

    @Override
    public void setPraiseNum(boolean praise) {
    }
}
