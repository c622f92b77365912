/*
 * Fills the nested grid of one day's sign-in details. Each cell loads a head image with Glide,
 * falling back to a default worker drawable on error, and shows the name and time as one text. The
 * list is owned by a row holder in MoringMachineHistoryAdapter, which refills it and notifies this
 * adapter whenever that row expands.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.live.storeenter.model.MoringMachineHistoryEntity;
import com.jinher.commonlib.livecom.R;

import java.util.List;

public class MoringMachineHistoryItemAdapter extends RecyclerView.Adapter<MoringMachineHistoryItemAdapter.Holder> {

    private Context context;
    private List<MoringMachineHistoryEntity.HistoryDaySummary.HistoryDaySignSumDetails> datas;

    public MoringMachineHistoryItemAdapter(Context context, List<MoringMachineHistoryEntity.HistoryDaySummary.HistoryDaySignSumDetails> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_item_moring_machine_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoringMachineHistoryEntity.HistoryDaySummary.HistoryDaySignSumDetails entity = datas.get(position);
        if (entity != null) {
            // For a non-null entry every view is set on each bind, so a recycled cell never keeps
            // the previous person's image, text or colour. TextUtils.equals treats a null state as
            // unequal, so a null state or any value other than "1" gets the red-toned colour.
            Glide.with(context).load(entity.getHeadImg()).error(R.drawable.ic_worker_default).into(holder.ivIcon);
            holder.tvNameTime.setText(entity.getName() + " " + entity.getTime());
            // state "1" means qualified
            holder.tvNameTime.setTextColor(Color.parseColor(TextUtils.equals(entity.getState(), "1") ? "#FF5E637B" : "#FFFE5454"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;

        private TextView tvNameTime;

        public Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvNameTime = itemView.findViewById(R.id.tv_name_time);
        }
    }
}
