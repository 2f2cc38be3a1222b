/*
 * Holds the helpers both scan-screen tests call in the same pattern. install and write set up the
 * package manager and the files. open starts a screen and records its controller, which close
 * later destroys. waitUntil alternates main-looper time with wall-clock sleeps so worker threads
 * can finish. row and text read the list's attached rows.
 */
package com.valtevex.aimanager.assist.clear;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the junk-scan screen tests share: installed apps and files to find, opening and closing the
 * screens, waiting for the workers, tapping, and the rows the list shows.
 */
public class ScanTestKit {

    /**
     * Registers the package with the shadow package manager so the scan sees it as installed; both
     * PackageInfo and its ApplicationInfo carry the name.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Writes size zero bytes and creates any missing parent folders, so the file's length is
     * exactly size; the file is returned for later checks.
     */
    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Starts the screen and adds it to opened, for close. */
    public static <T extends Activity> T open(Class<T> screen, List<ActivityController<?>> opened) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // The controller is recorded before returning, so close destroys the screen even if the
        // test then fails.
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens as the app would, so that the scan state they share ends with them. */
    public static void close(List<ActivityController<?>> opened) {
        for (ActivityController<?> controller : opened) {
            // Skipping destroyed screens lets close run twice over the same list, as happens when
            // a test closes early and tearDown follows.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Runs the main looper, letting the worker threads work, until the condition holds (30 s at
     * most, by the wall clock).
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Each round runs 50 ms of main-looper time before reading the condition; the sleep
            // then gives worker threads wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Taps the clean button. The app takes no tap within a second of the last one it took, on any
     * screen (FileUtils.isFastClick, by the wall clock), so a second passes first.
     */
    public static void tapClean(View button) throws InterruptedException {
        // One second of wall clock passes before the tap.
        Thread.sleep(1000);
        button.performClick();
    }

    /** Agrees to the last confirmation dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The shown row whose view id holds text.
     */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // contentEquals compares the text as a CharSequence, so styled text matches too; rows
            // not attached to the list are not searched.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static String text(View row, int id) {
        // This throws if the row has no TextView with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
