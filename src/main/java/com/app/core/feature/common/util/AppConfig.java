/*
 * A single mutable flag read at run time; nothing in this class changes it.
 */
package com.app.core.feature.common.util;

/**
 * Build settings. This is a release build: the crash handler, leak watcher and SDK logs stay off.
 */
public class AppConfig {
    public static boolean isDebug = false;
}
