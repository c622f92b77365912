/*
 * Renders each Datas entry as a fixed-height tile whose image, offline marker and click handling
 * depend on its live-line value, and marks one tile as selected. The selected index lives in
 * oldPosition. It is seeded from the first default entry seen while binding, replaced by
 * refrushData or setSelectedPosition, and updated by taps on online tiles. Taps reach the caller
 * through OnItemClickListener after a one-second double-click guard, and only tiles whose live
 * line equals 1 get a click handler.
 */
package com.jh.live.livegroup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.model.LiveStoreVideoModel.Datas;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.DoubleClickUtil;
import com.jinher.commonlib.livecom.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStoreListVideoAdapterNew2
		extends
		RecyclerView.Adapter<LiveStoreListVideoAdapterNew2.ItemViewHolder> {
	private LayoutInflater mInflater;
	private List<Datas> mLiveInfos;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Index of the selected row, or -1 while none is chosen; onBindViewHolder compares it with
	 * each position to set the row's selected flag.
	 */
	private int oldPosition = -1;
	private int width;
	/**
	 * Row height in pixels; it also sets the image width through a 98:56 ratio.
	 */
	private int height;
	private Context context;
	private String storeIcon;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Keeps the passed list by reference; a null list simply yields zero rows.
	 */
	public LiveStoreListVideoAdapterNew2(Context context, List<Datas> list,
			String storeIcon, int width, int height) {
		mInflater = LayoutInflater.from(context);
		this.mLiveInfos = list;
		this.width = width;
		this.height = height;
		this.context = context;
		this.storeIcon = storeIcon;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new ItemViewHolder(mInflater.inflate(
				R.layout.live_store_livelist_item_new2, viewGroup, false));
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		private ImageView mImage;
		private View viewNoSheBei;
		private RelativeLayout rl_img;
		private View view_place;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mImage = itemView.findViewById(R.id.lsll_bg_img);
			viewNoSheBei = itemView.findViewById(R.id.view_no_shebei);
			rl_img = itemView.findViewById(R.id.rl_img);
			view_place = itemView.findViewById(R.id.view_place);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so refrushData(null) clears every row instead of failing.
		return mLiveInfos == null ? 0 : mLiveInfos.size();
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder itemViewHolder,
			final int position) {
		// The image container gets an explicit size on every bind: height as given, width = 98 *
		// height / 56 in integer math. For example, height 112 gives width 196, and height 57
		// gives 99 (99.75 truncated).
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.height = height;
		int w = 98 * height / 56;
		lp.width = w;
		itemViewHolder.rl_img.setLayoutParams(lp);
		Datas liveModel = mLiveInfos.get(position);
		// This runs only while nothing is selected: the first bound row flagged default becomes
		// the selection. Binding order decides which row that is, and later default rows are
		// ignored.
		if (oldPosition == -1) {
			if (liveModel.isDefault()) {
				oldPosition = position;
			}
		}
		// The offline marker shows for every live-line value other than 1.
		if (liveModel.getLiveLine() == 1) {
			itemViewHolder.viewNoSheBei.setVisibility(View.GONE);
		} else {
			itemViewHolder.viewNoSheBei.setVisibility(View.VISIBLE);
		}
		// Only the first row shows this view; the else branch is needed because holders are reused
		// for other positions.
		if (position == 0) {
			itemViewHolder.view_place.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.view_place.setVisibility(View.GONE);
		}
		// With an empty image URL the default background is shown, whatever the live-line value.
		if (TextUtils.isEmpty(liveModel.getEquipmentImgUrl())) {
			JHImageLoader.with(context)
					.rectRoundCorner(4)
					.scale(JHImageLoader.SCALE_CROP)
					.url(R.drawable.live_store_detail_live_default_new_bg)
					.into(itemViewHolder.mImage);
		}
		// For an online device the thumbnail is requested at 75dp square, converted to pixels for
		// the screen density.
		if (liveModel.getLiveLine() == 1) {
			// 在线设备
			if (!TextUtils.isEmpty(liveModel.getEquipmentImgUrl())) {
				String newUrl = DisplayUtils.getImageThumbnail(
						liveModel.getEquipmentImgUrl(),
						DisplayUtils.dip2px(context, 75),
						DisplayUtils.dip2px(context, 75));
				JHImageLoader.with(context)
						.placeHolder(R.drawable.live_store_detail_live_default_new_bg)
						.rectRoundCorner(4).scale(JHImageLoader.SCALE_CROP).url(newUrl)
						.into(itemViewHolder.mImage);
			}
			// The listener is set again on every bind, and the other branches clear it, so a
			// recycled holder never keeps a handler from an earlier row.
			itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the holder's position at tap time rather than the bind-time value.
					int pos = itemViewHolder.getPosition();
					if (mOnItemClickListener != null) {
						// A tap within 1000 ms of the previous one is dropped, and the selection
						// is then not updated either. Without a listener the guard is skipped and
						// the selection still moves.
						if (DoubleClickUtil.isDoubleClick(1000)) {
							return;
						}
						mOnItemClickListener.onItemClick(v, pos);
					}
					// Records the selection without notifying the adapter, so other rows change
					// their highlight only when they are rebound, for example after
					// setSelectedPosition.
					oldPosition = pos;
				}
			});
		} else if (liveModel.getLiveLine() == 0) {
			if (!TextUtils.isEmpty(liveModel.getEquipmentImgUrl())) {
				String newUrl = DisplayUtils.getImageThumbnail(
						liveModel.getEquipmentImgUrl(),
						DisplayUtils.dip2px(context, 75),
						DisplayUtils.dip2px(context, 75));
				JHImageLoader.with(context)
						.url(newUrl)
						.placeHolder(R.drawable.live_store_detail_live_default_new_bg)
						.scale(JHImageLoader.SCALE_CROP)
						.rectRoundCorner(4)
						.placeHolder(
								R.drawable.live_store_detail_live_default_bg)
						.into(itemViewHolder.mImage);
			}
			// Offline rows are shown but cannot be tapped.
			itemViewHolder.itemView.setOnClickListener(null);
		} else {
			// Rows with any other live-line value are not clickable either.
			itemViewHolder.itemView.setOnClickListener(null);
		}
		// While the selection is -1 the holder keeps whatever selected flag it had. Otherwise only
		// the matching row is flagged and every other row is cleared.
		if (oldPosition != -1) {
			if (oldPosition == position) {
				itemViewHolder.itemView.setSelected(true);
				if (liveModel.getLiveLine() == 1) {
					Color.parseColor("#04A174");
				} else {
					Color.parseColor("#5E637B");
				}
			} else {
				if (liveModel.getLiveLine() == 1) {
					Color.parseColor("#5E637B");
				} else {
					Color.parseColor("#5E637B");
				}
				itemViewHolder.itemView.setSelected(false);
			}
		}
	}

	private static CharSequence getName(String name) {
		if (!TextUtils.isEmpty(name)) {
			String filter = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]$";
			Pattern r = Pattern.compile(filter);
			Matcher m = r.matcher(name);
			name = m.replaceAll("").trim();
			int length = name.length();
			if (length >= 5) {
				name = name.substring(0, 5);
			}
			filter = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]";
			r = Pattern.compile(filter);
			m = r.matcher(name);
			return m.replaceAll("").trim();
		} else {
			return "操作间";
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * Moves the selection to position and rebinds every row so the old and new rows both refresh.
	 */
	public void setSelectedPosition(int position) {
		this.oldPosition = position;
		notifyDataSetChanged();
	}

	public void refrushData(List<Datas> mLiveInfos) {
		this.mLiveInfos = mLiveInfos;
		if (mLiveInfos != null && mLiveInfos.size() > 0) {
			for (int i = 0; i < this.mLiveInfos.size(); i++) {
				if (this.mLiveInfos.get(i).isDefault()
						&& this.mLiveInfos.get(i).getLiveLine() == 1) {
					oldPosition = i;
					break;
				}
			}
			if (oldPosition == -1) {
				oldPosition = 0;
			}
		}
		notifyDataSetChanged();
	}
}
