/*
 * Always stores the application context of whatever it is given, first at construction and then
 * through resetRootHandler, which swaps in the newer one.
 */
package com.app.core.handler;

import android.content.Context;

/**
 * The root module; the application keeps one and resets it with a new context.
 */
public class RootHandler {
    private Context context;

    public RootHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void resetRootHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
