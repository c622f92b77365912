/*
 * Shows the section titles as tappable text tabs and colours the selected one. The selection lives
 * in each SectionTitles item: setSelected rewrites every flag and redraws. A click only reports
 * the tab's position to the listener, which must call setSelected itself for the colour to move.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto.SectionTitles;
import com.jh.live.utils.DisplayUtils;
import com.jinher.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip of a store's screen: one title a tab, the chosen one marked.
 */
public class LiveAllVideoTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so the adapter works before refreshData; after that it is the caller's own
     * list, shared and not copied.
     */
    private List<SectionTitles> data = new ArrayList<>();
    private OnGridClick onGridClick;

    public interface OnGridClick {
        void onItemClick(int position);
    }

    public LiveAllVideoTabAdapter(Context context) {
        this.context = context;
    }

    public void setOnGridClck(OnGridClick onGridClick) {
        this.onGridClick = onGridClick;
    }

    public List<SectionTitles> getData() {
        return data;
    }

    public void refreshData(List<SectionTitles> data) {
        // data must not be null, because getItemCount calls size on it.
        this.data = data;
        notifyDataSetChanged();
    }

    /** Marks the tab at position as the chosen one. */
    public void setSelected(int position) {
        // Example: position 2 with four tabs sets the flags to false, false, true, false; a
        // position outside 0 to 3 clears every flag.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 10);
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        SectionTitles title = data.get(position);
        tab.setText(title.getTitle());
        // The colour comes only from the item's selected flag, so tabs redrawn after setSelected
        // change at once.
        tab.setTextColor(context.getResources().getColor(title.isSelected() ? R.color.color_87BA4B : R.color.base_gray));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGridClick != null) {
                    // Reads the position at click time rather than at bind time, so it stays right
                    // after items move; it is -1 when the holder is no longer bound.
                    onGridClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
