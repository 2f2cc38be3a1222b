/*
 * Checks MainManagerAppApplication0's startup. Robolectric builds the application from the
 * manifest and runs its onCreate before each test. Without the agreement, startup sets the static
 * packageName and the isHomeTime time but leaves the package key empty. After authUserAgreement, a
 * second onCreate stores the package name and fills the static userApps list, which the test
 * polls. The crash tests call saveCrashInfo2File directly and read the report folder under
 * external storage.
 */
package com.valtevex.aimanager;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.core.base.clean.common.util.SpHelper;
import base.common.app.agreement.AgreementChecker;
import lib.support.app.feature.common.utils.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainManagerAppApplication0Test {

    @Test
    public void startsWithoutAgreement() {
        // The cast holds because the manifest names MainManagerAppApplication0 as the application
        // class.
        MainManagerAppApplication0 app = (MainManagerAppApplication0) RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), MainManagerAppApplication0.packageName);
        assertTrue(SpHelper.getInstance().getLong("isHomeTime", 0) > 0);
        // Without the agreement this key is not written, so the default empty string comes back.
        assertEquals("", KeyValueStore.getInstance().getString("O0o0o0o0o", ""));
    }

    @Test
    public void startsWithAgreementStoresPackageAndLoadsUserApps() throws Exception {
        MainManagerAppApplication0 app = (MainManagerAppApplication0) RuntimeEnvironment.getApplication();
        // The agreement is set before calling onCreate again, so this second run takes the agreed
        // path.
        AgreementChecker.authUserAgreement();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "org.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        shadowOf(app.getPackageManager()).installPackage(notes);
        // Starting from an empty list, the poll below ends only once entries appear after this
        // onCreate call.
        MainManagerAppApplication0.userApps = new ArrayList<>();

        app.onCreate();

        assertEquals(app.getPackageName(), KeyValueStore.getInstance().getString("O0o0o0o0o", ""));
        // Up to 200 rounds, each running 20 ms of looper time and sleeping 10 ms of wall clock,
        // about 2 s of sleep in all, for the list to fill.
        for (int i = 0; i < 200 && MainManagerAppApplication0.userApps.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Exactly one entry is expected, the installed notes package, so the app's own package is
        // not among userApps.
        assertEquals(1, MainManagerAppApplication0.userApps.size());
        assertEquals("org.example.notes", MainManagerAppApplication0.userApps.get(0).getPackageName());
    }

    @Test
    public void saveCrashInfo2FileWritesReport() throws Exception {
        // With storage reported as mounted, the report is written under the external storage
        // directory read below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainManagerAppApplication0 app = (MainManagerAppApplication0) RuntimeEnvironment.getApplication();

        app.saveCrashInfo2File(new IllegalStateException("scan thread died"));

        File[] logs = new File(Environment.getExternalStorageDirectory(), "ai/" + app.getPackageName() + "/crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
        String report = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("scan thread died"));
    }

    @Test
    public void saveCrashInfo2FileDropsTenWhenMoreThanTwentyReports() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainManagerAppApplication0 app = (MainManagerAppApplication0) RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "ai/" + app.getPackageName() + "/crash");
        dir.mkdirs();
        // That makes 21 old reports, one more than twenty.
        for (int i = 0; i < 21; i++) {
            new File(dir, "crash-old-" + i + ".log").createNewFile();
        }

        app.saveCrashInfo2File(new IllegalStateException("again"));

        // Ten old files are removed and the new report is added: 21 − 10 + 1 = 12.
        assertEquals(12, dir.listFiles().length);
    }
}
