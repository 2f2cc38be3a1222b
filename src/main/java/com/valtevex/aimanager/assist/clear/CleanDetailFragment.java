/*
 * Runs a junk-file scan screen. It starts a background scan, collects the five result lists the
 * scanner posts on the RxBus, and groups them into six expandable categories for
 * MobileCleanScanGarbageAdapter. It then animates into a result layout and hands off to a result
 * or finish screen. initView picks one of three paths: an empty result when a clean ran in the
 * last three minutes, a restore from CacheMemoryUtils and saved preferences when a scan finished
 * in that window, or a fresh scan. During a fresh scan the bus handlers fill the lists until all
 * five arrive, startScanTask stores them, computeGarbageTotals rebuilds the groups on the main
 * thread, and messageHandler times the result animation. scannedSize, selectedTotalSize and the
 * loaded flags carry state between these steps and are reset in onDestroyView.
 */
package com.valtevex.aimanager.assist.clear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.adapter.MobileCleanScanGarbageAdapter;
import com.valtevex.aimanager.assist.clear.bean.CleanScanGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;
import com.valtevex.aimanager.assist.customview.WrapContentLinearLayoutManager;
import io.supercharge.shimmerlayout.ShimmerLayout;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;

import com.blankj.utilcode.util.CacheMemoryUtils;
import lib.support.app.core.data.cleanpath.CleanPathDbLoader;
import app.base.core.feature.listener.ClickListener;
import lib.support.app.core.notify.NotificationHelper;
import lib.support.app.core.presenter.FinishPresenter;
import lib.support.app.core.task.ScheduledExecutor;
import lib.support.app.core.util.CollectionUtils;
import lib.app.common.core.util.FileSizeUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.BuildFlags;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.utils.GarbageScanner;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.support.app.feature.common.base.DensityUtils;
import lib.cleaner.app.feature.common.time.TimeUtils;
import lib.support.app.feature.common.base.ToastUtils;
import lib.app.common.framework.support.utils.bus.RxBus;
import lib.support.app.feature.common.base.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the adapter's ClickListener: each item click re-sends MSG_UPDATE_LEVEL, so the warning
 * flag, the adapter level and the clean_total broadcast follow the new selection.
 */
public class CleanDetailFragment extends BaseFragment implements ClickListener {

    /**
     * Memory cache named "clean" with room for 256 entries. startScanTask stores the five result
     * lists under the same keys as their bus topics, and initView reads them back to restore a
     * recent scan.
     */
    private CacheMemoryUtils dataCache;
    /**
     * Mixed list. computeGarbageTotals splits it by garbage type into the ad, remain-data and
     * cache groups.
     */
    private List<OneLevelGarbageInfo> cacheAndAdFiles;
    private List<OneLevelGarbageInfo> apkFiles;
    private List<OneLevelGarbageInfo> systemFiles;
    private List<OneLevelGarbageInfo> runningAppFiles;
    /**
     * Second-level entries that computeGarbageTotals wraps into one synthetic system cache item
     * placed first in the cache group.
     */
    private List<SecondLevelGarbageInfo> appCacheFiles;
    /**
     * Each flag is set when its bus list arrives. startScanTask runs only when all five are true,
     * so whichever list arrives last triggers it.
     */
    private boolean apkLoaded;
    private boolean systemLoaded;
    private boolean cacheAdLoaded;
    private boolean appCacheLoaded;
    private boolean runningAppLoaded;

    /**
     * MSG_SCAN_END compares the time since scanStartTime with animationDelay, so the scanning
     * state stays on screen for at least that long. The delay is 3000 ms for a fresh scan and is
     * lowered to 1500 ms on the recently-cleaned path.
     */
    private long scanStartTime;
    private long animationDelay = 3000L;
    /**
     * MSG_NOOP and MSG_ONE fall into the handler's default case and do nothing.
     */
    private static final int MSG_NOOP = 0;
    private static final int MSG_ONE = 1;
    private static final int MSG_TWO = 2;
    private static final int MSG_THREE = 3;
    private static final int MSG_FOUR = 4;
    private static final int MSG_FIVE = 5;
    /**
     * Same value as MSG_SCAN_END, so both names reach the same handler case.
     */
    private static final int MSG_SHOW_RESULT = 8;
    private static final int MSG_UPDATE_LEVEL = 6;
    private static final int MSG_ENABLE_CLEAN = 7;
    private static final int MSG_SCAN_END = 8;
    /**
     * Static, so one value is shared by every instance and outlives a single view. It is reset to
     * zero in initData and onDestroyView and rebuilt from checked items only by
     * computeGarbageTotals.
     */
    public static long selectedTotalSize;
    /**
     * Set by updateWarningFlag and passed to CleanResultActivity as the isWarning extra.
     */
    private boolean warningFlag;
    private boolean fromNotification;
    /**
     * Stays false until the result transition ends or a recent scan is restored. isKeyBack returns
     * it for the back key.
     */
    private boolean keyBackEnabled;
    /**
     * Read from the activity intent in onViewCreated and passed unchanged to the finish and result
     * screens.
     */
    private ArrayList<String> transformKeys;
    public Unbinder unbinder;
    /**
     * Switch value read from preferences in initData and passed to every FinishPresenter call.
     */
    private int finishConfig;

    // Set once every scan result list has arrived; later scan events are ignored.
    private boolean scanInProgress;

    /**
     * The adapter's backing list. initData fills it with six group headers in display order, and
     * computeGarbageTotals may remove the memory group.
     */
    private ArrayList<MultiItemEntity> garbageItems = new ArrayList<>();
    private String scanPathText = "";
    private MobileCleanScanGarbageAdapter garbageAdapter;
    private boolean scanStarted = false;
    private boolean pendingFlag = false;
    private ObjectAnimator rotationAnimator;
    /**
     * Cloned from mConstraintLayout in initData and then edited toward the end state. The edits
     * take effect only when applyTo is called.
     */
    private ConstraintSet layoutSet = new ConstraintSet();
    private ConstraintSet endLayoutSet = new ConstraintSet();

    /**
     * Group headers built in initData. Each starts in the loading state, and computeGarbageTotals
     * fills in its children, sizes and checked state.
     */
    private CleanScanGarbageInfo cacheGroup;
    private CleanScanGarbageInfo adGroup;
    private CleanScanGarbageInfo apkGroup;
    private CleanScanGarbageInfo otherGroup;
    private CleanScanGarbageInfo remainGroup;
    private CleanScanGarbageInfo memoryGroup;
    /**
     * Created in initPresenter. Every use is null-checked, so when it is null no finish screen
     * opens and nothing is preloaded.
     */
    private FinishPresenter adManager;

    private View placeholderView;

    private ArrayList<Animator> animatorList;
    private View bigEmptyIndicator;

    private AnimatorSet resultAnimatorSet;
    private AnimatorSet unusedAnimatorSet;

    @BindView(R.id.clean_detail_progress)
    public ImageView mIvCircleScanProgress;

    @BindView(R.id.clean_detail_constraint)
    public ConstraintLayout mConstraintLayout;

    @BindView(R.id.rv_wx)
    public RecyclerView mRvWx;

    @BindView(R.id.tv_scangarbage_number)
    public TextView mTvScangarbageNumber;

    @BindView(R.id.tv_scangarbage_size)
    public TextView mTvScangarbageSize;

    @BindView(R.id.tv_scangarbage_finish_size)
    public TextView mTvScangarbageFinishSize;

    @BindView(R.id.back_rl)
    public RelativeLayout mBackRl;

    @BindView(R.id.back_tv)
    public TextView mBackTv;

    @BindView(R.id.clean_detail_path)
    public TextView mTvScanPath;

    @BindView(R.id.clean_detail_top_layout)
    public View mTopLayout;

    @BindView(R.id.iv_big_empty)
    public ImageView mIvBigEmpty;

    @BindView(R.id.tv_empty_text)
    public TextView mTvEmptyText;
    @BindView(R.id.tv_garbage_clean_size)
    public TextView mTvGarbageCleanSize;

    @BindView(R.id.tv_garbage_clean)
    public TextView mTvGarbageClean;

    @BindView(R.id.layout_garbage_clean)
    public View mLayoutGarbageClean;

    @BindView(R.id.shimmer_view_container)
    public ShimmerLayout mShimmerView;

    /**
     * Total shown in the header. It is summed from increaseSize events, restored from preferences,
     * or raised to selectedTotalSize. A value of zero leads to the empty-result flow.
     */
    private long scannedSize;

    /**
     * Between 1 and 9 MiB, drawn in startScanning. It is posted as an increase and also added to
     * the system garbage entry. It is saved so a restored scan adds the same amount.
     */
    private long randomSize;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after the activity is gone or finishing are dropped, so no view
            // is touched late.
            if (!isActivityAlive()) return;

            switch(message.what) {
                case MSG_ONE:
                default:
                    break;
                case MSG_TWO:
                case MSG_THREE:
                case MSG_FOUR:
                case MSG_FIVE:
                case MSG_UPDATE_LEVEL:
                    // MSG_TWO to MSG_UPDATE_LEVEL all refresh the warning flag, the adapter level
                    // and the clean_total broadcast from the current scannedSize.
                    updateWarningFlag(scannedSize);
                    garbageAdapter.updateLevel(scannedSize);
                    // The path database load runs off the main thread, and only when
                    // TimeUtils.isTimeToGetData allows it for cleanPathDbKey with argument 3.
                    ScheduledExecutor.executeNormalTask(new Runnable()
                    {
                        @Override
                        public void run() {
                            if (TimeUtils.isTimeToGetData(BuildFlags.cleanPathDbKey, 3)) {
                                CleanPathDbLoader.getCleanFilePathDb();
                            }

                        }
                    });
                    // Subscribers receive the selected size as it stands after the latest totals
                    // or item click.
                    RxBus.post("clean_total", selectedTotalSize);
                    break;
                case MSG_ENABLE_CLEAN:
                    // Sent 5000 ms after initData, so the clean area is enabled at that point
                    // whether or not the scan has finished.
                    if (mLayoutGarbageClean != null) {
                        mLayoutGarbageClean.setEnabled(true);
                    }
                    break;
                // Reached through computeGarbageTotals(true).
                case MSG_SCAN_END:
                    // An empty result will lead to the finish screen, so its content is preloaded
                    // here before the transition starts.
                    if (scannedSize == 0 && adManager != null) {
                        adManager.preloadNewsAndAdByConfig(CleanResultActivity.FROM_GARBAGE_SCAN, finishConfig);
                    }

                    long now = System.currentTimeMillis();
                    long elapsed = now - scanStartTime;
                    // Keeps the scanning state for at least animationDelay. For example, with 3000
                    // ms and 1200 ms elapsed, the animation is posted 1800 ms later. If
                    // scanStartTime is still zero, elapsed is the whole epoch time and the
                    // animation starts at once.
                    if (elapsed >= animationDelay) {
                        startResultAnimation();
                    } else {
                        messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startResultAnimation();
                            }
                        }, animationDelay - elapsed);
                    }

                    // The header shows the final size only when something was found. A zero size
                    // leaves the text as it was.
                    if (scannedSize > 0) {
                        String size = FileSizeUtils.formatSize(scannedSize);
                        TextView number = mTvScangarbageNumber;
                        if (number != null) {
                            number.setText(FileSizeUtils.getValue(size));
                        }
                        TextView unit = mTvScangarbageSize;
                        if (unit != null) {
                            unit.setText(FileSizeUtils.getUnit(size));
                        }
                    }

                    return;
            }

        }
    };

    /**
     * Guard used by the handler and the animation callbacks, which can fire after the user has
     * left the screen.
     */
    private boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Handles a tap on the clean area. It returns at once while GarbageScanner is busy, opens the
     * finish screen when the button already shows the fixed completed label, and shows a toast
     * when nothing is selected.
     */
    private void onCleanClicked() {
        if (GarbageScanner.isBusy) {
            return;
        }

        if (mTvGarbageClean.getText().equals("清理完成")) {
            openFinishActivity();
            return;
        }

        if (selectedTotalSize == 0L) {
            ToastUtils.showLong(MainManagerAppApplication0.getAppContext().getResources().getString(R.string.rubbish_not_founded));
            return;
        }

        // Any Throwable from clean is caught, so the move to the next screen still happens.
        try {
            GarbageScanner.clean(garbageItems);
        } catch (Throwable e) {
        }

        AppLog.e("jms", "mTvScangarbageNumber.getText().toString()==" + mTvScangarbageNumber.getText().toString());

        // The choice follows the header text, not selectedTotalSize. A header reading exactly "0"
        // goes to the finish screen; anything else opens CleanResultActivity with the selected
        // size.
        if ("0".equalsIgnoreCase(mTvScangarbageNumber.getText().toString())) {
            openFinishActivity();
        } else {
            AppLog.e("jms", "startAnimation scanGarbageNewTotalSelectSize==" + selectedTotalSize);
            openResultActivity(selectedTotalSize);
        }

        // Runs after the next screen has been started. The timestamp saved here sends initView
        // down the recently-cleaned path for the next 180000 ms.
        dismissCleanNotification();
        PrefsHelper.getInstance().putLong("mobile_finish_garbage_clean_data_time", System.currentTimeMillis());
        PrefsHelper.getInstance().putBoolean("mobile_is_to_show_float_bubble_rubbish", false);
    }

    /**
     * Empties the five result lists in place. Lists that are null are skipped.
     */
    private void clearGarbageLists() {
        if (cacheAndAdFiles != null) {
            cacheAndAdFiles.clear();
        }
        if (apkFiles != null) {
            apkFiles.clear();
        }
        if (systemFiles != null) {
            systemFiles.clear();
        }
        if (runningAppFiles != null) {
            runningAppFiles.clear();
        }
        if (appCacheFiles != null) {
            appCacheFiles.clear();
        }
    }

    /**
     * Cancels the result animation if one exists and drops the reference. Called during teardown.
     */
    private void cancelResultAnimator() {
        AnimatorSet animatorSet = resultAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            resultAnimatorSet = null;
        }
    }

    /**
     * Unlike stopRotation, this also clears the field. It is used during teardown.
     */
    private void cancelRotation() {
        ObjectAnimator animator = rotationAnimator;
        if (animator != null) {
            animator.cancel();
            rotationAnimator = null;
        }
    }

    /**
     * Edits layoutSet into the found-garbage end state without applying it. Callers follow with
     * applyTo, either directly or inside a delayed transition. Where a side is connected twice,
     * the later connect replaces the earlier one. The number therefore ends up centred in the top
     * layout with a 10 dp top margin, and the unit's bottom lines up with the number's bottom.
     */
    private void applyScanFinishedLayout() {
        layoutSet.setVisibility(R.id.clean_detail_progress, View.GONE);
        layoutSet.setVisibility(R.id.clean_detail_path, View.GONE);
        layoutSet.setVisibility(R.id.clean_detail_suggest, View.VISIBLE);
        layoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.back_rl, ConstraintSet.BOTTOM);
        layoutSet.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
        layoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.TOP);
        layoutSet.connect(R.id.tv_scangarbage_number, ConstraintSet.BOTTOM, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
        layoutSet.connect(R.id.clean_detail_suggest, ConstraintSet.BASELINE, R.id.tv_scangarbage_number, ConstraintSet.BASELINE);
        layoutSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.clean_detail_suggest, ConstraintSet.TOP);
        layoutSet.connect(R.id.tv_scangarbage_size, ConstraintSet.BOTTOM, R.id.tv_scangarbage_number, ConstraintSet.BOTTOM);
        layoutSet.setMargin(R.id.tv_scangarbage_size, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 20.0F));
        layoutSet.setMargin(R.id.tv_scangarbage_number, ConstraintSet.TOP, DensityUtils.dp2px(getActivity(), 10.0F));

        // The top area gets the fixed detail_container_size height.
        layoutSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size));
    }

    /**
     * Must run after ButterKnife.bind, since it uses mRvWx and mConstraintLayout. It also has to
     * run before any layoutSet edit, because it clones the constraints. Only the cache group is
     * set expanded here.
     */
    private void initData() {
        cacheGroup = new CleanScanGarbageInfo(this.getString(R.string.mobile_clean_garbage_cache));
        cacheGroup.setLoading(true);
        cacheGroup.setExpanded(true);

        adGroup = new CleanScanGarbageInfo(this.getString(R.string.mobile_clean_garbage_ad));
        adGroup.setLoading(true);

        remainGroup = new CleanScanGarbageInfo(this.getString(R.string.mobile_clean_remain_data));
        remainGroup.setLoading(true);

        apkGroup = new CleanScanGarbageInfo(this.getString(R.string.mobile_clean_garbage_apk));
        apkGroup.setLoading(true);

        otherGroup = new CleanScanGarbageInfo(this.getString(R.string.mobile_clean_garbage_other));
        otherGroup.setLoading(true);

        memoryGroup = new CleanScanGarbageInfo("内存垃圾");
        memoryGroup.setLoading(true);

        // The order of these adds sets the display order of the six groups.
        garbageItems.clear();
        garbageItems.add(cacheGroup);
        garbageItems.add(adGroup);
        garbageItems.add(remainGroup);
        garbageItems.add(apkGroup);
        garbageItems.add(memoryGroup);
        garbageItems.add(otherGroup);

        garbageAdapter = new MobileCleanScanGarbageAdapter(getContext(), garbageItems);
        garbageAdapter.setClickListener(this);
        garbageAdapter.setOnMobileCleanListener(new MobileCleanScanGarbageAdapter.MobileCleanListener() {
            @Override
            public void jumpToFinish() {
                openFinishActivity();
            }
        });

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvWx.setAdapter(garbageAdapter);
        mRvWx.setLayoutManager(linearLayoutManager);
        // Reset here because the field is static and may still hold the value from an earlier
        // screen.
        selectedTotalSize = 0L;
        messageHandler.sendEmptyMessageDelayed(MSG_ENABLE_CLEAN, 5000L);
        // Takes a snapshot of the inflated constraints; the later end-state edits start from it.
        layoutSet.clone(mConstraintLayout);
        // Read before initView chooses its path, so every later FinishPresenter call sees the same
        // value.
        finishConfig = PrefsHelper.getInstance().getInt("finish_clear_activity_new_switch");
    }

    /**
     * Registers the bus handlers for a fresh scan. Every handler returns early once scanInProgress
     * is set, so events that arrive after startScanTask has been triggered change nothing.
     */
    private void subscribeScanEvents() {
        RxBus.subscribe("increaseSize", new Consumer<Long>() {
            @Override
            public void accept(Long increment) throws Exception {
                if (scanInProgress) {
                    return;
                }

                // Example: increments of 3145728 and 1048576 bring scannedSize to 4194304, which
                // is formatted and split into number and unit for the header.
                scannedSize += increment;
                String size = FileSizeUtils.formatSize(scannedSize);
                // An empty formatted string leaves the header unchanged.
                if (TextUtils.isEmpty(size)) {
                    return;
                }

                mTvScangarbageNumber.setText(FileSizeUtils.getValue(size));
                mTvScangarbageSize.setText(FileSizeUtils.getUnit(size));
            }
        });
        RxBus.subscribe("apkFilelist", new Consumer<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> list) throws Exception {
                if (scanInProgress) {
                    return;
                }

                apkFiles = list;
                apkLoaded = true;
                // The same five-flag check appears in each list handler, so whichever list arrives
                // last starts the totals task.
                if (apkLoaded && systemLoaded && cacheAdLoaded && appCacheLoaded && runningAppLoaded) {
                    startScanTask();
                }
            }
        });
        RxBus.subscribe("systemlist", new Consumer<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> list) throws Exception {
                if (scanInProgress) {
                    return;
                }

                systemFiles = list;
                OneLevelGarbageInfo systemGarbage;
                // The random size from startScanning goes into the first system entry. When the
                // list is null or empty, it goes into a new entry instead, checked by default.
                // Either way the amount added to the header also appears in the list. Example:
                // randomSize 2097152 on a 500-byte entry gives 2097652.
                if (systemFiles != null && systemFiles.size() > 0) {
                    systemGarbage = systemFiles.get(0);
                    systemGarbage.setTotalSize(systemGarbage.getTotalSize() + randomSize);
                } else {
                    systemFiles = new ArrayList<>();
                    systemGarbage = new OneLevelGarbageInfo();
                    systemGarbage.setAllChecked(true);
                    systemGarbage.setGarbageType(AppMangerGarbageType1.TYPE_OTHER);
                    systemGarbage.setTotalSize(randomSize);
                    systemGarbage.setAppGarbageName("系统垃圾");
                    systemGarbage.setDescp("建议清理");
                    systemFiles.add(systemGarbage);
                }

                systemLoaded = true;
                if (apkLoaded && systemLoaded && cacheAdLoaded && appCacheLoaded && runningAppLoaded) {
                    startScanTask();
                }
            }
        });
        RxBus.subscribe("cacheandadFilelist", new Consumer<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> list) throws Exception {
                if (scanInProgress) {
                    return;
                }

                cacheAndAdFiles = list;
                cacheAdLoaded = true;
                if (apkLoaded && systemLoaded && cacheAdLoaded && appCacheLoaded && runningAppLoaded) {
                    startScanTask();
                }
            }
        });
        RxBus.subscribe("appCachelist", new Consumer<List<SecondLevelGarbageInfo>>() {
            @Override
            public void accept(List<SecondLevelGarbageInfo> list) throws Exception {
                if (scanInProgress) {
                    return;
                }

                appCacheFiles = list;
                appCacheLoaded = true;
                if (apkLoaded && systemLoaded && cacheAdLoaded && appCacheLoaded && runningAppLoaded) {
                    startScanTask();
                }
            }
        });
        RxBus.subscribe("RunningThirdAppList", new Consumer<List<OneLevelGarbageInfo>>() {
            @Override
            public void accept(List<OneLevelGarbageInfo> list) throws Exception {
                if (scanInProgress) {
                    return;
                }

                runningAppFiles = list;
                runningAppLoaded = true;
                if (apkLoaded && systemLoaded && cacheAdLoaded && appCacheLoaded && runningAppLoaded) {
                    startScanTask();
                }
            }
        });
        RxBus.subscribe("scanFile", new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                if (scanInProgress) {
                    return;
                }

                // Empty paths are ignored, so the last shown path stays on screen.
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                // The path view is made visible on the first reported path.
                mTvScanPath.setVisibility(View.VISIBLE);
                mTvScanPath.setText("扫描路径:" + path);
            }
        });
    }

    /**
     * Opens the finish screen through FinishPresenter with the scan origin, the notification flag
     * and transformKeys. Without an adManager nothing happens. Unlike the zero-size path in
     * startResultAnimation, it does not finish the activity itself.
     */
    private void openFinishActivity() {
        if (adManager != null) {
            adManager.preloadNewsAndAdByConfig(CleanResultActivity.FROM_GARBAGE_SCAN, finishConfig);
            // Records when the finish page was opened, in a shared BuildFlags field.
            BuildFlags.finishPageOpenTime = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
            if (fromNotification) {
                bundle.putBoolean("isFromNotifyClean", true);
            }
            bundle.putStringArrayList("key_finish_transformation", transformKeys);
            adManager.startFinishActivityByConfig(bundle, finishConfig);
        }
    }

    /**
     * Builds the adapter tree from the five result lists. It sets each group's total, selected
     * size and checked state, and accumulates selectedTotalSize from checked items only. It runs
     * on the handler's thread because it changes garbageItems and the groups the adapter shows.
     * showResult decides whether the result animation is triggered.
     */
    private void computeGarbageTotals(boolean showResult) {
        long cacheAdTotal = 0L;
        long remainTotal = 0L;
        long cacheTotal = 0L;
        long adSelected = 0L;
        long remainSelected = 0L;
        long cacheSelected = 0L;
        // Recomputed from zero on each call, so only checked items counted below make up the
        // total.
        selectedTotalSize = 0L;

        if (cacheAndAdFiles != null && cacheAndAdFiles.size() > 0) {
            for (int i = 0; i < cacheAndAdFiles.size(); i++) {
                OneLevelGarbageInfo item = cacheAndAdFiles.get(i);
                if (item != null) {
                    // Second-level entries are attached to their parent, so the adapter can expand
                    // it.
                    if (item.getSubGarbages() != null && item.getSubGarbages().size() > 0) {
                        for (SecondLevelGarbageInfo sub : item.getSubGarbages()) {
                            item.addSubItem(sub);
                        }
                    }

                    // Only ad, remain-data and cache types are placed. Items of any other type are
                    // left out of the groups and all totals. Example: a fully checked 1000-byte ad
                    // item adds 1000 to cacheAdTotal, adSelected and selectedTotalSize.
                    if (item.getGarbageType() == AppMangerGarbageType1.TYPE_AD) {
                        adGroup.addSubItem(item);
                        cacheAdTotal += item.getTotalSize();
                        if (item.isAllChecked()) {
                            item.setSelectSize(item.getTotalSize());
                            selectedTotalSize += item.getTotalSize();
                            adSelected += item.getTotalSize();
                        }
                    } else if (item.getGarbageType() == AppMangerGarbageType1.TYPE_REMAIN_DATA) {
                        remainGroup.addSubItem(item);
                        remainTotal += item.getTotalSize();
                        if (item.isAllChecked()) {
                            item.setSelectSize(item.getTotalSize());
                            selectedTotalSize += item.getTotalSize();
                            remainSelected += item.getTotalSize();
                        }
                    } else if (item.getGarbageType() == AppMangerGarbageType1.TYPE_CACHE) {
                        cacheGroup.addSubItem(item);
                        cacheTotal += item.getTotalSize();
                        if (item.isAllChecked()) {
                            item.setSelectSize(item.getTotalSize());
                            selectedTotalSize += item.getTotalSize();
                            cacheSelected += item.getTotalSize();
                        }
                    }
                }
            }
        }

        // The synthetic item's total counts every entry, but only checked entries count toward the
        // selected sizes. Example: entries of 400 and 600 bytes with only the first checked give a
        // total of 1000 and a selected size of 400.
        if (appCacheFiles != null && appCacheFiles.size() > 0) {
            OneLevelGarbageInfo systemCache = new OneLevelGarbageInfo();
            systemCache.setSubGarbages(appCacheFiles);
            long appCacheTotal = 0L;
            long appCacheSelected = 0L;
            for (int i = 0; i < appCacheFiles.size(); i++) {
                SecondLevelGarbageInfo sub = appCacheFiles.get(i);
                if (sub != null) {
                    appCacheTotal += sub.getGarbageSize();
                    if (sub.isChecked()) {
                        appCacheSelected += sub.getGarbageSize();
                    }
                    systemCache.addSubItem(sub);
                }
            }

            // selectedTotalSize and the group's select size gain only the checked part.
            systemCache.setTotalSize(appCacheTotal);
            selectedTotalSize += appCacheSelected;
            systemCache.setSelectSize(appCacheSelected);
            systemCache.setAppGarbageName("系统缓存");
            systemCache.setGarbageType(AppMangerGarbageType1.TYPE_CACHE);
            systemCache.setAllChecked(true);
            cacheTotal += appCacheTotal;
            cacheSelected += appCacheSelected;
            cacheGroup.setSelectSize(cacheGroup.getSelectSize() + appCacheSelected);
            cacheGroup.setSize(cacheGroup.getSize() + appCacheTotal);
            // Inserted at index 0, so the system cache item is listed before the typed cache
            // items.
            cacheGroup.addSubItem(0, systemCache);
        }

        adGroup.setSize(cacheAdTotal);
        remainGroup.setSize(remainTotal);
        remainGroup.setSelectSize(remainSelected);
        adGroup.setSelectSize(adSelected);
        // The final cache group values come from cacheTotal and cacheSelected, which include the
        // app cache part added above.
        cacheGroup.setSize(cacheTotal);
        cacheGroup.setSelectSize(cacheSelected);
        // The ad, remain and cache groups are always marked checked, whatever the state of their
        // items.
        adGroup.setChecked(true);
        remainGroup.setChecked(true);
        cacheGroup.setChecked(true);
        adGroup.setLoading(false);
        remainGroup.setLoading(false);
        cacheGroup.setLoading(false);

        boolean apkChecked = true;
        long apkTotal = 0L;
        long apkSelected = 0L;
        // Every APK item is set all-checked before it is added and summed.
        if (apkFiles != null && apkFiles.size() > 0) {
            for (int i = 0; i < apkFiles.size(); i++) {
                OneLevelGarbageInfo item = apkFiles.get(i);
                if (item != null) {
                    item.setAllChecked(true);
                    apkGroup.addSubItem(item);
                    apkTotal += item.getTotalSize();
                    if (item.isAllChecked()) {
                        item.setSelectSize(item.getTotalSize());
                        selectedTotalSize += item.getTotalSize();
                        apkSelected += item.getTotalSize();
                    } else {
                        apkChecked = false;
                    }
                }
            }
        }
        apkGroup.setLoading(false);
        apkGroup.setSize(apkTotal);
        apkGroup.setSelectSize(apkSelected);
        apkGroup.setChecked(apkChecked);

        // Any unchecked system item marks the whole other group unchecked, while its size still
        // counts toward the group total.
        boolean otherChecked = true;
        long otherTotal = 0L;
        long otherSelected = 0L;
        if (systemFiles != null && systemFiles.size() > 0) {
            for (int i = 0; i < systemFiles.size(); i++) {
                OneLevelGarbageInfo item = systemFiles.get(i);
                if (item != null) {
                    otherGroup.addSubItem(item);
                    otherTotal += item.getTotalSize();
                    if (item.isAllChecked()) {
                        item.setSelectSize(item.getTotalSize());
                        selectedTotalSize += item.getTotalSize();
                        otherSelected += item.getTotalSize();
                    } else {
                        otherChecked = false;
                    }
                }
            }
        }
        otherGroup.setLoading(false);
        otherGroup.setSize(otherTotal);
        otherGroup.setSelectSize(otherSelected);
        otherGroup.setChecked(otherChecked);

        boolean memoryChecked = true;
        long memoryTotal = 0L;
        long memorySelected = 0L;
        // The memory group is built from running apps by the same rule as the other group.
        if (!CollectionUtils.isEmpty(runningAppFiles)) {
            for (OneLevelGarbageInfo item : runningAppFiles) {
                if (item != null) {
                    memoryGroup.addSubItem(item);
                    memoryTotal += item.getTotalSize();
                    if (item.isAllChecked()) {
                        item.setSelectSize(item.getTotalSize());
                        selectedTotalSize += item.getTotalSize();
                        memorySelected += item.getTotalSize();
                    } else {
                        memoryChecked = false;
                    }
                }
            }
        }
        memoryGroup.setLoading(false);
        memoryGroup.setSize(memoryTotal);
        // An empty memory group is removed from the list and the adapter is refreshed, so five
        // groups remain.
        if (memoryTotal <= 0F) {
            garbageItems.remove(memoryGroup);
            garbageAdapter.notifyDataSetChanged();
        }
        memoryGroup.setSelectSize(memorySelected);
        memoryGroup.setChecked(memoryChecked);

        // The header total never falls below the selected total. When it is raised, the new value
        // is saved for a restored scan to show.
        if (scannedSize < selectedTotalSize) {
            scannedSize = selectedTotalSize;
            PrefsHelper.getInstance().putLong("key_clean_scan_finish_size", scannedSize);
        }

        // MSG_SCAN_END starts the result animation.
        if (showResult) {
            messageHandler.sendEmptyMessage(MSG_SCAN_END);
        }

        // Sent on every call, so the warning flag, adapter level and clean_total broadcast follow
        // the new totals.
        messageHandler.sendEmptyMessage(MSG_UPDATE_LEVEL);
    }

    /**
     * Cancels the clean notification by its fixed id and posts garbage_clean_success to bus
     * subscribers.
     */
    private void dismissCleanNotification() {
        NotificationHelper.cancelNotify(getActivity(), 2018051201);
        RxBus.post("garbage_clean_success", "");
    }

    /**
     * Starts CleanResultActivity with the size, page tag, warning flag and transformKeys, then
     * finishes the host activity so this screen is closed.
     */
    private void openResultActivity(long size) {
        RxBus.post("intent_tag", "clean");
        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("size", size);
        intent.putExtra("page", "CLEAN");
        intent.putExtra("isWarning", warningFlag);
        intent.putStringArrayListExtra("key_finish_transformation", transformKeys);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Plays the end-of-scan animation. The progress ring grows to twice its size while fading out.
     * When something was found, the number text then grows from 35 to 80 and the unit shrinks from
     * 13 to 12. Each animator lasts 300 ms, so with a found size the whole set takes 600 ms.
     */
    private void startResultAnimation() {
        if (!isActivityAlive()) {
            return;
        }

        resultAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleX", 1.0F, 2.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvCircleScanProgress, "scaleY", 1.0F, 2.0F);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mIvCircleScanProgress, "alpha", 1.0F, 0.0F);
        ObjectAnimator numberTextSize = ObjectAnimator.ofFloat(mTvScangarbageNumber, "textSize", 35.0F, 80.0F);
        ObjectAnimator sizeTextSize = ObjectAnimator.ofFloat(mTvScangarbageSize, "textSize", 13.0F, 12.0F);
        ValueAnimator sizeTextColor = ObjectAnimator.ofInt(mTvScangarbageSize, "textColor", ContextCompat.getColor(getActivity(), R.color.black), ContextCompat.getColor(getActivity(), R.color.black));
        sizeTextColor.setEvaluator(new ArgbEvaluator());

        resultAnimatorSet.play(scaleX).with(scaleY).with(alpha);
        if (scannedSize > 0) {
            resultAnimatorSet.play(numberTextSize).after(alpha);
            resultAnimatorSet.play(numberTextSize).with(sizeTextSize).with(sizeTextColor);
        }
        resultAnimatorSet.setDuration(300L);
        resultAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can fire after the user has left the screen, so it checks
                // first.
                if (!isActivityAlive()) return;

                stopRotation();
                // The progress ring keeps its space until the constraint change below hides it.
                mIvCircleScanProgress.setVisibility(View.INVISIBLE);

                Transition transition = new AutoTransition();
                transition.setDuration(300L);
                transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        if (!isActivityAlive()) return;

                        // An empty result goes straight to the finish screen and closes this
                        // activity. Otherwise the clean button shows the found size.
                        if (scannedSize == 0) {
                            if (adManager != null) {
                                Bundle bundle = new Bundle();
                                BuildFlags.finishPageOpenTime = System.currentTimeMillis();
                                bundle.putInt("from", CleanResultActivity.FROM_GARBAGE_SCAN);
                                if (fromNotification) {
                                    bundle.putBoolean("isFromNotifyClean", true);
                                }
                                bundle.putStringArrayList("key_finish_transformation", transformKeys);
                                adManager.startFinishActivityByConfig(bundle, finishConfig);
                                getActivity().finish();
                            }
                        } else {
                            refreshCleanButton(scannedSize);
                        }

                        // The back key is reported only from here on, once the layout has settled.
                        keyBackEnabled = true;
                    }
                });
                // The delayed transition captures the constraint edits below and animates them
                // over 300 ms when applyTo runs.
                TransitionManager.beginDelayedTransition(mConstraintLayout, transition);

                if (scannedSize > 0) {
                    applyScanFinishedLayout();
                } else {
                    // Empty result: hides the ring and path, shows the no-data group and uses the
                    // detail_container_size_clean height.
                    layoutSet.setVisibility(R.id.clean_detail_progress, View.GONE);
                    layoutSet.setVisibility(R.id.clean_detail_path, View.GONE);
                    layoutSet.setVisibility(R.id.detail_nodata_group, View.VISIBLE);
                    layoutSet.connect(R.id.rv_wx, ConstraintSet.TOP, R.id.clean_detail_top_layout, ConstraintSet.BOTTOM);
                    layoutSet.constrainHeight(R.id.clean_detail_top_layout, getResources().getDimensionPixelSize(R.dimen.detail_container_size_clean));
                }

                layoutSet.applyTo(mConstraintLayout);
            }
        });
        resultAnimatorSet.start();
    }

    /**
     * Draws randomSize as (nextInt(9) + 1) << 20, because + binds tighter than <<. That gives 1 to
     * 9 MiB; for example, 4 gives 5 << 20 = 5242880 bytes. The size is posted before the scan, and
     * the scan task starts only when GarbageScanner is not already busy.
     */
    private void startScanning() {
        randomSize = (new Random()).nextInt(9) + 1 << 20;
        RxBus.post("increaseSize", randomSize);
        if (!GarbageScanner.isBusy) {
            startRotation();
            ScheduledExecutor.executeScanTask(new Runnable() {
                @Override
                public void run() {
                    GarbageScanner.scanAll(MainManagerAppApplication0.getAppContext(), true);
                    // Both start times are set on the scan thread after scanAll returns.
                    BuildFlags.scanStartTime = System.currentTimeMillis();
                    scanStartTime = System.currentTimeMillis();
                }
            });
        }
    }

    /**
     * Spins the progress ring continuously, one turn from 0 to 359 degrees per second at constant
     * speed. A new animator is created on each call.
     */
    private void startRotation() {
        rotationAnimator = ObjectAnimator.ofFloat(mIvCircleScanProgress, "rotation", 0.0F, 359.0F);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(1000L);
        if (!rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    /**
     * Cancels the spin but keeps the animator in the field for cancelRotation.
     */
    private void stopRotation() {
        ObjectAnimator animator = rotationAnimator;
        if (animator != null && animator.isRunning()) {
            rotationAnimator.cancel();
        }
    }

    /**
     * Enables the clean area. A size of zero or less hides the size label; a positive size shows
     * it formatted next to the label.
     */
    private void updateCleanButton(long size) {
        if (mLayoutGarbageClean != null) {
            mLayoutGarbageClean.setEnabled(true);
        }

        if (size <= 0L) {
            mTvGarbageClean.setText("立即清理");
            mTvGarbageCleanSize.setVisibility(View.GONE);
        } else {
            mTvGarbageClean.setText("立即清理 ");
            mTvGarbageCleanSize.setVisibility(View.VISIBLE);
            mTvGarbageCleanSize.setText(FileSizeUtils.formatSize(size));
        }
    }

    /**
     * Shared entry point for the result transition and the restore path.
     */
    private void refreshCleanButton(long size) {
        updateCleanButton(size);
    }

    /**
     * The threshold is 250,000,000 bytes, which fits in an int. For example, 300,000,000 sets the
     * flag, while exactly 250,000,000 clears it.
     */
    private void updateWarningFlag(long size) {
        if (size <= 250 * 1000 * 1000) {
            warningFlag = false;
        } else {
            warningFlag = true;
        }
    }

    /**
     * Shows a size split into its number and unit parts across two views, in the form
     * FileSizeUtils gives.
     */
    public void changeSize2String(TextView valueView, TextView unitView, long size) {
        String text = FileSizeUtils.formatSize(size);
        valueView.setText(FileSizeUtils.getValue(text));
        unitView.setText(FileSizeUtils.getUnit(text));
    }

    public boolean isKeyBack(int keyCode) {
        // Back is only reported when keyBackEnabled is set. Menu is always reported.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return keyBackEnabled;
        } else {
            return keyCode == KeyEvent.KEYCODE_MENU;
        }
    }

    /**
     * Item clicks change the selection, so the level and the broadcast are refreshed through the
     * handler.
     */
    @Override
    public void click(int position) {
        messageHandler.sendEmptyMessage(MSG_UPDATE_LEVEL);
    }

    @Override
    public void initView(View rootView) {
        // Resets the loaded flags and keyBackEnabled, binds the views and builds the groups before
        // choosing a path. The cached lists are read first because the restore path needs at least
        // one that is not null.
        apkLoaded = false;
        systemLoaded = false;
        cacheAdLoaded = false;
        appCacheLoaded = false;
        keyBackEnabled = false;
        dataCache = CacheMemoryUtils.getInstance("clean", 256);

        unbinder = ButterKnife.bind(this, rootView);
        initData();

        cacheAndAdFiles = dataCache.get("cacheandadFilelist");
        apkFiles = this.dataCache.get("apkFilelist");
        systemFiles = this.dataCache.get("systemlist");
        runningAppFiles = this.dataCache.get("RunningThirdAppList");
        appCacheFiles = this.dataCache.get("appCachelist");
        // 180000 ms is three minutes. A clean saved by onCleanClicked within that window takes
        // this branch.
        if (System.currentTimeMillis() - PrefsHelper.getInstance().getLong("mobile_finish_garbage_clean_data_time", 0L) < 180000L) {
            if (adManager != null) {
                adManager.preloadNewsAndAdByConfig(CleanResultActivity.FROM_GARBAGE_SCAN, finishConfig);
            }

            // Lists are cleared before totals are built, so the result is empty and the zero-size
            // finish flow follows. Both run on the main thread, as they change the adapter's list.
            startRotation();
            scanStartTime = System.currentTimeMillis();
            animationDelay = 1500L;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    clearGarbageLists();
                    computeGarbageTotals(true);
                }
            });
        } else if (System.currentTimeMillis() - PrefsHelper.getInstance().getLong("key_clean_scan_finish_time", 0L) < 180000L && (cacheAndAdFiles != null || apkFiles != null || systemFiles != null || runningAppFiles != null || appCacheFiles != null)) {

            // Restore branch: a scan finished within three minutes and at least one list is
            // cached. The header, layout and groups are rebuilt without scanning or animating.
            scannedSize = PrefsHelper.getInstance().getLong("key_clean_scan_finish_size", 0L);
            randomSize = PrefsHelper.getInstance().getLong("key_clean_scan_random_size", 0L);
            String size = FileSizeUtils.formatSize(scannedSize);
            if (!TextUtils.isEmpty(size)) {
                // These sizes match the end values of the result animation.
                mTvScangarbageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80.0F);
                mTvScangarbageSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                mTvScangarbageNumber.setText(FileSizeUtils.getValue(size));
                mTvScangarbageSize.setText(FileSizeUtils.getUnit(size));
            }
            applyScanFinishedLayout();
            layoutSet.applyTo(mConstraintLayout);
            // Totals are rebuilt with showResult false, so MSG_SCAN_END is not sent and no result
            // animation plays. They are rebuilt on the main thread, as they change the adapter's
            // list.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    computeGarbageTotals(false);
                }
            });
            // The button and back key are ready at once, because no transition runs on this path.
            refreshCleanButton(scannedSize);
            keyBackEnabled = true;
        } else {
            // Fresh scan. The subscriptions are registered before startScanning posts its first
            // increase.
            clearGarbageLists();
            subscribeScanEvents();
            bigEmptyIndicator = rootView.findViewById(R.id.ind_big_empty);
            scanStarted = true;
            startScanning();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The list is passed on to both the finish screen and the result screen.
            transformKeys = getActivity().getIntent().getStringArrayListExtra("key_finish_transformation");
        }

    }

    @Override
    public void initPresenter() {
        // Supplies the adManager that the finish and preload calls depend on.
        adManager = new FinishPresenter(getActivity());
    }

    @OnClick({R.id.layout_garbage_clean, R.id.back_rl})
    public void onViewClicked(View v) {
        switch(v.getId()) {
            case R.id.layout_garbage_clean:
                // isFastClick drops rapid repeat taps before onCleanClicked runs. The back area
                // just finishes the activity.
                if (FileUtils.isFastClick()) {
                    return;
                }

                onCleanClicked();
                break;
            case R.id.back_rl:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the notification origin from the activity intent before the base class inflates
        // the layout. It is forwarded as isFromNotifyClean.
        if (getActivity().getIntent().getBooleanExtra("cleanFromNotification", false)) {
            fromNotification = true;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_garbage_detail;
    }

    @Override
    public void onDestroyView() {
        // Stops the scan and returns the shared flags and sizes to their starting values, so the
        // next view begins a new cycle.
        GarbageScanner.stopScan();
        scanStartTime = 0L;
        selectedTotalSize = 0L;
        scanStarted = false;
        scanInProgress = false;
        scannedSize = 0L;
        apkLoaded = false;
        systemLoaded = false;
        cacheAdLoaded = false;
        appCacheLoaded = false;
        runningAppLoaded = false;
        // Drops the delayed MSG_ENABLE_CLEAN and any pending result animation post, so neither
        // runs after the views are unbound.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        cancelRotation();

        cancelResultAnimator();

        if (garbageItems != null) {
            garbageItems.clear();
        }

        super.onDestroyView();
        // The bus is cleared in a background task, and the views are unbound last.
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                RxBus.clear();
            }
        });
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // Runs once every scan result list has arrived: stores the results, then builds the totals.
    private void startScanTask()
    {
        // Set before the background work, so bus events that arrive meanwhile are ignored and no
        // other list handler can start this task again.
        scanInProgress = true;
        ScheduledExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                // The finish time, sizes and cached lists stored here are what initView's restore
                // branch reads within three minutes.
                PrefsHelper.getInstance().putLong("key_clean_scan_finish_time", System.currentTimeMillis());
                PrefsHelper.getInstance().putLong("key_clean_scan_finish_size", scannedSize);
                PrefsHelper.getInstance().putLong("key_clean_scan_random_size", randomSize);
                if (dataCache != null) {
                    dataCache.put("cacheandadFilelist", cacheAndAdFiles);
                    dataCache.put("apkFilelist", apkFiles);
                    dataCache.put("systemlist", systemFiles);
                    dataCache.put("RunningThirdAppList", runningAppFiles);
                    dataCache.put("appCachelist", appCacheFiles);
                }
                // The totals change the list the adapter shows and its groups, so they are built on
                // the main thread.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        computeGarbageTotals(true);
                    }
                });
                // All bus subscriptions are dropped once the scan results are stored, because no
                // further scan events are needed.
                RxBus.clear();
            }
        });
    }
}
