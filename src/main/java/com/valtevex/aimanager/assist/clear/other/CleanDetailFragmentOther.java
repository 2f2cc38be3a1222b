/*
 * Scans storage for junk through GarbageScanner, shows a rotating ring and a live size while it
 * runs, then animates into a result layout whose list holds one group under which every cache-type
 * group found is attached, and lets the user clean the checked items before moving on to a result
 * or finish page. initView picks one of three paths. Within 180000 ms of a recorded clean it
 * recomputes from empty lists. Within 180000 ms of a scan that saved a list it shows that list.
 * Otherwise it starts a fresh scan. Background tasks and scanner callbacks reach the views only
 * through ScanMessageHandler messages, which handleUiMessage runs on the main thread. The static
 * scanSelectSize, scanTotalSize and isScanning are shared by the scan task, the progress task, the
 * clean task and those messages. initData must run before any path, since each one needs the
 * handler, the adapter and the cacheGarbage group it creates.
 */
package com.valtevex.aimanager.assist.clear.other;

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

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.assist.clear.bean.CleanScanGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;
import com.valtevex.aimanager.assist.customview.WrapContentLinearLayoutManager;
import io.supercharge.shimmerlayout.ShimmerLayout;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;

import lib.support.app.feature.common.base.DensityUtils;
import lib.cleaner.app.feature.common.time.TimeUtils;
import lib.support.app.feature.common.base.ToastUtils;
import lib.app.common.framework.support.utils.bus.RxBus;
import lib.support.app.feature.common.base.fragment.BaseFragment;
import app.core.base.module.clean.manager.AppManager;
import lib.support.app.feature.common.utils.AppIconUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.BuildFlags;
import lib.support.app.feature.common.utils.SystemCacheCleaner;
import lib.support.app.feature.common.utils.GarbageInfoCache;
import app.core.base.module.clean.tools.DateUtils;
import lib.support.app.feature.common.utils.FileSizeFormatter;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.utils.KeyValueStore;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.kit.app.common.core.utils.SdCardFileUtils;
import app.base.core.feature.listener.ClickListener;
import lib.support.app.feature.common.utils.GarbageScanner;
import lib.support.app.feature.common.utils.ScanManager;
import lib.support.app.core.presenter.FinishPresenter;
import lib.support.app.core.notify.NotificationHelper;
import lib.support.app.core.task.ScheduledExecutor;
import lib.support.app.core.util.CollectionUtils;
import lib.support.app.core.util.LibraryInitializer;

import hugo.weaving.DebugLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 垃圾扫描详情
 */

public class CleanDetailFragmentOther extends BaseFragment implements ClickListener, MobileCleanScanGarbageAdapterOther.OnGarbageSizeChangedListener, ScanManager.ScanListener {


    /**
     * Codes read by handleUiMessage. MSG_SCAN_COMPLETE and MSG_REFRESH_ADAPTER both have the value
     * 8, so a scan-complete message is handled by the MSG_REFRESH_ADAPTER case.
     */
    private static final int MSG_SCAN_PATH = 0;
    private static final int MSG_SCAN_SIZE = 1;
    private static final int MSG_SCAN_COMPLETE = 8;
    private static final int MSG_UPDATE_TOTAL = 6;
    private static final int MSG_ENABLE_CLEAN = 7;
    private static final int MSG_REFRESH_ADAPTER = 8;
    private static final int MSG_SCAN_TIMEOUT = 9;
    private static final int MSG_RESET_TOTAL = 10;


    /**
     * Static, so the value outlives any one fragment instance. It holds the size of the checked
     * items: increaseSelectSize adds to it, computeScanResult and refreshSelectedSize overwrite
     * it, and releaseSourceData zeroes it.
     */
    public static long scanSelectSize;
    /**
     * The size of everything found. A value of zero sends the end of the result animation straight
     * to the finish page and makes list clicks open that page.
     */
    public static long scanTotalSize;

    /**
     * Set to true on the scan task, and set back to false in computeScanResult and
     * releaseSourceData. While it is true, startCleanClick ignores taps and animateProgress keeps
     * following the growing size.
     */
    public static boolean isScanning;

    /**
     * Written when animateProgress finishes and saved under key_clean_scan_finish_time_other.
     * initView reloads it to decide whether a saved list is recent enough, meaning under 180000 ms
     * old, to show without scanning.
     */
    private static long lastScanFinishTime;

    private ConstraintSet resultConstraintSet = new ConstraintSet();
    private View placeholderView;
    private boolean scanStarted;
    private boolean resultAnimating;
    private boolean rotationCancelled;
    private boolean layoutApplied;
    private boolean uiMessageBusy;
    /**
     * Set when a scan starts. The MSG_REFRESH_ADAPTER case measures from it so the result
     * animation waits until scanDelayMs has passed.
     */
    private long scanStartTime;
    /**
     * Set by scanOver. From then on scanFile drops every path, so no late path overwrites the
     * completion text.
     */
    private boolean scanDone;
    /**
     * Returned by isKeyBack for the back key. It stays false until the result transition ends, the
     * cached path shows its result, or the timeout forces scanOver.
     */
    private boolean backEnabled;
    private boolean fromNotifyClean;
    /**
     * Read from the launching intent in onViewCreated and passed on unchanged to the result and
     * finish pages.
     */
    private ArrayList<String> finishTransformationKeys;
    /**
     * Set by updateLargeFlag from the found total and sent to CleanResultActivity as the isWarning
     * extra.
     */
    private boolean isLargeJunk;
    /**
     * The only route from background work to the views. releaseSourceData sets it to null, which
     * is why the background code checks it before each send and stops once it is gone.
     */
    private ScanMessageHandler scanHandler;
    private boolean fromFinishEntrance;
    private Unbinder butterKnifeUnbinder;

    /**
     * A new instance is created for each scan in startScan. computeScanResult(true) copies its
     * garbageList, and releaseSourceData releases it.
     */
    private GarbageScanner garbageScanner;

    private MobileCleanScanGarbageAdapterOther garbageAdapter;
    /**
     * The adapter's backing list. It holds either cacheGarbage alone or the saved groups reloaded
     * in initView, and oneKeyCleanAll walks it to decide what to delete.
     */
    private final ArrayList<MultiItemEntity> garbageItems = new ArrayList<>();
    /**
     * The top-level groups that computeScanResult and refreshSelectedSize save under
     * garbage_clean_large_list_other for a later reopen.
     */
    private final ArrayList<CleanScanGarbageInfo> selectedGarbage = new ArrayList<>();

    /**
     * The single top-level group created in initData. computeScanResult attaches each cache-type
     * group under it, and the group is removed from the list when nothing gets attached.
     */
    private CleanScanGarbageInfo cacheGarbage;

    /**
     * A copy of the scanner's groups waiting to be moved under cacheGarbage. It is a
     * CopyOnWriteArrayList, so it can be copied and cleared from different tasks without a
     * ConcurrentModificationException.
     */
    private List<OneLevelGarbageInfo> scanResultItems = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> apkResultItems = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> memoryResultItems = new CopyOnWriteArrayList<>();
    private List<OneLevelGarbageInfo> otherResultItems = new CopyOnWriteArrayList<>();

    private boolean needsScan = false;


    @BindView(R.id.clean_detail_top_layout)
    public View mTopLayout;

    @BindView(R.id.tv_scangarbage_number)
    public TextView mTvScangarbageNumber;


    @BindView(R.id.clean_detail_progress)
    public ImageView mIvCircleScanProgress;

    @BindView(R.id.clean_detail_path)
    public TextView mTvScanPath;

    @BindView(R.id.tv_scangarbage_size)
    public TextView mTvScangarbageSize;

    @BindView(R.id.tv_scangarbage_finish_size)
    public TextView mTvScangarbageFinishSize;

    @BindView(R.id.tv_garbage_clean)
    public TextView mTvGarbageClean;

    @BindView(R.id.tv_garbage_clean_size)
    public TextView mTvGarbageCleanSize;

    @BindView(R.id.layout_garbage_clean)
    public View mLayoutGarbageClean;

    @BindView(R.id.rv_wx)
    public RecyclerView mRvWx;

    @BindView(R.id.clean_detail_constraint)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.iv_big_empty)
    public ImageView mIvBigEmpty;

    @BindView(R.id.tv_empty_text)
    public TextView mTvEmptyText;

    @BindView(R.id.shimmer_view_container)
    public ShimmerLayout mShimmerView;

    @BindView(R.id.back_tv)
    public TextView mBackTv;

    @BindView(R.id.back_rl)
    public RelativeLayout mBackRl;

    private boolean fromNotify;
    private boolean fromUmengNotify;
    private boolean fromShortCut;
    /**
     * Cloned from the layout in initData. applyScanLayout and the empty-result branch edit it, and
     * the edits only take effect when applyTo is called.
     */
    private final ConstraintSet constraintSet = new ConstraintSet();

    /**
     * The minimum time in ms from scanStartTime before the result animation plays. It is 3000 for
     * a fresh scan and 1500 when the screen reopens soon after a clean.
     */
    private long scanDelayMs = 3000;
    private boolean fromWidget;

    private long displayedSizeCache = 0;

    private View bigEmptyView;
    private ObjectAnimator rotateAnimator;
    private AnimatorSet scanAnimatorSet;
    private AnimatorSet resultAnimatorSet;
    private ArrayList<Animator> animators;
    /**
     * Makes releaseSourceData run once; later calls return at once.
     */
    private boolean released;
    /**
     * The size currently shown by the progress task. It steps toward scanSelectSize and is snapped
     * to it at the end of each round.
     */
    private long animatedProgress;


    /**
     * Set by totalScanNum and used as the divisor for the progress percentage. It starts at 100.
     */
    public int scanTotalNum = 100;

    /**
     * Incremented by each currentNumber callback. It is the numerator of the progress percentage.
     */
    public AtomicInteger scannedCount = new AtomicInteger();

    /**
     * Created in initPresenter. When it is null, both finish-page paths do nothing.
     */
    private FinishPresenter finishPageHelper;

    /**
     * Loaded from key_clean_scan_random_size_other only on the cached path and written back in
     * scanOver. Otherwise it stays 0.
     */
    private long randomSize;

    /**
     * Set to true just before a clean is queued. While it is true, clearGarbageCache,
     * onDestroyView and releaseSourceData leave garbageItems in place.
     */
    private boolean keepGarbageItems = false;

    /**
     * Posted messages and animator or transition callbacks can arrive after the activity has
     * started finishing. The UI paths check this first and do nothing when it is false.
     */
    private boolean isActivityAlive() {
        return (getActivity() != null && !getActivity().isFinishing());
    }

    /**
     * Chooses what a tap on the clean button does. The checks run in order: scanning, already
     * cleaned, nothing selected, then clean and navigate.
     */
    private void startCleanClick() {
        if (isScanning) {
            return;
        }
        // When the button already shows the completion text, the user goes straight to the finish
        // page and nothing is cleaned again.
        if (mTvGarbageClean != null && !TextUtils.isEmpty(mTvGarbageClean.getText()) && "清理完成".equals(mTvGarbageClean.getText())) {
            openFinishPageNow();
            return;
        }
        // updateCleanButton hides the size label for a selection of 0 or less, so a hidden label
        // means nothing is selected and only a toast is shown.
        if (mTvGarbageCleanSize != null && mTvGarbageCleanSize.getVisibility() != View.VISIBLE) {
            ToastUtils.showLong(MainManagerAppApplication0.getAppContext().getResources().getString(R.string.rubbish_not_founded));
            return;
        }
        try {
            // This is set before the task is queued. openCleanActivity then finishes the activity,
            // and the teardown that follows must not clear the list the clean task is still
            // walking.
            keepGarbageItems = true;
            // oneKeyCleanAll only queues a task, so the navigation below runs before any file has
            // been deleted.
            oneKeyCleanAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A headline of "0" goes to the finish page. Any other value opens CleanResultActivity
        // with the selected size.
        if (mTvScangarbageNumber != null && "0".equalsIgnoreCase(mTvScangarbageNumber.getText().toString())) {
            openFinishPageNow();
        } else {
            openCleanActivity(scanSelectSize);
        }
        cancelCleanNotification();
    }

    private void clearGarbageLists() {
        if (scanResultItems != null) {
            scanResultItems.clear();
        }
        if (apkResultItems != null) {
            apkResultItems.clear();
        }
        if (memoryResultItems != null) {
            memoryResultItems.clear();
        }
        if (otherResultItems != null) {
            otherResultItems.clear();
        }
    }

    /**
     * Cancels the set started by playScanAnimation and drops it, so its end listener cannot change
     * the layout afterward.
     */
    private void cancelResultAnimation() {
        if (scanAnimatorSet != null) {
            scanAnimatorSet.cancel();
            scanAnimatorSet = null;
        }
    }

    private void cancelRotateAnimator() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * Changes only constraintSet. Callers must call applyTo to see the result. Where one side is
     * connected twice, the later call replaces the earlier one: the number ends up tied to the top
     * and bottom of the top layout, and the size label's bottom lines up with the number's bottom.
     */
    private void applyScanLayout() {
        constraintSet.setVisibility(R.id.clean_detail_progress, View.GONE);
        constraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.back_rl, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.TOP);
        constraintSet.connect(R.id.tv_scangarbage_number, ConstraintSet.BOTTOM, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.clean_detail_suggest, ConstraintSet.BASELINE, R.id.tv_scangarbage_number, ConstraintSet.BASELINE);
        constraintSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.clean_detail_suggest, ConstraintSet.TOP);
        constraintSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.tv_scangarbage_number, ConstraintSet.BOTTOM);
        // The margins are given in dp and converted to pixels with the activity's density.
        constraintSet.setMargin(R.id.tv_scangarbage_size, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 20f));
        constraintSet.setMargin(R.id.tv_scangarbage_number, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 10f));
        // The top area shrinks to detail_container_size once results are shown. The empty-result
        // branch uses detail_container_size_clean instead.
        constraintSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size));

    }

    /**
     * Runs on the handler's looper. Every case except MSG_SCAN_TIMEOUT only changes views, which
     * is why the method returns once the activity is gone.
     */
    private void handleUiMessage(Message msg) {
        if (!isActivityAlive()) {
            return;
        }

        switch (msg.what) {
            case MSG_SCAN_PATH:
                // obj is always a path here, because scanFile sends only non-empty paths.
                mTvScanPath.setVisibility(View.VISIBLE);
                mTvScanPath.setText("扫描路径:" + msg.obj.toString());
                if (mBackTv != null) {
                    mBackTv.setText(getResources().getString(R.string.mainmanager_notify_clean_0));
                }
                break;
            case MSG_UPDATE_TOTAL: {
                // Sent once the progress task ends, and on the cached path. It marks large junk,
                // refreshes the adapter level, and redraws the headline with the selected size.
                updateLargeFlag(scanTotalSize);
                if (mRvWx != null) {
                    // Changing adapter data while RecyclerView is computing a layout throws. In
                    // that case, and also when the list is idle, updateLevel is posted to run
                    // later. A list that is scrolling is stopped and updated right away. Errors
                    // from updateLevel are ignored on both paths.
                    if (mRvWx.isComputingLayout() || mRvWx.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRvWx.stopScroll();
                                try {
                                    garbageAdapter.updateLevel(scanTotalSize);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        mRvWx.stopScroll();
                        try {
                            garbageAdapter.updateLevel(scanTotalSize);
                        } catch (Exception e) {
                        }
                    }
                }
                ScheduledExecutor.executeNormalTask(new Runnable() {
                    @Override
                    public void run() {
                        TimeUtils.isTimeToGetData(BuildFlags.stubbornPathDbKey, 3);
                    }
                });
                //首次进入时默认展开列表详情
                if (!KeyValueStore.getInstance().getBoolean("first_init_rubber_page_2")) {
                    // 展开所有项
                    if (garbageItems.size() == 1) {
                        garbageAdapter.expandAll();
                    }
                    KeyValueStore.getInstance().setBoolean("first_init_rubber_page_2", true);
                }
                // Listeners on clean_total_other receive the selected size here.
                // refreshSelectedSize posts the found total on the same key.
                RxBus.post("clean_total_other", scanSelectSize);
                AppLog.e("xyz", "post->clean_total,scanGarbageNewTotalSelectSize==" + scanSelectSize);
                if (mTvScanPath != null) {
                    mTvScanPath.setVisibility(View.VISIBLE);
                    mTvScanPath.setTextColor(0xff999999);
                    mTvScanPath.setText("扫描完成，放心清理");
                }

                // formatFileSizeArray splits a size into the number, at index 0, and the unit, at
                // index 1, which go to the two headline views.
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanSelectSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanSelectSize)[1]);
            }
            break;
            // Sent 5000 ms after initData. It makes the button, which initView disabled, tappable
            // even if no result has enabled it yet.
            case MSG_ENABLE_CLEAN: {
                if (mLayoutGarbageClean != null) {
                    mLayoutGarbageClean.setEnabled(true);
                    mLayoutGarbageClean.setClickable(true);
                }
            }
            break;
            case MSG_SCAN_SIZE: {
                AppLog.e("xyz", "size==" + msg.obj.toString() + "," + mTvScangarbageNumber.getText().toString() + "," + mTvScangarbageSize.getText().toString());
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
                break;
            }
            case MSG_REFRESH_ADAPTER: {
                // Example: the scan started 1000 ms ago and scanDelayMs is 3000, so the animation
                // is posted to run 2000 ms from now. After 3000 ms or more it plays at once.
                long elapsed = System.currentTimeMillis() - scanStartTime;
                if (elapsed < scanDelayMs) {
                    scanHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.e("xyz", "1111 mScanTotalSize==" + scanTotalSize);
                            playScanAnimation();
                        }
                    }, scanDelayMs - elapsed);
                } else {
                    AppLog.e("xyz", "2222 mScanTotalSize==" + scanTotalSize);
                    playScanAnimation();
                }

                // The headline is overwritten only when something was found. With a total of 0 it
                // keeps its current text.
                if (scanTotalSize > 0) {
                    if (mTvScangarbageNumber != null) {
                        AppLog.e("xyz", "3333 mScanTotalSize==" + scanTotalSize);
                        mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                    }
                    if (mTvScangarbageSize != null) {
                        AppLog.e("xyz", "44444 mScanTotalSize==" + scanTotalSize);
                        mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
                    }
                }

                if (garbageAdapter != null) {
                    AppLog.e("xyz", "44444 notifyDataSetChanged ==start");
                    garbageAdapter.notifyDataSetChanged();
                    AppLog.e("xyz", "44444 notifyDataSetChanged ==end");
                }
            }
            break;
            // The headline shows the selected size; scanTotalSize keeps what the scan found, which
            // the zero checks test.
            case MSG_RESET_TOTAL: {
                if (garbageAdapter != null) {
                    garbageAdapter.notifyDataSetChanged();
                }
                AppLog.e("xyz", "scanGarbageNewTotalSelectSize==" + scanSelectSize + ",mScanTotalSize==" + scanTotalSize);
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanSelectSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanSelectSize)[1]);
                showCleanSizeText(scanSelectSize);
            }
            break;
            case MSG_SCAN_TIMEOUT: {
                // Sent only by scheduleScanTimeout. When the scan is still running, it ends the
                // scan with what has been found so far and allows back presses.
                AppLog.e("xyz", "xxx:Class name = CleanDetailFragment ,doHandlerMsg = first_scan_every_day , isScaning==" + isScanning);
                if (isScanning) {
                    AppLog.e("xyz", "xxx:Class name = CleanDetailFragment ,methodname = doHandlerMsg ,扫描时间过长，停止扫描");
                    scanOver();
                    backEnabled = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Queues the timeout only when DateUtils reports that a day has passed for the stored key.
     * getRAM is divided by 1024 three times to give whole GiB: under 4 gives 13000 ms, 4 to 7
     * gives 17000 ms, 8 or more gives 10000 ms, and a RAM of 0 keeps 13000 ms. Example: 6 GiB
     * gives 17000 ms.
     */
    private void scheduleScanTimeout() {
        if (DateUtils.isAfterADay("garbage_scan_first_time_every_day")) {
            int timeoutMs = 13000;
            if (0 != AppIconUtils.getRAM(getContext())) {
                long ramGb = AppIconUtils.getRAM(getContext()) / 1024 / 1024 / 1024;
                AppLog.e("xyz", "ram==" + ramGb);
                if (ramGb < 4) {
                    timeoutMs = 13000;
                } else if (ramGb >= 4 && ramGb < 8) {
                    timeoutMs = 17000;
                } else {
                    timeoutMs = 10000;
                }
            }
            AppLog.e("xyz", "needTime==" + timeoutMs);
            scanHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, timeoutMs);
        }
    }

    /**
     * Preloads the finish page content and then launches the page through the presenter. Unlike
     * the path at the end of the result transition, it does not pass key_from_short_cut and does
     * not finish the activity.
     */
    private void openFinishPageNow() {
        if (finishPageHelper != null) {
            finishPageHelper.preloadNewsAndAdByConfig(CleanResultActivity.FROM_GARBAGE_SCAN, 1);
            BuildFlags.finishPageStartTime = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
            bundle.putString("page", "click_main_5");
            if (fromNotifyClean) {
                bundle.putBoolean("isFromNotifyClean", true);
            }
            bundle.putStringArrayList("key_finish_transformation", finishTransformationKeys);
            finishPageHelper.startFinishActivityByConfig(bundle, 1);
        }
    }

    /**
     * Runs on the main thread after a scan, and on a scan task thread when the screen reopens soon
     * after a clean. Only TYPE_CACHE groups are counted and attached under cacheGarbage; other
     * types are left out of both sizes. With keepUiStable false the scanner is not consulted and
     * whatever is in scanResultItems is used.
     */
    @DebugLog
    private void computeScanResult(boolean keepUiStable) {
        // Both are reset first, so a second call does not add to the earlier selection.
        scanSelectSize = 0;
        selectedGarbage.clear();
        if (keepUiStable) {
            // With no scanner it returns before any message is sent, so the result animation never
            // starts from this call.
            if (garbageScanner == null) {
                return;
            }
            // An empty scanner list leaves scanResultItems as it was.
            if (CollectionUtils.isNotEmpty(garbageScanner.garbageList)) {
                scanResultItems.clear();
                scanResultItems.addAll(garbageScanner.garbageList);
            }
        }
        long totalSize = 0;
        long selectSize = 0;
        try {
            if (CollectionUtils.isNotEmpty(scanResultItems)) {
                // Sorting happens on a private copy, largest total first, so the groups under
                // cacheGarbage appear in descending size order.
                final List<OneLevelGarbageInfo> snapshot = Collections.synchronizedList(new ArrayList<OneLevelGarbageInfo>());
                snapshot.addAll(scanResultItems);
                synchronized (snapshot) {
                    sortByTotalSize(snapshot);
                    Iterator<OneLevelGarbageInfo> it = snapshot.iterator();
                    while (it.hasNext()) {
                        final OneLevelGarbageInfo item = it.next();
                        if (item != null) {
                            // Each second-level entry is also added as an adapter sub item, so the
                            // group can expand to show it.
                            if (item.getSubGarbages() != null && item.getSubGarbages().size() > 0) {
                                for (SecondLevelGarbageInfo subItem : item.getSubGarbages()) {
                                    item.addSubItem(subItem);
                                }
                            }
                            // Only cache-type groups are counted. Example: cache groups of 300 and
                            // 200 where only the first is all-checked give a total of 500 and a
                            // selection of 300.
                            if (AppMangerGarbageType1.TYPE_CACHE == item.getGarbageType()) {
                                cacheGarbage.addSubItem(item);
                                totalSize += item.getTotalSize();
                                if (item.isAllChecked()) {
                                    item.setSelectSize(item.getTotalSize());
                                    selectSize += item.getTotalSize();
                                }
                            }
                        }
                    }
                }
                // Both lists are emptied after the move, so a later call with keepUiStable false
                // finds nothing and reports zero.
                snapshot.clear();
                scanResultItems.clear();
                cacheGarbage.setSize(totalSize);
                cacheGarbage.setSelectSize(selectSize);
                cacheGarbage.setChecked(true);
                cacheGarbage.setLoading(false);
            }
        } catch (Throwable e) {
        }
        // When nothing was attached, the group is removed and the list shows empty. Otherwise the
        // group is recorded for saving.
        if (cacheGarbage.getSubItems() == null || cacheGarbage.getSubItems().size() == 0) {
            garbageItems.remove(cacheGarbage);
        } else {
            selectedGarbage.add(cacheGarbage);
        }

        // These overwrite whatever the scanner callbacks added during the scan with the figures
        // for cache groups only.
        scanSelectSize = selectSize;
        scanTotalSize = totalSize;
        isScanning = false;
        if (CollectionUtils.isNotEmpty(selectedGarbage)) {
            // initView reads this list back on the next open within 180000 ms of the scan.
            LibraryInitializer.put("garbage_clean_large_list_other", selectedGarbage);
        }
        if (scanHandler == null) {
            return;
        }
        // The first message, value 8, starts the delayed result animation. The second message then
        // redraws the headline and the button with the selected size.
        scanHandler.sendEmptyMessage(MSG_SCAN_COMPLETE);
        if (scanHandler != null) {
            scanHandler.sendEmptyMessage(MSG_RESET_TOTAL);
        }

    }

    /**
     * Wraps a scanned size in a MSG_SCAN_SIZE message. A missing handler means the fragment was
     * released, and the message is dropped.
     */
    private void sendProgressMessage(int progressValue, long scannedSize) {
        Handler handler = scanHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        // The MSG_SCAN_SIZE case redraws the headline from scanTotalSize and reads obj only for
        // logging, so arg1 and the formatted size set here do not change the display.
        msg.what = MSG_SCAN_SIZE;
        msg.obj = FileSizeFormatter.formatFileSizeHybird(scannedSize);
        msg.arg1 = progressValue;
        try {
            scanHandler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the notification with that id and tells garbage_clean_success listeners that a clean
     * has been started.
     */
    private void cancelCleanNotification() {
        NotificationHelper.cancelNotify(getActivity(), 2018051201);
        RxBus.post("garbage_clean_success", "");
    }

    /**
     * Moves animatedProgress toward scanSelectSize in steps and posts a header update for each
     * one. It sleeps 500 ms first; isScanning is set before this task is queued.
     */
    private void animateProgress() {
        // Runs as one queued task that sleeps 500 ms first. It then either eases to an already
        // final size or follows a size that is still growing, and ends by posting the final total.
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                int frames = 0;
                // The scan is already over. The gap to the target is split into 25 steps sent 100
                // ms apart. Example: a target of 1000000 from 0 gives steps of 40000 and progress
                // values 4, 8, up to 100. A step of 10 or less, which includes a target not above
                // the current size, sends no frames.
                if (!isScanning) {
                    final long increment = scanSelectSize;
                    long step = increment - animatedProgress;
                    if (scanSelectSize - animatedProgress > 0) {
                        step = step / 25;
                    }
                    frames = 0;

                    while (25 > frames) {
                        if (step > 10) {
                            if (scanHandler == null) {
                                return;
                            }
                            if(GarbageScanner.stopRequested) {
                                break;
                            }
                            frames++;
                            animatedProgress = animatedProgress + step;
                            sendProgressMessage(frames * 4, animatedProgress);
                            SystemClock.sleep(100);
                            continue;
                        }
                        break;
                    }

                } else {
                    // While the scan runs, each round splits the remaining gap into 30 steps sent
                    // 60 ms apart, then snaps to the target, sends it, and sleeps 50 ms before the
                    // target is read again.
                    while (isScanning) {
                        if (scanHandler == null) {
                            return;
                        }
                        final long increment = scanSelectSize;
                        long step = increment - animatedProgress;
                        if (scanSelectSize - animatedProgress > 0) {
                            step = step / 30;
                        } else {
                            step = 0;
                        }
                        frames = 0;
                        while (isScanning
                                && 30 > frames) {
                            if (step > 10) {
                                if (scanHandler == null) {
                                    return;
                                }
                                if(GarbageScanner.stopRequested){
                                    break;
                                }
                                frames++;
                                animatedProgress = animatedProgress + step;
                                // The percentage is scannedCount times 100 over scanTotalNum.
                                // Example: 40 of 200 gives 20. When scanTotalNum is 0 the raw
                                // count is sent.
                                if (scanTotalNum == 0) {
                                    sendProgressMessage(scannedCount.get() * 100 / 100, animatedProgress);
                                } else {
                                    sendProgressMessage(scannedCount.get() * 100 / scanTotalNum, animatedProgress);
                                }

                                SystemClock.sleep(60);
                                continue;
                            }
                            break;
                        }

                        if (scanHandler == null) {
                            return;
                        }
                        animatedProgress = increment;
                        if (scanTotalNum == 0) {
                            sendProgressMessage(scannedCount.get() * 100 / 100, animatedProgress);
                        } else {
                            sendProgressMessage(scannedCount.get() * 100 / scanTotalNum, animatedProgress);
                        }

                        SystemClock.sleep(50);
                    }
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // After either branch, the final size is sent with progress 100. MSG_UPDATE_TOTAL
                // is queued, and the finish time is stored for the 180000 ms reuse check in
                // initView.
                sendProgressMessage(100, scanSelectSize);
                if (scanHandler != null) {
                    scanHandler.sendEmptyMessage(MSG_UPDATE_TOTAL);
                }
                lastScanFinishTime = System.currentTimeMillis();
                PrefsHelper.getInstance().putLong("key_clean_scan_finish_time_other", lastScanFinishTime);

            }
        });

    }

    /**
     * Sorts in place by total size, largest first. Null entries compare as equal to anything. If
     * sorting throws, the stack trace is printed and the list is left in its current order.
     */
    private void sortByTotalSize(List<OneLevelGarbageInfo> snapshot) {
        try {
            Collections.sort(snapshot, new Comparator<OneLevelGarbageInfo>() {
                @Override
                public int compare(OneLevelGarbageInfo lhs, OneLevelGarbageInfo rhs) {
                    if (lhs == null || rhs == null) {
                        return 0;
                    }
                    if (lhs.getTotalSize() > rhs.getTotalSize()) {
                        return -1;
                    }
                    if (lhs.getTotalSize() < rhs.getTotalSize()) {
                        return 1;
                    }
                    return 0;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts intent_tag, opens CleanResultActivity with the selected size, the large-junk flag and
     * the transformation keys, then finishes this activity. It needs a live activity.
     */
    private void openCleanActivity(long scanGarbageNewTotalSelectSize) {
        RxBus.post("intent_tag", "clean");

        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("size", scanGarbageNewTotalSelectSize);
        intent.putExtra("page", "click_main_5");
        intent.putExtra("isWarning", isLargeJunk);
        intent.putStringArrayListExtra("key_finish_transformation", finishTransformationKeys);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void playScanAnimation() {
        if (!isActivityAlive()) {
            return;
        }

        // The set lasts 300 ms. The ring grows to twice its size while fading out. When something
        // was found, the number's text size then grows from 35 to 80, and the unit shrinks from 13
        // to 12 and is animated from black to black.
        scanAnimatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleY", 1f, 2f);
        ObjectAnimator scaleAlpha = ObjectAnimator.ofFloat(mIvCircleScanProgress, "alpha", 1f, 0f);

        ObjectAnimator textNumberScale = ObjectAnimator.ofFloat(mTvScangarbageNumber, "textSize", 35f, 80f);

        ObjectAnimator textSizeScale = ObjectAnimator.ofFloat(mTvScangarbageSize, "textSize", 13f, 12f);
        ValueAnimator textColorScale = ObjectAnimator.ofInt(mTvScangarbageSize, "textColor",
                ContextCompat.getColor(getActivity(), R.color.black), ContextCompat.getColor(getActivity(), R.color.black));
        textColorScale.setEvaluator(new ArgbEvaluator());

        scanAnimatorSet.play(scaleX).with(scaleY).with(scaleAlpha);

        if (scanTotalSize > 0) {
            scanAnimatorSet.play(textNumberScale).after(scaleAlpha);
            scanAnimatorSet.play(textNumberScale).with(textSizeScale).with(textColorScale);
        }

        scanAnimatorSet.setDuration(300);
        scanAnimatorSet.addListener(new AnimatorListenerAdapter() {

            // Stops the rotation and hides the ring. Then an AutoTransition animates the switch of
            // constraintSet from the scanning layout to the result layout.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isActivityAlive()) {
                    return;
                }
                stopRotation();
                mIvCircleScanProgress.setVisibility(View.INVISIBLE);

                TransitionSet transitionSet = new AutoTransition();
                transitionSet.setDuration(300);
                transitionSet.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        if (!isActivityAlive()) {
                            return;
                        }

                        // When the total is 0 the finish page opens, this time with
                        // key_from_short_cut, and the activity closes. Otherwise the button shows
                        // the selected size. In both cases back presses are then allowed.
                        if (CleanDetailFragmentOther.scanTotalSize == 0) {
                            if (finishPageHelper != null) {
                                Bundle bundle = new Bundle();
                                BuildFlags.finishPageStartTime = System.currentTimeMillis();
                                bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
                                bundle.putString("page", "click_main_5");
                                if (fromNotifyClean) {
                                    bundle.putBoolean("isFromNotifyClean", true);
                                }
                                bundle.putStringArrayList("key_finish_transformation", finishTransformationKeys);
                                bundle.putBoolean("key_from_short_cut", fromShortCut);
                                LogUtils.iTag("Abc push", "put isFromShortCut 1");
                                finishPageHelper.startFinishActivity(bundle);
                                getActivity().finish();
                            }
                        } else {
                            showCleanSizeText(scanSelectSize);
                        }
                        backEnabled = true;
                    }
                });

                TransitionManager.beginDelayedTransition(mConstraintLayout, transitionSet);

                // Results use the compact header layout. An empty result pins the list under the
                // top layout and uses the clean-size header height.
                if (CleanDetailFragmentOther.scanTotalSize > 0) {
                    applyScanLayout();
                } else {
                    constraintSet.setVisibility(R.id.clean_detail_progress, View.GONE);
                    constraintSet.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
                    constraintSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size_clean));
                }

                constraintSet.applyTo(mConstraintLayout);


            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
        scanAnimatorSet.start();
    }

    /**
     * Does nothing while a scan is running. The rotation starts on the caller's thread, and the
     * flag, the progress task and the scanner are set up on the scan task.
     */
    private void startScan() {
        if (!isScanning) {
            startRotation();
            ScheduledExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    // isScanning is set before the progress task is queued, so the task never
                    // takes a scan that has just begun for one already over.
                    isScanning = true;
                    animateProgress();
                    // The fragment registers itself as the ScanListener, so scanFile, the size
                    // callbacks and scanOver all arrive here. scanStartTime is recorded only after
                    // scanGarbage(0) returns.
                    garbageScanner = new GarbageScanner(FileUtils.getContext(), CleanDetailFragmentOther.this);
                    garbageScanner.scanGarbage(0);
                    BuildFlags.garbageScanStartTime = System.currentTimeMillis();
                    scanStartTime = System.currentTimeMillis();

                }
            });

        }
    }

    /**
     * Each call builds a new endless, linear, one-second turn of the ring and replaces the
     * previous reference.
     */
    private void startRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "rotation", 0f, 359f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * Cancels the rotation only if it is running and keeps the reference. cancelRotateAnimator
     * cancels it and also drops the reference.
     */
    private void stopRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }


    /**
     * Queued after the user changes a selection. It rebuilds both totals from the top-level
     * CleanScanGarbageInfo entries in the adapter; sub items fail the instanceof check. Example:
     * groups with a selection of 100 out of 300 and 0 out of 50 give 100 and 350. When the adapter
     * data is empty, nothing changes.
     */
    private void refreshSelectedSize() {
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                if (garbageAdapter != null && CollectionUtils.isNotEmpty(garbageAdapter.getData())) {
                    scanSelectSize = 0;
                    scanTotalSize = 0;
                    List<MultiItemEntity> data = garbageAdapter.getData();
                    selectedGarbage.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) instanceof CleanScanGarbageInfo) {
                            CleanScanGarbageInfo cleanScanGarbageInfo = (CleanScanGarbageInfo) data.get(i);
                            selectedGarbage.add(cleanScanGarbageInfo);
                            CleanDetailFragmentOther.scanSelectSize += cleanScanGarbageInfo.getSelectSize();
                            CleanDetailFragmentOther.scanTotalSize += cleanScanGarbageInfo.getSize();
                        }
                    }
                    if (CollectionUtils.isNotEmpty(selectedGarbage)) {
                        LibraryInitializer.put("garbage_clean_large_list_other", selectedGarbage);
                    }

                    // The found total, not the selection, is saved and posted here, and then
                    // MSG_RESET_TOTAL shows the selection.
                    PrefsHelper.getInstance().putLong("key_clean_scan_finish_size_other", scanTotalSize);
                    RxBus.post("clean_total_other", scanTotalSize);
                    if (scanHandler != null) {
                        scanHandler.sendEmptyMessage(MSG_RESET_TOTAL);
                    }

                }
            }
        });
    }

    /**
     * Reads the entry flags from the activity intent and creates the handler, the placeholder
     * group and the adapter. The group is marked loading so the list shows it while the scan runs.
     */
    private void initData() {
        fromFinishEntrance = getActivity().getIntent().getBooleanExtra("key_from_finish_func_entrance", false);
        fromNotify = getActivity().getIntent().getBooleanExtra("accfromnotify", false);
        fromUmengNotify = getActivity().getIntent().getBooleanExtra("accFromUmengNotify", false);

        scanHandler = new ScanMessageHandler(this);
        fromWidget = getActivity().getIntent().getBooleanExtra("from_widget_come_click", false);
        fromShortCut = getActivity().getIntent().getBooleanExtra("key_from_short_cut", false);

        cacheGarbage = new CleanScanGarbageInfo("顽固垃圾");
        cacheGarbage.setLoading(true);
        garbageItems.add(cacheGarbage);


        garbageAdapter = new MobileCleanScanGarbageAdapterOther(getContext(), garbageItems);
        garbageAdapter.setClickListener(this);
        garbageAdapter.setOnGarbageSizeChangedListener(this);
        garbageAdapter.setOnMobileCleanListener(new MobileCleanScanGarbageAdapterOther.OnMobileCleanListener() {
            @Override
            public void jumpToFinish() {
                openFinishPageNow();
            }
        });

        WrapContentLinearLayoutManager myLayoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvWx.setAdapter(garbageAdapter);
        mRvWx.setLayoutManager(myLayoutManager);
        // A fallback that enables the button after 5000 ms; see the MSG_ENABLE_CLEAN case.
        scanHandler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN, 5000);

        // Captures the inflated layout so later edits start from the scanning arrangement.
        constraintSet.clone(mConstraintLayout);

        // Closes any CleanResultActivity that is still open, so only one result screen exists.
        AppManager.getAppManager().finishActivity(CleanResultActivity.class);

    }

    /**
     * Enables the button in every case. For a size of 0 or less it hides the size label, and
     * startCleanClick reads that hidden label as "nothing found".
     */
    private void updateCleanButton(long totalSelectedSize) {
        if (mLayoutGarbageClean != null) {
            mLayoutGarbageClean.setEnabled(true);
            mLayoutGarbageClean.setClickable(true);
        }
        if (totalSelectedSize <= 0) {
            mTvGarbageClean.setText("立即清理");
            mTvGarbageCleanSize.setVisibility(View.GONE);
        } else {
            mTvGarbageClean.setText("立即清理 ");
            mTvGarbageCleanSize.setVisibility(View.VISIBLE);
            mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(totalSelectedSize));
        }
    }

    private void showCleanSizeText(long totalSelectedSize) {
        updateCleanButton(totalSelectedSize);
    }

    /**
     * Keeps only a weak reference to the fragment, so queued messages do not keep it in memory.
     * Messages that arrive after the fragment has been collected are dropped.
     */
    public static class ScanMessageHandler extends Handler {
        public final WeakReference<CleanDetailFragmentOther> fragmentRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                if (fragmentRef.get() != null) {
                    fragmentRef.get().handleUiMessage(msg);
                }
            }
        }

        private ScanMessageHandler(CleanDetailFragmentOther fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Totals above 250000000 mark the junk as large. Example: 300000000 sets the flag, and exactly
     * 250000000 does not.
     */
    private void updateLargeFlag(long total) {
        if (total <= 250000000L) {
            isLargeJunk = false;
        } else {
            isLargeJunk = true;
        }
    }

    /**
     * Queues the deletion. It walks every top-level group and each of its first-level entries
     * while holding garbageItems' monitor, and acts on each entry according to its type.
     */
    public void oneKeyCleanAll() {
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != garbageItems && garbageItems.size() > 0) {
                        synchronized (garbageItems) {
                            for (MultiItemEntity multiItemEntity : garbageItems) {
                                if (multiItemEntity instanceof CleanScanGarbageInfo) {
                                    CleanScanGarbageInfo garbageInfo = (CleanScanGarbageInfo) multiItemEntity;
                                    if (garbageInfo.getSubItems() == null || garbageInfo.getSubItems().size() <= 0) {
                                        continue;
                                    }
                                    for (OneLevelGarbageInfo oneLevelGarbageInfoSub : garbageInfo.getSubItems()) {
                                        switch (oneLevelGarbageInfoSub.getGarbageType()) {
                                            // For remain, ad and cache entries only checked
                                            // second-level items are handled. Cache of system apps
                                            // triggers SystemCacheCleaner.clearCache once per
                                            // first-level entry. Every other item is deleted by
                                            // its path, and errors are ignored.
                                            case TYPE_REMAIN_DATA:
                                            case TYPE_AD:
                                            case TYPE_CACHE:
                                                boolean isClearCache = false;
                                                for (int i = 0; i < oneLevelGarbageInfoSub.getSubGarbages().size(); i++) {
                                                    SecondLevelGarbageInfo secondLevelGarbageInfo = oneLevelGarbageInfoSub.getSubGarbages().get(i);
                                                    if (secondLevelGarbageInfo.isChecked()) {
                                                        if (AppMangerGarbageType1.TYPE_APP_CACHE_IN_SYSTEM == secondLevelGarbageInfo.getGarbageType()) {//系统应用的缓存
                                                            if (!isClearCache) {
                                                                SystemCacheCleaner.clearCache();
                                                                isClearCache = true;
                                                            }
                                                        } else {//其他类型
                                                            try {
                                                                AppIconUtils.deleteFileAndFolder(new File(secondLevelGarbageInfo.getFilecatalog()));
                                                            } catch (Exception e) {

                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            // APK entries delete their whole catalog, and only
                                            // when every item in them is checked.
                                            case TYPE_APK:
                                            case TYPE_APK_UNINSTALLED:
                                            case TYPE_APK_INSTALLED:
                                                if (oneLevelGarbageInfoSub.isAllChecked()) {
                                                    AppIconUtils.deleteFileAndFolder(new File(oneLevelGarbageInfoSub.getGarbageCatalog()));
                                                }
                                                break;
                                            // Memory entries kill the app's process by package
                                            // name when fully checked.
                                            case TYPE_MEMORY:
                                                if (oneLevelGarbageInfoSub.isAllChecked()) {
                                                    FileUtils.killProcess(oneLevelGarbageInfoSub.getAppPackageName());
                                                }
                                                break;
                                            case TYPE_OTHER:
                                                if (oneLevelGarbageInfoSub.isAllChecked()) {
                                                    // When the entry is fully checked, MediaStore is
                                                    // queried for every file whose path contains cache
                                                    // or .thumbnails, or whose path equals 0, not only
                                                    // this entry's files. Each row is removed and the
                                                    // file or folder deleted. A file that survives on an
                                                    // sdcard1 path is retried through the stored SD tree
                                                    // uri.
                                                    Uri external = MediaStore.Files.getContentUri("external");
                                                    ContentResolver contentResolver = MainManagerAppApplication0.getInstance().getContentResolver();
                                                    Cursor cursor = contentResolver.query(external, new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                                                            "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ", null, null);
                                                    if (cursor != null) {
                                                        try {
                                                            if (cursor.moveToFirst()) {
                                                                do {
                                                                    String path = cursor.getString(0);
                                                                    File file = new File(path);
                                                                    contentResolver.delete(external, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
                                                                    if (file.isDirectory()) {//如果是目录
                                                                        try {
                                                                            AppIconUtils.deleteFileAndFolder(file);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } else {//如果是文件
                                                                        file.delete();
                                                                        if (file.exists() && file.getPath().contains("sdcard1")) {
                                                                            String tempSdUri = PrefsHelper.getInstance().getString("clean_sd_uri");
                                                                            if (!TextUtils.isEmpty(tempSdUri)) {
                                                                                SdCardFileUtils.deleteFiles(file, Uri.parse(tempSdUri), FileUtils.getContext());
                                                                            }
                                                                        }
                                                                    }
                                                                } while (cursor.moveToNext());
                                                            }
                                                        } finally {
                                                            // The cursor is closed in finally, so it is closed
                                                            // even when a deletion throws.
                                                            cursor.close();
                                                        }
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            //清除垃圾清理全局数据
                        }

                    }
                    // Once the walk is done, the cached scan info for each listed type is cleared
                    // and then the group lists. Any exception ends the task early and is printed.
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

    /**
     * The top-level list is kept while a clean is pending, but cacheGarbage always loses its
     * children.
     */
    public void clearGarbageCache() {
        if (!keepGarbageItems && null != garbageItems) {
            garbageItems.clear();
        }
        if (cacheGarbage != null && cacheGarbage.getSubItems() != null) {
            cacheGarbage.getSubItems().clear();
        }
    }

    /**
     * List clicks do something only when nothing was found: the pending messages are dropped and
     * the finish page opens.
     */
    @Override
    public void click(int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (scanTotalSize == 0) {
            scanHandler.removeCallbacksAndMessages(null);
            openFinishPageNow();
        }

    }

    @Override
    public void currentNumber() {
        // Called once per item the scanner processes. It drives the percentage in animateProgress.
        scannedCount.getAndIncrement();
    }


    /**
     * Updates the label at once, then queues the full recount that saves and posts the totals.
     */
    @Override
    public void garbageSizeChanged(long size) {
        // 选择大小变化时，更新底部清理按钮上的大小文字
        if (mTvGarbageCleanSize != null) {
            if (size == 0) {
                mTvGarbageCleanSize.setVisibility(View.GONE);
            } else {
                mTvGarbageCleanSize.setVisibility(View.VISIBLE);
                mTvGarbageCleanSize.setText(FileSizeFormatter.formatFileSizeHybird(size));
            }
        }
        try {
            refreshSelectedSize();
        } catch (Throwable t) {}
    }

    @Override
    public void reduceSize(final long size) {
    }

    /**
     * Running increments from the scanner. computeScanResult replaces them with the cache-only
     * figures when the scan ends.
     */
    @Override
    public void increaseSelectSize(long size) {
        scanSelectSize += size;
    }

    @Override
    public void increaseTotalSize(long size) {
        scanTotalSize += size;
    }

    @Override
    public void initPresenter() {
        // Created here so the finish-page paths have a presenter. Until then they do nothing.
        finishPageHelper = new FinishPresenter(getActivity());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_garbage_detail;
    }

    /**
     * For the back key it returns backEnabled. For the menu key it always returns true, and for
     * any other key false.
     */
    public boolean isKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backEnabled;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return false;
    }

    @Override
    public void initView(View rootView) {
        if (mBackTv != null) {
            mBackTv.setText(getResources().getString(R.string.mainmanager_notify_clean_0));
        }
        // Resets the state flags and disables back presses, so the back key does nothing until a
        // result is on screen.
        scanStarted = false;
        resultAnimating = false;
        rotationCancelled = false;
        layoutApplied = false;
        backEnabled = false;

        butterKnifeUnbinder = ButterKnife.bind(this, mRootView);

        if (null != mLayoutGarbageClean) {
            mLayoutGarbageClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FileUtils.isFastClick()) {
                        return;
                    }
                    startCleanClick();
                }
            });
            // Stays disabled until updateCleanButton or MSG_ENABLE_CLEAN enables it. The listener
            // ignores taps that FileUtils reports as too fast.
            mLayoutGarbageClean.setEnabled(false);
            mLayoutGarbageClean.setClickable(false);
        }

        // Must run before the paths below, because all three use the handler, the adapter or
        // cacheGarbage.
        initData();


        List<CleanScanGarbageInfo> largeJunks = (List<CleanScanGarbageInfo>) LibraryInitializer.getGenericObj("garbage_clean_large_list_other", new TypeToken<List<CleanScanGarbageInfo>>() {
        }.getType());
        lastScanFinishTime = PrefsHelper.getInstance().getLong("key_clean_scan_finish_time_other", 0);
        // Recent clean path. Within 180000 ms of the stored clean time, the lists are emptied and
        // computeScanResult(false) runs with nothing to count. The total is therefore 0,
        // cacheGarbage is removed, and after the 1500 ms delay the animation ends on the finish
        // page. Math.abs also treats a stored time up to 3 minutes ahead as recent.
        if (Math.abs(System.currentTimeMillis() - PrefsHelper.getInstance().getLong("mobile_finish_garbage_clean_data_time_other", 0)) < 180000L) {
            AppLog.e("xyz", "理完成三分钟内跳转完成页");
            startRotation();
            scanStartTime = System.currentTimeMillis();
            scanDelayMs = 1500;
            ScheduledExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    clearGarbageLists();
                    computeScanResult(false);
                }
            });
        } else if (Math.abs(System.currentTimeMillis() - lastScanFinishTime) < 180000L && CollectionUtils.isNotEmpty(largeJunks)) {
            AppLog.e("xyz", "扫描完成三分钟内缓存数据");
            garbageItems.clear();
            garbageItems.addAll(largeJunks);
            scanSelectSize = 0;
            scanTotalSize = 0;
            for (int i = 0; i < largeJunks.size(); i++) {
                scanSelectSize += largeJunks.get(i).getSelectSize();
                scanTotalSize += largeJunks.get(i).getSize();
            }
            randomSize = PrefsHelper.getInstance().getLong("key_clean_scan_random_size_other", 0);

            if (!TextUtils.isEmpty(FileSizeFormatter.formatFileSizeHybird(scanTotalSize))) {
                // Sets the final header sizes and layout directly, with no animation. The queued
                // size, total and refresh messages then fill in the figures and the list.
                mTvScangarbageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80);
                mTvScangarbageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTvScangarbageNumber.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[0]);
                mTvScangarbageSize.setText(FileSizeFormatter.formatFileSizeArray(scanTotalSize)[1]);
            }
            applyScanLayout();
            constraintSet.applyTo(mConstraintLayout);
            backEnabled = true;
            final Message msg = scanHandler.obtainMessage();
            msg.what = MSG_SCAN_SIZE;
            msg.obj = FileSizeFormatter.formatFileSizeHybird(scanSelectSize);
            scanHandler.sendMessage(msg);
            scanHandler.sendEmptyMessage(MSG_UPDATE_TOTAL);
            scanHandler.sendEmptyMessage(MSG_REFRESH_ADAPTER);
        } else {
            // Fresh scan path, taken when neither saved time is recent enough.
            bigEmptyView = rootView.findViewById(R.id.ind_big_empty);
            needsScan = true;
            AppLog.e("xyz", "清理可疑startScan()");
            startScan();

        }

    }

    @Override
    public boolean onBackPressed() {
        // A shortcut entry opens the main screen with a fade before closing. The base handling
        // runs after that in every case.
        if (fromShortCut) {
            startActivity(new Intent(getActivity(), MainManagerActivity.class));
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read here so that openFinishPageNow and the transition end can tag the finish page as
        // entered from the notification.
        if (getActivity().getIntent().getBooleanExtra("cleanFromNotification", false)) {
            fromNotifyClean = true;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The list is kept while a one-key clean is running, because the cleaning task still
        // iterates it.
        super.onDestroyView();
        if (garbageItems != null && !keepGarbageItems) {
            garbageItems.clear();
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

    @OnClick({R.id.back_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back row closes the activity when one is attached.
            case R.id.back_rl:
                if (getActivity() == null) {
                    break;
                }
                getActivity().finish();
                break;
            case R.id.layout_garbage_clean:
                if (FileUtils.isFastClick()) {
                    break;
                }
                startCleanClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The transformation keys are forwarded as they arrive; a missing extra leaves the
            // field null.
            finishTransformationKeys = getActivity().getIntent().getStringArrayListExtra("key_finish_transformation");
        }
    }

    /**
     * Tears down once: empties the lists, cancels all pending messages and both animators, clears
     * RxBus, releases the scanner, zeroes the shared statics and unbinds the views.
     */
    public void releaseSourceData() {
        if (released) {
            return;
        }
        released = true;
        clearGarbageLists();
        scanStartTime = 0L;
        needsScan = false;
        scanStarted = false;
        resultAnimating = false;
        rotationCancelled = false;
        layoutApplied = false;
        uiMessageBusy = false;
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        cancelRotateAnimator();
        cancelResultAnimation();
        if (mShimmerView != null) {
            mShimmerView.stopShimmerAnimation();
        }
        if (!keepGarbageItems && null != garbageItems) {
            garbageItems.clear();
        }
        try {
            RxBus.clear();
        } catch (Exception e) {
        }
        RxBus.clear();
        scanTotalSize = 0;
        if (garbageScanner != null) {
            garbageScanner.release();
        }
        isScanning = false;
        scanSelectSize = 0;
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
            // With the handler set to null, animateProgress returns at its next check and scanOver
            // posts nothing.
            scanHandler = null;
        }
        if (bigEmptyView != null) {
            bigEmptyView = null;
        }
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    /**
     * Called by the scanner and by the timeout. It saves the scanned total on a scan task thread
     * before computing the result on the main thread.
     */
    @Override
    public void scanOver() {

        ScheduledExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                scanDone = true;
                AppLog.e("xyz", "scanOver mScanTotalSize==" + scanTotalSize);
                PrefsHelper.getInstance().putLong("key_clean_scan_finish_size_other", scanTotalSize);
                PrefsHelper.getInstance().putLong("key_clean_scan_random_size_other", randomSize);
                // The groups are the adapter's list, so the result is computed on the main thread.
                ScanMessageHandler mainHandler = scanHandler;
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            computeScanResult(true);
                        }
                    });
                }
            }
        });

    }


    @Override
    public void scanFile(String path) {

        if (scanDone) return;
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (FileUtils.isFastEvent(30L)) {
            return;
        }
        if (scanHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(path) && scanHandler != null) {
            final Message msg = scanHandler.obtainMessage();
            msg.obj = path;
            msg.what = MSG_SCAN_PATH;
            scanHandler.sendMessage(msg);
        }
    }

    @Override
    public void totalScanNum(int scanTotalNum) {
        this.scanTotalNum = scanTotalNum;
    }

}
