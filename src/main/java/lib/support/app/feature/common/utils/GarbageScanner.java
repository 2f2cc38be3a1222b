/*
 * Runs one background pass in fixed phases: Android/data, Android/obb, the clean-path table, the
 * APK walk, then running apps. Per-app findings are merged in maps keyed by package or name, so
 * each app shows once with one sub-entry per folder. Progress is counted in steps announced up
 * front through totalScanNum. The public lists are filled only after the folder phases, and
 * GarbageInfoCache receives its copies only when the whole walk ends unstopped. The stop flags are
 * static, so one stop halts every scanner that is walking.
 */
package lib.support.app.feature.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.assist.clear.bean.CleanScanGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.app.common.framework.support.utils.bus.RxBus;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.core.data.cleanpath.CleanPathDbLoader;
import lib.support.app.core.task.ScheduledExecutor;

/**
 * The junk scan. It walks external storage on the scan executor and finds:
 * <ul>
 * <li>app caches: Android/data/&lt;package&gt;/cache of installed apps (TYPE_CACHE);</li>
 * <li>leftovers: Android/data and Android/obb folders of apps no longer installed
 * (TYPE_REMAIN_DATA);</li>
 * <li>the folders of the clean-path table: ad folders (TYPE_AD), an app's junk folders (TYPE_CACHE
 * while it is installed, TYPE_REMAIN_DATA once it is gone) and other junk folders (TYPE_CACHE);</li>
 * <li>APK files anywhere else (TYPE_APK);</li>
 * <li>running apps (TYPE_MEMORY).</li>
 * </ul>
 * Every finding is checked for cleaning. Files are reported through the listener: the paths walked,
 * the sizes of the files found (running apps hold no files and add no size), and scanOver at the
 * end, unless the scan was stopped. Either way it ends by dropping isBusy.
 * <p>
 * Two ways in: an instance with its own listener (scanGarbage, release), or the static scanAll,
 * which posts what it finds as RxBus events.
 */
public class GarbageScanner {
    /**
     * Set by release and stopScan: a running walk stops and reports nothing more. A new scan
     * clears it.
     */
    public static volatile boolean isStopped;
    /**
     * The same stop, under the name the stubborn-junk screen reads.
     */
    public static volatile boolean stopRequested;
    /**
     * True from the start of a scan until its walk has ended.
     */
    public static volatile boolean isBusy;

    /**
     * App caches, ad folders and leftovers: everything made of folders.
     */
    public final List<OneLevelGarbageInfo> oneLevelCacheList = new CopyOnWriteArrayList<>();
    /**
     * APK files the walk found, one entry per file.
     */
    public final List<OneLevelGarbageInfo> oneLevelApkList = new CopyOnWriteArrayList<>();
    /**
     * The leftovers of oneLevelCacheList on their own.
     */
    public final List<OneLevelGarbageInfo> oneLevelRemainDataList = new CopyOnWriteArrayList<>();
    /**
     * Running apps.
     */
    public final List<OneLevelGarbageInfo> oneLevelOtherList = new CopyOnWriteArrayList<>();
    /**
     * oneLevelCacheList under the name the stubborn-junk screen reads.
     */
    public final List<OneLevelGarbageInfo> garbageList = oneLevelCacheList;

    /**
     * The application context, when there is one, so a scanner that outlives a screen does not
     * hold it.
     */
    private final Context context;
    private final ScanManager.ScanListener listener;
    /**
     * Per instance and never cleared, so a released scanner stays stopped even after another scan
     * clears the static flags.
     */
    private volatile boolean released;
    /**
     * Only scanAll changes this. Instance scans always include running apps.
     */
    private boolean scanRunningApps = true;

    /**
     * Folders already reported, so that the APK walk does not count them twice.
     */
    private final Set<String> reportedPaths = new HashSet<>();

    public GarbageScanner(Context context, ScanManager.ScanListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /**
     * Starts the walk and returns at once. scanType 0, the full scan, is the only kind.
     */
    public void scanGarbage(int scanType) {
        // All flags are set before the task is queued, so a caller sees isBusy as soon as this
        // returns.
        isStopped = false;
        stopRequested = false;
        isBusy = true;
        ScheduledExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                try {
                    walk();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // isBusy drops before scanOver, so a listener reacting to scanOver already
                    // sees the scanner idle.
                    isBusy = false;
                }
                // An exception in walk still ends in scanOver unless a stop was set. A stop
                // suppresses it even if the walk had finished.
                if (!stopped()) {
                    listener.scanOver();
                }
            }
        });
    }

    /**
     * Stops the walk; the listener hears nothing more from it.
     */
    public void release() {
        // Setting the static flags also stops any other scanner that is walking.
        released = true;
        isStopped = true;
        stopRequested = true;
    }

    /**
     * Scans on behalf of a screen that listens on RxBus: "scanFile" (String) for each path walked,
     * "increaseSize" (Long) for each size found, then the findings: "cacheandadFilelist",
     * "apkFilelist", "systemlist" (this scan finds no system files, so it is empty) and
     * "RunningThirdAppList" (List of OneLevelGarbageInfo; empty unless withRunningApps), and
     * "appCachelist" (List of SecondLevelGarbageInfo; internal app caches cannot be read, so it is
     * empty). Returns at once.
     */
    public static void scanAll(Context context, boolean withRunningApps) {
        BusListener busListener = new BusListener();
        GarbageScanner scanner = new GarbageScanner(context, busListener);
        // The listener reads the scanner's lists in scanOver. It is wired before scanGarbage, so
        // it is in place before the walk can finish.
        busListener.scanner = scanner;
        scanner.scanRunningApps = withRunningApps;
        scanner.scanGarbage(0);
    }

    /**
     * Stops the scan scanAll started.
     */
    public static void stopScan() {
        isStopped = true;
        stopRequested = true;
    }

    /**
     * Deletes what is checked under the groups (CleanScanGarbageInfo) among items, on a worker
     * thread: the checked folders of cache, ad, leftover and other findings (an app cache held by
     * the system is cleared through SystemCacheCleaner), checked APK files; checked running apps
     * are stopped. Rows other than groups are skipped: they are reached through their group.
     */
    public static void clean(ArrayList<MultiItemEntity> items) {
        final List<OneLevelGarbageInfo> chosen = new ArrayList<>();
        for (MultiItemEntity item : items) {
            // Only group rows contribute, and a group without sub items adds nothing.
            if (item instanceof CleanScanGarbageInfo && ((CleanScanGarbageInfo) item).getSubItems() != null) {
                chosen.addAll(((CleanScanGarbageInfo) item).getSubItems());
            }
        }
        ScheduledExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                boolean systemCacheCleared = false;
                for (OneLevelGarbageInfo info : chosen) {
                    // The flag is passed in so SystemCacheCleaner.clearCache runs at most once
                    // across all chosen findings.
                    systemCacheCleared |= cleanOne(info, systemCacheCleared);
                }
                // All four cached types are dropped whatever was chosen, even when nothing was
                // checked or a delete failed.
                GarbageInfoCache.getInstance().cleanOneTypeInfo("type_apk");
                GarbageInfoCache.getInstance().cleanOneTypeInfo("type_memory");
                GarbageInfoCache.getInstance().cleanOneTypeInfo("type_db");
                GarbageInfoCache.getInstance().cleanOneTypeInfo("type_androidData");
            }
        });
    }

    /**
     * Returns whether the system cache was cleared (it is cleared once per clean).
     */
    private static boolean cleanOne(OneLevelGarbageInfo info, boolean systemCacheCleared) {
        if (info == null || info.getGarbageType() == null) {
            return false;
        }
        switch (info.getGarbageType()) {
            case TYPE_APK:
            case TYPE_APK_INSTALLED:
            case TYPE_APK_UNINSTALLED:
                // An APK is deleted only when its finding is wholly checked. The delete result is
                // ignored.
                if (info.isAllChecked() && info.getGarbageCatalog() != null) {
                    new File(info.getGarbageCatalog()).delete();
                }
                return false;
            case TYPE_MEMORY:
                if (info.isAllChecked()) {
                    FileUtils.killProcess(info.getAppPackageName());
                }
                return false;
            default:
                boolean cleared = false;
                // A finding with no sub-entries is handled as a single folder, deleted only when
                // wholly checked.
                if (info.getSubGarbages() == null || info.getSubGarbages().isEmpty()) {
                    if (info.isAllChecked() && info.getGarbageCatalog() != null) {
                        AppIconUtils.deleteFileAndFolder(new File(info.getGarbageCatalog()));
                    }
                    return false;
                }
                for (SecondLevelGarbageInfo sub : info.getSubGarbages()) {
                    if (!sub.isChecked()) {
                        continue;
                    }
                    if (sub.getGarbageType() == AppMangerGarbageType1.TYPE_APP_CACHE_IN_SYSTEM) {
                        // cleared stops a second clearCache within this finding, and
                        // systemCacheCleared stops one across findings.
                        if (!systemCacheCleared && !cleared) {
                            SystemCacheCleaner.clearCache();
                            cleared = true;
                        }
                    } else if (sub.getFilecatalog() != null) {
                        AppIconUtils.deleteFileAndFolder(new File(sub.getFilecatalog()));
                    }
                }
                // Reports whether this finding triggered the system clear, so the caller can OR it
                // into its flag.
                return cleared;
        }
    }

    private boolean stopped() {
        // Any one flag stops the walk: this instance's release, or either static stop.
        return released || isStopped || stopRequested;
    }

    private void walk() {
        File root = Environment.getExternalStorageDirectory();
        PackageManager pm = context.getPackageManager();
        Map<String, String> installed = new HashMap<>();
        // Package name mapped to its label, or to the package name when the label is empty. Every
        // later phase asks this map whether an app is installed.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            installed.put(info.packageName, labelOf(pm, info.applicationInfo, info.packageName));
        }
        List<CleanPathDbLoader.CleanPath> cleanPaths = CleanPathDbLoader.getCleanPaths();
        File[] dataDirs = listDirs(new File(root, "Android/data"));
        File[] obbDirs = listDirs(new File(root, "Android/obb"));
        // One step per data and obb folder and per table row, plus 2 for the APK walk and running
        // apps. For example, 40 + 5 + 100 + 2 gives 147, and each step later calls currentNumber
        // once.
        listener.totalScanNum(dataDirs.length + obbDirs.length + cleanPaths.size() + 2);

        Map<String, OneLevelGarbageInfo> caches = new HashMap<>();
        Map<String, OneLevelGarbageInfo> leftovers = new HashMap<>();
        for (File dir : dataDirs) {
            if (stopped()) {
                return;
            }
            String pkg = dir.getName();
            // The app's own folder is skipped but still counted as a step.
            if (!pkg.equals(context.getPackageName())) {
                if (installed.containsKey(pkg)) {
                    // Only the cache subfolder of an installed app is junk. Its other data is left
                    // alone.
                    addFolder(caches, pkg, AppMangerGarbageType1.TYPE_CACHE, installed.get(pkg), pkg, new File(dir, "cache"), "缓存文件");
                } else {
                    // For an app that is gone, the whole data folder is a leftover.
                    addFolder(leftovers, pkg, AppMangerGarbageType1.TYPE_REMAIN_DATA, pkg, pkg, dir, "数据文件");
                }
            }
            listener.currentNumber();
        }
        for (File dir : obbDirs) {
            if (stopped()) {
                return;
            }
            String pkg = dir.getName();
            // Obb folders of installed apps are skipped, still counting a step.
            if (!installed.containsKey(pkg)) {
                addFolder(leftovers, pkg, AppMangerGarbageType1.TYPE_REMAIN_DATA, pkg, pkg, dir, "扩展数据");
            }
            listener.currentNumber();
        }
        // Taken before the table phase, so it lacks apps the table alone adds. An app already here
        // still gains its table folders, because the same objects are shared.
        List<OneLevelGarbageInfo> androidData = new ArrayList<>(caches.values());
        androidData.addAll(leftovers.values());

        Map<String, OneLevelGarbageInfo> pathFindings = new HashMap<>();
        for (CleanPathDbLoader.CleanPath cleanPath : cleanPaths) {
            if (stopped()) {
                return;
            }
            File folder = new File(root, cleanPath.path);
            if (CleanPathDbLoader.TYPE_AD.equals(cleanPath.type)) {
                // Ad rows with the same name merge into one finding with one sub-entry per folder.
                addFolder(pathFindings, "ad:" + cleanPath.name, AppMangerGarbageType1.TYPE_AD, cleanPath.name, null, folder, cleanPath.name);
            } else if (cleanPath.pkg == null) {
                addFolder(pathFindings, "cache:" + cleanPath.name, AppMangerGarbageType1.TYPE_CACHE, cleanPath.name, null, folder, cleanPath.name);
            } else if (installed.containsKey(cleanPath.pkg)) {
                // Merges into the app's entry from Android/data when there is one, so the app is
                // shown once.
                addFolder(caches, cleanPath.pkg, AppMangerGarbageType1.TYPE_CACHE, installed.get(cleanPath.pkg), cleanPath.pkg, folder, cleanPath.name);
            } else {
                addFolder(leftovers, cleanPath.pkg, AppMangerGarbageType1.TYPE_REMAIN_DATA, cleanPath.name, cleanPath.pkg, folder, cleanPath.name);
            }
            listener.currentNumber();
        }
        List<OneLevelGarbageInfo> tableFindings = new ArrayList<>(pathFindings.values());
        // Order of the result list: installed apps' caches, leftovers, then the table's own
        // findings.
        oneLevelCacheList.addAll(caches.values());
        oneLevelCacheList.addAll(leftovers.values());
        oneLevelCacheList.addAll(tableFindings);
        oneLevelRemainDataList.addAll(leftovers.values());

        // The walk starts at depth 0 and skips folders already reported above.
        walkForApks(root, pm, installed, 0);
        listener.currentNumber();
        // A stop during the APK walk ends here: no running apps, nothing cached.
        if (stopped()) {
            return;
        }

        if (scanRunningApps) {
            findRunningApps(installed);
        }
        listener.currentNumber();

        // Reached only by a walk that was never stopped. GarbageInfoCache stores copies of these
        // lists.
        GarbageInfoCache.getInstance().putOneTypeInfo("type_androidData", androidData);
        GarbageInfoCache.getInstance().putOneTypeInfo("type_db", tableFindings);
        GarbageInfoCache.getInstance().putOneTypeInfo("type_apk", oneLevelApkList);
        GarbageInfoCache.getInstance().putOneTypeInfo("type_memory", oneLevelOtherList);
    }

    /**
     * Adds folder, when it holds any bytes, as a checked entry of the finding stored under key in
     * findings (made when missing), and reports its size.
     */
    private void addFolder(Map<String, OneLevelGarbageInfo> findings, String key, AppMangerGarbageType1 type,
                           String name, String pkg, File folder, String folderName) {
        if (!folder.exists()) {
            return;
        }
        // The path is reported as walked even when the folder is empty or already counted.
        listener.scanFile(folder.getPath());
        long[] sizeAndCount = sizeOf(folder);
        // Empty folders, and paths already added by an earlier phase, are skipped. The first phase
        // to reach a folder owns it, and empty folders stay open to the APK walk.
        if (sizeAndCount[0] <= 0 || !reportedPaths.add(folder.getAbsolutePath())) {
            return;
        }
        // The first folder of a finding sets its catalog. Later folders only add sub-entries.
        OneLevelGarbageInfo info = findings.get(key);
        if (info == null) {
            info = new OneLevelGarbageInfo();
            info.setGarbageType(type);
            info.setAppGarbageName(name);
            info.setAppPackageName(pkg);
            info.setGarbageCatalog(folder.getPath());
            info.setDescp(type.toString());
            info.setAllChecked(true);
            findings.put(key, info);
        }
        SecondLevelGarbageInfo sub = new SecondLevelGarbageInfo();
        sub.setGarbageName(folderName);
        sub.setAppGarbageName(name);
        sub.setFilecatalog(folder.getPath());
        sub.setGarbageSize(sizeAndCount[0]);
        sub.setFilesCount((int) sizeAndCount[1]);
        sub.setGarbageType(type);
        sub.setChecked(true);
        info.addSecondGarbage(sub);
        info.setTotalSize(info.getTotalSize() + sizeAndCount[0]);
        // Everything starts checked, so the selected size tracks the total.
        info.setSelectSize(info.getTotalSize());
        listener.increaseTotalSize(sizeAndCount[0]);
        listener.increaseSelectSize(sizeAndCount[0]);
    }

    private void walkForApks(File dir, PackageManager pm, Map<String, String> installed, int depth) {
        // Depth is capped at 12 below the storage root.
        if (stopped() || depth > 12 || reportedPaths.contains(dir.getAbsolutePath())) {
            return;
        }
        File[] files = dir.listFiles();
        // A null listing, from an unreadable or vanished folder, ends this branch quietly.
        if (files == null) {
            return;
        }
        listener.scanFile(dir.getPath());
        for (File file : files) {
            if (file.isDirectory()) {
                walkForApks(file, pm, installed, depth + 1);
            } else if (file.getName().toLowerCase().endsWith(".apk") && file.length() > 0) {
                addApk(file, pm, installed);
            }
        }
    }

    private void addApk(File file, PackageManager pm, Map<String, String> installed) {
        OneLevelGarbageInfo info = new OneLevelGarbageInfo();
        info.setGarbageType(AppMangerGarbageType1.TYPE_APK);
        info.setGarbageCatalog(file.getPath());
        info.setAppGarbageName(file.getName());
        // Defaults set above remain when the archive cannot be parsed: the file name, and no
        // package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (archive != null && archive.applicationInfo != null) {
            // Pointing the paths at the file lets labelOf load the archive's own label.
            archive.applicationInfo.sourceDir = file.getPath();
            archive.applicationInfo.publicSourceDir = file.getPath();
            info.setAppGarbageName(labelOf(pm, archive.applicationInfo, file.getName()));
            info.setAppPackageName(archive.packageName);
            info.setVersionName(archive.versionName);
            info.setVersionCode(archive.versionCode);
        }
        // An unparsable archive has no package, so it counts as not installed.
        boolean isInstalled = info.getAppPackageName() != null && installed.containsKey(info.getAppPackageName());
        // The type stays TYPE_APK. Only descp records whether the package is installed.
        info.setDescp((isInstalled ? AppMangerGarbageType1.TYPE_APK_INSTALLED : AppMangerGarbageType1.TYPE_APK_UNINSTALLED).toString());
        info.setTotalSize(file.length());
        info.setSelectSize(file.length());
        info.setAllChecked(true);
        oneLevelApkList.add(info);
        listener.increaseTotalSize(file.length());
        listener.increaseSelectSize(file.length());
    }

    private void findRunningApps(Map<String, String> installed) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list means no running-app findings.
        if (processes == null) {
            return;
        }
        Set<String> found = new HashSet<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                // Skips this app, packages with no installed entry, and packages already found in
                // an earlier process.
                if (pkg.equals(context.getPackageName()) || !installed.containsKey(pkg) || !found.add(pkg)) {
                    continue;
                }
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setGarbageType(AppMangerGarbageType1.TYPE_MEMORY);
                info.setAppGarbageName(installed.get(pkg));
                info.setAppPackageName(pkg);
                // A package shared by several processes keeps the pid and memory of the first one
                // seen.
                info.setPid(process.pid);
                info.setDescp(AppMangerGarbageType1.TYPE_MEMORY.toString());
                Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
                // Total PSS is in KB, so 20480 becomes 20971520 bytes. Missing data gives 0.
                long size = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() * 1024L : 0;
                info.setTotalSize(size);
                info.setSelectSize(size);
                info.setAllChecked(true);
                oneLevelOtherList.add(info);
            }
        }
    }

    private static String labelOf(PackageManager pm, ApplicationInfo appInfo, String fallback) {
        if (appInfo != null) {
            try {
                CharSequence label = pm.getApplicationLabel(appInfo);
                // An empty label, like a failure, falls back.
                if (label != null && label.length() > 0) {
                    return label.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fallback;
    }

    private static File[] listDirs(File parent) {
        File[] files = parent.listFiles();
        if (files == null) {
            // An unreadable or missing folder gives an empty array, so its length still feeds the
            // step count.
            return new File[0];
        }
        List<File> dirs = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                dirs.add(file);
            }
        }
        return dirs.toArray(new File[0]);
    }

    /**
     * {bytes, files} of a file or of everything in a folder.
     */
    private long[] sizeOf(File file) {
        long[] sizeAndCount = new long[2];
        addSize(file, sizeAndCount, 0);
        return sizeAndCount;
    }

    private void addSize(File file, long[] sizeAndCount, int depth) {
        // Nesting is capped at 32 levels. A stop returns the size counted so far.
        if (!file.exists() || depth > 32 || stopped()) {
            return;
        }
        if (file.isFile()) {
            sizeAndCount[0] += file.length();
            sizeAndCount[1]++;
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                addSize(child, sizeAndCount, depth + 1);
            }
        }
    }

    /**
     * Hands what a scanAll scan finds to the RxBus subscribers.
     */
    private static class BusListener implements ScanManager.ScanListener {
        /**
         * Set by scanAll right after construction.
         */
        GarbageScanner scanner;

        @Override
        public void currentNumber() {
        }

        @Override
        public void increaseSelectSize(long size) {
        }

        @Override
        public void increaseTotalSize(long size) {
            // Only the total size is posted, so each found size is sent once.
            RxBus.post("increaseSize", size);
        }

        @Override
        public void reduceSize(long size) {
        }

        @Override
        public void scanFile(String path) {
            RxBus.post("scanFile", path);
        }

        @Override
        public void scanOver() {
            // Copies are posted, so subscribers never share the scanner's lists.
            RxBus.post("cacheandadFilelist", new ArrayList<>(scanner.oneLevelCacheList));
            RxBus.post("apkFilelist", new ArrayList<>(scanner.oneLevelApkList));
            RxBus.post("systemlist", new ArrayList<OneLevelGarbageInfo>());
            RxBus.post("RunningThirdAppList", new ArrayList<>(scanner.oneLevelOtherList));
            RxBus.post("appCachelist", new ArrayList<SecondLevelGarbageInfo>());
        }

        @Override
        public void totalScanNum(int totalScanNum) {
        }
    }
}
