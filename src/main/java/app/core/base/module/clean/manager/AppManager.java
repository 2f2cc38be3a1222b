/*
 * A process-wide singleton stack that the base activities register with. All methods are
 * synchronized on the instance, so calls from different threads don't change the stack at the same
 * time.
 */
package app.core.base.module.clean.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The one stack of open activities. An activity is added when it is created and removed when it
 * is destroyed, so finishAllActivity closes every screen still open.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * Called from onCreate of the base activities.
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called from onDestroy of the base activities.
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy, because removing from the stack while iterating it would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Activities already finishing are skipped, and the stack is cleared afterwards, so
            // the later removeActivity calls from onDestroy find nothing to remove.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
