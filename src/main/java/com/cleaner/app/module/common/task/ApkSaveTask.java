/*
 * Runs a two-part job. The subclass's background half runs on the shared AsyncTask thread pool.
 * Its result half is then posted to the activity's UI thread. The activity reference is held from
 * construction until the job ends.
 */
package com.cleaner.app.module.common.task;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 后台任务：doInBackground 在工作线程执行，结束后 onPostExecute 回到 Activity 的主线程。
 */
public abstract class ApkSaveTask {
    private final Activity activity;

    public ApkSaveTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    /**
     * A failure in doInBackground is printed, and onPostExecute still runs, so the caller's
     * loading dialog is always dismissed.
     */
    public void execute() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only Exception is caught. An Error thrown here ends the runnable, and
                // onPostExecute is not posted.
                try {
                    doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after doInBackground returns or fails. From this worker thread the call
                // posts to the UI thread instead of running inline.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        });
    }
}
