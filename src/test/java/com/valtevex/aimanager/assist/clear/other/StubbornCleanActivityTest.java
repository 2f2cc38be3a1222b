/*
 * Drives StubbornCleanActivity, whose CleanDetailFragmentOther lists only the cache junk of
 * installed apps, under a single header. Each test writes junk, opens the screen through
 * ScanTestKit, waits for the scan and then taps. The checks read its labels, the statics
 * scanSelectSize and scanTotalSize, what its clean deletes and the result page it opens. Rows are
 * app rows with their folder rows under them, and a worker sums each selection change, so tests
 * wait on labels before reading the statics. The last test calls cleanOne directly, without a
 * screen.
 */
package com.valtevex.aimanager.assist.clear.other;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.assist.clear.ScanTestKit;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.base.module.clean.util.PreferenceUtil;
import base.common.app.agreement.AgreementChecker;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp height keeps every row attached, so row() and texts() see the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StubbornCleanActivityTest {
    private File root;
    private File apk;
    private File notesCache;
    private File mapsCache;
    private File leftoverDir;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AgreementChecker.authUserAgreement();
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        // Every opened screen is destroyed so the static scan state does not carry into the next
        // test.
        close(opened);
    }

    private StubbornCleanActivity open() {
        return ScanTestKit.open(StubbornCleanActivity.class, opened);
    }

    /**
     * The caches of two installed apps (5000 and 8000 bytes), and junk of other kinds the screen
     * leaves out: an APK (3000) and the folder an uninstalled app left (7000).
     */
    private void makeJunk() throws IOException {
        // The cache kind totals 5000 + 8000 = 13000 bytes, the figure the screen works with.
        install("org.example.notes");
        install("org.example.maps");
        notesCache = new File(root, "Android/data/org.example.notes/cache");
        write(new File(notesCache, "a.tmp"), 5000);
        mapsCache = new File(root, "Android/data/org.example.maps/cache");
        write(new File(mapsCache, "tiles/b.tmp"), 8000);
        apk = write(new File(root, "Download/old.apk"), 3000);
        leftoverDir = new File(root, "Android/data/org.example.gone");
        write(new File(leftoverDir, "files/data.bin"), 7000);
    }

    private static CleanDetailFragmentOther fragmentOf(StubbornCleanActivity activity) {
        return (CleanDetailFragmentOther) activity.getSupportFragmentManager().findFragmentById(R.id.garbage_scan_container);
    }

    /**
     * Until the result is on screen (the back key counts again), or the screen has gone on to the
     * finish page.
     */
    private static void waitForResult(final StubbornCleanActivity activity) throws Exception {
        final CleanDetailFragmentOther fragment = fragmentOf(activity);
        // This screen has no click-disabled flag to wait for, unlike the main junk screen.
        waitUntil(() -> activity.isFinishing() || (fragment.isKeyBack(KeyEvent.KEYCODE_BACK) && !CleanDetailFragmentOther.isScanning));
    }

    /**
     * The texts shown under view id, top to bottom.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Children are laid out top to bottom, so the list's order matches the screen's.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void scanShowsTheCacheJunkUnderOneHeaderLargestFirst() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        CleanDetailFragmentOther fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;

        // The first visit opens the one header with all it holds.
        assertEquals(Arrays.asList("顽固垃圾"), texts(list, R.id.tv_header_name));
        // 13000 / 1024 = 12.695, shown in the header with two decimals as 12.70.
        assertEquals(Arrays.asList("已选12.70KB"), texts(list, R.id.tv_trash_header_size));
        // Apps are listed largest first: maps at 8000 bytes before notes at 5000.
        assertEquals(Arrays.asList("org.example.maps", "org.example.notes"), texts(list, R.id.tv_appname));
        // Each app has one folder row, so the folder size equals the app's: 8000 / 1024 = 7.81 and
        // 5000 / 1024 = 4.88.
        assertEquals(Arrays.asList("7.81KB", "4.88KB"), texts(list, R.id.tv_trash_size));
        assertEquals(Arrays.asList("7.81KB", "4.88KB"), texts(list, R.id.tv_garb_size));
        // The headline rounds to one decimal, giving 12.7.
        assertEquals("12.7", fragment.mTvScangarbageNumber.getText().toString());
        assertEquals("KB", fragment.mTvScangarbageSize.getText().toString());
        assertEquals("12.7KB", fragment.mTvGarbageCleanSize.getText().toString());
    }

    @Test
    public void checkingAndUncheckingChangesTheSelectedSizeAndTheButton() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragmentOther fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;

        // The label beside the button changes at once; a worker then adds up the selection, and
        // the button's word and the headline show its sum.
        row(list, R.id.tv_appname, "org.example.maps").findViewById(R.id.cb_app_check).performClick();
        waitUntil(() -> "4.9KB".contentEquals(fragment.mTvGarbageCleanSize.getText()) && "4.9".contentEquals(fragment.mTvScangarbageNumber.getText()));
        // Unchecking maps leaves notes: 13000 − 8000 = 5000, shown as 4.9 on both labels.
        assertEquals(5000, CleanDetailFragmentOther.scanSelectSize);
        // While something is selected, the button text ends with a space.
        assertEquals("立即清理 ", fragment.mTvGarbageClean.getText().toString());
        assertEquals("已选4.88KB", text(row(list, R.id.tv_header_name, "顽固垃圾"), R.id.tv_trash_header_size));

        row(list, R.id.tv_appname, "org.example.notes").findViewById(R.id.cb_app_check).performClick();
        // With nothing selected, the size label is hidden and the headline shows 0.
        waitUntil(() -> fragment.mTvGarbageCleanSize.getVisibility() == View.GONE && "0".contentEquals(fragment.mTvScangarbageNumber.getText()));
        assertEquals(0, CleanDetailFragmentOther.scanSelectSize);
        assertEquals("立即清理", fragment.mTvGarbageClean.getText().toString());

        row(list, R.id.tv_header_name, "顽固垃圾").findViewById(R.id.cb_app_header_check).performClick();
        waitUntil(() -> "12.7KB".contentEquals(fragment.mTvGarbageCleanSize.getText()) && "12.7".contentEquals(fragment.mTvScangarbageNumber.getText()));
        // Checking the header selects both apps again, 13000 bytes.
        assertEquals(13000, CleanDetailFragmentOther.scanSelectSize);
    }

    @Test
    public void cleanDeletesTheCheckedFoldersAndOpensTheResult() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragmentOther fragment = fragmentOf(activity);
        row(fragment.mRvWx, R.id.tv_appname, "org.example.notes").findViewById(R.id.cb_app_check).performClick();
        // Unchecking notes leaves maps, 8000 bytes.
        waitUntil(() -> CleanDetailFragmentOther.scanSelectSize == 8000);
        // The button takes clicks 5 s after the screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        tapClean(fragment.mLayoutGarbageClean);
        waitUntil(() -> !mapsCache.exists());

        // Only the maps cache is deleted; the unchecked notes cache and the junk of other kinds
        // stay.
        assertTrue(notesCache.exists());
        assertTrue(apk.exists());
        assertTrue(leftoverDir.exists());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8000, started.getLongExtra("size", 0));
        // click_main_5 is this screen's page key, where the main junk screen sends click_main_0.
        assertEquals("click_main_5", started.getStringExtra("page"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkingAnEntryAfterUncheckingAllKeepsTheListAndCleansJustThatEntry() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragmentOther fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;
        // The header box starts checked, so clicking it unchecks everything.
        row(list, R.id.tv_header_name, "顽固垃圾").findViewById(R.id.cb_app_header_check).performClick();
        waitUntil(() -> "0".contentEquals(fragment.mTvScangarbageNumber.getText()));

        row(list, R.id.tv_appname, "org.example.notes").findViewById(R.id.cb_app_check).performClick();
        waitUntil(() -> "4.9KB".contentEquals(fragment.mTvGarbageCleanSize.getText()));
        // Having nothing selected does not end the screen: it neither finishes nor starts the
        // result page.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tapClean(fragment.mLayoutGarbageClean);
        waitUntil(() -> !notesCache.exists());
        assertTrue(mapsCache.exists());
        // Only the checked notes cache, 5000 bytes, is reported.
        assertEquals(5000, shadowOf(activity).getNextStartedActivity().getLongExtra("size", 0));
    }

    @Test
    public void nothingOfTheCacheKindOpensTheFinishPageOfTheStubbornClean() throws Exception {
        // An APK is not of the cache kind, so the screen has nothing to list.
        write(new File(root, "Download/old.apk"), 3000);
        StubbornCleanActivity activity = open();
        waitForResult(activity);

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("size"));
        // Building the result page from the sent intent checks the source label and the page key
        // it stores.
        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class, started).setup().get();
        assertEquals("来自 顽固垃圾清理", ((TextView) result.findViewById(R.id.clean_result_from)).getText().toString());
        assertEquals(1, PreferenceUtil.getInstance().getInteger("click_main_5", -1));
        // The main clean's key stays unset, so the default -1 comes back.
        assertEquals(-1, PreferenceUtil.getInstance().getInteger("click_main_0", -1));
    }

    @Test
    public void cleaningAnUncheckedFolderFromItsDetailsKeepsTheSelectedTotal() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        final CleanDetailFragmentOther fragment = fragmentOf(activity);
        RecyclerView list = fragment.mRvWx;
        // Rows: the header, maps, its folder, notes, its folder.
        list.getChildAt(4).findViewById(R.id.cb_app_check).performClick();
        // Unchecking the notes folder leaves maps, 8000 bytes.
        waitUntil(() -> CleanDetailFragmentOther.scanSelectSize == 8000);

        list.getChildAt(4).performClick();
        confirm();
        // Deleting the unchecked notes folder takes the total from 13000 to 8000, and the selected
        // 8000 must stay.
        waitUntil(() -> !notesCache.exists() && CleanDetailFragmentOther.scanTotalSize == 8000);

        assertEquals(8000, CleanDetailFragmentOther.scanSelectSize);
        // 8000 / 1024 = 7.81, shown with one decimal on the label.
        assertEquals("7.8KB", fragment.mTvGarbageCleanSize.getText().toString());
    }

    /**
     * Returns the header's checkbox or the app row's checkbox, so the loop below repeats the same
     * steps through each.
     */
    private static View box(RecyclerView list, boolean header) {
        return header ? row(list, R.id.tv_header_name, "顽固垃圾").findViewById(R.id.cb_app_header_check)
                : row(list, R.id.tv_appname, "com.tencent.mm").findViewById(R.id.cb_app_check);
    }

    @Test
    public void checkingARowOrHeaderOverAPartlyCheckedRowCountsEachByteOnce() throws Exception {
        // The installed package and two files of 3000 and 2000 bytes under its folders give one
        // app row with two folder rows, 5000 bytes in all.
        install("com.tencent.mm");
        write(new File(root, "tencent/MicroMsg/xlog/a.log"), 3000);
        write(new File(root, "tencent/MicroMsg/CheckResUpdate/b.tmp"), 2000);
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        final TextView headline = fragmentOf(activity).mTvScangarbageNumber;
        RecyclerView list = fragmentOf(activity).mRvWx;
        // First the row's box, then the header's: each unchecks all, one folder is checked, then
        // the box is checked again.
        for (boolean header : new boolean[]{false, true}) {
            box(list, header).performClick();
            waitUntil(() -> "0".contentEquals(headline.getText()));
            // Checking the 3000-byte folder alone gives 3000 / 1024 = 2.9.
            row(list, R.id.tv_garbname, "微信日志").findViewById(R.id.cb_app_check).performClick();
            waitUntil(() -> "2.9".contentEquals(headline.getText()));

            box(list, header).performClick();
            waitUntil(() -> !"2.9".contentEquals(headline.getText()));
            // Checking the box selects the whole row: 5000 shows as 4.9, not as 3000 + 5000 =
            // 8000, which would show 7.8.
            assertEquals("4.9", headline.getText().toString());
            assertEquals(5000, CleanDetailFragmentOther.scanSelectSize);
        }
    }

    @Test
    public void closingTheScreenBeforeTheCleanRunsStillCleans() throws Exception {
        makeJunk();
        StubbornCleanActivity activity = open();
        waitForResult(activity);
        CleanDetailFragmentOther fragment = fragmentOf(activity);
        // The looper runs past the button's five-second delay before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The clean waits for the list it goes through until the screen has closed.
        synchronized (((MobileCleanScanGarbageAdapterOther) fragment.mRvWx.getAdapter()).getData()) {
            // The test holds the adapter's data list, which the clean locks, so the screens are
            // destroyed before the clean goes through the list.
            tapClean(fragment.mLayoutGarbageClean);
            close(opened);
        }
        waitUntil(() -> !notesCache.exists() && !mapsCache.exists());
    }

    @Test
    public void cleaningOneCacheEntryWithoutFoldersDeletesItsOwnFolder() throws Exception {
        // The file's parent is the cache folder itself.
        File cache = write(new File(root, "Android/data/org.example.notes/cache/a.tmp"), 5000).getParentFile();
        OneLevelGarbageInfo info = new OneLevelGarbageInfo();
        info.setGarbageType(AppMangerGarbageType1.TYPE_CACHE);
        info.setGarbageCatalog(cache.getPath());

        // The adapter is built on an empty list, so cleanOne works from the info alone: its type
        // and its catalog path.
        new MobileCleanScanGarbageAdapterOther(RuntimeEnvironment.getApplication(), new ArrayList<>()).cleanOne(info);

        // The folder named by the catalog is deleted as a whole.
        assertFalse(cache.exists());
    }
}
