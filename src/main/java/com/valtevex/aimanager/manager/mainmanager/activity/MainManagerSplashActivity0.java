/*
 * Runs the splash screen: a user without the stored "user_agreement" flag gets the privacy and
 * permission dialog, and any other user gets the splash layout and a timed jump to
 * MainManagerActivity. Every timed jump is a message to SplashHandler, which holds the activity
 * weakly and passes the message to the private handleMessage; that method clears all queued
 * messages, starts the main screen and finishes. initViewAndData picks the jump delay (500, 400 or
 * 4000 ms) from stored preference switches, and splashLoadingUpDone runs in the background at the
 * same time. onPause drops queued jumps and sets shouldJump, so that onResume posts a new jump at
 * once. The static userApps list is filled by delayed tasks from onCreate, onGranted and
 * onWindowFocusChanged, each scheduled only while the list is empty.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.target26.Target26HelperOld;
import com.valtevex.aimanager.wxapi.NotifyManagerService;

import com.app.core.common.base.ScheduleUtil;
import lib.cleaner.app.feature.common.time.TimeUtils;
import lib.cleaner.app.feature.common.util.TaskRunner;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.BuildFlags;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.NetworkUtils;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.cleaner.app.feature.common.ad.SplashAdHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class MainManagerSplashActivity0 extends Activity implements View.OnClickListener {

    private int countdownSeconds = 5;

    /**
     * Created only in initViewAndData, so it stays null on the agreement-dialog path; onResume and
     * onPause use that null to tell the two paths apart.
     */
    public SplashHandler mHandler;

    /**
     * Static and holding only a WeakReference, so a delayed message still queued keeps no strong
     * reference to the activity; a message that arrives after the activity is collected is
     * dropped.
     */
    public static class SplashHandler extends Handler {

        public WeakReference<MainManagerSplashActivity0> mActivity;

        private SplashHandler(MainManagerSplashActivity0 activity) {
            // The no-argument Handler constructor binds to the calling thread's looper;
            // initViewAndData runs from onCreate, so messages are handled on the main thread.
            super();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null && mActivity.get() != null) {
                mActivity.get().handleMessage(msg);
            }
        }
    }


    /**
     * isFinished is set by finish(), isResumed is true only between onResume and onPause, and
     * shouldJump is set by onPause when a handler exists.
     */
    public boolean isFinished = false;
    public boolean isResumed = false;
    public boolean shouldJump = false;

    /**
     * Message codes for handleMessage: the resume and pause codes act only while resumed, and the
     * delay code acts only while not finished.
     */
    private final int msgResumeJump = 1;

    private final int msgPauseJump = 2;
    private final int msgDelayJump = 3;
    private RelativeLayout splashRootLayout;

    private SplashAdHelper splashAdHelper;
    private ImageView adImageView;
    private TextView skipTextView;

    /**
     * Each branch removes every queued callback and message before starting MainManagerActivity,
     * so one jump cancels the other timers and the main screen opens once; the "clean_comefrom"
     * extra names this activity as the source.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case msgDelayJump:
                AppLog.e("jms", "isFinined==" + isFinished);
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                // A delay jump sent after finish(), for example by a later skip tap, starts
                // nothing.
                if (!isFinished) {
                    Intent mainInt = new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class);
                    mainInt.putExtra("clean_comefrom", "MainManagerSplashActivity0");
                    startActivity(mainInt);
                    finish();
                }
                break;
            case msgResumeJump:
                AppLog.e("jms", "isResumed==" + isResumed);
                // If the screen is not resumed the message is ignored; onPause has already set
                // shouldJump, so the next onResume sends a fresh resume jump.
                if (isResumed) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    Intent intent = new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class);
                    intent.putExtra("clean_comefrom", "MainManagerSplashActivity0");
                    startActivity(intent);
                    finish();
                }
                break;

            case msgPauseJump:
                AppLog.e("jms", "isResumed==" + isResumed);
                if (isResumed) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    Intent intent = new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class);
                    intent.putExtra("clean_comefrom", "MainManagerSplashActivity0");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Must run after setContentView, because it looks up the skip view; it creates the handler,
     * starts the background loading, wires the skip button, and then queues exactly one delayed
     * jump.
     */
    public void initViewAndData() {
        mHandler = new SplashHandler(this);

        // The jump timer below does not wait for this background work; both run at the same time.
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                splashLoadingUpDone();
            }
        });

        skipTextView = findViewById(R.id.mainmanger_layoutid_flashpage0_skip_0);
        skipTextView.setOnClickListener(this);

        shouldJump = false;
        // A missing time key reads as 0, which makes the elapsed time the whole epoch time, so the
        // 10-minute test fails.
        long clickTime = PrefsHelper.getInstance().getLong("clean_open_screen_ad_time_key", 0);
        long elapsed = System.currentTimeMillis() - clickTime;
        // 10 * 60 * 1000 = 600000 ms; for example, a time stored 3 minutes ago gives elapsed =
        // 180000, which is less than 600000, so with the switch on the jump comes after 500 ms.
        if (PrefsHelper.getInstance().getBoolean("clean_open_screen_ad_switch", false) && elapsed < 10 * 60 * 1000) {
            AppLog.e("jms", "CLEAN_OPEN_SCREEN_AD_SWITCH==");
            mHandler.sendEmptyMessageDelayed(msgDelayJump, 500);
        } else {
            AppLog.e("jms", "CLEAN_SPLASH_AD_SWITCH==");
            // With the splash ad switch on, a connected device with "splash_open_ad_switch" set
            // waits 4000 ms, and any other device jumps after 400 ms through goNextCode.
            if (PrefsHelper.getInstance().getBoolean(BuildFlags.CLEAN_SPLASH_AD_SWITCH, false)) {
                AppLog.e("jms", "CLEAN_SPLASH_AD_SWITCH==1111");
                if (NetworkUtils.hasNetWork() && PrefsHelper.getInstance().getBoolean("splash_open_ad_switch", false)) {
                    AppLog.e("jms", "CLEAN_SPLASH_AD_SWITCH==1112");
                    mHandler.sendEmptyMessageDelayed(msgDelayJump, 4 * 1000);
                } else {
                    goNextCode();
                }
                // Stores the time that the first branch reads, so a relaunch within 10 minutes
                // takes the 500 ms path when the open-screen switch is on.
                PrefsHelper.getInstance().putLong("clean_open_screen_ad_time_key", System.currentTimeMillis());
            } else {
                AppLog.e("jms", "CLEAN_SPLASH_AD_SWITCH==1113");
                // Both switches off: plain 500 ms jump.
                mHandler.sendEmptyMessageDelayed(msgDelayJump, 500);
            }
        }
    }

    public void startCountDown() {
    }


    /**
     * Every jump path ends here; clearing the queue first keeps a delayed jump from firing for a
     * screen that is already finishing, and isFinished covers messages sent afterwards.
     */
    @Override
    public void finish() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        isFinished = true;
        super.finish();
    }

    /**
     * Created on both onCreate paths, because the storage check at the end of onCreate uses it
     * even when the agreement flag is already stored.
     */
    private Target26HelperOld target26Helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainManagerAppApplication0.isForeground = true;
        PrefsHelper.getInstance().putLong("clean_first_click_splash_btn_time", System.currentTimeMillis());
        target26Helper = new Target26HelperOld(this);
        if (PrefsHelper.getInstance().getBoolean("user_agreement", false)) {
            // 0 means no enter animation; the named resource is used as the exit animation.
            overridePendingTransition(0, R.anim.mainmanager_slide_delay_180_0);
            setContentView(R.layout.mainmanager_splash_0);
            initViewAndData();
        } else {
            // With every permission already held the check shows no dialog, so the same dialog
            // asks for the agreement; agreeing requests the held permissions, and onGranted runs.
            if (target26Helper.checkTarget26Permission()) {
                target26Helper.showPrivacyDialog(new ArrayList<String>(), Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), false);
            }
            // Each of the three callbacks opens MainManagerActivity without the "clean_comefrom"
            // extra, unlike the jumps that go through handleMessage.
            target26Helper.setPermissionListener(new Target26HelperOld.PermissionCallback() {
                @Override
                public void onGranted() {
                    AppLog.e("jms", "onGranted()");
                    // The app list is only scheduled to load while it is empty. 60 * 21 = 1260
                    // is the delay argument, in milliseconds (ScheduleUtil).
                    if (MainManagerAppApplication0.userApps.isEmpty()) {
                        ScheduleUtil.executeScheduledTask(new Runnable() {
                            @Override
                            public void run() {
                                MainManagerAppApplication0.userApps = FileUtils.getUserApps(getBaseContext());
                            }
                        }, 60 * 21);
                    }
                    Calendar cal = Calendar.getInstance();
                    int day = cal.get(Calendar.DAY_OF_YEAR);
                    int year = cal.get(Calendar.YEAR);
                    // This stores YEAR and DAY_OF_YEAR as one int. For example, year Y on day
                    // 45 stores Y * 1000 + 45.
                    PrefsHelper.getInstance().putInt("clean_newuser_first_day_click", year * 1000 + day);//第一次点击清理按钮的日期
                    startActivity(new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class));
                    MainManagerSplashActivity0.this.finish();
                }

                @Override
                public void onDenied() {
                    AppLog.e("jms", "onDenied()");
                    startActivity(new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class));
                    MainManagerSplashActivity0.this.finish();
                }

                @Override
                public void goSetting() {
                    AppLog.e("jms", "goSetting()");
                    startActivity(new Intent(MainManagerSplashActivity0.this, MainManagerActivity.class));
                    MainManagerSplashActivity0.this.finish();
                }
            });

        }
        // On either path, if storage permission is already held, the app list load is scheduled
        // with the same 1260 ms delay used in onGranted.
        if (target26Helper.hasStoragePermission()) {
            if (MainManagerAppApplication0.userApps.isEmpty()) {
                ScheduleUtil.executeScheduledTask(new Runnable() {
                    @Override
                    public void run() {
                        MainManagerAppApplication0.userApps = FileUtils.getUserApps(getBaseContext());
                    }
                }, 60 * 21);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued jumps so that none reaches the activity after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        // Pending jumps are dropped while the screen is in the background, and shouldJump is set
        // so that onResume posts a new jump.
        MainManagerAppApplication0.isForeground = false;
        AppLog.e("jms", "onPause() shouldJump==" + shouldJump + ",isResumed==" + isResumed);
        // On the dialog path the handler is null, so shouldJump stays false there.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            shouldJump = true;
        }
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        MainManagerAppApplication0.isForeground = true;
        super.onResume();
        isResumed = true;
        AppLog.e("jms", "onResume() shouldJump==" + shouldJump + ",mHandler==" + mHandler);
        // isResumed is already true at this point, so the resume jump posted here passes its check
        // and opens the main screen right away.
        if (shouldJump) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(msgResumeJump);
            }
        } else if (mHandler == null) {
            if (PrefsHelper.getInstance().getBoolean("user_agreement", false)) {
                Intent intent = new Intent(this, MainManagerActivity.class);
                intent.putExtra("clean_comefrom", "MainManagerSplashActivity0");
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Does nothing when the handler is null; otherwise it queues a delay jump after 400 ms.
     */
    private void goNextCode() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(msgDelayJump, 400);
        }
    }


    /**
     * Runs on a TaskRunner thread: it clears today's cleaned-garbage total when the current day
     * value is past the stored last-clean day, calls getMemoryPer and hasNetWork and discards
     * their results, and may start the notification service.
     */
    private void splashLoadingUpDone() {
        //初始化清理缓存数据
        if (TimeUtils.getTimeByDay() > PrefsHelper.getInstance().getInt("clean_last_click_clean_garbage")) {
            PrefsHelper.getInstance().putLong("clean_today_total_clean_garbage", 0);
        }
        FileUtils.getMemoryPer();
        NetworkUtils.hasNetWork();
        // JELLY_BEAN_MR2 is API 18; the "mainmanager_notify_clean_0_switch" preference defaults to
        // true, so only an explicit false turns the service off.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {//加入了高于4.3的版本,判断是否有通知功能
            if (PrefsHelper.getInstance().getBoolean("mainmanager_notify_clean_0_switch", true) && FileUtils.isNotifyPermissionEnabled()) {
                // The running check uses the class name as a string, so renaming or moving
                // NotifyManagerService requires changing this string as well.
                if (!FileUtils.isRunning(MainManagerAppApplication0.getInstance(), "com.valtevex.aimanager.wxapi.NotifyManagerService")) {
                    startService(new Intent(MainManagerAppApplication0.getInstance(), NotifyManagerService.class));
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both ids send an immediate delay jump, which clears the queued timer in handleMessage
        // and opens the main screen unless the activity has finished.
        switch (v.getId()) {
            case R.id.mainmanger_layoutid_flashpage0_skip_0:
                mHandler.sendEmptyMessage(msgDelayJump);
                break;
            case R.id.mainmanger_layoutid_mine_ad_0:
                mHandler.sendEmptyMessage(msgDelayJump);
                break;
        }
    }

    /**
     * Runs on every focus gain or loss, and it does not check any permission, unlike the
     * scheduling at the end of onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (MainManagerAppApplication0.userApps.isEmpty()) {
            ScheduleUtil.executeScheduledTask(new Runnable() {
                @Override
                public void run() {
                    MainManagerAppApplication0.userApps = FileUtils.getUserApps(getBaseContext());
                }
            }, 60 * 21);
        }
    }
}
