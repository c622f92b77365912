/*
 * Binds one expandable row per day of morning-check history: the date plus check, qualified and
 * unqualified counts, and an arrow that toggles a nested three-column grid of that day's sign-in
 * details. Each holder owns its own detail list and inner adapter, and fills that list from the
 * bound day only when the row is expanded. A holder's up flag records the expanded state and is
 * reset to collapsed on every bind, so a recycled row never carries another day's expansion. Grid
 * spacing is converted from dp with a density read once from the system display metrics.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.storeenter.model.MoringMachineHistoryEntity;
import com.jinher.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.List;

public class MoringMachineHistoryAdapter extends RecyclerView.Adapter<MoringMachineHistoryAdapter.Holder> {

    private Context context;
    /**
     * Shared with the owning activity, which mutates it and then notifies; this adapter only reads
     * it.
     */
    private List<MoringMachineHistoryEntity.HistoryDaySummary> datas;

    /**
     * Lazily cached screen density; zero means it has not been read yet.
     */
    private float densityDpi;

    public MoringMachineHistoryAdapter(Context context, List<MoringMachineHistoryEntity.HistoryDaySummary> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_moring_machine_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final MoringMachineHistoryEntity.HistoryDaySummary entity = datas.get(position);
        if (entity != null) {
            holder.tvDate.setText(entity.getDate());
            // The row's check count comes from getStaffNum, while the activity's overall summary
            // uses getClockNum.
            holder.tvCheckCount.setText(String.format("晨检%d人", entity.getStaffNum()));
            holder.tvQualitifiedCount.setText(String.format("合格%d人", entity.getYesNum()));
            holder.tvUnQualitifiedCount.setText(String.format("不合格%d人", entity.getNoNum()));
            // A recycled row starts collapsed, whatever day it showed before.
            holder.up = false;
            holder.ivArrow.setImageResource(R.drawable.ic_mor_machine_history_down);
            holder.recyclerView.setVisibility(View.GONE);

            // A new listener is set on each bind so it captures the current entity; a day without
            // details ignores taps and stays collapsed.
            holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getHistoryDaySignSumDetails() == null || entity.getHistoryDaySignSumDetails().size() <= 0) {
                        return;
                    }
                    // Visuals are chosen from the current flag, and changeArrowDirection flips it
                    // afterwards: a tap with up false expands, and a tap with up true collapses.
                    // Detail data is reloaded each time the row opens, so it reflects the entity
                    // bound at that moment.
                    if (holder.up) {
                        holder.ivArrow.setImageResource(R.drawable.ic_mor_machine_history_down);
                        holder.recyclerView.setVisibility(View.GONE);
                    } else {
                        holder.ivArrow.setImageResource(R.drawable.ic_mor_machine_history_up);
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        holder.datas.clear();
                        holder.datas.addAll(entity.getHistoryDaySignSumDetails());
                        holder.adapter.notifyDataSetChanged();
                    }
                    holder.changeArrowDirection();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView tvDate;

        private TextView tvCheckCount;

        private TextView tvQualitifiedCount;

        private TextView tvUnQualitifiedCount;

        private ImageView ivArrow;

        private boolean up;

        private RecyclerView recyclerView;

        private MoringMachineHistoryItemAdapter adapter;

        /**
         * Backing list owned by this holder and shared with its inner adapter, so each row's grid
         * holds only its own day.
         */
        private List<MoringMachineHistoryEntity.HistoryDaySummary.HistoryDaySignSumDetails> datas;

        private final GridLayoutManager layoutManager;

        public Holder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvCheckCount = itemView.findViewById(R.id.tv_check_count);
            tvQualitifiedCount = itemView.findViewById(R.id.tv_qualified_count);
            tvUnQualitifiedCount = itemView.findViewById(R.id.tv_unqualified_count);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Lays out three detail cells per row.
            layoutManager = new GridLayoutManager(context, 3) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    // swallow layout errors caused by data changing during layout
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MoringMachineHistoryItemAdapter(context, datas = new ArrayList<MoringMachineHistoryEntity.HistoryDaySummary.HistoryDaySignSumDetails>());
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each detail cell gets 10dp of spacing above and to its right.
                    outRect.set(0, dp2px(10), dp2px(10), 0);
                }
            });
        }

        public void changeArrowDirection() {
            up = !up;
        }
    }

    /**
     * Scales dp by densityDpi/160 and adds 0.5 before truncating, which rounds half up. densityDpi
     * is a float, so the division keeps fractions: 10dp at 480 dpi gives 10 * 3 + 0.5 = 30.5,
     * which becomes 30, and at 420 dpi gives 10 * 2.625 + 0.5 = 26.75, which becomes 26. The
     * density comes from the system display metrics, not from the adapter's context.
     */
    public int dp2px(int dp) {
        if (densityDpi == 0) {
            densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        }
        return (int) (dp * (densityDpi / 160) + 0.5f);
    }
}
