/*
 * Locks the screen when started with an Intent whose action matches lockAction, on Android 9 and
 * later. It ignores accessibility events and interrupts.
 */
package com.valtevex.aimanager.kill.utils;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * 通过辅助服务锁定屏幕
 */
public class LockAccessibilityService extends AccessibilityService {
    public static String lockAction = "com.valtevex.aimanager.LOCK";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check covers START_STICKY restarts, which pass a null Intent.
        // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28 (P), so older devices do nothing.
        if (intent != null && lockAction.equals(intent.getAction()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    //此方法是一个回调方法，当AccessibilityEvent状态改变时被调用。
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }
    @Override
    public void onInterrupt() {
    }
}
