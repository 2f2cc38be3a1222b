/*
 * Robolectric tests of the file manager page. Each test registers fake storage stats and either
 * media store rows or real files under external storage. It then opens FileManagerActivity through
 * openAndScan, which idles the main looper until the fragment's scans finish, and reads grid cells
 * and header views. setUp accepts the agreement, mounts external storage and installs
 * TestMediaStore before any test adds rows.
 */
package app.clean.biggarbage;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.appmanager.AppCleanActivity;
import com.valtevex.aimanager.manager.filemanager.AllFilesActivity;
import com.valtevex.aimanager.manager.filemanager.DocumentFileActivity;
import com.valtevex.aimanager.manager.filemanager.FileManagerActivity;
import com.valtevex.aimanager.manager.filemanager.MusicCleanActivity;
import com.valtevex.aimanager.manager.filemanager.TestMediaStore;
import com.valtevex.aimanager.manager.filemanager.UninstallRemainActivity;
import com.valtevex.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.valtevex.aimanager.manager.filemanager.filesearcher.FileSearchActivity;
import com.valtevex.aimanager.manager.filemanager.other.LargeFileActivity;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.mainmanager.receiver.MainManagerAppStateReceiver0;
import com.valtevex.aimanager.manager.qqmanager.QqCleanActivity;
import com.valtevex.aimanager.manager.wxmanager.WxCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import app.core.base.clean.common.util.SpHelper;
import base.common.app.agreement.AgreementChecker;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file manager page: the storage meter, the size of each category found on storage and in
 * the media store, the "占用多" / "增长快" badges against the stored baselines, and the screens its
 * entries start.
 */
@RunWith(RobolectricTestRunner.class)
public class BigGarbageFragmentTest {
    /**
     * External storage root set in setUp; StatFs stats and created files are registered against
     * it.
     */
    private File ext;

    @Before
    public void setUp() {
        AgreementChecker.authUserAgreement();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
        TestMediaStore.install();
    }

    @Test
    public void storageMeterShowsUsedAndFree() throws Exception {
        // With Robolectric's default 4096-byte blocks, 1000 blocks is 4,096,000 bytes. The 250
        // free blocks are 1,024,000 bytes, shown as 1000.00KB, and the 3,072,000 used bytes show
        // as 2.93MB, 75% of the total.
        ShadowStatFs.registerStats(ext, 1000, 250, 250);
        FileManagerActivity activity = openAndScan();

        assertEquals("已用2.93MB, 剩余1000.00KB", text(activity, R.id.tv_use_memrsize));
        TextView percent = activity.findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);
        assertEquals("75%", percent.getText().toString());
        assertEquals(0xFFFF9900, percent.getCurrentTextColor());
    }

    @Test
    public void eachCategoryShowsSizeOfFilesFound() throws Exception {
        ShadowStatFs.registerStats(ext, 1000, 250, 250);
        // Sizes come from the media store's size column, not the file on disk: p.jpg holds 10
        // bytes but counts as 100, and the deleted.jpg row, whose file was never created, adds
        // nothing to the expected 100B.
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/p.jpg", 10), 100, "image/jpeg");
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(ext, "DCIM/deleted.jpg"), 5000, "image/jpeg");
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/v.mp4", 10), 200, "video/mp4");
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/m.mp3", 10), 300, "audio/mpeg");
        // The d.pdf row has no file on disk, yet its 300 bytes count; with the 100-byte slides.ppt
        // from the received-files folder, documents total 400.
        row(MediaStore.Files.getContentUri("external"), new File(ext, "Documents/d.pdf"), 300, "application/pdf");
        file("Tencent/QQfile_recv/slides.ppt", 100);
        // The fifth category totals a.jpg 200 plus b.zip 300, which is 500. The sixth totals
        // slides.ppt 100, s.mp4 150 and t.mp4 350, which is 600, so slides.ppt counts there as
        // well as in documents.
        file("Tencent/MicroMsg/0123456789abcdef0123456789abcdef/image2/a.jpg", 200);
        file("Tencent/MicroMsg/Download/b.zip", 300);
        file("Tencent/MobileQQ/shortvideo/s.mp4", 150);
        file("Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo/t.mp4", 350);
        // The installed app's 600-byte apk plus its 100-byte data cache give the seventh
        // category's 700; install packages get 800 from the tool.apk store row.
        installApp("org.example.notes", file("notes.apk", 600));
        file("Android/data/org.example.notes/cache/c.bin", 100);
        row(MediaStore.Files.getContentUri("external"), file("Download/tool.apk", 800), 800, "application/vnd.android.package-archive");

        FileManagerActivity activity = openAndScan();

        String[][] expected = {{"相册", "100B"}, {"视频", "200B"}, {"音乐", "300B"}, {"文档", "400B"},
                {"微信", "500B"}, {"QQ", "600B"}, {"应用", "700B"}, {"安装包", "800B"}};
        for (String[] category : expected) {
            // The category label is the assertion message, so a failure names the cell.
            assertEquals(category[0], category[1], ((TextView) cell(activity, category[0]).findViewById(R.id.tv_big_photo_number)).getText().toString());
        }
    }

    @Test
    public void badgesFollowStoredBaselines() throws Exception {
        // 1,000,000 blocks of 4096 bytes is about 4.1 GB. The image total equals its stored
        // 300,000,000-byte baseline yet gets 占用多. Videos, which grew from a 1 MiB baseline to 60
        // MiB, get 增长快.
        ShadowStatFs.registerStats(ext, 1000000, 250000, 250000);
        SpHelper.getInstance().putLong("clean_biggarbage_photo_last_shot_size", 300000000L);
        SpHelper.getInstance().putLong("clean_biggarbage_video_last_shot_size", 1L << 20);
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/big.jpg", 10), 300000000L, "image/jpeg");
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/new.mp4", 10), 60L << 20, "video/mp4");
        // No baseline stored yet: the first scan takes the documents' size as their baseline.
        row(MediaStore.Files.getContentUri("external"), new File(ext, "Documents/big.pdf"), 100L << 20, "application/pdf");

        FileManagerActivity activity = openAndScan();

        assertEquals("占用多", badge(activity, "相册"));
        assertEquals("增长快", badge(activity, "视频"));
        assertNull(badge(activity, "文档"));

        // Tapping the video cell clears its badge and stores the current 60 MiB as the new
        // baseline; the idle lets main-looper work from the tap finish first.
        cell(activity, "视频").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(badge(activity, "视频"));
        assertEquals(60L << 20, SpHelper.getInstance().getLong("clean_biggarbage_video_last_shot_size", -1));
    }

    @Test
    public void entriesStartTheirScreens() throws Exception {
        ShadowStatFs.registerStats(ext, 1000, 250, 250);
        FileManagerActivity activity = openAndScan();

        // 应用 and 安装包 both open AppCleanActivity and differ only in the clean_action extra, 0 and
        // 1.
        Object[][] categories = {{"相册", FileManagerHostActivity.class.getName()},
                {"视频", "com.valtevex.aimanager.manager.videomanager.VideoManagerVideoActivity3"},
                {"音乐", MusicCleanActivity.class.getName()}, {"文档", DocumentFileActivity.class.getName()},
                {"微信", WxCleanActivity.class.getName()}, {"QQ", QqCleanActivity.class.getName()},
                {"应用", AppCleanActivity.class.getName()}, {"安装包", AppCleanActivity.class.getName()}};
        for (Object[] category : categories) {
            cell(activity, (String) category[0]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // tap started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(category[1], started.getComponent().getClassName());
            if (category[1].equals(AppCleanActivity.class.getName())) {
                assertEquals(category[0].equals("应用") ? 0 : 1, started.getIntExtra("clean_action", -1));
            }
        }

        Object[][] entries = {{R.id.mainmanger_layoutid_fragment_big_search_0, FileSearchActivity.class},
                {R.id.rl_mainmanager_all_file_0, AllFilesActivity.class},
                {R.id.rl_mainmanager_recent_file_0s, RecentFilesActivity.class},
                {R.id.mainmanger_layoutid_biggargage_uninstall_big_files_0, LargeFileActivity.class}};
        for (Object[] entry : entries) {
            // Without the pause, each tap after the first would fall inside the repeat-tap window
            // and start nothing.
            Thread.sleep(500);
            View view = activity.findViewById((Integer) entry[0]);
            // Visibility is checked separately because performClick also fires on hidden views.
            assertEquals(View.VISIBLE, view.getVisibility());
            view.performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // A second tap right after the first is ignored.
        activity.findViewById(R.id.rl_mainmanager_all_file_0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uninstallingAnotherAppShowsTheLeftoversRow() throws Exception {
        ShadowStatFs.registerStats(ext, 1000, 250, 250);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.gone"));
        // An update's removal is not an uninstall.
        new MainManagerAppStateReceiver0().onReceive(RuntimeEnvironment.getApplication(), new Intent(removed).putExtra(Intent.EXTRA_REPLACING, true));
        // The flag stays false when EXTRA_REPLACING is true; only the plain removal below sets it,
        // and it is what shows the leftovers row.
        assertFalse(SpHelper.getInstance().getBoolean("clean_uninstall_garbage_key", false));

        new MainManagerAppStateReceiver0().onReceive(RuntimeEnvironment.getApplication(), removed);
        FileManagerActivity activity = openAndScan();

        View row = activity.findViewById(R.id.mainmanger_layoutid_biggargage_uninstall_remain_0);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The pause keeps this tap clear of the repeat-tap guard.
        Thread.sleep(500);
        row.performClick();
        assertEquals(UninstallRemainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the page and waits until every category's scan has finished and the page shows it. */
    private FileManagerActivity openAndScan() throws InterruptedException {
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        BigGarbageFragment fragment = (BigGarbageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.filemanager_container_filehub);
        // Scans run off the main thread, so this polls up to 500 times with 20 ms sleeps, about
        // ten seconds. It returns even when some scans are unfinished, leaving the assertions to
        // fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop stops only when loadEnabled is set and every item reports isScanFinish.
            boolean finished = fragment.loadEnabled;
            for (app.core.base.clean.common.bean.GarbageItem item : fragment.items) {
                finished &= item.isScanFinish();
            }
            if (finished) break;
            Thread.sleep(20);
        }
        // A final 100 ms idle runs UI updates posted after the last scan finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static View cell(FileManagerActivity activity, String name) {
        // Only children the RecyclerView has laid out are searched, so a cell outside the grid's
        // visible area is not found and the method throws.
        RecyclerView grid = activity.findViewById(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.mainmanger_layoutid_biggargage_top_album_0);
            if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + name);
    }

    /** The badge text the cell shows, or null when it shows none. */
    private static String badge(FileManagerActivity activity, String name) {
        TextView notice = cell(activity, name).findViewById(R.id.mainmanger_layoutid_biggargage_top_notice_0);
        return notice.getVisibility() == View.VISIBLE ? notice.getText().toString() : null;
    }

    private static String text(FileManagerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void row(Uri uri, File file, long size, String mimeType) {
        // The date column is lastModified in seconds; for a file never created, lastModified is 0,
        // so the date is 0.
        TestMediaStore.insert(uri, file, size, mimeType, file.getName(), file.lastModified() / 1000);
    }

    /**
     * Registers a package whose sourceDir points at the given apk, so the apk's size counts toward
     * that installed app.
     */
    private static void installApp(String packageName, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
