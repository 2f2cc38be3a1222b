/*
 * Static helpers for tests that run on Robolectric's paused main looper. They never run the
 * screens' background work themselves: they sleep in short steps and idle the main looper, so
 * results the screens post back get delivered before views are read. The row helpers force a
 * 1080×4000 layout first, so RecyclerView and ListView rows exist for every position that fits.
 */
package com.valtevex.aimanager.manager.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import base.common.app.agreement.AgreementChecker;

/**
 * What the file-screen tests share: the agreement recorded as the splash screen does, files in
 * external storage, media-store rows, waiting for a scan or the work off the main thread, and the
 * rows a list shows.
 */
public class FileScreenKit {

    public static void begin() {
        // Called before an activity is built, so screens launched directly by a test find the
        // agreement already recorded.
        AgreementChecker.authUserAgreement();
    }

    /** A file of the given length at path (from the storage root), its folders made. */
    public static File file(String path, long length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The mkdirs result is ignored: it returns false when the folders already exist, which is
        // fine here.
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        // setLength gives exactly length bytes without writing any content, and it also cuts an
        // existing longer file to that length. For example, 2048 shows as "2.00KB" on the screens.
        out.setLength(length);
        out.close();
        return file;
    }

    /** A media-store row for the file, changed minutesAgo minutes ago. */
    public static void row(Uri uri, File file, String mimeType, String title, long minutesAgo) {
        // The store's time is in seconds: the current time / 1000 minus minutesAgo * 60, so 5
        // minutes ago is 300 seconds earlier.
        TestMediaStore.insert(uri, file, file.length(), mimeType, title, System.currentTimeMillis() / 1000 - minutesAgo * 60);
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of a 10 ms sleep, about five seconds. If the condition never holds,
        // the loop just ends without throwing, and the caller's own assertions then fail.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle delivers anything posted after the last check of the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the text view no longer shows the scanning text. */
    public static void waitForScan(TextView summary) throws InterruptedException {
        String scanning = summary.getContext().getString(com.valtevex.aimanager.R.string.filemanager_scanning_files);
        // A ten-second limit. The do-while always idles at least once, so a summary that never
        // showed the scanning text ends the wait after one round.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (scanning.contentEquals(summary.getText()) && System.currentTimeMillis() < deadline);
    }

    /** Agrees to the last confirmation dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling afterwards runs the work that the positive button posted, such as the deletion
        // and the list refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    public static void holdAndLift(View view) {
        long down = SystemClock.uptimeMillis();
        // The touch lands at (1, 1) in the view's own coordinates, and the up event later reuses
        // the same down time so both events form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the looper clock by twice the long-press timeout lets the view's posted
        // long-press check fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen, so its rows exist. */
    public static void layout(View list) {
        // EXACTLY forces 1080×4000 whatever the layout params say, tall enough for the short lists
        // these tests build.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The texts of the given view in the list's rows, top to bottom (rows without it skipped). */
    public static List<String> texts(RecyclerView list, int textId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a bound holder are skipped, so the result can be shorter than the
            // adapter's item count.
            TextView text = holder == null ? null : (TextView) holder.itemView.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row whose view textId shows text. */
    public static View row(RecyclerView list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return holder.itemView;
            }
        }
        // When no row matches, the AssertionError fails the calling test with the missing text.
        throw new AssertionError("no row shows " + text);
    }
}
