/*
 * Runs the full junk scan of GarbageScanActivity over files written to Robolectric's external
 * storage, and checks what CleanDetailFragment2 shows and cleans. Each test writes junk, opens the
 * screen through ScanTestKit and waits for the scan worker. The checks then read the fragment's
 * labels, its list rows and its static totals selectedSize, totalSize and selectedGarbageSize.
 * Those statics and the scan flags are shared by every screen instance, so each opened controller
 * is recorded and destroyed in tearDown. Sizes on screen are bytes divided by 1024.
 */
package com.valtevex.aimanager.assist.clear;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.adapter.MobileCleanScanGarbageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import base.common.app.agreement.AgreementChecker;
import lib.support.app.feature.common.utils.KeyValueStore;

import static com.valtevex.aimanager.assist.clear.ScanTestKit.close;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.confirm;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.install;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.row;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.tapClean;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.text;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.waitUntil;
import static com.valtevex.aimanager.assist.clear.ScanTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp height lets the list lay out all its rows at once, since row() only finds rows
 * attached as RecyclerView children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GarbageScanActivityTest {
    private File root;
    private File apk;
    private File cacheDir;
    private File leftoverDir;
    /**
     * Every controller opened in a test is kept here for tearDown to destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AgreementChecker.authUserAgreement();
        // Not the first visit ever, so the groups stay closed until tapped.
        KeyValueStore.getInstance().setBoolean("first_init_rubber_page", true);
        // The external storage root is where the tests write their junk files.
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Closes the screens as the app would, so that the scan state they share ends with them.
     */
    @After
    public void tearDown() {
        // close skips controllers that are already destroyed, so it is harmless after a test that
        // closed them itself.
        close(opened);
    }

    private GarbageScanActivity open() {
        return ScanTestKit.open(GarbageScanActivity.class, opened);
    }

    /**
     * An APK (3000 bytes), the cache of an installed app (5000) and the data folder an uninstalled
     * app left (7000): 15000 bytes in all.
     */
    private void makeJunk() throws IOException {
        // The notes package is installed, so its cache counts as installed-app cache;
        // org.example.gone is not installed, so its folder counts as leftover.
        install("org.example.notes");
        apk = write(new File(root, "Download/old.apk"), 3000);
        cacheDir = new File(root, "Android/data/org.example.notes/cache");
        write(new File(cacheDir, "thumbs/1.tmp"), 5000);
        leftoverDir = new File(root, "Android/data/org.example.gone");
        write(new File(leftoverDir, "files/data.bin"), 7000);
    }

    private static CleanDetailFragment2 fragmentOf(GarbageScanActivity activity) {
        return (CleanDetailFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.garbage_scan_container);
    }

    /**
     * Until the result is on screen (the back key counts again and the rows take ticks), or the
     * screen has gone on to the finish page.
     */
    private static void waitForResult(final GarbageScanActivity activity) throws Exception {
        final CleanDetailFragment2 fragment = fragmentOf(activity);
        // isKeyBack returning true means the screen takes the back key again, and both static
        // flags must also be clear. A scan that finds nothing finishes the screen instead, so
        // isFinishing also ends the wait.
        waitUntil(() -> activity.isFinishing() || (fragment.isKeyBack(KeyEvent.KEYCODE_BACK)
                && !CleanDetailFragment2.isScanning && !CleanDetailFragment2.clickDisabled));
    }

    /**
     * Opens the group whose header shows title, and returns the header row.
     */
    private static View openGroup(RecyclerView list, String title) {
        View header = row(list, R.id.tv_header_name, title);
        // The click changes the list's rows, so the header is looked up again after the looper has
        // run.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row(list, R.id.tv_header_name, title);
    }

    @Test
    public void scanListsEachFindingInItsGroupWithItsSize() throws Exception {
        makeJunk();
        GarbageScanActivity activity = open();
        waitForResult(activity);
        CleanDetailFragment2 fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;

        // 15000 / 1024 = 14.65, shown with one decimal and split between a number label and a unit
        // label.
        assertEquals("14.6", fragment.mTvScangarbageNumber.getText().toString());
        assertEquals("KB", fragment.mTvScangarbageSize.getText().toString());
        assertEquals("14.6KB", fragment.mTvGarbageCleanSize.getText().toString());
        // Group headers use two decimals: 3000 / 1024 = 2.93, 5000 / 1024 = 4.88, 7000 / 1024 =
        // 6.84.
        assertEquals("已选2.93KB", text(openGroup(list, "无用安装包"), R.id.tv_trash_header_size));
        assertEquals("2.93KB", text(row(list, R.id.tv_appname, "old.apk"), R.id.tv_trash_size));
        assertEquals("已选4.88KB", text(openGroup(list, "系统盘缓存垃圾"), R.id.tv_trash_header_size));
        assertEquals("4.88KB", text(row(list, R.id.tv_appname, "org.example.notes"), R.id.tv_trash_size));
        assertEquals("已选6.84KB", text(openGroup(list, "APP卸载残留垃圾"), R.id.tv_trash_header_size));
        assertEquals("6.84KB", text(row(list, R.id.tv_appname, "org.example.gone"), R.id.tv_trash_size));
    }

    @Test
    public void uncheckingAnItemLowersTheSelectedTotal() throws Exception {
        makeJunk();
        GarbageScanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragment2 fragment = fragmentOf(activity);
        openGroup(fragment.mRvWx, "无用安装包");

        // Unchecking the 3000-byte APK leaves 15000 − 3000 = 12000 bytes selected, shown as
        // 11.7KB.
        row(fragment.mRvWx, R.id.tv_appname, "old.apk").findViewById(R.id.cb_app_check).performClick();
        // The label changes at once; a worker then adds up the groups again.
        waitUntil(() -> "11.7KB".contentEquals(fragment.mTvGarbageCleanSize.getText()) && CleanDetailFragment2.selectedSize == 12000);

        assertEquals(12000, CleanDetailFragment2.selectedSize);
        // With nothing selected in it, the group header shows the group's size without the
        // selected prefix.
        assertEquals("2.93KB", text(row(fragment.mRvWx, R.id.tv_header_name, "无用安装包"), R.id.tv_trash_header_size));
    }

    @Test
    public void cleanDeletesTheCheckedKeepsTheUncheckedAndOpensTheResult() throws Exception {
        makeJunk();
        GarbageScanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragment2 fragment = fragmentOf(activity);
        openGroup(fragment.mRvWx, "无用安装包");
        row(fragment.mRvWx, R.id.tv_appname, "old.apk").findViewById(R.id.cb_app_check).performClick();
        waitUntil(() -> CleanDetailFragment2.selectedSize == 12000);

        // tapClean waits a second first, since taps closer together than that are not taken.
        tapClean(fragment.mLayoutGarbageClean);
        // The checked cache and leftover folders go; the unchecked APK stays.
        waitUntil(() -> !cacheDir.exists() && !leftoverDir.exists());

        assertTrue(apk.exists());
        // The notes app's data folder survives, because only its cache subfolder was junk.
        assertTrue(new File(root, "Android/data/org.example.notes").exists());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), started.getComponent().getClassName());
        // The result page gets the bytes cleaned, 12000, and the page key of the main-page clean.
        assertEquals(12000, started.getLongExtra("size", 0));
        assertEquals("click_main_0", started.getStringExtra("page"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanFindingNothingOpensTheFinishPage() throws Exception {
        // No junk is written, so the scan finds nothing.
        GarbageScanActivity activity = open();
        waitForResult(activity);

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10002, started.getIntExtra("from", 0));
        // With nothing found, no size extra is sent.
        assertFalse(started.hasExtra("size"));
    }

    @Test
    public void reopeningWithinThreeMinutesShowsTheKeptResult() throws Exception {
        makeJunk();
        // The first scan runs to its end, and its result is kept.
        waitForResult(open());
        // This destroys the first screen; the later tearDown skips it as already destroyed.
        tearDown();
        // Gone from the disk but kept in the result: the screen shows it without scanning again.
        apk.delete();

        GarbageScanActivity activity = open();
        // Only half a second of looper time is run, as no new scan is waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CleanDetailFragment2 fragment = fragmentOf(activity);

        assertFalse(CleanDetailFragment2.isScanning);
        // The figure is still 14.6 although the APK is gone from disk, so it comes from the kept
        // result.
        assertEquals("14.6", fragment.mTvScangarbageNumber.getText().toString());
        assertEquals("14.6KB", fragment.mTvGarbageCleanSize.getText().toString());
        openGroup(fragment.mRvWx, "无用安装包");
        assertEquals("2.93KB", text(row(fragment.mRvWx, R.id.tv_appname, "old.apk"), R.id.tv_trash_size));
        assertEquals("已选4.88KB", text(row(fragment.mRvWx, R.id.tv_header_name, "系统盘缓存垃圾"), R.id.tv_trash_header_size));
        assertEquals("已选6.84KB", text(row(fragment.mRvWx, R.id.tv_header_name, "APP卸载残留垃圾"), R.id.tv_trash_header_size));
    }

    @Test
    public void cleaningAnUncheckedFolderFromItsDetailsKeepsTheSelectedTotal() throws Exception {
        // Two installed caches of 5000 and 4000 bytes plus a 3000-byte APK make 12000 bytes, all
        // selected at first.
        install("org.example.notes");
        install("org.example.maps");
        cacheDir = new File(root, "Android/data/org.example.notes/cache");
        write(new File(cacheDir, "a.tmp"), 5000);
        write(new File(root, "Android/data/org.example.maps/cache/b.tmp"), 4000);
        write(new File(root, "Download/old.apk"), 3000);
        GarbageScanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragment2 fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;
        openGroup(list, "系统盘缓存垃圾");
        // Tapping the app row shows its folder rows beneath it.
        row(list, R.id.tv_appname, "org.example.notes").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecking the notes cache folder leaves 12000 − 5000 = 7000 selected.
        row(list, R.id.tv_garbname, "缓存文件").findViewById(R.id.cb_app_check).performClick();
        waitUntil(() -> CleanDetailFragment2.selectedSize == 7000);

        // Tapping the folder row itself asks before deleting it, and confirm agrees.
        row(list, R.id.tv_garbname, "缓存文件").performClick();
        confirm();
        // Deleting the unchecked 5000-byte folder takes the total from 12000 to 7000, and the
        // selected 7000 must stay as it was.
        waitUntil(() -> !cacheDir.exists() && CleanDetailFragment2.totalSize == 7000);

        assertEquals(7000, CleanDetailFragment2.selectedSize);
        // Only the maps cache is left selected in the group: 4000 / 1024 = 3.91.
        assertEquals("已选3.91KB", text(row(list, R.id.tv_header_name, "系统盘缓存垃圾"), R.id.tv_trash_header_size));
        // The button label uses one decimal: 7000 / 1024 = 6.84, shown as 6.8.
        assertEquals("6.8KB", fragment.mTvGarbageCleanSize.getText().toString());
    }

    @Test
    public void checkingAGroupOverAPartlyCheckedEntryCountsEachByteOnce() throws Exception {
        // An APK (3000 bytes), and the data (7000) and obb (2000) folders an uninstalled app left.
        write(new File(root, "Download/old.apk"), 3000);
        // The leftover group holds 7000 + 2000 = 9000 bytes, and with the APK there are 12000 in
        // all.
        write(new File(root, "Android/data/org.example.gone/files/data.bin"), 7000);
        write(new File(root, "Android/obb/org.example.gone/main.obb"), 2000);
        GarbageScanActivity activity = open();
        waitForResult(activity);
        RecyclerView list = fragmentOf(activity).mRvWx;
        // Unchecking the leftover group's header leaves only the APK, 3000 bytes.
        openGroup(list, "APP卸载残留垃圾").findViewById(R.id.cb_app_header_check).performClick();
        waitUntil(() -> CleanDetailFragment2.selectedSize == 3000);
        row(list, R.id.tv_appname, "org.example.gone").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the data folder alone adds 7000, for 10000.
        row(list, R.id.tv_garbname, "数据文件").findViewById(R.id.cb_app_check).performClick();
        waitUntil(() -> CleanDetailFragment2.selectedSize == 10000);

        // Checking the header selects the whole group. The expected 3000 + 9000 = 12000 shows the
        // already checked 7000 is not added twice, which would give 19000.
        row(list, R.id.tv_header_name, "APP卸载残留垃圾").findViewById(R.id.cb_app_header_check).performClick();
        waitUntil(() -> CleanDetailFragment2.selectedSize != 10000);

        assertEquals(12000, CleanDetailFragment2.selectedSize);
        assertEquals(12000, CleanDetailFragment2.selectedGarbageSize);
    }

    @Test
    public void closingTheScreenBeforeTheCleanRunsStillCleans() throws Exception {
        makeJunk();
        GarbageScanActivity activity = open();
        waitForResult(activity);
        CleanDetailFragment2 fragment = fragmentOf(activity);
        // The clean waits for the list it goes through until the screen has closed.
        synchronized (((MobileCleanScanGarbageAdapter) fragment.mRvWx.getAdapter()).getData()) {
            // Tapping and destroying while holding the lock on the adapter's data list puts the
            // destroy ahead of the clean's pass over that list.
            tapClean(fragment.mLayoutGarbageClean);
            close(opened);
        }
        // All three junk items are deleted even though the screen is gone.
        waitUntil(() -> !apk.exists() && !cacheDir.exists() && !leftoverDir.exists());
    }
}
