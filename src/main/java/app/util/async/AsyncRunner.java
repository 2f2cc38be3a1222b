/*
 * Runs work on a shared thread pool and finds the live Activity behind a View or Context. runAsync
 * starts a CallbackTask whose callback runs off the main thread and whose optional completion runs
 * afterwards on the main thread, whether the task finished or was cancelled. getActivity returns
 * null once the Activity is finishing or destroyed.
 */
package app.util.async;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * 异步、线程执行者。
 */
public class AsyncRunner {
    /**
     * 使用多线程执行器。
     */
    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    /**
     * 获取所在的Activity。
     */
    @Nullable
    public static Activity getActivity(@Nullable View view) {
        // The view's context may be a wrapper, so the Context overload unwraps it.
        return (view != null) ? getActivity(view.getContext()) : null;
    }

    /**
     * 执行回调任务。
     * @param completion 可为null。
     */
    public static AsyncRunner.CallbackTask runAsync(@NonNull AsyncRunner.CallbackTask.TaskCallback callback, @Nullable AsyncRunner.CallbackTask.TaskCallback completion) {
        // The thread pool lets tasks run in parallel instead of queuing one after another;
        // executeOnExecutor returns this same task, hence the cast.
        return (AsyncRunner.CallbackTask) new AsyncRunner.CallbackTask(callback, completion).executeOnExecutor(AsyncRunner.executor);
    }

    /**
     * 获取所在的活动页面，假如处于销毁流程中，则返回null。
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        // Follows the getBaseContext chain until an Activity appears; a context that is not a
        // ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                final Activity result = (Activity) context;
                if (result.isFinishing()) {
                    return null;
                }
                // isDestroyed exists only from API 17, so older devices rely on the isFinishing
                // check alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && result.isDestroyed()) {
                    return null;
                }
                return result;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 回调异步执行器。
     */
    public static class CallbackTask extends AsyncTask<Void, Void, Void> {
        private final TaskCallback callback;
        private final TaskCallback completion;

        public CallbackTask(@NonNull TaskCallback callback, @Nullable TaskCallback completion) {
            this.callback = callback;
            this.completion = completion;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs on a worker thread; the task is passed in so the callback can poll isCancelled.
            this.callback.run(this);
            return null;
        }

        @Override
        public void onCancelled(Void result) {
            // AsyncTask calls either onCancelled or onPostExecute, so completion runs once in both
            // cases.
            if (this.completion != null) {
                this.completion.run(this);
            }
        }

        @Override
        public void onPostExecute(Void result) {
            if (this.completion != null) {
                this.completion.run(this);
            }
        }

        public boolean cancel() {
            // Passing false leaves a running callback uninterrupted, so it must stop itself by
            // checking isCancelled.
            return cancel(false);
        }

        public interface TaskCallback {
            void run(@NonNull CallbackTask task);
        }
    }
}
