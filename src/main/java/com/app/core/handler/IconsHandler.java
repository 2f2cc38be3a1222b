/*
 * Keeps the application context, not the context it is given, so holding this object never keeps
 * an activity alive.
 */
package com.app.core.handler;

import android.content.Context;

/**
 * Loads app icons for the lists; the application keeps one and replaces it on reset.
 */
public class IconsHandler {
    private final Context context;

    public IconsHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
