/*
 * Serves as the process-wide Application: onCreate stores the singleton, registers a lifecycle
 * tracker that flips isForeground, sets up preferences, xUtils and MMKV, adds crash and leak
 * tooling only in debug builds, pre-initializes Umeng, then starts a two-task startup sequence.
 * Static getters lazily cache system services through getInstance, so they need onCreate to have
 * run first. Version info, user apps and installed apps are kept in public static fields that the
 * rest of the process shares. Process lookup, the user-app scan and full Umeng init are each gated
 * on PrivacyAgreement, and onTrimMemory drops caches once the UI is hidden.
 */
package com.valtevex.aimanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.valtevex.aimanager.kill.DataHandler;
import com.valtevex.aimanager.manager.target26.Target28Helper;
import com.umeng.commonsdk.UMConfigure;
import com.squareup.leakcanary.LeakCanary;

import org.xutils.x;

import com.app.core.common.base.ApkInfo;
import com.app.core.common.base.ScheduleUtil;
import com.app.core.common.init.AppInitializer;
import com.app.core.feature.common.util.AppConfig;
import com.app.core.feature.common.util.AppUtil;
import com.app.core.feature.common.util.CleanConfig;
import com.app.core.feature.common.util.CrashHandler;
import app.prefs.AppLog;
import com.app.core.feature.common.util.MmkvHelper;
import com.app.core.feature.common.util.SpUtil;
import com.app.core.feature.common.util.ThreadUtil;
import com.app.core.feature.data.ApkInfoManager;
import com.app.core.feature.model.InstalledApp;
import com.app.core.handler.IconsHandler;
import com.app.core.handler.RootHandler;
import com.app.core.handler.icon.IconPackCache;
import com.app.core.sdk.PrivacyAgreement;
import com.app.core.sdk.UmengInit;
import com.app.core.startup.core.StartupSequence;
import com.app.core.startup.task.PrimaryStartupTask;
import com.app.core.startup.task.SecondaryStartupTask;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目的Application
 */

public class MainManagerAppApplication0 extends MultiDexApplication {
    public static final int MAX_APP_COUNT = 120;

    /**
     * 已安装的软件包列表
     */
    public static List<InstalledApp> installedAppList;

    /**
     * 版本名
     */
    public static String versionName;
    /**
     * 版本号
     */
    public static int versionCode;

    /**
     * 应用安装包名
     */
    public static String packageName;

    public static String cachedAppName;
    public static String cachedLabel;
    /**
     * Starts empty; initApkinfo schedules a scan only while it is empty, and the scan swaps in a
     * whole new list rather than adding to this one.
     */
    public static List<ApkInfo> userApps = new ArrayList<>();

    /**
     * These three are filled on first use by getAm, getPm and getMetrics and are not refreshed
     * afterwards.
     */
    public static ActivityManager activityManager;
    public static PackageManager packageManager;
    public static DisplayMetrics displayMetrics;
    /**
     * Set in onCreate right after super; until then every static helper that calls getInstance or
     * reads instance gets null.
     */
    private static MainManagerAppApplication0 instance;
    /**
     * Only written in the shown code by onTrimMemory, which resets it to false when the UI is
     * hidden.
     */
    public static boolean isLowMemory;
    /**
     * Written by ForegroundTracker on resume and pause, and cleared by onTrimMemory when the UI is
     * hidden.
     */
    public static boolean isForeground;
    /**
     * Cleared when the user exits from the main screen.
     */
    public static boolean shouldAliveService = true;
    /**
     * Suffix of some preference keys; empty, so those keys are used as written.
     */
    public static String prefSuffix = "";

    public static int counter;
    /**
     * A second cache of the same PackageManager: getPackManager fills this one under the class
     * lock, while getPm fills packageManager without locking.
     */
    private static PackageManager packageManagerCache;

    /**
     * The three handlers are created lazily by their getters; dataHandler can also be replaced
     * through setDataHandler and iconsHandler through resetIconsHandler.
     */
    private DataHandler dataHandler;
    private RootHandler rootHandler;
    private IconsHandler iconsHandler;

    private Object lock;
    /**
     * 图标缓存对象
     */
    public final IconPackCache iconCache = new IconPackCache();

    /**
     * 奔溃窗口捕获的异常信息
     */
    private Map<String, String> crashExtras = new HashMap<>();

    /**
     * 存储异常时间格式
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");


    /**
     * Registered once in onCreate, it tracks foreground state from resume and pause callbacks
     * only; all other callbacks are left empty.
     */
    public   class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

        private ForegroundTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            isForeground = true;

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing any activity clears the flag and the next activity's resume sets it again,
            // so during a switch between activities it briefly reads false.
            isForeground = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private static final int cpuCount =
            Runtime.getRuntime().availableProcessors();
    /**
     * Clamps one less than the core count into the range 2 to 4; for example 8 cores gives
     * min(7,4)=4, while 2 cores gives min(1,4)=1 and then max(2,1)=2.
     */
    private static final int poolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    /**
     * Before the user agreement is accepted it returns the app-name string resource without
     * querying running processes; otherwise it scans every process without breaking, so the last
     * pid match wins and an empty string is returned when nothing matches.
     */
    private String getCurrentProcessName() {
        if (!PrivacyAgreement.isAuthUserAgreement()) {
            return getString(R.string.mainmanager_app_name_0);
        }
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                currentProcessName = appProcess.processName;
            }
        }
        return currentProcessName;
    }

    /**
     * 初始化程序数据
     */

    private void initCleanData(final Application app) {
        //先读取版本信息
        loadPackageInfo();

        // Resets the home-key flag, starts CleanConfig.initConfig on a ThreadUtil task so the
        // caller is not blocked, then stamps isHomeTime with the current time in milliseconds.
        SpUtil.getInstance().putBoolean("isPressHomeKey", false);
        ThreadUtil.executeNormalTask("-MainManagerAppApplication0-initCleanDetailData-264--", new Runnable() {
            @Override
            public void run() {
                CleanConfig.initConfig();

            }
        });
        SpUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());

    }

    /**
     * 注册奔溃异常捕获器，收集异常捕获信息
     */
    private void installCrashHandler() {
        // Installed only from the debug branch of onCreate; the callback posts the work to the
        // main looper, so the crash file write and the log line run on the main thread.
        CrashHandler.install(new CrashHandler.ExceptionCallback() {
            @Override
            public void handlerException(Thread t, final Throwable e) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any Throwable raised while reporting is swallowed, so writing the crash
                        // report never raises a second exception.
                        try {
                            saveCrashInfo2File( e);
                            AppLog.e("jms", "HI~~~~HI-->>" + getStackTraceText(e));
                        } catch (Throwable e) {
                        }
                    }
                });

            }
        });
    }

    /***
     * 载入版本号、版本名及包名
     */
    private static void loadPackageInfo() {
        try {

            // Goes through getPm and getInstance, so it needs instance to be set; on any exception
            // the trace is printed and versionCode, versionName and packageName keep their
            // previous values.
            PackageInfo packageInfo = getPm().getPackageInfo(getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy and unsynchronized; a race on the first call only fetches the same system service
     * twice.
     */
    public static ActivityManager getAm() {
        if (activityManager == null) {
            activityManager = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }


    public static Context getAppContext() {
        return instance;
    }

    /**
     * Casts the application context, so a Context from a process whose application is another
     * class throws ClassCastException.
     */
    public static MainManagerAppApplication0 getApplication(Context context) {
        return (MainManagerAppApplication0) context.getApplicationContext();

    }

    public static MainManagerAppApplication0 getInstance() {
        return instance;
    }

    public static DisplayMetrics getMetrics() {
        if (displayMetrics == null) {
            displayMetrics = getInstance().getResources().getDisplayMetrics();
        }

        return displayMetrics;
    }

    /**
     * Double-checked lock on the class object, so only the first callers contend for the lock
     * before the field is filled.
     */
    public static PackageManager getPackManager() {
        if (packageManagerCache == null) {
            synchronized (MainManagerAppApplication0.class) {
                if (packageManagerCache == null) {
                    packageManagerCache = getInstance().getPackageManager();
                }
            }
        }
        return packageManagerCache;

    }
    public static PackageManager getPm() {
        if (packageManager == null) {
            packageManager = getInstance().getPackageManager();
        }

        return packageManager;
    }

    /**
     * 获取当前进程名称
     *
     * @param pid pid
     * @return 进程名称
     */

    public static String getProcessName(int pid) {
        // Before the agreement it returns a fixed package string without touching ActivityManager;
        // otherwise it returns the first pid match, and null when the list is null or no process
        // matches.
        if (!PrivacyAgreement.isAuthUserAgreement()) {
            return "com.valtevex.aimanager";
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getAm().getRunningAppProcesses();

        if (runningAppProcesses == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {

            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }

        return null;
    }


    /**
     * 从 context 转化为 activity对象
     */
    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers recursively until it finds an Activity; for example a
        // ContextThemeWrapper around an Activity yields that Activity, while the Application
        // context unwraps to a base that is neither kind and yields null.
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }




    /**
     * 获取数据句柄
     *
     * @return DataHandler
     */
    public DataHandler getDataHandler() {
        // Lazy creation without synchronization, like the other two handler getters below.
        if (dataHandler == null) {
            dataHandler = new DataHandler(this);
        }
        return dataHandler;
    }


    public IconsHandler getIconsHandler() {
        if (iconsHandler == null) {
            iconsHandler = new IconsHandler(this);
        }
        return iconsHandler;
    }

    public RootHandler getRootHandler() {
        if (rootHandler == null) {
            rootHandler = new RootHandler(this);
        }
        return rootHandler;
    }

    /**
     * 初始化用户app列表
     */
    public void initApkinfo() {
        // Three gates must all pass: agreement accepted, storage permission per Target28Helper,
        // and an empty userApps; the scan is handed to ScheduleUtil with 100, so two calls made
        // before it runs can both schedule a scan.
        if (PrivacyAgreement.isAuthUserAgreement()) {
            if (new Target28Helper(this).hasStoragePermission()) {
                if (userApps.isEmpty()) {
                    ScheduleUtil.executeScheduledTask(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.e("jms", "初始化apkInfos首次开始:");

                            // Replaces the static reference, so code still holding the old empty
                            // list does not see the result.
                            userApps = AppUtil.getUserApps(getBaseContext());
                        }
                    }, 100);
                }
            }
        }



    }

    /**
     * app初始化
     */
    public void initApplication(Application app) {

        // Delegates to initCleanData, which loads version info first and then the clean settings.
        initCleanData(app);

    }
    /**
     * 友盟初始化
     */
    public void initData() {
        // Only when the agreement is accepted does it store the package name in MMKV under
        // "O0o0o0o0o", read it back for the log, run the full Umeng init and start the user-app
        // scan; otherwise it only logs the flag.
        boolean isLegal = PrivacyAgreement.isAuthUserAgreement();
            AppLog.e("jms", "umInitConfig  initData() isLegal==" + isLegal);
        if (isLegal) {
            MmkvHelper.getInstance().setString("O0o0o0o0o",MainManagerAppApplication0.getInstance().getPackageName());
            AppLog.e("jms", "initData()  main=" + MmkvHelper.getInstance().getString("O0o0o0o0o", ""));

        // 友盟初始化
         (new UmengInit()).UMinit(AppUtil.getContext());

        //执行初始化app
        initApkinfo();

    }
    }

    /**
     * 初始化数据句柄，已完整加载时发送加载完成广播
     */
    public void initDataHandler() {
        // With no handler it creates one and sends nothing in that call; with an existing fully
        // loaded handler it broadcasts FULL_LOAD_OVER; an existing handler that is not fully
        // loaded leads to no action.
        DataHandler dataHandler = this.dataHandler;
        if (dataHandler == null) {
            this.dataHandler = new DataHandler(this);
        } else if (dataHandler.fullLoaded) {
            sendBroadcast(new Intent("com.valtevex.aimanager.FULL_LOAD_OVER"));
        }

    }
    @DebugLog //跟踪打印
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup because the initializers below and the static getters
        // reach the application through getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        //记录启动时间
        AppLog.e("jms", "dfafdafaf start==" + System.currentTimeMillis());
        long start = System.currentTimeMillis();

        // The preferences file is named after the package with "_mypre" appended; mode 0 is
        // Context.MODE_PRIVATE.
        SpUtil.init(this, getPackageName() + "_mypre", 0);
        AppInitializer.init(this);
        x.Ext.init(this);
        String rootDir = MmkvHelper.getInstance().initMmkv(this);
        AppLog.e("jms", "mmkv root: " + rootDir);
        // The timeN logs print milliseconds elapsed since start, to measure each stage of
        // onCreate.
        AppLog.e("jms", "time1=" + (System.currentTimeMillis() - start));
        //配置：调试环境
        if (AppConfig.isDebug) {
        x.Ext.setDebug(false);
            // The crash handler, LeakCanary and Umeng logging are installed only when
            // AppConfig.isDebug is true, so release builds get none of them.
            installCrashHandler();
            LeakCanary.install(this);

            //设置日志打印
            UMConfigure.setLogEnabled(true);
        }

 AppLog.e("jms", "time3==" + (System.currentTimeMillis() - start));
        //友盟预初始化
        UMConfigure.preInit(AppUtil.getContext(), "YOUR_UMENG_APPKEY", AppUtil.getContext().getString(R.string.channel_id));
        //启动任务序列
        StartupSequence sequence = StartupSequence.getInstance(this);
        // Adds the primary and then the secondary startup task, starts the sequence, then calls
        // startLock on the same instance.
        sequence.add(new PrimaryStartupTask()).add(new SecondaryStartupTask()).start();
        sequence.startLock();
        AppLog.e("jms", "time4==" + (System.currentTimeMillis() - start));

    }


    /**
     * 界面隐藏时释放内存缓存
     */
    @Override
    public void onTrimMemory(int level) {
        // Only at exactly TRIM_MEMORY_UI_HIDDEN (20) does it reset both flags, clear Glide's
        // memory cache, call getMemoryPer and request a GC.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isForeground = false;
            isLowMemory = false;
            Glide.get(this).clearMemory(); //清理内存缓存
            AppUtil.getMemoryPer();
            System.gc();
        }
        super.onTrimMemory(level);
        // Runs for UI_HIDDEN and every higher level, such as TRIM_MEMORY_COMPLETE (80), but not
        // for running-state levels like RUNNING_CRITICAL (15), which skip both blocks.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            SQLiteDatabase.releaseMemory();
            iconCache.clearCache(this);
        }

    }

    /**
     * 重置图标缓存器
     */
    public void resetIconsHandler() {
        // Existing holders of the previous IconsHandler keep their old instance; only later
        // getIconsHandler calls see the new one.
        iconsHandler = new IconsHandler(this);
    }

    /**
     * 重置root模块
     *
     * @param context context
     */
    public void resetRootHandler(Context context) {
        // Reads the field directly instead of calling getRootHandler, so getRootHandler must have
        // created the handler before this is called.
        rootHandler.resetRootHandler(context);
    }

    /**
     * 保存崩溃信息到文件
     */
    public void saveCrashInfo2File(Throwable ex) {

        // Recreates the map and the date format if they are null; crashExtras lives on between
        // calls, so each crash overwrites the same Build keys.
        if (crashExtras == null)
            crashExtras = new HashMap<>();
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        // Copies every declared field of Build through reflection; a field whose value is null
        // throws in toString, which is caught and printed, and that field is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashExtras.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //拼接捕获的异常信息
        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is unspecified, so the key=value lines come out in no fixed
        // order, followed by verName and then the stack traces.
        for (Map.Entry<String, String> entry : crashExtras.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        //当前版本名
        sb.append("verName=" + versionName + "\n");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        //打印栈堆栈内容
        ex.printStackTrace(printWriter);
        // Also prints each cause in the chain through the same writer after the main trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        //写入文件
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name is "crash-", the formatted local time, a dash, the epoch milliseconds and
            // ".log", so two crashes in the same second still get different names.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // Files are written only when haveSDCard reports external storage, under <external
            // storage>/ai/<package>/crash/; otherwise the built report is dropped.
            if (AppUtil.haveSDCard()) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ai/" + getPackageName() + "/crash/";
                File dir = new File(path);
                //创建保存路径
                if (!dir.exists())
                    dir.mkdirs();
                //超过20个文件时删除前10个
                try {
                    // With more than 20 files it deletes the first 10 entries in listFiles order,
                    // which File.listFiles does not promise to be oldest first; for example 21
                    // files drop to 11 before the new one is added.
                    File[] files = dir.listFiles();
                    if (files != null && files.length > 20)
                        for (int i = 0; i < files.length; i++)
                            //只删除前10条
                            if (i < 10)
                                files[i].delete();
                } catch (Exception e) {

                }
                // Writes with the platform default charset and closes the stream in finally; the
                // outer catch swallows any I/O error so nothing reaches the caller.
                FileOutputStream fos = new FileOutputStream(path + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }

        } catch (Exception e) {
        }
    }

    public void setDataHandler(DataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    /**
     * Writes the shared static list that getmInstalledAppList also replaces.
     */
    public void setmInstalledAppList(List<InstalledApp> mInstalledAppList) {
        MainManagerAppApplication0.installedAppList = mInstalledAppList;
    }


    /**
     * Renders the full trace into a string and returns an empty string if rendering throws.
     */
    public static String getStackTraceText(Throwable tr) {
        try {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.close();
            return sw.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取已安装应用列表并存入数据库
     */
    public static List<InstalledApp> getmInstalledAppList() {
        // Each call rebuilds the list through ApkInfoManager, which also stores it in the
        // database, and replaces the static field; it uses instance, so it needs onCreate to have
        // run.
        installedAppList = new ApkInfoManager().saveApkInfoToDB(instance);
        return installedAppList;
    }

    /**
     * 获取图标包缓存
     */

    public static IconPackCache iconPackCache(Context context) {
        // Goes through getApplication's cast, so any Context of this process reaches the one
        // shared IconPackCache.
        return getApplication(context).iconCache;
    }



    public void getSystemInfo() {
    }



}
