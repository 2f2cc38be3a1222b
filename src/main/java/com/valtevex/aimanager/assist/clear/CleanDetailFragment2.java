/*
 * Runs the junk-scan detail screen: it starts a GarbageScanner, animates a progress image and size
 * counters while results arrive, groups what was found into cache, ad, leftover-data and APK rows
 * for the adapter, and then deletes the checked items when the clean button is pressed. Scanner
 * callbacks such as scanFile, increaseSelectSize, increaseTotalSize, currentNumber and scanOver
 * become FragmentHandler messages or posts, and handleScanMessage applies them to the views. A
 * worker ticker, runProgressTicker, walks the shown size toward selectedSize and ends with
 * MSG_SCAN_COMPLETE, while scanOver leads to collectScanResults and MSG_SCAN_END, which plays the
 * finish animation. Sizes and scanning flags are static, so every instance shares them and
 * releaseSourceData resets them. initView chooses one of three starts: regroup after a recent
 * finish-page clean, reuse a group list saved less than three minutes ago, or scan from scratch.
 */
package com.valtevex.aimanager.assist.clear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.adapter.MobileCleanScanGarbageAdapter;
import com.valtevex.aimanager.assist.clear.bean.CleanScanGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;
import com.valtevex.aimanager.assist.customview.WrapContentLinearLayoutManager;
import io.supercharge.shimmerlayout.ShimmerLayout;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;

import lib.support.app.core.data.cleanpath.CleanPathDbLoader;
import lib.support.app.core.notify.NotificationHelper;
import lib.support.app.core.presenter.FinishPresenter;
import lib.support.app.core.task.ScheduledExecutor;
import lib.support.app.core.util.CollectionUtils;
import lib.support.app.core.util.LibraryInitializer;
import app.base.core.feature.listener.ClickListener;
import lib.support.app.feature.common.base.DensityUtils;
import lib.cleaner.app.feature.common.time.TimeUtils;
import lib.support.app.feature.common.base.ToastUtils;
import lib.app.common.framework.support.utils.bus.RxBus;
import lib.support.app.feature.common.base.fragment.BaseFragment;
import app.core.base.module.clean.manager.AppManager;
import lib.support.app.feature.common.utils.AppIconUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.BuildFlags;
import app.core.base.module.clean.tools.DateUtils;
import lib.kit.app.common.core.utils.SdCardFileUtils;
import lib.support.app.feature.common.utils.FileSizeFormatter;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.utils.GarbageInfoCache;
import lib.support.app.feature.common.utils.GarbageScanner;
import lib.support.app.feature.common.utils.KeyValueStore;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.support.app.feature.common.utils.ScanManager;
import lib.support.app.feature.common.utils.SystemCacheCleaner;

import hugo.weaving.DebugLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mobile garbage cleaning detail fragment
 */
public class CleanDetailFragment2 extends BaseFragment implements ClickListener, MobileCleanScanGarbageAdapter.GarbageSizeListener, ScanManager.ScanListener {

    /**
     * Message codes for FragmentHandler. MSG_SCAN_PATH carries a scanned path in obj, and
     * MSG_SCAN_SIZE carries formatted size text in obj and a percentage in arg1.
     */
    private static final int MSG_SCAN_PATH = 0;
    private static final int MSG_SCAN_SIZE = 1;
    private boolean resultNotified = false;
    /**
     * Sent by collectScanResults once the groups are built; its case schedules the finish
     * animation and writes the headline size.
     */
    private static final int MSG_SCAN_END = 8;
    /**
     * Timeout armed by scheduleFirstScanCheck; if the scan is still running when it arrives, the
     * scan is ended by force.
     */
    private static final int MSG_FIRST_SCAN_CHECK = 9;
    /**
     * Follows refreshGarbageSizes and redraws the rows, the headline and the clean button from the
     * recomputed sums.
     */
    private static final int MSG_UPDATE_SIZE = 10;
    @BindView(R.id.back_rl)
    public RelativeLayout mBackRl;
    @BindView(R.id.back_tv)
    public TextView mBackTv;
    @BindView(R.id.clean_detail_top_layout)
    public View mTopLayout;
    @BindView( R.id.clean_detail_path)
    public TextView mTvScanPath;//扫描路径
    @BindView(R.id.tv_scangarbage_number)
    public TextView mTvScangarbageNumber;//垃圾数
    @BindView(R.id.tv_scangarbage_size)
    public TextView mTvScangarbageSize;//单位
    @BindView(R.id.shimmer_view_container)
    public ShimmerLayout mShimmerView;
    @BindView(R.id.clean_detail_constraint)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.clean_detail_progress)
    public ImageView mIvCircleScanProgress;
    @BindView(R.id.layout_garbage_clean)
    public View mLayoutGarbageClean;
    @BindView(R.id.tv_garbage_clean)
    public TextView mTvGarbageClean;
    @BindView(R.id.tv_garbage_clean_size)
    public TextView mTvGarbageCleanSize;
    @BindView(R.id.tv_scangarbage_finish_size)
    public TextView mTvScangarbageFinishSize;
    @BindView(R.id.rv_wx)
    public RecyclerView mRvWx;


    @BindView(R.id.iv_big_empty)
    public ImageView mIvBigEmpty;
    @BindView(R.id.tv_empty_text)
    public TextView mTvEmptyText;

    /**
     * Has the same value as MSG_SCAN_END, so a message sent with this code runs the MSG_SCAN_END
     * case in handleScanMessage.
     */
    private static final int MSG_SHOW_RESULT = 8;


    /**
     * Sent by the progress ticker after its final 100% update; its case expands rows, publishes
     * the selected total and shows the completion text.
     */
    private static final int MSG_SCAN_COMPLETE = 6;

    /**
     * How far the progress ticker has moved the displayed size. Each tick adds to it, and after a
     * burst it is set to the burst's target.
     */
    private long lastProgressSize;
    /**
     * Set by updateWarningState when the total passes 250,000,000 and handed to
     * CleanResultActivity as the isWarning extra.
     */
    private boolean isLargeGarbage;
    private MobileCleanScanGarbageAdapter garbageAdapter;



    /**
     * The adapter's own list: initData passes this instance to MobileCleanScanGarbageAdapter, so
     * removing or clearing entries here changes the rows shown once the adapter is notified.
     */
    private final ArrayList<MultiItemEntity> adapterData = new ArrayList<>();
    /**
     * Non-empty groups in the order cache, ad, leftover data, APK. Rebuilt by collectScanResults
     * and refreshGarbageSizes, and saved under garbage_clean_large_list for the quick-reopen path
     * in initView.
     */
    private final ArrayList<CleanScanGarbageInfo> cleanGroupList = new ArrayList<>();

    /**
     * Group headers created by initData with their loading flag set; collectScanResults fills them
     * with first-level items and clears the flag.
     */
    private CleanScanGarbageInfo cacheGarbage;
    private CleanScanGarbageInfo adGarbage;
    private CleanScanGarbageInfo remainDataGarbage;
    private CleanScanGarbageInfo apkGarbage;
    private CleanScanGarbageInfo otherGarbage;
    private CleanScanGarbageInfo memoryGarbage;
    /**
     * Sum of the checked sizes. During a scan it grows through increaseSelectSize and is the
     * target the progress ticker chases; collectScanResults and refreshGarbageSizes overwrite it
     * with the sum taken from the groups.
     */
    public static long selectedSize;
    private String pendingTitle = "";
    /**
     * Set inside startScan's task and cleared by collectScanResults or releaseSourceData. The
     * ticker loops while it is set, and onCleanButtonClicked ignores taps during that time.
     */
    public static boolean isScanning;
    /**
     * Read by the adapter: while a scan runs, the group rows ignore taps and ticks.
     */
    public static boolean clickDisabled;
    /**
     * Wall-clock start of the scan, compared with scanDelayMillis in the MSG_SCAN_END case to
     * decide how long to hold the finish animation.
     */
    private long scanStartTime;
    /**
     * Read from preferences on the quick-reopen path and written back by scanOver under
     * key_clean_scan_random_size.
     */
    private long randomScanSize;
    /**
     * Set first in scanOver so scanFile stops posting paths once the scan has ended.
     */
    private boolean scanFinished;

    /**
     * When the ticker last finished; mirrored in preferences under key_clean_scan_finish_time and
     * checked by initView against a three-minute window.
     */
    private static long lastScanFinishTime;

    private GarbageScanner garbageScanner;
    private ObjectAnimator rotateAnimator;
    private ArrayList<Animator> animatorList;

    /**
     * Copies of the scanner's first-level lists. Copy-on-write lists let one thread clear them
     * while another iterates without a ConcurrentModificationException.
     */
    private List<OneLevelGarbageInfo> rawCacheList = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> rawApkList = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> rawOtherList = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> rawRemainList = new CopyOnWriteArrayList<>();

    /**
     * Sum of all found sizes. It grows through increaseTotalSize during a scan and is recomputed
     * by refreshGarbageSizes; a zero value after the scan sends the user straight to the finish
     * page.
     */
    public static long totalSize;
    /**
     * The adapter's running selected and total sizes, moved by its ticks and single cleans. They
     * start from selectedSize and totalSize each time those are taken from the groups.
     */
    public static long selectedGarbageSize;
    public static long totalGarbageSize;

    /**
     * Cloned from the live layout in initData, then edited by applyResultConstraints or the
     * empty-result branch and applied to mConstraintLayout.
     */
    private final ConstraintSet resultConstraintSet = new ConstraintSet();
    private ConstraintSet initialConstraintSet = new ConstraintSet();

    /**
     * What isKeyBack returns for the back key; set once results are shown or the scan is cut short
     * by the timeout.
     */
    private boolean canExitWithoutConfirm;
    private boolean fromWidget;
    private Unbinder unbinder;
    private View emptyIndicatorView;
    private View placeholderView;
    private boolean sourceReleased;
    private boolean fromNotify;
    private boolean fromUmengNotify;
    private boolean fromShortcut;
    private ArrayList<String> finishTransformationKeys;
    private boolean fromFinishFuncEntrance;
    private boolean fromNotificationClean;
    /**
     * Set to null by releaseSourceData; worker code reads it and returns when it is null, which is
     * how background loops stop after teardown.
     */
    private FragmentHandler handler;
    /**
     * Minimum time between scanStartTime and the finish animation; the recent-clean path in
     * initView lowers it to 1500 ms.
     */
    private long scanDelayMillis = 3000;
    private boolean needStartScan = false;
    private FinishPresenter adManager;
    private boolean unusedFlag;
    private AnimatorSet finishAnimatorSet;
    private AnimatorSet secondaryAnimatorSet;

    private boolean cacheLoaded, apkLoaded, adLoaded, remainLoaded, scanCancelled;

    /**
     * Sent 5 seconds after initData to enable the clean button, which initView disables when it
     * binds the listener.
     */
    private static final int MSG_ENABLE_CLEAN = 7;

    /**
     * True only while attached to an activity that is not finishing; handleScanMessage and the
     * animation callbacks check it first because they can fire after the screen has closed.
     */
    private boolean isActivityRunning() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void click(int position) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (totalSize == 0) {
                handler.removeCallbacksAndMessages(null);
                goToFinishPage();
            }
        }
    }

    /**
     * Order matters here: oneKeyCleaning is set before the background delete starts, because
     * clearGarbageCache and onDestroyView leave adapterData intact while it is set, and
     * startCleanResultActivity then finishes the activity while the delete task is still walking
     * that list.
     */
    private void onCleanButtonClicked() {
        if (isScanning) {
            return;
        }
        // A match with this fixed label means a clean has already happened, so only the finish
        // page is opened and nothing is deleted.
        if (mTvGarbageClean != null && !TextUtils.isEmpty(mTvGarbageClean.getText())
                && "清理完成".equals(mTvGarbageClean.getText())) {
            goToFinishPage();
            return;
        }
        // A hidden size label means nothing is selected, so a toast is shown and no delete starts.
        if (mTvGarbageCleanSize != null && mTvGarbageCleanSize.getVisibility() != View.VISIBLE) {
            ToastUtils.showLong(MainManagerAppApplication0.getAppContext().getResources().getString(R.string.rubbish_not_founded));
            return;
        }
        try {
            oneKeyCleaning = true;
            oneKeyCleanAll();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // A headline of exactly "0" goes to the finish page; otherwise the result activity
        // receives selectedSize as the amount cleaned.
        if (mTvScangarbageNumber != null
                && "0".equalsIgnoreCase(mTvScangarbageNumber.getText().toString())) {
            goToFinishPage();
        } else {
            startCleanResultActivity(selectedSize);
        }
        // Removes the fixed-id clean notification and announces garbage_clean_success on RxBus so
        // other screens can react.
        cancelCleanNotification();
    }

    /**
     * Empties the four raw lists; each is read into a local first so the null check and the clear
     * act on the same reference.
     */
    private void clearScanLists() {
        List<OneLevelGarbageInfo> cacheList = rawCacheList;
        if (cacheList != null) {
            cacheList.clear();
        }
        List<OneLevelGarbageInfo> apkList = rawApkList;
        if (apkList != null) {
            apkList.clear();
        }
        List<OneLevelGarbageInfo> otherList = rawOtherList;
        if (otherList != null) {
            otherList.clear();
        }
        List<OneLevelGarbageInfo> remainList = rawRemainList;
        if (remainList != null) {
            remainList.clear();
        }
    }

    /**
     * The set is cancelled and the field cleared so a later caller never cancels or reuses a
     * finished set.
     */
    private void cancelFinishAnimator() {
        AnimatorSet set = finishAnimatorSet;
        if (set != null) {
            set.cancel();
            finishAnimatorSet = null;
        }
    }

    private void cancelRotateAnimator() {
        ObjectAnimator animator = rotateAnimator;
        if (animator != null) {
            animator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * Builds the result layout for a non-zero total: hides the progress image, pins the headline
     * inside the top layout and gives that layout a fixed height. It only edits
     * resultConstraintSet; the caller must call applyTo, inside a delayed transition to animate it
     * or directly for an instant change.
     */
    private void applyResultConstraints() {
        resultConstraintSet.setVisibility(R.id.clean_detail_progress, View.GONE);
        // A later connect on the same side replaces the earlier one. So the number ends up
        // centred between the top and bottom of the top layout, and the size label's bottom is
        // aligned with the number's bottom.
        resultConstraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.back_rl, ConstraintSet.BOTTOM);
        resultConstraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.TOP);
        resultConstraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.BOTTOM, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
        resultConstraintSet.connect(R.id.clean_detail_suggest, ConstraintSet.BASELINE, R.id.tv_scangarbage_number, ConstraintSet.BASELINE);
        resultConstraintSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.clean_detail_suggest, ConstraintSet.TOP);
        resultConstraintSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.tv_scangarbage_number, ConstraintSet.BOTTOM);
        resultConstraintSet.setMargin(R.id.tv_scangarbage_size, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 20));
        resultConstraintSet.setMargin(R.id.tv_scangarbage_number, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 10));
        // Height comes from the detail_container_size dimension; the empty-result branch in
        // playScanFinishAnimation uses detail_container_size_clean instead.
        resultConstraintSet.constrainHeight(R.id.clean_detail_top_layout,
                getResources().getDimensionPixelSize(R.dimen.detail_container_size));
    }

    /**
     * Runs for every FragmentHandler message. The outer ifs handle MSG_SCAN_PATH and
     * MSG_SCAN_SIZE; the switch covers the other codes, and an unknown code returns with no
     * effect.
     */
    private void handleScanMessage(Message message) {
        if (!isActivityRunning()) {
            return;
        }
        int what = message.what;
        if (what != MSG_SCAN_PATH) {
            if (what != MSG_SCAN_SIZE) {
                switch (what) {
                    case MSG_ENABLE_CLEAN:
                if (mLayoutGarbageClean != null) {
                    mLayoutGarbageClean.setEnabled(true);
                    mLayoutGarbageClean.setClickable(true);
                }
                break;
                    case MSG_SCAN_COMPLETE:
                updateWarningState(totalSize);
                if (mRvWx != null) {
                    // If the list is scrolling and not inside a layout pass, scrolling stops and
                    // the level updates at once; otherwise the same work is posted to run after
                    // the current message, when a layout pass may have finished.
                    if (!mRvWx.isComputingLayout() && mRvWx.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRvWx.stopScroll();
                        try {
                            garbageAdapter.updateLevel(totalSize);
                        } catch (Exception ignored) {
                        }
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRvWx.stopScroll();
                                try {
                                    garbageAdapter.updateLevel(totalSize);
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }
                // The clean-path database is reloaded on a worker, only when
                // TimeUtils.isTimeToGetData reports the cleanPathDbKey as due with argument 3.
                ScheduledExecutor.executeNormalTask(new Runnable() {
                    @Override
                    public void run() {
                        if (TimeUtils.isTimeToGetData(BuildFlags.cleanPathDbKey, 3)) {
                            CleanPathDbLoader.getCleanFilePathDb();
                        }
                    }
                });
                AppLog.e("jms", "largeList.size()==" + adapterData.size());
                // The first completed scan stores the first_init_rubber_page flag and expands
                // every group; later scans expand only when a single group remains.
                if(! KeyValueStore.getInstance().getBoolean("first_init_rubber_page")) {
                    garbageAdapter.expandAll();
                    KeyValueStore.getInstance().setBoolean("first_init_rubber_page",true);
                }else{
                    // only one group
                    if(adapterData.size() == 1) {
                        garbageAdapter.expandAll();
                    }
                }
                // Publishes selectedSize under clean_total for RxBus subscribers.
                RxBus.post("clean_total", selectedSize);
                if (mTvScanPath != null) {
                    mTvScanPath.setVisibility(View.VISIBLE);
                    mTvScanPath.setTextColor(0xff999999);
                    mTvScanPath.setText("扫描完成，放心清理");
                }
                break;
                    case MSG_SCAN_END:
                // Worked example: a scan that took 1200 ms with scanDelayMillis 3000 posts the
                // animation 1800 ms later, while one that took 3500 ms plays it at once. The
                // headline below is written right away, before the animation runs.
                long scanTime = System.currentTimeMillis() - this.scanStartTime;
                if( scanTime < this.scanDelayMillis ){
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    AppLog.e("jms","1111 mScanTotalSize=="+totalSize);
                                    playScanFinishAnimation();
                                }
                            }
                            ,this.scanDelayMillis - scanTime
                    );
                }else{
                    AppLog.e("jms","2222 mScanTotalSize=="+totalSize);
                    playScanFinishAnimation();
                }
                // formatFileSizeArray returns the number at index 0 and the unit at index 1; a
                // zero total leaves the earlier headline text in place.
                if(totalSize>0) {
                    if (mTvScangarbageNumber != null) {
                        mTvScangarbageNumber.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[0]);
                    }
                    if (mTvScangarbageSize != null) {
                        mTvScangarbageSize.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[1]);
                    }
                }
                  if (garbageAdapter != null) {
                    AppLog.e("jms","44444 notifyDataSetChanged ==start");
                      garbageAdapter.notifyDataSetChanged();
                      AppLog.e("jms","44444 notifyDataSetChanged ==end");
                }
                break;
                    case MSG_FIRST_SCAN_CHECK:
                AppLog.e("jms", "xxx:Class name = CleanDetailFragment ," + "doHandlerMsg = first_scan_every_day , " + "isScaning==" + isScanning);
                //扫描仍未结束，则停止扫描
                if (isScanning) {
                    AppLog.e("jms", "xxx:Class name = CleanDetailFragment ,"
                            + "methodname = doHandlerMsg ," + "扫描时间过长，停止扫描");
                    // Ends the scan the same way as a normal finish, so grouping and MSG_SCAN_END
                    // follow, and lets the back key leave without confirmation.
                    scanOver();
                    canExitWithoutConfirm = true;
                }
                break;
                    case MSG_UPDATE_SIZE:
                // 动态更新已选择大小
                if (garbageAdapter != null) {
                    garbageAdapter.notifyDataSetChanged();
                }
                // The headline uses the totalSize just recomputed by refreshGarbageSizes, and the
                // button uses its selectedSize.
                mTvScangarbageNumber.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[0]);
                mTvScangarbageSize.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[1]);

                updateCleanButtonInfo(selectedSize);

                break;
                    default:
                        return;
                }
            } else {
                // The labels are refreshed from totalSize, not from the text in obj. obj must be
                // non-null because toString is called on it; sendProgressMessage and initView both
                // set it.
                String messageText = message.obj.toString();
                mTvScangarbageNumber.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[0]);
                mTvScangarbageSize.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[1]);
            }
        } else {
            // scanFile only sends non-empty paths, so obj is always set for this code.
            String pathText = message.obj.toString();
            mTvScanPath.setVisibility(View.VISIBLE);
            mTvScanPath.setText("扫描路径:" + pathText);
        }
    }

    /**
     * Arms the scan timeout once a day, when DateUtils.isAfterADay allows it. The RAM value is
     * divided by 1024 three times: a result of 6 gives 17000 ms, 8 or more gives 10000 ms, and
     * below 4 or an unreadable RAM value keeps 13000 ms.
     */
    private void scheduleFirstScanCheck() {
        if (DateUtils.isAfterADay("garbage_scan_first_time_every_day")) {
            int needTime = 13000;
            if (AppIconUtils.getRAM(getContext()) != 0) {
                long ram = AppIconUtils.getRAM(getContext()) / 1024 / 1024 / 1024;

                AppLog.e("jms", "ram==" + ram);
                if (ram >= 4) {
                    needTime = 17000;
                    if (ram >= 8) {
                        needTime = 10000;
                    }
                }
            }

            AppLog.e("jms", "needTime==" + needTime);
            handler.sendEmptyMessageDelayed(MSG_FIRST_SCAN_CHECK, needTime);
        }
    }

    /**
     * Does nothing without the presenter created in initPresenter. Otherwise it preloads content
     * for FROM_GARBAGE_SCAN, stamps finishPageShowTime and starts the finish page with the
     * notification flag and transformation keys.
     */
    private void goToFinishPage() {
        if (this.adManager != null) {
            this.adManager.preloadNewsAndAdByConfig(CleanResultActivity.FROM_GARBAGE_SCAN, 1);
            BuildFlags.finishPageShowTime = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
            if (fromNotificationClean) {
                bundle.putBoolean("isFromNotifyClean", true);
            }
            bundle.putStringArrayList("key_finish_transformation", finishTransformationKeys);
            this.adManager.startFinishActivityByConfig(bundle, 1);
        }
    }

    @DebugLog
    private void collectScanResults(boolean scanOver) {
        long addGroupSize = 0;
        // selectedSize is rebuilt from the checked items below; totalSize is left as the scanner
        // callbacks made it.
        selectedSize = 0;
        cleanGroupList.clear();
        if (scanOver) {
            // Without a scanner the method returns before clearing isScanning or sending
            // MSG_SCAN_END.
            if (garbageScanner == null) {
                return;
            }
            if (CollectionUtils.isNotEmpty(garbageScanner.oneLevelCacheList)) {
                rawCacheList.clear();
                rawCacheList.addAll(garbageScanner.oneLevelCacheList);
            }
            if (CollectionUtils.isNotEmpty(garbageScanner.oneLevelApkList)) {
                rawApkList.clear();
                rawApkList.addAll(garbageScanner.oneLevelApkList);
            }
            if (CollectionUtils.isNotEmpty(garbageScanner.oneLevelRemainDataList)) {
                rawRemainList.clear();
                rawRemainList.addAll(garbageScanner.oneLevelRemainDataList);
            }
            if (CollectionUtils.isNotEmpty(garbageScanner.oneLevelOtherList)) {
                rawOtherList.clear();
                rawOtherList.addAll(garbageScanner.oneLevelOtherList);
            }
        }
        if (CollectionUtils.isNotEmpty(rawCacheList)) {

            // Sorting and grouping work on a synchronized snapshot under its lock, and the raw
            // list is cleared afterwards, so items added meanwhile are not half-processed.
            List<OneLevelGarbageInfo> cacheList = Collections
                    .synchronizedList(new ArrayList<OneLevelGarbageInfo>());
            cacheList.addAll(rawCacheList);
            long cacheSize = 0;
            long remainSize = 0;
            long remainSelectedSize = 0;
            long cacheSelectedSize = 0;
            long adSize = 0;
            long adSelectedSize = 0;
            try {
                synchronized (cacheList) {
                    sortBySizeDesc(cacheList);
                    for (OneLevelGarbageInfo level : cacheList) {
                        if (level != null) {
                            // Second-level entries become expandable children of their first-level
                            // item in the adapter.
                            if (level.getSubGarbages() != null && level.getSubGarbages().size() > 0) {
                                for (SecondLevelGarbageInfo second : level.getSubGarbages()) {
                                    level.addSubItem(second);
                                }
                            }
                            // Each item goes to the group matching its type; items of any other
                            // type in the cache list are dropped. Example: an ad item of 2 MB
                            // fully checked and a cache item of 5 MB not fully checked give ad
                            // size and selection 2 MB, cache size 5 MB with selection 0, and
                            // addGroupSize 2 MB.
                            if (level.getGarbageType() == AppMangerGarbageType1.TYPE_AD) {
                                adGarbage.addSubItem(level);
                                adSize += level.getTotalSize();
                                if (level.isAllChecked()) {
                                    level.setSelectSize(level.getTotalSize());
                                    addGroupSize += level.getTotalSize();
                                    adSelectedSize += level.getTotalSize();
                                }
                            } else if (level.getGarbageType() == AppMangerGarbageType1.TYPE_REMAIN_DATA) {
                                remainDataGarbage.addSubItem(level);
                                remainSize += level.getTotalSize();
                                if (level.isAllChecked()) {
                                    level.setSelectSize(level.getTotalSize());
                                    addGroupSize += level.getTotalSize();
                                    remainSelectedSize += level.getTotalSize();
                                }
                            } else if (level.getGarbageType() == AppMangerGarbageType1.TYPE_CACHE) {
                                cacheGarbage.addSubItem(level);
                                cacheSize += level.getTotalSize();
                                if (level.isAllChecked()) {
                                    level.setSelectSize(level.getTotalSize());
                                    addGroupSize += level.getTotalSize();
                                    cacheSelectedSize += level.getTotalSize();

                                }
                            }
                        }
                    }
                }
                cacheList.clear();
                rawCacheList.clear();
                adGarbage.setSize(adSize);
                remainDataGarbage.setSize(remainSize);
                remainDataGarbage.setSelectSize(remainSelectedSize);
                adGarbage.setSelectSize(adSelectedSize);

                cacheGarbage.setSize(cacheSize);
                cacheGarbage.setSelectSize(cacheSelectedSize);
                // These three groups are marked checked whatever their children's state; the APK
                // group below is treated differently.
                adGarbage.setChecked(true);
                remainDataGarbage.setChecked(true);
                cacheGarbage.setChecked(true);
                adGarbage.setLoading(false);
                remainDataGarbage.setLoading(false);
                cacheGarbage.setLoading(false);

            } catch (Throwable t) {
            }
        }

        // A group with no children loses its row in adapterData; a group with children joins
        // cleanGroupList.
        if (cacheGarbage.getSubItems() == null || cacheGarbage.getSubItems().size() == 0) {
            adapterData.remove(cacheGarbage);
        } else {
            cleanGroupList.add(cacheGarbage);
        }
        if (adGarbage.getSubItems() == null || adGarbage.getSubItems().size() == 0) {
            adapterData.remove(adGarbage);
        } else {
            cleanGroupList.add(adGarbage);
        }
        if (remainDataGarbage.getSubItems() == null || remainDataGarbage.getSubItems().size() == 0) {
            adapterData.remove(remainDataGarbage);
        } else {
            cleanGroupList.add(remainDataGarbage);
        }

        // The APK group is marked checked only if every entry is fully checked: with entries of 3
        // MB checked and 1 MB unchecked, the group shows size 4 MB, selection 3 MB, and is
        // unchecked.
        if (CollectionUtils.isNotEmpty(rawApkList)) {
            sortBySizeDesc(rawApkList);
            long apkSize = 0;
            long apkSelectedSize = 0;
            boolean isAllApkChecked = true;
            for (OneLevelGarbageInfo level : rawApkList) {
                if (level != null) {
                    apkGarbage.addSubItem(level);
                    apkSize += level.getTotalSize();
                    if (level.isAllChecked()) {
                        level.setSelectSize(level.getTotalSize());
                        addGroupSize += level.getTotalSize();
                        apkSelectedSize += level.getTotalSize();
                    } else {
                        isAllApkChecked = false;
                    }
                }
            }
            rawApkList.clear();
            apkGarbage.setLoading(false);
            apkGarbage.setSize(apkSize);
            apkGarbage.setSelectSize(apkSelectedSize);
            apkGarbage.setChecked(isAllApkChecked);

            cleanGroupList.add(apkGarbage);
        } else {
            adapterData.remove(apkGarbage);
        }

        // Sums are published to the adapter's statics and both scanning flags clear here, before
        // the end message; MSG_SCAN_END is sent only while the handler exists.
        selectedSize = addGroupSize;
        selectedGarbageSize = selectedSize;
        totalGarbageSize = totalSize;
        isScanning = false;
        clickDisabled = false;
        if (CollectionUtils.isNotEmpty(cleanGroupList)) {
            LibraryInitializer.put("garbage_clean_large_list", cleanGroupList);
        }
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(MSG_SCAN_END);

    }

    /**
     * Ticker helper: the size becomes display text in obj and the percentage goes in arg1. It
     * returns silently once releaseSourceData has cleared the handler.
     */
    private void sendProgressMessage(int progress, long scannedSize) {
        if(handler==null){
            return;
        }
        String text = FileSizeFormatter.formatFileSizeHybird(scannedSize);
        Message message = handler.obtainMessage();
        message.what = MSG_SCAN_SIZE;
        message.obj = text;
        message.arg1 = progress;
        try {
            handler.sendMessage(message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void cancelCleanNotification() {
        // Uses the fixed id under which the clean notification was posted.
        NotificationHelper.cancelNotify(getActivity(), 2018051201);
        RxBus.post("garbage_clean_success", "");
    }

    private boolean oneKeyCleaning = false;
    public int scanTotal = 100;
    public AtomicInteger scannedCount = new AtomicInteger();

    /**
     * Runs on a worker thread. It sleeps 500 ms before reading isScanning, which startScan sets
     * just before calling this. If the scan has already ended, the counter runs up to selectedSize
     * in 25 steps of 100 ms. Otherwise it keeps chasing selectedSize in bursts of 30 steps of 60
     * ms until isScanning clears. It always ends by sending 100% and MSG_SCAN_COMPLETE, if the
     * activity is still alive.
     */
    private void runProgressTicker() {
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // The wait gives startScan's task time to begin before the isScanning branch is
                // chosen.
                SystemClock.sleep(500);
                int step = 0;
                long stepSize = 0;
                if (!isScanning) {
                    // Worked example: with selectedSize 5,000,000 and lastProgressSize 0, each of
                    // the 25 steps adds 200,000 and reports 4%, 8% up to 100%. A gap below 275
                    // gives a step of 10 or less, so no steps run and the final message below
                    // jumps straight to selectedSize.
                    long unscanSize = selectedSize - lastProgressSize;
                    if (selectedSize - lastProgressSize > 0) {
                        stepSize = unscanSize / 25;
                    }
                    while (25 > step && stepSize > 10) {

                        if(handler==null){
                            return;
                        }
                        // GarbageScanner.isStopped ends the animation early without skipping the
                        // completion messages after the loop.
                        if (GarbageScanner.isStopped) {
                            break;
                        }
                        step++;
                        lastProgressSize += stepSize;
                        sendProgressMessage(step * 4, lastProgressSize);
                        SystemClock.sleep(100);
                    }
                } else {
                    while (isScanning) {

                        if(handler==null){
                            return;
                        }
                        // The target is read once so a burst aims at a fixed value even while
                        // selectedSize keeps growing; the next pass of the outer loop picks up the
                        // new value.
                        long targetSize = selectedSize;
                        long unscanSize = targetSize - lastProgressSize;
                        long scanStepSize;
                        if ((selectedSize - lastProgressSize) > 0) {

                            // Example: a gap of 3,000,000 gives steps of 100,000 every 60 ms,
                            // about 1.8 seconds per burst.
                            scanStepSize = unscanSize / 30;
                        } else {
                            scanStepSize = 0;
                        }
                        int i = 0;
                        while (isScanning && 30 > i && scanStepSize > 10) {

                            if (handler == null) {
                                return;
                            }

                            if (GarbageScanner.isStopped) {
                                break;
                            }
                            i++;
                            lastProgressSize += scanStepSize;
                            // With a zero total the raw count is sent as the percentage, which
                            // avoids dividing by zero. Otherwise, 40 counted items of 160 report
                            // 25%.
                            if (scanTotal == 0) {
                                sendProgressMessage(scannedCount.get() * 100 / 100, lastProgressSize);
                            } else {
                                sendProgressMessage(scannedCount.get() * 100 / scanTotal, lastProgressSize);
                            }
                            SystemClock.sleep(60);
                        }
                        if (handler == null) {
                            return;
                        }
                        // After the burst the display snaps to the burst's target, so rounding
                        // from the division never leaves it short.
                        lastProgressSize = targetSize;
                        if (scanTotal == 0) {
                            sendProgressMessage(scannedCount.get() * 100 / 100, lastProgressSize);
                        } else {
                            sendProgressMessage(scannedCount.get() * 100 / scanTotal, lastProgressSize);
                        }
                        SystemClock.sleep(50);
                    }
                }
                // The final 100% message uses selectedSize, and MSG_SCAN_COMPLETE goes out only
                // while the handler exists. The finish time stored here feeds the three-minute
                // window in initView.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    sendProgressMessage(100, selectedSize);

                    if(handler!=null){
                        handler.sendEmptyMessage(MSG_SCAN_COMPLETE);
                    }
                    lastScanFinishTime = System.currentTimeMillis();
                    PrefsHelper.getInstance().putLong( "key_clean_scan_finish_time" , lastScanFinishTime);
                }
            }
        });

    }

    /**
     * Sorts in place, largest total size first; a pair with a null entry compares as equal. A
     * failure during sorting is printed and the list is left in whatever order it reached.
     */
    private void sortBySizeDesc(List<OneLevelGarbageInfo> list) {
        try {
            Collections.sort(list, new Comparator<OneLevelGarbageInfo>() {
                @Override
                public int compare(OneLevelGarbageInfo first, OneLevelGarbageInfo second) {
                    if ((first != null) && (second != null)) {
                        return Long.compare(second.getTotalSize(), first.getTotalSize());
                    }
                    return 0;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the cleaned size, the warning flag and the transformation keys, then finishes this
     * activity, so it needs an attached activity.
     */
    private void startCleanResultActivity(long selectedSize) {
       RxBus.post("intent_tag","clean");
        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("size",selectedSize);
        intent.putExtra("page", "click_main_0");
        intent.putExtra("isWarning", isLargeGarbage);
        intent.putStringArrayListExtra("key_finish_transformation", finishTransformationKeys);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void playScanFinishAnimation() {
        if (!isActivityRunning()) {
            return;
        }
        // The progress image doubles in size while fading out; with a non-zero total the headline
        // then grows from 35 to 80 and the unit text shrinks from 13 to 12 together.
        // setDuration(300) gives each child 300 ms.
        finishAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleX", 1f, 2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleY", 1f, 2f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "alpha", 1f, 0f);
        ObjectAnimator numberTextAnimator = ObjectAnimator.ofFloat(mTvScangarbageNumber, "textSize", 35f, 80f);
        ObjectAnimator sizeTextAnimator = ObjectAnimator.ofFloat(mTvScangarbageSize, "textSize", 13f, 12f);
        ValueAnimator colorAnimator = ObjectAnimator.ofInt(mTvScangarbageSize, "textColor", ContextCompat.getColor(getActivity(), R.color.black), ContextCompat.getColor(getActivity(), R.color.black));
        colorAnimator.setEvaluator(new ArgbEvaluator());
        finishAnimatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        if (totalSize > 0) {
            finishAnimatorSet.play(numberTextAnimator).after(alphaAnimator);
            finishAnimatorSet.play(numberTextAnimator).with(sizeTextAnimator).with(colorAnimator);
        }
        finishAnimatorSet.setDuration(300);
        finishAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animations end, rotation stops, the image is hidden and the constraint
                // change below runs inside an AutoTransition of 300 ms.
                if (!isActivityRunning()) {
                    return;
                }
                stopRotateAnimationIfRunning();
                mIvCircleScanProgress.setVisibility(View.INVISIBLE);
                TransitionSet transitionSet = new AutoTransition();
                transitionSet.setDuration(300);
                transitionSet.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        if (!isActivityRunning()) {
                            return;
                        }
                        // A zero total opens the finish page through the presenter and closes this
                        // activity, but only while the presenter exists. A non-zero total fills in
                        // the clean button instead.
                        if (totalSize == 0) {
                            if (adManager != null) {
                                Bundle bundle = new Bundle();
                                BuildFlags.finishPageShowTime = System.currentTimeMillis();
                                bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
                                if (fromNotificationClean) {
                                    bundle.putBoolean("isFromNotifyClean", true);
                                }
                                bundle.putStringArrayList("key_finish_transformation", finishTransformationKeys);
                                bundle.putBoolean("key_from_short_cut", fromShortcut);
                                adManager.startFinishActivity(bundle);
                                getActivity().finish();
                            }
                        } else {
                            updateCleanButtonInfo(selectedSize);
                        }

                        canExitWithoutConfirm = true;
                    }
                });
                TransitionManager.beginDelayedTransition(mConstraintLayout, transitionSet);
                if (totalSize > 0) {
                    applyResultConstraints();
                } else {
                    // For an empty result the list sits directly under the top layout, which
                    // shrinks to the detail_container_size_clean height.
                    resultConstraintSet.setVisibility(R.id.clean_detail_progress, View.GONE);
                    resultConstraintSet.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
                    resultConstraintSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size_clean));
                }
                resultConstraintSet.applyTo(mConstraintLayout);
            }
        });
        finishAnimatorSet.start();
    }

    private void startScan() {
        // The isScanning guard stops a second scan from starting while one runs. Rotation starts
        // on the calling thread, while the flags are set inside the task just before the ticker
        // starts.
        if (!isScanning) {
            startRotateAnimation();
            ScheduledExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    isScanning = true;
                    clickDisabled = true;
                    runProgressTicker();
                    garbageScanner = new GarbageScanner(FileUtils.getContext(), CleanDetailFragment2.this);
                    // This fragment is the scanner's listener, so its progress callbacks and
                    // scanOver arrive through the methods below.
                    garbageScanner.scanGarbage(0);
                    BuildFlags.garbageScanStartTime = System.currentTimeMillis();
                    scanStartTime = System.currentTimeMillis();
                }
            });
        }
    }

    private void startRotateAnimation() {

        // One full turn per second with a linear interpolator and infinite repeats, so it stops
        // only when cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress,
                "rotation", 0, 359);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new  LinearInterpolator());
        rotateAnimator.setDuration(1000);
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void stopRotateAnimationIfRunning() {
        // Cancels only a running animator and keeps the field, unlike cancelRotateAnimator, which
        // also clears it.
        if ((rotateAnimator != null) && (rotateAnimator.isRunning())) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Recomputes both sums on a worker from the group rows the adapter currently holds, so changes
     * made by the adapter's ticks are reflected. The saved list and stored size are updated before
     * MSG_SCAN_UPDATE_SIZE redraws on the handler's thread.
     */
    private void refreshGarbageSizes() {
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                if (garbageAdapter != null && CollectionUtils.isNotEmpty(garbageAdapter.getData())) {
                    selectedSize = 0;
                    totalSize = 0;
                    List<MultiItemEntity> data = garbageAdapter.getData();
                    cleanGroupList.clear();
                    for (int position = 0; position < data.size(); position++) {
                        if(data.get(position) instanceof CleanScanGarbageInfo){
                            CleanScanGarbageInfo cleanScanGarbageInfo = (CleanScanGarbageInfo) data.get(position);
                            cleanGroupList.add(cleanScanGarbageInfo);
                            selectedSize += cleanScanGarbageInfo.getSelectSize();
                            totalSize += cleanScanGarbageInfo.getSize();
                        }
                    }
                    selectedGarbageSize = selectedSize;
                    totalGarbageSize = totalSize;
                    if (CollectionUtils.isNotEmpty(cleanGroupList)) {
                        LibraryInitializer.put("garbage_clean_large_list", cleanGroupList);
                    }
                    // Stored under the same key scanOver writes, so the saved total tracks the
                    // user's later changes.
                    PrefsHelper.getInstance().putLong("key_clean_scan_finish_size", totalSize);
                    RxBus.post("clean_total", totalSize);
                    if (handler == null) {
                        return;
                    }
                    handler.sendEmptyMessage(MSG_UPDATE_SIZE);
                }
            }
        });
    }

    /**
     * Counts scanned items; the ticker divides this by scanTotal to get its percentage.
     */
    @Override
    public void currentNumber() {
        scannedCount.getAndIncrement();
    }


    private void initData() {
        fromFinishFuncEntrance = getActivity().getIntent().getBooleanExtra("key_from_finish_func_entrance", false);
        fromNotify = getActivity().getIntent().getBooleanExtra("accfromnotify", false);
        fromUmengNotify = getActivity().getIntent().getBooleanExtra("accFromUmengNotify", false);
        // The handler is created before any code below can send a message, because
        // MSG_ENABLE_CLEAN is queued at the end of this method.
        handler = new FragmentHandler(this);
        fromWidget = getActivity().getIntent().getBooleanExtra("from_widget_come_click", false);
        fromShortcut = getActivity().getIntent().getBooleanExtra("key_from_short_cut",false);

        cacheGarbage = new CleanScanGarbageInfo(getString(R.string.mobile_clean_garbage_cache));
        cacheGarbage.setLoading(true);
        adGarbage = new CleanScanGarbageInfo(getString(R.string.mobile_clean_garbage_ad));
        adGarbage.setLoading(true);
        remainDataGarbage = new CleanScanGarbageInfo(getString(R.string.mobile_clean_remain_data));
        remainDataGarbage.setLoading(true);
        apkGarbage = new CleanScanGarbageInfo(getString(R.string.mobile_clean_garbage_apk));
        apkGarbage.setLoading(true);
        // Rows start in the order ad, APK, cache, leftover data with loading flags set;
        // collectScanResults later removes the empty ones.
        adapterData.add(adGarbage);
        adapterData.add(apkGarbage);
        adapterData.add(cacheGarbage);
        adapterData.add(remainDataGarbage);
        garbageAdapter = new MobileCleanScanGarbageAdapter(getContext(), adapterData);
        garbageAdapter.setClickListener(this);
        garbageAdapter.setOnGarbageSizeChangedListener(this);
        garbageAdapter.setOnMobileCleanListener(new MobileCleanScanGarbageAdapter.MobileCleanListener() {
            @Override
            public void jumpToFinish() {
                goToFinishPage();
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), WrapContentLinearLayoutManager.VERTICAL, false);

        mRvWx.setAdapter(garbageAdapter);
        mRvWx.setLayoutManager(layoutManager);

        // The button becomes usable after 5 seconds even if the scan is still running;
        // onCleanButtonClicked still ignores taps while isScanning is set.
        handler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN, 5000);
        // The clone must follow view binding so later edits start from the inflated layout.
        resultConstraintSet.clone(mConstraintLayout);
        // Closes any CleanResultActivity still open from an earlier clean.
        AppManager.getAppManager().finishActivity(CleanResultActivity.class);

    }

    /**
     * Always re-enables the button; a size of zero or less hides the size label, which
     * onCleanButtonClicked treats as nothing to clean.
     */
    private void applyCleanButtonState(long size) {

        if (mLayoutGarbageClean != null) {
            mLayoutGarbageClean.setEnabled(true);
            mLayoutGarbageClean.setClickable(true);
        }
        if (size <= 0) {
            mTvGarbageClean.setText("立即清理");
            mTvGarbageCleanSize.setVisibility(View.GONE);
        } else {
            mTvGarbageClean.setText("立即清理 ");
            mTvGarbageCleanSize.setVisibility(View.VISIBLE);
            mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(size));
        }
    }

    private void updateWarningState(long totalSize) {
        // Example: a total of 300,000,000 sets the flag, while exactly 250,000,000 leaves it
        // clear.
        if (totalSize <= 250000000L) {
            isLargeGarbage = false;
        } else {
            isLargeGarbage = true;
        }
    }

    private void updateCleanButtonInfo(long size) {
        // Kept as a single entry point for the button update, called after the transition and on
        // MSG_UPDATE_SIZE.
        applyCleanButtonState(size);
    }

    @Override
    public void garbageSizeChanged(long size) {
        // Adapter callback after a tick change: the button label shows the adapter's size at once,
        // and the full sums are then recomputed in the background.
        if (mTvGarbageCleanSize != null) {
            if (size == 0) {
                mTvGarbageCleanSize.setVisibility(View.GONE);
            } else {
                mTvGarbageCleanSize.setVisibility(View.VISIBLE);
                mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(size));
            }
        }

        try {
            refreshGarbageSizes();
        } catch (Throwable t) {
        }
    }

    @Override
    public void increaseSelectSize(long size) {
        // Grows during the scan and becomes the ticker's target; collectScanResults later replaces
        // it with the sum from the groups.
        selectedSize += size;
    }

    @Override
    public void increaseTotalSize(long size) {
        // Accumulates without a reset here; refreshGarbageSizes, initView's quick-reopen path and
        // releaseSourceData are what set it back.
        totalSize += size;
    }

    @Override
    public void initPresenter() {
        // The presenter is required by goToFinishPage and by the zero-result branch of the finish
        // animation; both skip their work when it is null.
        this.adManager = new FinishPresenter(getActivity());
    }

    public boolean isKeyBack(int keyCode) {
        // Back returns canExitWithoutConfirm, menu returns true, and any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return canExitWithoutConfirm;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_garbage_detail;
    }

    @Override
    public void initView(View view) {

        // State is reset before binding, and the clean button is disabled until MSG_ENABLE_CLEAN
        // or a result enables it; taps that FileUtils.isFastClick flags are dropped.
        cacheLoaded = false;
        apkLoaded = false;
        adLoaded = false;
        remainLoaded = false;
        canExitWithoutConfirm = false;
        unbinder = ButterKnife.bind(this, rootView);
        if (this.mLayoutGarbageClean != null) {
            this.mLayoutGarbageClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FileUtils.isFastClick()) {
                        return;
                    }
                    onCleanButtonClicked();
                }
            });
            this.mLayoutGarbageClean.setEnabled(false);
            this.mLayoutGarbageClean.setClickable(false);
        }


        initData();

        // The saved group list is read before choosing a path, because the quick-reopen branch
        // needs it to be non-empty.
        List<CleanScanGarbageInfo> largeList = (List<CleanScanGarbageInfo>) LibraryInitializer.getGenericObj("garbage_clean_large_list",
                new TypeToken<List<CleanScanGarbageInfo>>() {
                }.getType());
        lastScanFinishTime = PrefsHelper.getInstance().getLong( "key_clean_scan_finish_time" , 0);


        // Within 180000 ms of the finish-page clean time no scan runs: the raw lists are emptied
        // and grouped on the scan executor, and scanDelayMillis 1500 holds the finish animation
        // that long. Math.abs keeps a clock moved backwards inside the window.
        if (Math.abs(System.currentTimeMillis() - PrefsHelper.getInstance().getLong( "mobile_finish_garbage_clean_data_time" , 0)) < 180000L) {
            startRotateAnimation();
            scanStartTime = System.currentTimeMillis();
            scanDelayMillis = 1500;
            ScheduledExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    clearScanLists();
                    collectScanResults(false);
                }
            });

        } else if (Math.abs(System.currentTimeMillis() - lastScanFinishTime) < 180000L && CollectionUtils.isNotEmpty(largeList)) {
            // Reuse path, taken when the last scan ended under three minutes ago and a saved list
            // exists: the rows become the saved groups, both sums are recomputed from them and the
            // result layout is applied with no animation.
            adapterData.clear();
            adapterData.addAll(largeList);
            selectedSize = 0;
            totalSize = 0;
            for (int index = 0; index < largeList.size(); index++) {
                selectedSize += largeList.get(index).getSelectSize();
                totalSize += largeList.get(index).getSize();
            }
            selectedGarbageSize = selectedSize;
            totalGarbageSize = totalSize;
            randomScanSize = PrefsHelper.getInstance().getLong( "key_clean_scan_random_size" , 0);
            if (!TextUtils.isEmpty(FileSizeFormatter.formatFileSizeHybird(totalSize))) {
                mTvScangarbageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80);
                mTvScangarbageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTvScangarbageNumber.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[0]);
                mTvScangarbageSize.setText((FileSizeFormatter.formatFileSizeArray(totalSize))[1]);
            }
            applyResultConstraints();
            resultConstraintSet.applyTo(mConstraintLayout);
            canExitWithoutConfirm = true;
            // The size message, then MSG_SCAN_COMPLETE and MSG_SHOW_RESULT, which runs the
            // MSG_SCAN_END case, replay the end-of-scan steps without scanning.
            Message msg = handler.obtainMessage();
            msg.what = MSG_SCAN_SIZE;
            msg.obj = FileSizeFormatter.formatFileSizeHybird(selectedSize);
            handler.sendMessage(msg);
            handler.sendEmptyMessage(MSG_SCAN_COMPLETE);
            handler.sendEmptyMessage(MSG_SHOW_RESULT);
        } else {

            // Full scan path, taken when neither time window applies or no saved list exists.
            emptyIndicatorView = view.findViewById(R.id.ind_big_empty);
            needStartScan = true;
            startScan();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When opened from a shortcut, the main activity opens with a fade and this activity
        // finishes; the base class still handles the press afterwards.
        if (fromShortcut) {
            Intent intent = new Intent(getActivity(), MainManagerActivity.class);

            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the base class builds the view, so the flag is ready for goToFinishPage and
        // the finish animation.
        if (getActivity().getIntent().getBooleanExtra("cleanFromNotification", false)) {
            fromNotificationClean = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list stays while a one-key clean is running, because the delete task may still be
        // walking it.
        if (adapterData != null && !oneKeyCleaning) {
            adapterData.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.back_rl)
    public void onViewClicked(View view) {
        // Back finishes the activity; the clean case repeats the click listener's fast-click guard
        // before starting a clean.
        switch (view.getId()){
            case R.id.back_rl:
                if(getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.layout_garbage_clean:
                if (FileUtils.isFastClick()) {
                    return;
                }
                onCleanButtonClicked();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.getActivity() != null) {
            // Read once the view exists and passed on to every finish or result page this screen
            // opens.
            this.finishTransformationKeys = this.getActivity().getIntent().getStringArrayListExtra("key_finish_transformation");
        }
    }

    public void oneKeyCleanAll() {
        // Deletes the checked items on a worker while holding the adapterData lock. Each
        // first-level item is handled by its type, errors on single files are swallowed, and the
        // cached type info and group children are cleared at the end.
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapterData != null && adapterData.size() > 0) {
                        synchronized (adapterData) {
                            for (MultiItemEntity parentInfo : adapterData) {
                                if (parentInfo instanceof CleanScanGarbageInfo) {
                                    CleanScanGarbageInfo garbageInfo = (CleanScanGarbageInfo) parentInfo;
                                    if (garbageInfo.getSubItems() != null && garbageInfo.getSubItems().size() > 0) {
                                        for (OneLevelGarbageInfo subInfo : garbageInfo.getSubItems()) {
                                            switch (subInfo.getGarbageType()) {
                                                //缓存分为两种第一种软件缓存，第二种系统缓存，软件缓存直接delete;系统缓存调用系统清除缓存接口
                                                case TYPE_REMAIN_DATA:
                                                case TYPE_CACHE:
                                                case TYPE_AD:
                                                    boolean isHandled = false;
                                                    // isHandled is local to each first-level item, so
                                                    // three checked system-cache entries under one item
                                                    // call SystemCacheCleaner.clearCache once; other
                                                    // checked entries delete their own folder.
                                                    for (int i = 0; i < subInfo.getSubGarbages().size(); i++) {
                                                        SecondLevelGarbageInfo secondInfo = subInfo.getSubGarbages().get(i);
                                                        if (secondInfo.isChecked()) {
                                                            if (AppMangerGarbageType1.TYPE_APP_CACHE_IN_SYSTEM == secondInfo.getGarbageType()) {
                                                                if (!isHandled) {
                                                                    SystemCacheCleaner.clearCache();
                                                                    isHandled = true;
                                                                }
                                                            } else {
                                                                try {
                                                                    AppIconUtils.deleteFileAndFolder(new File(secondInfo.getFilecatalog()));
                                                                } catch (Exception ignored) {
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break;
                                                case TYPE_APK:
                                                case TYPE_APK_UNINSTALLED:
                                                case TYPE_APK_INSTALLED:
                                                    // APK and memory items act only when fully checked:
                                                    // the whole APK path is deleted, or the package's
                                                    // process is killed.
                                                    if (subInfo.isAllChecked()) {
                                                        AppIconUtils.deleteFileAndFolder(new File(subInfo.getGarbageCatalog()));
                                                    }
                                                    break;
                                                case TYPE_MEMORY:
                                                    if (subInfo.isAllChecked()) {
                                                        FileUtils.killProcess(subInfo.getAppPackageName());
                                                    }
                                                    break;
                                                case TYPE_OTHER:
                                                    if (subInfo.isAllChecked()) {
                                                        Uri uri = MediaStore.Files.getContentUri("external");
                                                        ContentResolver contentResolver = MainManagerAppApplication0.getInstance().getContentResolver();
                                                        // Matches media rows whose path contains cache or
                                                        // .thumbnails. Each row is removed from the media
                                                        // store before its file goes; directories are
                                                        // deleted recursively, and a file still present on a
                                                        // path containing sdcard1 is removed through the
                                                        // stored SD tree URI when one exists.
                                                        String selection = "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ";
                                                        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE}, selection, null, null);
                                                        if (cursor != null) {
                                                            try {
                                                                if (cursor.moveToFirst()) {
                                                                    do {
                                                                        String path = cursor.getString(0);
                                                                        File file = new File(path);
                                                                        contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
                                                                        if (file.isDirectory()) {
                                                                            try {
                                                                                AppIconUtils.deleteFileAndFolder(file);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        } else {
                                                                            file.delete();
                                                                            if (file.exists() && file.getPath().contains("sdcard1")) {
                                                                                final String sdUri = PrefsHelper.getInstance().getString( "clean_sd_uri" );
                                                                                if (!TextUtils.isEmpty(sdUri)) {
                                                                                    SdCardFileUtils.deleteFiles(file, Uri.parse(sdUri), FileUtils.getContext());
                                                                                }
                                                                            }
                                                                        }
                                                                    } while (cursor.moveToNext());
                                                                }
                                                            } finally {
                                                                cursor.close();
                                                            }
                                                        }
                                                    }
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Drops the cached scan info for each type key, so a later scan does not reuse
                    // results from before this clean.
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_apk");
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_memory");
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_db");
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_system");
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_androidData");
                    GarbageInfoCache.getInstance().cleanOneTypeInfo("type_appCache");
                    clearGarbageCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void clearGarbageCache() {
        // Empties the children of all four group headers; adapterData itself is kept while a
        // one-key clean is running.
        if (!oneKeyCleaning) {
            if (adapterData != null) {
                adapterData.clear();
            }
        }
        if (cacheGarbage != null && cacheGarbage.getSubItems() != null) {
            cacheGarbage.getSubItems().clear();
        }
        if (adGarbage != null && adGarbage.getSubItems() != null) {
            adGarbage.getSubItems().clear();
        }
        if (remainDataGarbage != null && remainDataGarbage.getSubItems() != null) {
            remainDataGarbage.getSubItems().clear();
        }
        if (apkGarbage != null && apkGarbage.getSubItems() != null) {
            apkGarbage.getSubItems().clear();
        }
    }

    /**
     * Teardown that runs once, guarded by sourceReleased. It stops messages, animations and the
     * shimmer, resets the shared statics and releases the scanner.
     */
    public void releaseSourceData() {
        if(sourceReleased) {
            return;
        }
        this.sourceReleased = true;
        clearScanLists();
        scanStartTime = 0;
        needStartScan = false;
        cacheLoaded = false;
        apkLoaded = false;
        adLoaded = false;
        remainLoaded = false;
        scanCancelled = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        cancelRotateAnimator();
        cancelFinishAnimator();
        if (mShimmerView != null) {
            mShimmerView.stopShimmerAnimation();
        }
        if (!oneKeyCleaning) {
            if (adapterData != null) {
                adapterData.clear();
            }
        }
        try {
            RxBus.clear();
        } catch (Exception ignored) {
        }
        RxBus.clear();
        totalSize = 0;
        if (garbageScanner != null) {
            garbageScanner.release();
        }
        isScanning = false;
        clickDisabled = false;
        selectedSize = 0;
        // The handler is cleared last so worker loops, sendProgressMessage and scanOver see null
        // and stop sending.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (emptyIndicatorView != null) {
            emptyIndicatorView = null;
        }

        // After unbinding, the bound view fields must not be used again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped. Uses the looper of the thread that creates it.
     */
    public static class FragmentHandler extends Handler {
        public final WeakReference<CleanDetailFragment2> fragmentRef;

        private FragmentHandler(CleanDetailFragment2 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleScanMessage(msg);
            }
        }
    }

    @Override
    public void reduceSize(long size) {
    }

    @Override
    public void scanFile(String path) {

        if (scanFinished) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (FileUtils.isFastEvent(30)) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            Message msg = handler.obtainMessage();
            msg.obj = path;
            msg.what = MSG_SCAN_PATH;
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the scan executor. scanFinished is set first, so path updates that arrive late are
     * ignored, and then the totals are saved before grouping, which runs on the main thread.
     */
    @Override
    public void scanOver() {
        ScheduledExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                scanFinished = true;
                AppLog.e("jms","scanOver mScanTotalSize=="+totalSize);
                PrefsHelper.getInstance().putLong( "key_clean_scan_finish_size" , totalSize);
                PrefsHelper.getInstance().putLong( "key_clean_scan_random_size" , randomScanSize);
                // The groups are the adapter's list, so they are built on the main thread.
                FragmentHandler mainHandler = handler;
                // The handler is copied into a local so that releaseSourceData clearing the field
                // cannot turn it null between the check and the post.
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            collectScanResults(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void totalScanNum(int totalScanNum) {
        // Becomes the divisor for the ticker's percentage; a value of zero makes the ticker report
        // the raw count instead.
        this.scanTotal = totalScanNum;
    }
}
