/*
 * Displays each ImageListBean as a fixed-height picture tile and flags one tile as selected.
 * oldPosition holds that index. The first bound row claims it, and afterwards only
 * setSelectedPosition changes it. Taps go to OnItemClickListener with the bind-time position
 * behind a one-second double-click guard and leave the selection alone. refrushData replaces the
 * data while keeping the selected index.
 */
package com.jh.live.livegroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel.ImageListBean;
import com.jh.live.utils.DoubleClickUtil;
import com.jinher.commonlib.livecom.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStorePicListAdapterNew
		extends
		RecyclerView.Adapter<LiveStorePicListAdapterNew.ItemViewHolder> {
	private LayoutInflater mInflater;
	private List<ImageListBean> mLiveInfos;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Index of the highlighted tile, -1 before any row has been bound.
	 */
	private int oldPosition = -1;
	private Context context;
	private int width;
	private int height;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Stores the list as given; it must not be null, since getItemCount reads its size directly.
	 */
	public LiveStorePicListAdapterNew(Context context,
			List<ImageListBean> list, int width, int height) {
		mInflater = LayoutInflater.from(context);
		this.mLiveInfos = list;
		this.context = context;
		this.width = width;
		this.height = height;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new ItemViewHolder(mInflater.inflate(
				R.layout.live_store_live_video_pic_list_item_new, viewGroup,
				false));
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		private ImageView mImage;
		private View viewMengBan;
		private View viewNoSheBei;
		private LinearLayout ll_content;
		private View view_place;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mImage = itemView.findViewById(R.id.lsll_bg_img);
			viewMengBan = itemView.findViewById(R.id.view_mengban);
			viewNoSheBei = itemView.findViewById(R.id.view_no_shebei);
			ll_content = itemView.findViewById(R.id.ll_content);
			view_place = itemView.findViewById(R.id.view_place);
		}
	}

	@Override
	public int getItemCount() {
		// No null check here, so a null list from the constructor or refrushData throws on the
		// first layout.
		return mLiveInfos.size();
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder itemViewHolder,
			final int position) {
		LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLp.height = height;
		contentLp.width = width;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The picture keeps a 98:56 ratio: with height 84, width = 98 * 84 / 56 = 147; results are
		// truncated toward zero.
		lp.height = height;
		int w = 98 * height / 56;
		lp.width = w;
		itemViewHolder.mImage.setLayoutParams(lp);
		ImageListBean liveModel = mLiveInfos.get(position);
		// Seeds the selection from the first position bound while it is still -1; later binds
		// leave it alone.
		if (oldPosition == -1) {
			oldPosition = position;
		}
		// An empty picture URL shows the placeholder. A non-empty URL uses the same drawable while
		// loading and on error.
		if (TextUtils.isEmpty(liveModel.getLibUrl())) {
			JHImageLoader.with(context)
					.rectRoundCorner(4)
					.url(R.drawable.ic_entity_placeholder)
					.into(itemViewHolder.mImage);
		} else {
			// 封面!!
			JHImageLoader.with(context)
					.rectRoundCorner(4)
					.url(liveModel.getLibUrl())
					.placeHolder(R.drawable.ic_entity_placeholder)
					.error(R.drawable.ic_entity_placeholder)
					.into(itemViewHolder.mImage);
		}
		// The spacer is shown for position 0 only and hidden on every other row, including reused
		// holders.
		if (position == 0) {
			itemViewHolder.view_place.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.view_place.setVisibility(View.GONE);
		}
		// Sets selected on the chosen tile and clears it on all others, so recycled holders do not
		// carry a stale highlight.
		if (oldPosition != -1) {
			if (oldPosition == position) {
				// 选中
				itemViewHolder.itemView.setSelected(true);
				int selectedColor = context.getResources().getColor(
						R.color.color_87BA4B);
			} else {
				int nroColor = context.getResources().getColor(
						R.color.base_gray);
				itemViewHolder.itemView.setSelected(false);
			}
		}

		// The position captured here is the one from this bind; rows are rebound after any list
		// change made through this adapter.
		itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// A second tap within 1000 ms is swallowed; nothing happens when no listener
					// is registered.
					if (DoubleClickUtil.isDoubleClick(1000)) {
						return;
					}
					mOnItemClickListener.onItemClick(position);
				}
			}
		});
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
			return "";
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * Changes the highlighted tile and redraws all rows.
	 */
	public void setSelectedPosition(int position) {
		this.oldPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list but keeps oldPosition; a stale index larger than the new list highlights
	 * nothing.
	 */
	public void refrushData(List<ImageListBean> mLiveInfos) {
		this.mLiveInfos = mLiveInfos;
		notifyDataSetChanged();
	}

}
