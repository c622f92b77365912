/*
 * Shows map store results at the bottom of the map, either as a swipeable pager of several stores
 * or as a single detail layout, and slides that area in and out. A list is first handed over
 * through the five-argument setViewPagerFrameContent and then shown by the position overload,
 * either directly or 200 ms later through setFrameContentDelayed. setSingletonFrameContent instead
 * hides the pager and fills the detail layout. Both paths pass the current store to
 * setStoresViewPager, which asks an IMapConfigInterface implementation for the action icon.
 * showBottomView and dismisBottomView share the isShowAnimBottom flag and report state 1 or 0 to
 * the stored IBottomViewState callback.
 */
package com.jh.amapcomponent.supermap.ui.layout;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.presenter.MapCommonPresenter;
import com.jh.amapcomponent.supermap.ui.adapter.BottomStorePagerAdapter;
import com.jh.amapcomponent.supermap.ui.layout.refresh.PullToRefreshViewPager;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolinterface.event.MapConfigStoreImageIcon;
import com.jh.precisecontrolinterface.interfaces.IMapConfigInterface;
import com.jh.precisecontrolinterface.model.MapConfigParam;
import com.jh.util.LogUtil;
import com.jinher.commonlib.amapcomponent.R;

import java.util.List;

public class MapViewPagerComLayout extends LinearLayout {

	private BottomStorePagerAdapter mAdapter;
	private ViewPager mMapBottomViewPager;
	private FrameLayout mMapBottomContent;
	private TextView view_page_tip;
	private MapBottomComLayout mMapBottomComLayout;

	/**
	 * Starts true, so showBottomView does nothing until dismisBottomView has cleared it once.
	 */
	private boolean isShowAnimBottom = true;

	private MapDataSourceBean model;
	private CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean;
	private LatLng latLng;
	private RegeocodeAddress regeocodeAddress;
	private MapCommonPresenter.IBottomViewState onStateCallback;

	private PullToRefreshViewPager pullToRefreshViewPager;
	private ImageView mImg_icon;
	private View imageGroup;
	/**
	 * Looked up once in init; when the lookup gives null, setStoresViewPager hides the icon for
	 * every store.
	 */
	private IMapConfigInterface mIMapConfigInterface;
	/**
	 * Backs both the page tip count and the lookups in onPageSelected; set only by the
	 * five-argument setViewPagerFrameContent.
	 */
	private List<MapDataSourceBean> modelList;

	PullToRefreshViewPager.ZoomOutPageTransformer ptrans;

	public MapViewPagerComLayout(Context context) {
		this(context, null);
	}

	public MapViewPagerComLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		inflate(getContext(), R.layout.map_com_viewpager_layout, this);
		pullToRefreshViewPager = findViewById(R.id.stores_info_viewpager);
		view_page_tip = findViewById(R.id.view_page_tip);
		mAdapter = new BottomStorePagerAdapter(getContext());
		mImg_icon = findViewById(R.id.img_icon);
		imageGroup = findViewById(R.id.frame_layout);
		mMapBottomContent = findViewById(R.id.bottom_content_id);
		mMapBottomComLayout = findViewById(R.id.bottomComLayout);
		// The ViewPager lives inside the pull-to-refresh wrapper; all paging calls go to this
		// inner view.
		mMapBottomViewPager = pullToRefreshViewPager.getRefreshableView();
		// Keeps one page on each side of the current one alive, so neighbouring cards stay ready
		// for the zoom transform.
		mMapBottomViewPager.setOffscreenPageLimit(1);
		mMapBottomViewPager.setPageMargin(10);
		mMapBottomViewPager.setAdapter(mAdapter);
		initViewPager();
		mIMapConfigInterface = (IMapConfigInterface) ImplerControl.getInstance().getImpl(
				"PreciseControl", "IMapConfigInterface",
				null);
	}

	private void initViewPager() {
		// Turning off clipping on the pager and its container lets the transformer draw scaled
		// neighbour pages past the pager's bounds.
		mMapBottomViewPager.setClipChildren(false);
		mMapBottomContent.setClipChildren(false);

		ptrans = new PullToRefreshViewPager.ZoomOutPageTransformer();
		// Passing true makes the pager draw pages in reverse order while the transformer scales
		// them.
		mMapBottomViewPager.setPageTransformer(true, ptrans);
		mMapBottomViewPager.setOffscreenPageLimit(1);
		mMapBottomViewPager.setPageMargin(10);
		mMapBottomViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int i, float v, int j) {
			}

			public void onPageScrollStateChanged(int i) {
			}

			// Runs for user swipes and for the programmatic jump in setViewPagerFrameContent(int);
			// isCurrentItem tells the two apart.
			public void onPageSelected(int i) {
				setView_page_tip(i);
				MapDataSourceBean mod = MapViewPagerComLayout.this.modelList.get(i);
				setStoresViewPager(mod);
				// A jump made by setViewPagerFrameContent sets isCurrentItem, so only selections
				// made by swiping reach the listener; the flag is then cleared for the next
				// selection.
				if (!isCurrentItem && mOnSelectViewPagerBack != null && modelList != null) {
					mOnSelectViewPagerBack.onSelectPager(i, modelList.get(i));
				}
				isCurrentItem = false;
				LogUtil.println("club_onPageSelected:" + i);
			}
		});

	}

	public void setView_page_tip(int position) {
		if (view_page_tip != null && modelList != null) {
			// The tip is one-based: position 2 in a list of 5 shows "3/5".
			view_page_tip.setText(position + 1 + "/" + modelList.size());
		}
	}

	/************************************************关键字/分类搜索展示样式*************************************************/

	public void setViewPagerFrameContent(List<MapDataSourceBean> modelList,
										 CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean,
										 LatLng latLng,
										 RegeocodeAddress regeocodeAddress,
										 MapCommonPresenter.IBottomViewState onStateCallback) {
		this.onStateCallback = onStateCallback;
		// A fresh adapter is built for each new result list instead of reusing the one from init,
		// so old pages are dropped before the new data is set.
		mAdapter = new BottomStorePagerAdapter(getContext());
		mMapBottomViewPager.setAdapter(mAdapter);
		this.modelList = modelList;
		this.mapInfoListBean = mapInfoListBean;
		this.latLng = latLng;
		this.regeocodeAddress = regeocodeAddress;
		mAdapter.setData(modelList, mapInfoListBean, latLng, regeocodeAddress,mMapBottomViewPager);
	}

	public void setFrameContentDelayed(final int position) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, normally the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setViewPagerFrameContent(position);
			}
		}, 200);
	}

	/**
	 * Status of the store last passed to setStoresViewPager, read through getStoreState.
	 */
	int storeState = 0;

	/**
	 * Set just before a programmatic setCurrentItem so onPageSelected skips the selection
	 * callback; position 0 leaves it clear.
	 */
	boolean isCurrentItem = false;

	/**
	 * 设置ViewPager 展示
	 */
	public void setViewPagerFrameContent(int position) {
		mMapBottomComLayout.setVisibility(View.GONE);
		pullToRefreshViewPager.setVisibility(View.VISIBLE);
		// Refreshes the adapter before the jump so that setCurrentItem sees the current page
		// count.
		mAdapter.notifyDataSetChanged();


		if (position != 0) {
			isCurrentItem = true;
		}
		mMapBottomViewPager.setCurrentItem(position, false);
		mMapBottomViewPager.getCurrentItem();
		if (pullToRefreshViewPager != null) {
			pullToRefreshViewPager.controlLoadLayout();
		}

		View curVie = mAdapter.getCurViewItem();
		if (curVie != null) {
			// Enlarges the adapter's current page vertically so the selected card stands out from
			// its neighbours.
			curVie.setScaleY(1.1f);
		}

		// Without the search bean the pager is moved but the icon, the tip and the slide-in are
		// skipped.
		if (mapInfoListBean == null) {
			return;
		}

		MapDataSourceBean mod = modelList.get(position);
		setStoresViewPager(mod);

		setView_page_tip(position);

		showBottomView(true);
	}

	/************************************************单个点击marker展示详情样式 *************************************************/


	/**
	 * 单个详情标记处理
	 *
	 * @param model1                          标记 model
	 * @param onStateCallback                 底部视图状态回调
	 * @param regeocodeAddress                高德逆解析regeocodeAddress
	 * @param mapInfoListBean                 关键字搜索bean
	 * @param latLng                          当前位置
	 */
	public void setSingletonFrameContent(MapDataSourceBean model1,
										 MapCommonPresenter.IBottomViewState onStateCallback,
										 RegeocodeAddress regeocodeAddress,
										 CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean, LatLng latLng) {

		this.onStateCallback = onStateCallback;
		// Clears the detail layout before filling it, so content from the previous marker does not
		// pile up.
		mMapBottomComLayout.removeAllViewsFrameContent();
		mMapBottomComLayout.setVisibility(View.VISIBLE);

		mImg_icon.setVisibility(View.GONE);
		imageGroup.setVisibility(View.GONE);

		pullToRefreshViewPager.setVisibility(View.GONE);

		this.model = model1;
		this.mapInfoListBean = mapInfoListBean;
		this.latLng = latLng;
		this.regeocodeAddress = regeocodeAddress;


		setStoresViewPager(model1);

		mMapBottomComLayout.setFrameContent(model1, latLng, new MapBottomComLayout.OnViewCallBack() {
			@Override
			public void onCallView(boolean show) {
				if (show) {
					// Passes false so the page tip, which belongs to pager mode, is not slid in
					// for a single marker.
					showBottomView(false);
				}
			}
		});
	}

	public int getStoreState() {
		return storeState;
	}

	private boolean isShoeIcon;

	public void setStoresViewPager(MapDataSourceBean mod) {

		boolean isShow = true;
		try {
			// Stored before the type check, so getStoreState reflects the latest store even when
			// the icon ends up hidden.
			storeState = mod.getStatus();
			Log.e("wlj", "地图状态:" + mod.getMapDataType());
			if ((mod.getMapDataType() == 1
					|| mod.getMapDataType() == 0
					|| mod.getMapDataType() == 4
					|| mod.getMapDataType() == 30
					|| mod.getMapDataType() == 15
					|| mod.getMapDataType() == 20
					|| mod.getMapDataType() == 33
					|| mod.getMapDataType() == 73
					|| mod.getMapDataType() == 21)

					&& mIMapConfigInterface != null) {

				MapConfigParam param = new MapConfigParam();
				param.roleCode = mod.getRoleCode();
				param.roleConfig = mod.getRoleConfig();
				param.mapDataType = mod.getMapDataType();
				// The type sent to the config interface is captured before this rewrite, so only
				// the bean itself gets 21 or 33 when its entity type code matches one of the two
				// literals.
				if(mod.getMapDataType() == 0 || mod.getMapDataType() == 15 || mod.getMapDataType() == 1 ){
					if("002002".equals(mod.getEntityTypeCode())){
						mod.setMapDataType(21);
					} else if("003002".equals(mod.getEntityTypeCode())){
						mod.setMapDataType(33);
					}

				}
				param.storeStatus = mod.getStatus();
				param.storeId = mod.getAnnotationId();
				param.storeName = "";
				// A null address or location throws here; the outer catch then hides the icon.
				param.selfAddress = regeocodeAddress.getFormatAddress();
				param.selfLat = latLng.latitude;
				param.selfLng = latLng.longitude;
				param.storeLat = mod.getLatitude();
				param.storeLng = mod.getLongitude();
				param.storeAddress = mod.getAddress();
				param.TimeInfo = !TextUtils.isEmpty(mod.getTimeInfo());

				// a failure here still leaves the icon shown
				try {
					mIMapConfigInterface.getMapStoreImage(getContext(), param, new MapConfigStoreImageIcon() {

						@Override
						public void setStoreDetailView(int resId, View.OnClickListener onClickListener, boolean isShow) {
							setStoreImageButView(resId, onClickListener, isShow);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				isShow = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isShow = false;
		}
		// Remembered so that a later showBottomView slides the icon in only when the last store
		// had one.
		isShoeIcon = isShow;
		if (isShow) {
			mImg_icon.setVisibility(View.VISIBLE);
			imageGroup.setVisibility(View.VISIBLE);
		} else {
			mImg_icon.setVisibility(View.GONE);
			imageGroup.setVisibility(View.GONE);
		}
	}

	public void setStoreImageButView(int resId, View.OnClickListener onClickListener, boolean isShow) {
		if (mImg_icon != null) {
			// A resource id of 0 clears the icon image; a null listener leaves the earlier click
			// listener in place.
			if (resId != 0) {
				mImg_icon.setImageResource(resId);
			} else {
				mImg_icon.setImageResource(0);
			}
			if (onClickListener != null) {
				mImg_icon.setOnClickListener(onClickListener);
			}
		}
	}

	/************************************************动画展示样式 *************************************************/

	private TranslateAnimation openAnimation;

	private TranslateAnimation disTranslate;

	/**
	 * 显示 stores  商家
	 */
	public void showBottomView(boolean ispage) {
		// Guards against replaying the slide-in while the area is already shown; only
		// dismisBottomView clears the flag.
		if (isShowAnimBottom) {
			return;
		}
		isShowAnimBottom = true;
		// In pager mode the page tip slides in with the content.
		if (ispage) {
			openView(view_page_tip);
		}

		if (onStateCallback != null) {
			// State 1 tells the callback the bottom area is open; dismisBottomView sends 0.
			onStateCallback.onStateChange(1);
		}

		openView(mMapBottomContent);
		if (isShoeIcon) {
			openView(mImg_icon);
		}
	}

	public boolean dismisBottomView(boolean noRefresh) {
		// Cleared even when nothing is visible, so the next showBottomView always runs.
		isShowAnimBottom = false;
		if (mMapBottomContent != null && mMapBottomContent.getVisibility() == View.VISIBLE) {
			isShowAnimBottom = false;

			dismissView(mMapBottomContent);

			view_page_tip.setVisibility(View.GONE);
			mImg_icon.setVisibility(View.GONE);
			imageGroup.setVisibility(View.GONE);
			if (onStateCallback != null) {
				onStateCallback.onStateChange(0);
			}
			// True tells the caller a visible bottom area was closed; false means there was
			// nothing to close.
			return true;
		}
		return false;
	}

	private void openView(View thiz) {

		if (thiz == null) {
			return;
		}
		// Views that are already visible are not animated again, so repeated calls do not restart
		// the slide.
		if (thiz.getVisibility() == View.VISIBLE) {
			return;
		}
		if (openAnimation == null) {
			// Moves the view from one full own height below its place up to its place, a 400 ms
			// slide up. The one instance is shared by every view this opens.
			openAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			openAnimation.setDuration(400);
		}

		thiz.startAnimation(openAnimation);
		thiz.setVisibility(View.VISIBLE);

	}

	private void dismissView(View thiz) {
		if (thiz != null && thiz.getVisibility() != View.GONE) {

			if (disTranslate == null) {
				// Mirror of the open animation: slides from the view's place down by its own
				// height over 400 ms, without keeping the end position.
				disTranslate = new TranslateAnimation
						(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
				disTranslate.setDuration(400);
				disTranslate.setFillAfter(false);
			}

			thiz.startAnimation(disTranslate);
			// Hidden right after the animation starts; the check above skips views that are
			// already gone.
			thiz.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the position and bean of a page the user swiped to; programmatic jumps are not
	 * reported.
	 */
	public interface OnSelectViewPagerBack {
		void onSelectPager(int i, MapDataSourceBean mod);
	}

	public void setOnSelectViewPagerBack(OnSelectViewPagerBack l) {
		 mOnSelectViewPagerBack = l;
	}

	private OnSelectViewPagerBack mOnSelectViewPagerBack;
}
