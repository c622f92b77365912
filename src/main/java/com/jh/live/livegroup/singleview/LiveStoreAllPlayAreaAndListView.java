/*
 * Builds a store page's media block: a paged play area on top (live feeds first, then long videos
 * and pictures when the store has them), a tab strip, and a matching paged item list below.
 * Construction fires a chained request: the store media data first, then an advert, and only after
 * the advert call ends are the pages built and the optional countdown advert shown. The top pager,
 * bottom pager and tab strip share page indices, so index i means the same media kind in all
 * three. Selections made in the child views come back through the ILiveStorePlay and
 * ILiveStorePlayList callbacks, which update the title and the remembered position for each kind.
 * Full-screen changes from the players arrive through mPlayCallAll, which resizes this view and
 * hides its side controls.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.JHCollectUtils;
import com.jh.common.collect.db.task.bean.locationinfo.CollectLocationDto;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpicture.ImageLoadStateListener;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.adapters.LiveAllVideoTabAdapter;
import com.jh.live.livegroup.adapter.AllVideoTopAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreAllVideoList;
import com.jh.live.livegroup.impl.ILiveStorePlay;
import com.jh.live.livegroup.impl.ILiveStorePlayList;
import com.jh.live.livegroup.model.LiveStoreAllVideoModel;
import com.jh.live.livegroup.model.LiveStoreAllVideoParams;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.livegroup.videoview.TencentVideoPlayerView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.live.utils.DeviceUtils;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.HttpUtils;
import com.jh.live.viewpager.ViewPager;
import com.jh.live.views.MaxRecyclerView;
import com.jh.live.views.NoScrollViewPager;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseRequest;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseRequestDTO;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseBean;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.constants.AdsCommonData;
import com.jinhe.publicAdvertisementInterface.interfaces.ISubmitAdvertise;
import com.jinher.commonlib.livecom.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 列表和播放区域
 *
 */

public class LiveStoreAllPlayAreaAndListView extends ALiveStoreView implements ILiveStorePlayList, ILiveStorePlay, LiveStoreVideoAreaViewNew2.OnClickVideoView {
    /**
     * Overlay holding the device list; it slides in and out and is hidden again three seconds
     * after the pages are built.
     */
    private RelativeLayout rl_list;
    private Context context;
    private NoScrollViewPager viewPager;
    private NoScrollViewPager viewpagerlist;
    private MaxRecyclerView recyclerView;
    private LiveStoreDetailModel mModel;
    private LiveStoreDirectBossView.IDirectBossViewCallBack dirctBoss;
    private ILivePlayerViewNewCallback mPlayCall;
    /**
     * Detail views registered by addBindDetail, created lazily on the first add and handed out
     * unchanged by getBindDetail.
     */
    private ArrayList<LiveStoreDetailBasicView> mDetailModel;
    // 用于点击播放使用
    private List<View> topViews = new ArrayList<>();
    /**
     * Pages for the lower pager, added in the same order as topViews so that one index selects the
     * matching list for the play area above.
     */
    private List<View> bottomViews = new ArrayList<>();
    private LiveStoreVideoAreaViewNew2 liveStoreVideoAreaViewNew;
    private LiveStoreVideoListViewNew2 liveStoreVidioListViewNew;
    private LiveStoreVideoLongAreaView2 liveStoreVideoLongAreaView;
    private LiveStoreVideoLongListView2 liveStoreVidioLongListView;
    private LiveStoreVideoPicAreaView2 liveStoreVideoPicAreaView;
    private LiveStoreVideoPicListView2 liveStorePicListView;
    private LiveAllVideoTabAdapter liveAllVideoTabAdapter;
    private AllVideoTopAdapter adapter;
    private AllVideoTopAdapter adapterBottom;
    private RelativeLayout rl_root;
    private TextView tv_live_store_select_title;
    /**
     * Media data from the store request; stays null if that request fails, in which case setData
     * hides the whole view.
     */
    private LiveStoreAllVideoModel mLiveModel;
    private LinearLayout ll_load_progress;
    private RelativeLayout live_rl_ad;
    private ImageView live_img_ad;
    private ImageView img_list;
    private TextView live_tv_ad;// 广告框
    /**
     * Advert display time in seconds from the response; stays fixed while curTime counts down, and
     * 0 means the advert shows the skip label at once with no countdown.
     */
    private int countdown = 0;
    /**
     * Seconds left on the advert badge, decremented once per second by handler until it reaches 0.
     */
    private int curTime = 0;
    private String imageUrl;
    private String h5;
    private String adId;
    private String adPositon;
    private AdvertiseResponseDTO dto;
    private CommonHttpTask task;
    // 默认选中标题
    private int videoPositionCur = 0;
    private int videoLongPositionCur = 0;
    private int picturePositionCur = 0;
    /**
     * Screen width in pixels, read once at construction; it is also used as the height of the
     * block in full screen, giving a square-sized area on the portrait width.
     */
    private int firstWidth;
    private int firstHeight;
    /**
     * Slide animations for the device list; their listeners keep animationIsStart true while
     * either one runs.
     */
    private Animation animationIn;
    private Animation animationOut;
    /**
     * True while a player has put the block in full screen; onClickVideo then leaves the tab strip
     * alone.
     */
    private boolean isFullScreenLocal;
    private boolean isVideoFullScreen;
    private ILiveStoreAllVideoList videoListLis;


    public LiveStoreVideoAreaViewNew2 getLiveStoreVideoAreaViewNew() {
        return liveStoreVideoAreaViewNew;
    }

    public LiveStoreAllPlayAreaAndListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Main constructor: stores the callbacks and model, fixes both the normal block height and the
     * play-pager height at 300dp, then runs setup in order, because initData registers listeners
     * on views that initView must already have found and fillData starts the network chain that
     * later fills those views.
     */
    public LiveStoreAllPlayAreaAndListView(Context context, int type, int totalHeight, LiveStoreDetailModel model, ILivePlayerViewNewCallback playerCallBack, LiveStoreDirectBossView.IDirectBossViewCallBack directBossCallBack) {
        this(context);
        mPlayCall = playerCallBack;
        this.type = type;
        this.mModel = model;
        this.dirctBoss = directBossCallBack;
        firstWidth = context.getResources().getDisplayMetrics().widthPixels;
        firstHeight = DisplayUtils.dip2px(context, 300);
        hight = DisplayUtils.dip2px(context, 300);
        initAnimation();
        initView();
        initData();
        fillData();
    }

    /**
     * Inflates the layout into this view, finds every child, and wires the advert skip label,
     * advert tap, list overlay tap and list-open button.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.livestore_all_video_view_new, this, true);
        tv_live_store_select_title = findViewById(R.id.tv_live_store_select_title);
        rl_root = findViewById(R.id.rl_root);
        viewPager = findViewById(R.id.viewpager);
        viewpagerlist = findViewById(R.id.viewpagerlist);
        rl_list = findViewById(R.id.rl_list);
        recyclerView = findViewById(R.id.recyclerView);
        live_rl_ad = findViewById(R.id.live_rl_ad);
        live_img_ad = findViewById(R.id.live_img_ad);
        img_list = findViewById(R.id.img_list);
        live_tv_ad = findViewById(R.id.live_tv_ad);
        ll_load_progress = findViewById(R.id.lsdp_ll_load_progress);



        // Skip label: cancels the pending countdown tick so the handler cannot later report the
        // advert finished, then hides the advert.
        live_tv_ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.removeMessages(GO_TO_NEXT_PAGER);
                }
                live_rl_ad.setVisibility(GONE);
            }
        });

        // Tapping the advert reports a visit with close id 0, the value used for a user tap.
        live_rl_ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                visitAd(0);
            }
        });

        // Tapping the list overlay hides the device list and asks the live area to drop its own
        // pending callbacks.
        rl_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDevice();
                if (liveStoreVideoAreaViewNew!=null){
                    liveStoreVideoAreaViewNew.removeCallback();
                }
            }
        });

        // Reopens the device list; displayDevice also cancels the pending auto-hide.
        img_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDevice();
            }
        });
        // 宽度铺满，高度为 firstHeight
        RelativeLayout.LayoutParams ruVideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, firstHeight);
        viewPager.setLayoutParams(ruVideo);

    }

    /**
     * Loads the in and out animations and tracks their running state so hideDevice does not
     * restart an animation that is still playing.
     */
    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(context, R.anim.live_device_in);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.live_device_out);

        animationIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animationIsStart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIsStart = false;
            }
        });
        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animationIsStart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIsStart = false;
            }
        });
    }

    /**
     * Shows the list with the slide-in animation and hides the open button, since the list itself
     * is now on screen.
     */
    private void displayDevice() {
        rl_list.setVisibility(VISIBLE);
        rl_list.startAnimation(animationIn);
        img_list.setVisibility(GONE);
        // Removes any pending auto-hide so the list stays until the user closes it or a selection
        // hides it.
        handlerDevice.removeCallbacks(runnable);
    }

    /**
     * Hides the list with the slide-out animation, and shows the open button only when the current
     * tab has more than one item, so a single item gets no list control.
     */
    private void hideDevice() {
        // Ignored while an animation runs, so a tap or timer during a slide does not cut it short.
        if (!animationIsStart) {
            if (handlerDevice != null) {
                handlerDevice.removeCallbacks(runnable);
            }
            rl_list.setVisibility(GONE);
            rl_list.startAnimation(animationOut);
            if (selectDeviceSize > DEVICE_COUNT_DISPLAY) {
                img_list.setVisibility(VISIBLE);
            }else{
                img_list.setVisibility(GONE);
            }
        }
    }

    /**
     * Registers the page listener for the top pager and sets up the horizontal tab strip whose
     * clicks move both pagers and update the title.
     */
    private void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Called when the top pager settles on a page: picks the item count for that page's
            // media kind, toggles the list button, syncs the tab highlight, stops long videos, and
            // resumes the live feed only on page 0.
            @Override
            public void onPageSelected(int position) {
                View view = topViews.get(position);
                positionTitleSelect = position;
                if (view instanceof LiveStoreVideoAreaViewNew2) {
                    // The item count follows the type of the selected page, not its index, because
                    // the video and picture pages exist only when their lists are not empty; for
                    // example with no videos, index 1 is the picture page.
                    selectDeviceSize = mLiveModel.getDatas().size();

                } else if (view instanceof LiveStoreVideoLongAreaView2) {
                    selectDeviceSize = mLiveModel.getVideoList().size();

                } else if (view instanceof LiveStoreVideoPicAreaView2) {
                    selectDeviceSize = mLiveModel.getImageList().size();
                }else{
                    selectDeviceSize = 0;
                }
                if (selectDeviceSize > DEVICE_COUNT_DISPLAY) {
                    img_list.setVisibility(VISIBLE);
                }else{
                    img_list.setVisibility(GONE);
                }
                if (liveAllVideoTabAdapter != null) {
                    liveAllVideoTabAdapter.setSelected(position);
                }

                // Ends every long-video player before the switch so audio from a page that left
                // the screen does not keep playing.
                stopVideoPlay();
                // 0为直播界面的tab，选中后叫其开始播放
                if (liveStoreVideoAreaViewNew != null) {
                    // Index 0 is always the live page, since setData adds it first and
                    // unconditionally.
                    if (position == 0) {
                        liveStoreVideoAreaViewNew.onViewResume();
                    } else {
                        liveStoreVideoAreaViewNew.onViewStop();
                    }

                    liveStoreVideoAreaViewNew.removeCallback();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab adapter is created once and reused, so a later setData only refreshes its rows.
        if (liveAllVideoTabAdapter == null) {
            liveAllVideoTabAdapter = new LiveAllVideoTabAdapter(context);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(liveAllVideoTabAdapter);
        // A tab click moves both pagers to the same index, then sets the title from the last
        // position remembered for that media kind and logs an analytics event named for the tab.
        liveAllVideoTabAdapter.setOnGridClck(new LiveAllVideoTabAdapter.OnGridClick() {
            @Override
            public void onItemClick(int id) {
                liveAllVideoTabAdapter.setSelected(id);
                if (viewPager != null) {
                    viewPager.setCurrentItem(id);
                }
                if (viewpagerlist != null) {
                    viewpagerlist.setCurrentItem(id);
                }
                List<ResLiveStoreNewDetailDto.SectionTitles> datas = liveAllVideoTabAdapter.getData();
                // Guards the index against the current tab list before reading its title.
                if(datas!=null&&datas.size()>0&&datas.size()>id){
                    if ("直播".equals(datas.get(id).getTitle())) {
                        collectPageData("clk_btn_zhibo");
                        if (mLiveModel.getDatas()!=null&&mLiveModel.getDatas().size()>0){
                            // The live title goes through getName, which trims punctuation and
                            // shortens it to at most five characters.
                            setTitle(getName(mLiveModel.getDatas().get(videoPositionCur).getEquipmentTitle()).toString());
                        }else{
                            setTitle("");
                        }

                    } else if ("视频".equals(datas.get(id).getTitle())) {
                        if (mLiveModel!=null&&mLiveModel.getVideoList()!=null&&mLiveModel.getVideoList().size()>0){
                            setTitle(mLiveModel.getVideoList().get(videoLongPositionCur).getLibTitle());
                        }else{
                            setTitle("");
                        }
                        collectPageData("clk_btn_shipin");

                    } else if ("图片".equals(datas.get(id).getTitle())) {
                        if (mLiveModel!=null&&mLiveModel.getImageList()!=null&&mLiveModel.getImageList().size()>0){
                            setTitle(mLiveModel.getImageList().get(picturePositionCur).getLibTitle());
                        }else{
                            setTitle("");
                        }
                        collectPageData("clk_btn_tupian");
                    }
                }
            }
        });
    }

    /**
     * Sends one analytics record for the store detail page, with the given operation name as the
     * event type.
     */
    private void collectPageData(String type){
        CollectLocationDto dto = new CollectLocationDto();
        dto.setSys_name("module_shouye");
        dto.setService_type("page_mendianxiangqing");
        dto.setOper_type(type);
        JHCollectUtils.collectData(dto);
    }

    /**
     * First step of the load chain: posts the store id and status with a fixed model code and, on
     * success or failure, moves on to getAd, so the page is always built even when this request
     * fails.
     */
    private void fillData() {
        LiveStoreAllVideoParams params = new LiveStoreAllVideoParams();
        params.setStoreId(mModel.getStoreId());
        params.setEquipmentStatus(mModel.getmStatus());
        params.setModelCode("playAreaCorner");
        // Shows the loading indicator; getAd's callbacks hide it again.
        if (ll_load_progress.getVisibility() == View.GONE) {
            ll_load_progress.setVisibility(View.VISIBLE);
        }
        task = HttpRequestUtils.postHttpData(params, HttpUtils.getStoreMaterArea(), new ICallBack<LiveStoreAllVideoModel>() {

            @Override
            public void success(LiveStoreAllVideoModel o) {
                // When the store id equals one fixed id (compared ignoring case), the returned
                // live list is replaced with three locally built entries before the model is kept.
                if (mModel.getStoreId().equalsIgnoreCase("33f87fea-3c52-4925-846b-2c030f0c88e9")) {
                    ArrayList<LiveStoreVideoModel.Datas> datas = new ArrayList<>();
                    LiveStoreVideoModel.Datas d1 = new LiveStoreVideoModel.Datas();
                    d1.setNeedAuth(false);
                    d1.setLayType(2);
                    d1.setLiveId("1");
                    d1.setLiveType(1);
                    d1.setEquipmentTitle("检查1");
                    d1.setLiveLine(1);
                    d1.setPlayType("3");
                    d1.setLiveKeys(null);
                    d1.setVideoUrl("https://media.example/demo/video_1.mp4");
                    datas.add(d1);

                    // d2 and d3 are made by serialization copies of the previous entry, so they
                    // keep its auth, layout, line and play-type settings and override only id,
                    // title and address; copy returns null if serialization fails.
                    LiveStoreVideoModel.Datas d2 = (LiveStoreVideoModel.Datas) LiveStoreAllPlayAreaAndListView.copy(d1);
                    d2.setLiveKeys(null);
                    d2.setLiveId("2");
                    d2.setLiveType(1);
                    d2.setEquipmentTitle("检查2");
                    d2.setVideoUrl("https://media.example/demo/video_2.mp4");
                    datas.add(d2);

                    LiveStoreVideoModel.Datas d3 = (LiveStoreVideoModel.Datas) LiveStoreAllPlayAreaAndListView.copy(d2);
                    d3.setLiveKeys(null);
                    d3.setLiveId("3");
                    d3.setLiveType(1);
                    d3.setEquipmentTitle("检查3");
                    d3.setVideoUrl("https://media.example/demo/video_3.mp4");
                    datas.add(d3);
                    o.setDatas(datas);
                }
                // Keeps the result before getAd so setData, run from the advert callbacks, can
                // read it.
                mLiveModel = o;
                getAd();
            }

            @Override
            public void fail(String s, boolean b) {
                // On failure mLiveModel stays as it was, so setData hides the view if it was never
                // set.
                getAd();
            }
        }, LiveStoreAllVideoModel.class);
    }

    /**
     * Registers a listener for the video list; nothing in this class calls it.
     */
    public void setVideoListLis(ILiveStoreAllVideoList videoListLis){
        this.videoListLis = videoListLis;

    }


    /**
     * Back key handling: on page 0 it goes to the live area, on any other page to the long-video
     * area when one exists; it returns false when there is no such view, so the host handles the
     * key.
     */
    public boolean onKeyGoBack() {
        if (viewPager.getCurrentItem() == 0) {
            if (liveStoreVideoAreaViewNew != null) {
                return liveStoreVideoAreaViewNew.onKeyGoBack();
            }
        }else{
            if (liveStoreVideoLongAreaView != null) {
                return liveStoreVideoLongAreaView.onKeyGoBack();
            }
        }
        return false;
    }

    @Override
    public void onViewCreate() {

    }

    /**
     * Returns the list built by addBindDetail, which is null before the first add.
     */
    public List<LiveStoreDetailBasicView> getBindDetail() {
        return mDetailModel;
    }

    public void addBindDetail(LiveStoreDetailBasicView view) {
        if (mDetailModel == null) {
            mDetailModel = new ArrayList<LiveStoreDetailBasicView>();
        }
        mDetailModel.add(view);
    }

    /**
     * 默认选中标记位  0  直播界面
     */
    private void setData() {
        // No media data means the block is hidden and none of the pages are built.
        if (mLiveModel == null) {
            setVisibility(GONE);
            return;
        }

        // Page 0 is the live page, so its item count is the initial value that decides whether the
        // list shows.
        selectDeviceSize = mLiveModel.getDatas().size();
        // 动态添加tab
        List<ResLiveStoreNewDetailDto.SectionTitles> datas = new ArrayList<>();
        topViews.clear();
        // The live area gets this view twice, for its play-list and click callbacks, and uses
        // mPlayCallAll so full-screen changes pass through this view first.
        liveStoreVideoAreaViewNew = new LiveStoreVideoAreaViewNew2(context, type, hight, mModel, mPlayCallAll, dirctBoss, mLiveModel, this, this);
        topViews.add(liveStoreVideoAreaViewNew);
        ResLiveStoreNewDetailDto.SectionTitles liveTitle = new ResLiveStoreNewDetailDto.SectionTitles();
        liveTitle.setTitle("直播");
        liveTitle.setSelected(true);
        datas.add(liveTitle);
        // The video and picture pages and their tabs are added only for lists that are not empty,
        // keeping tab and page indices aligned.
        if (mLiveModel.getVideoList() != null && mLiveModel.getVideoList().size() > 0) {
            liveStoreVideoLongAreaView = new LiveStoreVideoLongAreaView2(context, mLiveModel.getVideoList(), this, mPlayCallAll);
            topViews.add(liveStoreVideoLongAreaView);

            ResLiveStoreNewDetailDto.SectionTitles v = new ResLiveStoreNewDetailDto.SectionTitles();
            v.setTitle("视频");
            v.setSelected(false);
            datas.add(v);
        }
        if (mLiveModel.getImageList() != null && mLiveModel.getImageList().size() > 0) {
            liveStoreVideoPicAreaView = new LiveStoreVideoPicAreaView2(context, mLiveModel.getImageList(),this);
            topViews.add(liveStoreVideoPicAreaView);

            ResLiveStoreNewDetailDto.SectionTitles p = new ResLiveStoreNewDetailDto.SectionTitles();
            p.setTitle("图片");
            p.setSelected(false);
            datas.add(p);
        }


        if (adapter == null) {
            adapter = new AllVideoTopAdapter(context, null, topViews);
        }
        viewPager.setAdapter(adapter);
        // The tab strip only appears when there is more than one page to choose from; with just
        // the live page it stays hidden.
        if (datas.size() > 1) {
            recyclerView.setVisibility(VISIBLE);
            liveAllVideoTabAdapter.refreshData(datas);
        } else {
            recyclerView.setVisibility(GONE);
        }

        // Builds the lower list pages in the same order as the top pages, each with the screen
        // width and a 56dp item height.
        bottomViews.clear();
        liveStoreVidioListViewNew = new LiveStoreVideoListViewNew2(context, mModel, mLiveModel, this, firstWidth, DisplayUtils.dip2px(context, 56));
        bottomViews.add(liveStoreVidioListViewNew);

        if (mLiveModel.getVideoList() != null && mLiveModel.getVideoList().size() > 0) {
            liveStoreVidioLongListView = new LiveStoreVideoLongListView2(context, mLiveModel.getVideoList(), this, firstWidth, DisplayUtils.dip2px(context, 56));
            bottomViews.add(liveStoreVidioLongListView);

        }
        if (mLiveModel.getImageList() != null && mLiveModel.getImageList().size() > 0) {
            liveStorePicListView = new LiveStoreVideoPicListView2(context, mLiveModel.getImageList(),this, firstWidth, DisplayUtils.dip2px(context, 56));
            bottomViews.add(liveStorePicListView);

        }
        if (adapterBottom == null) {
            adapterBottom = new AllVideoTopAdapter(context, null, bottomViews);
        }
        viewpagerlist.setAdapter(adapterBottom);

        // 当总数大于 DEVICE_COUNT_DISPLAY 时才显示设备列表
        if (selectDeviceSize > DEVICE_COUNT_DISPLAY) {
            rl_list.setVisibility(VISIBLE);

        } else {
            rl_list.setVisibility(GONE);
        }
        // 显示3秒后就隐藏掉
        if (handlerDevice != null) {
            // Posts the auto-hide so the device list disappears after countdownDevice
            // milliseconds, which is 3000.
            handlerDevice.postDelayed(runnable, countdownDevice);
        }

        // Sets the first live device's shortened title, matching videoPositionCur starting at 0.
        if (mLiveModel.getDatas()!=null&&mLiveModel.getDatas().size()>0){
            setTitle(getName(mLiveModel.getDatas().get(0).getEquipmentTitle()).toString());
        }
    }

    // 获取广告
    private void getAd() {
        // Second step of the load chain: sends the store, user, login, location, app and device
        // details for one advert page code; both outcomes build the pages, so a failed advert
        // never blocks the media block.
        AdvertiseRequest request = new AdvertiseRequest();//请求参数实体
        AdvertiseRequestDTO dto = new AdvertiseRequestDTO();
        dto.setAppId("00000000-0000-0000-0000-000000000000");
        dto.setFromAppId(AppSystem.getInstance().getAppId());
        dto.setUserId(ContextDTO.getUserId());
        dto.setProductType(32);
        dto.setIsAnon(!ILoginService.getIntance().isUserLogin());//是否匿名
        dto.setAdPageCode("a00012");//广告业务编码
        dto.setStoreId(mModel.getStoreId());//门店ID
        dto.setClientType("android");//终端类型
        dto.setAreaCode(getAreCode());//位置信息
        dto.setAppVersion(AppSystem.getInstance().getVersionName());//App版本号
        dto.setPhoneBrand(android.os.Build.BRAND);//手机品牌
        dto.setPhoneModel(android.os.Build.MODEL);// 手机型号
        dto.setDevice_model(android.os.Build.MODEL);
        dto.setDevice_info(android.os.Build.VERSION.RELEASE);
        request.setDto(dto);
        // Overwrites task so onViewDestory cancels this request, the one still in flight at that
        // point.
        task = HttpRequestUtils.postHttpData(request, AdsCommonData.GetJinherAdsNew, new ICallBack<AdvertiseResponseBean>() {
            @Override
            public void success(AdvertiseResponseBean advertiseResponseBean) {
                if (ll_load_progress.getVisibility() == View.VISIBLE) {
                    ll_load_progress.setVisibility(View.GONE);
                }
                // Pages are built before the advert fields are read, so the block appears whether
                // or not an advert came back.
                setData();
                // Only the first advert in the response is used; its duration seeds both countdown
                // and the remaining time.
                if (advertiseResponseBean != null && advertiseResponseBean.getData() != null && advertiseResponseBean.getData() != null && advertiseResponseBean.getData().size() > 0) {
                    LiveStoreAllPlayAreaAndListView.this.dto = advertiseResponseBean.getData().get(0);
                    countdown = advertiseResponseBean.getData().get(0).getDisplayDuration();
                    curTime = countdown;
                    h5 = advertiseResponseBean.getData().get(0).getURL();
                    imageUrl = advertiseResponseBean.getData().get(0).getImageUrl();

                    adId = advertiseResponseBean.getData().get(0).getADId();
                    adPositon = advertiseResponseBean.getData().get(0).getAdPosition();
                }
                // With no advert, imageUrl stays empty and setAd just hides the advert area.
                setAd();

            }

            @Override
            public void fail(String s, boolean b) {
                if (ll_load_progress.getVisibility() == View.VISIBLE) {
                    ll_load_progress.setVisibility(View.GONE);
                }
                setData();
                setAd();
            }
        }, AdvertiseResponseBean.class);

    }

    /**
     * Returns the last known area code with a "3-" prefix, for example "abc" becomes "3-abc"; an
     * empty result is returned as it came, without the prefix.
     */
    private String getAreCode() {
        String adCode = LocationUtils.getInstance().getLastAdCode();
        if (!TextUtils.isEmpty(adCode)) {
            adCode = "3-" + adCode;
        }

        return adCode;
    }

    /**
     * Reports an advert visit through the advertisement component, looked up by name; the close id
     * tells it whether the user tapped (0) or the countdown or a zero-duration advert ended it
     * (1).
     */
    private void visitAd(int closeSessionId) {
        ISubmitAdvertise advertise = (ISubmitAdvertise) ImplerControl.getInstance().getImpl("advertisement", "ISubmitAdvertise", null);
        if (advertise != null) {
            // dto is set in the same step as imageUrl, so it is present whenever the advert area
            // is visible.
            advertise.visitAd(context, dto, Integer.parseInt(dto.getAdProductType()), closeSessionId);
        } else {
            System.err.println("--" + "AdvertisementReflection.java" + " submitAdvertise error");
        }
    }

    /**
     * Shows the advert when there is an image, with either the skip label (duration 0) or the
     * seconds left, and starts the countdown only after the image has loaded.
     */
    private void setAd() {
        if (!TextUtils.isEmpty(imageUrl)) {
            live_rl_ad.setVisibility(VISIBLE);
            if (curTime == 0) {
                live_tv_ad.setEnabled(true);
                live_tv_ad.setText("跳过");
            } else {
                live_tv_ad.setText(curTime + "s");
            }
            // Loads the advert image with a placeholder and error image; a failed load hides the
            // advert, so no countdown starts.
            JHImageLoader.with(context).url(imageUrl).placeHolder(R.drawable.bg_list_item_defalt).error(R.drawable.bg_list_item_defalt).setLoadStateListener(new ImageLoadStateListener() {
                @Override
                public void onLoadStarted(Object o) {

                }

                @Override
                public void onLoading(float v) {

                }

                @Override
                public void onLoadSucceed(Drawable drawable) {
                    // Starts the countdown one second after the image appears, clearing any
                    // earlier tick so only one chain of ticks runs.
                    if (handler != null && countdown > 0) {
                        handler.removeMessages(GO_TO_NEXT_PAGER);
                        handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
                    }
                    // A zero-length advert is reported at once and stays up with its skip label
                    // until the user closes it.
                    if (countdown == 0) {
                        visitAd(1);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    live_rl_ad.setVisibility(GONE);
                }
            }).into(live_img_ad);
        } else {
            live_rl_ad.setVisibility(GONE);
        }

    }

    /**
     * Ends playback on every player of the long-video page, the only page type here that holds
     * these players.
     */
    private void stopVideoPlay() {
        for (View topView : topViews) {
            if (topView instanceof LiveStoreVideoLongAreaView2){
                ArrayList<TencentVideoPlayerView> videoViews = ((LiveStoreVideoLongAreaView2) topView).getVideoViews();
                for (int i = 0; i < videoViews.size(); i++) {
                    TencentVideoPlayerView view = videoViews.get(i);
                    view.endLive();
                }
            }

        }
    }

    /**
     * Message code for one countdown tick of the advert.
     */
    public static final int GO_TO_NEXT_PAGER = 100;// 广告倒计时
    /**
     * Drives the advert countdown on the main thread: each tick takes one second off and posts the
     * next; at zero it reports the visit and hides the advert. For a 3-second advert the badge
     * reads 3s, 2s, 1s, 0s at one-second steps, and the advert closes on the fourth tick.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_TO_NEXT_PAGER:
                    if (curTime > 0) {
                        curTime--;
                        live_tv_ad.setText(curTime + "s");
                        handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
                    } else {
                        visitAd(1);
                        live_tv_ad.setEnabled(true);
                        live_tv_ad.setText("跳过");
                        live_rl_ad.setVisibility(GONE);
                    }

                    break;
            }
        }

    };
    /**
     * Callback given to the live and long-video players; it does nothing for most events, passes
     * full-screen and praise changes on to the host callback, and resizes this block for full
     * screen.
     */
    private ILivePlayerViewNewCallback mPlayCallAll = new ILivePlayerViewNewCallback() {
        // 分享
        @Override
        public void onClickShare() {
        }

        public void playSuccess() {
        }

        public void playFailed() {
        }

        // 监听外设按键
        public boolean onKeyGoBack() {
            return false;
        }

        // 切换全屏，小屏之后全屏进行回调
        public void changeFullScreen(boolean full) {
            // Records the state so onClickVideo stops toggling the tabs in full screen, then tells
            // the host before the local layout changes.
            isFullScreenLocal = full;
            mPlayCall.changeFullScreen(full);
            recyclerView.setVisibility(full ? GONE : VISIBLE);
            viewpagerlist.setVisibility(full ? GONE : VISIBLE);

            // The title is hidden only for a long video in full screen; the live and picture pages
            // keep it.
            if (topViews.get(viewPager.getCurrentItem()) instanceof LiveStoreVideoLongAreaView2 && full) {
                tv_live_store_select_title.setVisibility(GONE);
            } else {
                tv_live_store_select_title.setVisibility(VISIBLE);
            }
            // In full screen on the live page the title may be 200dp wide; everywhere else it is
            // held to 48dp.
            if (topViews.get(viewPager.getCurrentItem()) instanceof LiveStoreVideoAreaViewNew2 && full) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_live_store_select_title.getLayoutParams();
                layoutParams.width = DeviceUtils.dp2px(context, 200);
                tv_live_store_select_title.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_live_store_select_title.getLayoutParams();
                layoutParams.width = DeviceUtils.dp2px(context, 48);
                tv_live_store_select_title.setLayoutParams(layoutParams);
            }
            // The list button only returns when leaving full screen and the current tab has more
            // than one item.
            if (selectDeviceSize > DEVICE_COUNT_DISPLAY && !full) {
                img_list.setVisibility(VISIBLE);
            }else{
                img_list.setVisibility(GONE);
            }
            if (full) {
                live_rl_ad.setVisibility(GONE);
            }
            // Full screen sets this view, its root and the play pager to the screen width in
            // height, for example 1080px on a 1080px-wide screen; the normal size restores the
            // 300dp heights set in the constructor.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = full ? firstWidth : hight;
            setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) rl_root.getLayoutParams();
            rLayoutParams.height = full ? firstWidth : hight;
            rl_root.setLayoutParams(rLayoutParams);

            ViewGroup.LayoutParams lya = viewPager.getLayoutParams();
            lya.height = full ? firstWidth : firstHeight;
            viewPager.setLayoutParams(lya);
        }

        public void gotoH5DetailActivity() {
        }

        public void goBackFromLivePlayer() {

        }

        public void setPraiseNum(boolean praire) {

            mPlayCall.setPraiseNum(praire);

        }

        public void getNewLiveUrl() {

        }
    };

    /**
     * Deep-copies an object by writing it to a byte array with Java serialization and reading it
     * back; the whole object graph must be serializable, and any failure prints the error and
     * returns null.
     */
    public static Object copy(Object src) {
        Object o = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            o = in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 隐藏设备列表
     */
    private Handler handlerDevice = new Handler() {

    };


    /**
     * Auto-hide task posted by setData and removed when the user opens the list or the view is
     * destroyed.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            hideDevice();
        }
    };
    private int countdownDevice = 3000;
    // 当设备数量大于此参数的时候可以显示
    private int DEVICE_COUNT_DISPLAY = 1;
    /**
     * Item count of the media kind on the current page, compared with DEVICE_COUNT_DISPLAY to
     * decide whether the list and its button show.
     */
    private int selectDeviceSize = 0;
    private int positionTitleSelect = 0;
    /**
     * Set by both animation listeners; while true, hideDevice does nothing.
     */
    private boolean animationIsStart = false;


    /**
     * Resumes only the live area; long videos are not restarted here.
     */
    @Override
    public void onViewResume() {
        if (liveStoreVideoAreaViewNew != null) {
            liveStoreVideoAreaViewNew.onViewResume();
        }
    }

    /**
     * Pauses long videos and stops the live area.
     */
    @Override
    public void onViewStop() {
        if (liveStoreVideoLongAreaView != null) {
            liveStoreVideoLongAreaView.pausePlayVideo();
        }
        if (liveStoreVideoAreaViewNew != null) {
            liveStoreVideoAreaViewNew.onViewStop();
        }
    }

    /**
     * Cancels the request in flight, stops both players, and removes pending advert ticks and the
     * list auto-hide so no callback touches this view after it is gone.
     */
    @Override
    public void onViewDestory() {
        if (task != null) {
            task.cancleTask();
        }
        if (liveStoreVideoLongAreaView != null) {
            liveStoreVideoLongAreaView.stopPlayVideo();
        }
        if (liveStoreVideoAreaViewNew != null) {
            liveStoreVideoAreaViewNew.onViewDestory();
        }
        if (handler != null) {
            handler.removeMessages(GO_TO_NEXT_PAGER);
        }
        if (handlerDevice != null) {
            handlerDevice.removeCallbacks(runnable);
        }
    }

    /**
     * Called when a live device is picked from the list: hides the list, switches the stream,
     * remembers its index for the live tab title and sets the shortened title; it does nothing
     * when there is no live area.
     */
    @Override
    public void changeLiveVideoUrl(LiveStoreVideoModel.Datas url) {
        hideDevice();
        if (liveStoreVideoAreaViewNew != null) {
            liveStoreVideoAreaViewNew.setChangeUrl(url);
            mLiveModel.getDatas().indexOf(url);
            videoPositionCur = mLiveModel.getDatas().indexOf(url);
            setTitle(getName(url.getEquipmentTitle()).toString());
        }
    }

    /**
     * Switches the long-video page to item pos, then updates its title and remembered position;
     * pos must be a valid index in the video list.
     */
    @Override
    public void changeVideo(int pos) {
        hideDevice();
        if (liveStoreVideoLongAreaView != null) {
            liveStoreVideoLongAreaView.changeVideo(pos);
        }
        setTitle(mLiveModel.getVideoList().get(pos).getLibTitle());
        videoLongPositionCur = pos;
    }

    /**
     * Shows picture pos, then updates its title and remembered position; pos must be a valid index
     * in the image list.
     */
    @Override
    public void changePic(int pos) {
        hideDevice();
        if (liveStoreVideoPicAreaView!=null){
            liveStoreVideoPicAreaView.setPicIndex(pos);
        }
        setTitle(mLiveModel.getImageList().get(pos).getLibTitle());
        picturePositionCur = pos;
    }

    /**
     * Called from the play side: highlights the device in the lower list, then finds the entry
     * whose live id or camera id matches ignoring case and remembers its index.
     */
    @Override
    public void setLiveVideoIndex(String equipmentId) {
        liveStoreVidioListViewNew.setLiveVideoIndex(equipmentId);
        for (LiveStoreVideoModel.Datas data : mLiveModel.getDatas()) {
            String liveId = data.getLiveId();
            String ipcId = data.getIpcId();
            if (!TextUtils.isEmpty(liveId) && liveId.equalsIgnoreCase(equipmentId) || (!TextUtils.isEmpty(ipcId) && ipcId.equalsIgnoreCase(equipmentId))) {
                mLiveModel.getDatas().indexOf(data);
                videoPositionCur = mLiveModel.getDatas().indexOf(data);

                // The title only changes while the live page is shown, so an update from the live
                // feed does not overwrite a video or picture title.
                if (topViews.get(viewPager.getCurrentItem()) instanceof LiveStoreVideoAreaViewNew2){
                    setTitle(getName(data.getEquipmentTitle()).toString());

                }
            }
        }
    }

    /**
     * Syncs the lower video list to the play area's index and records it for the title; the video
     * list view must exist, which setData only ensures when videos were returned.
     */
    @Override
    public void setVideoIndex(int index) {
        liveStoreVidioLongListView.setVideoIndex(index);
        setTitle(mLiveModel.getVideoList().get(index).getLibTitle());
        videoLongPositionCur = index;
    }

    /**
     * Syncs the lower picture list to the play area's index; needs the picture list view that
     * setData builds when images exist.
     */
    @Override
    public void setPicIndex(int index) {
        liveStorePicListView.setPicIndex(index);
        picturePositionCur = index;
        setTitle(mLiveModel.getImageList().get(index).getLibTitle());
    }


    private void setTitle(String title){
        tv_live_store_select_title.setText(title);
    }

    /**
     * Variant that, outside full screen, keeps the first three characters and adds an ellipsis,
     * for example "Kitchen" becomes "Kit..."; in full screen the whole title is shown.
     */
    private void setTitle(String title,boolean isFull){
        if (isFull){
            tv_live_store_select_title.setText(title);
        }else{
            if (title.length()>3){
                tv_live_store_select_title.setText(title.substring(0,3)+"...");
            }else{
                tv_live_store_select_title.setText(title);
            }
        }
    }

    /**
     * Shortens a device title for display: drops one trailing punctuation mark, keeps at most five
     * characters, then removes all listed punctuation. For example "A-Kitchen!" becomes
     * "A-Kitchen", then "A-Kit", then "AKit". A null or empty name gives a fixed default label.
     */
    private static CharSequence getName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Anchored at the end, so only a single final character from the set is removed in
            // this pass.
            String reg = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]$";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(name);
            name = m.replaceAll("").trim();
            // The cut happens before the second pass, so removing inner punctuation can leave
            // fewer than five characters.
            if ( name.length()>=5){
                name = name.substring(0,5);
            }
            reg = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]";
            p = Pattern.compile(reg);
            m = p.matcher(name);
            name = m.replaceAll("").trim();
            return name;
        }

        return "操作间";
    }

    /**
     * The live area reports taps on the video; the tab strip follows its show flag only outside
     * full screen.
     */
    @Override
    public void onClickVideo(boolean show) {
        if (!isFullScreenLocal){
            recyclerView.setVisibility(show?VISIBLE:GONE);
        }
    }
}
