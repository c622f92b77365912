/*
 * Shows a store's morning-check history. On creation it builds the views, then posts the app and
 * store ids from the launching intent to a history endpoint. A good response fills three summary
 * counters from the first overall summary and replaces the per-day list that the adapter shares
 * with this activity. A missing or empty part, a failed request or no network instead hides the
 * data area and shows the no-data layout. Response handling and visibility changes are both posted
 * to the UI thread, so they behave the same whichever thread the callback arrives on.
 */
package com.jh.live.storeenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.storeenter.adapter.MoringMachineHistoryAdapter;
import com.jh.live.storeenter.model.MoringMachineHistoryEntity;
import com.jh.live.storeenter.model.StoreHistoryRequestParam;
import com.jh.live.utils.HttpUtils;
import com.jh.net.NetStatus;
import com.jinher.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.List;

public class MoringMachineHistoryActivity extends JHFragmentActivity {

    /**
     * Extra keys written by startActivity; queryData reads the app and store ids back from the
     * launching intent.
     */
    public static final String INTENT_STRING_STORE_ID = "intent_string_store_id";
    public static final String INTENT_STRING_STORE_NAME = "intent_string_store_name";

    public static final String INTENT_STRING_APP_ID = "intent_string_app_id";

    private ImageView ivBack;

    private TextView tvCheckCount;

    private TextView tvQualifiedCount;

    private TextView tvUnQualifiedCount;

    private LinearLayout llData;

    private RelativeLayout rlNoData;

    private RecyclerView recyclerView;

    /**
     * Per-day rows; the same list instance is handed to the adapter in initView, so clearing and
     * refilling it here changes what the adapter shows once notified.
     */
    private List<MoringMachineHistoryEntity.HistoryDaySummary> datas;

    private MoringMachineHistoryAdapter adapter;

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added; Android requires that flag when a non-activity context
     * starts an activity.
     */
    public static void startActivity(String storeId, String storeName, String appId) {
        Intent intent = new Intent(AppSystem.getInstance().getContext(), MoringMachineHistoryActivity.class);
        intent.putExtra(INTENT_STRING_STORE_ID, storeId);
        intent.putExtra(INTENT_STRING_STORE_NAME, storeName);
        intent.putExtra(INTENT_STRING_APP_ID, appId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moring_machine_history);
        // initView also fires the first query, so the request starts only after the layout and
        // adapter exist.
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvCheckCount = findViewById(R.id.tv_check_count);
        tvQualifiedCount = findViewById(R.id.tv_qualified_count);
        tvUnQualifiedCount = findViewById(R.id.tv_unqualified_count);
        llData = findViewById(R.id.ll_data);
        rlNoData = findViewById(R.id.rl_no_data);
        recyclerView = findViewById(R.id.recyclerView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Assigning datas inside the constructor call makes the field and the adapter share one
        // list object.
        adapter = new MoringMachineHistoryAdapter(this, datas = new ArrayList<MoringMachineHistoryEntity.HistoryDaySummary>());
        recyclerView.setAdapter(adapter);
        // The query comes last so that its callbacks always find the views and adapter already
        // set.
        queryData();
    }

    private void queryData() {
        // Without connectivity no request is sent; the user gets a short toast and the no-data
        // layout.
        if (!NetStatus.hasNet(this)) {
            Toast.makeText(this, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
            showLayout(false);
            return;
        }
        // A missing extra yields null here, and that null goes into the request parameter as is.
        String appId = getIntent().getStringExtra(INTENT_STRING_APP_ID);
        String storeId = getIntent().getStringExtra(INTENT_STRING_STORE_ID);
        StoreHistoryRequestParam.Parameter parameter = new StoreHistoryRequestParam.Parameter(appId, storeId);
        StoreHistoryRequestParam historyRequestParam = new StoreHistoryRequestParam(parameter);
        // The response is parsed into MoringMachineHistoryEntity; success hands it on, and failure
        // shows the no-data layout whatever isCacheData says.
        HttpRequestUtils.postHttpData(historyRequestParam, HttpUtils.getMoringingMachineHistory(),
                new ICallBack<MoringMachineHistoryEntity>() {
                    @Override
                    public void success(MoringMachineHistoryEntity moringMachineHistoryEntity) {
                        handerHistoryResult(moringMachineHistoryEntity);
                    }

                    @Override
                    public void fail(String content, boolean isCacheData) {
                        showLayout(false);
                    }
                }, MoringMachineHistoryEntity.class);
    }

    /**
     * Only a response with both a non-empty overall summary and a non-empty day list counts as
     * data. For example, one summary with zero day entries still shows the no-data layout. When
     * both exist, only the first summary element feeds the counters, and the day list is replaced
     * wholesale before the adapter is notified.
     */
    private void handerHistoryResult(final MoringMachineHistoryEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    if (entity.getHistorySummary() != null && entity.getHistorySummary().size() > 0) {
                        if (entity.getHistoryDaySummary() != null && entity.getHistoryDaySummary().size() > 0) {
                            showLayout(true);
                            updateHistorySummary(entity.getHistorySummary().get(0));
                            datas.clear();
                            datas.addAll(entity.getHistoryDaySummary());
                            updateHistory();
                        } else {
                            showLayout(false);
                        }
                    } else {
                        showLayout(false);
                    }
                } else {
                    showLayout(false);
                }
            }
        });
    }

    /**
     * Switches between the two mutually exclusive layouts; posting to the UI thread lets both the
     * offline path and the network callback call it the same way.
     */
    private void showLayout(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llData.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
                rlNoData.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void updateHistory() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A null summary leaves the counters with whatever text they already had.
     */
    private void updateHistorySummary(MoringMachineHistoryEntity.HistorySummary entity) {
        if (entity != null) {
            tvCheckCount.setText(getString(R.string.format_ren, entity.getClockNum()));
            tvQualifiedCount.setText(getString(R.string.format_ren, entity.getYesNum()));
            tvUnQualifiedCount.setText(getString(R.string.format_ren, entity.getNoNum()));
        }
    }
}
