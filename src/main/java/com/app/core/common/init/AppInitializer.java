/*
 * Has no state of its own; utilcode's Utils keeps the application it receives for later helper
 * calls.
 */
package com.app.core.common.init;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Hands the application to the libraries that need it before first use (utilcode's network,
 * ROM and log helpers).
 */
public class AppInitializer {

    public static void init(Application app) {
        Utils.init(app);
    }
}
